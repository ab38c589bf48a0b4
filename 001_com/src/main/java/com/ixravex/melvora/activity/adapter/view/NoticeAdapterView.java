/*
 * Extends BaseAdapterView with nothing added, so implementers need only the base methods.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface NoticeAdapterView extends BaseAdapterView {

}
