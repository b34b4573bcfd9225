// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's Tuner (device stand-in).
package standin.device;

import com.ralsadex.tosapi.dtv.Tuner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the current-tuner natives: the device has tuners 0 to 7 (EnTCLDtvType order).
 */
@Implements(value = Tuner.class, isInAndroidSdk = false)
public class ShadowTuner {
    @Implementation
    protected int getTuner_native() {
        return Device.tuner();
    }

    @Implementation
    protected int setTuner_native(int tuner) {
        return tuner >= 0 && tuner < Device.ALL_TUNERS ? Device.put("tuner", tuner) : -1;
    }
}
