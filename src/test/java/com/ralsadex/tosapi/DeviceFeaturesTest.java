/*
 * Tests the satellite, PVR, CEC, Ginga, screenshot and screen-record API singletons against the
 * device layer on the classpath. Most of these calls report 0 for success and -1 for refusal, and
 * the assertions check both sides. Files for PVR playback and for capture output go under a
 * TemporaryFolder that is created fresh for each test.
 */
package com.ralsadex.tosapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.app.screenshot.vo.ScreenRect;
import com.ralsadex.ginga.vo.EnTCLGingaKeyCode;
import com.ralsadex.ginga.vo.EnTCLGingaKeyType;
import com.ralsadex.ginga.vo.EnTCLGingaState;
import com.ralsadex.ginga.vo.GingaAppInfo;
import com.ralsadex.tosapi.atv.TvCecApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvPvrPlayerApi;
import com.ralsadex.tosapi.dtv.DtvSatelliteApi;
import com.ralsadex.tosapi.ginga.GingaApi;
import com.ralsadex.tosapi.model.CecConfigInfo;
import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.screenshot.TvScreenRecordApi;
import com.ralsadex.tosapi.screenshot.TvScreenshotApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceFeaturesTest {
    /**
     * The temporary folder rule gives each test a fresh folder and removes it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void satelliteSetupAndScan() {
        DtvSatelliteApi sat = DtvSatelliteApi.getInstance();
        assertEquals("Sky Link", sat.getSatelliteOperatorList().get(0).name);
        List<SatelliteInfo> sats = sat.getSatelliteListByOperator(1);
        assertEquals(2, sats.size());
        // An unknown operator gives null, not an empty list.
        assertNull(sat.getSatelliteListByOperator(9));
        assertEquals(0, sat.setSatelliteBandFreq(1, 0, 9750));
        // Band frequency 9750 set for satellite 1 at index 0 reads back as its first entry.
        assertEquals(9750, sat.getSatelliteBandFreqList(1).get(0).freq);
        assertNull(sat.getSatelliteBandFreqList(9));
        assertEquals(0, sat.setUserSelectedSatelliteId(1));
        assertEquals(1, sat.getUserSelectedSatelliteId());
        // With satellite 1 selected, locking it returns 0 while locking satellite 2 returns -1.
        assertEquals(0, sat.lockSatellite(1));
        assertEquals(-1, sat.lockSatellite(2));

        // No looper idling follows, so the scan results must already be available when the call
        // returns.
        assertEquals(0, sat.startSatelliteAutoScan(0, 1, 0));
        List<DvbChannelInfo> found = new ArrayList<>();
        TvChannelApi api = TvChannelApi.getInstance();
        // The scanned channels are read through the channel API: list data 0 is unpacked into
        // found.
        api.getChannelListByData(api.getChannelListData(0), found);
        assertEquals("Sat World", found.get(0).serviceName);
        assertEquals(1, found.get(0).satelliteId);
    }

    @Test
    public void pvrPlaysRecordingsOfTheScanDirectory() throws Exception {
        File dir = tmp.newFolder();
        // The files are created in the order b, a, so a.ts coming first below shows the play list
        // is sorted by name. notes.txt is not a .ts file and is left out of the count of 2.
        for (String name : new String[] {"b.ts", "a.ts", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[5000]);
            }
        }
        DtvPvrPlayerApi pvr = DtvPvrPlayerApi.getInstance();
        // A directory that does not exist is refused.
        assertFalse(pvr.setPvrScanDirectory(new File(dir, "none").getPath()));
        assertTrue(pvr.setPvrScanDirectory(dir.getPath()));
        assertTrue(pvr.prepare());
        assertEquals(2, pvr.getPlayListCount());
        // The range 0 to 1 returns both recordings.
        List<DtvPvrMediaFileInfo> list = pvr.getPlayList(0, 1);
        assertEquals("a.ts", list.get(0).name);

        pvr.start(list.get(1).path);
        assertEquals(1, pvr.getPlayingFilePosInList());
        // The 5000-byte recording reports a duration of 5.
        assertEquals(5, pvr.getPlayFileDuration(list.get(1).path));
        assertTrue(pvr.setPlaySeek(3));
        // A seek to 3 is inside the duration of 5 and is accepted. A seek to 6 is past it and is
        // refused.
        assertFalse(pvr.setPlaySeek(6));
        // The play time reflects the accepted seek to 3, not the refused seek to 6.
        assertEquals(3, pvr.getCurrentPlayTime());
        pvr.stop();
        // Once stopped, there is no playing file to report.
        assertNull(pvr.getPlayingFileInfo());
    }

    @Test
    public void cecDevicesAndSettings() {
        TvCecApi cec = TvCecApi.getInstance();
        assertEquals(2, cec.getCecDeviceTotalNum());
        assertEquals("Soundbar", cec.getCecDeviceInfo().get(1).name);
        // ARC is reported as supported only after the amplifier status of device 1 is turned on.
        assertFalse(cec.isSupportARC());
        cec.setCecAmplifierStatus(1, true);
        assertTrue(cec.getCecAmplifierStatus(1));
        assertTrue(cec.isSupportARC());
        CecConfigInfo config = new CecConfigInfo();
        config.cecEnable = true;
        cec.setCecConfiguration(config);
        assertTrue(cec.getCecConfiguration().cecEnable);
    }

    @Test
    public void gingaApplicationsAndKeys() {
        GingaApi ginga = GingaApi.getInstance();
        List<GingaAppInfo> apps = ginga.getAppList();
        assertEquals("Weather App", apps.get(0).appName);
        assertEquals(0, ginga.setAppState("0x10", 2));
        assertEquals(2, ginga.getAppList().get(0).appState);
        // An app id not in the list is refused with -1.
        assertEquals(-1, ginga.setAppState("0x99", 2));
        // keys reach the middleware only once it is started
        assertEquals(-1, ginga.sendKeyEvent(EnTCLGingaKeyCode.EN_TCL_GINGA_KEY_OK, 0,
                EnTCLGingaKeyType.EN_TCL_GINGA_KEY_PRESSED));
        ginga.sendState(EnTCLGingaState.EN_TCL_GINGA_STARTED);
        assertEquals(0, ginga.sendKeyEvent(EnTCLGingaKeyCode.EN_TCL_GINGA_KEY_OK, 0,
                EnTCLGingaKeyType.EN_TCL_GINGA_KEY_PRESSED));
    }

    @Test
    public void screenshotWritesTheImageFile() throws Exception {
        File png = new File(tmp.getRoot(), "shot.png");
        // A default ScreenRect with a 64x36 size writes a non-empty image at the given path.
        assertEquals(0, TvScreenshotApi.getInstance().snapshot(0, new ScreenRect(), png.getPath(), 64, 36, 0));
        assertTrue(png.length() > 0);
        // Both the rect and the path are bad in this call, so the test does not show which of the
        // two causes the -1.
        assertEquals(-1, TvScreenshotApi.getInstance().snapshot(0, null,
                new File(tmp.getRoot(), "no/dir.png").getPath(), 64, 36, 0));
    }

    @Test
    public void screenRecordRunsThroughItsStates() {
        TvScreenRecordApi rec = TvScreenRecordApi.getInstance();
        File out = new File(tmp.getRoot(), "rec.ts");
        // Starting before an output file and parameters are set is refused.
        assertEquals(-1, rec.start(0));
        ScreenRect rect = new ScreenRect();
        rect.width = 1920;
        rect.height = 1080;
        assertEquals(0, rec.setOutputFile(0, out.getPath()));
        assertEquals(0, rec.setVideoRecordParam(0, 0, 1280, 720, 25, rect));
        assertEquals(0, rec.start(0));
        // A successful start creates the output file.
        assertTrue(out.exists());
        // Resume is refused while recording is running. It is accepted only after a pause.
        assertEquals(-1, rec.resume(0));
        assertEquals(0, rec.pause(0));
        assertEquals(0, rec.resume(0));
        assertEquals(0, rec.stop(0));
        // A second stop is refused once recording has stopped.
        assertEquals(-1, rec.stop(0));
    }
}
