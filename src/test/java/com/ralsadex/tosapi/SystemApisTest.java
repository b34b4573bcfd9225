/*
 * Tests the tuner, player signal, CI, lock, function, PIP and MHL API singletons by calling them
 * in sequence and checking return codes and read-back values. scanTerrestrial sets tuner 1, runs a
 * DTV scan and idles the main looper. It is the same setup as PictureAndSoundTest.play but does
 * not select a program.
 */
package com.ralsadex.tosapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tosapi.atv.TvMHLApi;
import com.ralsadex.tosapi.atv.TvPipPopApi;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.vo.EnTCLPowerOffType;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSuspendSupport;
import com.ralsadex.tvmanager.vo.EnTCLSuspendWorkMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemApisTest {
    private static void scanTerrestrial() {
        Tuner.getInstance().setTuner(1);
        ScanParams p = new ScanParams();
        p.mTunerType = 1;
        TvScanApi.getInstance().startDtvScan(p);
        // Runs the scan's posted work, so its channels exist before the test reads signal or
        // channel lists.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tunerSignalAndOperatorChannels() {
        assertEquals(0, Tuner.getInstance().setTuner(3));
        assertEquals(3, Tuner.getInstance().getTuner());
        // Tuner 9 is refused with -1, while tuner 3 was accepted.
        assertEquals(-1, Tuner.getInstance().setTuner(9));

        scanTerrestrial();
        // After the scan but before any program is selected, the signal reads as none.
        assertEquals(EnTCLSignalStatus.EN_TCL_NO_SIGNAL, TvPlayerApi.getInstance().getSignalStatus());
        TvChannelApi.getInstance().selectProgram(1);
        assertEquals(EnTCLSignalStatus.EN_TCL_STABLE, TvPlayerApi.getInstance().getSignalStatus());

        assertTrue(DtvCiApi.getInstance().clearOPChannels());
        List<DvbChannelInfo> left = new ArrayList<>();
        TvChannelApi api = TvChannelApi.getInstance();
        api.getChannelListByData(api.getChannelListData(1), left);
        // After the operator channels are cleared, list data 1 still holds 3 channels.
        assertEquals(3, left.size());
    }

    @Test
    public void locksKeepThePasswordThroughCleaning() {
        TvLockApi lock = TvLockApi.getInstance();
        lock.setSystemPassword(1234);
        assertTrue(lock.checkSystemPassword(1234));
        assertFalse(lock.checkSystemPassword(0));
        lock.setParentalControlRating(12);
        lock.setInputSourceLock(6, true);
        assertTrue(lock.isInputSourceLock(6));
        // cleanAllLock resets the rating to 0 and removes the source lock but keeps the system
        // password 1234.
        lock.cleanAllLock();
        assertEquals(0, lock.getParentalControlRating());
        assertFalse(lock.isInputSourceLock(6));
        assertEquals(1234, lock.getSystemPassword());
    }

    @Test
    public void functionSettingsAndPower() {
        TvFunctionApi f = TvFunctionApi.getInstance();
        f.setAutoStandbyMode(1);
        f.setHbbtvOn(true);
        assertEquals(1, f.getAutoStandbyMode());
        assertTrue(f.isHbbtvOn());
        // Cancelling is refused with -1 while no power-off is pending. It returns 0 once powerOff
        // has been called.
        assertEquals(-1, f.cancelPowerOff());
        f.powerOff(EnTCLPowerOffType.EN_POWEROFF_TYPE_NORMAL);
        assertEquals(0, f.cancelPowerOff());
        assertTrue(f.powerSuspendSetStatus(true));
        assertTrue(f.powerSuspendGetStatus());
        assertEquals(EnTCLSuspendSupport.EN_TCL_SUSPEND_SUPPORT, f.powerSuspendGetSupportMode());
        assertEquals(EnTCLSuspendWorkMode.EN_TCL_WORK_MODE_NORMAL, f.powerSuspendGetCurrentWorkMode());
    }

    @Test
    public void pipAndMhl() {
        TvPipPopApi pip = TvPipPopApi.getInstance();
        // Disabling PIP is refused while it is not enabled.
        assertEquals(-1, pip.disablePip());
        // With a first argument of 6 the call returns 4. With 1 it returns 0 and enables PIP mode.
        assertEquals(4, pip.enablePipTv(6, 6, 0, 0, 480, 270));
        assertEquals(0, pip.enablePipTv(1, 6, 0, 0, 480, 270));
        assertEquals(1, pip.getPipModeEnabled());
        assertEquals(0, pip.disablePip());

        TvMHLApi mhl = TvMHLApi.getInstance();
        // The IR key call returns -1 here. Auto-switch set to true reads back as 1.
        assertEquals(-1, mhl.IRKeyProcess(23, false));
        mhl.setAutoSwitch(true);
        assertEquals(1, mhl.getAutoSwitch());
    }
}
