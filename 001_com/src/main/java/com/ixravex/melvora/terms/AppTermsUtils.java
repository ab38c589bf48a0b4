/*
 * Keeps consent JSON per category in the default shared preferences and drives the consent flow
 * from server responses. checkTermsAndConditions fetches the server record and caches it. It then
 * opens AppTermsActivity for a result when an anonymous user lacks terms or privacy consent, or
 * shows AppTermsPushDialog when marketing is off and isShowPushDialog allows it. The "common"
 * category holds a generated temporary user id, the last push dialog time per category, and
 * third-party consent times per user. All reads go through getProperty and all writes through
 * setProperty.
 */
package com.ixravex.melvora.terms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravex.melvora.R;
import com.ixravex.melvora.terms.api.ServiceAPI;
import com.ixravex.melvora.terms.api.callback.OkHttpCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class AppTermsUtils {
    /**
     * Each category becomes a preference key suffix: anonymous when no user id is known, auth
     * otherwise, and common for shared bookkeeping.
     */
    public static final String KEY_CATEGORY_ANONYMOUS = "anonymous";
    public static final String KEY_CATEGORY_AUTH = "auth";
    public static final String KEY_CATEGORY_COMMON = "common";


    public static final String KEY_0_SUB_TERMS_OF_USE = "TOS";
    public static final String KEY_1_SUB_PRIVACY_AND_POLICY = "PRIVACY";
    public static final String KEY_2_SUB_LOCATION_SERVICE = "LOCATION";
    public static final String KEY_3_SUB_MARKETING_RECEIVE = "MARKETING";
    public static final String KEY_4_SUB_NIGHT_PUSH_RECEIVE = "NIGHT";

    /**
     * These keys are stored inside the common category. The push dialog key gets the category
     * appended and the third-party key gets the user id appended, so each owner has its own entry.
     */
    public static final String KEY_COMMON_TEMP_UUID = "TEMP_UUID";
    public static final String KEY_COMMON_PUSH_DIALOG_TIME = "PUSH_DIALOG_TIME";
    public static final String KEY_COMMON_3RD_PART_TIME = "KEY_COMMON_3RD_PART_TIME";

    public static final String TERMS_OF_USE_URL_KO = "https://docs.google.com/document/d/e/2PACX-1vSx0xfrCmaU4cTS2tjLSsLSX11fvnFnzOwR7zM-MDu_10R6-NqvFiWtBqObdSgunnYvB7J9MMLkFneI/pub?embedded=true";
    public static final String PRIVACY_POLICY_URL_KO = "https://docs.google.com/document/d/e/2PACX-1vRhJ2vpHqrCoi2XfoPqn5YNuzZXj9jegsKqlRLm2oqJqljuDBEY6OMOiXvGI3j32G47l7jXsVtUKAtm/pub?embedded=true";

    /**
     * Request code for AppTermsActivity; the result intent it returns is what
     * updateTermsAndConditions reads.
     */
    public static final int REQUSET_CODE_TERMS_AGREE = 7724;
    public static final int REQUEST_CODE_3RD_PART_TERMS = 7725;

    private static final String KEY_APP_TERMS_AND_CONDITIONS = "keyAppTermsOfConditions";

    /**
     * Returns a stable random id, creating and saving it on first use, so every fallback to a
     * temporary id shares one value. The id is a random UUID with its dashes removed, giving 32
     * hex characters.
     */
    public static String getTempUserId(Context context) {
        String tmpUserId;
        {
            JsonObject jsonObject = getProperty(context, KEY_CATEGORY_COMMON);

            if (jsonObject.has(KEY_COMMON_TEMP_UUID)) {
                tmpUserId = jsonObject.get(KEY_COMMON_TEMP_UUID).getAsString();
            } else {
                tmpUserId = null;
            }

            // An empty stored value counts as missing and is replaced as well.
            if (TextUtils.isEmpty(tmpUserId)) {
                tmpUserId = UUID.randomUUID().toString().replace("-", "");
                jsonObject.addProperty(KEY_COMMON_TEMP_UUID, tmpUserId);

                setProperty(context, KEY_CATEGORY_COMMON, jsonObject);
            }
        }

        return tmpUserId;
    }

    /**
     * Decides whether the marketing push dialog may show now, and records the current time in
     * common whenever it answers yes, so the next call sees it. Any exception, such as a stored
     * value that is not a number, yields false.
     */
    public static boolean isShowPushDialog(Context context, String category) {
        try {
            JsonObject commuJsonObject = getProperty(context, KEY_CATEGORY_COMMON);
            String key = KEY_COMMON_PUSH_DIALOG_TIME + category;
            Calendar calendar = Calendar.getInstance();

            if(commuJsonObject.has(key)) {
                // With a recorded time, the answer is yes only on day 1 of a month different from
                // the recorded one. For example, recorded in month 3 and checked on day 1 of month
                // 4 gives true, while day 2 gives false. Only months are compared, so a record
                // from the same month of an earlier year gives false.
                if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTimeInMillis(commuJsonObject.get(key).getAsLong());

                    if (calendar.get(Calendar.MONTH) != calendar1.get(Calendar.MONTH)) {
                        commuJsonObject.addProperty(key, System.currentTimeMillis());
                        setProperty(context, AppTermsUtils.KEY_CATEGORY_COMMON, commuJsonObject);
                        return true;
                    }
                }
            } else {
                // With no record yet, the answer is yes when the category has no marketing entry
                // at all.
                JsonObject jsonObject = getProperty(context, category);
                if (!jsonObject.has(KEY_3_SUB_MARKETING_RECEIVE)) {
                    commuJsonObject.addProperty(key, System.currentTimeMillis());
                    setProperty(context, AppTermsUtils.KEY_CATEGORY_COMMON, commuJsonObject);
                    return true;
                }

                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(jsonObject.get(KEY_3_SUB_MARKETING_RECEIVE).getAsJsonObject().get("created").getAsLong());
                // Otherwise the answer is yes unless the marketing entry was created on today's
                // month and day.
                if (calendar.get(Calendar.MONTH) != calendar1.get(Calendar.MONTH) || calendar.get(Calendar.DAY_OF_MONTH) != calendar1.get(Calendar.DAY_OF_MONTH)) {
                    commuJsonObject.addProperty(key, System.currentTimeMillis());
                    setProperty(context, AppTermsUtils.KEY_CATEGORY_COMMON, commuJsonObject);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Third-party consent counts as given whenever any time is stored under this user's key; the
     * stored value itself is never read.
     */
    public static boolean isAgreeThirdPartTerms(Context context, String userId) {
        try {
            // A null user falls back to the temporary id, which is created and saved if absent, so
            // even this query may write to preferences.
            if (userId == null) {
                userId = getTempUserId(context);
            }

            JsonObject jsonObject = getProperty(context, KEY_CATEGORY_COMMON);
            if(jsonObject.has(KEY_COMMON_3RD_PART_TIME + userId)) {
                return true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void agreeThirdPartTerms(Context context, String userId) {
        try {
            if (userId == null) {
                userId = getTempUserId(context);
            }

            JsonObject jsonObject = getProperty(context, KEY_CATEGORY_COMMON);
            // Overwrites any earlier time for the same user with the current time.
            jsonObject.addProperty(KEY_COMMON_3RD_PART_TIME + userId, System.currentTimeMillis());
            setProperty(context, AppTermsUtils.KEY_CATEGORY_COMMON, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkTermsAndConditions(final Activity activity, String userId) {
        // The category is chosen before userId is replaced, so a null userId queries with the
        // temporary id but caches under anonymous.
        final String category = userId == null ? KEY_CATEGORY_ANONYMOUS : KEY_CATEGORY_AUTH;

        if(userId == null) {
            userId = getTempUserId(activity);
        }

        // The inner callbacks need an effectively final copy because userId is reassigned above;
        // the dialog answer is sent for this same id.
        final String requestId = userId;

        ServiceAPI.getAppTermsInfo(activity, userId, new OkHttpCallback<AppTerms>() {
            @Override
            public void onException(int statusCode, Exception e) {
            }

            @Override
            public void onResponse(final AppTerms response) {
                try {
                    // The response is cached before any checks, so isShowPushDialog reads this
                    // category's fresh marketing entry.
                    setProperty(activity, category, response.mJsonObject);

                    // Only anonymous users missing terms or privacy are sent to the consent
                    // screen. Because of the else branch, the push dialog never appears for the
                    // same response that opens that screen.
                    if(KEY_CATEGORY_ANONYMOUS.equals(category) && (!response.isTos() || !response.isPrivacy())) {
                        Intent intent = new Intent(activity, AppTermsActivity.class);
                        intent.putExtra(AppTermsActivity.INTENT_STRING_CATEGORY, category);
                        activity.startActivityForResult(intent, REQUSET_CODE_TERMS_AGREE);
                    } else if(!response.isMarketing() && isShowPushDialog(activity, category)) {
                        AppTermsPushDialog pushDialog = new AppTermsPushDialog(activity, response.isNightPush(), new AppTermsPushDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(AppTermsPushDialog pushDialog, boolean isNightPush, boolean isAgree) {
                                // The flags are sent in the order used by
                                // updateTermsAndConditions: terms and privacy as true, location
                                // false, marketing equal to the button choice, and night push from
                                // the box.
                                ServiceAPI.setAppTermsInfo(activity, requestId, true, true, false, isAgree, isNightPush, new OkHttpCallback<AppTerms>() {
                                    @Override
                                    public void onException(int statusCode, Exception e) {
                                    }

                                    @Override
                                    public void onResponse(AppTerms appTerms) {
                                        // The newer server record replaces the cached one for the
                                        // same category.
                                        setProperty(activity, category, appTerms.mJsonObject);

                                        if(appTerms.isMarketing()) {
                                            String message = null;
                                            // The combined notice appears only when night push was
                                            // off in the first response and is on in this one.
                                            if (response.isNightPush() != appTerms.isNightPush() && appTerms.isNightPush()) {
                                                message = activity.getString(R.string.app_marketing_and_nightly_push_dialog_complete_noti);
                                            } else {
                                                message = activity.getString(R.string.app_marketing_push_dialog_complete_noti);
                                            }

                                            // The marketing consent time from the new record is
                                            // appended in the default time zone, as year-month-day
                                            // and 24-hour hour:minute:second.
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis(appTerms.createdMarketing());
                                            message += " (" + simpleDateFormat.format(calendar.getTime()) + ")";
                                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }
                        });
                        // Taps outside the dialog do not dismiss it; only its buttons report an
                        // answer.
                        pushDialog.setCanceledOnTouchOutside(false);
                        pushDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the choices returned by AppTermsActivity, with absent extras sent as false and
     * location always false. When data is null, as from a cancelled screen, nothing is sent and
     * the callback is not invoked.
     */
    public static void updateTermsAndConditions(Activity activity, String userId, Intent data, OkHttpCallback<AppTerms> callback) {
        try {
            if (userId == null) {
                userId = getTempUserId(activity);
            }
            if (data != null) {
                ServiceAPI.setAppTermsInfo(activity, userId, data.getBooleanExtra(AppTermsUtils.KEY_0_SUB_TERMS_OF_USE, false), data.getBooleanExtra(AppTermsUtils.KEY_1_SUB_PRIVACY_AND_POLICY, false), false, data.getBooleanExtra(AppTermsUtils.KEY_3_SUB_MARKETING_RECEIVE, false), data.getBooleanExtra(AppTermsUtils.KEY_4_SUB_NIGHT_PUSH_RECEIVE, false), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty object when nothing is stored, the stored string is empty, or reading
     * fails, so callers can use has and addProperty directly. Each call parses a new object, so
     * changes persist only through setProperty.
     */
    public static JsonObject getProperty(Context context, String category) {
        JsonObject jsonObject = new JsonObject();
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String json = sharedPreferences.getString(KEY_APP_TERMS_AND_CONDITIONS + '_' + category, null);
            if (!TextUtils.isEmpty(json)) {
                jsonObject = new Gson().fromJson(json, JsonObject.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static void setProperty(Context context, String category, JsonObject jsonObject) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Replaces the whole category entry, and commit writes synchronously. Callers
            // therefore read with getProperty, change the object, then write it all back.
            editor.putString(KEY_APP_TERMS_AND_CONDITIONS + '_' + category, jsonObject.toString());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
