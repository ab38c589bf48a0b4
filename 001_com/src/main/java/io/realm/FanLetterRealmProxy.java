package io.realm;

import com.ixravex.melvora.model.fanletter.FanLetter;

/**
 * The Realm proxy of FanLetter, taken by FanLetterRealmProxy$$Parcelable. The Realm stores
 * FanLetter instances themselves, so none of this class is made.
 */
public class FanLetterRealmProxy extends FanLetter {
}
