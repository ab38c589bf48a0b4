/*
 * Lists picture files and copies the one that is tapped. PictureListLoadTask starts from onCreate,
 * and a tap passes the file at that position to PictureCopyTask.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixravex.melvora.R;

import java.io.File;
import java.util.ArrayList;

public class PictureFromPreviousPopup2 extends BaseListPopupActivity {
	/**
	 * The click position is used directly as an index, so this list must keep the same order as
	 * the shown items.
	 */
	ArrayList files = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(R.string.previous_app);
		setButtonVisibility(View.GONE);
		setEmptyText(R.string.no_search_result);

		new PictureListLoadTask(this).execute();
	}
	
	@Override
	public void onItemClick(AdapterView a, View v, int p, long i) {
		new PictureCopyTask(this).execute((File) files.get(p));
	}
}
