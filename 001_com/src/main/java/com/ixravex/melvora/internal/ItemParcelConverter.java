package com.ixravex.melvora.internal;

import com.ixravex.melvora.internal.realm.RealmListParcelConverter;

import io.realm.RealmObject;

/**
 * The list converter the fan letter and story models extend; it parcels a RealmList as
 * RealmListParcelConverter does.
 */
public abstract class ItemParcelConverter<T extends RealmObject> extends RealmListParcelConverter<T> {
}
