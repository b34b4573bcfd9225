// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvFunctionApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tvmanager.vo.ClockTimeInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Stand-in for the system-function natives: settings by config name, special modes, network
 * wake-up and suspend state, OSD attributes, the user logo and the network state are kept;
 * power-off records its type. A front clock is mounted, and a USB stick is in the port (the one
 * of factory.properties).
 */
@Implements(value = TvFunctionApi.class, isInAndroidSdk = false)
public class ShadowTvFunctionApi {
    private static final int POWER_OFF_SUSPEND = 1;

    @Implementation
    protected int getFunctionCfg_native(String name) {
        return Device.getInt("function." + name);
    }

    @Implementation
    protected int setFunctionCfg_native(String name, int value) {
        return Device.put("function." + name, value);
    }

    @Implementation
    protected int powerOff_native(int type) {
        return Device.put("power_off", type);
    }

    @Implementation
    protected int cancelPowerOff_native() {
        return Device.config().remove("power_off") == null ? -1 : 0;
    }

    @Implementation
    protected int resetDefault_native() {
        Device.config().keySet().removeIf(k -> k.startsWith("function."));
        return 0;
    }

    @Implementation
    protected void setClockTime_native(ClockTimeInfo info) {
        Device.put("clock_time", info);
    }

    @Implementation
    protected boolean getSpecialMode_native(int mode) {
        return Device.getBool("special_mode_" + mode);
    }

    @Implementation
    protected boolean setSpecialMode_native(int mode, boolean enable, boolean save) {
        Device.put("special_mode_" + mode, enable);
        return true;
    }

    @Implementation
    protected boolean getNetworkWakeupMode_native(int mode) {
        return Device.getBool("net_wakeup_" + mode);
    }

    @Implementation
    protected int setNetworkWakeupMode_native(int mode, boolean on) {
        return Device.put("net_wakeup_" + mode, on);
    }

    @Implementation
    protected int powerSuspendSetStatus_native(boolean wakeup, int actCtrl) {
        return Device.put("suspend", wakeup);
    }

    @Implementation
    protected boolean powerSuspendGetStatus_native() {
        return Device.getBool("suspend");
    }

    /** Suspend to RAM is supported (1). */
    @Implementation
    protected int powerSuspendGetSupportMode_native() {
        return 1;
    }

    /** @return an EnTCLSuspendWorkMode ordinal: suspend after a power-off to suspend, else normal */
    @Implementation
    protected int powerSuspendGetCurrentWorkMode_native() {
        return Device.getInt("power_off") == POWER_OFF_SUSPEND ? 1 : 0;
    }

    /** A USB device (the stick) is plugged. */
    @Implementation
    protected boolean powerSuspendGetUsbDeviceStatus_native() {
        return true;
    }

    /** @return 1 the EnTCLEnergySaveType is the picture's energy saving, 0 not */
    @Implementation
    protected int getSystemEnergySave_native(int type) {
        return Device.getInt("video.grp_video_energySaving") == type ? 1 : 0;
    }

    @Implementation
    protected boolean isClockMount_native() {
        return true;
    }

    @Implementation
    protected int readyForReboot_native() {
        return 0;
    }

    @Implementation
    protected int sitaTerminate_native() {
        return 0;
    }

    @Implementation
    protected int networkNotify_native(int notify, int arg1) {
        return Device.put("network_notify", notify);
    }

    @Implementation
    protected int setOsdAttribute_native(int osdType, int value) {
        return Device.put("osd_" + osdType, value);
    }

    /** @return 0, or -1 when there is no such file */
    @Implementation
    protected int setUserDefinedLogo_native(String file) {
        return file != null && new File(file).isFile() ? Device.put("user_logo", file) : -1;
    }
}
