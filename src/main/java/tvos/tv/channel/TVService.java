/*
 * Builds service objects from two record shapes, the device's DvbChannelInfo and the cache's
 * ProgramInfoInner, by copying each field across, then serves the copies through getters. Only the
 * favourite, locked, skipped, deleted and name fields have setters. The standard, AFT and EPG
 * methods cache nothing: each call goes to TvChannelApi with mChannelId. The EPG calls also pass
 * the copied scramble flag, so that flag must be current for those answers to match the channel.
 */
package tvos.tv.channel;

import android.text.format.Time;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

import tvos.tv.common.ProgramInfoInner;

/**
 * One service (channel) of the channel table. The flag setters change this object only;
 * TChannelManager.saveService writes it back. The audio and video standards, the AFT state and
 * the EPG are read from the device for this service's channel id.
 */
public class TVService {
    private int mKey;
    private int mChannelId;
    private int mNumber;
    private String mName;
    private TTransponder mTransponder;
    private EnTCLMemberServiceType mServiceType;
    private boolean mSkipped;
    private boolean mDeleted;
    private boolean mFavorite;
    private boolean mNumeric;
    private boolean mLocked;
    private boolean mScrambled;
    private boolean mUnlockedTemp;
    private boolean mCam;
    private boolean mHD;
    private int mServiceID;
    private int mTransportStreamID;
    private int mOnID;
    private int mLcn;
    private int mSimucastLcn;
    private int mVideoPid;
    private int mAudioPid;

    /**
     * Private, so the two factory methods are the only way to create instances; fields start at
     * Java defaults until a factory fills them.
     */
    private TVService() {
    }

    /**
     * Maps a delivery-type number to the tuner with that ordinal. The value 9 and every value
     * outside 0..9, such as -1 or 10, end at TUNER_MAX rather than null, so a transponder always
     * has a type.
     */
    private static TEnTunerType tunerOf(int deliveryType) {
        TEnTunerType[] types = TEnTunerType.values();
        return deliveryType >= 0 && deliveryType < types.length ? types[deliveryType] : TEnTunerType.TUNER_MAX;
    }

    /**
     * Unlike tunerOf, an unknown number gives null here, so getServiceType can return null.
     */
    private static EnTCLMemberServiceType serviceTypeOf(int serviceType) {
        EnTCLMemberServiceType[] types = EnTCLMemberServiceType.values();
        return serviceType >= 0 && serviceType < types.length ? types[serviceType] : null;
    }

    public static TVService innerDvbChannel2TVService(DvbChannelInfo info) {
        // A null record gives null; otherwise every field, both pids included, is copied from the
        // device record.
        if (info == null) {
            return null;
        }
        TVService s = new TVService();
        s.mKey = info.channelDBPrimaryKey;
        s.mChannelId = info.channelId;
        s.mNumber = info.channelNumber;
        s.mName = info.serviceName;
        // The transponder keeps only the frequency and tuner, so it is always a plain
        // TTransponder; type-specific values such as symbol rate or bandwidth are not carried.
        s.mTransponder = new TTransponder(info.frequency, tunerOf(info.deliveryType));
        s.mServiceType = serviceTypeOf(info.serviceType);
        s.mSkipped = info.is_skip;
        s.mDeleted = info.is_deleted;
        s.mFavorite = info.is_favor;
        s.mNumeric = info.is_numeric;
        s.mLocked = info.is_lock;
        s.mScrambled = info.is_scramble;
        s.mUnlockedTemp = info.is_have_unlocked;
        s.mCam = info.is_ci_op;
        s.mHD = info.is_hd;
        s.mServiceID = info.serviceID;
        s.mTransportStreamID = info.transportStreamId;
        s.mOnID = info.originalNetworkId;
        s.mLcn = info.lcn;
        s.mSimucastLcn = info.simuLcn;
        s.mVideoPid = info.videoPid;
        s.mAudioPid = info.audioPid;
        return s;
    }

    /**
     * The cache's record carries no pids, so they stay 0 here.
     */
    public static TVService innerProgram2Outer(ProgramInfoInner p) {
        // A null record gives null.
        if (p == null) {
            return null;
        }
        TVService s = new TVService();
        s.mKey = p.dbPrimaryKey;
        s.mChannelId = p.channelId;
        s.mNumber = p.number;
        s.mName = p.programName;
        // Uses the same delivery-type mapping as the device path, so unknown types also become
        // TUNER_MAX.
        s.mTransponder = new TTransponder(p.freq, tunerOf(p.deliveryType));
        // The cache already holds the enum, so it is taken as is, null included.
        s.mServiceType = p.serviceType;
        s.mSkipped = p.isSkip;
        s.mDeleted = p.isDelete;
        s.mFavorite = p.isFavorite;
        s.mNumeric = p.isNumeric;
        s.mLocked = p.isLock;
        s.mScrambled = p.isScramble;
        s.mUnlockedTemp = p.isUnlocked;
        s.mCam = p.isCiOp;
        s.mHD = p.isHD;
        s.mServiceID = p.serviceID;
        s.mTransportStreamID = p.transportStreamID;
        s.mOnID = p.onID;
        s.mLcn = p.lcn;
        s.mSimucastLcn = p.simuLcn;
        return s;
    }

    public int getKey() { return mKey; }
    public int getChannelId() { return mChannelId; }
    public int getNumber() { return mNumber; }
    public String getName() { return mName; }
    public TTransponder getTransponder() { return mTransponder; }
    public EnTCLMemberServiceType getServiceType() { return mServiceType; }
    public boolean isSkipped() { return mSkipped; }
    public boolean isDeleted() { return mDeleted; }
    public boolean isFavorite() { return mFavorite; }
    public boolean isNumeric() { return mNumeric; }
    public boolean isLocked() { return mLocked; }
    public boolean isScrambled() { return mScrambled; }
    public boolean isUnlockedTemp() { return mUnlockedTemp; }
    public boolean isCam() { return mCam; }
    public boolean isHD() { return mHD; }
    public int getServiceID() { return mServiceID; }
    public int getTransportStreamID() { return mTransportStreamID; }
    public int getOnID() { return mOnID; }
    public int getLcn() { return mLcn; }
    public int getSimucastLcn() { return mSimucastLcn; }
    public int getCurVideoPid() { return mVideoPid; }
    public int getCurAudioPid() { return mAudioPid; }

    public void setFavorite(boolean favorite) { mFavorite = favorite; }
    public void setLocked(boolean locked) { mLocked = locked; }
    public void setSkipped(boolean skipped) { mSkipped = skipped; }
    public void setDeleted(boolean deleted) { mDeleted = deleted; }
    /**
     * A null name is stored as given and later printed as "null" by toString.
     */
    public void setName(String name) { mName = name; }

    public EnTCLAudioStandard getAudioStandard() {
        // Asked of the device on each call; this object keeps no copy.
        return TvChannelApi.getInstance().getAudioStandard(mChannelId);
    }

    public void setAudioStandard(EnTCLAudioStandard standard) {
        // Passes the ordinal, so a null standard throws NullPointerException before the device is
        // reached.
        TvChannelApi.getInstance().setAudioStandard(mChannelId, standard.ordinal());
    }

    public EnTCLVideoStandard getVideoStandard() {
        return TvChannelApi.getInstance().getVideoStandard(mChannelId);
    }

    public void setVideoStandard(EnTCLVideoStandard standard) {
        TvChannelApi.getInstance().setVideoStandard(mChannelId, standard.ordinal());
    }

    public boolean isAftEnabled() {
        // Asked of the device each time, for this channel id.
        return TvChannelApi.getInstance().isAftEnabled(mChannelId);
    }

    public int getEventCount(long startTime, long endTime) {
        // Both bounds go unchanged to the device, together with this channel id.
        return TvChannelApi.getInstance().getEventCount(mChannelId, startTime, endTime);
    }

    public String getEventDescriptor(Time time, EnTCLEpgDescriptionType type) {
        // Converts the Time to epoch milliseconds with toMillis(false), so the Time's own isDst
        // flag is honoured. A null time or type throws NullPointerException.
        return TvChannelApi.getInstance().getEventDescriptor(mChannelId, time.toMillis(false), type.ordinal());
    }

    public ArrayList<EpgEventInfo> getEventInfo(long startTime, long endTime, int maxCount) {
        // Copies the device's list into a new ArrayList, so the caller can change the result
        // without touching the source list. The service's scramble flag goes with the query.
        return new ArrayList<EpgEventInfo>(TvChannelApi.getInstance().getEventInfo(mChannelId, startTime,
                endTime, maxCount, mScrambled));
    }

    public PresentFollowingEventInfo getPFEvent(boolean present, EnTCLEpgDescriptionType type) {
        // Passes the description type's ordinal and the service's scramble flag, as getEventInfo
        // does.
        return TvChannelApi.getInstance().getPresentFollowingEventInfo(mChannelId, present, type.ordinal(),
                mScrambled);
    }

    @Override
    public String toString() {
        // Reads the transponder's frequency; both factories set a transponder, so it is not null
        // here.
        return "TVService[key=" + mKey + ",channelId=" + mChannelId + ",number=" + mNumber + ",name=" + mName
                + ",freq=" + mTransponder.getFrquency() + ",type=" + mServiceType + "]";
    }
}
