// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvPlayerApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.model.VideoResolution;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the player natives: the signal is stable (1) while the TV source (ATV, DTV) shows
 * and a channel of the table is playing, or the shown input has a player plugged in
 * (TvInputHardwareStandIn.plug); otherwise there is none (0). Then it is a clean signal (quality
 * and strength 100, no bit errors) carrying 1920x1080 video at 50 frames (progressive, scan type 0).
 */
@Implements(value = TvPlayerApi.class, isInAndroidSdk = false)
public class ShadowTvPlayerApi {
    /** EnTCLInputSource.EN_TCL_DTV: the sources up to it are the TV source, which plays channels. */
    static final int DTV = 1;

    static boolean signal() {
        int source = Device.getInt("source");
        return source <= DTV && Device.channel(Device.playing()) != null || Device.getBool("plugged_" + source);
    }

    @Implementation
    protected int getSignalStatus_native() {
        return signal() ? 1 : 0;
    }

    @Implementation
    protected int[] getSignalInfo_native() {
        return getSignalStatus_native() == 1 ? new int[] {100, 100, 0} : null;
    }

    @Implementation
    protected VideoResolution getVideoResolution_native() {
        return getSignalStatus_native() == 1 ? new VideoResolution(1920, 1080, 50, 0) : null;
    }
}
