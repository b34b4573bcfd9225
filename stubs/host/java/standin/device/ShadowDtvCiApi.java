// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's DtvCiApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.dtv.DtvCiApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the CI module: removes the channels that the CAM operator profile installed.
 */
@Implements(value = DtvCiApi.class, isInAndroidSdk = false)
public class ShadowDtvCiApi {
    @Implementation
    protected int clearOPChannels_native() {
        Device.channels().removeIf(c -> c.is_ci_op);
        Device.changed();
        return 0;
    }
}
