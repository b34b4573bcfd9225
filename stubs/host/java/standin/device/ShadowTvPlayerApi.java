// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvPlayerApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvPlayerApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the player natives: the signal is stable (1) while a channel of the table is
 * playing, otherwise there is none (0).
 */
@Implements(value = TvPlayerApi.class, isInAndroidSdk = false)
public class ShadowTvPlayerApi {
    @Implementation
    protected int getSignalStatus_native() {
        return Device.channel(Device.playing()) != null ? 1 : 0;
    }
}
