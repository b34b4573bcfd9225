package stubs;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts Debian's mosquitto (a real MQTT broker, not a stand-in) on 127.0.0.1 for the launcher and
 * the tests, and stops it on close.
 */
public class Mosquitto implements AutoCloseable {
    public final int port;
    private final Process process;

    /**
     * port 0 picks a free port.
     */
    public Mosquitto(int port) throws IOException, InterruptedException {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        this.port = port;
        String exe = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        process = new ProcessBuilder(exe, "-p", String.valueOf(port)).inheritIO().start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (!process.isAlive()) {
                    throw new IOException("mosquitto exited with " + process.exitValue());
                }
                Thread.sleep(50);
            }
        }
        process.destroy();
        throw new IOException("mosquitto did not open port " + port);
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
