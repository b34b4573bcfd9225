// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvPipPopApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvPipPopApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the PIP natives: the chip has one sub window, which can show any source but the
 * main one. Results are EnTCLPipReturn ordinals (0 success, 4 sub source not supported).
 */
@Implements(value = TvPipPopApi.class, isInAndroidSdk = false)
public class ShadowTvPipPopApi {
    @Implementation
    protected int enablePipTv_native(int main, int sub, int x, int y, int w, int h) {
        if (main == sub) {
            return 4;
        }
        Device.put("pip", new int[] {main, sub, x, y, w, h});
        return 0;
    }

    @Implementation
    protected int disablePip_native() {
        return Device.config().remove("pip") == null ? -1 : 0;
    }

    @Implementation
    protected int getPipModeEnabled_native() {
        return Device.config().containsKey("pip") ? 1 : 0;
    }
}
