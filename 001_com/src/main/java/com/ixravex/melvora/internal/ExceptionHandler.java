/*
 * Installs itself as the process-wide uncaught-exception handler through a singleton whose init
 * stores a Context and remembers the previous default handler. On a crash it logs the throwable,
 * shows a toast from a new looper thread, reports to Crashlytics with user id and last activity,
 * collects Build fields by reflection, then builds a plain-text report. The report is posted
 * asynchronously through the API client, and the stack trace may also be saved to a cache file
 * when a preference is set. For any non-null throwable it then sleeps 3000 ms and kills the
 * process; only a null throwable reaches the previous handler.
 */
package com.ixravex.melvora.internal;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.annimon.stream.Optional;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.LanguageUtil;
import com.ixravex.melvora.util.LanguageUtil_;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil_;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static ExceptionHandler INSTANCE = new ExceptionHandler();
    /**
     * Whatever handler was installed before init, kept so a null throwable can still be passed on
     * to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    /**
     * Filled by collectDeviceInfo keyed by Build field name and never cleared, so a second crash
     * overwrites the same keys rather than adding new ones.
     */
    private Map<String, String> infos = new HashMap<>();
    /**
     * Second-resolution pattern used as a file name, so two crashes within one second map to the
     * same name and the later write replaces the earlier file.
     */
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

    private ExceptionHandler() {}

    public static ExceptionHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Writes only when the boolean preference "saveLogAsFile" is true; the trace and each cause in
     * the chain go into one string, stored in the cache dir. Any failure is logged and swallowed
     * so it can't disturb crash handling.
     */
    private void saveExceptionAsFile(Throwable e) {
        try {
            boolean flag = PrefUtil_.getInstance_(mContext).getBoolean("saveLogAsFile");

            if (flag) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);

                Throwable cause = e.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                pw.close();
                String result = sw.toString();

                File f = new File(mContext.getCacheDir(), formatter.format(new Date()));
                FileOutputStream fos = new FileOutputStream(f);
                // getBytes() uses the platform default charset.
                fos.write(result.getBytes());
                fos.close();
            }
        } catch (Exception e2) {
            LogUtil.print(e2);
        }
    }

    /**
     * Must run before a crash happens: mContext is used later for the toast, preferences, strings
     * and the cache dir.
     */
    public void init(Context context) {
        mContext = context;
        // Read before installing this handler; reading afterwards would return this instance and
        // lose the previous one.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtil.print(e);
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            try {
                // Gives the toast thread and the upload started on the io scheduler up to 3000 ms
                // to run before the process is killed; an interrupt just cuts the wait short.
                Thread.sleep(3000);
            } catch (InterruptedException e2) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            // Runs only if killProcess has not already ended the process.
            System.exit(1);
        }
    }

    /**
     * Returns false only for null; every other throwable goes through toast, Crashlytics, device
     * info and the report, then returns true.
     */
    private boolean handleException(final Throwable ex) {
        if (ex == null) {
            return false;
        }

        // The crashing thread may have no usable Looper, so a fresh thread prepares its own to
        // show the Toast; Looper.loop blocks that thread until the process dies.
        new Thread(() -> {
            try {
                Looper.prepare();
                Toast.makeText(mContext, R.string.exception_message, Toast.LENGTH_LONG).show();
                Looper.loop();
            } catch (Exception e) {
                LogUtil.print(e);
            }
        }).start();

        // Wrapped in catch Throwable so a failure in Crashlytics setup can't stop
        // collectDeviceInfo and sendErrorLog below.
        try {
            // Sets the user id only when getMyInfo and its id are both non-null; a null at either
            // map step leaves the Optional empty.
            Optional.ofNullable(BaseApp.getMyInfo())
                    .map(User::getId)
                    .map(String::valueOf)
                    .ifPresent(userId -> FirebaseCrashlytics.getInstance().setUserId(userId));
            // select keeps the Context only if it is a BaseApp instance, so a plain Context adds
            // no LastActivity key.
            Optional.ofNullable(mContext).select(BaseApp.class)
                    .map(BaseApp::lastActivity)
                    .map(Object::getClass)
                    .map(Class::getSimpleName)
                    .ifPresent(activityName -> FirebaseCrashlytics.getInstance().setCustomKey("LastActivity", activityName));
            FirebaseCrashlytics.getInstance().recordException(ex);
        } catch (Throwable e) {
            LogUtil.print(e);
        }
        // Must come before sendErrorLog, which reads infos when building the report.
        collectDeviceInfo();
        sendErrorLog(ex);
        return true;
    }

    /**
     * Reads every declared field of Build, private ones included via setAccessible. get(null)
     * works only for static fields; a non-static field or a null value throws and is skipped, so
     * infos holds just the readable non-null ones.
     */
    private void collectDeviceInfo(){
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);

                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    /**
     * Builds the report as the stack trace text, a blank line, then key=value lines for app
     * version, language, country, Android release and SDK, user id, last activity and each Build
     * field, then posts it.
     */
    private void sendErrorLog(Throwable ex) {
        try {
            LanguageUtil languageUtil = LanguageUtil_.getInstance_(mContext);
            String language = languageUtil.getLanguage();

            // When the language equals Locale.CHINA's, it is replaced by the R.string.language
            // resource, whose value depends on the current resource configuration.
            if (language.equals(Locale.CHINA.getLanguage())) {
                language = mContext.getString(R.string.language);
            }

            StringBuilder errorLog = new StringBuilder();

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);

            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.close();
            String result = sw.toString();

            errorLog.append(result);
            errorLog.append("\n\n");
            errorLog.append("versionCode=").append(ApplicationUtil.getAppVersionCode(mContext)).append("\n");
            errorLog.append("versionName=").append(ApplicationUtil.getAppVersionName(mContext)).append("\n");
            errorLog.append("language=").append(language).append("\n");
            errorLog.append("country=").append(languageUtil.getCountry()).append("\n");
            errorLog.append("android=").append(Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")\n");
            // Added only when both the user info and its id are present.
            Optional.ofNullable(BaseApp.getMyInfo())
                    .map(User::getId)
                    .ifPresent(id -> errorLog.append("userId=").append(id).append("\n"));
            Optional.ofNullable(mContext).select(BaseApp.class)
                    .map(BaseApp::lastActivity)
                    .ifPresent(activity -> errorLog.append("lastActivityName=").append(activity.getClass().getSimpleName()).append("\n"));
            // Entries follow HashMap iteration order, which is unspecified, so the Build lines may
            // come out in any order.
            for (Map.Entry<String, String> entry : infos.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                errorLog.append(key).append("=").append(value).append("\n");
            }

            // The file is written before the upload starts, so it exists even if the asynchronous
            // request fails.
            saveExceptionAsFile(ex);

            // Runs on the io scheduler; the response is ignored, errors go to LogUtil.e, and the
            // returned Disposable is not kept.
            ApiService_.getInstance_(mContext).getOptClient()
                    .errorLog(errorLog.toString())
                    .subscribeOn(Schedulers.io())
                    .subscribe(apiResponse -> {}, LogUtil::e);
        } catch (Exception e) {
            LogUtil.print(e);

            saveExceptionAsFile(e);
        }
    }
}
