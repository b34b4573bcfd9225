/*
 * Gives a lazily created shared instance for native satellite tuning functions: antenna settings,
 * band frequencies, operator and satellite lists, the user's selected satellite, locking a
 * satellite's main frequency, and automatic or manual scans. The list getters create an empty
 * ArrayList, let native code fill it, and return null when native code returns -1. Most setters
 * and scan starters pass through the native int result unchanged. Four native methods are public
 * and are called directly instead of through a wrapper.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;

import java.util.ArrayList;
import java.util.List;

public class DtvSatelliteApi {

    private static final String TAG = "DtvSatelliteApi";

    /**
     * Set once by getInstance and shared by every caller afterwards.
     */
    private static DtvSatelliteApi sInstance;

    /**
     * Double-checked creation under the class lock, so threads racing on a null instance still
     * produce only one object.
     */
    public static DtvSatelliteApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvSatelliteApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvSatelliteApi();
                }
            }
        }
        return sInstance;
    }

    public SatelliteAntennaInfo getSatelliteAntennaInfo(){
        return getSatelliteAntennaInfo_native();
    }

    /**
     * A native result of exactly -1 turns the result into null. Any other value, including other
     * negatives, returns the list as native code left it, which may be empty. For example, ret 0
     * with two entries added returns a list of two; ret -1 returns null even if entries were
     * added.
     */
    public List<SatelliteBandInfo> getSatelliteBandFreqList(int id) {
        ArrayList list = new ArrayList<SatelliteBandInfo>();
        int ret = getSatelliteBandFreqList_native(id,list);
        if (ret == -1) {
            list = null;
        }
        return list;
    }

    /**
     * Public native method with no Java wrapper; callers get whatever object native code builds
     * for the given ID.
     */
    public native SatelliteInfo getSatelliteInfo_native(int satelliteID);

    /**
     * Returns null only when native code returns -1, and the filled list otherwise.
     */
    public List<SatelliteInfo> getSatelliteListByOperator(int id) {
        ArrayList list = new ArrayList<SatelliteInfo>();
        int ret = getSatelliteListByOperator_native(id,list);
        if (ret == -1) {
            list = null;
        }
        return list;
    }

    public List<SatelliteOperatorInfo> getSatelliteOperatorList() {
        ArrayList list = new ArrayList<SatelliteOperatorInfo>();
        int ret = getSatelliteOperatorList_native(list);
        if (ret == -1) {
            list = null;
        }
        return list;
    }

    /**
     * Follows the same fill-then-check pattern, with no argument.
     */
    public List<SatelliteIdInfo> getSearchedSatelliteInfoList() {
        ArrayList list = new ArrayList<SatelliteIdInfo>();
        int ret = getSearchedSatelliteInfoList_native(list);
        if (ret == -1) {
            list = null;
        }
        return list;
    }

    public int getUserSelectedSatelliteId() {
        return getUserSelectedSatelliteId_native();
    }

    public native boolean isScanning_native();

    /**
     * Forwards to the native main-frequency lock for this satellite ID and returns its int status
     * unchanged.
     */
    public int lockSatellite(int id) {
        return lockSatelliteMainFreq_native(id);
    }

    public int setSatelliteAntennaInfo(SatelliteAntennaInfo info) {
        return setSatelliteAntennaInfo_native(info);
    }

    public int setSatelliteBandFreq(int satelliteID, int typeIndex,int freq) {
         return setSatelliteBandFreq_native(satelliteID, typeIndex, freq);
    }

    public int setSatelliteInfo(int satelliteID, SatelliteInfo info) {
        return setSatelliteInfo_native(satelliteID, info);
    }

    public native int setSearchSeclect_native(int id,boolean select);

    public int setUserSelectedSatelliteId(int id) {
        return setUserSelectedSatelliteId_native(id);
    }

    public int startSatelliteAutoScan(int mode, int name, int serviceID) {
        return startSatelliteAutoScan_native(mode, name, serviceID);
    }

    public int startSatelliteManualScan(int channelID, int operator,int freq,int symbol) {
         return startSatelliteManualScan_native(channelID,operator,freq,symbol);
    }

    public native int stopScan_native();

    private int selected_satellite_id = 0;


    /** @hide */
    private  native SatelliteAntennaInfo getSatelliteAntennaInfo_native();
    /**
     * These take a raw List, so native code can add elements of any type. The typed return values
     * of the wrappers rely on native code adding the expected model objects.
     */
    private  native int getSatelliteBandFreqList_native(int id,List list);
    private  native int getSatelliteListByOperator_native(int operator, List list);
    private  native int getSatelliteOperatorList_native(List list);
    private  native int getSearchedSatelliteInfoList_native(List list);
    private  native int getUserSelectedSatelliteId_native();
    private  native int lockSatelliteMainFreq_native(int satelliteID);
    private  native int setSatelliteAntennaInfo_native(SatelliteAntennaInfo info);
    private  native int setSatelliteBandFreq_native(int satelliteID, int typeIndex, int freq);
    private  native int setSatelliteInfo_native(int satelliteID, SatelliteInfo info);
    private  native int setUserSelectedSatelliteId_native(int id);
    private  native int startSatelliteAutoScan_native(int mode, int name, int serviceID);
    private  native int startSatelliteManualScan_native(int channelID, int operator,int freq,int symbol);
}
