// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TFactoryApi (device stand-in).
package standin.device;

import android.util.Log;

import com.ralsadex.tosapi.atv.TFactoryApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the factory natives. What the factory wrote (versions, names, MAC, serial) and what
 * is on the USB stick come from factory.properties; updates and the MAC upgrade rewrite them
 * ("written."). Factory attributes (ids 0 to 91), curves, hotel info and the factory switches are
 * kept under "factory." (what a clone copies), the stick under "usb.": a user-settings reset keeps
 * all three. Shell
 * commands are logged, not run (tag "Shell"); data sent to the open serial port is logged (tag "Uart").
 * Factory-command confirmations are logged (tag "Factory"). The running time counts from the first ask
 * of the run ("on_since", kept through a user reset).
 */
@Implements(value = TFactoryApi.class, isInAndroidSdk = false)
public class ShadowTFactoryApi {
    /** The version each EnTCLUSBUpdate ordinal writes. */
    private static final String[] UPDATE_PARTS = {"build", "boot", "frc"};
    private static final int LAST_ATTRIBUTE = 91;
    private static Properties sFactory;

    private static synchronized Properties factory() {
        if (sFactory == null) {
            sFactory = new Properties();
            try (InputStream in = ShadowTFactoryApi.class.getResourceAsStream("/standin/device/factory.properties")) {
                sFactory.load(in);
            } catch (Exception e) {
                throw new IllegalStateException("factory.properties", e);
            }
        }
        return sFactory;
    }

    /** What the factory wrote, as changed since. */
    private static String written(String key) {
        Object v = Device.config().get("written." + key);
        return v != null ? (String) v : factory().getProperty(key);
    }

    /** What is on the USB stick, or null. */
    private static Object usb(String key) {
        Object v = Device.config().get("usb." + key);
        return v != null ? v : factory().getProperty("usb." + key);
    }

    @Implementation
    protected String doGetBootCodeVersion_native() {
        return written("boot");
    }

    @Implementation
    protected String doGetStbcCodeVersion_native() {
        return written("stbc");
    }

    @Implementation
    protected String doGetFrcCodeVersion_native() {
        return written("frc");
    }

    @Implementation
    protected String doGetBuildCodeVersion_native() {
        return written("build");
    }

    @Implementation
    protected String doGetTconVersion_native() {
        return written("tcon");
    }

    @Implementation
    protected String doGetProjectName_native() {
        return written("project");
    }

    @Implementation
    protected String doGetPanelName_native() {
        return written("panel");
    }

    @Implementation
    protected String doGetMacAddress_native() {
        return written("mac");
    }

    @Implementation
    protected String doGetSnCode_native() {
        return written("sn");
    }

    @Implementation
    protected String doGetDeviceID_native() {
        return written("device_id");
    }

    @Implementation
    protected String doGetUserID_native() {
        return written("user_id");
    }

    @Implementation
    protected int doGetGammaOffset_native() {
        return Integer.parseInt(written("gamma_offset"));
    }

    @Implementation
    protected int doGetAttribute_native(int attribute) {
        return Device.getInt("factory.attr_" + attribute);
    }

    @Implementation
    protected boolean doSetAttribute_native(int attribute, int value) {
        if (attribute < 0 || attribute > LAST_ATTRIBUTE) {
            return false;
        }
        Device.put("factory.attr_" + attribute, value);
        return true;
    }

    @Implementation
    protected void doSetCurve_native(int curve, int point, int value) {
        Device.put("factory.curve_" + curve + "_" + point, value);
    }

    @Implementation
    protected int doGetCurve_native(int curve, int point) {
        return Device.getInt("factory.curve_" + curve + "_" + point);
    }

    @Implementation
    protected boolean setHotelInfo_native(int type, String info) {
        Device.put("factory.hotel_" + type, info);
        return true;
    }

    @Implementation
    protected String getHotelInfo_native(int type) {
        return (String) Device.config().get("factory.hotel_" + type);
    }

    /** The panel shows the pattern in one colour. */
    @Implementation
    protected boolean doSetPatternRGB_native(int r, int g, int b) {
        Device.put("pattern", new int[] {r, g, b});
        return true;
    }

    /** The colour of the shown pattern (black without one). */
    @Implementation
    protected int[] doGetPanelPixel_native(int x, int y, int mode) {
        int[] rgb = (int[]) Device.config().get("pattern");
        return rgb == null ? new int[3] : rgb.clone();
    }

    private static boolean set(String name, boolean on) {
        Device.put("factory." + name, on);
        return true;
    }

    @Implementation
    protected boolean doSetWatchDog_native(boolean on) {
        return set("watchdog", on);
    }

    @Implementation
    protected boolean doGetWatchDog_native() {
        return Device.getBool("factory.watchdog");
    }

    @Implementation
    protected boolean doSetBGM_native(boolean on) {
        return set("bgm", on);
    }

    @Implementation
    protected boolean doGetBGM_native() {
        return Device.getBool("factory.bgm");
    }

    @Implementation
    protected boolean doSetHbbTVMode_native(boolean on) {
        return set("hbbtv", on);
    }

    @Implementation
    protected boolean doGetHbbTVMode_native() {
        return Device.getBool("factory.hbbtv");
    }

    @Implementation
    protected boolean doSetNMR_native(boolean on) {
        return set("nmr", on);
    }

    @Implementation
    protected boolean doGetNMR_native() {
        return Device.getBool("factory.nmr");
    }

    @Implementation
    protected boolean doSetGetUserIDStatus_native(boolean on) {
        return set("user_id_status", on);
    }

    @Implementation
    protected boolean doGetGetUserIDStatus_native() {
        return Device.getBool("factory.user_id_status");
    }

    /** Writes the factory settings (attributes, curves, hotel info, switches) to the stick, one image per mode. */
    @Implementation
    protected boolean doCloneTV2USB_native(int type) {
        Map<String, Object> image = new HashMap<String, Object>();
        for (Map.Entry<String, Object> e : Device.config().entrySet()) {
            if (e.getKey().startsWith("factory.")) {
                image.put(e.getKey(), e.getValue());
            }
        }
        Device.put("usb.clone_" + type, image);
        return true;
    }

    /** Replaces the factory settings with the stick's image of that mode; false without one. */
    @Implementation
    @SuppressWarnings("unchecked")
    protected boolean doCloneUSB2TV_native(int type) {
        Map<String, Object> image = (Map<String, Object>) usb("clone_" + type);
        if (image == null) {
            return false;
        }
        Device.config().keySet().removeIf(k -> k.startsWith("factory."));
        Device.config().putAll(image);
        return true;
    }

    /** Writes the stick's image for that part; false when the stick has none. */
    @Implementation
    protected boolean doUSBUpdate_native(int type) {
        Object image = type < UPDATE_PARTS.length ? usb("update." + type) : null;
        if (image == null) {
            return false;
        }
        Device.put("written." + UPDATE_PARTS[type], image);
        return true;
    }

    @Implementation
    protected boolean doMacAddrUpgrade_native() {
        Object mac = usb("mac");
        if (mac == null) {
            return false;
        }
        Device.put("written.mac", mac);
        return true;
    }

    @Implementation
    protected void doOpenSerialPort_native() {
        Device.put("uart_open", true);
    }

    @Implementation
    protected void doCloseSerialPort_native() {
        Device.put("uart_open", false);
    }

    @Implementation
    protected boolean doGetUartStatus_native() {
        return Device.getBool("uart_open");
    }

    @Implementation
    protected void doOutSerialData_native(byte[] data) {
        if (Device.getBool("uart_open")) {
            Log.i("Uart", new String(data, StandardCharsets.UTF_8));
        }
    }

    @Implementation
    protected void doShellExecute_native(String command) {
        Log.i("Shell", command);
    }

    @Implementation
    protected boolean doCleanChannelList_native() {
        Device.channels().clear();
        Device.changed();
        return true;
    }

    /** Drops every user setting; what the factory wrote and set, and the stick, stay. */
    @Implementation
    protected boolean doResetUserSettings_native() {
        Device.config().keySet().removeIf(k -> !k.startsWith("factory.") && !k.startsWith("written.") && !k.startsWith("usb.")
                && !k.equals("on_since"));
        return true;
    }

    @Implementation
    protected String doGetSitasCodeVersion_native() {
        return written("sitas");
    }

    @Implementation
    protected String doGetLocalDimmingVersion_native() {
        return written("local_dimming");
    }

    @Implementation
    protected int[] doGetProjectIDArray_native() {
        return Arrays.stream(written("project_ids").split(",")).mapToInt(Device::parseNumber).toArray();
    }

    /** Hours:minutes:seconds the set has run. */
    @Implementation
    protected String doGetRunningTimeString_native() {
        Device.config().putIfAbsent("on_since", System.currentTimeMillis());
        long s = (System.currentTimeMillis() - (Long) Device.config().get("on_since")) / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    @Implementation
    protected boolean doSetDVBT2Mode_native(int mode) {
        Device.put("factory.dvbt2_mode", mode);
        return true;
    }

    @Implementation
    protected int doGetDVBT2Mode_native() {
        return Device.getInt("factory.dvbt2_mode");
    }

    @Implementation
    protected boolean doSetSupportChildMode_native(boolean on) {
        return set("child_mode", on);
    }

    @Implementation
    protected boolean doGetSupportChildMode_native() {
        return Device.getBool("factory.child_mode");
    }

    /** Switches the set's DVB operator (its name in factory.properties) on or off. */
    @Implementation
    protected void doSetOperator_native(boolean on) {
        set("operator", on);
    }

    /** The operator's name, "" while off. */
    @Implementation
    protected String doGetOperatorName_native() {
        return Device.getBool("factory.operator") ? written("operator") : "";
    }

    @Implementation
    protected boolean doSetAutoADCColor_native() {
        return true;
    }

    @Implementation
    protected boolean doSetBluetooth3dSyncStatus_native(int status) {
        Device.put("bt3d_sync", status);
        return true;
    }

    @Implementation
    protected boolean doSetBluetooth3dWorkStatus_native(int status) {
        Device.put("bt3d_work", status);
        return true;
    }

    @Implementation
    protected boolean doOpenHbbtvPortal_native(String url) {
        Device.put("hbbtv_portal", url);
        return true;
    }

    /** Records the stream into the file (made empty here) until stopped; false while one records. */
    @Implementation
    protected boolean doStartRecordTS_native(String path) {
        if (path == null || Device.config().get("ts_record") != null) {
            return false;
        }
        try {
            new FileOutputStream(path).close();
        } catch (IOException e) {
            return false;
        }
        Device.put("ts_record", path);
        return true;
    }

    @Implementation
    protected boolean doStopRecordTS_native() {
        return Device.config().remove("ts_record") != null;
    }

    /** Presets an analogue channel of that name and frequency on the tuner; @return 0, done */
    @Implementation
    protected int doPalPreSetChannel_native(int tunerMode, String name, int frequency, int symbolRate, int modulation) {
        Device.install(tunerMode, 0, frequency, name);
        Device.changed();
        return 0;
    }

    @Implementation
    protected void facCmdsConfirm_native(int cmd, int arg1, int arg2) {
        Log.i("Factory", "confirm " + cmd + " " + arg1 + " " + arg2);
    }
}
