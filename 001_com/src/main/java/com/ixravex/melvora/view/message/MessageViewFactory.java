package com.ixravex.melvora.view.message;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixravex.melvora.util.DisplayUtil;

/**
 * The plain balloon message view (type 0): the message text only, on the balloon background the
 * presenter sets.
 */
public final class MessageViewFactory extends MessageView {

    private MessageViewFactory(Context context) {
        super(context);
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(Color.BLACK);
        // The 250dp cap makes long text wrap instead of widening the balloon.
        messageView.setMaxWidth(DisplayUtil.dpToPx(getResources(), 250f));
        addView(messageView);
    }

    public static MessageView build(Context context) {
        return new MessageViewFactory(context);
    }

    @Override
    public int getIndex() {
        return 0;
    }
}
