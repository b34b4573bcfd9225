package com.ralsadex.tvmanager.tif;

import android.content.ComponentName;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvContract;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputService;

import com.ralsadex.tvmanager.vo.PassThroughInfo;

import tvos.tv.TUtils;

/**
 * Hosts the HDMI/AV pass-through inputs. The framework announces the TV input hardware and the
 * HDMI devices; each becomes an input registered with TTvPassThroughSession, and a session for an
 * input carries the input's type and the device id of its hardware (an HDMI device's is its
 * port's).
 */
public class TTvPassThroughService extends TvInputService {
    private static final String TAG = "TTvPassThroughService";

    private static final int[] DEVICE_IDS = {TTvPassThroughSession.SOURCE_HDMI1_DEVICEID,
            TTvPassThroughSession.SOURCE_HDMI2_DEVICEID, TTvPassThroughSession.SOURCE_HDMI3_DEVICEID,
            TTvPassThroughSession.SOURCE_HDMI4_DEVICEID, TTvPassThroughSession.SOURCE_VGA_DEVICEID,
            TTvPassThroughSession.SOURCE_AV1_DEVICEID, TTvPassThroughSession.SOURCE_AV2_DEVICEID,
            TTvPassThroughSession.SOURCE_YPBPR_DEVICEID, TTvPassThroughSession.SOURCE_SCART_DEVICEID};
    private static final String[] TYPES = {TTvPassThroughSession.SOURCE_HDMI1, TTvPassThroughSession.SOURCE_HDMI2,
            TTvPassThroughSession.SOURCE_HDMI3, TTvPassThroughSession.SOURCE_HDMI4, TTvPassThroughSession.SOURCE_VGA,
            TTvPassThroughSession.SOURCE_AV1, TTvPassThroughSession.SOURCE_AV2, TTvPassThroughSession.SOURCE_YPBPR,
            TTvPassThroughSession.SOURCE_SCART};

    /** @return null for an input that was never registered */
    @Override
    public Session onCreateSession(String inputId) {
        PassThroughInfo info = registered(inputId);
        if (info != null && info.getmHdmiDeviceInfo() != null) {
            info = registered(info.getmTvInputInfo().getParentId());
        }
        if (info == null || info.getmHardwareInfo() == null) {
            TUtils.logd(TAG, "onCreateSession: unknown input " + inputId);
            return null;
        }
        int deviceId = info.getmHardwareInfo().getDeviceId();
        String type = null;
        for (int i = 0; i < DEVICE_IDS.length; i++) {
            if (DEVICE_IDS[i] == deviceId) {
                type = TYPES[i];
            }
        }
        return new TTvPassThroughSession(this, inputId, type, deviceId);
    }

    @Override
    public TvInputInfo onHardwareAdded(TvInputHardwareInfo hardwareInfo) {
        TvInputInfo info = new TvInputInfo.Builder(this, new ComponentName(this, getClass()))
                .setTvInputHardwareInfo(hardwareInfo).build();
        TTvPassThroughSession.addPassThroughInfo(hardwareInfo, info);
        return info;
    }

    /** An HDMI device is an input under its port's input; none while the port has none. */
    @Override
    public TvInputInfo onHdmiDeviceAdded(HdmiDeviceInfo deviceInfo) {
        String parentId = TTvPassThroughSession.getHdmiInputIdByPortId(deviceInfo.getPortId());
        if (parentId == null) {
            return null;
        }
        TvInputInfo info = new TvInputInfo.Builder(this, new ComponentName(this, getClass()))
                .setHdmiDeviceInfo(deviceInfo).setParentId(parentId).build();
        TTvPassThroughSession.addPassThroughInfo(deviceInfo, info);
        return info;
    }

    /** @return the removed device's input id, or null when it had none */
    @Override
    public String onHdmiDeviceRemoved(HdmiDeviceInfo deviceInfo) {
        TvInputInfo info = TTvPassThroughSession.removePassThroughInfo(deviceInfo);
        return info == null ? null : info.getId();
    }

    private static PassThroughInfo registered(String inputId) {
        return TTvPassThroughSession.infoMap.get(TvContract.buildChannelUriForPassthroughInput(inputId).toString());
    }
}
