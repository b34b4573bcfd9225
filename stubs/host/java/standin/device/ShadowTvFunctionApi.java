// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvFunctionApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tvmanager.vo.ClockTimeInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the system-function natives: settings by config name, special modes, network
 * wake-up and suspend state are kept; power-off records its type. No front clock is mounted.
 */
@Implements(value = TvFunctionApi.class, isInAndroidSdk = false)
public class ShadowTvFunctionApi {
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
}
