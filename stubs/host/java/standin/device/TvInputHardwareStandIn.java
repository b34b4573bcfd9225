// Stand-in for the TV input hardware: the system's TV input service ("tv_input", behind
// android.media.tv.TvInputManager) and the device's input ports (device stand-in).
package standin.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.tv.ITvInputHardware;
import android.media.tv.ITvInputHardwareCallback;
import android.media.tv.ITvInputManager;
import android.media.tv.ITvInputService;
import android.media.tv.ITvInputServiceCallback;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputService;
import android.media.tv.TvStreamConfig;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Surface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the TV input hardware. Robolectric publishes no "tv_input" service (TvInputManager
 * reads as null); install() publishes this one, and the real TvInputManager runs on it. It has
 * the device's input ports HDMI1-4 and AV1 (device ids 0x5444_ss00, ss the source), and plays the
 * framework's part: connect() binds the manifest's TV input service (BIND_TV_INPUT) of a package
 * holding TV_INPUT_HARDWARE and announces each port to it; the inputs the service returns make
 * the input list. acquireTvInputHardware gives out a port's Hardware, one holder at a time (the
 * previous one is told it was released), with one stream config, an independent 1920x1080 video
 * source; the Hardware keeps the surface and volume its holder gives it.
 */
public final class TvInputHardwareStandIn implements InvocationHandler {
    /** One input port of the device, and its Hardware. */
    public static final class Port extends ITvInputHardware.Stub {
        public final TvInputHardwareInfo info;
        public ITvInputHardwareCallback holder;
        public Surface surface;
        public float volume;

        Port(TvInputHardwareInfo info) {
            this.info = info;
        }

        @Override
        public boolean setSurface(Surface surface, TvStreamConfig config) {
            this.surface = surface;
            return true;
        }

        @Override
        public void setStreamVolume(float volume) {
            this.volume = volume;
        }

        @Override
        public void overrideAudioSink(int type, String address, int rate, int mask, int format) {
        }
    }

    /** The ports by device id. */
    public final Map<Integer, Port> ports = new LinkedHashMap<Integer, Port>();
    /** The inputs the TV input services added, by input id. */
    public final Map<String, TvInputInfo> inputs = new LinkedHashMap<String, TvInputInfo>();

    private TvInputHardwareStandIn() {
        int[][] portSpecs = {{6, TvInputHardwareInfo.TV_INPUT_TYPE_HDMI, 1}, {7, TvInputHardwareInfo.TV_INPUT_TYPE_HDMI, 2},
                {8, TvInputHardwareInfo.TV_INPUT_TYPE_HDMI, 3}, {12, TvInputHardwareInfo.TV_INPUT_TYPE_HDMI, 4},
                {2, TvInputHardwareInfo.TV_INPUT_TYPE_COMPOSITE, 0}};
        for (int[] p : portSpecs) {
            int id = 0x54440000 | p[0] << 8;
            TvInputHardwareInfo.Builder b = new TvInputHardwareInfo.Builder().deviceId(id).type(p[1]);
            ports.put(id, new Port((p[2] > 0 ? b.hdmiPortId(p[2]) : b).build()));
        }
    }

    /** Publishes a fresh stand-in as the "tv_input" service of the run (before TvInputManager is first asked for). */
    public static TvInputHardwareStandIn install() {
        TvInputHardwareStandIn framework = new TvInputHardwareStandIn();
        ShadowServiceManager.addBinderService(Context.TV_INPUT_SERVICE, ITvInputManager.class, (ITvInputManager)
                Proxy.newProxyInstance(ITvInputManager.class.getClassLoader(), new Class<?>[] {ITvInputManager.class}, framework));
        return framework;
    }

    /** A player is plugged into an input (an EnTCLInputSource ordinal): shown, it gives a stable signal. */
    public static void plug(int source) {
        Device.put("plugged_" + source, true);
    }

    /**
     * Binds the TV input service of the manifest and announces the ports to it (the service
     * handles them on the main looper, so the caller idles it).
     *
     * @return the service's binder interface, or null when the app has none it may use
     */
    public ITvInputService connect() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        for (ResolveInfo r : pm.queryIntentServices(new Intent(TvInputService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            if (!"android.permission.BIND_TV_INPUT".equals(r.serviceInfo.permission) || pm.checkPermission(
                    "android.permission.TV_INPUT_HARDWARE", r.serviceInfo.packageName) != PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            Intent intent = new Intent(TvInputService.SERVICE_INTERFACE).setClassName(app, r.serviceInfo.name);
            TvInputService service = Robolectric.buildService(
                    Class.forName(r.serviceInfo.name).asSubclass(TvInputService.class), intent).create().get();
            IBinder binder = service.onBind(intent);
            ITvInputService s = ITvInputService.Stub.asInterface(binder);
            s.registerCallback(new ITvInputServiceCallback.Stub() {
                @Override
                public void addHardwareInput(int deviceId, TvInputInfo info) {
                    inputs.put(info.getId(), info);
                }

                @Override
                public void addHdmiInput(int id, TvInputInfo info) {
                    inputs.put(info.getId(), info);
                }

                @Override
                public void removeHardwareInput(String inputId) {
                    inputs.remove(inputId);
                }
            });
            for (Port p : ports.values()) {
                s.notifyHardwareAdded(p.info);
            }
            return s;
        }
        return null;
    }

    /** ITvInputManager: the calls TvInputManager makes; the others do nothing. */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws RemoteException {
        switch (method.getName()) {
            case "getTvInputList":
                return new ArrayList<TvInputInfo>(inputs.values());
            case "getTvInputInfo":
                return inputs.get((String) args[0]);
            case "acquireTvInputHardware": {
                Port p = ports.get((Integer) args[0]);
                if (p == null) {
                    return null;
                }
                if (p.holder != null) {
                    p.holder.onReleased();
                }
                p.holder = (ITvInputHardwareCallback) args[1];
                p.holder.onStreamConfigChanged(new TvStreamConfig[] {new TvStreamConfig.Builder().streamId(0)
                        .type(TvStreamConfig.STREAM_TYPE_INDEPENDENT_VIDEO_SOURCE).maxWidth(1920).maxHeight(1080)
                        .generation(1).build()});
                return p;
            }
            case "releaseTvInputHardware": {
                Port p = ports.get((Integer) args[0]);
                if (p != null && p == args[1] && p.holder != null) {
                    p.holder.onReleased();
                    p.holder = null;
                }
                return null;
            }
            default:
                return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
        }
    }
}
