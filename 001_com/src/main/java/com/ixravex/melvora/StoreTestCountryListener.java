package com.ixravex.melvora;

/** HiddenActivity's row for the store's test country ("storeTestCountry"). */
class StoreTestCountryListener extends HiddenPrefEditListener {

    StoreTestCountryListener(HiddenActivity activity) {
        super(activity, "storeTestCountry", false);
    }
}
