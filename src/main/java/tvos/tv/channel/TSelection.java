package tvos.tv.channel;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;

import tvos.tv.TUtils;

/**
 * Selects (plays) a service: switches to the service's tuner when needed, then selects its
 * channel number there.
 */
public class TSelection {
    private static final String TAG = "TSelection";

    public TSelection() {
    }

    /**
     * @return false for a null service, a tuner that cannot be set or a number the tuner lacks
     */
    public boolean selectService(TVService service) {
        if (service == null) {
            return false;
        }
        Tuner tuner = Tuner.getInstance();
        int type = service.getTransponder().getDeliveryType().ordinal();
        if (tuner.getTuner() != type && tuner.setTuner(type) != 0) {
            TUtils.logd(TAG, "selectService: cannot set tuner " + type);
            return false;
        }
        return TvChannelApi.getInstance().selectProgram(service.getNumber());
    }
}
