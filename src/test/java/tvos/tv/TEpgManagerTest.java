/*
 * Checks EPG queries against the on-air data made available by a DVB-T scan, through TEpgManager
 * and through TChannelManagerInner's event queries. Every time is anchored at hour, the current
 * time cut down to the hour, since the listed programmes start at the top of the hour.
 */
package tvos.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.text.format.Time;

import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.impl.TChannelManagerInner;

/**
 * On-air.csv: News 24 (channel 1 after a DVB-T scan) runs Morning News, Weather Report and
 * Business Hour from the top of the hour (30, 60 and 30 minutes).
 */
@RunWith(RobolectricTestRunner.class)
public class TEpgManagerTest {
    private static final long MINUTE = 60000L;
    /**
     * Integer division drops the minutes, e.g. 10:47:12 becomes 10:00:00 in milliseconds.
     */
    private final long hour = System.currentTimeMillis() / 3600000L * 3600000L;
    private TEpgManager epg;

    @Before
    public void scan() throws Exception {
        TvProcess.start();
        TvProcess.scan(1);
        epg = TEpgManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static List<String> names(List<EpgEventInfo> events) {
        List<String> out = new ArrayList<String>();
        for (EpgEventInfo e : events) {
            out.add(e.name);
        }
        return out;
    }

    @Test
    public void epgAnswersFromTheDataFile() {
        // Morning News runs 0–30, Weather Report 30–90 and Business Hour 90–120 minutes; a
        // 180-minute window holds all three, and a 60-minute one only the first two, since
        // Business Hour starts at 90.
        assertEquals(3, epg.getEventCount(1, 180 * MINUTE, hour));
        assertEquals(2, epg.getEventCount(1, 60 * MINUTE, hour));
        assertEquals("[Morning News, Weather Report, Business Hour]",
                names(epg.getEvents(1, 180 * MINUTE, hour, 10)).toString());
        Time at = new Time();
        // Five minutes past the hour falls inside Morning News, so its short description is
        // returned.
        at.set(hour + 5 * MINUTE);
        assertEquals("Headlines of the day.", epg.getEventDescriptor(1, at, EnTCLEpgDescriptionType.EN_TCL_SHORT));

        long now = System.currentTimeMillis();
        EpgEventInfo present = epg.getPFEvent(1, true, EnTCLEpgDescriptionType.EN_TCL_SHORT).epgEventInfo;
        EpgEventInfo following = epg.getPFEvent(1, false, EnTCLEpgDescriptionType.EN_TCL_SHORT).epgEventInfo;
        assertTrue(present.startTime <= now && now < present.endTime);
        // The following event starts exactly where the present one ends.
        assertEquals(present.endTime, following.startTime);
    }

    @Test
    public void channelManagerEventQueries() {
        TChannelManagerInner cm = (TChannelManagerInner) TManager.getInstance(null).getChannelManager();
        // seconds: the hour's first 90 minutes, of genre 1 (news) and of genre 4 (sport)
        int start = (int) (hour / 1000);
        assertEquals("[Morning News, Weather Report]", names(cm.getEvents(1, 90 * 60 - 1, start, false, 1)).toString());
        assertEquals(0, cm.getEvents(1, 90 * 60, start, false, 4).size());

        // This overload returns a Cursor rather than a list; with these arguments it has two rows,
        // the first being Weather Report on service id 101.
        Cursor schedule = cm.getEvents(1, 0, 1, false);
        assertEquals(2, schedule.getCount());
        schedule.moveToFirst();
        assertEquals("Weather Report", schedule.getString(schedule.getColumnIndex(TEpgManager.COL_STR_EventName)));
        assertEquals(101, schedule.getInt(schedule.getColumnIndex(TEpgManager.COL_INT_ServiceID)));
        assertEquals(2, cm.getEvents(1, 0, 0, true).getCount());
    }

    @Test
    public void unknownServiceGivesNothing() {
        // An unknown service gives a count of 0, but the list, present/following and cursor
        // queries give null, not an empty result, so callers must check for null.
        assertEquals(0, epg.getEventCount(99, 180 * MINUTE, hour));
        assertNull(epg.getEvents(99, 180 * MINUTE, hour, 10));
        assertNull(epg.getPFEvent(99, true, EnTCLEpgDescriptionType.EN_TCL_SHORT));
        assertNull(epg.getEvents(99, 0, 0, true));
    }
}
