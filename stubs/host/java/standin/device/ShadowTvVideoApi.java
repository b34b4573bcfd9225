// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvVideoApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.vo.PanelProperty;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the picture natives of TvVideoApi: picture settings by config name, freeze,
 * display window, input source and its client sessions, and a 1920x1080 panel of 4x8 blocks.
 */
@Implements(value = TvVideoApi.class, isInAndroidSdk = false)
public class ShadowTvVideoApi {
    private static final int PANEL_ROWS = 4;
    private static final int PANEL_COLS = 8;

    @Implementation
    protected int setVideoCfgInt_native(String name, int value) {
        return Device.put("video." + name, value);
    }

    @Implementation
    protected int setVideoCfgBoolean_native(String name, boolean value) {
        return Device.put("video." + name, value);
    }

    @Implementation
    protected int getVideoCfgInt_native(String name) {
        return Device.getInt("video." + name);
    }

    @Implementation
    protected boolean getVideoCfgBoolean_native(String name) {
        return Device.getBool("video." + name);
    }

    /** Both resets return the picture settings to their defaults. */
    @Implementation
    protected int pictureReset_native() {
        Device.config().keySet().removeIf(k -> k.startsWith("video."));
        return 0;
    }

    @Implementation
    protected int pictureResetEx_native(int type) {
        return pictureReset_native();
    }

    @Implementation
    protected int freeze_native(int window, boolean enable) {
        return Device.put("freeze_" + window, enable);
    }

    /** @return 1 frozen, 0 not */
    @Implementation
    protected int getFreezeState_native() {
        return Device.getInt("freeze_0");
    }

    @Implementation
    protected int setDisplayWindow_native(int window, int x, int y, int w, int h) {
        return Device.put("window_" + window, new int[] {x, y, w, h});
    }

    @Implementation
    protected boolean setPictureVideoMute_native(int level, boolean mute) {
        Device.put("video_mute_" + level, mute);
        return true;
    }

    @Implementation
    protected int sendMsgToDBC_native(int status) {
        return Device.put("dbc", status);
    }

    @Implementation
    protected boolean setPqSpecialEffect_native(int effect, int value, int xvycc) {
        Device.put("pq_effect_" + effect, value);
        return true;
    }

    @Implementation
    protected int getPqSpecialEffect_native(int effect) {
        return Device.getInt("pq_effect_" + effect);
    }

    @Implementation
    protected boolean setColorGammaParam_native(int color, int value, int arg) {
        Device.put("gamma_" + color, value);
        return true;
    }

    @Implementation
    protected int getColorGammaParam_native(int color) {
        return Device.getInt("gamma_" + color);
    }

    @Implementation
    protected boolean setColorSpaceParam_native(int color, int value, int arg) {
        Device.put("color_space_" + color, value);
        return true;
    }

    @Implementation
    protected int getColorSpaceParam_native(int color) {
        return Device.getInt("color_space_" + color);
    }

    /** Radio programmes show the radio screen saver (1), scrambled ones the scrambled one (3). */
    @Implementation
    protected int getDtvScreenSaverMode_native() {
        DvbChannelInfo c = Device.channel(Device.playing());
        return c == null ? 0 : c.serviceType == 2 ? 1 : c.is_scramble ? 3 : 0;
    }

    /* input source */

    @Implementation
    protected int setInputSource_native(int source, int storageType, boolean save) {
        boolean changed = Device.getInt("source") != source;
        Device.put("source", source);
        if (save) {
            Device.put("saved_source", source);
        }
        if (changed) {
            Device.fire(Device.EVENT_SOURCE_CHANGED, source, 0, 0, 0);
        }
        return 0;
    }

    @Implementation
    protected int getCurrentInputSource_native() {
        return Device.getInt("source");
    }

    @Implementation
    protected int getCurrentChangeFinishSource_native() {
        return Device.getInt("source");
    }

    @Implementation
    protected int getLastestSavedSource_native() {
        return Device.getInt("saved_source");
    }

    @Implementation
    protected int setBootInput_native(int source) {
        return Device.put("boot_source", source);
    }

    /** @return a new client session id */
    @Implementation
    protected int native_requestInputSourceClient() {
        int id = Device.getInt("next_session") + 1;
        Device.put("next_session", id);
        Device.put("session_" + id, true);
        return id;
    }

    /** @return 1310727 for a session that is not (or no longer) open */
    @Implementation
    protected int native_setInputSourceWithSession(int session, int source, boolean async) {
        if (!Device.getBool("session_" + session)) {
            return 1310727;
        }
        return setInputSource_native(source, 0, false);
    }

    @Implementation
    protected int native_releaseInputSourceClient(int session) {
        Device.config().remove("session_" + session);
        return 0;
    }

    /* panel */

    @Implementation
    protected int getPanelWidthHeight_native(PanelProperty panel) {
        panel.width = 1920;
        panel.height = 1080;
        return 0;
    }

    @Implementation
    protected String getPanelResolution_native() {
        return "1920x1080";
    }

    @Implementation
    protected int getPanelFreq_native() {
        return 60;
    }

    /** {rows, cols, then the picture level of each block} */
    @Implementation
    protected int[] getPanelBlockNumAplArray_native() {
        int[] a = new int[2 + PANEL_ROWS * PANEL_COLS];
        a[0] = PANEL_ROWS;
        a[1] = PANEL_COLS;
        for (int k = 2; k < a.length; k++) {
            a[k] = Device.getInt("video.grp_video_backlight");
        }
        return a;
    }

    @Implementation
    protected int[] getPanelLocalDimmingRegion_native() {
        return new int[] {PANEL_ROWS, PANEL_COLS};
    }
}
