package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ixravex.melvora.Melvora;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class ConfigMenuItemView2 extends RelativeLayout {

    private Context context;
    private ImageView iconView;
    private ImageView newBadge;
    private TextView titleView;
    private int columnWidth;
    private int imageSize;

    public ConfigMenuItemView2(Context context) {
        this(context, null);
    }

    public ConfigMenuItemView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigMenuItemView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Screens narrower than 360dp get 10dp margins and 9sp titles instead of 15dp and 12sp.
        boolean small = DisplayUtil.getScreenWidth(context) < DisplayUtil.dpToPx(getResources(), 360);
        int margin = DisplayUtil.dpToPx(getResources(), small ? 10 : 15);

        // Four items per row
        columnWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(getResources(), 30)) >> 2;
        // imageSize is the smaller of the column width and 100dp, minus both margins. For example,
        // a 1080px screen at density 3 gives columns of 990 >> 2 = 247, and 247 − 90 = 157.
        imageSize = (columnWidth <= DisplayUtil.dpToPx(getResources(), 100) ? columnWidth : DisplayUtil.dpToPx(getResources(), 100)) - margin * 2;

        LayoutParams params;
        // The icon box spans the whole column and is three quarters of imageSize tall, and
        // FIT_CENTER centres the image in it.
        params = new LayoutParams(columnWidth, imageSize * 3 / 4);
        params.topMargin = margin;
        iconView = new ImageView(context);
        iconView.setLayoutParams(params);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setId(1);
        iconView.setPadding(0, 0, 0, margin >> 1);
        addView(iconView);

        int padding = DisplayUtil.dpToPx(getResources(), 2);
        // The title height is a quarter of imageSize plus 6dp.
        params = new LayoutParams(columnWidth, imageSize / 4 + (padding * 3));
        params.addRule(BELOW, 1);
        params.addRule(CENTER_HORIZONTAL);
        titleView = new ConfigTitleView(context);
        titleView.setLayoutParams(params);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        // Without a unit argument setTextSize takes sp.
        titleView.setTextSize(small ? 9 : 12);
        titleView.setTextColor(getResources().getColor(R.color.config_text2));
        titleView.setPadding(padding, 0, padding, 0);
        addView(titleView);

        // The badge is a square a quarter of imageSize on each side.
        params = new LayoutParams(imageSize >> 2, imageSize >> 2);
        params.addRule(ALIGN_RIGHT, 1);
        params.topMargin = margin >> 1;
        // + binds before >>, so this is (columnWidth − imageSize + margin) / 2. With the numbers
        // above, (247 − 157 + 45) >> 1 = 67 px in from the icon box's right edge.
        params.rightMargin = columnWidth - imageSize + margin >> 1;
        newBadge = new ImageView(context);
        newBadge.setLayoutParams(params);
        newBadge.setVisibility(GONE);
        ImageLoader.getInstance().displayImage("drawable://2130837689", newBadge);
        addView(newBadge);

        setPadding(0, 0, 0, margin);
    }

    public void setImage(int key) {
        // The resource id is decoded synchronously at imageSize on each call.
        setImage(ImageLoader.getInstance().loadImageSync(
                "drawable://" + key,
                new ImageSize(imageSize, imageSize),
                Melvora.createDefaultOptions().build()
        ));
    }

    public void setImage(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    public void setImageUri(String uri) {
        // Resource URIs load synchronously at imageSize; any other URI goes through displayImage,
        // which loads asynchronously.
        if (uri.startsWith("drawable://")) {
            setImage(ImageLoader.getInstance().loadImageSync(
                    uri,
                    new ImageSize(imageSize, imageSize),
                    Melvora.createDefaultOptions().build()
            ));
        } else {
            ImageLoader.getInstance().displayImage(
                    uri,
                    iconView,
                    Melvora.createDisplayOptions(true, true).build()
            );
        }
    }

    public void setIsNew(boolean isNew) {
        newBadge.setVisibility(isNew ? VISIBLE : GONE);
    }

    public void setTitle(int key) {
        setTitle(getResources().getString(key));
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }
}
