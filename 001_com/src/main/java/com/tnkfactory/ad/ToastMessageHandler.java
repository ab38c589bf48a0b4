/*
 * Shows a long toast for messages whose what equals HANDLE_TOAST_MESSAGE, taking the text from the
 * message's data bundle under EXTRA_TOAST_MESSAGE; any other what is ignored.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastMessageHandler extends Handler {
  public static final int HANDLE_TOAST_MESSAGE = 2322;
  public static final String EXTRA_TOAST_MESSAGE = "_tnk_extra_0001";
  
  private Context context = null;
 
  /**
   * Uses Handler's no-argument constructor, so it runs on the creating thread's Looper.
   */
  public ToastMessageHandler(Context context) {
    this.context = context;
  }
 
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case HANDLE_TOAST_MESSAGE:
    	Bundle bundle = msg.getData();
    	String message = bundle.getString(EXTRA_TOAST_MESSAGE);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        break;
     
    }
  }
}
