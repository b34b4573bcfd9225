/*
 * Gives one singleton entry point to channel and booking data by combining two back ends. Service
 * database work goes through TChannelManager, obtained from TManagerInner: queries, the current
 * service, moves, swaps, saves and attribute edits. Bookings, country, power-on settings, list
 * type and fallback audio/video standards go through TvChannelApi, and signal info goes through
 * TvPlayerProxy. Query methods build selection strings that start with the current tuner's
 * delivery type and turn each returned TVService into a ProgramInfo. Booking methods store enum
 * fields as ordinal bytes in ScheduleRemindInfo and read them back with values(), so those enum
 * orders must stay stable. Several public methods are stubs that return a fixed value.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLBookingMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingRepeatMode;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScheduleInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;
import com.ralsadex.utility.property.PropertyImpl;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TSelection;
import tvos.tv.channel.TVService;
import tvos.tv.channel.utils.TListIterator;
import tvos.tv.common.ProgramInfoInner;
import tvos.tv.impl.TManagerInner;

/**
 * TV channel manager, used to manage channels and program list
 */
public class TTvChannelManager {
    private static final String TAG = "TTvChannelManager";
    /**
     * Taken from TManagerInner in the constructor; when it is null, the channel proxy and
     * tvPlayerProxy are never assigned.
     */
    private ITclTvService mService;
    /**
     * Source for getCurrentSignalInfo; it stays null if mService is null or getTvChannelProxy
     * throws, and getCurrentSignalInfo then returns its default values.
     */
    private TvPlayerProxy tvPlayerProxy;
    // aidl接口
    private ITvChannelProxy mIChannelProxy;
    /**
     * Supplies the delivery type that getCurrentTunerSelection puts at the start of every service
     * query, so channel lists, counts and channel selection are limited to the current tuner.
     */
    private Tuner mTuner;
    /**
     * Back end for bookings, country, power-on settings and list type, and the fallback for
     * audio/video standards when no service is current.
     */
    private TvChannelApi mTvChannelApi;
    private TvVideoApi mTvVideoApi;

    private Context mContext;
    private PropertyImpl mProperty;

    private TManagerInner mTManager;
    /**
     * Service database used for queries, the current and boot service, moves, swaps, saves and
     * attribute edits.
     */
    private TChannelManager mTChannelManager;
    /**
     * Created once from mTChannelManager at the end of the constructor; selectProgram uses it to
     * switch to the service it found.
     */
    private TSelection mTSelection;

    // 获取当前的频道列表 字段
    private String getCurrentTunerSelection() {
        // Returns a prefix ending in " and ", so callers must append a condition; with a tuner
        // value of 2 the prefix is "delivery_type=2 and ", and getChannelList then adds
        // "service_type=?".
        return "delivery_type" + "=" + mTuner.getTuner() + " and ";
    }

    /**
     * Return service's info in the program column
     */
    private ProgramInfo innerService2Outer (TVService service) {
        // Null input gives null output, so getCurrentProgramInfo and getProgramInfoByIndex return
        // null when the channel manager has no such service.
        ProgramInfo program = null;

        if (service != null) {
            program = new ProgramInfo();
            program.dbPrimaryKey = service.getKey();
            program.number = service.getNumber();
            program.isSkip = service.isSkipped();
            program.isDelete = service.isDeleted();
            // isHide is read from the skipped flag, the same flag setProgramAttribute writes for
            // EN_TCL_HIDE, so the two places must change together.
            program.isHide = service.isSkipped();
            program.serviceType = service.getServiceType();
            // index and channelId both hold the service's channel id.
            program.index = service.getChannelId();
            program.programName = service.getName();
            program.freq = service.getTransponder().getFrquency();
            // antennaType holds the ordinal of the transponder's delivery type, not the enum, and
            // the frequency comes from the same transponder.
            program.antennaType = service.getTransponder().getDeliveryType().ordinal();
            program.isFavorite = service.isFavorite();
            program.isNumeric = service.isNumeric();
            program.isLock = service.isLocked();
            program.isScramble = service.isScrambled();
            program.serviceID = service.getServiceID();
            program.transportStreamID = service.getTransportStreamID();
            program.onID = service.getOnID();
            program.isUnlocked = service.isUnlockedTemp();
            program.channelId = service.getChannelId();
            program.isCam = service.isCam();
            program.isHD = service.isHD();
            program.lcn = service.getLcn();
            program.simucastLcn = service.getSimucastLcn();
            program.videopid = service.getCurVideoPid();
            program.audiopid = service.getCurAudioPid();
            // PCR pid is taken from the video pid
            program.pcrpid = program.videopid;
        }

        return program;
    }

    /**
     * Return inner program's info in the program column
     */
    private ProgramInfo innerProgram2Outer (ProgramInfoInner program) {
        // Copies a ProgramInfoInner field by field and returns null for null input. Unlike
        // innerService2Outer it sets no PID fields, takes isCam from isCiOp and antennaType from
        // deliveryType, and sets index from channelId.
        ProgramInfo outerProgram = null;
        if (program != null) {
            outerProgram = new ProgramInfo();
            outerProgram.serviceID = program.serviceID;
            outerProgram.transportStreamID = program.transportStreamID;
            outerProgram.onID = program.onID;
            outerProgram.freq = program.freq;
            outerProgram.dbPrimaryKey = program.dbPrimaryKey;
            outerProgram.channelId = program.channelId;
            outerProgram.number = program.number;
            outerProgram.programName = program.programName;
            outerProgram.isLock = program.isLock;
            outerProgram.isNumeric = program.isNumeric;
            outerProgram.isFavorite = program.isFavorite;
            outerProgram.isSkip = program.isSkip;
			outerProgram.isDelete = program.isDelete;
            outerProgram.isHide = program.isHide;
            outerProgram.serviceType = program.serviceType;
            outerProgram.isScramble = program.isScramble;
            outerProgram.isUnlocked = program.isUnlocked;
            outerProgram.antennaType = program.deliveryType;
            outerProgram.isHD = program.isHD;
            outerProgram.isCam = program.isCiOp;
            outerProgram.lcn = program.lcn;
            outerProgram.simucastLcn = program.simuLcn;
			outerProgram.index = program.channelId;
        }
        return outerProgram;
    }

    private TTvChannelManager(Context context) {
        mContext = context;

        // The order matters: mTManager must be set before mService and mTChannelManager are read
        // from it, and mTChannelManager must exist before createSelection runs at the end.
        mTManager = (TManagerInner) TManager.getInstance(context);
        mService = mTManager.getTvService();
        mProperty = PropertyImpl.getInstance(mContext);

        mTuner = Tuner.getInstance();

        mTChannelManager = mTManager.getChannelManager();

        // Proxy setup is skipped when the TV service is missing, and any exception from it is
        // printed and swallowed, so construction still completes with null proxies.
        if (mService != null) {
            try {
                mIChannelProxy = mService.getTvChannelProxy();
                tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mTvVideoApi = TvVideoApi.getInstance();
        mTvChannelApi = TvChannelApi.getInstance();
        mTSelection = mTChannelManager.createSelection();
    }

    private static TTvChannelManager sInstance;

    /**
     * Builds the single instance lazily with a double-checked lock; the context from the first
     * call is kept and context arguments from later calls are ignored.
     */
    public static TTvChannelManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvChannelManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvChannelManager(context);
                }
            }
        }
        return sInstance;
    }

    public int addBookingRemindItem(ScheduleInfo sInfo) {
        // Enum fields are stored as their ordinal cast to byte and later read back with
        // values()[byte], so an ordinal of 2 is stored as 2 and becomes values()[2] again. A null
        // enum field in sInfo throws NullPointerException before anything is sent, and
        // TvChannelApi's result is returned unchanged.
        ScheduleRemindInfo sri = new ScheduleRemindInfo();
        sri.setBookingMode((byte) sInfo.bookingMode.ordinal());
        sri.setBookingRepeatMode((byte) sInfo.bookingRepeatMode.ordinal());
        sri.setChannelName(sInfo.channelName);
        sri.setChannelNum(sInfo.channelNum);
        sri.setDuration(sInfo.duration);
        sri.setProgramTitle(sInfo.programTitle);
        sri.setScheduleId(sInfo.scheduleId);
        sri.setServiceType((byte) sInfo.serviceType.ordinal());
        sri.setStartTimeDay(sInfo.startTimeDay);
        sri.setStartTimeHour(sInfo.startTimeHour);
        sri.setStartTimeMinute(sInfo.startTimeMinute);
        sri.setStartTimeMonth(sInfo.startTimeMonth);
        sri.setStartTimeSecond(sInfo.startTimeSecond);
        sri.setWeekDay(sInfo.weekday);
        sri.setStartTimeYear(sInfo.startTimeYear);
        sri.setTunerMode((byte) sInfo.tunerMode.ordinal());
        sri.setChannelIndex(sInfo.channelIndex);
        return mTvChannelApi.addBookingRemindItem(sri);
    }

    @Deprecated
    public boolean addDTMBCurProgramInfoItem(int arrayfreq) {
        // Each deprecated add method from here through addDtvProgramerInfoItem ignores its
        // arguments, calls no back end and returns false.
        return false;
    }

    @Deprecated
    public boolean addDTMBDVBMuxInfoItem(int frequency, int symbolRate, int qam, int bandWidth,
                                         int tsId, int onId, int nId, String netName) {
        return false;
    }

    @Deprecated
    public boolean addDTMBNITMainFreqInfoItem(int operatorsChannelNumber, int freq, int operatorsChannelID, int dd) {
        return false;
    }

    @Deprecated
    public boolean addDTMBProgramerInfoItem(int value0, int value1, int value2, int value3, int value4,
                                            int value5, int value6, String name, int value7, String text1, String text2) {
        return false;
    }

    @Deprecated
    public boolean addDtvCurProgramInfoItem(int arrayfreq) {
        return false;
    }

    @Deprecated
    public boolean addDtvDVBMuxInfoItem(int frequency, int symbolRate, int qam, int bandWidth, int tsId, int onId,
                                        int nId, String netName) {
        return false;
    }

    @Deprecated
    public boolean addDtvNITMainFreqInfoItem(int operatorsChannelNumber, int freq,
                                             int operatorsChannelID, int dd) {
        return false;
    }

    @Deprecated
    public boolean addDtvProgramerInfoItem(int value0, int value1, int value2, int value3, int value4,
                                           int value5, int value6, String name, int value7,
                                           String text1, String text2) {
        return false;
    }

    public int atvGetCurrentFrequency() {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // Reads the analogue frequency directly from TvChannelApi; the entry and exit lines are
        // logged only when debug logging is on.
        int frequency = mTvChannelApi.getAtvFrequcy();

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + frequency);

        return frequency;
    }

    public boolean bookingStart(boolean bstart) {
        return mTvChannelApi.bookingStart(bstart);
    }

    /**
     * Groups four int constants in a non-static inner class; they are compile-time constants, so
     * they can be read through the class name without an instance.
     */
    public class BookNotify
	{
		public static final int NOTIFY_BOOKING_PLAY_START = 1057;
		public static final int NOTIFY_BOOKING_PLAY_END = 1058;
		public static final int NOTIFY_BOOKING_RECORD_START = 1059;
		public static final int NOTIFY_BOOKING_RECORD_END = 1060;
	}

    public boolean changeToFirstService() {
    	// Changes no channel; it only logs and returns false.
    	TUtils.logd("TTvChannelManager", "!!!!!!!!!!!!!!!!!!!!!! changeToFirstService. do not supported");
        return false;
    }

    public boolean clearAllChannelList() {
        // Clears every service through the channel manager, whereas clearDtvChannelList below
        // changes nothing and returns false.
        return mTChannelManager.clearAllServices();
    }

    public boolean clearDtvChannelList() {
        return false;
    }

    public boolean deleteBookingRemindItem(int channelNum) {
        return mTvChannelApi.deleteBookingRemindItem(channelNum);
    }

    public int dtvGetCurrentFrequency() {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        int frequency = 0;

        // Returns 0 when TvChannelApi has no current mux info, and otherwise returns the frequency
        // of that mux.
        DvbMuxInfo dvbmuxinfo = mTvChannelApi.getCurrentMuxInfo();
        if (dvbmuxinfo != null)
            frequency = dvbmuxinfo.freq;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + frequency);
        return frequency;
    }

    public boolean editTVServices(String selection, String[] selectionArgs, String action) {
        // The selection, its arguments and the action are passed through unchanged. Their meaning is
        // defined by TChannelManager.
        return mTChannelManager.editTVServices(selection, selectionArgs, action);
    }


    public EnTCLAudioStandard getAudioStandard() {
        EnTCLAudioStandard ret = EnTCLAudioStandard.EN_TCL_BG;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // The current service's audio standard takes priority; with no current service,
        // TvChannelApi is asked with -1 in place of a service. The EN_TCL_BG start value is
        // replaced on both paths.
        TVService svc = mTChannelManager.getCurrentService();
        if (svc != null) {
            ret = svc.getAudioStandard();
        } else {
            ret = mTvChannelApi.getAudioStandard(-1);
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        return ret;
    }

    public ScheduleInfo getBookedItemBySchedule(int eventId) {
        ScheduleInfo msritem = new ScheduleInfo();

        // This method catches nothing: a null item makes the first getter throw
        // NullPointerException, and a stored byte outside an enum's range makes values() throw
        // ArrayIndexOutOfBoundsException.
        ScheduleRemindInfo ritem = mTvChannelApi.getBookedItemBySchedule(eventId);

        // Type change
        msritem.bookingMode = EnTCLBookingMode.values()[ritem.getBookingMode()];
        msritem.bookingRepeatMode = EnTCLBookingRepeatMode.values()[ritem.getBookingRepeatMode()];
        msritem.channelName = ritem.getChannelName();
        msritem.channelNum = ritem.getChannelNum();
        msritem.duration = ritem.getDuration();
        msritem.programTitle = ritem.getProgramTitle();
        msritem.scheduleId = ritem.getScheduleId();
        msritem.serviceType = EnTCLMemberServiceType.values()[ritem.getServiceType()];
        msritem.startTimeDay = ritem.getStartTimeDay();
        msritem.startTimeHour = ritem.getStartTimeHour();
        msritem.startTimeMinute = ritem.getStartTimeMinute();
        msritem.startTimeMonth = ritem.getStartTimeMonth();
        msritem.startTimeSecond = ritem.getStartTimeSecond();
        msritem.startTimeYear = ritem.getStartTimeYear();
        msritem.weekday = ritem.getWeekDay();
        msritem.tunerMode = EnTCLDtvType.values()[ritem.getTunerMode()];
        msritem.channelIndex = ritem.getChannelIndex();

        return msritem;
    }

    public int getBookingAheadSecond() {
        return mTvChannelApi.getBookingAheadSecond();
    }

    /**
     * @return the booking list, or null when it is empty or cannot be read
     */
    public List<ScheduleInfo> getBookingRemindList() {
        // Starts as null, so an empty or unreadable schedule list gives null rather than an empty
        // list.
        List<ScheduleInfo> rList = null;

        ScheduleRemindInfo ritem;
        int i = 0;
        boolean need = false;

        List<ScheduleRemindInfo> sList = mTvChannelApi.getScheduleList();

        // A null schedule list throws inside this try, is caught, and leads to a null result. An
        // exception while converting one item keeps the items before it: with five stored items
        // and a bad booking mode on the third, the returned list holds two entries.
        try {
            int size = sList.size();
            if (size > 0) {
                need = true;
                rList = new ArrayList<ScheduleInfo>();
            } else
                TUtils.logd(TAG, "==getBookingRemindEvents() fail=======");

            if (need) {
                for (i = 0; i < size; i ++) {
                    ScheduleInfo msritem = new ScheduleInfo();
                    ritem = sList.get(i);

                    msritem.bookingMode = EnTCLBookingMode.values()[ritem.getBookingMode()];
                    msritem.bookingRepeatMode = EnTCLBookingRepeatMode.values()[ritem.getBookingRepeatMode()];
                    msritem.channelName = ritem.getChannelName();
                    msritem.channelNum = ritem.getChannelNum();
                    msritem.duration = ritem.getDuration();
                    msritem.programTitle = ritem.getProgramTitle();
                    msritem.scheduleId = ritem.getScheduleId();
                    msritem.serviceType = EnTCLMemberServiceType.values()[ritem.getServiceType()];
                    msritem.startTimeYear = ritem.getStartTimeYear();
                    msritem.startTimeMonth = ritem.getStartTimeMonth();
                    msritem.startTimeDay = ritem.getStartTimeDay();
                    msritem.startTimeHour = ritem.getStartTimeHour();
                    msritem.startTimeMinute = ritem.getStartTimeMinute();
                    msritem.startTimeSecond = ritem.getStartTimeSecond();
                    msritem.weekday = ritem.getWeekDay();
                    msritem.tunerMode = EnTCLDtvType.values()[ritem.getTunerMode()];
                    msritem.channelIndex = ritem.getChannelIndex();

                    rList.add(msritem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rList;
    }

    public int getCIOPChannelListType() {
        return mTvChannelApi.getCIOPChannelListType();
    }

    /**
     * getChannelList(com.ralsadex.tvmanager.vo.EnTCLChanelListType)
     */
    public List<ProgramInfo> getChannelList(EnTCLChanelListType type) {
        boolean isAll = false;
        // EN_CHANNEL_ALL_COMPLETE turns isAll on, so the two-argument overload includes skipped
        // services.
        if (type == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE) {
            isAll = true;
        }
        return getChannelList(type, isAll);
    }

    /**
     * getChannelList(com.ralsadex.tvmanager.vo.EnTCLChanelListType,boolean)
     */
    public List<ProgramInfo> getChannelList(EnTCLChanelListType type, boolean isAll) {
        List<ProgramInfo> retList = new ArrayList<ProgramInfo>();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",type=" + type + ",hasSkipped=" + isAll);

        if (type == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE) {
            // ALL_COMPLETE is rewritten to EN_CHANNEL_ALL with isAll forced true, so both
            // overloads give the same list for it whatever isAll was passed.
            type = EnTCLChanelListType.EN_CHANNEL_ALL;
            isAll = true;
        }

        // For EN_CHANNEL_ANALOGUE with isAll false and a tuner value of 1, the final query is
        // "delivery_type=1 and service_type=? and skipped=false" with the single argument "0".
        String selection = getCurrentTunerSelection() + "service_type" + "=?";
        String[] selectionArgs = null;
        if (EnTCLChanelListType.EN_CHANNEL_ALL == type) {
            selectionArgs = new String[] { "0", "1", "2", "3" };
        } else if (EnTCLChanelListType.EN_CHANNEL_DIGINAL == type) {
            selectionArgs = new String[] {"1", "2", "3" };
        } else if (EnTCLChanelListType.EN_CHANNEL_ANALOGUE == type) {
            selectionArgs = new String[] { "0" };
        } else if (EnTCLChanelListType.EN_CHANNEL_RADIO == type) {
            selectionArgs = new String[] { "2" };
        } else if (EnTCLChanelListType.EN_CHANNEL_FAVORITES == type) {
            // Favorites replace the service-type clause with "favorite=true" and leave
            // selectionArgs null.
            selection = getCurrentTunerSelection() + "favorite" + "=true";
        }

        // Without isAll, a clause appended after the type filter drops skipped services.
        if (!isAll) {
            selection = selection + " and " + "skipped" + "=false";
        }

        // A null iterator leaves the list empty; otherwise each TVService is converted with
        // innerService2Outer in iterator order.
        TListIterator<TVService> svcs = mTChannelManager.queryTVServices(selection, selectionArgs, null);
        if (svcs != null) {
            while(svcs.hasNext()) {
                TVService svc = svcs.next();
                retList.add(innerService2Outer(svc));
            }
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return retList;
    }

    /**
     ** Channel list by input source; not implemented
     * @param inputSrc
     * @return null
     */
    public List<ProgramInfo> getChannelList(EnTCLInputSource inputSrc) {
        TUtils.logd(TAG, "getChannelList(" + inputSrc + "),by input source not implemented");
        return null;
    }

    /**
     ** This function provide current channel list type
     *
     * @return EnTCLChanelListType
     */
    public EnTCLChanelListType getChannelListType() {
        EnTCLChanelListType ltype = EnTCLChanelListType.EN_CHANNEL_ALL;

        int listType = mTvChannelApi.getCurChannelListType();
        // Values from 0 up to the ordinal of EN_CHANNEL_ALL_COMPLETE are mapped through values();
        // anything else, for example -1, falls back to EN_CHANNEL_ALL.
        if (listType >= 0 && listType <= EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal()) {
            ltype = EnTCLChanelListType.values()[listType];
        }

        return ltype;
    }

    /**
     ** This function is get current tv channel list version
     *
     * @return current version
     */
    public int getChannelListVersion() {
        return mTvChannelApi.getChannelListVersion();
    }

    /**
     ** This function provide current current channel number
     *
     * @return current channel number, or -1 if there is no current service
     */
    public int getCurrentChannelNumber() {
        TVService svc = mTChannelManager.getCurrentService();

        int channelnum = -1;
        if (svc != null) {
            channelnum = svc.getNumber();
        }
        return channelnum;
    }

    /**
     ** This function get current channel mux info
     *
     * @return dvbMuxInfo info
     */
    public DvbMuxInfo getCurrentMuxInfo() {
        return mTvChannelApi.getCurrentMuxInfo();
    }

    /**
     ** This function get current program info
     *
     * @return current program info
     */
    public ProgramInfo getCurrentProgramInfo() {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // When no service is current, innerService2Outer makes the result null.
        TVService svc = mTChannelManager.getCurrentService();

        ProgramInfo retinfo = innerService2Outer(svc);

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + retinfo);

        return retinfo;
    }

    /**
     ** This function provides the signal info of the current program
     *
     * @return signal info, or default values when the player proxy fails
     */
    public DtvProgramSignalInfo getCurrentSignalInfo() {
        try {
            // tvPlayerProxy may be null if the constructor could not set it. The resulting
            // NullPointerException is caught like any other exception, and the fixed values below
            // are returned: quality and strength 50, BER 0, and subtitle and teletext flags 0.
            return tvPlayerProxy.getCurrentSignalInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DtvProgramSignalInfo retinfo = new DtvProgramSignalInfo();
        retinfo.signalquality = 50;
        retinfo.signalStrength = 50;
        retinfo.is_subtitle_on = 0;
        retinfo.is_teletext_on = 0;
        retinfo.signalBer = 0;

        return retinfo;
    }

    /**
     ** Function get SCREENSAVER_MODE_ON , SCREENSAVER_MODE_OFF , indicate the SCREENSAVER status
     *
     * @return EnTCLDtvSSMode, enum value: screensaver on / off
     */
    public EnTCLDtvSSMode getDtvScreenSaverMode() {
        return mTvVideoApi.getDtvScreenSaverMode();
    }

    /**
     ** This function provides the boot channel id
     *
     * @return channel id, or 0 if there is no boot channel
     */
    public int getPowerOnChannel() {
        int retid = 0;

        // Returns the boot service's channel id from the channel manager. getPowerOnChannelNumber
        // instead asks TvChannelApi for a channel number, and setPowerOnChannel takes a number, so
        // the two getters read different sources.
        TVService svc = mTChannelManager.getBootChannel();
        if (svc != null)
            retid = svc.getChannelId();

        TUtils.logd(TAG, "TTvChannelManager,getPowerOnChannel,ret=" + retid);

        return retid;
    }

    /**
     ** This function provide the power on channel number
     *
     * @return power on channel number
     */
    public int getPowerOnChannelNumber() {
        return mTvChannelApi.getPowerOnChannelNumber();
    }

    /**
     ** This function provide current power on channel select mode
     *
     * @return select mode, or E_TCL_LAST_STATUS if the value is out of range
     */
    public ENTCLChannelSelectMode getPowerOnChannelSelectMode() {
        ENTCLChannelSelectMode ret = ENTCLChannelSelectMode.E_TCL_LAST_STATUS;

        int mode = mTvChannelApi.getPowerOnChannelSelectMode();
        // Modes from 0 up to the ordinal of E_TCL_MAX, with E_TCL_MAX included, are mapped; any
        // other value gives E_TCL_LAST_STATUS.
        if (mode >= 0 && mode <= ENTCLChannelSelectMode.E_TCL_MAX.ordinal()) {
            ret = ENTCLChannelSelectMode.values()[mode];
        }

        return ret;
    }

    /**
     ** This function provide number in the list
     *
     * @return type program count
     */
    public int getProgramCount(EnTCLMemberServiceType type) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",serviceType=" + type);

        // The enum ordinal is used directly as the service_type value: ordinal 1 with a tuner
        // value of 2 gives "delivery_type=2 and service_type=1". Skipped services are counted too.
        String selection = getCurrentTunerSelection() + "service_type" + "=" + type.ordinal();
        int ret = mTChannelManager.queryTVServiceCount(selection, null);

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);

        return ret;
    }

    /**
     ** This function is get program info by index
     * source is not used
     *
     * @param index
     * @param source
     * @return program info
     */
    public ProgramInfo getProgramInfoByIndex(int index, String source) {
        // The source argument is never read; the index goes straight to the channel manager's
        // service lookup.
        TVService svc = mTChannelManager.getService(index);
        return innerService2Outer(svc);
    }

    /**
     ** This function provides system country info
     *
     * @return system country
     */
    public EnTCLCountry getSystemCountry() {
        return mTvChannelApi.getSystemCountry();
    }

    /**
     ** This function get system country code
     *
     * @return current system country code
     */
    public String getSystemCountryCode() {
        return mTvChannelApi.getSystemCountryCode();
    }

    /**
     ** This function provide current video standard value
     *
     * @return current video standard type
     */
    public EnTCLVideoStandard getVideoStandard() {
        EnTCLVideoStandard ret = EnTCLVideoStandard.EN_TCL_PAL_BGHI;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // Same rule as getAudioStandard: the current service first, otherwise TvChannelApi with
        // -1.
        TVService svc = mTChannelManager.getCurrentService();
        if (svc != null) {
            ret = svc.getVideoStandard();
        } else {
            ret = mTvChannelApi.getVideoStandard(-1);
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);

        return ret;
    }

    /**
     ** This function is infer whether the auto fine tune function is enable
     *
     * @return auto fine tune function state
     */
    public boolean isAftEnabled() {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        boolean ret = false;
        // Returns false when no service is current.
        TVService svc = mTChannelManager.getCurrentService();
        if (svc != null)
            ret = svc.isAftEnabled();

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);

        return ret;
    }

    /**
     ** This function checks whether an item is already booked, by channel, service type, start time, weekday,
     * duration and channel index
     */
    public boolean isItemBookingReminded(ScheduleInfo sInfo) {
        // Sets only the channel number, service type, start-time fields, weekday, duration and
        // channel index. Booking mode, repeat mode, channel name, title, schedule id and tuner
        // mode are left unset in the object passed to TvChannelApi.
        ScheduleRemindInfo sri = new ScheduleRemindInfo();
        sri.setChannelNum(sInfo.channelNum);
        sri.setServiceType((byte) sInfo.serviceType.ordinal());
        sri.setStartTimeDay(sInfo.startTimeDay);
        sri.setStartTimeHour(sInfo.startTimeHour);
        sri.setStartTimeMinute(sInfo.startTimeMinute);
        sri.setStartTimeMonth(sInfo.startTimeMonth);
        sri.setStartTimeSecond(sInfo.startTimeSecond);
        sri.setStartTimeYear(sInfo.startTimeYear);
        sri.setWeekDay(sInfo.weekday);
        sri.setDuration(sInfo.duration);
        sri.setChannelIndex(sInfo.channelIndex);

        return mTvChannelApi.isItemBookingReminded(sri);
    }

    /**
     ** This function is move source index to dest index
     *
     * @param sourceIndex
     * @param destIndex
     * @return move status
     */
    public boolean moveProgram(int sourceIndex, int destIndex) {
        // Both indexes are looked up first; if either has no service, the move is skipped and
        // false is returned. The third argument to moveService is always true here.
        TVService svcSour = mTChannelManager.getService(sourceIndex);
        TVService svcDest = mTChannelManager.getService(destIndex);

        boolean retvalue = false;

        if (svcDest != null && svcSour != null) {
            retvalue = mTChannelManager.moveService(svcSour, svcDest, true);
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return retvalue;
    }

    /**
     ** This function is play current locked program.
     * without pin check
     */
    public boolean playLockProgram() {
        // Unlocks and plays the current service through the channel manager; no PIN is asked for
        // here, so any PIN check must happen in the caller.
        return mTChannelManager.unlockAndPlayCurrentService();
    }


    /**
     * NULL FUNCTION - DO NOT USE
     */
    public boolean programDown() {
        return false;
    }

    /**
     * NULL FUNCTION - DO NOT USE
     */
    public boolean programReturn() {
        return false;
    }

    /**
     * NULL FUNCTION - DO NOT USE
     */
    public boolean programUp() {
        return false;
    }

    /**
     * replace the same ID item(schedule id)
     */
    public int replaceBookingRemindItem(ScheduleInfo sInfo) {
        ScheduleRemindInfo sri = new ScheduleRemindInfo();
        // The field mapping matches addBookingRemindItem, including ordinal bytes for the enums,
        // so a change to one conversion must be made in both.
        sri.setBookingMode((byte) sInfo.bookingMode.ordinal());
        sri.setBookingRepeatMode((byte) sInfo.bookingRepeatMode.ordinal());
        sri.setChannelName(sInfo.channelName);
        sri.setChannelNum(sInfo.channelNum);
        sri.setDuration(sInfo.duration);
        sri.setProgramTitle(sInfo.programTitle);
        sri.setScheduleId(sInfo.scheduleId);
        sri.setServiceType((byte) sInfo.serviceType.ordinal());
        sri.setStartTimeDay(sInfo.startTimeDay);
        sri.setStartTimeHour(sInfo.startTimeHour);
        sri.setStartTimeMinute(sInfo.startTimeMinute);
        sri.setStartTimeMonth(sInfo.startTimeMonth);
        sri.setStartTimeSecond(sInfo.startTimeSecond);
        sri.setWeekDay(sInfo.weekday);
        sri.setStartTimeYear(sInfo.startTimeYear);
        sri.setTunerMode((byte) sInfo.tunerMode.ordinal());
        sri.setChannelIndex(sInfo.channelIndex);

        return mTvChannelApi.replaceBookingRemindItem(sri);
    }


    /**
     * NULL FUNCTION - DO NOT USE
     */
    public boolean saveAtvProgram(int index) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // The index is never read; the method only logs when debugging is on and returns false.
        boolean ret = false;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);

        return ret;
    }

    public boolean selectProgram(int programNum, EnTCLMemberServiceType serviceType) {

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",number=" + programNum + ",serviceType=" + serviceType);

        // programNum 5 with a service type of ordinal 1 and a tuner value of 2 gives
        // "delivery_type=2 and number=5 and service_type=1"; with a null serviceType, a service of
        // any type with that number matches.
        String selection = getCurrentTunerSelection() + "number" + "=" + programNum;

        if(serviceType!=null){
            selection =
                    selection + " and " + "service_type" + "=" + serviceType.ordinal();
        }

        TListIterator<TVService> svcs = mTChannelManager.queryTVServices(selection, null, null);

        boolean ret = false;
        // Only the first matching service is selected; false is returned when the iterator is null
        // or empty.
        if (svcs != null && svcs.hasNext()) {
            TVService svc = svcs.next();
            ret = mTSelection.selectService(svc);
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return ret;
    }

    public boolean setAudioStandard(EnTCLAudioStandard audioStandard) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // Writes to the current service when there is one; otherwise TvChannelApi receives -1 and
        // the enum ordinal. The method returns true on both paths.
        TVService svc = mTChannelManager.getCurrentService();
        if (svc != null) {
            svc.setAudioStandard(audioStandard);
        } else {
            mTvChannelApi.setAudioStandard(-1, audioStandard.ordinal());
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return true;
    }

    public boolean setCIOPChannelListType(int type) {

        return mTvChannelApi.setCIOPChannelListType(type);

    }

    /**
     * NULL FUNCTION - DO NOT USE
     * Does nothing and always returns true
     * @param enable  freeze mode
     */
    public boolean setChannelChangeFreezeMode (boolean enable) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return true;
    }

    public boolean setChannelListType(EnTCLChanelListType type, boolean enalbe) {
        return mTvChannelApi.setChannelListType(type, enalbe);
    }

    public boolean setPowerOnChannel(int number) {
        return mTvChannelApi.setPowerOnChannel(number);
    }

    public boolean setPowerOnOhannelSelectMode(ENTCLChannelSelectMode mode) {
        // The mode is sent as its ordinal, the same numbering getPowerOnChannelSelectMode maps
        // back with values().
        return mTvChannelApi.setPowerOnChannelSelectMode(mode.ordinal());
    }

    public boolean setProgramAttribute(EnTCLProgramAtrribute action, int index, boolean set) {

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",action:" + action + "(" + index + "," + set+")");

        // Only the five listed actions mark the service for saving. Any other action, or an index
        // with no service, saves nothing, and true is returned in every case.
        TVService svc = mTChannelManager.getService(index);
        boolean update = false;
        if (svc != null) {
            if (action == EnTCLProgramAtrribute.EN_TCL_FAVORITE) {
                update = true;
                svc.setFavorite(set);
            } else if (action == EnTCLProgramAtrribute.EN_TCL_LOCK) {
                update = true;
                svc.setLocked(set);
            } else if (action == EnTCLProgramAtrribute.EN_TCL_SKIP) {
                update = true;
                svc.setSkipped(set);
            } else if (action == EnTCLProgramAtrribute.EN_TCL_DELETE) {
                update = true;
                svc.setDeleted(set);
            } else if (action == EnTCLProgramAtrribute.EN_TCL_HIDE) {
                // EN_TCL_HIDE writes the skipped flag, the same flag EN_TCL_SKIP sets and
                // innerService2Outer reads for both isSkip and isHide.
                update = true;
                svc.setSkipped(set);
            }

            if (update) {
                mTChannelManager.saveService(svc);
            }
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return true;
    }

    public boolean setProgramName(EnTCLMemberServiceType serviceType, int index, String name) {
        boolean ret = false;
        // The service type argument is never read; the name is set and saved only when the index
        // resolves to a service, and the save result is returned.
        TVService svc = mTChannelManager.getService(index);
        if (svc != null) {
            svc.setName(name);
            ret = mTChannelManager.saveService(svc);
        }

        return ret;
    }

    public boolean setSystemCountry(EnTCLCountry country) {
        // The country is sent as its enum ordinal, so TvChannelApi depends on the order of
        // EnTCLCountry.
        return mTvChannelApi.setSystemCountry(country.ordinal());
    }

    public boolean setSystemCountryCode(String country) {
        return mTvChannelApi.setSystemCountryCode(country);
    }

    public boolean setVideoStandard(EnTCLVideoStandard videoStandard) {
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // Same fallback as setAudioStandard: with no current service, -1 and the ordinal go to
        // TvChannelApi, and true is returned either way.
        TVService svc = mTChannelManager.getCurrentService();
        if (svc != null) {
            svc.setVideoStandard(videoStandard);
        } else {
            mTvChannelApi.setVideoStandard(-1, videoStandard.ordinal());
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return true;
    }

    public boolean swapProgram(int sourceIndex, int destIndex) {

        // Works like moveProgram: both indexes must resolve to services, otherwise false is
        // returned without calling swapService.
        TVService srcSvc = mTChannelManager.getService(sourceIndex);
        TVService destSvc = mTChannelManager.getService(destIndex);

        boolean ret = false;
        if (destSvc != null && srcSvc != null) {
            ret = mTChannelManager.swapService(srcSvc, destSvc);
        }


        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return ret;
    }

    /**
     * NULL FUNCTION - DO NOT USE
     */
    public boolean updatePrograms() {
        return false;
    }
}
