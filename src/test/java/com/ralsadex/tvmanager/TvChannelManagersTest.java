/*
 * Covers the manager-level channel and EPG calls on a fresh TV process for every test. Setup
 * clears both managers' cached singletons and starts a TV process. It then sets the tuner type to
 * DVB-T and scans, so getInstance binds the managers to that process. The channel-list test
 * selects, renames, flags, swaps and clears programs and sets the country and power-on channel.
 * The booking test adds, refuses, replaces and deletes a reminder. The EPG test reads event counts
 * and lists as well as the present and following events.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.tvmanager.vo.EnTCLBookingMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingRepeatMode;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScheduleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tvos.tv.TvProcess;
import tvos.tv.channel.TEnTunerType;

/** The channel and EPG calls of the manager API, on the channels that a DVB-T scan finds. */
@RunWith(RobolectricTestRunner.class)
public class TvChannelManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TTvChannelManager channels;

    /** A TV process of its own (the managers keep the TV service they were built with), tuned to DVB-T after a scan. */
    @Before
    public void scanDvbt() throws Exception {
        // Sets each class's private static sInstance to null through reflection so the next
        // getInstance call builds a manager on the new process.
        for (Class<?> c : new Class<?>[] {TTvChannelManager.class, TTvEpgManager.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The tuner type is set before the scan, so the scan runs on DVB-T.
        TvProcess.start().getChannelManager().setCurrentTunerType(TEnTunerType.TUNER_DVBT);
        TvProcess.scan(TEnTunerType.TUNER_DVBT.ordinal());
        channels = TTvChannelManager.getInstance(app);
    }

    /**
     * Names of the programs in a list type, in list order.
     */
    private List<String> names(EnTCLChanelListType type) {
        List<String> names = new ArrayList<>();
        for (ProgramInfo p : channels.getChannelList(type)) {
            names.add(p.programName);
        }
        return names;
    }

    @Test
    public void channelListsSelectionAndEditing() {
        assertEquals(List.of("News 24", "Sport One", "Radio Classic", "Movie Max"), names(EnTCLChanelListType.EN_CHANNEL_ALL));
        assertEquals(List.of("Radio Classic"), names(EnTCLChanelListType.EN_CHANNEL_RADIO));
        // The DTV count is 3 of the 4 listed, one fewer than the all-list, matching the one radio
        // service.
        assertEquals(3, channels.getProgramCount(EnTCLMemberServiceType.EN_TCL_DTV));
        List<ProgramInfo> all = channels.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL);
        // ProgramInfo.index, not the channel number, is the key for index-based lookups and edits.
        assertEquals("Sport One", channels.getProgramInfoByIndex(all.get(1).index, null).programName);

        assertTrue(channels.selectProgram(2, EnTCLMemberServiceType.EN_TCL_DTV));
        assertEquals("Sport One", channels.getCurrentProgramInfo().programName);
        // selectProgram took channel number 2, which becomes the current channel number.
        assertEquals(2, channels.getCurrentChannelNumber());

        // attributes: a skipped channel leaves the list but not the complete one
        channels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_FAVORITE, all.get(0).index, true);
        channels.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_SKIP, all.get(3).index, true);
        assertTrue(channels.setProgramName(EnTCLMemberServiceType.EN_TCL_DTV, all.get(0).index, "News"));
        // After the favorite, skip and rename edits, only the renamed first program is a favorite.
        assertEquals(List.of("News"), names(EnTCLChanelListType.EN_CHANNEL_FAVORITES));
        assertEquals(List.of("News", "Sport One", "Radio Classic"), names(EnTCLChanelListType.EN_CHANNEL_ALL));
        // The complete list still holds all four, skipped Movie Max included.
        assertEquals(4, names(EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE).size());
        assertTrue(channels.swapProgram(all.get(0).index, all.get(1).index));
        List<ProgramInfo> swapped = channels.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL);
        // After the swap the first two entries carry numbers 2 and 1.
        assertEquals(2, swapped.get(0).number);
        assertEquals(1, swapped.get(1).number);

        // standards, country and power-on channel
        assertTrue(channels.setSystemCountry(EnTCLCountry.EN_TCL_SPAIN));
        assertEquals(EnTCLCountry.EN_TCL_SPAIN, channels.getSystemCountry());
        assertTrue(channels.setPowerOnChannel(3));
        assertEquals(3, channels.getPowerOnChannelNumber());

        assertTrue(channels.clearAllChannelList());
        assertTrue(channels.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL).isEmpty());
        // Clearing all lists also drops the current program.
        assertNull(channels.getCurrentProgramInfo());
    }

    @Test
    public void bookingsAreAddedReplacedListedAndDeleted() {
        ScheduleInfo booking = new ScheduleInfo();
        // The first constant of each booking enum is enough for these checks.
        booking.bookingMode = EnTCLBookingMode.values()[0];
        booking.bookingRepeatMode = EnTCLBookingRepeatMode.values()[0];
        booking.serviceType = EnTCLMemberServiceType.EN_TCL_DTV;
        booking.tunerMode = EnTCLDtvType.EN_TCL_DVBT;
        booking.channelNum = 1;
        booking.programTitle = "Football Live";
        booking.startTimeYear = 2030;
        booking.startTimeHour = 20;
        int id = channels.addBookingRemindItem(booking);
        // A successful add returns a positive id.
        assertTrue(id > 0);
        // one booking per start on a channel: a second is refused, a replacement keeps the id
        assertEquals(-1, channels.addBookingRemindItem(booking));
        booking.programTitle = "Cup Final";
        // Replacement returns the id of the booking it overwrote.
        assertEquals(id, channels.replaceBookingRemindItem(booking));
        assertTrue(channels.isItemBookingReminded(booking));
        List<ScheduleInfo> list = channels.getBookingRemindList();
        assertEquals(1, list.size());
        assertEquals("Cup Final", list.get(0).programTitle);
        // The listed booking keeps the new title and the DVB-T tuner mode.
        assertEquals(EnTCLDtvType.EN_TCL_DVBT, list.get(0).tunerMode);
        assertTrue(channels.deleteBookingRemindItem(id));
        assertFalse(channels.isItemBookingReminded(booking));
        // an empty schedule reads as none
        assertNull(channels.getBookingRemindList());
    }

    @Test
    public void epgGivesThePresentAndTheFollowingEventForTheirFlags() {
        // Index of the first listed program, News 24.
        int news = channels.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL).get(0).index;
        TTvEpgManager epg = TTvEpgManager.getInstance(app);
        long hour = System.currentTimeMillis() / 3600000L * 3600000L;
        assertEquals(3, epg.getEventCount(news, hour, hour + 3 * 3600000L));
        // A limit of 10 admits all three events in the window.
        ArrayList<EpgEventInfo> events = epg.getEventInfo(news, hour, hour + 3 * 3600000L, 10);
        assertEquals("Morning News", events.get(0).name);

        // At this level false gives the present event and true the following one.
        EpgEventInfo present = epg.getPresentFollowingEventInfo(news, false, EnTCLEpgDescriptionType.EN_TCL_SHORT).epgEventInfo;
        EpgEventInfo following = epg.getPresentFollowingEventInfo(news, true, EnTCLEpgDescriptionType.EN_TCL_SHORT).epgEventInfo;
        long now = System.currentTimeMillis();
        assertTrue(present.startTime <= now && now < present.endTime);
        // Present and following events are contiguous.
        assertEquals(present.endTime, following.startTime);
        // no service, no answer
        assertNull(epg.getPresentFollowingEventInfo(999, false, EnTCLEpgDescriptionType.EN_TCL_SHORT));
        // An unknown index counts no events.
        assertEquals(0, epg.getEventCount(999, hour, hour + 3600000L));
    }
}
