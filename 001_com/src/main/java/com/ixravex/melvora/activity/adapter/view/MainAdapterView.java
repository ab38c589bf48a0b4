/*
 * Empty subtype of BaseAdapterView, distinguishing this adapter's view by type alone.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface MainAdapterView extends BaseAdapterView {

}
