/*
 * Three loaders each build a bitmap of exactly the requested size, by drawing an app icon or by
 * decoding and scaling a picture, and then pass it through cut. shape and cornerRadius are state
 * shared by all loads, so the setters must be called before loading. A null shape returns the
 * bitmap uncut.
 */
package com.ixravex.melvora.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.InputStream;

/**
 * Draws an installed app's launcher icon, or a picture (a file path or uri), into a bitmap of the
 * given size, cut to the set shape (none, rounded corners, circle, or circle with a shadow).
 */
public class AppIconLoader {
    private final Context context;
    private IconType iconType = IconType.AppIcon;
    /**
     * Null by default, meaning no cutting.
     */
    private ImageShape shape;
    /**
     * In pixels; read only for the Rounded shape.
     */
    private float cornerRadius;

    public AppIconLoader(Context context) {
        this.context = context;
    }

    public void setIconType(IconType iconType) {
        this.iconType = iconType;
    }

    public void setShape(ImageShape shape) {
        this.shape = shape;
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
    }

    /** null when the activity is not installed. */
    public Bitmap loadIcon(String packageName, String activityName, ImageSize size) {
        Drawable icon;
        try {
            icon = context.getPackageManager().getActivityIcon(new ComponentName(packageName, activityName));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // The drawable is stretched to fill the whole size, so a 48x48 icon asked for at 96x96
        // fills 96x96.
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size.getWidth(), size.getHeight());
        icon.draw(new Canvas(bitmap));
        return cut(bitmap);
    }

    /** A picture file, scaled to the size and cut to the shape; null when it cannot be read. */
    public Bitmap load(String path, ImageSize size) {
        // decodeFile gives null for a missing or unreadable file; the scaling ignores the aspect
        // ratio.
        Bitmap source = BitmapFactory.decodeFile(path);
        return source == null ? null : cut(Bitmap.createScaledBitmap(source, size.getWidth(), size.getHeight(), true));
    }

    /** Like load, for a file path or a content/file uri. */
    public Bitmap loadBitmap(String pathOrUri, ImageSize size) {
        if (pathOrUri == null) return null;
        if (!pathOrUri.contains("://")) return load(pathOrUri, size);
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(pathOrUri))) {
            Bitmap source = BitmapFactory.decodeStream(in);
            return source == null ? null : cut(Bitmap.createScaledBitmap(source, size.getWidth(), size.getHeight(), true));
        } catch (Exception e) {
            // Any failure, including a missing stream or no permission, returns null; the try
            // closes the stream.
            return null;
        }
    }

    private Bitmap cut(Bitmap source) {
        if (shape == null) return source;
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For 100x100, inset is 6, so the circle spans 6 to 94 and leaves room for the shadow.
        float inset = shape == ImageShape.ShadowCircle ? Math.min(w, h) * 0.06f : 0f;
        RectF rect = new RectF(inset, inset, w - inset, h - inset);
        if (shape == ImageShape.ShadowCircle) {
            Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadow.setColor(0x55000000);
            // Spans the full width and is shifted down by the inset, so the translucent shadow
            // shows below and beside the circle; it is drawn first so the picture lies over it.
            canvas.drawOval(new RectF(0, inset, w, h), shadow);
        }
        paint.setColor(Color.BLACK);
        if (shape == ImageShape.Rounded) canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        else canvas.drawOval(rect, paint);
        // SRC_IN takes each pixel's alpha from what is already on the canvas, so the picture is
        // cut to the mask drawn above.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawn into rect, so for ShadowCircle the picture is scaled down into the inset area.
        canvas.drawBitmap(source, null, rect, paint);
        // The input bitmap is recycled to free its memory; only the new cut bitmap is returned.
        if (out != source) source.recycle();
        return out;
    }
}
