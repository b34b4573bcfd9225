/*
 * Checks how the TV service fans device events out. TvProcess.start returns the TManagerInner
 * whose service takes IEventListener clients per event type. EventNotify.postEventFromNative
 * injects events as the device would, and the service turns them into broadcasts, read back by
 * action through TvProcess.broadcasts, and into client callbacks. Further tests cover how listener
 * ids are built, which registrations are refused, unregistering during a delivery, and the
 * lower-level TEventRegister.
 */
package com.ralsadex.tvservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.IEventListener;
import com.ralsadex.tvmanager.ITclTvService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tvos.tv.TvProcess;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

@RunWith(RobolectricTestRunner.class)
public class TclTvServiceTest {
    private TManagerInner tm;
    private ITclTvService service;

    /** A client's listener: keeps the events it gets as "type,message,arg1,arg2,arg3". */
    private static class Client extends IEventListener.Stub {
        final List<String> events = new ArrayList<String>();

        @Override
        public void onEvent(int type, int message, int arg1, int arg2, int arg3) {
            events.add(type + "," + message + "," + arg1 + "," + arg2 + "," + arg3);
        }
    }

    @Before
    public void startTv() throws Exception {
        tm = TvProcess.start();
        service = tm.getTvService();
    }

    @Test
    public void deviceEventBecomesBroadcastAndClientCallback() throws Exception {
        Client client = new Client();
        // Registered for type 6 before the scan, so the scan-end event reaches it as "6,0,0,0,0".
        service.registerEventListener(6, client);
        TvProcess.scan(1);

        // the device fired "channel list updated" on the scan's end: the cache holds the scan
        Intent update = TvProcess.broadcasts("com.ralsadex.channelupdate").get(0);
        assertEquals("ChannelUpdate", update.getStringExtra("Type"));
        assertEquals("6,0,0,0,0", client.events.get(0));
        // The service's channel cache already holds the scan's four services matching
        // delivery_type=1.
        assertEquals(4, tm.getTvChannelProxy().queryTVServiceCount("delivery_type=1", null));

        // Type 8 becomes a ShortcutKey broadcast: a fixed arg1 of 275, and the event's message (3)
        // as arg2.
        EventNotify.postEventFromNative(8, 3, 1, 0, 0);
        Intent choose = TvProcess.broadcasts("com.ralsadex.ShortcutKey").get(0);
        assertEquals(275, choose.getIntExtra("arg1", 0));
        assertEquals(3, choose.getIntExtra("arg2", 0));
    }

    @Test
    public void eachEventTypeSendsItsBroadcast() {
        TvProcess.scan(1);
        // The booking event below must name a channel that exists, so its id is looked up from
        // channel number 2.
        int channelId = TvChannelApi.getInstance().getProgramByChannelId(2).channelId;
        // Each event maps to one broadcast: type 9 puts the message (4) in arg1; type 14, message
        // 1057 gives BookingRemind with the channel's number, the schedule id from arg2 (7) and
        // tuner mode 1; type 16 messages 1056, 1229 and 1338 give PowerOffTimeCount (Time 30),
        // HpPlugIn and DspUpdate (status 2); type 21 gives Hdr with arg1 6.
        EventNotify.postEventFromNative(9, 4, 1, 0, 0);
        EventNotify.postEventFromNative(14, 1057, channelId, 7, 0);
        EventNotify.postEventFromNative(16, 1056, 30, 0, 0);
        EventNotify.postEventFromNative(16, 1229, 0, 0, 0);
        EventNotify.postEventFromNative(16, 1338, 2, 0, 0);
        EventNotify.postEventFromNative(21, 5, 6, 0, 0);

        assertEquals(4, TvProcess.broadcasts("com.ralsadex.signalstatuschanged").get(0).getIntExtra("arg1", 0));
        Intent booking = TvProcess.broadcasts("com.ralsadex.BookingRemind").get(0);
        assertEquals("booking.play.start", booking.getStringExtra("type"));
        assertEquals(2, booking.getIntExtra("channelNumber", 0));
        assertEquals(7, booking.getIntExtra("scheduleId", 0));
        assertEquals(1, booking.getIntExtra("tunerMode", -1));
        assertEquals(30, TvProcess.broadcasts("com.ralsadex.PowerOffTimeCount").get(0).getIntExtra("Time", 0));
        assertEquals(1, TvProcess.broadcasts("com.ralsadex.HpPlugIn").size());
        assertEquals(2, TvProcess.broadcasts("com.ralsadex.DspUpdate").get(0).getIntExtra("update_status", 0));
        assertEquals(6, TvProcess.broadcasts("com.ralsadex.Hdr").get(0).getIntExtra("arg1", 0));
    }

    @Test
    public void eventsWithoutABranchDoNothing() {
        // Counts the broadcasts already sent, since only the difference matters here.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        // 1337 is registered but has no branch; 16 with an unknown message and 99 (not registered) neither
        EventNotify.postEventFromNative(1337, 1, 2, 3, 4);
        EventNotify.postEventFromNative(16, 4242, 0, 0, 0);
        EventNotify.postEventFromNative(99, 0, 0, 0, 0);
        // a booking for a channel the device lacks sends nothing
        EventNotify.postEventFromNative(14, 1057, 999, 1, 0);
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void registerAndUnregisterIds() throws Exception {
        Client a = new Client();
        Client b = new Client();
        int idA = service.registerEventListener(31, a);
        int idB = service.registerEventListener(31, b);
        // the upper byte is the type, the rest counts on across registrations
        assertEquals(31, idA >> 24);
        // E.g. if idA is (31 << 24) | n, idB is (31 << 24) | (n + 1).
        assertEquals((idA & 0xffffff) + 1, idB & 0xffffff);
        // Registration answers -1 for type 50, for type -1 and for a null listener.
        assertEquals(-1, service.registerEventListener(50, a));
        assertEquals(-1, service.registerEventListener(-1, a));
        assertEquals(-1, service.registerEventListener(6, null));

        assertEquals(0, service.unregisterListener(idA));
        // The type-32 event shows delivery goes only to listeners of the event's own type.
        EventNotify.postEventFromNative(31, 1, 2, 3, 4);
        EventNotify.postEventFromNative(32, 1, 2, 3, 4);
        assertEquals(0, a.events.size());
        assertEquals(1, b.events.size());
        assertEquals("31,1,2,3,4", b.events.get(0));

        // b unregisters on another thread while an event of its type is being delivered
        final CountDownLatch delivering = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        // This listener blocks inside onEvent until release is counted down (or five seconds
        // pass), holding a type-31 delivery open.
        service.registerEventListener(31, new Client() {
            @Override
            public void onEvent(int type, int message, int arg1, int arg2, int arg3) {
                delivering.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        Thread event = new Thread(() -> EventNotify.postEventFromNative(31, 5, 0, 0, 0));
        event.start();
        // Unregistering starts only once the delivery is under way.
        delivering.await(5, TimeUnit.SECONDS);
        final List<Throwable> failed = new ArrayList<Throwable>();
        Thread unregister = new Thread(() -> {
            try {
                service.unregisterListener(idB);
            } catch (Throwable t) {
                failed.add(t);
            }
        });
        unregister.start();
        // The 200 ms join gives unregister time to run or block while the delivery is held;
        // counting release down then lets both threads finish.
        unregister.join(200);
        release.countDown();
        unregister.join();
        event.join();
        // "[]" means unregisterListener threw nothing on the other thread.
        assertEquals("[]", failed.toString());
        int got = b.events.size();
        EventNotify.postEventFromNative(31, 6, 0, 0, 0);
        // Once unregistered, b gets no further events, so its count stays where it was.
        assertEquals(got, b.events.size());
    }

    @Test
    public void registerTakesAnyTypeAndCallsEveryListenerOfIt() {
        TEventRegister register = tm.getEventRegister();
        // The manager's register is the TEventRegister singleton.
        assertSame(TEventRegister.getInstance(), register);
        final List<String> got = new ArrayList<String>();
        ITypedEventListener one = (type, message, a1, a2, a3) -> got.add("one:" + type + "," + message);
        ITypedEventListener two = (type, message, a1, a2, a3) -> got.add("two:" + type + "," + message);
        // The register, unlike the service, takes type 1337 and a negative type such as -5; it
        // still refuses a null listener with -1, and ids grow with each registration.
        int id1 = register.registerEventListener(1337, one);
        assertTrue(register.registerEventListener(1337, two) > id1);
        register.registerEventListener(-5, one);
        assertEquals(-1, register.registerEventListener(1, null));

        EventNotify.postEventFromNative(1337, 8, 0, 0, 0);
        EventNotify.postEventFromNative(-5, 9, 0, 0, 0);
        // All listeners of a type are called, in the order they registered.
        assertEquals("[one:1337,8, two:1337,8, one:-5,9]", got.toString());
    }
}
