/*
 * Shows the screen that follows a posted fan letter, filling the recipient, the message and two
 * images from a parceled AfterMessage. bindViews expects afterMessage and all view fields to be
 * set before it runs; the confirm action simply finishes the screen.
 */
package com.ixravex.melvora.activity;

import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.resource.bitmap.e;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.CrossFadeTransition;
import com.ixravex.melvora.internal.span.TextColorSpan;
import com.ixravex.melvora.internal.transformation.BlurTransformation;
import com.ixravex.melvora.internal.transformation.RoundedCornersTransformation;
import com.ixravex.melvora.model.response.FanLetterPostResponse;
import com.ixravex.melvora.util.DisplayUtil;

import org.parceler.Parcels;

public class FanLetterWriteCompleteActivity extends BaseActivity {

    /**
     * Holds the wrapped message from the intent; bindViews passes it to Parcels.unwrap as an
     * AfterMessage, so the launcher must store that type.
     */
    Parcelable afterMessage;

    TextView toView, messageView;
    ImageView iconView, backgroundView;

    void bindViews() {
        FanLetterPostResponse.AfterMessage message = Parcels.unwrap(afterMessage);

        toView.setText(message.getTo());

        // Wrapping the text in a builder lets a span be attached before it is shown.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message.getMessage());

        // The span runs from 0 to the full length, exclusive at both ends, so text inserted at
        // either edge falls outside it; its second argument is 1 dp in pixels, e.g. 3 px at
        // density 3.
        spannableStringBuilder.setSpan(
                new TextColorSpan(
                        getResources().getColor(R.color.ach_color_black_20),
                        DisplayUtil.dpToPx(getResources(), 1.0F)
                ),
                0,
                spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        messageView.setText(spannableStringBuilder);

        // Both images load from the same icon URL. The 80 dp icon gets 8 dp rounded corners and the
        // full-screen background behind it is blurred.
        i_2.b(getApplicationContext())
                .a(message.getIcon())
                .l()
                .a(new g[]{
                        new e(getApplicationContext()),
                        new RoundedCornersTransformation(
                                getApplicationContext(),
                                DisplayUtil.dpToPx(getResources(), 8.0F)
                        ),
                })
                .a(R.anim.alpha_in)
                .a(new CrossFadeTransition())
                .a(iconView);

        i_2.b(getApplicationContext())
                .a(message.getIcon())
                .l()
                .a(new g[]{
                        new e(getApplicationContext()),
                        new BlurTransformation(getApplicationContext()),
                })
                .a(R.anim.alpha_in)
                .a(new CrossFadeTransition())
                .a(backgroundView);
    }

    void onConfirmClicked() {
        // Only closes this screen; in the subclass, finish is moved to the main thread when called
        // from elsewhere.
        finish();
    }
}
