// Stands in for the hotel's config server (a Laravel app this machine lacks). On 127.0.0.1 it serves
// the token call of TokenHelper and GET /api/get_confinfo, computed from its settings
// (config-server.properties): the config is PHP-serialized (phprpc) and encrypted as Laravel's
// Crypt::encrypt does (AES-256-CBC, base64 JSON {iv, value, mac}) with the app code as key.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.phprpc.util.PHPSerializer;

public class ConfigServer {
    private final Properties settings;
    private HttpServer server;

    public ConfigServer(Properties settings) {
        this.settings = settings;
    }

    /** The settings in the resource config-server.properties. */
    public static Properties defaults() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = ConfigServer.class.getResourceAsStream("/config-server.properties")) {
            settings.load(in);
        }
        return settings;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/get_token", exchange -> {
            Map<String, String> query = query(exchange);
            if (blank(query.get("mac"))) {
                answer(exchange, 422, "{\"message\":\"The mac field is required.\"}");
            } else {
                answer(exchange, 200, "{\"code\":0,\"data\":{\"app_code\":\"" + settings.getProperty("app_code")
                        + "\",\"expires_in\":" + settings.getProperty("token.expires_in") + "}}");
            }
        });
        server.createContext("/api/get_confinfo", exchange -> {
            Map<String, String> query = query(exchange);
            if (blank(query.get("mac")) || blank(query.get("app_package"))) {
                answer(exchange, 422, "{\"message\":\"The mac and app_package fields are required.\"}");
            } else if (!query.get("app_package").equals(settings.getProperty("app_package"))) {
                answer(exchange, 200, "{\"code\":1,\"data\":{\"errMsg\":\"unknown app_package\"}}");
            } else {
                answer(exchange, 200, "{\"code\":0,\"data\":{\"dataStr\":\"" + encrypt(settings.getProperty("app_code"), config()) + "\"}}");
            }
        });
        server.start();
        System.out.println("config server at http://127.0.0.1:" + server.getAddress().getPort());
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** {httpinfo: {apihost}, mqttinfo: {host, port, …}} from the settings httpinfo.* and mqttinfo.*, PHP-serialized. */
    private String config() {
        Map<String, Map<String, String>> config = new LinkedHashMap<>();
        for (String part : new String[]{"httpinfo", "mqttinfo"}) {
            Map<String, String> values = new LinkedHashMap<>();
            for (String name : settings.stringPropertyNames()) {
                if (name.startsWith(part + ".")) {
                    values.put(name.substring(part.length() + 1), settings.getProperty(name));
                }
            }
            config.put(part, values);
        }
        try {
            return new String(new PHPSerializer().serialize(config), StandardCharsets.UTF_8);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Laravel's Crypt::encrypt of an already serialized value. */
    public static String encrypt(String key, String plain) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The AES key size here follows the UTF-8 byte length of the app code: 16, 24 or 32
            // bytes select AES-128, AES-192 or AES-256, and any other length makes init throw,
            // which is rethrown as IllegalStateException. Laravel's encrypter, by contrast,
            // accepts only the key length its configured cipher requires, which is 32 bytes for
            // AES-256-CBC.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
            String ivText = Base64.getEncoder().encodeToString(iv);
            String value = Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
            String mac = String.format("%064x", new BigInteger(1, hmac.doFinal((ivText + value).getBytes(StandardCharsets.UTF_8))));
            String json = "{\"iv\":\"" + ivText + "\",\"value\":\"" + value + "\",\"mac\":\"" + mac + "\"}";
            return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        System.out.println(exchange.getRequestURI() + " -> " + status);
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Optional argument: a settings file to use instead of the defaults. */
    public static void main(String[] args) throws IOException {
        Properties settings = defaults();
        if (args.length > 0) {
            try (InputStream in = new FileInputStream(args[0])) {
                settings.load(in);
            }
        }
        new ConfigServer(settings).start(Integer.parseInt(settings.getProperty("server.port")));
    }
}
