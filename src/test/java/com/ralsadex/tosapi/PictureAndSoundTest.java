/*
 * Tests the picture and sound API singletons, held in fields, by setting values and reading them
 * back. Results that depend on a stream go through play, which sets tuner 1, runs a DTV scan,
 * idles the main looper and selects a channel by number. The tests then check that the
 * screen-saver mode and audio stream info follow the selected program.
 */
package com.ralsadex.tosapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.vo.AudioCapability;
import com.ralsadex.tvmanager.vo.DtsStreamInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioType;
import com.ralsadex.tvmanager.vo.EnTCLDtsLogoType;
import com.ralsadex.tvmanager.vo.EnTCLDtsStreamType;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.TCLAudioStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tvos.tv.picture.TPicturePanel;

@RunWith(RobolectricTestRunner.class)
public class PictureAndSoundTest {
    private final TvVideoApi video = TvVideoApi.getInstance();
    private final TvAudioApi audio = TvAudioApi.getInstance();

    private static void play(int number) {
        Tuner.getInstance().setTuner(1);
        ScanParams p = new ScanParams();
        p.mTunerType = 1;
        TvScanApi.getInstance().startDtvScan(p);
        // Runs whatever the scan posted to the main looper before selecting a program, so the
        // channel exists by then.
        ShadowLooper.idleMainLooper();
        TvChannelApi.getInstance().selectProgram(number);
    }

    @Test
    public void pictureSettingsAreReadBack() {
        video.setBrightness(62);
        video.setPictureGameMode(true);
        assertEquals(62, video.getBrightness());
        assertTrue(video.getPictureGameMode());
        video.setPictureFreeze(true);
        assertTrue(video.getPictureFreezeState());
        video.setPictureReset();
        // The picture reset returns brightness to 0, even though it was set to 62 above.
        assertEquals(0, video.getBrightness());
    }

    @Test
    public void inputSourceThroughAClientSession() {
        int hdmi2 = EnTCLInputSource.EN_TCL_HDMI2.ordinal();
        // Sources are passed as enum ordinals, and every session-based call takes the id that this
        // request returns.
        int session = video.requestInputSourceClient();
        assertEquals(0, video.setInputSourceWithSession(session, hdmi2, false));
        assertEquals(hdmi2, video.getCurrentInputSource());
        video.releaseInputSourceClient(session);
        // A released session is refused with this nonzero code instead of 0.
        assertEquals(1310727, video.setInputSourceWithSession(session, 0, false));
        video.setInputSource(hdmi2, 0, true);
        // After setInputSource(hdmi2, 0, true), the saved source reads back as HDMI2.
        assertEquals(hdmi2, video.getLastestSavedSource());
    }

    @Test
    public void panelBlocksAreCopiedFromTheNativeArray() {
        video.setBacklight(80);
        TPicturePanel panel = video.getPanelBlockNumAplArray();
        assertEquals(4, panel.row);
        assertEquals(8, panel.col);
        // The panel is 4 rows by 8 columns, so index 31 is the last block. It carries the
        // backlight value of 80.
        assertEquals(80, panel.aplarray[31]);
        assertEquals(8, panel.localdimmingcow);
        assertEquals(1920, video.getPanelWidthHeight().width);
    }

    @Test
    public void screenSaverModeMapsOnlyIndexesInsideTheEnum() {
        // Checked before any channel plays, so this is the mode reported with nothing selected.
        assertEquals(EnTCLDtvSSMode.EN_TCL_SS_COMMON_VIDEO, video.getDtvScreenSaverMode());
        play(3);
        // The mode changes with the selected program: program 3 gives radio and program 4 gives
        // scrambled.
        assertEquals(EnTCLDtvSSMode.EN_TCL_SS_RADIO, video.getDtvScreenSaverMode());
        TvChannelApi.getInstance().selectProgram(4);
        assertEquals(EnTCLDtvSSMode.EN_TCL_SS_SCRAMBLED, video.getDtvScreenSaverMode());
    }

    @Test
    public void soundSettingsAreReadBack() {
        audio.setVolume(35);
        audio.setAvcEnabled(true);
        audio.setSoundEqType(EnTCLAudioEqType.EN_TCL_3KHZ, 7);
        assertEquals(35, audio.getVolume());
        assertEquals(1, audio.getAvcEnabled());
        assertEquals(7, audio.getSoundEqType(EnTCLAudioEqType.EN_TCL_3KHZ));
        // unknown KTV types: 0 read, -1 write
        assertEquals(0, audio.getKtvVolume(5));
        assertEquals(-1, audio.setKtvVolume(5, 10));
        // resetSoundSettings returns true and brings the volume back from 35 to 0.
        assertTrue(audio.resetSoundSettings());
        assertEquals(0, audio.getVolume());
    }

    @Test
    public void audioCapabilityUnpacksMinHighMaxLow() {
        AudioCapability ac = audio.getAudioCapability();
        // The capability reports a minimum delay of 20 and a maximum of 250.
        assertEquals(20, ac.audMinDelayTime);
        assertEquals(250, ac.audMaxDelayTime);
    }

    @Test
    public void audioStreamOfThePlayingChannel() {
        // Before anything plays, both stream queries return null.
        assertNull(audio.getAudioStreamInfo());
        assertNull(audio.getDtsStreamInfo());

        play(2);
        TCLAudioStreamInfo dolby = audio.getAudioStreamInfo();
        assertEquals(EnTCLAudioType.EN_TCL_AUDIO_TYPE_DOBLY, dolby.audioType);
        assertTrue(dolby.isAtmos);
        // Program 2 gives a Dolby stream flagged as Atmos, with audioFormat 48000.
        assertEquals(48000, dolby.audioFormat);

        TvChannelApi.getInstance().selectProgram(4);
        TCLAudioStreamInfo dts = audio.getAudioStreamInfo();
        assertEquals(EnTCLAudioType.EN_TCL_AUDIO_TYPE_DTS, dts.audioType);
        // native logo 0 is the enum's second constant; DTS leaves audioFormat unset
        assertEquals(EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS, dts.dtsLogoType);
        assertEquals(0, dts.audioFormat);
        DtsStreamInfo packed = audio.getDtsStreamInfo();
        assertEquals(EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS, packed.logoType);
        assertEquals(EnTCLDtsStreamType.EN_TCL_DTS_STREAM_TYPE_CORE, packed.streamType);

        TvChannelApi.getInstance().selectProgram(1);
        TCLAudioStreamInfo pcm = audio.getAudioStreamInfo();
        // Program 1 gives a normal stream without Atmos.
        assertEquals(EnTCLAudioType.EN_TCL_AUDIO_TYPE_NORMAL, pcm.audioType);
        assertFalse(pcm.isAtmos);
    }
}
