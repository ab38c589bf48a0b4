package com.ixravex.melvora.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.LockerActivity_;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.internal.job.LockerRestartJob;
import com.ixravex.melvora.internal.job.SeonTalkJob;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil;

public class LockerService
    extends Service
{

    PrefUtil prefUtil;
    TelephonyManager telephonyManager;
    private boolean isPhoneIdle = true;

    void afterInject() {
        try {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PhoneStateListener phoneListener = new PhoneStateListener()
    {


        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case (TelephonyManager.CALL_STATE_IDLE) : {
                    isPhoneIdle = true;
                    break;
                }
                case (TelephonyManager.CALL_STATE_OFFHOOK) : {
                    isPhoneIdle = false;
                    break;
                }
                case (TelephonyManager.CALL_STATE_RINGING) : {
                    isPhoneIdle = false;
                    break;
                }
            }
        }

    }
    ;

    void screenOff() {
        if (!prefUtil.getBoolean("lockScreenOn")) {
            stopSelf();
            return ;
        }
        if (isPhoneIdle) {
            try {
                if (prefUtil.getBoolean("lockScreenOn") && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    if (!Settings.canDrawOverlays(this)) {
                        Toast.makeText(this, R.string.request_permission_alert_window, Toast.LENGTH_LONG).show();
                    }
                }

                LockerActivity_
                    .intent(this)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start();
            } catch (Exception e3) {
                LogUtil.e(e3);
                //실패하면 액션 이름으로 StartActivity 재시도
                try {
                    Intent intent = new Intent("com.ixravex.melvora.LockerActivity3_");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent);
                } catch (Exception e2) {
                    //exception 처리도 에러가 나면 PendingIntent 로
                    LogUtil.e(e2);
                    PendingIntent lockerIntent = PendingIntent.getActivity(LockerService.this, 999, LockerActivity_.intent(LockerService.this).get(), 0);
                    try {
                        lockerIntent.send();
                    } catch (PendingIntent.CanceledException e1) {
                        LogUtil.e(e1);
                    }
                }
            }
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (!prefUtil.getBoolean("lockScreenOn")) {
            stopSelf();
        }
        int icon = R.mipmap.icon_noti_melvora;
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 123,
            MainActivity_.intent(this).get(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "MelvoraService")
            .setSmallIcon(icon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.screen_service_noti_content))
            .setContentIntent(pendingIntent)
            .setTicker(getString(R.string.screen_service_noti_content));
        Notification notification = builder.build();
        startForeground(617, notification);

        LockerRestartJob.checkAndStart();
        if (prefUtil.getBoolean("seontalkOn") && prefUtil.getBoolean("completeTalkDescription")) {
            SeonTalkJob.checkAndStart(getApplicationContext());
        }

        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        LockerRestartJob.cancelAll();
    }

    public IBinder onBind(Intent intent) {
        return null;
    }
}
