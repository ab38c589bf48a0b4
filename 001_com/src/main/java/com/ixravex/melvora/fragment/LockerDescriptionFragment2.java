/*
 * A fragment that meets the LockerDescription contract by always reporting itself complete.
 */
package com.ixravex.melvora.fragment;

import com.ixravex.melvora.activity.LockerDescriptionActivity;

public class LockerDescriptionFragment2 extends BaseFragment implements LockerDescriptionActivity.LockerDescription {
    @Override
    public boolean complete() {
        return true;
    }
}
