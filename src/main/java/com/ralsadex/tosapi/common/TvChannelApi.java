/*
 * Wraps a native TV service layer behind a lazily created singleton, where most public methods
 * forward to a private native method and turn its int result into a boolean, enum or model object.
 * Channel records come back as packed little-endian byte arrays. The size of one record is queried
 * once at construction, and getChannelByData decodes each record field by field into a
 * DvbChannelInfo. EPG methods have native code fill EventInfo lists and then copy them into
 * EpgEventInfo or PresentFollowingEventInfo results, using two shared date formatters guarded by
 * one lock. V-chip data is built into region and dimension trees, and block changes are written
 * back one level at a time.
 */
package com.ralsadex.tosapi.common;

import android.text.format.DateUtils;

import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.EventInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TVService;
import tvos.tv.channel.rating.TVChipOpenDimension;
import tvos.tv.channel.rating.TVChipOpenLevel;
import tvos.tv.channel.rating.TVChipOpenRegion;
import tvos.tv.impl.TVChipOpenDimensionInner;
import tvos.tv.impl.TVChipOpenLevelInner;
import tvos.tv.impl.TVChipOpenRegionInner;

/**
 * 节目管理
 */

public class TvChannelApi {

    /**
     * Type codes for native_getRating and native_setRating; each one selects which V-chip setting
     * the native layer reads or writes.
     */
    public static final int E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE = 0;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL = 1;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE = 2;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE = 3;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_BLOCK_UNRATED = 4;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_ENABLE_STATE = 5;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_RTT_RESET = 6;

    /**
     * Reads the V-chip setting chosen by one of the E_TOS_SAFETY_VCHIP_TYPE codes; what the
     * returned int means depends on that code.
     */
    public native int native_getRating(int type);

    public native int native_setRating(int type, int value);

    private static final String TAG = "TvChannelApi";
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile TvChannelApi sInstance;

    /**
     * Selectors passed to native_getChannelInfo: the playing channel, the power-on channel, or the
     * channel named by the id argument. The id is ignored, and passed as -1, for the first two.
     */
    private final static int CHANNELINFO_TYPE_PLAYING = 0;
    private final static int CHANNELINFO_TYPE_BOOT = 1;
    private final static int CHANNELINFO_TYPE_BY_ID = 2;

    /**
     * Both formatters use the default locale and time zone. SimpleDateFormat is not thread-safe,
     * so each use below holds the lock of mDateYMDHMSFormater, including uses of mDateYMDFormater.
     */
    private SimpleDateFormat mDateYMDHMSFormater = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private  SimpleDateFormat mDateYMDFormater = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Id handed to getDataTypeLength to ask native code how many bytes one channel record takes in
     * the packed list array.
     */
    private final static int DATA_TYPE_jni_channel_info_t = 10;
    /**
     * Byte widths of the little-endian integers decoded in getChannelByData.
     */
    private final static int JSHORT_LENGTH = 2;
    private final static int JINT_LENGTH = 4;
    /**
     * Size in bytes of one channel record, set once in the constructor; getChannelListByData
     * slices the list array with it.
     */
    private int mLength_jni_channel_info_t;

    /**
     * The record length must be known before any list is decoded, so it is fetched here; the
     * constructor runs only from getInstance, so this happens once.
     */
    private TvChannelApi() {
        mLength_jni_channel_info_t = getDataTypeLength(DATA_TYPE_jni_channel_info_t);
        TUtils.logd(TAG, "data type jni_channel_info_t's len=" + mLength_jni_channel_info_t);
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static TvChannelApi getInstance() {
        if (sInstance == null) {
            synchronized (TvChannelApi.class) {
                if (sInstance == null) {
                    sInstance = new TvChannelApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * A native result of 0 means success; any other value gives false.
     */
    public boolean setPowerOnChannel(int channelIndex) {
        return (setPowerOnChannel_native(channelIndex) == 0);
    }

    private native int getDvbMuxInfo_native(int muxInfoId, DvbMuxMouleInfo info);

    /**
     * The native call fills the fresh object in place, and that object is returned whatever the
     * native result is.
     */
    private DvbMuxMouleInfo getDvbMuxInfo(int muxInfoId) {
        DvbMuxMouleInfo info = new DvbMuxMouleInfo();
        getDvbMuxInfo_native(muxInfoId, info);
        return info;
    }

    private native int getChannelListVersion_native();

    public int getChannelListVersion() {
        return getChannelListVersion_native();
    }


    private native byte[] getChannelList_native(int channelType);

    /**
     * Returns the raw packed records; getChannelListByData decodes them into channel objects.
     */
    public byte[] getChannelListData(int channelType) {
        return getChannelList_native(channelType);
    }

    private native int setChannelListType_native(int type);

    /**
     * The native layer receives the enum's ordinal, so reordering EnTCLChanelListType changes the
     * values sent; a native 0 means success.
     */
    public boolean setChannelListType(EnTCLChanelListType type, boolean saveProgram) {
        return setChannelListType_native(type.ordinal()) == 0;
    }

    private native int getChannelListType_native();

    public int getCurChannelListType() {
        return getChannelListType_native();
    }

    private native void bookingStart_native(boolean bStart);

    /**
     * The native call returns nothing, so this always reports true.
     */
    public boolean bookingStart(boolean bStart) {
        bookingStart_native(bStart);
        return true;
    }

    private native void ciOPSetChannelListType_native(int type);

    /**
     * The native call returns nothing, so this always reports true.
     */
    public boolean setCIOPChannelListType(int type) {
        ciOPSetChannelListType_native(type);
        return true;
    }

    private native int ciOPGetChannelListType_native();

    public int getCIOPChannelListType() {
        return ciOPGetChannelListType_native();
    }

    private native int getPowerOnChannelNumber_native();

    public int getPowerOnChannelNumber() {
        return getPowerOnChannelNumber_native();
    }

    private native boolean selectProgram_native(int num);

    /**
     * Used when channel is selected from channel list
     *
     * @param num the number displayed in channel list
     */
    public boolean selectProgram(int num) {
        boolean ret = selectProgram_native(num);
        TUtils.logd(TAG, "selectProgram(" + num + ")=" + ret);
        return ret;
    }

    private native boolean moveProgram_native(int from, int to, boolean store);

    /**
     * Param updateCiOPChannelList is not used.
     *
     * @return true or false
     */
    public boolean moveProgram(int from, int to, boolean updateCiOPChannelList, boolean store) {
        TUtils.logd(TAG, "moveProgram(" + from + "," + to + ")");
        return moveProgram_native(from, to, store);
    }

    private native int getAudioStandard_native(int channelId);

    /**
     * The native int is used as an ordinal of EnTCLAudioStandard. A negative or too-large value
     * throws ArrayIndexOutOfBoundsException, which is caught, so EN_TCL_BG is returned instead.
     */
    public EnTCLAudioStandard getAudioStandard(int channelId) {
        EnTCLAudioStandard audioStandard = EnTCLAudioStandard.EN_TCL_BG;
        try {
            audioStandard = EnTCLAudioStandard.values()[getAudioStandard_native(channelId)];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return audioStandard;
    }

    private native int setAudioStandard_native(int channelId, int standard);

    public int setAudioStandard(int channelId, int standard) {
        return setAudioStandard_native(channelId, standard);
    }

    private native int getAftEnabled_native(int channelId);

    /**
     * Whether Auto Fine Tune is enabled.
     */
    public boolean isAftEnabled(int channelId) {
        // Any positive native value counts as enabled; 0 and negative values mean disabled.
        return getAftEnabled_native(channelId) > 0;
    }

    private native int deleteBookingRemindItem_native(int id);

    public boolean deleteBookingRemindItem(int id) {
        // A native 0 means the item was removed.
        return deleteBookingRemindItem_native(id) == 0;
    }

    private native int getScheduleList_native(List<ScheduleRemindInfo> events);

    /**
     * The native side adds the reminders into this fresh list, so the list comes back empty when
     * there are none.
     */
    public List<ScheduleRemindInfo> getScheduleList() {
        List<ScheduleRemindInfo> bookingRemindEvents = new ArrayList<ScheduleRemindInfo>();
        getScheduleList_native(bookingRemindEvents);
        TUtils.logd(TAG, "== getScheduleList == getBookingRemindEvents == size is "
                + bookingRemindEvents.size() + "===========");
        return bookingRemindEvents;
    }

    private native ScheduleRemindInfo getBookedItemBySchedule_native(int index);

    public ScheduleRemindInfo getBookedItemBySchedule(int index) {
        return getBookedItemBySchedule_native(index);
    }

    private native int getVideoStandard_native(int channelId);

    /**
     * The native int is used as an ordinal of EnTCLVideoStandard. An out-of-range value throws,
     * the exception is caught, and EN_TCL_PAL_BGHI is returned.
     */
    public EnTCLVideoStandard getVideoStandard(int channelId) {
        EnTCLVideoStandard videoStandard = EnTCLVideoStandard.EN_TCL_PAL_BGHI;
        try {
            videoStandard = EnTCLVideoStandard.values()[getVideoStandard_native(channelId)];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return videoStandard;
    }

    private native int setVideoStandard_native(int channelId, int standard);

    public int setVideoStandard(int channelId, int standard) {
        return setVideoStandard_native(channelId, standard);
    }

    public int replaceBookingRemindItem(ScheduleRemindInfo info) {
        // The native result code is returned unchanged.
        return replaceBookingRemindItem_native(info);
    }

    private native int replaceBookingRemindItem_native(ScheduleRemindInfo info);

    private native void setSystemCountry_native(int country);

    /**
     * The native call returns nothing, so this always reports true.
     */
    public boolean setSystemCountry(int countryIndex) {
        setSystemCountry_native(countryIndex);
        return true;
    }

    private native int getSystemCountry_native();

    /**
     * Only indices below the EN_TCL_COUNTRY_NUM ordinal map to a country, so the count entry
     * itself is never returned. A native value of -1, or one equal to that count, falls back to
     * EN_TCL_ARAB.
     */
    public EnTCLCountry getSystemCountry() {
        EnTCLCountry countryValue = EnTCLCountry.EN_TCL_ARAB;
        int index = getSystemCountry_native();
        if (index >= 0 && index < EnTCLCountry.EN_TCL_COUNTRY_NUM.ordinal())
            countryValue = EnTCLCountry.values()[index];
        return countryValue;
    }

    private native int setSystemCountryCode_native(String countryCode);


    /**
     * Reports true whatever the native call returns.
     */
    public boolean setSystemCountryCode(String countryCode) {
        setSystemCountryCode_native(countryCode);
        return true;
    }

    private native String getSystemCountryCode_native();

    public String getSystemCountryCode() {

        return getSystemCountryCode_native();
    }

    private native int setPowerOnChannel_native(int powerOnChannel);

    /**
     * Reports true whatever the native call returns.
     */
    public boolean setPowerOnChannelSelectMode(int mode) {
        setPowerOnOhannelSelectMode_native(mode);
        return true;
    }

    private native int setPowerOnOhannelSelectMode_native(int mode);

    private native int getPowerOnOhannelSelectMode_native();

    public int getPowerOnChannelSelectMode() {
        return getPowerOnOhannelSelectMode_native();
    }

    private native int cleanAllChannelList_native(int tuner);

    /**
     * Clears every tuner by passing the TUNER_ALL ordinal. Both clear methods hold the instance
     * lock, so two clears never run at the same time.
     */
    public synchronized boolean clearAllChannelList() {
        return clearChannelListByTuner(TEnTunerType.TUNER_ALL.ordinal());
    }

    public synchronized boolean clearChannelListByTuner(int tunerType) {
        return (cleanAllChannelList_native(tunerType) == 0/* SUCCESS */);
    }

    private native int getDataTypeLength(int dataType);

    private native byte[] native_getChannelInfo(int channelId, int type);

    public DvbChannelInfo getCurrentProgramInfo() {
        // The channel id -1 is ignored for this selector. A null array from native code gives a
        // null result.
        byte[] data = native_getChannelInfo(-1/* channel id not needed */, CHANNELINFO_TYPE_PLAYING);
        return getChannelByData(data);
    }

    public int getAtvFrequcy() {
        return getAtvFrequency_native();
    }

    private native int getAtvFrequency_native();

    public DvbChannelInfo getPowerOnChannel() {
        // Same decoding path as getCurrentProgramInfo, but with the power-on selector.
        return getChannelByData(native_getChannelInfo(-1, CHANNELINFO_TYPE_BOOT));
    }

    public DvbChannelInfo getProgramByChannelId(int channelId) {
        // Only this selector uses the channel id argument.
        return getChannelByData(native_getChannelInfo(channelId, CHANNELINFO_TYPE_BY_ID));
    }

    /**
     * Makes two native round trips: it decodes the playing channel to learn its muxInfoId, then
     * fetches that mux's module info and copies its fields into a DvbMuxInfo. It returns null when
     * the playing channel record could not be decoded.
     */
    public DvbMuxInfo getCurrentMuxInfo() {
        DvbMuxInfo muxInfo = null;
        DvbChannelInfo channelInfo = getCurrentProgramInfo();
        if (channelInfo != null) {
            DvbMuxMouleInfo info = getDvbMuxInfo(channelInfo.muxInfoId);
            if (info != null) {
                muxInfo = new DvbMuxInfo();
                muxInfo.freq = info.getFrequency();
                muxInfo.mod = info.getMod();
                muxInfo.symRate = info.getSymRate();
                muxInfo.networkName = info.getNetworkName();
                muxInfo.networkId = info.getNetworkId();
                muxInfo.originalNetworkId = info.getOriginalNetworkId();
                muxInfo.transportStreamId = info.getTransportStreamId();
                muxInfo.bandWidth = info.getBandWidth();
                muxInfo.antennaType = info.getAntennaType();

                TUtils.logd(TAG, "getCurrentMuxInfo:" + muxInfo.networkName + ", "
                        + muxInfo.networkId);
            }
        }
        return muxInfo;
    }

    /**
     * Decodes one record that spans the whole array; null input gives null.
     */
    public DvbChannelInfo getChannelByData(byte[] data) {
        DvbChannelInfo result = null;
        if (data != null) {
            result = getChannelByData(data, 0, data.length);
        }
        return result;
    }

    /**
     * Reads fields in a fixed order at fixed offsets from start, each int as 4 little-endian bytes
     * (bytes 0x34, 0x12, 0x00, 0x00 give 0x1234 = 4660). The layout from start is: serviceType at
     * 0, deliveryType 4, channelId 8, 4 skipped bytes, channelNumber 16, frequency 20, satelliteId
     * 24, audioPid 28, videoPid 32, muxInfoId 36, originalNetworkId 40, transportStreamId 44,
     * serviceID 48, twelve single bytes from 52 to 63, colorSystem 64, soundSystem 68,
     * channelDBPrimaryKey 72, lcn 76, simuLcn 78, and the name from 80.
     */
    public DvbChannelInfo getChannelByData(byte[] data, int start, int len) {
        // The sums below use +=, so they rely on each field of the new object starting at zero.
        DvbChannelInfo channelInfo = new DvbChannelInfo();
        int index = start;

        // The len argument bounds only the name scan; the fixed fields are read regardless. A read
        // past the end of the array throws, and the catch below turns the whole record into null.
        try {
            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.serviceType += temp;
            }
            index += JINT_LENGTH;

            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.deliveryType += temp;
            }
            index += JINT_LENGTH;

            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.channelId += temp;
            }
            index += JINT_LENGTH;
            // skip 4 unused bytes
            index += JINT_LENGTH;

            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.channelNumber += temp;
            }
            index += JINT_LENGTH;

            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.frequency += temp;
            }
            index += JINT_LENGTH;

            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.satelliteId += temp;
            }

            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.audioPid += temp;
            }

            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.videoPid += temp;
            }

            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.muxInfoId += temp;
            }

            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.originalNetworkId += temp;
            }

            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.transportStreamId += temp;
            }

            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.serviceID += temp;
            }

            index += JINT_LENGTH;
            // A single byte taken unsigned, so 0xFF becomes 255 rather than -1.
            channelInfo.real_service_type = (data[index++] & 0xff);

            // Each flag is one byte, and any non-zero value counts as true.
            channelInfo.is_ci_op = (data[index++] != 0);

            channelInfo.is_favor = (data[index++] != 0);
            channelInfo.is_skip = (data[index++] != 0);
            channelInfo.is_lock = (data[index++] != 0);
            channelInfo.is_hd = (data[index++] != 0);
            channelInfo.is_have_unlocked = (data[index++] != 0);
            channelInfo.is_deleted = (data[index++] != 0);
            channelInfo.is_scramble = (data[index++] != 0);
            channelInfo.is_numeric = (data[index++] != 0);

            channelInfo.is_subtitle_on = (data[index++] != 0);
            channelInfo.is_teletext_on = (data[index++] != 0);

            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.colorSystem += temp;
            }

            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.soundSystem += temp;
            }

            index += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.channelDBPrimaryKey += temp;
            }

            index += JINT_LENGTH;
            //lcn
            for (int i = 0; i < JSHORT_LENGTH; i++) {
                // The two LCN fields are 2-byte little-endian values, not 4-byte ones; bytes 0x05,
                // 0x01 give 0x0105 = 261.
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.lcn += temp;
            }
            index += JSHORT_LENGTH;
            //simulcast lcn
            for (int i = 0; i < JSHORT_LENGTH; i++) {
                int temp = (data[index + i] & 0xff);
                temp = (temp << (8 * i));
                channelInfo.simuLcn += temp;
            }
            index += JSHORT_LENGTH;

            int serviceNameLen = 0;
            // Counts name bytes up to the first NUL or the end of this record (start + len),
            // whichever comes first. With start 0, len 100 and no NUL, the name takes the 20 bytes
            // from offset 80.
            for (int i = 0; (i < len + start - index) && (data[index + i] != '\0'); i++) {
                serviceNameLen++;
            }

            // An empty name, including one whose first byte is NUL, becomes "" rather than null.
            if (serviceNameLen > 0) {
                channelInfo.serviceName = new String(data, index, serviceNameLen, "UTF-8");
            } else {
                channelInfo.serviceName = "";
            }

        } catch (Exception e) {
            // Any failure, such as an array too short for the fixed fields, drops the whole
            // record: null is returned, not a partly filled object.
            e.printStackTrace();
            channelInfo = null;
        }
        TUtils.logd(TAG, "in getChannelByData() channel=" + channelInfo);
        return channelInfo;
    }

    /**
     * convert byte arrays to DvbChannelInfo list
     *
     * @param data  the byte arrays
     * @param dvbChannelInfos   the DvbChannelInfo list
     */
    public void getChannelListByData(byte[] data, List<DvbChannelInfo> dvbChannelInfos) {
        // If either argument is null, the list is left untouched.
        if (null == data || null == dvbChannelInfos) {
            return;
        }

        // Only whole records are decoded: with 250 bytes and a 100-byte record, two records are
        // read and the last 50 bytes are ignored.
        int channelCount = data.length / mLength_jni_channel_info_t;
        int startPos = 0;
        for (int i = 0; i < channelCount; i++) {
            DvbChannelInfo dvbChannelInfo = getChannelByData(data, startPos, mLength_jni_channel_info_t);
            // Records that fail to decode are skipped, so the list may gain fewer entries than
            // channelCount. Each later record is still read at its own fixed position.
            if (dvbChannelInfo != null) {
                dvbChannelInfos.add(dvbChannelInfo);
            }
            startPos += mLength_jni_channel_info_t;
        }
    }
    private native int native_updateChannelInfo(int channelId, boolean acttualUpdate,
                                                DvbChannelInfo info);

    /**
     * public interface to update channel info
     *
     * @param channelId the channel to update
     * @param info the new channel info
     */
    public int updateChannelInfo(int channelId, DvbChannelInfo info) {
        // Passes true as the native flag; saveProgram uses the same native call with false.
        return native_updateChannelInfo(channelId, true, info);
    }

    /**
     * Logs num bytes of data as comma-separated hex, at most 16 bytes per line; num 40 gives lines
     * of 16, 16 and 8 bytes. Values are not zero-padded, so 0x0A prints as "a". num must not
     * exceed data.length.
     */
    public void printHextString(String tag, byte[] data, int num) {
        int k;
        for (int j = 0; j < num; j += k) {
            k = num - j;
            if (k > 16) k = 16;

            String line = "";
            for (int i = 0; i < k; i++) {
                line += Integer.toHexString(0xff & data[j + i]) + ",";
            }
            TUtils.logd(TAG, tag + ":" + line);
        }
    }

    /**
     * Builds a DvbChannelInfo from a TVService. The casts keep only the
     * low 16 bits of the number and the low 8 bits of the service type ordinal, so number 70000
     * becomes 4464. Null in gives null out.
     */
    private DvbChannelInfo tvServiceToDvbChannelInfo(TVService channel) {
        DvbChannelInfo retChannel = null;
        if (channel != null) {
            retChannel = new DvbChannelInfo();
            retChannel.channelDBPrimaryKey = channel.getKey();
            retChannel.channelNumber = (short) channel.getNumber();
            retChannel.is_skip = channel.isSkipped();
            retChannel.is_deleted = channel.isDeleted();
            retChannel.serviceType = (byte) (channel.getServiceType().ordinal());
            retChannel.serviceName = channel.getName();
            retChannel.frequency = channel.getTransponder().getFrquency();
            retChannel.is_favor = channel.isFavorite();
            retChannel.is_numeric = channel.isNumeric();
            retChannel.is_lock = channel.isLocked();
            retChannel.is_scramble = channel.isScrambled();
            retChannel.serviceID = channel.getServiceID();
            retChannel.transportStreamId = channel.getTransportStreamID();
            retChannel.originalNetworkId = channel.getOnID();
            retChannel.is_have_unlocked = channel.isUnlockedTemp();
            retChannel.channelId = channel.getChannelId();
            retChannel.is_hd = channel.isHD();
            retChannel.lcn = channel.getLcn();
            retChannel.simuLcn = channel.getSimucastLcn();
        }
        return retChannel;
    }

    /**
     * Used where channel is edited, such as skip,delete,favorite
     *
     * @return the native result, or -1 if the channel is null
     */
    public int saveProgram(TVService channel) {
        TUtils.logd(TAG, "entering saveProgram(" + channel + ")");
        // Stays -1 when the channel is null, so callers get a failure code without any native
        // call.
        int retVal = -1/*EN_TCL_SAVE_PROGRAM_FAILED*/;
        DvbChannelInfo channelInfo = tvServiceToDvbChannelInfo(channel);
        if (channelInfo != null) {
            // The channel id comes from the converted record, and false is passed where
            // updateChannelInfo passes true.
            retVal = native_updateChannelInfo(channelInfo.channelId, false, channelInfo);
            TUtils.logd(TAG, "leaving saveProgram()=" + retVal);
        }
        return retVal;
    }

    private native int native_getDimension(int regionIndex, int dimensionIndex,
                                           TVChipOpenDimension dimension);

    private native int native_getRegion(int regionIndex, TVChipOpenRegion region);

    private native int native_getRegionCount();

    private native boolean[] native_updateLevelBlock(int regionIndex, int dimensionIndex,
                                                     int levelIndex, boolean block);

    /**
     * Returns null, not an empty list, when the native count is 0 or negative. Each region is
     * filled by native_getRegion before its dimension loop, because getDimensionCount is read from
     * the filled region. Each dimension is then filled and attached in index order.
     */
    public List<TVChipOpenRegion> getOpenChipRegions() {
        List<TVChipOpenRegion> regions = null;
        int regionCount = native_getRegionCount();
        if (regionCount > 0) {
            regions = new ArrayList<TVChipOpenRegion>();
            for (int regionIndex = 0; regionIndex < regionCount; regionIndex++) {
                TVChipOpenRegionInner region = new TVChipOpenRegionInner(regionIndex);
                native_getRegion(regionIndex, region);
                for (int dimensionIndex = 0; dimensionIndex < region.getDimensionCount(); dimensionIndex++) {
                    TVChipOpenDimensionInner dimension = new TVChipOpenDimensionInner(region,
                            dimensionIndex);
                    native_getDimension(regionIndex, dimensionIndex, dimension);
                    region.addDimension(dimension);
                }
                regions.add(region);
            }
        }
        return regions;
    }

    /**
     * Sends one level's new block state to native code, identified by its region, dimension and
     * level indices. The returned array is copied into the levels of that dimension by list
     * position, so it must hold at least as many entries as there are levels. When native code
     * returns null, the method returns false and changes nothing locally. The casts require the
     * level, its dimension and its region to be the Inner types.
     */
    public boolean updateLevelBlockStatus(TVChipOpenLevelInner level) {
        boolean ret = false;
        TVChipOpenDimensionInner dimension = (TVChipOpenDimensionInner) level.getDimension();
        TVChipOpenRegionInner region = (TVChipOpenRegionInner) dimension.getRegion();
        int regionIndex = region.getIndex();
        int dimensionIndex = dimension.getIndex();
        int levelIndex = level.getIndex();
        boolean block = level.isBlock();
        boolean[] blocks = native_updateLevelBlock(regionIndex, dimensionIndex, levelIndex, block);
        if (blocks != null) {
            List<TVChipOpenLevel> levels = dimension.getLevels();
            for (int i = 0; i < levels.size(); i++) {
                TVChipOpenLevelInner l = (TVChipOpenLevelInner) levels.get(i);
                l.setBlockWithNoUpdate(blocks[i]);
            }
            ret = true;
        }
        return ret;
    }

    private native int playLockProgram_native();

    public boolean playLockProgram() {
        // A native 0 means success.
        return playLockProgram_native() == 0/*SUCCESS*/;
    }

    /**
     * Get all EventsCount of specific channel.
     */
    private native int getEventsCount_native(int channelId, long startTime, long duration);

    public int getEventsCount(int channelId, long startTime, long duration) {
        return getEventsCount_native(channelId, startTime, duration);
    }

    /**
     * Get eventsItem of specific channel.
     */
    private native int getSchedulEvents_native(int channelId, long startTime,
                                               long duration, List<EventInfo> events, int type);

    public int getScheduleEvents(int channelId, long startTime,
                                 long duration, List<EventInfo> events, int type) {
        return getSchedulEvents_native(channelId, startTime, duration, events, type);
    }

    /**
     * Get the info of DVB events
     *
     * @param channelId channel id
     * @param startTimeInCurrentTimeZone the start time; replaced by the current time when the end time is 0
     * @param endTimeInCurrentTimeZone the end time
     * @param type     at most type + 1 events are returned
     * @param eventScramble whether the events are scrambled
     * @return the events found
     */
    public List<EpgEventInfo> getEventInfo(int channelId, long startTimeInCurrentTimeZone,
                                           long endTimeInCurrentTimeZone, int type, boolean eventScramble) {
        // The formatters below are used only for the log line.
        List<EpgEventInfo> eventlist = new ArrayList<EpgEventInfo>();
        // The shared formatters are used under mDateYMDHMSFormater's lock.
        synchronized (mDateYMDHMSFormater) {
            TUtils.logd(TAG, "getEventInfo() channel_id=" + channelId + ",startTime=" +
                    mDateYMDHMSFormater.format(new Date(startTimeInCurrentTimeZone)) +
                    ",endTime=" + mDateYMDHMSFormater.format(new Date(endTimeInCurrentTimeZone)) +
                    ",maxCount=" + type);
        }

        long startTime = startTimeInCurrentTimeZone;
        // An end time of 0 makes the query start from the current clock instead of the given start
        // time.
        if (endTimeInCurrentTimeZone == 0) startTime = System.currentTimeMillis();

        // A negative end time skips the native query, so an empty list is returned.
        if (endTimeInCurrentTimeZone >= 0) {
            List<EventInfo> eventItems = new ArrayList<EventInfo>();
            getScheduleEvents(channelId, startTime, endTimeInCurrentTimeZone, eventItems, type);
            if (eventItems != null && eventItems.size() > 0) {
                int count = eventItems.size();
                for (int i = 0; i < count; i++) {
                    EventInfo item = eventItems.get(i);
                    // Keeps the first type + 1 events in native order; type 2 keeps indices 0, 1
                    // and 2 and drops the rest.
                    if (i < type + 1) {
                        EpgEventInfo epgEventInfo = new EpgEventInfo();
                        epgEventInfo.startTime = item.startTime;
                        // The end is derived as start + duration. parentalRating is always set to
                        // 1, while the native rating goes into parental_rate.
                        epgEventInfo.endTime = item.startTime + item.duration;
                        epgEventInfo.durationTime = item.duration;
                        epgEventInfo.name = item.eventTitle;
                        epgEventInfo.eventId = item.eventId;
                        // The scrambled flag comes from the caller, not from the event.
                        epgEventInfo.isScrambled = eventScramble;
                        epgEventInfo.parentalRating = 1;
                        epgEventInfo.parental_rate = item.parental_rate;
                        epgEventInfo.genre = item.genre;
                        epgEventInfo.subtitle_state = item.subtitle_state;
                        epgEventInfo.teletext_state = item.teletext_state;
                        epgEventInfo.hard_hearing_state = item.hard_hearing_state;
                        epgEventInfo.channelIndex = channelId;
                        eventlist.add(epgEventInfo);
                    }
                }
            }
        }
        TUtils.logd(TAG, "getEventInfo()=" + eventlist.size());
        return eventlist;
    }

    public int getEventCount(int channelId, long baseTime, long endTime) {
        TUtils.logd(TAG, "getEventCount() channel_id=" + channelId + ",baseTime=" + baseTime + ",endTime=" + endTime);

        int ret = 0;
        // A negative end time returns 0 without calling native code.
        if (endTime >= 0) {
            ret = getEventsCount(channelId, baseTime, endTime);
        }
        TUtils.logd(TAG, "getEventCount()=" + ret);
        return ret;
    }

    /**
     * type must be a valid EnTCLEpgDescriptionType ordinal, because the log line indexes values()
     * with it and an out-of-range value throws there. The result starts as a single space, which
     * is returned unless the search below finds a matching event.
     */
    public String getEventDescriptor(int channelId, long startTime, int type) {
        String result = " ";

        TUtils.logd(TAG, "getEventDescriptor() channel_id=" + channelId
                + ",baseTime=" + startTime + ",type="
                + EnTCLEpgDescriptionType.values()[type]);

        Date date = new Date(startTime);
        // The window ends at 23:59:59 local time on the day of startTime, plus 6 days. A start at
        // 10:00 on day D gives an end of 23:59:59 on day D+6. If parsing fails, endOfStartDay stays
        // 0 and the end becomes just 6 days of milliseconds.
        long endOfStartDay = 0;
        synchronized (mDateYMDHMSFormater) {
            String endOfStartDayText = mDateYMDFormater.format(date) + " 23:59:59";
            try {
                endOfStartDay = mDateYMDHMSFormater.parse(endOfStartDayText).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // end of the start day plus 6 days
        long endTime = endOfStartDay + DateUtils.DAY_IN_MILLIS * 6;

        if (endTime >= 0) {
            List<EventInfo> desevents = new ArrayList<EventInfo>();
            getScheduleEvents(channelId, startTime, endTime, desevents, 0);
            TUtils.logd(TAG, "in getEventDescriptor desevents.size()=" + desevents.size());

            // Only the EN_TCL_SHORT type searches the events. The first event whose span [start,
            // start + duration) contains startTime supplies the result through
            // getEventDetailDescriptor, and the search stops there. An event that starts at 9:00
            // and lasts 60 minutes covers a 9:30 start but not a 10:00 one.
            if (type == EnTCLEpgDescriptionType.EN_TCL_SHORT.ordinal()) {
                if (desevents != null && desevents.size() > 0) {
                    for (int i = 0; i < desevents.size(); i++) {
                        EventInfo event = desevents.get(i);
                        if (event.startTime <= startTime && event.startTime + event.duration > startTime) {
                            result = getEventDetailDescriptor(channelId, event.eventId);
                            break;
                        }
                    }

                }
            }
        }

        TUtils.logd(TAG, "getEventDescriptor()=\"" + result + "\"");
        return result;
    }

    private native String getEventDetailDescriptor_native(int channelId, int eventId);

    public String getEventDetailDescriptor(int channelId, int eventId) {
        return getEventDetailDescriptor_native(channelId, eventId);
    }

    private native String getEventShortDescriptor_native(int channelId, int eventId);

    public String getEventShortDescriptor(int channelId, int eventId) {
        return getEventShortDescriptor_native(channelId, eventId);
    }

    public String getShortDescription(int channelId, int eventId) {
        String result = null;

        TUtils.logd(TAG, "getEventDescriptor() channel_id=" + channelId + ",eventId=" + eventId);

        TUtils.logd(TAG, "getEventDescriptor()=" + result);
        return result;
    }

    private native int getPFEvents_native(int channelId, List<EventInfo> events);

    public int getPFEvents(int channelId, List<EventInfo> events) {
        return getPFEvents_native(channelId, events);
    }


    /**
     * Takes the event at index 0 of the native list when presentOrFollowing is true, and the one
     * at index 1 otherwise. When that index is missing, it returns an info object whose
     * epgEventInfo was never set. type must be a valid EnTCLEpgDescriptionType ordinal, since the
     * log line indexes values() with it.
     */
    public PresentFollowingEventInfo getPresentFollowingEventInfo(int channelId, boolean
            presentOrFollowing, int type, boolean eventScramble) {

        TUtils.logd(TAG, "getPresentFollowingEventInfo() channel_id=" + channelId + ",present="
                + presentOrFollowing + ",epgType" + EnTCLEpgDescriptionType.values()[type]);

        PresentFollowingEventInfo presentFollowingEventInfo = new PresentFollowingEventInfo();

        EpgEventInfo epgEventInfo = new EpgEventInfo();
        List<EventInfo> events = new ArrayList<EventInfo>();
        // The native side fills events in place; the list stays empty if it adds nothing, which
        // leads to the early returns below.
        getPFEvents(channelId, events);

        if (presentOrFollowing) {
            if (events.size() <= 0) {
                return presentFollowingEventInfo;
            }
            EventInfo item = events.get(0);
            epgEventInfo.startTime = item.startTime;
            epgEventInfo.endTime = item.startTime + item.duration;
            epgEventInfo.durationTime = item.duration;
            epgEventInfo.name = item.eventTitle;
            epgEventInfo.eventId = item.eventId;
            epgEventInfo.isScrambled = eventScramble;
            epgEventInfo.parentalRating = 1;
            epgEventInfo.parental_rate = item.parental_rate;
            epgEventInfo.genre = item.genre;
            epgEventInfo.subtitle_state = item.subtitle_state;
            epgEventInfo.teletext_state = item.teletext_state;
            epgEventInfo.hard_hearing_state = item.hard_hearing_state;
            epgEventInfo.channelIndex = channelId;

            presentFollowingEventInfo.epgEventInfo = epgEventInfo;
            TUtils.logd(TAG, "getPresentFollowingEventInfo(),present=" + epgEventInfo);
        } else {
            if (events.size() <= 1) {
                return presentFollowingEventInfo;
            }
            EventInfo item = events.get(1);
            epgEventInfo.startTime = item.startTime;
            epgEventInfo.endTime = item.startTime + item.duration;
            epgEventInfo.durationTime = item.duration;
            epgEventInfo.name = item.eventTitle;
            epgEventInfo.eventId = item.eventId;
            epgEventInfo.isScrambled = eventScramble;
            epgEventInfo.parentalRating = 1;
            epgEventInfo.parental_rate = item.parental_rate;
            epgEventInfo.genre = item.genre;
            epgEventInfo.subtitle_state = item.subtitle_state;
            epgEventInfo.teletext_state = item.teletext_state;
            epgEventInfo.hard_hearing_state = item.hard_hearing_state;
            epgEventInfo.channelIndex = channelId;

            presentFollowingEventInfo.epgEventInfo = epgEventInfo;

            TUtils.logd(TAG, "getPresentFollowingEventInfo(),fallowing=" + epgEventInfo);
        }
        return presentFollowingEventInfo;
    }

    /**
     * @return 1 Means this item is booking remind       ###
     *         <br>0 Means this item is not booking remind   ###
     */
    private native int isItemBookingReminded_native(ScheduleRemindInfo item);

    public boolean isItemBookingReminded(ScheduleRemindInfo item) {
        // Only a native value of exactly 1 gives true; 0, negative values and any other value give
        // false.
        return (1/*BOOKING_REMIND*/ == isItemBookingReminded_native(item));
    }

    private native int addBookingRemindItem_native(ScheduleRemindInfo item);

    public int addBookingRemindItem(ScheduleRemindInfo item) {
        // The native result code is returned unchanged.
        return addBookingRemindItem_native(item);
    }

    private native int getBookingAheadSecond_native();

    public int getBookingAheadSecond() {
        return getBookingAheadSecond_native();
    }

}
