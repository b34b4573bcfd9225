// Stand-in for the TV chip's memory behind the tosapi natives (device stand-in).
package standin.device;

import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TV chip's memory: what the device holds behind the JNI layer of
 * com.ralsadex.tosapi (settings, the channel table, bookings, EPG, scan state). What is on air
 * comes from on-air.csv on the class path. The shadows in this package read and write it, and
 * fire the chip's events when the channel table or the input source changes.
 */
public final class Device {
    /** Byte size of one channel record (the name takes the bytes after offset 80). */
    public static final int RECORD_LENGTH = 112;
    /** TEnTunerType.TUNER_ALL's ordinal: every tuner. */
    public static final int ALL_TUNERS = 8;
    /** Event types the chip fires: the channel table changed (message 0: its database was updated), the input source changed (message: the source). */
    public static final int EVENT_CHANNEL_UPDATE = 6;
    public static final int EVENT_SOURCE_CHANGED = 10;
    /** The signal status changed (message: the source, arg1: the status, 1 stable). */
    public static final int EVENT_SIGNAL = 9;

    public static final class Mux {
        public int tuner, frequency, onid, tsid, symbolRate, bandwidth, modulation, satelliteId;
        public String networkName;
    }

    public static final class Service {
        public int tuner, frequency, serviceType, serviceId, lcn, audioType;
        public boolean scrambled, hd, ciOp;
        public String name;
    }

    public static final class Event {
        public int serviceId, eventId, genre, parentalRate;
        public long start, duration;
        public String title, description;
    }

    /** Settings by name; the getters of a never-set name read 0 / false. */
    private static final Map<String, Object> config = new HashMap<String, Object>();
    /** The channel table: rows in the layout the record bytes carry. */
    private static final List<DvbChannelInfo> channels = new ArrayList<DvbChannelInfo>();
    private static final List<ScheduleRemindInfo> bookings = new ArrayList<ScheduleRemindInfo>();

    private static final List<Mux> muxes = new ArrayList<Mux>();
    private static final List<Service> services = new ArrayList<Service>();
    private static final List<Event> events = new ArrayList<Event>();
    private static final List<String[]> rows = new ArrayList<String[]>();

    private static int currentChannelId = -1;
    private static int nextChannelId = 1;
    private static int nextScheduleId = 1;
    private static int channelListVersion = 0;
    /** The application of the run the memory belongs to; a new one is a device switched on afresh. */
    private static Object sRun;

    private Device() {
    }

    private static void fresh() {
        Object run = RuntimeEnvironment.getApplication();
        if (run != sRun) {
            sRun = run;
            reset();
        }
    }

    public static Map<String, Object> config() {
        fresh();
        return config;
    }

    public static List<DvbChannelInfo> channels() {
        fresh();
        return channels;
    }

    public static List<ScheduleRemindInfo> bookings() {
        fresh();
        return bookings;
    }

    public static List<Mux> muxes() {
        fresh();
        return muxes;
    }

    public static List<Service> services() {
        fresh();
        return services;
    }

    public static List<Event> events() {
        fresh();
        return events;
    }

    public static int playing() {
        fresh();
        return currentChannelId;
    }

    public static void play(int channelId) {
        fresh();
        currentChannelId = channelId;
    }

    public static int version() {
        fresh();
        return channelListVersion;
    }

    public static void changed() {
        channelListVersion++;
        fire(EVENT_CHANNEL_UPDATE, 0, 0, 0, 0);
    }

    /** Fires an event the way the chip does: through the project's native-callback entry, on the calling thread. */
    public static void fire(int type, int message, int arg1, int arg2, int arg3) {
        EventNotify.postEventFromNative(type, message, arg1, arg2, arg3);
    }

    public static int nextScheduleId() {
        return nextScheduleId++;
    }

    private static synchronized void reset() {
        config.clear();
        channels.clear();
        bookings.clear();
        muxes.clear();
        services.clear();
        events.clear();
        rows.clear();
        currentChannelId = -1;
        nextChannelId = 1;
        nextScheduleId = 1;
        channelListVersion = 0;
        load();
    }

    private static void load() {
        long hour = System.currentTimeMillis() / 3600000L * 3600000L;
        int eventId = 1;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                Device.class.getResourceAsStream("/standin/device/on-air.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split(",");
                rows.add(f);
                if (f[0].equals("mux")) {
                    Mux m = new Mux();
                    m.tuner = parseNumber(f[1]);
                    m.frequency = parseNumber(f[2]);
                    m.onid = parseNumber(f[3]);
                    m.tsid = parseNumber(f[4]);
                    m.networkName = f[5];
                    m.symbolRate = parseNumber(f[6]);
                    m.bandwidth = parseNumber(f[7]);
                    m.modulation = parseNumber(f[8]);
                    m.satelliteId = parseNumber(f[9]);
                    muxes.add(m);
                } else if (f[0].equals("channel")) {
                    Service s = new Service();
                    s.tuner = parseNumber(f[1]);
                    s.frequency = parseNumber(f[2]);
                    s.serviceType = parseNumber(f[3]);
                    s.serviceId = parseNumber(f[4]);
                    s.name = f[5];
                    s.lcn = parseNumber(f[6]);
                    s.scrambled = f[7].equals("1");
                    s.hd = f[8].equals("1");
                    s.ciOp = f[9].equals("1");
                    s.audioType = parseNumber(f[10]);
                    services.add(s);
                } else if (f[0].equals("event")) {
                    Event e = new Event();
                    e.serviceId = parseNumber(f[1]);
                    e.eventId = eventId++;
                    e.start = hour + parseNumber(f[2]) * 60000L;
                    e.duration = parseNumber(f[3]) * 60000L;
                    e.title = f[4];
                    e.genre = parseNumber(f[5]);
                    e.parentalRate = parseNumber(f[6]);
                    e.description = f[7];
                    events.add(e);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("on-air.csv", e);
        }
    }

    /** The on-air service behind a channel of the table, or null. */
    public static Service service(DvbChannelInfo c) {
        for (Service s : services()) {
            if (c != null && s.tuner == c.deliveryType && s.serviceId == c.serviceID) {
                return s;
            }
        }
        return null;
    }

    public static int parseNumber(String text) {
        return Integer.decode(text.trim());
    }

    /** The data rows of one kind ("cec", "ginga", "satellite", ...). */
    public static List<String[]> rows(String kind) {
        List<String[]> out = new ArrayList<String[]>();
        fresh();
        for (String[] f : rows) {
            if (f[0].equals(kind)) {
                out.add(f);
            }
        }
        return out;
    }

    public static int getInt(String key) {
        Object v = config().get(key);
        return v instanceof Integer ? (Integer) v : v instanceof Boolean ? ((Boolean) v ? 1 : 0) : 0;
    }

    public static boolean getBool(String key) {
        return getInt(key) != 0;
    }

    public static int put(String key, Object value) {
        config().put(key, value);
        return 0;
    }

    public static Mux mux(int tuner, int frequency) {
        for (Mux m : muxes()) {
            if (m.tuner == tuner && m.frequency == frequency) {
                return m;
            }
        }
        return null;
    }

    public static DvbChannelInfo channel(int channelId) {
        for (DvbChannelInfo c : channels()) {
            if (c.channelId == channelId) {
                return c;
            }
        }
        return null;
    }

    public static int tuner() {
        return getInt("tuner");
    }

    /** Puts a found service into the channel table, numbered after the tuner's last channel. */
    public static DvbChannelInfo install(int tuner, int serviceType, int frequency, String name) {
        fresh();
        DvbChannelInfo c = new DvbChannelInfo();
        c.channelId = nextChannelId++;
        c.channelDBPrimaryKey = c.channelId;
        c.deliveryType = tuner;
        c.serviceType = serviceType;
        c.real_service_type = serviceType;
        c.frequency = frequency;
        c.serviceName = name;
        int number = 0;
        for (DvbChannelInfo o : channels) {
            if (o.deliveryType == tuner) {
                number = Math.max(number, o.channelNumber);
            }
        }
        c.channelNumber = number + 1;
        c.muxInfoId = muxes.indexOf(mux(tuner, frequency));
        channels.add(c);
        channelListVersion++;
        return c;
    }

    public static DvbChannelInfo install(Service s) {
        DvbChannelInfo c = install(s.tuner, s.serviceType, s.frequency, s.name);
        Mux m = mux(s.tuner, s.frequency);
        c.serviceID = s.serviceId;
        c.lcn = s.lcn;
        c.is_scramble = s.scrambled;
        c.is_hd = s.hd;
        c.is_ci_op = s.ciOp;
        c.audioPid = 0x100 + s.serviceId;
        c.videoPid = 0x200 + s.serviceId;
        if (m != null) {
            c.originalNetworkId = m.onid;
            c.transportStreamId = m.tsid;
            c.satelliteId = m.satelliteId;
        }
        return c;
    }

    /** One channel row as record bytes: little-endian ints, one byte per flag, NUL-ended name. */
    public static byte[] record(DvbChannelInfo c) {
        byte[] b = new byte[RECORD_LENGTH];
        int[] ints = {c.serviceType, c.deliveryType, c.channelId, 0, c.channelNumber, c.frequency, c.satelliteId,
                c.audioPid, c.videoPid, c.muxInfoId, c.originalNetworkId, c.transportStreamId, c.serviceID};
        for (int k = 0; k < ints.length; k++) {
            putLittleEndian(b, k * 4, ints[k], 4);
        }
        b[52] = (byte) c.real_service_type;
        boolean[] flags = {c.is_ci_op, c.is_favor, c.is_skip, c.is_lock, c.is_hd, c.is_have_unlocked, c.is_deleted,
                c.is_scramble, c.is_numeric, c.is_subtitle_on, c.is_teletext_on};
        for (int k = 0; k < flags.length; k++) {
            b[53 + k] = (byte) (flags[k] ? 1 : 0);
        }
        putLittleEndian(b, 64, c.colorSystem, 4);
        putLittleEndian(b, 68, c.soundSystem, 4);
        putLittleEndian(b, 72, c.channelDBPrimaryKey, 4);
        putLittleEndian(b, 76, c.lcn, 2);
        putLittleEndian(b, 78, c.simuLcn, 2);
        byte[] name = c.serviceName == null ? new byte[0] : c.serviceName.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(name, 0, b, 80, Math.min(name.length, RECORD_LENGTH - 81));
        return b;
    }

    private static void putLittleEndian(byte[] record, int offset, int value, int size) {
        for (int k = 0; k < size; k++) {
            record[offset + k] = (byte) (value >> (8 * k));
        }
    }

    /** Sets a field the way JNI's Set<Type>Field does, private or not. */
    public static void set(Object target, String field, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(field, e);
        }
    }
}
