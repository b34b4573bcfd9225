/*
 * Sets values through each settings manager, reads them back, and checks the limits and defaults
 * seen at the edges. The picture checks include the panel block data, a reset to defaults, mapping
 * an unknown mode number to null and sizing the main window from a rect without a size. The sound
 * checks keep general settings separate from per-device volume and mute. The common-state checks
 * cover input source, signal and plug state, EDID versions and system choices. Further tests cover
 * locks, auto-standby, PiP, MHL, handler registration by index and the debug switch, and a feature
 * factory whose getters return the singletons of each feature class.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.cec.AmplifierImpl;
import com.ralsadex.tvmanager.panel.PanelImpl;
import com.ralsadex.tvmanager.pq.PQImpl;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLAutoStanbyMode;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureWhiteBalanceType;
import com.ralsadex.tvmanager.vo.EnTCLPipReturn;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoWindowRect;
import com.ralsadex.utility.property.PropertyImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.device.Device;
import tvos.tv.TUtils;
import tvos.tv.picture.TPicturePanel;

/** The settings calls of the manager API: picture, sound, common state, locks and functions, handlers, features. */
@RunWith(RobolectricTestRunner.class)
public class TvSettingsManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pictureSettingsAreKeptResetAndShownOnThePanel() {
        // Every manager here is fetched with getInstance on the test application.
        TTvPictureManager picture = TTvPictureManager.getInstance(app);
        picture.setBrightness(60);
        picture.setBacklight(80);
        picture.setPictureMode(EnTCLPictureMode.EN_TCL_MOVIE);
        picture.setPictureWhiteBalance(EnTCLPictureWhiteBalanceType.EN_TCL_G_OFFSET, 7);
        assertTrue(picture.setPictureGameMode(true));
        assertTrue(picture.setPictureFreeze(true));
        assertEquals(60, picture.getBrightness());
        assertEquals(EnTCLPictureMode.EN_TCL_MOVIE, picture.getPictureMode());
        assertEquals(7, picture.getPictureWhiteBalance(EnTCLPictureWhiteBalanceType.EN_TCL_G_OFFSET));
        // A white-balance entry never set reads 0.
        assertEquals(0, picture.getPictureWhiteBalance(EnTCLPictureWhiteBalanceType.EN_TCL_R_OFFSET));
        assertTrue(picture.getPictureGameMode());
        assertTrue(picture.getPictureFreezeState());
        // The panel is 1920 wide, and the window test below fills 1920 by 1080.
        assertEquals(1920, picture.getPanelWidthHeight().width);
        TPicturePanel panel = picture.getPanelBlockNumAplArray();
        // The panel splits into 4 by 8 = 32 blocks.
        assertEquals(4 * 8, panel.row * panel.col);
        // The last of the 32 block entries equals the 80 given to setBacklight.
        assertEquals(80, panel.aplarray[31]);

        // Reset brings brightness back to 0 and the mode back to EN_TCL_STANDARD.
        assertTrue(picture.setPictureReset());
        assertEquals(0, picture.getBrightness());
        assertEquals(EnTCLPictureMode.EN_TCL_STANDARD, picture.getPictureMode());
    }

    @Test
    public void pictureRulesMapNumbersBackToEnumsAndSizeTheWindow() {
        TTvPictureManager picture = TTvPictureManager.getInstance(app);
        // a number no picture mode has reads as none
        TvVideoApi.getInstance().setPictureMode(9);
        assertNull(picture.getPictureMode());
        // a rect without a size fills the panel; PC mode only on the VGA input
        VideoWindowRect all = new VideoWindowRect();
        // All four fields at -1 mean the window gets no size of its own.
        all.x = all.y = all.width = all.height = -1;
        picture.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, all);
        // The main window is stored under "window_0" in the device config as x, y, width and
        // height filling the panel.
        assertArrayEquals(new int[] {0, 0, 1920, 1080}, (int[]) Device.config().get("window_0"));
        assertFalse(picture.isSignalPCMode());
        // Switching the input to VGA turns PC mode on.
        TTvCommonManager.getInstance(app).setInputSource(EnTCLInputSource.EN_TCL_VGA);
        assertTrue(picture.isSignalPCMode());
    }

    @Test
    public void soundSettingsAreKeptPerDeviceToo() {
        TTvSoundManager sound = TTvSoundManager.getInstance(app);
        sound.setVolume(25);
        sound.setBalance(-3);
        sound.setSoundEqType(EnTCLAudioEqType.EN_TCL_1KHZ, 4);
        sound.setSoundMode(EnTCLSoundMode.EN_TCL_MUSIC);
        assertTrue(sound.setSpdifOutMode(EnTCLSpdifType.EN_TCL_SPDIF_OFF));
        assertTrue(sound.setAudioMuteEnabled(true));
        assertTrue(sound.setAudioDescriptionEnabled(true));
        // The last argument, 0, is not checked by this test.
        sound.setVolumeForDevice(EnTCLAudioDeviceType.EN_TCL_HEADPHONE, EnTCLAudioInputType.EN_TCL_MAIN_INPUT, 12, 0);
        sound.setMuteForDevice(EnTCLAudioDeviceType.EN_TCL_SPEAKER, "tv", true);
        assertEquals(25, sound.getVolume());
        assertEquals(-3, sound.getBalance());
        assertEquals(4, sound.getSoundEqType(EnTCLAudioEqType.EN_TCL_1KHZ));
        assertEquals(EnTCLSoundMode.EN_TCL_MUSIC, sound.getSoundMode());
        assertEquals(EnTCLSpdifType.EN_TCL_SPDIF_OFF, sound.getSpdifOutMode());
        assertTrue(sound.getAudioMuteEnabled());
        assertTrue(sound.getAudioDescriptionEnabled());
        assertEquals(12, sound.getVolumeForDevice(EnTCLAudioDeviceType.EN_TCL_HEADPHONE, EnTCLAudioInputType.EN_TCL_MAIN_INPUT));
        // The speaker has no volume of its own yet, so it reads 0 while the headphone keeps 12.
        assertEquals(0, sound.getVolumeForDevice(EnTCLAudioDeviceType.EN_TCL_SPEAKER, EnTCLAudioInputType.EN_TCL_MAIN_INPUT));
        assertTrue(sound.getMuteForDevice(EnTCLAudioDeviceType.EN_TCL_SPEAKER, "tv"));
        // Mute is kept per device and name, so "tv" on the speaker is muted and "app" is not.
        assertFalse(sound.getMuteForDevice(EnTCLAudioDeviceType.EN_TCL_SPEAKER, "app"));
    }

    @Test
    public void inputSourcesSystemStateAndTheirRules() {
        TTvCommonManager common = TTvCommonManager.getInstance(app);
        common.setInputSource(EnTCLInputSource.EN_TCL_HDMI2);
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, common.getCurrentInputSource());
        // The change-finish source already equals the new input right after setInputSource.
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, common.getCurrentChangeFinishSource());
        assertTrue(common.isHdmiMode());
        assertFalse(common.isCurrentSourceItv());
        // nothing plays: no signal, the HDMI input reads as unplugged, the tuner as built in
        assertEquals(EnTCLSignalStatus.EN_TCL_NO_SIGNAL, common.getSignalStatus(EnTCLWindow.EN_TCL_MAIN));
        assertFalse(common.isInserted(EnTCLInputSource.EN_TCL_HDMI2));
        // The DTV input reads as inserted even with nothing playing.
        assertTrue(common.isInserted(EnTCLInputSource.EN_TCL_DTV));
        // With nothing playing there is no DTV audio language info.
        assertNull(common.getDtvAudioLangInfo());
        // EDID versions only on HDMI inputs
        assertTrue(common.setHdmiEdidVer(EnTCLInputSource.EN_TCL_HDMI1, EnTCLEdidVersion.EN_TCL_EDID_2_0));
        assertEquals(EnTCLEdidVersion.EN_TCL_EDID_2_0.ordinal(), common.getHdmiEdidVer(EnTCLInputSource.EN_TCL_HDMI1));
        // For a non-HDMI input the set fails, the version reads -1 and support reads 0.
        assertFalse(common.setHdmiEdidVer(EnTCLInputSource.EN_TCL_AV1, EnTCLEdidVersion.EN_TCL_EDID_2_0));
        assertEquals(-1, common.getHdmiEdidVer(EnTCLInputSource.EN_TCL_AV1));
        assertEquals(0, common.getHdmiEdidSupport(EnTCLInputSource.EN_TCL_AV1));
        // system choices are kept
        common.setLocation(EnTCLLocation.EN_TCL_SHOP);
        common.setChildrenMode(true);
        common.setInputSourceName(EnTCLInputSource.EN_TCL_HDMI1, EnTCLSourceName.EN_TCL_NAME_GAME);
        assertEquals(EnTCLLocation.EN_TCL_SHOP, common.getLocation());
        assertTrue(common.getChildrenMode());
        assertEquals(EnTCLSourceName.EN_TCL_NAME_GAME, common.getInputSourceName(EnTCLInputSource.EN_TCL_HDMI1));
        // An input never renamed keeps EN_TCL_NAME_DEFAULT.
        assertEquals(EnTCLSourceName.EN_TCL_NAME_DEFAULT, common.getInputSourceName(EnTCLInputSource.EN_TCL_HDMI2));
    }

    @Test
    public void locksFunctionsPipAndMhl() {
        TTvLockManager lock = TTvLockManager.getInstance(app);
        lock.setSystemPassword(4321);
        lock.setInputSourceLock(EnTCLInputSource.EN_TCL_HDMI1, true);
        assertTrue(lock.checkSystemPassword(4321));
        // Only the stored password passes.
        assertFalse(lock.checkSystemPassword(1234));
        assertTrue(lock.isInputSourceLock(EnTCLInputSource.EN_TCL_HDMI1));
        lock.cleanAllLock();
        // cleanAllLock removes the source lock set above.
        assertFalse(lock.isInputSourceLock(EnTCLInputSource.EN_TCL_HDMI1));

        TTvFunctionManager function = TTvFunctionManager.getInstance(app);
        function.setAutoStandbyMode(EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_4H);
        assertEquals(EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_4H, function.getAutoStandbyMode());

        TTvPipPopManager pip = TTvPipPopManager.getInstance(app);
        // Main and sub on the same DTV source are refused and PiP stays off; DTV with an HDMI1 sub
        // succeeds.
        assertEquals(EnTCLPipReturn.EN_TCL_PIP_SUB_SOURCE_NOT_SUPPORT,
                pip.enablePipTV(EnTCLInputSource.EN_TCL_DTV, EnTCLInputSource.EN_TCL_DTV, 0, 0, 480, 270));
        assertFalse(pip.isPipModeEnabled());
        assertEquals(EnTCLPipReturn.EN_TCL_PIP_SUCCESS,
                pip.enablePipTV(EnTCLInputSource.EN_TCL_DTV, EnTCLInputSource.EN_TCL_HDMI1, 0, 0, 480, 270));
        assertTrue(pip.isPipModeEnabled());
        assertTrue(pip.disablePip());

        TTvMHLManager mhl = TTvMHLManager.getInstance(app);
        mhl.setAutoSwitch(true);
        assertTrue(mhl.getAutoSwitch());
        // IRKeyProcess returns false for this key code.
        assertFalse(mhl.IRKeyProcess(23, false));
    }

    @Test
    public void handlersAreRegisteredPerIndexAndDebugSwitches() {
        TTvManager tv = TTvManager.getInstance(app);
        Handler handler = new Handler(Looper.getMainLooper());
        assertTrue(tv.addHandler(handler, TTvUtils.TV_HANDLER_INDEX_TV_SCAN));
        // Handlers are kept per index: the scan index returns the one added, and the CEC index
        // stays empty.
        assertSame(handler, tv.getHandler(TTvUtils.TV_HANDLER_INDEX_TV_SCAN));
        assertNull(tv.getHandler(TTvUtils.TV_HANDLER_INDEX_CEC_EVENT));
        assertTrue(tv.removeHandler(handler, TTvUtils.TV_HANDLER_INDEX_TV_SCAN));
        // After removal the index reads null again.
        assertNull(tv.getHandler(TTvUtils.TV_HANDLER_INDEX_TV_SCAN));

        TTvUtils.setDebugEnabled(true);
        // TTvUtils.setDebugEnabled switches the flag that TUtils reports.
        assertTrue(TUtils.isDebugEnabled());
        TTvUtils.setDebugEnabled(false);
        assertFalse(TUtils.isDebugEnabled());
    }

    @Test
    public void featureFactoryHandsOutTheTvsFeatures() {
        TvManager tv = TvManager.getInstance(app);
        // Once built, the factory returns the same instance even for a null context.
        assertSame(tv, TvManager.getInstance(null));
        assertSame(PQImpl.getInstance(app), tv.getPQ());
        // getPanel returns an array holding only the panel singleton.
        assertArrayEquals(new Object[] {PanelImpl.getInstance(app)}, tv.getPanel());
        assertSame(AmplifierImpl.getInstance(app), tv.getAmplifier());
        assertSame(PropertyImpl.getInstance(app), tv.getProperty());
    }
}
