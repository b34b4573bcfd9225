/*
 * Reads electronic programme guide data for one service at a time. Each query looks up the
 * TVService by id through the channel manager obtained from TManager, then asks that service for
 * event counts, descriptors, event lists or present/following events. When the id matches no
 * service, the queries return 0 or null instead of throwing.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.text.format.Time;

import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TVService;

public class TTvEpgManager{
    private static TTvEpgManager sInstance = null;
    private static final String TAG = "TTvEpgManager";
    /**
     * Static, but assigned in the private constructor, so it is set when the singleton is first
     * built.
     */
    private static TChannelManager mTChannelManager = null;
	
	private TTvEpgManager(Context context){
        mTChannelManager = TManager.getInstance(context).getChannelManager();
	}
	
    /**
     * Double-checked lazy creation keeps the first caller's context; any context passed later is
     * ignored.
     */
    public static TTvEpgManager getInstance(Context context){
        if (sInstance == null) {
            synchronized (TTvEpgManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvEpgManager(context);
                 }
            }
        }
        return sInstance;
    }
    
    /* ---------------------------------------- TEpgManager API ----------------------------------------*/
    public boolean getEpgUpdateStatus()
    {
    	return true;
    }

    /**
     * Returns 0 when no service exists for serviceId.
     */
    public int getEventCount(int serviceId, long startTime, long endTime) {
        // Logs entry only when debugging is enabled, using a method name read from the current
        // thread's stack trace.
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        int count = 0;
        TVService tv = mTChannelManager.getService(serviceId);
        if (tv != null) {
            count = tv.getEventCount(startTime, endTime);
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return count;
    }

    public String getEventDescriptor(int service_id,Time time_start,EnTCLEpgDescriptionType descriptionType) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // Stays null when no service matches service_id; this method logs entry only, not exit.
        String descriptor = null;
        TVService tv = mTChannelManager.getService(service_id);
        if (tv != null) {
            descriptor = tv.getEventDescriptor(time_start, descriptionType);
        }

        return descriptor;
    }

    @SuppressWarnings({ "rawtypes"})
    public ArrayList<EpgEventInfo> getEventInfo(int serviceId, long startTime, long endTime, int sortMode)
	{
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // Null rather than an empty list when the service is missing, so callers must check before
        // iterating. sortMode is passed to the service untouched.
        ArrayList<EpgEventInfo> epgEvents = null;
        TVService tv = mTChannelManager.getService(serviceId);
        if (tv != null) {
            epgEvents = tv.getEventInfo(startTime, endTime, sortMode);
        }

        return epgEvents;
	}

    /**
     * following asks for the following event; getPFEvent takes the opposite flag (present). Returns
     * null when no service matches service_id.
     */
    public PresentFollowingEventInfo getPresentFollowingEventInfo(int service_id, boolean following,EnTCLEpgDescriptionType descriptionType) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        PresentFollowingEventInfo pf_event = null;
        TVService tv = mTChannelManager.getService(service_id);
        if (tv != null) {
            // For example, following=true sends false to getPFEvent.
            pf_event = tv.getPFEvent(!following, descriptionType);
        }

        return pf_event;
    }
    /* ---------------------------------------- TEpgManager API ----------------------------------------*/
}
