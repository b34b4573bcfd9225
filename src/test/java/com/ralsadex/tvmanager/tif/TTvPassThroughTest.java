/*
 * Drives the pass-through TV input service the way the framework would, under Robolectric. connect
 * installs the hardware, starts the TV process and binds the service. Each test then opens
 * sessions through open or tuned, and every callback a session makes is recorded in calls.
 * Assertions read three things: the recorded callbacks through last, what landed on the hardware
 * ports, and TvVideoApi's current input source. Service calls are followed by idle so that queued
 * work has run before anything is checked.
 */
package com.ralsadex.tvmanager.tif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.ITvInputService;
import android.media.tv.ITvInputSession;
import android.media.tv.ITvInputSessionCallback;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.media.tv.TvTrackInfo;
import android.view.Surface;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.TTvSoundManager;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.device.Device;
import standin.device.TvInputHardwareStandIn;
import tvos.tv.TvProcess;

@RunWith(RobolectricTestRunner.class)
public class TTvPassThroughTest {
    /**
     * Device ids come from the session's own constants, so inputId, passthrough and the keys of
     * hardware.ports all match what the service registers.
     */
    private static final int HDMI1 = TTvPassThroughSession.SOURCE_HDMI1_DEVICEID;
    private static final int HDMI2 = TTvPassThroughSession.SOURCE_HDMI2_DEVICEID;

    private final Context app = RuntimeEnvironment.getApplication();
    private TvInputHardwareStandIn hardware;
    private ITvInputService service;
    /** What the sessions tell the framework: each call's name and arguments. */
    private final List<Object[]> calls = new ArrayList<Object[]>();

    @Before
    public void connect() throws Exception {
        // each test is a process of its own: the sessions' shared state starts empty
        TTvPassThroughSession.infoMap.clear();
        // onTune is a private static field (set with a null receiver), so it outlives a test;
        // reflection puts it back to false along with clearing infoMap.
        Field onTune = TTvPassThroughSession.class.getDeclaredField("onTune");
        onTune.setAccessible(true);
        onTune.set(null, false);
        hardware = TvInputHardwareStandIn.install();
        TvProcess.start();
        // connect hands back the service binder; the idle after it runs the registration work
        // queued by connecting, so tests start with the announced inputs already registered (five
        // of them).
        service = hardware.connect();
        idle();
    }

    /**
     * Drains the TV process's queue first, then the main looper's, so callbacks posted on either
     * have run before a test asserts.
     */
    private static void idle() {
        TvProcess.idle();
        ShadowLooper.idleMainLooper();
    }

    private String inputId(int deviceId) {
        // The input id is the service's short component name plus "/HW" and the device id; a
        // string of another shape, such as "unknown/HW1", matches no input.
        return new ComponentName(app, TTvPassThroughService.class).flattenToShortString() + "/HW" + deviceId;
    }

    /** The framework's side of a session: it asks the service for one, and records its callbacks. */
    private ITvInputSession open(String inputId) throws Exception {
        calls.clear();
        // The callback is a dynamic Proxy: any method the service calls on it is stored as its
        // name plus its argument array, and nothing is sent anywhere.
        service.createSession(null, (ITvInputSessionCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ITvInputSessionCallback.class}, (p, m, a) -> {
                    calls.add(new Object[] {m.getName(), a});
                    return null;
                }), inputId, "session", null);
        idle();
        // The session binder is the first argument of onSessionCreated; for an unknown input the
        // service still calls it, with null, which is how unknownInputHasNoSession gets null back.
        return (ITvInputSession) last("onSessionCreated")[0];
    }

    /** The arguments of the last callback of that name, or null. */
    private Object[] last(String name) {
        Object[] found = null;
        for (Object[] c : calls) {
            if (c[0].equals(name)) {
                // Proxy passes null arguments for a no-argument method, so an empty array marks
                // such a call; null is kept for "never called". Later matches overwrite earlier
                // ones, so the last call wins.
                found = c[1] == null ? new Object[0] : (Object[]) c[1];
            }
        }
        return found;
    }

    private ITvInputSession tuned(int deviceId) throws Exception {
        ITvInputSession session = open(inputId(deviceId));
        // Tunes to the pass-through channel of the same input; the null is the tune's extra
        // parameters.
        session.tune(TvContract.buildChannelUriForPassthroughInput(inputId(deviceId)), null);
        idle();
        return session;
    }

    private String passthrough(int deviceId) {
        return TvContract.buildChannelUriForPassthroughInput(inputId(deviceId)).toString();
    }

    @Test
    public void announcedHardwareAndHdmiDevicesBecomeInputs() throws Exception {
        TvInputManager manager = (TvInputManager) app.getSystemService(Context.TV_INPUT_SERVICE);
        // One input per announced hardware port: five in all, including an AV1 port registered as
        // a composite input.
        assertEquals(5, manager.getTvInputList().size());
        assertEquals(TvInputInfo.TYPE_COMPOSITE,
                manager.getTvInputInfo(inputId(TTvPassThroughSession.SOURCE_AV1_DEVICEID)).getType());
        // infoMap is keyed by the pass-through channel URI string and holds the hardware info the
        // input was built from.
        assertEquals(HDMI1, TTvPassThroughSession.infoMap.get(passthrough(HDMI1)).getmHardwareInfo().getDeviceId());
        // announced again: the registered entry stays
        service.notifyHardwareAdded(hardware.ports.get(HDMI1).info);
        idle();
        assertEquals(5, TTvPassThroughSession.infoMap.size());

        // an HDMI device is an input under its port's input; a port without one has none
        service.notifyHdmiDeviceAdded(player(2));
        service.notifyHdmiDeviceAdded(player(7));
        idle();
        assertEquals(6, manager.getTvInputList().size());
        // Only the port-2 player adds an input, so the count goes from 5 to 6 and it is the last
        // in the list, with HDMI2's input as its parent.
        assertEquals(inputId(HDMI2), manager.getTvInputList().get(5).getParentId());
    }

    @Test
    public void removedHdmiDeviceIsUnregistered() throws Exception {
        service.notifyHdmiDeviceAdded(player(2));
        idle();
        service.notifyHdmiDeviceRemoved(player(2));
        idle();
        // Removal undoes the addition in both the framework's input list and the session's map,
        // leaving the five hardware inputs.
        assertEquals(5, hardware.inputs.size());
        assertEquals(5, TTvPassThroughSession.infoMap.size());
    }

    /** A player on the HDMI-CEC bus, on that HDMI port. */
    private static HdmiDeviceInfo player(int port) {
        // Port << 12 puts the port number in the first digit of the CEC physical address, e.g.
        // port 2 gives 0x2000.
        return HdmiDeviceInfo.cecDeviceBuilder().setLogicalAddress(4).setPhysicalAddress(port << 12).setPortId(port)
                .setDeviceType(HdmiDeviceInfo.DEVICE_PLAYBACK).setDisplayName("Blu-ray Player").build();
    }

    @Test
    public void hdmiDeviceInputPlaysThroughItsPort() throws Exception {
        service.notifyHdmiDeviceAdded(player(2));
        idle();
        TvInputManager manager = (TvInputManager) app.getSystemService(Context.TV_INPUT_SERVICE);
        // Index 5 is the device input added above, after the five hardware inputs.
        String id = manager.getTvInputList().get(5).getId();
        ITvInputSession session = open(id);
        session.tune(TvContract.buildChannelUriForPassthroughInput(id), null);
        session.setSurface(new Surface(new SurfaceTexture(0)));
        idle();
        // Tuning a device input switches the TV to the HDMI port the device sits on, and that port
        // receives the surface.
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2.ordinal(), TvVideoApi.getInstance().getCurrentInputSource());
        assertNotNull(hardware.ports.get(HDMI2).surface);
    }

    @Test
    public void tuneSwitchesTheSourceAndReportsTheTracks() throws Exception {
        // The source is plugged before the tune, as the content, video and track callbacks checked
        // below expect.
        TvInputHardwareStandIn.plug(EnTCLInputSource.EN_TCL_HDMI1.ordinal());
        ITvInputSession session = tuned(HDMI1);
        assertEquals(EnTCLInputSource.EN_TCL_HDMI1.ordinal(), TvVideoApi.getInstance().getCurrentInputSource());
        assertNotNull(last("onContentAllowed"));
        assertNotNull(last("onVideoAvailable"));
        // Track 1 of the reported list is the video track, with the 1920x1080 size of the plugged
        // source.
        List<TvTrackInfo> tracks = (List<TvTrackInfo>) last("onTracksChanged")[0];
        assertEquals(1920, tracks.get(1).getVideoWidth());
        assertEquals(1080, tracks.get(1).getVideoHeight());

        // an app unselects the audio track: the framework passes no id, and the session goes on
        session.selectTrack(TvTrackInfo.TYPE_AUDIO, null);
        session.selectTrack(TvTrackInfo.TYPE_VIDEO, "passThroughVideo");
        idle();
        // onTrackSelected's arguments are the type and the id, so [1] is the id selected.
        assertEquals("passThroughVideo", last("onTrackSelected")[1]);
    }

    @Test
    public void surfaceGoesToTheAcquiredHardware() throws Exception {
        ITvInputSession session = tuned(HDMI1);
        Surface surface = new Surface(new SurfaceTexture(0));
        session.setSurface(surface);
        idle();
        // The surface the session received is passed to the hardware of the tuned port, and the
        // port's volume is set to full (1.0).
        assertSame(surface, hardware.ports.get(HDMI1).surface);
        assertEquals(1f, hardware.ports.get(HDMI1).volume, 0f);
    }

    @Test
    public void streamVolumeSetsTheTvVolume() throws Exception {
        tuned(HDMI1).setVolume(0.5f);
        idle();
        // Stream volume 0.5 becomes TV volume 50: the 0..1 value scaled to 0..100.
        assertEquals(50, TTvSoundManager.getInstance(app).getVolume());
    }

    @Test
    public void releaseFreesTheHardware() throws Exception {
        // Firing a signal event logs the listener state under TEventRegister; that message is kept
        // to compare once the session is gone.
        Device.fire(Device.EVENT_SIGNAL, 0, 0, 0, 0);
        String signalListeners = lastLog("TEventRegister");
        // Threads named like the service that already exist are subtracted, so threads holds only
        // those started by this session.
        Set<Thread> before = sessionThreads();
        ITvInputSession session = tuned(HDMI1);
        Set<Thread> threads = sessionThreads();
        threads.removeAll(before);
        session.setSurface(new Surface(new SurfaceTexture(0)));
        session.release();
        idle();
        TvInputHardwareStandIn.Port port = hardware.ports.get(HDMI1);
        assertNull(port.holder);
        assertNull(port.surface);
        assertEquals(0f, port.volume, 0f);
        // With the hardware released, the current source falls back to storage.
        assertEquals(EnTCLInputSource.EN_TCL_STORAGE.ordinal(), TvVideoApi.getInstance().getCurrentInputSource());
        // the session's thread ends and its signal listener is gone
        for (Thread t : threads) {
            // Waits up to five seconds for each session thread to end before checking it is dead.
            t.join(5000);
            assertFalse(t.isAlive());
        }
        Device.fire(Device.EVENT_SIGNAL, 0, 0, 0, 0);
        // An unchanged log message means the signal listener count is back to what it was before
        // the session.
        assertEquals(signalListeners, lastLog("TEventRegister"));
    }

    private static Set<Thread> sessionThreads() {
        Set<Thread> threads = new HashSet<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("TTvPassThroughService")) {
                threads.add(t);
            }
        }
        return threads;
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Expects at least one log line for the tag; with none, get(-1) throws.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void unknownInputHasNoSession() throws Exception {
        assertNull(open("unknown/HW1"));
    }

    @Test
    public void signalStableAndUnstable() throws Exception {
        int source = EnTCLInputSource.EN_TCL_HDMI1.ordinal();
        // Opened but never tuned, so a stable signal has nothing to report.
        open(inputId(HDMI1));
        // stable before a tune: nothing to report
        Device.fire(Device.EVENT_SIGNAL, source, 1, 0, 0);
        assertNull(last("onTracksChanged"));

        TvInputHardwareStandIn.plug(source);
        tuned(HDMI1);
        Device.fire(Device.EVENT_SIGNAL, source, 2, 0, 0);
        // Signal status 2 is reported to the framework as video unavailable for a weak signal.
        assertEquals(TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL, last("onVideoUnavailable")[0]);
        // the signal comes back: the tracks are told again, though they are the same; once
        calls.clear();
        Device.fire(Device.EVENT_SIGNAL, source, 1, 0, 0);
        assertNotNull(last("onTracksChanged"));
        calls.clear();
        Device.fire(Device.EVENT_SIGNAL, source, 1, 0, 0);
        assertNull(last("onTracksChanged"));
    }

    @Test
    public void hardwareUnavailableOrTakenOver() throws Exception {
        ITvInputSession first = tuned(HDMI1);
        first.setSurface(new Surface(new SurfaceTexture(0)));
        // another session takes the port: releasing the first leaves it to the second
        Surface surface = new Surface(new SurfaceTexture(0));
        tuned(HDMI1).setSurface(surface);
        first.release();
        assertSame(surface, hardware.ports.get(HDMI1).surface);

        // a port the device no longer has: no hardware, the surface goes nowhere
        hardware.ports.remove(HDMI2);
        ITvInputSession session = tuned(HDMI2);
        Surface nowhere = new Surface(new SurfaceTexture(0));
        session.setSurface(nowhere);
        session.release();
        idle();
        for (TvInputHardwareStandIn.Port p : hardware.ports.values()) {
            assertNotSame(nowhere, p.surface);
        }
        // Release still switches the source back to storage, even with no hardware ever acquired.
        assertEquals(EnTCLInputSource.EN_TCL_STORAGE.ordinal(), TvVideoApi.getInstance().getCurrentInputSource());
    }
}
