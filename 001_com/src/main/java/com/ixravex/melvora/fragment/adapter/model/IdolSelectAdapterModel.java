/*
 * Adapter data model typed to IdolSelect items, plus a setter for the footer's visibility.
 */
package com.ixravex.melvora.fragment.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.IdolSelect;

public interface IdolSelectAdapterModel extends BaseAdapterModel<IdolSelect> {

    void setFooterVisibility(int visibility);

}
