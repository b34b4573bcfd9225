/*
 * Exercises the FactoryManager singleton against the device layer on the test classpath. It covers
 * factory attributes, hotel info, panel curves and patterns, switches, USB clone and update, the
 * serial port and shell commands. Uart and Shell output is checked through the messages ShadowLog
 * recorded under those tags. Fixed expected strings such as versions, MAC and serials are the
 * values that device layer reports.
 */
package com.ralsadex.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.ralsadex.tosapi.atv.TvFunctionApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;

@RunWith(RobolectricTestRunner.class)
public class FactoryManagerTest {
    private static FactoryManager factory() {
        // Always passes the application. oneInstanceWhateverTheLaterContext shows that later
        // contexts get the same object back.
        return FactoryManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        // Collects only the message text, in the order it was logged under the tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void attributeIsReadBackAndAnUnknownIdIsRefusedByTheDevice() {
        FactoryManager f = factory();
        assertTrue(f.doSetAttribute(FactoryManager.FACTORY_ATTR_HOTEL_MODE, 1));
        assertEquals(1, f.doGetAttribute(FactoryManager.FACTORY_ATTR_HOTEL_MODE));
        // Forwarded unchecked: the device knows ids 0 to 91 only.
        assertFalse(f.doSetAttribute(92, 1));
    }

    @Test
    public void versionsAndIdentitiesComeFromTheDevice() {
        FactoryManager f = factory();
        assertEquals("BOOT-V1.0.3", f.doGetBootCodeVersion());
        assertEquals("V8-HTL01-LF1V118", f.doGetBuildCodeVersion());
        assertEquals("HTL01_EU", f.doGetProjectName());
        assertEquals("LSC430HN02", f.doGetPanelName());
        assertEquals("02:00:00:00:00:01", f.doGetMacAddress());
        assertEquals("HTL01A2024000123", f.doGetSnCode());
        assertEquals("HTL01-0000123", f.doGetDeviceID());
        // TFactoryManager asks TManager with a null context: the instance FactoryManager built.
        TManager manager = TManager.getInstance(null);
        // Both calls go through the TManager instance returned for a null context. Matching
        // versions show that its factory manager is the one TFactoryManager reaches.
        assertEquals(manager.getTvsdkVersion(), manager.getFactoryManager().getTvsdkVersion());
    }

    @Test
    public void hotelInfoIsKeptPerType() {
        FactoryManager f = factory();
        // Each type keeps its own string. Setting one type does not overwrite another.
        assertTrue(f.setHotelInfo(FactoryManager.HOTEL_INFO_TYPE_PACKAGE_NAME, "com.hotel.launcher"));
        assertTrue(f.setHotelInfo(FactoryManager.HOTEL_INFO_TYPE_ACTIVITY_NAME, "com.hotel.launcher.Home"));
        assertTrue(f.setHotelInfo(FactoryManager.HOTEL_INFO_TYPE_DEFAULT_BOOT_ANIMATION_PATH, "/data/boot.zip"));
        assertEquals("com.hotel.launcher", f.getHotelInfo(FactoryManager.HOTEL_INFO_TYPE_PACKAGE_NAME));
        assertEquals("com.hotel.launcher.Home", f.getHotelInfo(FactoryManager.HOTEL_INFO_TYPE_ACTIVITY_NAME));
        assertEquals("/data/boot.zip", f.getHotelInfo(FactoryManager.HOTEL_INFO_TYPE_DEFAULT_BOOT_ANIMATION_PATH));
    }

    @Test
    public void curvePointsAndGammaOffset() {
        FactoryManager f = factory();
        f.doSetCurve(1, 3, 200);
        assertEquals(200, f.doGetCurve(1, 3));
        // A curve point that was never set reads 0.
        assertEquals(0, f.doGetCurve(1, 4));
        // No setter is called in this test, so 2 is the offset the device layer starts with.
        assertEquals(2, f.doGetGammaOffset());
    }

    @Test
    public void patternShowsOnThePanel() {
        FactoryManager f = factory();
        assertTrue(f.doSetPatternRGB(255, 0, 128));
        // The pixel read at (8, 0) returns the RGB triple just set as the pattern.
        assertArrayEquals(new int[] {255, 0, 128}, f.doGetPanelPixel(8, 0, 1));
    }

    @Test
    public void factorySwitchesAndUserId() {
        FactoryManager f = factory();
        assertTrue(f.doSetWatchDog(true));
        assertTrue(f.doSetBGM(true));
        assertTrue(f.doSetHbbTVMode(true));
        assertTrue(f.doSetNMR(true));
        assertTrue(f.doSetGetUserIDStatus(true));
        // Turning BGM off leaves the other four switches on, so each switch is stored separately.
        f.doSetBGM(false);
        assertTrue(f.doGetWatchDog() && f.doGetHbbTVMode() && f.doGetNMR() && f.doGetGetUserIDStatus());
        assertFalse(f.doGetBGM());
        assertEquals("HOTEL-ROOM-0000", f.doGetUserID());
    }

    @Test
    public void cloneToUsbAndBackRestoresTheFactorySettings() {
        FactoryManager f = factory();
        // Copying from USB to the TV fails before anything has been copied from the TV to USB.
        assertFalse(f.doCloneUSB2TV(0));
        f.doSetAttribute(FactoryManager.FACTORY_ATTR_HOTEL_POWER_VOLUME, 20);
        f.setHotelInfo(FactoryManager.HOTEL_INFO_TYPE_PACKAGE_NAME, "com.hotel.launcher");
        // The snapshot holds power volume 20 and the package name. The activity name is only set
        // after it.
        assertTrue(f.doCloneTV2USB(0));
        f.doSetAttribute(FactoryManager.FACTORY_ATTR_HOTEL_POWER_VOLUME, 35);
        f.setHotelInfo(FactoryManager.HOTEL_INFO_TYPE_ACTIVITY_NAME, "com.other.Home");
        // Restoring brings back volume 20 and the package name. It also clears the activity name
        // set after the snapshot, so hotel info is replaced as a whole, not merged.
        assertTrue(f.doCloneUSB2TV(0));
        assertEquals(20, f.doGetAttribute(FactoryManager.FACTORY_ATTR_HOTEL_POWER_VOLUME));
        assertEquals("com.hotel.launcher", f.getHotelInfo(FactoryManager.HOTEL_INFO_TYPE_PACKAGE_NAME));
        assertNull(f.getHotelInfo(FactoryManager.HOTEL_INFO_TYPE_ACTIVITY_NAME));
    }

    @Test
    public void usbUpdateWritesWhatTheStickCarries() {
        FactoryManager f = factory();
        // An FRC update succeeds and changes the FRC version. A BOOT update returns false and
        // leaves the boot version unchanged.
        assertTrue(f.doUSBUpdate(EnTCLUSBUpdate.EN_TCL_USB_UPDATE_FRC));
        assertEquals("FRC-V2.2.0", f.doGetFrcCodeVersion());
        assertFalse(f.doUSBUpdate(EnTCLUSBUpdate.EN_TCL_USB_UPDATE_BOOT));
        assertEquals("BOOT-V1.0.3", f.doGetBootCodeVersion());
        assertTrue(f.doMacAddrUpgradeByUSB());
        // After the USB MAC upgrade the address reads 02:00:00:00:00:02 instead of ...:01.
        assertEquals("02:00:00:00:00:02", f.doGetMacAddress());
    }

    @Test
    public void serialDataGoesOutWhileThePortIsOpen() {
        FactoryManager f = factory();
        f.doOpenSerialPort();
        assertTrue(f.doGetUartStatus());
        f.doOutSerialData("PING".getBytes());
        f.doCloseSerialPort();
        // Written after the port is closed, so it must not show up in the Uart log.
        f.doOutSerialData("LOST".getBytes());
        assertFalse(f.doGetUartStatus());
        // Only the bytes sent while the port was open are logged, as text.
        assertEquals(List.of("PING"), logs("Uart"));
    }

    @Test
    public void shellCommandReachesTheDevice() {
        factory().doShellExecute("reboot recovery");
        // The command string is logged under the Shell tag exactly as passed.
        assertEquals(List.of("reboot recovery"), logs("Shell"));
    }

    @Test
    public void resetUserSettingsKeepsTheFactoryOnes() {
        FactoryManager f = factory();
        // Auto-standby stands in for a user setting and hotel mode for a factory one. The reset
        // must clear the first and keep the second.
        TvFunctionApi.getInstance().setAutoStandbyMode(1);
        f.doSetAttribute(FactoryManager.FACTORY_ATTR_HOTEL_MODE, 1);
        assertTrue(f.doResetUserSettings());
        assertEquals(0, TvFunctionApi.getInstance().getAutoStandbyMode());
        assertEquals(1, f.doGetAttribute(FactoryManager.FACTORY_ATTR_HOTEL_MODE));
    }

    @Test
    public void oneInstanceWhateverTheLaterContext() {
        // A wrapper is a different Context object, so getInstance is checked with a context other
        // than the one first used.
        Context other = new ContextWrapper(RuntimeEnvironment.getApplication());
        FactoryManager f = factory();
        assertSame(f, FactoryManager.getInstance(other));
        assertNotNull(f.getFactoryCommands());
        // getFactoryCommands returns the same object on every call.
        assertSame(f.getFactoryCommands(), f.getFactoryCommands());
    }
}
