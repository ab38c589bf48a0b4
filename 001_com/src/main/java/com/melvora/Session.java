/*
 * Keeps one process-wide active Session, starts a login through an installed community app or
 * through a WebView LoginActivity, and reads back the result. openActiveSession replaces the
 * active session, closing the old one, and launches the login with one of two request codes. The
 * caller must forward its Activity result to this Session's onActivityResult so that the
 * StatusCallback hears of success or failure. Cookies returned by the app replace the contents of
 * a persistent cookie store.
 */
package com.melvora;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.loopj.android.http.PersistentCookieStore;
import com.melvora.internal.InternalUtils;
import com.melvora.model.MelvoraCookie;

public class Session {

    public static final String TAG = "Session";
    /**
     * Set once from the first non-null context, preferring its application context, and never
     * reset afterwards.
     */
    private static Context staticContext;
    private static Session activeSession;
    private StatusCallback statusCallback;
    /**
     * STATIC_LOCK guards activeSession; the per-instance lock is the one close synchronises on.
     */
    private static final Object STATIC_LOCK = new Object();
    private final Object lock = new Object();
    /**
     * The two request codes tell onActivityResult which login route produced the result.
     */
    public static final int WEBVIEW_LOGIN_REQUEST = 309;
    public static final int MELVORA_LOGIN_REQUEST = 617;
    public static final String MELVORA_SPACE_PACKAGENAME = "com.ixravex.mydolcommunity";
    public static final String MELVORA_LOCKSCREEN_PACKAGENAME = "com.ixravex.melvora";
    public static final String MELVORA_SPACE_LOGIN_URL = "http://m.community.example/login";
    public static final String MELVORA_SPACE_LOGIN_URI = "melvora://login";

    private Session(Context context, StatusCallback statusCallback) {
        initializeStaticContext(context);

        this.statusCallback = statusCallback;
    }

    private static void initializeStaticContext(Context currentContext) {
        if ((currentContext != null) && (staticContext == null)) {
            Context applicationContext = currentContext.getApplicationContext();
            staticContext = (applicationContext != null) ? applicationContext : currentContext;
        }
    }

    public static final Session getActiveSession() {
        synchronized (STATIC_LOCK) {
            return activeSession;
        }
    }

    public static void setActiveSession(Session session) {
        synchronized (STATIC_LOCK) {
            // Passing the session that is already active does nothing, so it is not closed;
            // otherwise the previous session is closed before it is replaced.
            if (session != activeSession) {
                Session oldSession = activeSession;

                if (oldSession != null) {
                    oldSession.close();
                }

                activeSession = session;
            }
        }
    }

    public static void openActiveSession(Activity activity, StatusCallback callback) {
        Session session = new Session(activity, callback);
        setActiveSession(session);

        // When the package is installed, an explicit VIEW intent opens the login URI in it. If no
        // activity there handles it, ActivityNotFoundException falls back to the WebView login.
        if (InternalUtils.isPackageInstalled(activity, Session.MELVORA_SPACE_PACKAGENAME)) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setPackage(Session.MELVORA_SPACE_PACKAGENAME);
                i.setData(Uri.parse(MELVORA_SPACE_LOGIN_URI));

                activity.startActivityForResult(i, MELVORA_LOGIN_REQUEST);
            } catch (ActivityNotFoundException e) {
                activity.startActivityForResult(new Intent(activity, LoginActivity.class), WEBVIEW_LOGIN_REQUEST);
            }
        } else {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), WEBVIEW_LOGIN_REQUEST);
        }
    }

    public final void close() {
        synchronized (this.lock) {
        }
    }

    /**
     * currentActivity must be non-null; request codes other than the two login codes are ignored.
     */
    public final void onActivityResult(Activity currentActivity, int requestCode, int resultCode,
                                       Intent data) {
        InternalUtils.checkNotNull(currentActivity, "activity");

        switch (requestCode) {
        case WEBVIEW_LOGIN_REQUEST:
            // The WebView route is judged by resultCode alone; no data is read.
            if ( resultCode == Activity.RESULT_OK ) {
                this.statusCallback.onSuccess(this);
            } else {
                this.statusCallback.onFailure(this, new Exception());
            }

            break;
        case MELVORA_LOGIN_REQUEST:
            // Success needs RESULT_OK, an intent and a non-null "cookie" list. The store is
            // cleared before the cookies are added, so an empty list leaves it empty and is still
            // reported as success.
            if ( resultCode == Activity.RESULT_OK && data != null
                    && data.<MelvoraCookie>getParcelableArrayListExtra("cookie") != null ) {
                PersistentCookieStore melvoraCookieStore;
                melvoraCookieStore = new PersistentCookieStore(currentActivity.getApplicationContext());
                melvoraCookieStore.clear();
                for (MelvoraCookie mCookie: data.<MelvoraCookie>getParcelableArrayListExtra("cookie")) {
                    mCookie.logDetails();
                    melvoraCookieStore.addCookie(mCookie);
                }
                this.statusCallback.onSuccess(this);
            } else {
                this.statusCallback.onFailure(this, new Exception());
            }
        default:
            break;
        }
    }

}
