/*
 * Lists earlier picture files through a FileLoadTask started on creation. When an entry is tapped,
 * it starts a PictureLoadTask for the File at that position in fileList.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixravex.melvora.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 이전 사진 파일 목록 Activity.
 * <p/>
 * 파일 목록을 보여주고 선택한 파일을 불러온다.
 */
public class PictureFromPreviousActivity extends PopupBaseActivity {

    ArrayList fileList = new ArrayList();

    private PictureLoadTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.previous_app);

        FileLoadTask task = new FileLoadTask(this);
        task.execute();
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) loadTask.cancel();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap replaces the stored task, so onDestroy cancels only the most recent load.
        loadTask = new PictureLoadTask(this);
        loadTask.execute((File) fileList.get(position));
    }

}
