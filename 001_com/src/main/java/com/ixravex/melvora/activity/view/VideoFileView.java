/*
 * Declares a view that toggles loading and completion indicators.
 */
package com.ixravex.melvora.activity.view;

public interface VideoFileView extends BaseView {
    void setLoadingVisibility(int visibility);

    void setCompleteVisibility(int visibility);
}
