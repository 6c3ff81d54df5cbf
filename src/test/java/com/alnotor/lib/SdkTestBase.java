/*
 * Before each test, it resets the two ad manager singletons, clears the recorded Unity messages
 * and the tt test switches, and starts the launcher activity and the activity that it opens. The
 * helpers read what was sent to Unity. adEvents turns each message into type:status and clears the
 * list, lastMsg reads the latest msg without clearing, and idle runs posted main-looper work.
 */
package com.alnotor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the app as the launcher does, with the shared ad managers as new, and reads what reaches
 * the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected Activity splash;
    protected CustomUnityActivity activity;

    @Before
    public void launch() throws Exception {
        // The managers are one shared instance for the whole process; each test starts them anew.
        reset(GdtAdMgr.instance);
        reset(ToutiaoAdMgr.instance);
        UnityPlayer.sentMessages.clear();
        TTAdNative.testAdInteractionType = 4;
        TTAdNative.testAdNoFill = false;
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is read from the manifest, not named, so the test follows whatever
        // the app declares.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        splash = Robolectric.buildActivity(first, launcher).setup().get();
        // The intent the splash started, flags included, builds the game activity as the launcher
        // flow would.
        Intent next = shadowOf(splash).getNextStartedActivity();
        activity = Robolectric.buildActivity(CustomUnityActivity.class, next).setup().get();
    }

    private static void reset(Object instance) throws Exception {
        // Copies every instance field of a newly built manager into the shared one, up to Object,
        // so AdMgr's flags such as isRewardAdShowing are reset too; static fields are skipped, so
        // the singleton reference stays.
        Object fresh = instance.getClass().getDeclaredConstructor().newInstance();
        for (Class<?> c = instance.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(instance, field.get(fresh));
                }
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The ad events that reached the game since the last call, as "type:status".
     */
    protected static List<String> adEvents() {
        List<String> events = new ArrayList<>();
        for (String[] message : UnityPlayer.sentMessages) {
            // At this point every recorded message must be ad JSON, with the payload as the third
            // element.
            JSONObject json = JSONObject.parseObject(message[2]);
            events.add(json.getIntValue("adType") + ":" + json.getIntValue("status"));
        }
        UnityPlayer.sentMessages.clear();
        // Also puts the tt interaction type back to 4, so a change made by a test reaches only the
        // ads shown before its next read.
        TTAdNative.testAdInteractionType = 4;
        return events;
    }

    protected static String ev(int type, int status) {
        return type + ":" + status;
    }

    protected static String lastMsg() {
        String[] last = UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
        return JSONObject.parseObject(last[2]).getString("msg");
    }
}
