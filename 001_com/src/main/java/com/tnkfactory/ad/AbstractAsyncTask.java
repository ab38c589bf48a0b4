/*
 * Base for background tasks that show an optional indeterminate progress dialog while a subclass's
 * process method runs off the UI thread. The dialog opens in onPreExecute and is dismissed in
 * onPostExecute, so a subclass overriding onPostExecute must call super to close it. A task
 * signals failure by returning a Throwable as its result.
 */
package com.tnkfactory.ad;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

abstract class AbstractAsyncTask extends AsyncTask {
    protected Context context = null;
    protected ProgressDialog progressDialog = null;
    protected boolean showProgress = true;
    protected String message = null;

    // "wait..."
    private static final String DEFAULT_MESSAGE;
    static {
        StringBuffer szText = new StringBuffer();
        szText.append("wait").append("...");
        DEFAULT_MESSAGE = szText.toString();
    }

    public AbstractAsyncTask(Context context) {
        this.context = context;
        this.message = DEFAULT_MESSAGE;
        this.showProgress = true;
    }

    public AbstractAsyncTask(Context context, String message) {
        this.context = context;
        this.message = message;
        this.showProgress = true;
    }

    public AbstractAsyncTask(Context context, String caption, String bullet) {
        this.context = context;
        // String.valueOf turns a null caption into the text null; caption and bullet are joined by
        // a newline.
        this.message = new StringBuilder(String.valueOf(caption)).append("\n").append(bullet)
                .toString();
        this.showProgress = true;
    }

    public AbstractAsyncTask(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
        this.message = DEFAULT_MESSAGE;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return process(params);
    }

    protected boolean isError(Object result) {
        // A null result counts as success; only a returned Throwable is an error.
        boolean bError = result != null && result instanceof Throwable;
        return bError;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (progressDialog != null) {
            try {
                // Any exception from dismiss is ignored, and the field is cleared only when
                // dismiss succeeds.
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            // The dialog has no title, is indeterminate, and can be cancelled.
            progressDialog = ProgressDialog.show(context, null, message, true,
                    true);
        }
    }

    protected abstract Object process(Object[] params);

}
