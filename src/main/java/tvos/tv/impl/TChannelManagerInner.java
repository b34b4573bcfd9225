package tvos.tv.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.format.DateUtils;

import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;

import java.util.ArrayList;

import tvos.tv.TEpgManager;
import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TVService;

/**
 * The channel manager TManagerInner hands out, with the EPG queries TEpgManager needs.
 */
public class TChannelManagerInner extends TChannelManager {
    private static final String TAG = "TChannelManagerInner";
    /** The most events one query asks the device for. */
    private static final int MAX_EVENTS = 1000;

    public TChannelManagerInner(Context context) {
        super(context);
    }

    /**
     * Events of a service as rows of the TEpgManager.COL_* columns: the present and following
     * events when now is true, else the schedule from the top of the current hour. streamIndex is
     * not used; rows start at eventIndex. Null when the service is unknown.
     */
    public Cursor getEvents(int serviceId, int streamIndex, int eventIndex, boolean now) {
        TVService service = getService(serviceId);
        if (service == null) {
            return null;
        }
        ArrayList<EpgEventInfo> events = new ArrayList<EpgEventInfo>();
        if (now) {
            for (boolean present : new boolean[] {true, false}) {
                EpgEventInfo e = service.getPFEvent(present, EnTCLEpgDescriptionType.EN_TCL_SHORT).epgEventInfo;
                if (e != null) {
                    events.add(e);
                }
            }
        } else {
            long hour = System.currentTimeMillis() / DateUtils.HOUR_IN_MILLIS * DateUtils.HOUR_IN_MILLIS;
            events = service.getEventInfo(hour, Long.MAX_VALUE, MAX_EVENTS);
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {TEpgManager.COL_INT_EventID,
                TEpgManager.COL_STR_EventName, TEpgManager.COL_INT_StartTime, TEpgManager.COL_INT_Duration,
                TEpgManager.COL_INT_Genre, TEpgManager.COL_INT_ParentalRating, TEpgManager.COL_INT_ServiceID,
                TEpgManager.COL_INT_TsID, TEpgManager.COL_INT_OnID});
        for (int i = Math.max(eventIndex, 0); i < events.size(); i++) {
            EpgEventInfo e = events.get(i);
            cursor.addRow(new Object[] {e.eventId, e.name, e.startTime, e.durationTime, e.genre,
                    e.parental_rate, service.getServiceID(), service.getTransportStreamID(), service.getOnID()});
        }
        return cursor;
    }

    /**
     * Events of a service starting within duration seconds after startTime (seconds since the
     * epoch). With category other than 0 only events of that genre; descriptor is not used.
     */
    public ArrayList<EpgEventInfo> getEvents(int serviceId, int duration, int startTime, boolean descriptor,
                                             int category) {
        TVService service = getService(serviceId);
        if (service == null) {
            return null;
        }
        long start = startTime * DateUtils.SECOND_IN_MILLIS;
        ArrayList<EpgEventInfo> events = service.getEventInfo(start, start + duration * DateUtils.SECOND_IN_MILLIS, MAX_EVENTS);
        if (category != 0) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i).genre != category) {
                    events.remove(i);
                }
            }
        }
        return events;
    }
}
