/*
 * Answers programme-guide queries for a given service id: most methods look up that service's
 * TVService through the channel manager taken from TManager, then ask it for an event count, a
 * descriptor, an event list or the present/following event. Two getEvents overloads skip the
 * lookup and pass straight to the channel manager. The channel manager reference is static and is
 * only assigned when the single instance is first built, so getInstance has to run before any
 * query.
 */
package tvos.tv;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Time;

import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

import tvos.tv.channel.TVService;
import tvos.tv.impl.TChannelManagerInner;

public class TEpgManager {
	private static final String TAG = "TEpgManager";
    private static TEpgManager sInstance;
	/**
	 * Static, yet assigned in the private constructor, so it holds a value only after the
	 * singleton exists; every query method dereferences it.
	 */
	private static TChannelManagerInner mTChannelManager;
	private TEpgManager(Context context) {
		TManager tvManager = TManager.getInstance(context);
		mTChannelManager = (TChannelManagerInner) tvManager.getChannelManager();
	}
	
	/**
	 * The Context from the first call builds the instance; later calls return that instance and
	 * their Context is not used.
	 */
	public static TEpgManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TEpgManager.class) {
                if (sInstance == null) {
                    sInstance = new TEpgManager(context);
                }
            }            
        }
        return sInstance;
    }
	
	public int  getEventCount(int serviceId, long duration, long startTime) {
		if (TUtils.isDebugEnabled()) {
			// The whole log step, including the stack-trace walk for the method name, runs only
			// when debug logging is enabled.
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		TVService tvService = mTChannelManager.getService(serviceId);
		int eventCount = 0;
		if (tvService != null) {
			// The window end is startTime + duration, e.g. start 1000 with duration 600 asks for
			// events from 1000 to 1600; an unknown service id leaves the count at 0.
			eventCount = tvService.getEventCount(startTime, startTime + duration);
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return eventCount;
	}
	
	public String getEventDescriptor(int serviceId, Time startTime, EnTCLEpgDescriptionType infoType) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		TVService tvService = mTChannelManager.getService(serviceId);
		// Stays null when no service matches the id, so callers must handle a null descriptor.
		String descriptor = null;
		if (tvService != null) {
			descriptor = tvService.getEventDescriptor(startTime, infoType);
		}
		return descriptor;
	}
	
	public Cursor getEvents(int serviceId, int streamIndex, int eventIndex, boolean  now) {
		// No service lookup here; the caller receives the Cursor directly and is responsible for
		// closing it.
		return mTChannelManager.getEvents(serviceId, streamIndex, eventIndex, now);
	}
	
	public ArrayList<EpgEventInfo> getEvents(int serviceId, int duration, int startTime, boolean descriptor, int category) {
		// Forwards all five arguments unchanged to the channel manager's overload of the same
		// shape.
		return mTChannelManager.getEvents(serviceId, duration, startTime, descriptor, category);
	}
	
	public ArrayList<EpgEventInfo> getEvents(int serviceId, long duration, long startTime, int maxCount) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		TVService tvService = mTChannelManager.getService(serviceId);
		ArrayList<EpgEventInfo> eventInfos = null;
		if (tvService != null) {
			// Same window rule as getEventCount, with maxCount forwarded unchanged; an unknown
			// service id gives null, not an empty list.
			eventInfos = tvService.getEventInfo(startTime, startTime + duration, maxCount);
		}
		return eventInfos;
	}
	
	public PresentFollowingEventInfo getPFEvent(int serviceId, boolean isPresent, EnTCLEpgDescriptionType infoType) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		TVService tvService = mTChannelManager.getService(serviceId);
		PresentFollowingEventInfo pfInfo = null;
		if (tvService != null) {
			// isPresent is forwarded to the service as is; null comes back when the service id is
			// unknown.
			pfInfo = tvService.getPFEvent(isPresent, infoType);
		}
		return pfInfo;
	}
	
	public boolean isEpgUpdated() {
		// Returns true unconditionally; no state is consulted.
		return true;
	}
	
	/**
	 * Column-name strings exposed to callers; nothing in this class reads them.
	 */
	public static final String COL_STR_EventName = "SZEventName";
	public static final String COL_INT_EventID = "Un16EventID";
	public static final String COL_INT_Duration = "Un32Duration";
	public static final String COL_INT_StartTime = "Un32StartTime";
	public static final String COL_STR_EventShortDescription = "SZEventShortDescription";
	public static final String COL_STR_EventExtendedDescription = "SZEventExtendedDescription";
	public static final String COL_INT_Genre = "Un8Genre";
	public static final String COL_STR_AudioLangCode = "Un8AudioLangCode";
	public static final String COL_STR_AudioLangCode2 = "Un8AudioLangCode2";
	public static final String COL_INT_ParentalRating = "Un8ParentalRating";
	public static final String COL_INT_AudiocomponentType = "Un8AudiocomponentType";
	public static final String COL_INT_Component = "Un8Component";
	public static final String COL_INT_AudiocomponentTag = "Un8AudiocomponentTag";
	public static final String COL_INT_RunningStatus = "Un8RunningStatus";
	public static final String COL_INT_ServiceID = "ServiceID";
	public static final String COL_INT_TsID = "TsID";
	public static final String COL_INT_OnID = "OnID";
	public static final String COL_STR_Lang_info = "un8_lang_info";
}
