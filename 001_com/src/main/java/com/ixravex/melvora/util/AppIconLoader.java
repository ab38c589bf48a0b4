package com.ixravex.melvora.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Draws an installed app's launcher icon into a bitmap of the given size.
 */
public class AppIconLoader {
    private final Context context;
    private IconType iconType = IconType.AppIcon;

    public AppIconLoader(Context context) {
        this.context = context;
    }

    public void setIconType(IconType iconType) {
        this.iconType = iconType;
    }

    /** null when the activity is not installed. */
    public Bitmap loadIcon(String packageName, String activityName, ImageSize size) {
        Drawable icon;
        try {
            icon = context.getPackageManager().getActivityIcon(new ComponentName(packageName, activityName));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size.getWidth(), size.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
