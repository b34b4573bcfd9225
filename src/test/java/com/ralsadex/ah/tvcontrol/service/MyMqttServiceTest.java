/*
 * Tests drive MyMqttService end to end through a broker stub on a local port. Commands are
 * published with MqttCommandSender to the service's topic. Each test then checks the keys recorded
 * by ShadowKeyInjection, the audio volume, or whether the activity is finishing. @Before makes a
 * fresh broker, empties the recorded keys and pins Constants.MAC. @After destroys any service the
 * test built and then closes the broker. Keys are dispatched on the main looper, so the tests poll
 * with await, which idles that looper between checks.
 */
package com.ralsadex.ah.tvcontrol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemProperties;

import com.ralsadex.ah.Settings.IniHelper;
import com.ralsadex.ah.module.serverinfo.MyServerInfoProvider;
import com.ralsadex.ah.tvcontrol.Constants;
import com.ralsadex.ah.tvcontrol.MainActivity;
import com.ralsadex.ah.tvcontrol.api.KeyEventHelper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import stubs.ConfigServer;
import stubs.Mosquitto;
import stubs.MqttCommandSender;
import stubs.ShadowKeyInjection;

@RunWith(RobolectricTestRunner.class)
public class MyMqttServiceTest {
    /**
     * Recreated for every test with port 0; tests read the port it ended up on from broker.port.
     */
    private Mosquitto broker;
    /**
     * Stays null until a test builds the service, which is why teardown checks it.
     */
    private ServiceController<MyMqttService> controller;

    @Before
    public void startBroker() throws Exception {
        broker = new Mosquitto(0);
        ShadowKeyInjection.keys.clear();
        Constants.MAC = "02:00:00:00:00:01";  // not the host's eth0 address, which a host may lack
    }

    @After
    public void stop() throws Exception {
        // Null when a test fails before it reaches buildService, for example in the config setup
        // of commandFromTheBrokerReachesTheApp.
        if (controller != null) {
            controller.destroy();
        }
        broker.close();
    }

    /**
     * Creates the service without startCommand and connects it straight to the broker stub with
     * fixed credentials and a keepalive of 60. Asserting the connect result makes a broken
     * connection fail here rather than as a timeout in await.
     */
    private MyMqttService connectedService() throws Exception {
        controller = Robolectric.buildService(MyMqttService.class).create();
        MyMqttService service = controller.get();
        assertTrue(service.connect("127.0.0.1", broker.port, "tv", "secret", 60));
        return service;
    }

    private void send(String command, int value) throws Exception {
        // The URL is built from the stub's actual port, and the topic comes from
        // MyMqttService.topic(), so it always matches whatever the service subscribed to.
        MqttCommandSender.send("tcp://127.0.0.1:" + broker.port, MyMqttService.topic(), command, value);
    }

    /** Idles the main looper (keys are dispatched there) until the condition holds or 10 s pass. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms each, about 10 s in total. A timeout is not reported here; the
        // caller's following assertion fails instead.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle after the loop, so work posted after the last check still runs before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void commandFromTheBrokerReachesTheApp() throws Exception {
        // The config server serves the default settings with the MQTT port replaced by the stub
        // broker's. This lets the service find the broker through its normal config fetch.
        Properties settings = ConfigServer.defaults();
        settings.setProperty("mqttinfo.port", String.valueOf(broker.port));
        ConfigServer configServer = new ConfigServer(settings);
        // Points IniHelper at the config server, so everything below reads its settings from
        // there.
        new IniHelper().setUrl(configServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Setting up MainActivity is what starts the service. The test then takes the
            // started-service intents from the shadow application.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent started = shadowOf(app).getNextStartedService();
            // Intents without a component are skipped, so only the one that names a service class
            // is used to build MyMqttService.
            while (started.getComponent() == null) {
                started = shadowOf(app).getNextStartedService();  // the customer-API bind intent
            }
            // startCommand(0, 1) passes flags 0 and start id 1. It runs the service's start path
            // rather than calling connect directly.
            controller = Robolectric.buildService(MyMqttService.class, started).create().startCommand(0, 1);
            // A non-null mClient is the sign that the config fetch finished and a client exists.
            await(() -> controller.get().mClient != null);
            // Confirms the port the service used came from the config server, not from some
            // default.
            assertEquals(broker.port, new MyServerInfoProvider(app).getMqttPort());

            AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
            // The volume command with value 12 is expected to set STREAM_MUSIC to exactly 12.
            send("volume", 12);
            await(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 12);
            assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            // A backtrack command is expected to finish the activity set up above.
            send("backtrack", 0);
            await(activity::isFinishing);
            assertTrue(activity.isFinishing());
        } finally {
            // The config server is stopped even when an assertion fails.
            configServer.stop();
        }
    }

    @Test
    public void failedConfigFetchLeavesTheServiceUnconnected() throws Exception {
        // Binding port 0 gets a free port, and closing the socket at once leaves a port that
        // refuses connections. The config fetch in start() therefore fails.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        new IniHelper().setUrl("http://127.0.0.1:" + closedPort);
        controller = Robolectric.buildService(MyMqttService.class).create();
        controller.get().start();
        // A failed fetch must leave mClient null, so no client is created without settings.
        assertNull(controller.get().mClient);
    }

    @Test
    public void everyCommandInjectsItsKey() throws Exception {
        connectedService();
        // The power status property is set before any command is sent, so powerstate is handled
        // with it already true.
        SystemProperties.set(KeyEventHelper.PERSIST_POWER_STATUS, "true");
        // Pairs by index with values: 15 commands, each with one value.
        String[] commands = {"direction", "direction", "direction", "direction", "direction", "channel", "channel",
                "volume", "volume", "volume", "homepage", "backtrack", "menu", "source", "powerstate"};
        int[] values = {0, 1, 2, 3, 4, 0, 1, 101, 102, 103, 0, 0, 0, 0, 0};
        for (int i = 0; i < commands.length; i++) {
            send(commands[i], values[i]);
        }
        // Waits for at least one key per command.
        await(() -> ShadowKeyInjection.keys.size() >= commands.length);
        List<Integer> keys = new ArrayList<>(ShadowKeyInjection.keys);
        // The keys are sorted before comparing because the test does not check the order in which
        // they arrive.
        Collections.sort(keys);
        // Holds 15 key codes, one per command sent, in ascending order.
        assertEquals(List.of(3, 4, 19, 20, 21, 22, 23, 24, 25, 26, 82, 164, 166, 167, 178), keys);
    }

    @Test
    public void malformedMessagesAreDroppedAndTheConnectionStays() throws Exception {
        MyMqttService service = connectedService();
        // Neither call may inject a key: the first is not valid base64 and the second carries a
        // command without a value.
        service.deal("not base64 json");
        service.deal(MqttCommandSender.encode("{\"command\":\"menu\"}"));
        send("menu", 0);
        await(() -> !ShadowKeyInjection.keys.isEmpty());
        // Exactly one key is expected, the menu key from the real broker message, which shows both
        // malformed payloads were dropped.
        assertEquals(List.of(KeyEventHelper.KEYCODE_MENU), ShadowKeyInjection.keys);
        // The connection must survive the two malformed payloads.
        assertTrue(service.mClient.isConnected());
    }
}
