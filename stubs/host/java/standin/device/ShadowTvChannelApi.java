// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvChannelApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.EventInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.util.List;

import tvos.tv.channel.rating.TVChipOpenDimension;
import tvos.tv.channel.rating.TVChipOpenRegion;

/**
 * Stand-in for the channel-database natives of TvChannelApi: the channel table (as record
 * bytes), per-channel standards, EPG events from on-air.csv, bookings and rating slots.
 */
@Implements(value = TvChannelApi.class, isInAndroidSdk = false)
public class ShadowTvChannelApi {
    private static final int PLAYING = 0;
    private static final int BOOT = 1;
    /** What unset rating slots 0 to 3 read: no US TV block, then TChannelManager's US_MV_OFF, CA_TV_EN_OFF, CA_TV_FR_OFF. */
    private static final int[] RATING_OFF = {0, 6, 7, 7};

    @Implementation
    protected int getDataTypeLength(int dataType) {
        return Device.RECORD_LENGTH;
    }

    @Implementation
    protected byte[] getChannelList_native(int tuner) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (DvbChannelInfo c : Device.channels()) {
            if (c.deliveryType == tuner) {
                out.write(Device.record(c), 0, Device.RECORD_LENGTH);
            }
        }
        return out.size() == 0 ? null : out.toByteArray();
    }

    @Implementation
    protected byte[] native_getChannelInfo(int channelId, int type) {
        DvbChannelInfo c;
        if (type == PLAYING) {
            c = Device.channel(Device.playing());
        } else if (type == BOOT) {
            c = byNumber(Device.getInt("power_on_channel"));
        } else {
            c = Device.channel(channelId);
        }
        return c == null ? null : Device.record(c);
    }

    private static DvbChannelInfo byNumber(int number) {
        for (DvbChannelInfo c : Device.channels()) {
            if (c.deliveryType == Device.tuner() && c.channelNumber == number && !c.is_deleted) {
                return c;
            }
        }
        return null;
    }

    /**
     * Changes only what a user edits: name, number and the favourite, skip, lock, delete and
     * temporary-unlock flags.
     */
    @Implementation
    protected int native_updateChannelInfo(int channelId, boolean actualUpdate, DvbChannelInfo info) {
        DvbChannelInfo c = Device.channel(channelId);
        if (c == null || info == null) {
            return -1;
        }
        c.serviceName = info.serviceName;
        c.channelNumber = info.channelNumber;
        c.is_favor = info.is_favor;
        c.is_skip = info.is_skip;
        c.is_lock = info.is_lock;
        c.is_deleted = info.is_deleted;
        c.is_have_unlocked = info.is_have_unlocked;
        Device.changed();
        return 0;
    }

    @Implementation
    protected int cleanAllChannelList_native(int tuner) {
        for (int k = Device.channels().size() - 1; k >= 0; k--) {
            if (tuner == Device.ALL_TUNERS || Device.channels().get(k).deliveryType == tuner) {
                Device.channels().remove(k);
            }
        }
        Device.changed();
        return 0;
    }

    @Implementation
    protected boolean selectProgram_native(int num) {
        DvbChannelInfo c = byNumber(num);
        if (c != null) {
            Device.play(c.channelId);
            Device.fire(Device.EVENT_SIGNAL, Device.getInt("source"), 1, 0, 0);
        }
        return c != null;
    }

    /**
     * store true swaps the two channels' numbers; false moves the first to the second's number and
     * shifts the tuner's channels between by one. Channels of two tuners are refused.
     */
    @Implementation
    protected boolean moveProgram_native(int from, int to, boolean store) {
        DvbChannelInfo moved = Device.channel(from);
        DvbChannelInfo target = Device.channel(to);
        if (moved == null || target == null || moved.deliveryType != target.deliveryType) {
            return false;
        }
        int movedNumber = moved.channelNumber;
        int targetNumber = target.channelNumber;
        if (store) {
            target.channelNumber = movedNumber;
        } else {
            for (DvbChannelInfo c : Device.channels()) {
                if (c != moved && c.deliveryType == moved.deliveryType && c.channelNumber >= Math.min(movedNumber, targetNumber)
                        && c.channelNumber <= Math.max(movedNumber, targetNumber)) {
                    c.channelNumber += movedNumber < targetNumber ? -1 : 1;
                }
            }
        }
        moved.channelNumber = targetNumber;
        Device.changed();
        return true;
    }

    @Implementation
    protected int getChannelListVersion_native() {
        return Device.version();
    }

    @Implementation
    protected int getDvbMuxInfo_native(int muxInfoId, DvbMuxMouleInfo info) {
        if (muxInfoId < 0 || muxInfoId >= Device.muxes().size()) {
            return -1;
        }
        Device.Mux m = Device.muxes().get(muxInfoId);
        Device.set(info, "frequency", m.frequency);
        Device.set(info, "mod", m.modulation);
        Device.set(info, "symRate", m.symbolRate);
        Device.set(info, "networkName", m.networkName);
        Device.set(info, "networkId", m.onid);
        Device.set(info, "originalNetworkId", m.onid);
        Device.set(info, "transportStreamId", m.tsid);
        Device.set(info, "bandWidth", m.bandwidth);
        Device.set(info, "antennaType", m.tuner);
        return 0;
    }

    @Implementation
    protected int getAtvFrequency_native() {
        DvbChannelInfo c = Device.channel(Device.playing());
        return c == null ? 0 : c.frequency;
    }

    @Implementation
    protected int playLockProgram_native() {
        DvbChannelInfo c = Device.channel(Device.playing());
        if (c == null) {
            return -1;
        }
        c.is_have_unlocked = true;
        return 0;
    }

    /* settings */

    /** An unset slot blocks nothing. */
    @Implementation
    public int native_getRating(int slot) {
        Object v = Device.config().get("rating_" + slot);
        return v != null ? (Integer) v : slot >= 0 && slot < RATING_OFF.length ? RATING_OFF[slot] : 0;
    }

    @Implementation
    public int native_setRating(int slot, int value) {
        return Device.put("rating_" + slot, value);
    }

    /** No downloadable (open V-chip) rating region: nothing on air carries one. */
    @Implementation
    protected int native_getRegionCount() {
        return 0;
    }

    @Implementation
    protected int native_getRegion(int regionIndex, TVChipOpenRegion region) {
        return -1;
    }

    @Implementation
    protected int native_getDimension(int regionIndex, int dimensionIndex, TVChipOpenDimension dimension) {
        return -1;
    }

    @Implementation
    protected boolean[] native_updateLevelBlock(int regionIndex, int dimensionIndex, int levelIndex, boolean block) {
        return null;
    }

    @Implementation
    protected int setChannelListType_native(int type) {
        return Device.put("list_type", type);
    }

    @Implementation
    protected int getChannelListType_native() {
        return Device.getInt("list_type");
    }

    @Implementation
    protected void ciOPSetChannelListType_native(int type) {
        Device.put("ciop_list_type", type);
    }

    @Implementation
    protected int ciOPGetChannelListType_native() {
        return Device.getInt("ciop_list_type");
    }

    @Implementation
    protected void bookingStart_native(boolean start) {
        Device.put("booking_started", start);
    }

    @Implementation
    protected int setPowerOnChannel_native(int number) {
        return Device.put("power_on_channel", number);
    }

    @Implementation
    protected int getPowerOnChannelNumber_native() {
        return Device.getInt("power_on_channel");
    }

    @Implementation
    protected int setPowerOnOhannelSelectMode_native(int mode) {
        return Device.put("power_on_mode", mode);
    }

    @Implementation
    protected int getPowerOnOhannelSelectMode_native() {
        return Device.getInt("power_on_mode");
    }

    @Implementation
    protected void setSystemCountry_native(int country) {
        Device.put("country", country);
    }

    @Implementation
    protected int getSystemCountry_native() {
        return Device.getInt("country");
    }

    @Implementation
    protected int setSystemCountryCode_native(String code) {
        return Device.put("country_code", code);
    }

    @Implementation
    protected String getSystemCountryCode_native() {
        return (String) Device.config().get("country_code");
    }

    /** Standards and AFT are kept per channel id; -1 stands for the playing channel. */
    private static String perChannel(String name, int channelId) {
        return name + "_" + (channelId == -1 ? Device.playing() : channelId);
    }

    @Implementation
    protected int getAudioStandard_native(int channelId) {
        return Device.getInt(perChannel("audio_standard", channelId));
    }

    @Implementation
    protected int setAudioStandard_native(int channelId, int value) {
        return Device.put(perChannel("audio_standard", channelId), value);
    }

    @Implementation
    protected int getVideoStandard_native(int channelId) {
        return Device.getInt(perChannel("video_standard", channelId));
    }

    @Implementation
    protected int setVideoStandard_native(int channelId, int value) {
        return Device.put(perChannel("video_standard", channelId), value);
    }

    @Implementation
    protected int getAftEnabled_native(int channelId) {
        return Device.getInt(perChannel("aft", channelId));
    }

    /* EPG */

    private static int serviceId(int channelId) {
        DvbChannelInfo c = Device.channel(channelId);
        return c == null ? -1 : c.serviceID;
    }

    private static EventInfo eventInfo(Device.Event e) {
        EventInfo info = new EventInfo();
        info.startTime = e.start;
        info.duration = e.duration;
        info.eventId = e.eventId;
        info.eventTitle = e.title;
        info.genre = e.genre;
        info.parental_rate = e.parentalRate;
        return info;
    }

    /** Events of the channel running in [start, end); an end of 0 has no upper bound. */
    @Implementation
    protected int getSchedulEvents_native(int channelId, long start, long end, List<EventInfo> events, int type) {
        int sid = serviceId(channelId);
        int n = 0;
        for (Device.Event e : Device.events()) {
            if (e.serviceId == sid && e.start + e.duration > start && (end == 0 || e.start < end)) {
                if (events != null) {
                    events.add(eventInfo(e));
                }
                n++;
            }
        }
        return n;
    }

    @Implementation
    protected int getEventsCount_native(int channelId, long start, long end) {
        return getSchedulEvents_native(channelId, start, end, null, 0);
    }

    /** The event running now, then the one after it. */
    @Implementation
    protected int getPFEvents_native(int channelId, List<EventInfo> events) {
        int sid = serviceId(channelId);
        long now = System.currentTimeMillis();
        Device.Event present = null;
        Device.Event following = null;
        for (Device.Event e : Device.events()) {
            if (e.serviceId == sid && e.start <= now && now < e.start + e.duration) {
                present = e;
            }
        }
        for (Device.Event e : Device.events()) {
            if (present != null && e.serviceId == sid && e.start >= present.start + present.duration
                    && (following == null || e.start < following.start)) {
                following = e;
            }
        }
        if (present != null) {
            events.add(eventInfo(present));
            if (following != null) {
                events.add(eventInfo(following));
            }
        }
        return events.size();
    }

    @Implementation
    protected String getEventDetailDescriptor_native(int channelId, int eventId) {
        for (Device.Event e : Device.events()) {
            if (e.eventId == eventId && e.serviceId == serviceId(channelId)) {
                return e.description;
            }
        }
        return " ";
    }

    @Implementation
    protected String getEventShortDescriptor_native(int channelId, int eventId) {
        return getEventDetailDescriptor_native(channelId, eventId);
    }

    /* bookings */

    private static boolean sameStart(ScheduleRemindInfo a, ScheduleRemindInfo b) {
        return a.getChannelIndex() == b.getChannelIndex() && a.getStartTimeYear() == b.getStartTimeYear()
                && a.getStartTimeMonth() == b.getStartTimeMonth() && a.getStartTimeDay() == b.getStartTimeDay()
                && a.getStartTimeHour() == b.getStartTimeHour() && a.getStartTimeMinute() == b.getStartTimeMinute();
    }

    /** @return the new booking's schedule id, or -1 when one already starts then on that channel */
    @Implementation
    protected int addBookingRemindItem_native(ScheduleRemindInfo item) {
        for (ScheduleRemindInfo b : Device.bookings()) {
            if (sameStart(b, item)) {
                return -1;
            }
        }
        item.setScheduleId(Device.nextScheduleId());
        Device.bookings().add(item);
        return item.getScheduleId();
    }

    @Implementation
    protected int replaceBookingRemindItem_native(ScheduleRemindInfo item) {
        for (int k = 0; k < Device.bookings().size(); k++) {
            if (sameStart(Device.bookings().get(k), item)) {
                item.setScheduleId(Device.bookings().get(k).getScheduleId());
                Device.bookings().set(k, item);
                return item.getScheduleId();
            }
        }
        return addBookingRemindItem_native(item);
    }

    @Implementation
    protected int deleteBookingRemindItem_native(int scheduleId) {
        for (int k = 0; k < Device.bookings().size(); k++) {
            if (Device.bookings().get(k).getScheduleId() == scheduleId) {
                Device.bookings().remove(k);
                return 0;
            }
        }
        return -1;
    }

    @Implementation
    protected int isItemBookingReminded_native(ScheduleRemindInfo item) {
        for (ScheduleRemindInfo b : Device.bookings()) {
            if (sameStart(b, item)) {
                return 1;
            }
        }
        return 0;
    }

    @Implementation
    protected int getScheduleList_native(List<ScheduleRemindInfo> events) {
        events.addAll(Device.bookings());
        return 0;
    }

    @Implementation
    protected ScheduleRemindInfo getBookedItemBySchedule_native(int scheduleId) {
        for (ScheduleRemindInfo b : Device.bookings()) {
            if (b.getScheduleId() == scheduleId) {
                return b;
            }
        }
        return null;
    }

    @Implementation
    protected int getBookingAheadSecond_native() {
        return 60;
    }
}
