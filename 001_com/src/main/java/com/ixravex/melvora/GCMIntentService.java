/*
 * Receives push messages, turns the ones that qualify into status-bar notifications, and handles
 * device registration. onMessage filters each message in turn: by the push setting or a force
 * flag, by a per-title duplicate record in shared preferences, then by language and idol id.
 * showNotification then picks a target intent and localized text and posts the notification.
 * registerIfNeeded either starts registration with GCMRegistrar or sends an existing id through
 * registerWithServer, which onRegistered also calls when registration completes.
 */
package com.ixravex.melvora;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.am;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.ixravex.melvora.util.AppUtils;
import com.ixravex.melvora.util.LocaleUtil;

import org.json.JSONArray;

public class GCMIntentService extends GCMBaseIntentService {
    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    public static void registerIfNeeded(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("melvoraKSG", 0);
        String regId = preferences.getString("registrationId", null);

        if (regId == null) {
            regId = GCMRegistrar.getRegistrationId(context);

            if (AppUtils.isEmpty(regId)) {
                // Exceptions from an unsupported device or an incomplete manifest are swallowed,
                // leaving the device unregistered until the next call; otherwise the id arrives
                // through onRegistered.
                try {
                    GCMRegistrar.checkDevice(context);
                    GCMRegistrar.checkManifest(context);
                    GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
                } catch (UnsupportedOperationException e) {
                } catch (IllegalArgumentException ignored) {
                }
            } else if (!preferences.getBoolean("pushRegistered", false)) {
                // This branch does not cache the id, so it runs again on later calls until
                // "pushRegistered" is true.
                registerWithServer(context, regId, true);
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("registrationId", regId);
                editor.apply();
            }
        }
    }

    public static void registerWithServer(Context context, String regId, boolean notify) {
        // The work runs in RegistrationRunnable on a new thread, so this call returns at once.
        new Thread(new RegistrationRunnable(notify, context, regId)).start();
    }

    private void showNotification(Intent intent) {
        String notiType = intent.getStringExtra("type");
        Intent notificationIntent = null;

        // A missing "type" extra makes notiType null and this call throws, which onMessage's catch
        // absorbs. Type "0" opens this app's store page, "1" and "2" open the "url" extra, and any
        // other type posts nothing.
        if (notiType.equals("0")) {
            notificationIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse(new StringBuilder("market://details?id=").append(getPackageName()).toString()));
            notificationIntent.addCategory("android.intent.category.DEFAULT");
        } else if (notiType.equals("1")) {
            notificationIntent = new Intent("android.intent.action.VIEW");
            notificationIntent.addCategory("android.intent.category.DEFAULT");
            notificationIntent.setData(Uri.parse(intent.getStringExtra("url")));
        } else if (notiType.equals("2")) {
            notificationIntent = new Intent("android.intent.action.VIEW");
            notificationIntent.addCategory("android.intent.category.DEFAULT");
            notificationIntent.setData(Uri.parse(intent.getStringExtra("url")));
        }

        if (notificationIntent != null) {
            String lang = LocaleUtil.getLanguage(getApplicationContext());
            String langTitle = intent.getStringExtra("lang");

            String title = null;

            // "wo" messages carry a title per language
            if ("wo".equals(langTitle)) {
                // Korean locales read the unsuffixed field, Chinese the "_zh" one, and every other
                // locale the "_en" one; messages that are not "wo" always use the unsuffixed
                // field.
                if ("ko".equals(lang)) {
                    title = intent.getStringExtra("title");
                } else if ("zh".equals(lang)) {
                    title = intent.getStringExtra("title_zh");
                } else {
                    title = intent.getStringExtra("title_en");
                }
            } else {
                title = intent.getStringExtra("title");
            }

            // Both the title and the message must be non-empty, or nothing is posted.
            if (!AppUtils.isEmpty(title)) {
                String msg = null;

                if ("wo".equals(langTitle)) {
                    if ("ko".equals(lang)) {
                        msg = intent.getStringExtra("message");
                    } else if ("zh".equals(lang)) {
                        msg = intent.getStringExtra("message_zh");
                    } else {
                        msg = intent.getStringExtra("message_en");
                    }
                } else {
                    msg = intent.getStringExtra("message");
                }

                if (!AppUtils.isEmpty(msg)) {
                    am notificationBuilder = new am(getApplicationContext());
                    notificationBuilder.a(R.mipmap.ic_launcher);
                    notificationBuilder.a(title);
                    notificationBuilder.b(msg);
                    notificationBuilder.c(title);
                    notificationBuilder.a(true);
                    notificationBuilder.a(RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), 2));
                    // The notification id is the parsed type, so a new message replaces one of the
                    // same type that is still shown.
                    notificationBuilder
                            .a(PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 134217728));
                    ((NotificationManager) getSystemService("notification")).notify(Integer.parseInt(notiType),
                            notificationBuilder.a());
                }
            }
        }
    }

    // Returns false if the title is empty or was already shown before
    private boolean recordNotification(SharedPreferences preferences, Intent intent) {
        try {
            String lang = LocaleUtil.getLanguage(getApplicationContext());
            String langTitle = intent.getStringExtra("lang");

            String title = null;

            if ("wo".equals(langTitle)) {
                if ("ko".equals(lang)) {
                    title = intent.getStringExtra("title");
                } else if ("zh".equals(lang)) {
                    title = intent.getStringExtra("title_zh");
                } else {
                    title = intent.getStringExtra("title_en");
                }
            } else {
                title = intent.getStringExtra("title");
            }

            if (AppUtils.isEmpty(title)) {
                return false;
            }

            // Seen titles are kept as a JSON array string; with a stored ["A"], title "A" returns
            // false, while "B" is appended to give ["A","B"].
            JSONArray notifications = new JSONArray(preferences.getString("notificationList", "[]"));
            int N = notifications.length();

            for (int i = 0; i < N; i++) {
                if (notifications.getString(i).equals(title)) {
                    return false;
                }
            }

            notifications.put(title);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("notificationList", notifications.toString());
            editor.apply();
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
    }

    @Override
    public void onError(Context context, String errorId) {
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        try {
            SharedPreferences preferences = getSharedPreferences("melvoraKSG", 0);

            // recordNotification runs only when pushes are on or forced, and it records the title
            // before the checks below, so a message filtered out by language or idol still marks
            // its title as seen.
            if (("1".equals(intent.getStringExtra("force")) || preferences.getBoolean("PushOn", true)) && recordNotification(preferences, intent)) {
                boolean langOK = false;
                String lang = intent.getStringExtra("lang");
                String currentLocale = LocaleUtil.getLanguage(context);

                // "wo" messages go to every locale, "ko" and "zh" only to the matching locale, and
                // "en" to any locale other than those two.
                if ("wo".equals(lang)) {
                    langOK = true;
                } else if ("ko".equals(lang) && "ko".equals(currentLocale)) {
                    langOK = true;
                } else if ("zh".equals(lang) && "zh".equals(currentLocale)) {
                    langOK = true;
                } else if ("en".equals(lang) && !"ko".equals(currentLocale) && !"zh".equals(currentLocale)) {
                    langOK = true;
                }

                if (langOK) {
                    String idolId = intent.getStringExtra("idol");

                    // The "idol" extra must be present; an empty value reaches every device, while
                    // a value such as "7" reaches only devices whose stored "idolId" is "7".
                    if ((idolId != null)
                            && ((idolId.length() == 0) || (preferences.getString("idolId", "").equals(idolId)))) {
                        showNotification(intent);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onRegistered(Context context, String regId) {
        registerWithServer(context, regId, true);
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
    }
}
