// Stand-in for the obfuscated name android.support.v4.app.am of an older support library build:
// NotificationCompat.Builder with shortened member names; it hands each call on to the real builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class am {
    private final NotificationCompat.Builder builder;

    public am(Context context) {
        builder = new NotificationCompat.Builder(context);
    }

    public am a(int icon) { builder.setSmallIcon(icon); return this; }

    public am a(CharSequence title) { builder.setContentTitle(title); return this; }

    public am b(CharSequence text) { builder.setContentText(text); return this; }

    public am c(CharSequence ticker) { builder.setTicker(ticker); return this; }

    public am a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

    public am a(Uri sound) { builder.setSound(sound); return this; }

    public am a(PendingIntent intent) { builder.setContentIntent(intent); return this; }

    public Notification a() { return builder.build(); }
}
