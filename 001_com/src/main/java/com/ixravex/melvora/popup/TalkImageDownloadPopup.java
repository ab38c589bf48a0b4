/*
 * Shows the talk_image_download items as a list with no cancel button and gives setResultExtra the
 * download action string and the "position" key.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;

import com.ixravex.melvora.R;

public class TalkImageDownloadPopup extends BaseListPopupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.talk_image_download_title);
		setCancelVisibility(View.GONE);
		setItemsArray(R.array.talk_image_download);
		setResultExtra("com.ixravex.melvora.popup.TalkImageDownloadPopup.DOWNLOAD_ACTION", "position");
	}
}
