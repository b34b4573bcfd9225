// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvScanApi (device stand-in).
package standin.device;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.common.ScanCommon;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.ScanParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the tuner's scan natives. A started scan runs on the main looper: when it runs
 * (not paused or stopped) it puts the services of on-air.csv that it can receive into the channel
 * table and completes, firing the channel-update event. An ATV manual scan or fine tune holds the
 * analogue channel it finds until it is saved or cancelled. Status codes: 0 none, 1 scanning, 2 paused, 3 completed.
 */
@Implements(value = TvScanApi.class, isInAndroidSdk = false)
public class ShadowTvScanApi {
    private static final int NONE = 0;
    private static final int PROGRESS = 1;
    private static final int PAUSED = 2;
    private static final int COMPLETED = 3;
    private static final int TUNER_DVBT = 1;
    private static final int TUNER_DVBC = 2;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean running(String scan) {
        int s = Device.getInt(scan);
        return s == PROGRESS || s == PAUSED;
    }

    @Implementation
    protected int sendCommandToDtvScan_native(int command, ScanParams params) {
        String scan = "dtv_scan";
        switch (command) {
            case ScanCommon.SCAN_START:
                if (running(scan) || params == null) {
                    return -1;
                }
                Device.put(scan, PROGRESS);
                Device.put("dtv_scan_params", params);
                post(ShadowTvScanApi::runDtvScan);
                return 1;
            case ScanCommon.SCAN_STOP:
                if (!running(scan)) {
                    return -1;
                }
                return Device.put(scan, NONE);
            case ScanCommon.SCAN_PAUSE:
                return Device.getInt(scan) == PROGRESS ? Device.put(scan, PAUSED) : -1;
            case ScanCommon.SCAN_RESUME:
                if (Device.getInt(scan) != PAUSED) {
                    return -1;
                }
                Device.put(scan, PROGRESS);
                post(ShadowTvScanApi::runDtvScan);
                return 0;
            default:
                return -1;
        }
    }

    /** A full scan replaces the tuner's digital services found in the frequency range; a manual one those on its frequency. */
    private static void runDtvScan() {
        if (Device.getInt("dtv_scan") != PROGRESS) {
            return;
        }
        ScanParams p = (ScanParams) Device.config().get("dtv_scan_params");
        boolean manual = p.mScanType == ScanParams.DTV_SCAN_TYPE_MANUAL;
        int from = manual ? p.mManulScanFrequency : p.mScanFreqFrom;
        int to = manual ? p.mManulScanFrequency : p.mScanFreqTo;
        for (int k = Device.channels().size() - 1; k >= 0; k--) {
            DvbChannelInfo c = Device.channels().get(k);
            if (c.deliveryType == p.mTunerType && c.serviceType != 0 && c.frequency >= from && c.frequency <= to) {
                Device.channels().remove(k);
            }
        }
        for (Device.Service s : Device.services()) {
            if (s.tuner == p.mTunerType && s.frequency >= from && s.frequency <= to) {
                Device.install(s);
            }
        }
        Device.put("dtv_scan", COMPLETED);
        Device.changed();
    }

    @Implementation
    protected int native_getDtvScanStatus() {
        return Device.getInt("dtv_scan");
    }

    /** Starts an ATV scan: on the main looper, unless stopped, it runs the search, completes and fires the update. */
    private static int startAtv(Runnable search) {
        if (running("atv_scan")) {
            return -1;
        }
        Device.put("atv_scan", PROGRESS);
        post(() -> {
            if (Device.getInt("atv_scan") == PROGRESS) {
                search.run();
                Device.put("atv_scan", COMPLETED);
                Device.changed();
            }
        });
        return 0;
    }

    /** An ATV scan puts the analogue services on the current tuner, replacing its analogue channels. */
    @Implementation
    protected int native_startAtvAutoScan() {
        return startAtv(ShadowTvScanApi::runAtvScan);
    }

    private static void runAtvScan() {
        int tuner = Device.tuner();
        for (int k = Device.channels().size() - 1; k >= 0; k--) {
            DvbChannelInfo c = Device.channels().get(k);
            if (c.deliveryType == tuner && c.serviceType == 0) {
                Device.channels().remove(k);
            }
        }
        for (String[] f : Device.rows("analog")) {
            Device.install(tuner, 0, Device.parseNumber(f[1]), f[2]);
        }
    }

    /** An update scan adds the analogue services that the current tuner lacks, keeping its channels. */
    @Implementation
    protected int native_startAtvUpdateScan() {
        return startAtv(() -> {
            int tuner = Device.tuner();
            for (String[] f : Device.rows("analog")) {
                if (Device.channels().stream().noneMatch(c -> c.deliveryType == tuner && c.serviceType == 0
                        && c.frequency == Device.parseNumber(f[1]))) {
                    Device.install(tuner, 0, Device.parseNumber(f[1]), f[2]);
                }
            }
        });
    }

    @Implementation
    protected int atvAutoUpdateSan_native() {
        return native_startAtvUpdateScan();
    }

    /** The tuner's channel with that number, or null. */
    private static DvbChannelInfo byNumber(int tuner, int number) {
        for (DvbChannelInfo c : Device.channels()) {
            if (c.deliveryType == tuner && c.channelNumber == number) {
                return c;
            }
        }
        return null;
    }

    /** Holds a found analogue channel until it is saved, replaces the one at its number, or is cancelled. */
    private static void hold(int tuner, int number, int frequency, String name) {
        DvbChannelInfo found = new DvbChannelInfo();
        found.deliveryType = tuner;
        found.channelNumber = number;
        found.frequency = frequency;
        found.serviceName = name;
        Device.put("atv_found", found);
    }

    /**
     * A manual scan finds the next analogue service above the frequency of the analogue channel
     * at that number (from the band's bottom when there is none); replace 1 stores it there at
     * once, 0 holds it. A digital channel at that number is refused.
     */
    @Implementation
    protected int native_startAtvManualScan(int number, int replace) {
        int tuner = Device.tuner();
        DvbChannelInfo c = byNumber(tuner, number);
        if (c != null && c.serviceType != 0) {
            return -1;
        }
        int from = c == null ? 0 : c.frequency;
        return startAtv(() -> {
            String[] next = null;
            for (String[] f : Device.rows("analog")) {
                if (Device.parseNumber(f[1]) > from && (next == null || Device.parseNumber(f[1]) < Device.parseNumber(next[1]))) {
                    next = f;
                }
            }
            if (next != null) {
                hold(tuner, number, Device.parseNumber(next[1]), next[2]);
                if (replace == 1) {
                    store();
                }
            }
        });
    }

    /** Tunes the playing analogue channel to freq (kHz) and holds it; the mode is not read. */
    @Implementation
    protected int fineTune_native(int mode, int freq) {
        DvbChannelInfo c = Device.channel(Device.playing());
        if (c == null || c.serviceType != 0) {
            return -1;
        }
        hold(c.deliveryType, c.channelNumber, freq, c.serviceName);
        return 0;
    }

    /** Puts the held channel at its number, over the analogue channel there or as a new one. */
    private static int store() {
        DvbChannelInfo found = (DvbChannelInfo) Device.config().remove("atv_found");
        if (found == null) {
            return -1;
        }
        DvbChannelInfo c = byNumber(found.deliveryType, found.channelNumber);
        if (c == null) {
            c = Device.install(found.deliveryType, 0, found.frequency, found.serviceName);
            c.channelNumber = found.channelNumber;
        }
        c.frequency = found.frequency;
        c.serviceName = found.serviceName;
        Device.changed();
        return 0;
    }

    @Implementation
    protected int setAtvManualScanReplace_native() {
        return store();
    }

    @Implementation
    protected int setAtvManualScanSave_native(boolean isSave) {
        return isSave ? store() : CancelSaveAtvScanedChannel_native();
    }

    @Implementation
    protected int CancelSaveAtvScanedChannel_native() {
        Device.config().remove("atv_found");
        return 0;
    }

    @Implementation
    protected int native_getAtvScanStatus() {
        return Device.getInt("atv_scan");
    }

    /** @return 1 when a scan was stopped, 0 when none ran */
    @Implementation
    protected int native_stopAtvScan() {
        if (!running("atv_scan")) {
            return 0;
        }
        Device.put("atv_scan", NONE);
        return 1;
    }

    @Implementation
    protected int native_lockDVBTTransponder(int frequency, int bandWidth) {
        Device.Mux m = Device.mux(TUNER_DVBT, frequency);
        return m != null && m.bandwidth == bandWidth ? 0 : -1;
    }

    @Implementation
    protected int native_lockDVBCTransponder(int frequency, int symbolRate, int qamType) {
        Device.Mux m = Device.mux(TUNER_DVBC, frequency);
        return m != null && m.symbolRate == symbolRate && m.modulation == qamType ? 0 : -1;
    }
}
