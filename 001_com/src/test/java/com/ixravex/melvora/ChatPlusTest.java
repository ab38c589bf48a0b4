package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.ixravex.melvora.activity.ChatMemberSelectActivity_;
import com.ixravex.melvora.activity.ChatPlusActivity;
import com.ixravex.melvora.activity.ChatPlusListActivity;
import com.ixravex.melvora.activity.viewmodel.ChatPlusListViewModel;
import com.ixravex.melvora.activity.viewmodel.ChatPlusViewModel;
import com.ixravex.melvora.model.chat.ChatMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.obnovex.ObnoVex;
import io.obnovex.entity.channel.TPChannel;

/**
 * Open chat (ObnoVex channels) against the stand-in ObnoVex server and the MQTT broker on
 * localhost:18830: the channel list, joining a channel as a chosen character, and a message that
 * comes back to the list screen as an MQTT channel event.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPlusTest {

    @Test
    public void listJoinAndSendComesBackOverMqtt() throws Exception {
        System.setProperty("obnovex.url", "http://localhost:" + TestEnv.server() + "/obnovex/v1");
        Application app = RuntimeEnvironment.getApplication();
        startFirebase(app);
        // Nothing in the app signs in to ObnoVex, so the test does what its host would first.
        ObnoVex.init(app, "melvora");
        ObnoVex.loginWithAnonymous("fan" + System.nanoTime(), "Fan", null, null, null);
        waitFor(() -> ObnoVex.getCurrentUser() != null);

        ChatPlusListActivity list = Robolectric.buildActivity(ChatPlusListActivity.class,
                new Intent(app, ChatPlusListActivity.class)).setup().get();
        RecyclerView channels = list.findViewById(R.id.channel_recyclerview);
        waitFor(() -> row(channels, "Idol talk lounge") != null);

        row(channels, "Idol talk lounge").performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatMemberSelectActivity_.class.getName(), pick.getComponent().getClassName());
        // What the character picker hands back for the chosen character.
        ChatMember member = new ChatMember();
        member.setMemberId("m1");
        member.setNick("Star");
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("member", Parcels.wrap(member)));
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatPlusActivity.class.getName(), open.getComponent().getClassName());
        ChatPlusActivity chat = Robolectric.buildActivity(ChatPlusActivity.class, open).setup().get();
        assertEquals("Idol talk lounge", ((TextView) chat.findViewById(R.id.top_textview)).getText().toString());

        // As a user would, types once the join's notice shows, has come back over MQTT (the list
        // screen below hears of a message only through the ObnoVex MQTT channel event) and the
        // reload that this event starts on the chat screen has ended: the chat screen drops a
        // reload asked for while one is running.
        RecyclerView messages = chat.findViewById(R.id.chatList);
        ChatPlusListViewModel listModel = new ViewModelProvider(list).get(ChatPlusListViewModel.class);
        Field requesting = ChatPlusViewModel.class.getDeclaredField("_isRequesting");
        requesting.setAccessible(true);
        ChatPlusViewModel chatModel = new ViewModelProvider(chat).get(ChatPlusViewModel.class);
        waitFor(() -> row(messages, chat.getString(R.string.chat_act_enter, "Star")) != null && lastMessage(listModel, "(Member added)"));
        waitFor(() -> !(boolean) get(requesting, chatModel));
        ((EditText) chat.findViewById(R.id.messageEdit)).setText("Hello lounge");
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> row(messages, "Hello lounge") != null);
        waitFor(() -> lastMessage(listModel, "Hello lounge"));
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean lastMessage(ChatPlusListViewModel listModel, String text) {
        for (TPChannel channel : listModel.getLiveData().getValue()) {
            if (channel.getLastMessage() != null && text.equals(channel.getLastMessage().getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The screens log to Crashlytics as they go. On a device FirebaseInitProvider starts Firebase
     * with the components the AAR manifests list; neither is merged here, so this does the same.
     */
    private static void startFirebase(Application app) {
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = app.getPackageName();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.metaData = new Bundle();
        for (String registrar : new String[]{"crashlytics.CrashlyticsRegistrar", "sessions.FirebaseSessionsRegistrar",
                "installations.FirebaseInstallationsRegistrar", "datatransport.TransportRegistrar", "ktx.FirebaseCommonKtxRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:com.google.firebase." + registrar,
                    "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("AIza" + "0".repeat(35)).setProjectId("melvora-local").build());
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }
}
