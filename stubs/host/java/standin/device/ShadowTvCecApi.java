// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvCecApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvCecApi;
import com.ralsadex.tosapi.model.CecConfigInfo;
import com.ralsadex.tosapi.model.CecDeviceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the HDMI-CEC natives: the devices on the bus come from on-air.csv ("cec" rows);
 * settings, device power and amplifier states are kept. The TV is logical address 0.
 */
@Implements(value = TvCecApi.class, isInAndroidSdk = false)
public class ShadowTvCecApi {
    @Implementation
    protected void setCecConfiguration_natvie(CecConfigInfo config) {
        Device.put("cec_config", config);
    }

    @Implementation
    protected CecConfigInfo getCecConfiguration_native() {
        return (CecConfigInfo) Device.config().get("cec_config");
    }

    @Implementation
    protected List<CecDeviceInfo> getCecDeviceInfo_native() {
        List<CecDeviceInfo> list = new ArrayList<CecDeviceInfo>();
        for (String[] f : Device.rows("cec")) {
            CecDeviceInfo d = new CecDeviceInfo();
            d.logicalAddress = Device.parseNumber(f[1]);
            d.name = f[2];
            list.add(d);
        }
        return list;
    }

    @Implementation
    protected int getCecDeviceTotalNum_native() {
        return Device.rows("cec").size();
    }

    @Implementation
    protected void cecPowerOnDeviceByNum_native(int index) {
        Device.put("cec_power_" + index, true);
    }

    @Implementation
    protected void cecStandbyDeviceByNum_native(int index) {
        Device.put("cec_power_" + index, false);
    }

    @Implementation
    protected int getId_native() {
        return 0;
    }

    @Implementation
    protected void cecPassThrough_native(int keyCode) {
        Device.put("cec_last_key", keyCode);
    }

    @Implementation
    protected int getVolume_native() {
        return Device.getInt("audio.grp_audio_volume");
    }

    @Implementation
    protected boolean isMute_native() {
        return Device.getBool("audio.grp_audio_mute");
    }

    /** ARC works when an amplifier is set on the bus. */
    @Implementation
    protected boolean isSupportARC_native() {
        for (int k = 0; k < Device.rows("cec").size(); k++) {
            if (Device.getBool("cec_amp_" + k)) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected void setTLinkEnable_native(boolean enable) {
        Device.put("tlink", enable);
    }

    @Implementation
    protected boolean getTLinkEnable_native() {
        return Device.getBool("tlink");
    }

    @Implementation
    protected void switchPvrRecordingToCec_native(boolean enable) {
        Device.put("cec_recording", enable);
    }

    @Implementation
    protected void setCecAmplifierStatus_native(int index, boolean on) {
        Device.put("cec_amp_" + index, on);
    }

    @Implementation
    protected boolean getCecAmplifierStatus_native(int index) {
        return Device.getBool("cec_amp_" + index);
    }
}
