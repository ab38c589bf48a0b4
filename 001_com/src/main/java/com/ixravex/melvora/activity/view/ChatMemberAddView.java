/*
 * Screen contract with a loading indicator and an image set from a File.
 */
package com.ixravex.melvora.activity.view;

import java.io.File;

public interface ChatMemberAddView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setImage(File file);
}
