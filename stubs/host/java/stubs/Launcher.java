package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.SystemProperties;

import com.ralsadex.ah.tvcontrol.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host launcher: starts the app under Robolectric and keeps its main looper running.
 * System properties (main() runs this class again inside Robolectric's sandbox, so arguments
 * travel this way): -Dactivity (default com.ralsadex.ah.tvcontrol.MainActivity) or -Dservice,
 * the class to start; -Dseconds, how long to run (default until stopped); -Dmac, the TV's MAC
 * (Constants.MAC, by default the host's eth0 address); every -Dpersist.* is
 * set as an Android system property first (e.g. -Dpersist.sys.hotel.url=http://127.0.0.1:8090);
 * -Dservers also starts the config-server stand-in (settings config-server.properties) and
 * mosquitto on the broker port those settings name, and points persist.sys.hotel.url at the former.
 * Services that the app starts are created and started here, as the system would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class Launcher {
    public static void main(String[] args) throws Exception {
        ConfigServer configServer = null;
        Mosquitto broker = null;
        if (System.getProperty("servers") != null) {
            Properties settings = ConfigServer.defaults();
            broker = new Mosquitto(Integer.parseInt(settings.getProperty("mqttinfo.port")));
            configServer = new ConfigServer(settings);
            System.setProperty("persist.sys.hotel.url", configServer.start(Integer.parseInt(settings.getProperty("server.port"))));
        }
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        if (broker != null) {
            configServer.stop();
            broker.close();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("persist.")) {
                SystemProperties.set(name, System.getProperty(name));
            }
        }
        if (System.getProperty("mac") != null) {
            Constants.MAC = System.getProperty("mac");
        }
        Application app = RuntimeEnvironment.getApplication();
        String service = System.getProperty("service");
        if (service != null) {
            startService(new Intent().setClassName(app, service));
        } else {
            String activity = System.getProperty("activity", "com.ralsadex.ah.tvcontrol.MainActivity");
            Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class)).setup();
        }
        long end = System.currentTimeMillis() + Long.getLong("seconds", Long.MAX_VALUE / 2000) * 1000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                // Robolectric lists bindService intents here too; those without a component are
                // bound elsewhere (HostApplication).
                if (started.getComponent() != null) {
                    startService(started);
                }
            }
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                System.out.println("Launcher: activity start asked: " + started);
            }
            Thread.sleep(20);
        }
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
    }

    /**
     * The first start creates the service; later ones only call onStartCommand again.
     */
    private void startService(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null) {
            controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, controller);
        }
        controller.withIntent(intent).startCommand(0, ++startId);
    }
}
