package com.ixravex.melvora.activity.view;

/**
 * A screen of the older fan letter flow that lists the idol groups.
 */
public interface IdolListView extends BaseView {

    void setProgressVisibility(int visibility);

    void setListVisibility(int visibility);
}
