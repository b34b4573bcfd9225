/*
 * Turns remote-control commands into Android key presses, volume changes and screen power toggles.
 * dealKeyEvent dispatches on the ControlConfig command string. Most handlers map the integer value
 * to a key code and pass it to sendKeyThread, which injects the key through Instrumentation 100 ms
 * later on a short-lived executor. The power handler first reads a persisted system property, so
 * the power key goes out only when the screen state has to change. Volume values other than three
 * special codes set the music stream level directly. The single instance is created lazily through
 * a holder class, and every field is static final.
 */
package com.ralsadex.ah.tvcontrol.api;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;
import android.view.KeyEvent;

import com.ralsadex.ah.tvcontrol.MyApplication;
import com.ralsadex.snack.os.SystemProperties;
import com.ralsadex.tvmanager.TTvFunctionManager;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class KeyEventHelper {

    private static final String TAG = "KeyEventHelper";
    static final String ACTION_POWER_STATE = "set_powerstate";
    static final String ACTION_HOMEPAGE = "set_homepage";
    static final String ACTION_BACKTRACK = "set_backtrack";
    static final String ACTION_DIRECTION = "set_direction";
    static final String ACTION_SYS_UPGRADE = "set_wififw";
    static final String ACTION_CHANNEL = "set_channel";
    static final String ACTION_VOLUME = "set_volume";

    private KeyEventHelper() {
    }

    public static final KeyEventHelper getInstance() {
        return KeyEventHelperHolder.INSTANCE;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and class initialisation
     * runs once, so concurrent first callers all receive the same instance without locking.
     */
    private static class KeyEventHelperHolder {
        private static final KeyEventHelper INSTANCE = new KeyEventHelper();
    }

    public static final int KEYCODE_VOLUME_UP = KeyEvent.KEYCODE_VOLUME_UP;

    public static final int KEYCODE_VOLUME_DOWN = KeyEvent.KEYCODE_VOLUME_DOWN;

    public static final int KEYCODE_DPAD_UP = KeyEvent.KEYCODE_DPAD_UP;

    public static final int KEYCODE_DPAD_DOWN = KeyEvent.KEYCODE_DPAD_DOWN;

    public static final int KEYCODE_DPAD_LEFT = KeyEvent.KEYCODE_DPAD_LEFT;

    public static final int KEYCODE_DPAD_RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;

    public static final int KEYCODE_DPAD_CENTER = KeyEvent.KEYCODE_DPAD_CENTER;

    public static final int KEYCODE_MENU = KeyEvent.KEYCODE_MENU;

    //屏
    public static final String PERSIST_POWER_STATUS = "persist.sys.curpowerstatus";

    public static final int KEYCODE_POWER = KeyEvent.KEYCODE_POWER;

    public static final int KEYCODE_SOURCE = KeyEvent.KEYCODE_TV_INPUT;

    public static final int KEYCODE_HOME_PAGE = KeyEvent.KEYCODE_HOME;

    public static final int KEYCODE_BACK_TRACK = KeyEvent.KEYCODE_BACK;

    public static final int KEYCODE_VOLUME_MUTE = KeyEvent.KEYCODE_VOLUME_MUTE;

    public static final int KEYCODE_CHANNEL_UP = KeyEvent.KEYCODE_CHANNEL_UP;

    public static final int KEYCODE_CHANNEL_DOWN = KeyEvent.KEYCODE_CHANNEL_DOWN;

    public static final String PACKAGE_HOME_ACTIVITY = "com.ralsadex.cyberui.MainActivity";
    private static final String PACKAGE_HOME = "com.ralsadex.cyberui";

    /**
     * The meaning of value depends on the command. Unknown commands are ignored but still log success.
     * A null command throws NullPointerException from the String switch.
     */
    public void dealKeyEvent(String command,int value){
        Log.i(TAG,"this is dealKeyEvent start:"+command);
        // The String switch compares with equals, so matching is case-sensitive: "Volume" matches
        // no case and nothing is sent.
        switch (command){
            case ControlConfig.COMMAND_SET_POWERSTATE:
                setPowerState(value);
                break;
            case ControlConfig.COMMAND_SET_HOMEPAGE:
                setHomePage();
                break;
            case ControlConfig.COMMAND_SET_BACKTRACK:
                setBackTrack();
                break;
            case ControlConfig.COMMAND_SET_DIRECTION:
                setDirection(value);
                break;
            case ControlConfig.COMMAND_SET_CHANNEL:
                setChannel(value);
                break;
            case ControlConfig.COMMAND_SET_VOLUME:
                setVolume(value);
                break;
            case ControlConfig.COMMAND_SET_SOURCE:
                setKeycodeSource();
                break;
            case ControlConfig.COMMAND_SET_MENU:
                setKeycodeMenu();
                break;
        }
        Log.i(TAG,"this is dealKeyEvent success");
    }

    private void setKeycodeMenu() {
        sendKeyThread(KEYCODE_MENU);
    }

    private void setKeycodeSource() {
        sendKeyThread(KEYCODE_SOURCE);
    }
    private void setBackTrack() {
        sendKeyThread(KEYCODE_BACK_TRACK);
    }

    private void setHomePage() {
        sendKeyThread(KEYCODE_HOME_PAGE);
    }

    //频道
    private void setChannel(int direction) {
        // Only 0 and 1 act, and any other value sends no key.
        switch (direction){
            case 0:// Channel Up
                sendKeyThread(KEYCODE_CHANNEL_UP);
                break;
            case 1:// Channel Down
                sendKeyThread(KEYCODE_CHANNEL_DOWN);
                break;
        }
    }

    //方向
    private void setDirection(int direction) {
        // Values outside 0 to 4 fall through every case and send nothing.
        switch (direction){
            case 0:// 确认
                sendKeyThread(KEYCODE_DPAD_CENTER);
                break;
            case 1:// 上
                sendKeyThread(KEYCODE_DPAD_UP);
                break;
            case 2:// 下
                sendKeyThread(KEYCODE_DPAD_DOWN);
                break;
            case 3:// 左
                sendKeyThread(KEYCODE_DPAD_LEFT);
                break;
            case 4:// 右
                sendKeyThread(KEYCODE_DPAD_RIGHT);
                break;
        }
    }

    //屏幕开关
    private void setPowerState(int status) {
        Log.i("DEBUG_TS","this is setPowerState:"+status);
        // If SystemProperties.get returned null, String.valueOf would yield the text "null", which
        // matches neither branch below.
        String powerStatus = String.valueOf(SystemProperties.get(PERSIST_POWER_STATUS));
        // The power key is sent only when the property disagrees with the request. Status 1 with
        // "false" sends it, and any other status (0, 2 or -1) with "true" sends it. Status 1 with
        // "true", or any property value other than these two, does nothing.
        if(status == 1){
            Log.i("DEBUG_TS","this is setPowerState kai:"+powerStatus);
            if(powerStatus.equals("false")){
                Log.i("DEBUG_TS","this is setPowerState kai:");
                sendKeyThread(KEYCODE_POWER);
            }
        }else {
            Log.i("DEBUG_TS","this is setPowerState guan:"+powerStatus);
            if(powerStatus.equals("true")) {
                Log.i("DEBUG_TS","this is setPowerState guan:");
                sendKeyThread(KEYCODE_POWER);
            }
        }
    }

    //音量
    private void setVolume(int value) {
        // 101, 102 and 103 are reserved for the up, down and mute keys. Every other value,
        // including negatives, is treated as an absolute level, so 30 sets the level to 30 instead
        // of stepping.
        if(value == 101){
            sendKeyThread(KEYCODE_VOLUME_UP);
        }else if(value == 102){
            sendKeyThread(KEYCODE_VOLUME_DOWN);
        }else if(value == 103){
            sendKeyThread(KEYCODE_VOLUME_MUTE);
        }else{
            setVolumeValue(value);
        }

    }

    private void setVolumeValue(int volume) {
        try {
            Context context = MyApplication.getAppContext();
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The index is in the music stream's own range, whose maximum is device-specific.
            // FLAG_SHOW_UI shows the system volume panel. Any exception, including a null
            // AudioManager, is printed and swallowed.
            am.setStreamVolume(AudioManager.STREAM_MUSIC,volume,AudioManager.FLAG_SHOW_UI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronised on the singleton, so concurrent calls cannot interleave the backlight switch
     * with the property write. State 0 turns the backlight on and records "true". Any other state
     * turns it off and sends the home key, leaving the property unchanged.
     */
    private synchronized void setPowerBackLight(int state) {
        boolean powerOn = false;
        if(state == 0){
            powerOn = true;
        }else {
            powerOn = false;
        }
        TTvFunctionManager.getInstance(MyApplication.getAppContext()).setPowerBacklight(powerOn);
        try {
            if(state == 0){
                SystemProperties.set(PERSIST_POWER_STATUS,"true");
            }else{
                setHomePage();
            }
            Log.i("DEBUG_TS","this is status:"+ SystemProperties.get(PERSIST_POWER_STATUS));
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("DEBUG_TS","this is topActName: e:"+e.toString());
        }


    }
    /**
     * Returns the class name of the top activity in the most recent task, or "" whenever it cannot
     * be read.
     */
    public String getCurRunningTopActivityName() {
        try {
            ActivityManager am = (ActivityManager) MyApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo runningTaskInfo = null;
            try {
                // getRunningTasks(1) asks for at most the single most recent task. If the call is
                // refused or the list is empty, the inner catch leaves runningTaskInfo null, and
                // an empty string is returned.
                runningTaskInfo = am.getRunningTasks(1).get(0);
            } catch (Exception e) {
                Log.d("DEBUG_TS", "have no permission to getCurRunningActivityPackageName");
            }
            if (runningTaskInfo == null) {
                return "";
            }
            Log.d("DEBUG_TS", "topActivity:" + runningTaskInfo.topActivity.getClassName());
            return runningTaskInfo.topActivity.getClassName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void startHomeAct() {
        Intent intent;
        try {
            intent = new Intent();
            ComponentName cn = new ComponentName(PACKAGE_HOME, PACKAGE_HOME_ACTIVITY);
            intent.setComponent(cn);
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
            // context, which has no task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(intent);
            Log.i("DEBUG_TS","this is startHomeAct:");
            String bootActivity = SystemProperties.get("persist.sys.bootactivity");
            if (bootActivity.equalsIgnoreCase("UI")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendKeyThread(int keyCode){
        // A new pool is created for each key, and the key is injected 100 ms later off the calling
        // thread. This matters because Instrumentation's synchronous key methods throw when called
        // on the main application thread.
        ScheduledExecutorService scheduledThreadPool = new ScheduledThreadPoolExecutor(2);//两个线程的定时线程池
        scheduledThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                sendKey(keyCode);
            }
        },100,TimeUnit.MILLISECONDS);
        // the already scheduled key still runs after shutdown
        scheduledThreadPool.shutdown();


    }
    public boolean sendKey(int keyCode) {
        try {
            Instrumentation inst = new Instrumentation();
            // Injects a key-down and key-up pair and waits for them to be handled. If injection
            // throws, for example a SecurityException when the process may not inject into another
            // app's window, the trace is printed and false is returned. sendKeyThread discards
            // this result.
            inst.sendKeyDownUpSync( keyCode );
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
