package io.realm;

import com.ixravex.melvora.model.User;

/**
 * The Realm proxy of User, named by its Parceler implementations. The Realm stores User
 * instances themselves, so none of this class is made.
 */
public class UserRealmProxy extends User {
}
