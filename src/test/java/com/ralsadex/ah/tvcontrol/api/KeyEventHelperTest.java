/*
 * Drives KeyEventHelper commands and checks injected keys, the stream volume, the home activity
 * intent and the top-activity name.
 */
package com.ralsadex.ah.tvcontrol.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ShadowKeyInjection;

@RunWith(RobolectricTestRunner.class)
public class KeyEventHelperTest {
    /**
     * The singleton is shared by every test, while ShadowKeyInjection.keys is static and is
     * cleared before each test.
     */
    private final KeyEventHelper helper = KeyEventHelper.getInstance();

    @Before
    public void forgetEarlierKeys() {
        ShadowKeyInjection.keys.clear();
    }

    /** Waits for the keys that sendKeyThread injects after 100 ms, then a little longer for extra ones. */
    static List<Integer> injectedKeys(int expected) throws InterruptedException {
        // Polls every 20 ms, up to 100 times, until enough keys arrive, then waits 300 ms more so
        // extra keys also show up and fail the equality check.
        for (int i = 0; i < 100 && ShadowKeyInjection.keys.size() < expected; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        List<Integer> keys = new ArrayList<>(ShadowKeyInjection.keys);
        // Sorted because keys injected from threads may arrive in any order, so the expected lists
        // must be written in ascending order.
        Collections.sort(keys);
        return keys;
    }

    @Test
    public void volumeKeysArePressedAndOtherValuesSetTheLevel() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // A value such as 7 sets the music stream level directly, while 101, 102 and 103 each
        // inject one key: volume up, volume down and mute.
        helper.dealKeyEvent(ControlConfig.COMMAND_SET_VOLUME, 7);
        helper.dealKeyEvent(ControlConfig.COMMAND_SET_VOLUME, 101);
        helper.dealKeyEvent(ControlConfig.COMMAND_SET_VOLUME, 102);
        helper.dealKeyEvent(ControlConfig.COMMAND_SET_VOLUME, 103);
        assertEquals(List.of(KeyEventHelper.KEYCODE_VOLUME_UP, KeyEventHelper.KEYCODE_VOLUME_DOWN, KeyEventHelper.KEYCODE_VOLUME_MUTE), injectedKeys(3));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void powerKeyOnlyWhenTheStateMustChangeAndUnknownCommandsAreIgnored() throws Exception {
        // With the persisted status true, setting 1 injects nothing and 0 presses power; with it
        // false, 0 injects nothing and 1 presses power, giving two power keys in all.
        SystemProperties.set(KeyEventHelper.PERSIST_POWER_STATUS, "true");
        helper.dealKeyEvent(ControlConfig.COMMAND_SET_POWERSTATE, 1);
        helper.dealKeyEvent(ControlConfig.COMMAND_SET_POWERSTATE, 0);
        SystemProperties.set(KeyEventHelper.PERSIST_POWER_STATUS, "false");
        helper.dealKeyEvent(ControlConfig.COMMAND_SET_POWERSTATE, 0);
        helper.dealKeyEvent(ControlConfig.COMMAND_SET_POWERSTATE, 1);
        // Neither the unknown command nor the direction command with value 5 injects a key, so the
        // two power keys are all that may appear.
        helper.dealKeyEvent("reboot", 1);
        helper.dealKeyEvent(ControlConfig.COMMAND_SET_DIRECTION, 5);
        assertEquals(List.of(KeyEventHelper.KEYCODE_POWER, KeyEventHelper.KEYCODE_POWER), injectedKeys(2));
    }

    @Test
    public void homeActivityAndTopActivityName() {
        helper.startHomeAct();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.ralsadex.cyberui", KeyEventHelper.PACKAGE_HOME_ACTIVITY), home.getComponent());
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());

        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // With no running tasks the name is an empty string; once a task is set, its top
        // activity's class name is returned.
        assertEquals("", helper.getCurRunningTopActivityName());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.tv", "com.example.tv.Player");
        shadowOf(am).setTasks(List.of(task));
        assertEquals("com.example.tv.Player", helper.getCurRunningTopActivityName());
    }
}
