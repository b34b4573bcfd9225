/*
 * Drives the channel API singleton against the channel table that a terrestrial DTV scan fills
 * before every test. The checks cover the current program and its mux, saving an edited service,
 * clearing lists, enum round trips through native indexes, raw record parsing, EPG queries and
 * booking reminders. The setup puts the tuner and the scan parameters on type 1 and then idles the
 * main looper, so the scan's posted work has finished before any test reads the table. Tests rely
 * on the scanned order: channel 1 carries the "Morning News" EPG and channel 2 is "Sport One".
 */
package com.ralsadex.tosapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import tvos.tv.channel.TVService;

@RunWith(RobolectricTestRunner.class)
public class TvChannelApiTest {
    /**
     * Milliseconds in an hour, used to round the clock down to a whole hour so EPG windows start
     * on an hour boundary, e.g. 10:47:12 becomes 10:00:00.
     */
    private static final long HOUR = 3600000L;
    /**
     * Singleton whose channel data comes from the scan run in scanTerrestrial.
     */
    private final TvChannelApi api = TvChannelApi.getInstance();

    @Before
    public void scanTerrestrial() {
        Tuner.getInstance().setTuner(1);
        ScanParams p = new ScanParams();
        p.mTunerType = 1;
        TvScanApi.getInstance().startDtvScan(p);
        // Runs the scan's queued main-looper work; TvScanApiTest shows the status is still
        // scanning until the looper idles, so the table would not be complete without this.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void playingChannelAndItsMux() {
        // Right after a scan nothing is selected, so both the current program and its mux read
        // null until selectProgram succeeds.
        assertNull(api.getCurrentProgramInfo());
        assertNull(api.getCurrentMuxInfo());
        // selectProgram takes a channel number; 2 is Sport One, while 9 is past the four scanned
        // services and returns false below.
        assertTrue(api.selectProgram(2));
        DvbChannelInfo playing = api.getCurrentProgramInfo();
        assertEquals("Sport One", playing.serviceName);
        // Looking up by the playing channel's id returns the same service.
        assertEquals("Sport One", api.getProgramByChannelId(playing.channelId).serviceName);
        assertEquals("Hotel Terrestrial", api.getCurrentMuxInfo().networkName);
        // The mux frequency equals the 474000 reported for the scanned channels in TvScanApiTest.
        assertEquals(474000, api.getCurrentMuxInfo().freq);
        assertFalse(api.selectProgram(9));
    }

    @Test
    public void editedServiceIsSavedAndOnlyEditedFieldsChange() {
        api.selectProgram(1);
        // The current DvbChannelInfo is turned into a TVService so its fields can be edited and
        // handed back to saveProgram.
        TVService service = TVService.innerDvbChannel2TVService(api.getCurrentProgramInfo());
        service.setFavorite(true);
        service.setName("News");
        // saveProgram returns 0 on success and -1 for a null service.
        assertEquals(0, api.saveProgram(service));
        DvbChannelInfo saved = api.getCurrentProgramInfo();
        assertTrue(saved.is_favor);
        assertEquals("News", saved.serviceName);
        // The audio PID is not part of the edit and keeps 0x100 plus service id 101, i.e. 357.
        assertEquals(0x100 + 101, saved.audioPid);
        assertEquals(-1, api.saveProgram(null));
    }

    @Test
    public void clearingByTunerAndAll() {
        // Clearing tuner 2 leaves tuner 1's list in place; only clearAllChannelList empties it,
        // after which its data reads null.
        assertTrue(api.clearChannelListByTuner(2));
        assertNotNull(api.getChannelListData(1));
        assertTrue(api.clearAllChannelList());
        assertNull(api.getChannelListData(1));
    }

    @Test
    public void enumsComeBackFromNativeIndexesWithFallbacks() {
        api.setSystemCountry(EnTCLCountry.EN_TCL_SPAIN.ordinal());
        assertEquals(EnTCLCountry.EN_TCL_SPAIN, api.getSystemCountry());
        // EN_TCL_COUNTRY_NUM's ordinal names no real country, so reading it back falls back to
        // EN_TCL_ARAB.
        api.setSystemCountry(EnTCLCountry.EN_TCL_COUNTRY_NUM.ordinal());
        assertEquals(EnTCLCountry.EN_TCL_ARAB, api.getSystemCountry());

        api.setAudioStandard(-1, EnTCLAudioStandard.EN_TCL_I.ordinal());
        assertEquals(EnTCLAudioStandard.EN_TCL_I, api.getAudioStandard(-1));
        // 99 is outside the audio standards, so the read falls back to EN_TCL_BG.
        api.setAudioStandard(-1, 99);
        assertEquals(EnTCLAudioStandard.EN_TCL_BG, api.getAudioStandard(-1));
    }

    @Test
    public void recordsShorterThanTheFixedFieldsParseToNull() {
        // Forty zero bytes are too short for the fixed record fields, so parsing yields null, as
        // it does for null input.
        assertNull(api.getChannelByData(new byte[40]));
        assertNull(api.getChannelByData(null));
        assertNull(api.getOpenChipRegions());
    }

    @Test
    public void epgEventsOfAChannel() {
        api.selectProgram(1);
        int news = api.getCurrentProgramInfo().channelId;
        long hour = System.currentTimeMillis() / HOUR * HOUR;

        // at most type + 1 events; end = start + duration
        List<EpgEventInfo> events = api.getEventInfo(news, hour, hour + 3 * HOUR, 1, true);
        // Type 1 caps the result at two events, although the count below finds three in the same
        // three-hour window.
        assertEquals(2, events.size());
        assertEquals("Morning News", events.get(0).name);
        // The first event ends half an hour after the rounded hour.
        assertEquals(hour + HOUR / 2, events.get(0).endTime);
        assertTrue(events.get(0).isScrambled);
        assertEquals(news, events.get(1).channelIndex);
        assertEquals(3, api.getEventCount(news, hour, hour + 3 * HOUR));
        // An end time before the start gives a count of 0.
        assertEquals(0, api.getEventCount(news, hour, -1));

        int shortType = EnTCLEpgDescriptionType.EN_TCL_SHORT.ordinal();
        // Forty minutes past the hour lies after Morning News ends at the half hour, so this is
        // the next event's short text.
        assertEquals("The forecast for the week.", api.getEventDescriptor(news, hour + 40 * 60000L, shortType));
        // An event with no extended text returns a single space, not an empty string or null.
        assertEquals(" ", api.getEventDescriptor(news, hour + 40 * 60000L,
                EnTCLEpgDescriptionType.EN_TCL_EXTENDED.ordinal()));

        // true asks for the present event and false for the following one; the manager API in
        // TvChannelManagersTest uses the opposite flag.
        PresentFollowingEventInfo present = api.getPresentFollowingEventInfo(news, true, shortType, false);
        PresentFollowingEventInfo following = api.getPresentFollowingEventInfo(news, false, shortType, false);
        assertTrue(present.epgEventInfo.startTime <= System.currentTimeMillis());
        // The following event starts exactly where the present one ends.
        assertEquals(present.epgEventInfo.endTime, following.epgEventInfo.startTime);
    }

    @Test
    public void bookingsAreKept() {
        ScheduleRemindInfo item = new ScheduleRemindInfo();
        item.setChannelIndex(1);
        item.setStartTimeHour(20);
        // An item reads as booked only after it has been added.
        assertFalse(api.isItemBookingReminded(item));
        int id = api.addBookingRemindItem(item);
        assertTrue(api.isItemBookingReminded(item));
        // Adding the same item again is refused with -1.
        assertEquals(-1, api.addBookingRemindItem(item));
        assertEquals(1, api.getScheduleList().size());
        assertEquals(20, api.getBookedItemBySchedule(id).getStartTimeHour());
        assertTrue(api.deleteBookingRemindItem(id));
        // A second delete of the same id finds nothing and returns false.
        assertFalse(api.deleteBookingRemindItem(id));
    }
}
