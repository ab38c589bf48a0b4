package com.ixravex.melvora.activity.model;

import android.database.Cursor;

import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.util.PrefUtil;

/**
 * The fields below stay null until a subclass fills them; onDestroy is an empty hook.
 */
public class BaseModel {

    protected BaseApp app;

    protected ApiService apiService;

    protected PrefUtil prefUtil;

    public void onDestroy() {}

    /** True when the cursor has a first row; an empty cursor is closed here, as nothing reads it. */
    protected static boolean moveToFirstOrClose(Cursor cursor) {
        if (cursor.moveToFirst()) return true;
        cursor.close();
        return false;
    }
}
