/*
 * Exercises the scan API singleton and reads its results through the channel API. The tests take a
 * DTV scan through pause and resume to completion and then check the channel table it fills. They
 * also cover refusals and -1 codes for commands issued in the wrong state, an analogue scan, and
 * transponder locking. Scan state changes only when the main looper idles, so tests idle after
 * each start, pause, resume or stop and read the status in between.
 */
package com.ralsadex.tosapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.ScanParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.channel.TDVBCTransponder;
import tvos.tv.channel.TDVBTTransponder;
import tvos.tv.channel.TEnQamType;
import tvos.tv.channel.TEnScanStatus;

@RunWith(RobolectricTestRunner.class)
public class TvScanApiTest {
    private final TvScanApi scan = TvScanApi.getInstance();
    private final TvChannelApi channels = TvChannelApi.getInstance();

    /**
     * Fetches the raw list data for a tuner and decodes it into a fresh list through
     * getChannelListByData.
     */
    private List<DvbChannelInfo> list(int tuner) {
        List<DvbChannelInfo> list = new ArrayList<>();
        channels.getChannelListByData(channels.getChannelListData(tuner), list);
        return list;
    }

    /**
     * Scan parameters with tuner type 1, the same type the TvChannelApiTest setup scans with.
     */
    private static ScanParams dvbt() {
        ScanParams p = new ScanParams();
        p.mTunerType = 1;
        return p;
    }

    @Test
    public void dtvScanPausesResumesAndFillsTheChannelTable() {
        assertTrue(scan.startDtvScan(dvbt()));
        assertEquals(TEnScanStatus.STATUS_SCANNING, scan.getDtvScanStatus());
        // Pause returns 0 at once, but the status reads paused only after the looper idles.
        assertEquals(0, scan.pauseDtvScan());
        ShadowLooper.idleMainLooper();
        assertEquals(TEnScanStatus.STATUS_PAUSED, scan.getDtvScanStatus());
        assertEquals(0, scan.resumeDtvScan());
        ShadowLooper.idleMainLooper();
        // STATUS_COMPLEMTED is the enum constant's own spelling for a finished scan.
        assertEquals(TEnScanStatus.STATUS_COMPLEMTED, scan.getDtvScanStatus());

        List<DvbChannelInfo> found = list(1);
        // Four services land on tuner 1, numbered from 1, with the first at 474000.
        assertEquals(4, found.size());
        DvbChannelInfo news = found.get(0);
        assertEquals("News 24", news.serviceName);
        assertEquals(1, news.channelNumber);
        assertEquals(474000, news.frequency);
        assertEquals(101, news.serviceID);
        assertEquals(8916, news.originalNetworkId);
        assertTrue(news.is_hd);
        assertEquals(1, news.lcn);
        // The fourth service is the scrambled one.
        assertTrue(found.get(3).is_scramble);
        // A scan on tuner 1 leaves tuner 2 without data.
        assertNull(channels.getChannelListData(2));
    }

    @Test
    public void stopAndWrongStateCommandsFollowTheNativeCodes() {
        // a second start while one runs is refused (native -1, not > 0)
        assertTrue(scan.startDtvScan(dvbt()));
        assertFalse(scan.startDtvScan(dvbt()));
        assertTrue(scan.stopDtvScan());
        ShadowLooper.idleMainLooper();
        assertEquals(TEnScanStatus.STATUS_STOPPED, scan.getDtvScanStatus());
        // A stopped scan leaves no channel data on tuner 1.
        assertNull(channels.getChannelListData(1));
        // nothing to stop, pause or resume: -1 passes through, stop reads false
        assertFalse(scan.stopDtvScan());
        // With no scan running, pause and resume return the native -1 unchanged.
        assertEquals(-1, scan.pauseDtvScan());
        assertEquals(-1, scan.resumeDtvScan());
    }

    @Test
    public void atvScanFindsAnalogueChannelsOnTheCurrentTuner() {
        // The analogue start returns an int code where the DTV start returns a boolean, and its
        // channels are stored on tuner 0.
        assertEquals(0, scan.startAtvAutoScan());
        assertEquals(TEnScanStatus.STATUS_SCANNING, scan.getAtvScanStatus());
        ShadowLooper.idleMainLooper();
        assertEquals(TEnScanStatus.STATUS_COMPLEMTED, scan.getAtvScanStatus());
        List<DvbChannelInfo> found = list(0);
        assertEquals(2, found.size());
        assertEquals("CH 5", found.get(1).serviceName);
        // Service type 0 marks the analogue entries.
        assertEquals(0, found.get(1).serviceType);
        // stop counts only a positive native result: 0 (no scan running) is false
        assertFalse(scan.stopAtvScan());
        scan.startAtvAutoScan();
        // After a fresh start a scan is running, so stop now returns true.
        assertTrue(scan.stopAtvScan());
    }

    @Test
    public void lockTransponderPassesTheNativeResult() {
        // Only 474000, where the services were found, locks; 490000 gives -1.
        assertEquals(0, scan.lockDVBT(new TDVBTTransponder(474000, 8000)));
        assertEquals(-1, scan.lockDVBT(new TDVBTTransponder(490000, 8000)));
        // Same frequency and symbol rate: QAM 64 locks and QAM 256 returns -1, so the modulation
        // must match as well.
        assertEquals(0, scan.lockDVBC(new TDVBCTransponder(306000, 6875, TEnQamType.QAM_64)));
        assertEquals(-1, scan.lockDVBC(new TDVBCTransponder(306000, 6875, TEnQamType.QAM_256)));
    }
}
