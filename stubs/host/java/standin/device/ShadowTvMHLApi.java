// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvMHLApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvMHLApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the MHL natives: no phone is connected, so the bus is down and keys are not
 * handled (-1); the auto-switch setting is kept.
 */
@Implements(value = TvMHLApi.class, isInAndroidSdk = false)
public class ShadowTvMHLApi {
    @Implementation
    protected int IRKeyProcess_native(int keyCode, boolean longPress) {
        return -1;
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
