// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's DtvSatelliteApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.dtv.DtvSatelliteApi;
import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Stand-in for the satellite natives: operators and satellites from on-air.csv, the dish setup,
 * band frequencies and the selection are kept; a scan puts the DVB-S services of the satellite
 * into the channel table and fires the channel-update event. Unknown ids give -1.
 */
@Implements(value = DtvSatelliteApi.class, isInAndroidSdk = false)
public class ShadowDtvSatelliteApi {
    private static final int TUNER_DVBS = 0;

    private static String[] satellite(int id) {
        for (String[] f : Device.rows("satellite")) {
            if (Device.parseNumber(f[1]) == id) {
                return f;
            }
        }
        return null;
    }

    @Implementation
    public SatelliteInfo getSatelliteInfo_native(int id) {
        SatelliteInfo stored = (SatelliteInfo) Device.config().get("satellite_" + id);
        String[] f = satellite(id);
        if (stored != null || f == null) {
            return stored;
        }
        SatelliteInfo s = new SatelliteInfo();
        s.satelliteId = id;
        s.operatorId = Device.parseNumber(f[2]);
        s.name = f[3];
        s.longitude = Device.parseNumber(f[4]);
        return s;
    }

    @Implementation
    protected int setSatelliteInfo_native(int id, SatelliteInfo info) {
        return satellite(id) == null ? -1 : Device.put("satellite_" + id, info);
    }

    @Implementation
    protected int getSatelliteOperatorList_native(List list) {
        for (String[] f : Device.rows("operator")) {
            SatelliteOperatorInfo o = new SatelliteOperatorInfo();
            o.operatorId = Device.parseNumber(f[1]);
            o.name = f[2];
            list.add(o);
        }
        return 0;
    }

    @Implementation
    protected int getSatelliteListByOperator_native(int operator, List list) {
        for (String[] f : Device.rows("satellite")) {
            if (Device.parseNumber(f[2]) == operator) {
                list.add(getSatelliteInfo_native(Device.parseNumber(f[1])));
            }
        }
        return list.isEmpty() ? -1 : 0;
    }

    @Implementation
    protected int setSatelliteBandFreq_native(int id, int typeIndex, int freq) {
        return satellite(id) == null ? -1 : Device.put("band_" + id + "_" + typeIndex, freq);
    }

    @Implementation
    protected int getSatelliteBandFreqList_native(int id, List list) {
        if (satellite(id) == null) {
            return -1;
        }
        for (int type = 0; type < 2; type++) {
            if (Device.config().containsKey("band_" + id + "_" + type)) {
                SatelliteBandInfo b = new SatelliteBandInfo();
                b.typeIndex = type;
                b.freq = Device.getInt("band_" + id + "_" + type);
                list.add(b);
            }
        }
        return 0;
    }

    @Implementation
    protected int setSatelliteAntennaInfo_native(SatelliteAntennaInfo info) {
        return Device.put("antenna", info);
    }

    @Implementation
    protected SatelliteAntennaInfo getSatelliteAntennaInfo_native() {
        return (SatelliteAntennaInfo) Device.config().get("antenna");
    }

    @Implementation
    protected int setUserSelectedSatelliteId_native(int id) {
        return satellite(id) == null ? -1 : Device.put("selected_satellite", id);
    }

    @Implementation
    protected int getUserSelectedSatelliteId_native() {
        return Device.getInt("selected_satellite");
    }

    @Implementation
    public int setSearchSeclect_native(int id, boolean select) {
        return satellite(id) == null ? -1 : Device.put("search_select_" + id, select);
    }

    /** The satellites found on the dish: every satellite, with its search selection. */
    @Implementation
    protected int getSearchedSatelliteInfoList_native(List list) {
        for (String[] f : Device.rows("satellite")) {
            SatelliteIdInfo s = new SatelliteIdInfo();
            s.satelliteId = Device.parseNumber(f[1]);
            s.selected = Device.getBool("search_select_" + s.satelliteId);
            list.add(s);
        }
        return 0;
    }

    /** @return 0 when a transponder of the satellite is on air */
    @Implementation
    protected int lockSatelliteMainFreq_native(int id) {
        for (Device.Mux m : Device.muxes()) {
            if (m.tuner == TUNER_DVBS && m.satelliteId == id) {
                return 0;
            }
        }
        return -1;
    }

    private static int scan(int id, int freq) {
        if (satellite(id) == null) {
            return -1;
        }
        Device.channels().removeIf(c -> c.deliveryType == TUNER_DVBS && c.satelliteId == id
                && (freq == 0 || c.frequency == freq));
        for (Device.Service s : Device.services()) {
            Device.Mux m = Device.mux(s.tuner, s.frequency);
            if (s.tuner == TUNER_DVBS && m != null && m.satelliteId == id && (freq == 0 || s.frequency == freq)) {
                Device.install(s);
            }
        }
        Device.changed();
        return 0;
    }

    @Implementation
    protected int startSatelliteAutoScan_native(int mode, int satelliteId, int serviceId) {
        return scan(satelliteId, 0);
    }

    @Implementation
    protected int startSatelliteManualScan_native(int satelliteId, int operator, int freq, int symbol) {
        return scan(satelliteId, freq);
    }

    @Implementation
    public boolean isScanning_native() {
        return false;
    }

    @Implementation
    public int stopScan_native() {
        return 0;
    }
}
