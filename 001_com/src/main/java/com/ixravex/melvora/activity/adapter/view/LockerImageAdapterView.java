/*
 * Stands apart from BaseAdapterView and asks its implementer only for a whole-list refresh call.
 */
package com.ixravex.melvora.activity.adapter.view;

public interface LockerImageAdapterView {

    public void notifyDataSetChanged();
}
