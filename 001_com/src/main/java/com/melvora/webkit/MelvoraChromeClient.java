/*
 * Shows a WebView's JavaScript alert and confirm calls as the app's own styled dialogs, and
 * reflects page-load progress in an optional view. The activity is held weakly and read again
 * through activityRef.get() for each builder call, to get its Context, strings and colors. Both
 * dialog handlers return true, so the WebView shows no default dialog and the page's script waits
 * until the JsResult is settled. Progress is drawn only after setProgressBar has stored a view.
 */
package com.melvora.webkit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.melvora.ColorResources;
import com.melvora.StringResources;
import com.melvora.internal.AlertDialogBuilder;

import java.lang.ref.WeakReference;

public class MelvoraChromeClient extends WebChromeClient {

	/**
	 * Weak, so this client does not keep the activity reachable on its own.
	 */
	private WeakReference activityRef;
	/**
	 * Null until setProgressBar is called. Both overloads write this one field, and
	 * onProgressChanged chooses how to draw by its runtime type.
	 */
	private View pbar;

	public MelvoraChromeClient(Activity a) {
		activityRef = new WeakReference(a);
	} // MelvoraChromeClient()


	/**
	 * Alerts have a single outcome, so every way of closing the dialog ends in confirm().
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
    	new AlertDialogBuilder((Context)activityRef.get())
    		.setTitle(((Activity)activityRef.get()).getResources().getString(StringResources.app_name))
    		.setMessage(message)
    		.setMessageColor(((Activity)activityRef.get()).getResources().getColor(ColorResources.main_color2))
    		.setTitleColor( ((Activity)activityRef.get()).getResources().getColor(ColorResources.main_color2) )
    		.setPositiveButton( ((Activity)activityRef.get()).getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    			    result.confirm();
    			}
    		})
    		.setOnCancelListener( new DialogInterface.OnCancelListener() {
    			// A back-press or outside-tap dismissal must still settle the result, or the
    			// script would stay blocked.
    			public void onCancel(DialogInterface dialog) {
					result.confirm();
				}
    		})
    		.show();
		return true;
	} // onJsAlert


	/**
	 * For the script, OK maps to true, and both the Cancel button and a dismissal map to false.
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
    	new AlertDialogBuilder((Context)activityRef.get())
    		.setTitle(((Activity)activityRef.get()).getResources().getString(StringResources.app_name))
    		.setMessage(message)
    		.setMessageColor(((Activity)activityRef.get()).getResources().getColor(ColorResources.main_color2))
    		.setTitleColor( ((Activity)activityRef.get()).getResources().getColor(ColorResources.main_color2) )
    		.setPositiveButton( ((Activity)activityRef.get()).getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    			    result.confirm();
    			}
    		})
    		.setNegativeButton( ((Activity)activityRef.get()).getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    			    result.cancel();
    			}
    		})
    		.setOnCancelListener( new DialogInterface.OnCancelListener() {
    			public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
    		})
    		.show();
		return true;
	} // onJsConfirm


    /**
     * newProgress runs from 0 to 100; the bar is hidden at 100. A ProgressBar is shown with
     * that progress. Any other view gets a width scaled to the WebView: a width of 720 at 40% gives
     * 288 px.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    	// With no view set, progress updates are ignored.
    	if (pbar!=null) {
    		if (pbar instanceof ProgressBar) {
    			if (newProgress==100) {
    				pbar.setVisibility(View.GONE);
    			} else {
    				pbar.setVisibility(View.VISIBLE);
    				((ProgressBar)pbar).setProgress(newProgress);
    			} // if
    		} else if (pbar instanceof View) {
    			if (newProgress==100) {
    				pbar.setVisibility(View.GONE);
    			} else {
    				pbar.setVisibility(View.VISIBLE);
    				if (pbar instanceof ProgressBar) {
    					((ProgressBar)pbar).setProgress(newProgress);
    				} else {
    					// Multiplying before dividing keeps the fraction under integer division:
    					// 40/100 alone would be 0.
    					int width = (view.getWidth()*newProgress)/100;
    					// Changing the width in place does not trigger a relayout by itself, so
    					// requestLayout() follows.
    					pbar.getLayoutParams().width = width;
    					pbar.requestLayout();
    				} // if
    			} // if
    		} // if
    	} // if
    } // onProgressChanged

    /**
     * Overloads are picked by the argument's static type, but both store the same field.
     */
    public void setProgressBar(View pbar) {
    	this.pbar = pbar;
    } // setProgressBar

    public void setProgressBar(ProgressBar pbar) {
    	this.pbar = pbar;
    } // setProgressBar

} // class MelvoraChromeClient
