/*
 * Runs the push and background-check paths of an onboarded install, with an MQTT broker found
 * through the mqttHost and mqttPort preferences. The first test publishes talk pushes with a Paho
 * client until a notification shows, follows its tap through the deep link to TalkActivity_, then
 * runs MqttRestartJob and sends a GCM broadcast. The second sends the boot broadcast, runs the
 * scheduled CheckJob and handles the CheckService_ intents directly, to see the locker services
 * start, custom messages marked sent and the idol sent. runJob executes a JobRequest through the
 * job library's common runner; waitFor comes from HomeTest.
 */
package com.ixravex.melvora;

import static com.ixravex.melvora.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.ixravex.melvora.activity.TalkActivity_;
import com.ixravex.melvora.activity.TalkConfigActivity_;
import com.ixravex.melvora.internal.job.CheckJob;
import com.ixravex.melvora.internal.job.MqttRestartJob;
import com.ixravex.melvora.model.message.CustomMessage;
import com.ixravex.melvora.receiver.BootReceiver_;
import com.ixravex.melvora.receiver.GcmBroadcastReceiver;
import com.ixravex.melvora.service.CheckService_;
import com.ixravex.melvora.service.GcmIntentService;
import com.ixravex.melvora.service.LockerCampaignService_;
import com.ixravex.melvora.service.LockerMessageService_;
import com.ixravex.melvora.service.MqttService_;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

import java.util.HashSet;
import java.util.Set;

/** Push over the MQTT broker (and the GCM path), and the background checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes the notification icon into a reused bitmap
public class PushTest {

    @Test
    public void mqttPushShowsItsNotificationAndItsTapOpensTheUrl() throws Exception {
        TestEnv.onboarded();
        Application app = RuntimeEnvironment.getApplication();
        String broker = "tcp://" + TestEnv.prefs().getString("mqttHost") + ":" + TestEnv.prefs().getString("mqttPort");
        // The service is created and started before publishing; its subscription comes up later,
        // which is why the loop below publishes again.
        Robolectric.buildService(MqttService_.class).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A separate Paho client with in-memory persistence publishes to /user/ followed by the
        // stored clientId.
        MqttClient publisher = new MqttClient(broker, "home-test-publisher", new MemoryPersistence());
        publisher.connect();
        String topic = "/user/" + TestEnv.prefs().getString("clientId");
        // A talk push from the user's member, whose room the main talk room is.
        String member = TestEnv.prefs().getString("memberId");
        // Published until the app's subscription has come up and the notification is shown (beside the service's own).
        Notification notification = null;
        // At most 50 attempts 200 ms apart, about 10 seconds; each payload gets a new push_key
        // from System.nanoTime() and is sent at QoS 0 without retain, so only a live subscription
        // receives it.
        for (int i = 0; i < 50 && notification == null; i++) {
            String json = "{\"push_key\":\"home-" + System.nanoTime() + "\",\"title\":\"Hello\",\"message\":\"A new photo\","
                    + "\"url\":\"melvora://talk\",\"lang\":\"\",\"country\":\"\",\"isForced\":true,\"type\":0,"
                    + "\"idol\":\"" + TestEnv.prefs().getString("idolId") + "\",\"talk\":[{\"member_id\":\"" + member + "\",\"msg\":\"A new photo\"}]}";
            publisher.publish(topic, json.getBytes("UTF-8"), 0, false);
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
            // Matching on content text picks this push's notification out of all those posted.
            notification = shadowOf(manager).getAllNotifications().stream()
                    .filter(n -> "A new photo".equals(String.valueOf(shadowOf(n).getContentText()))).findFirst().orElse(null);
        }
        assertNotNull(notification);
        // A push whose icon cannot be loaded (nothing answers on port 1) is still shown, without its large icon.
        String noIcon = "{\"push_key\":\"icon-" + System.nanoTime() + "\",\"title\":\"Hello\",\"message\":\"No icon here\","
                + "\"url\":\"melvora://talk\",\"lang\":\"\",\"country\":\"\",\"isForced\":true,\"type\":1,"
                + "\"icon_url\":\"http://localhost:1/x.png\"}";
        publisher.publish(topic, noIcon.getBytes("UTF-8"), 0, false);
        waitFor(() -> shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "No icon here".equals(String.valueOf(shadowOf(n).getContentText()))));
        publisher.disconnect();

        // Sending the first notification's content intent must start an ACTION_VIEW activity for
        // the push's url.
        notification.contentIntent.send();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("melvora://talk", opened.getDataString());
        // The system hands the link to the screen whose manifest filter takes it, which opens the member's talk room.
        assertEquals(TalkConfigActivity_.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // Setting up TalkConfigActivity_ with the view intent starts further activities; the loop
        // drains them all and keeps the last TalkActivity_ among them.
        Robolectric.buildActivity(TalkConfigActivity_.class, opened).setup();
        Intent room = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            room = TalkActivity_.class.getName().equals(i.getComponent().getClassName()) ? i : room;
        }
        // The room opened belongs to the member named in the push's talk entry.
        assertEquals(member, room.getStringExtra(TalkActivity_.MEMBER_ID_EXTRA));

        // The service keeps itself alive through MqttRestartJob, which starts it again.
        JobRequest restart = JobManager.instance().getAllJobRequestsForTag(MqttRestartJob.TAG).iterator().next();
        shadowOf(app).clearStartedServices();
        runJob(restart);
        assertEquals(MqttService_.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A GCM message reaches GcmIntentService through its receiver.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, GcmBroadcastReceiver.class));
        ShadowLooper.idleMainLooper();
        assertEquals(GcmIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** Runs a scheduled job the way the job library's platform service does. */
    private static void runJob(JobRequest request) {
        // A set-up PlatformJobService serves as the runner's context, and the JobCat names its
        // log.
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class), new JobCat("PushTest"), request.getJobId());
        // The request is marked as starting before it is executed, with no transient extras
        // (null).
        common.markStarting(request);
        common.executeJobRequest(request, null);
    }

    @Test
    public void checkServiceRefreshesUploadsAndSendsTheIdol() throws Exception {
        TestEnv.onboarded();
        Application app = RuntimeEnvironment.getApplication();
        Realm realm = Realm.getDefaultInstance();
        // A CustomMessage with a unique id is stored so the check has a custom message to handle.
        realm.executeTransaction(r -> {
            CustomMessage message = new CustomMessage();
            message.setId(System.nanoTime());
            message.setMessage("Good morning");
            r.insertOrUpdate(message);
        });
        // All three times start at 0; for customMessageSendTime this lets the later wait for a
        // value above 0 show that the check stored a send time.
        TestEnv.prefs().setLong("messageUpdatedTime", 0);
        TestEnv.prefs().setLong("campaignUpdatedTime", 0);
        TestEnv.prefs().setLong("customMessageSendTime", 0);

        // BootReceiver schedules CheckJob and starts the push service; the job runs the check.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootReceiver_.class));
        ShadowLooper.idleMainLooper();
        Set<String> started = new HashSet<>();
        // The boot broadcast may start several services; they are drained into a set so their
        // order does not matter.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(MqttService_.class.getName()));
        // The CheckJob request is run, and it must start CheckService_ with ACTION_CHECK.
        JobRequest check = JobManager.instance().getAllJobRequestsForTag(CheckJob.TAG).iterator().next();
        runJob(check);
        Intent checkIntent = shadowOf(app).getNextStartedService();
        assertEquals(CheckService_.ACTION_CHECK, checkIntent.getAction());

        // onHandleIntent is called directly on this thread instead of through startCommand.
        Robolectric.buildIntentService(CheckService_.class, checkIntent).create().get().onHandleIntent(checkIntent);
        started.clear();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(LockerMessageService_.class.getName()));
        assertTrue(started.contains(LockerCampaignService_.class.getName()));
        waitFor(() -> TestEnv.prefs().getLong("customMessageSendTime") > 0);
        // Once the send time is set, no stored CustomMessage may still have sendServer false.
        assertEquals(0, realm.where(CustomMessage.class).equalTo("sendServer", false).count());
        realm.close();

        // Reset first, so setIdolComplete turning true can only come from this setIdol run.
        TestEnv.prefs().setBoolean("setIdolComplete", false);
        Intent setIdol = CheckService_.intent(app).setIdol().get();
        Robolectric.buildIntentService(CheckService_.class, setIdol).create().get().onHandleIntent(setIdol);
        waitFor(() -> TestEnv.prefs().getBoolean("setIdolComplete"));
    }
}
