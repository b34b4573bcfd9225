// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvMHLApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvMHLApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the MHL natives: until plugMhl() connects a phone, the bus is down, the port is
 * free and keys are not handled (-1); the auto-switch setting is kept.
 */
@Implements(value = TvMHLApi.class, isInAndroidSdk = false)
public class ShadowTvMHLApi {
    /** A phone is plugged by MHL into an HDMI input (an EnTCLInputSource ordinal): shown, it gives a stable signal. */
    public static void plugMhl(int source) {
        Device.put("mhl_source", source);
        TvInputHardwareStandIn.plug(source);
    }

    private static boolean plugged() {
        return Device.config().containsKey("mhl_source");
    }

    /** @return 1 connected, 0 not */
    @Implementation
    protected int CbusStatus_native() {
        return plugged() ? 1 : 0;
    }

    @Implementation
    protected int IsMhlPortInUse_native() {
        return plugged() ? 1 : 0;
    }

    /** @return 0 the phone took the key, -1 no phone */
    @Implementation
    protected int IRKeyProcess_native(int keyCode, boolean longPress) {
        return plugged() ? 0 : -1;
    }

    @Implementation
    protected int getAutoSwitch_native() {
        return Device.getInt("mhl_auto_switch");
    }

    @Implementation
    protected int setAutoSwitch_native(boolean on) {
        return Device.put("mhl_auto_switch", on);
    }
}
