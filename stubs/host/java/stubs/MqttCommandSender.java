package stubs;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stands in for the hotel server's command side: encodes a remote command the way the TV's
 * MqttDataDealUtil.Base64Decrypt decodes it and publishes it to the TV's topic.
 * Wire form: topic "TVC/" + MAC, QoS 1, payload encode({"command":"volume","value":25}).
 * Run: main(command, value) with -Dbroker (default tcp://127.0.0.1:1883) and -Dmac (default the
 * host's eth0 address, which is what the TV reads under the host launcher).
 */
public class MqttCommandSender {
    public static void main(String[] args) throws Exception {
        String mac = System.getProperty("mac");
        if (mac == null) {
            mac = new String(Files.readAllBytes(Paths.get("/sys/class/net/eth0/address")), StandardCharsets.US_ASCII).trim();
        }
        send(System.getProperty("broker", "tcp://127.0.0.1:1883"), "TVC/" + mac, args[0], Integer.parseInt(args[1]));
        System.out.println("sent " + args[0] + ":" + args[1] + " to TVC/" + mac);
    }

    public static void send(String broker, String topic, String command, int value) throws MqttException {
        MqttClient client = new MqttClient(broker, MqttClient.generateClientId(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("hotel");
        options.setPassword("hotel".toCharArray());
        client.connect(options);
        client.publish(topic, encode("{\"command\":\"" + command + "\",\"value\":" + value + "}").getBytes(StandardCharsets.UTF_8), 1, false);
        client.disconnect();
        client.close();
    }

    /**
     * Base64, then its first 5 and last 3 characters moved to the places Base64Decrypt takes them
     * from (this holds for Base64 texts of 21 characters or more, which every command gives).
     */
    public static String encode(String plain) {
        String b = Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
        int n = b.length();
        String middle = b.substring(5, n - 3);
        int m = middle.length();
        return middle.substring(0, 10) + b.substring(n - 3) + middle.substring(10, m - 3) + b.substring(0, 5)
                + middle.substring(m - 3);
    }
}
