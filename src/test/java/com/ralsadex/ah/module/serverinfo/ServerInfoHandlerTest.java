/*
 * Runs ServerInfoHandler against local HTTP servers. ConfigServer serves a config built from
 * Properties, and serve() builds servers that return fixed bodies. The tests cover a successful
 * fetch, the stored copy kept by MyServerInfoProvider, and the error code reported for each kind
 * of failure. Every server started is recorded in a list and stopped after each test.
 */
package com.ralsadex.ah.module.serverinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralsadex.ah.Settings.IniHelper;
import com.ralsadex.ah.module.serverinfo.data.ServerInfo;
import com.ralsadex.ah.module.token.TokenHelper;
import com.sun.net.httpserver.HttpServer;
import com.xiyue.core.share.ErrorMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class ServerInfoHandlerTest {
    private static final String MAC = "aa:bb:cc:dd:ee:ff";
    private static final String PKG = "com.ralsadex.ah.tvcontrol";
    private final List<ConfigServer> configServers = new ArrayList<>();
    private final List<HttpServer> faultyServers = new ArrayList<>();

    /**
     * Stops every server started in the test so their ports and threads do not leak into later
     * tests.
     */
    @After
    public void stopServers() {
        configServers.forEach(ConfigServer::stop);
        faultyServers.forEach(server -> server.stop(0));
    }

    /**
     * Port 0 lets ConfigServer pick a free port; the value start returns is used directly as the
     * handler URL.
     */
    private String startConfigServer(Properties settings) throws IOException {
        ConfigServer server = new ConfigServer(settings);
        configServers.add(server);
        return server.start(0);
    }

    /** A faulty config server: each path gets its fixed JSON answer, any other path 404. */
    private String serve(String... pathAndBody) throws IOException {
        // Binds to loopback on a free port; a backlog of 0 leaves the queue length to the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Arguments come in path and body pairs; an odd count makes pathAndBody[i + 1] go past the
        // end of the array.
        for (int i = 0; i < pathAndBody.length; i += 2) {
            // The body is encoded before the lambda so the declared length is the UTF-8 byte
            // count, not the character count.
            byte[] body = pathAndBody[i + 1].getBytes(StandardCharsets.UTF_8);
            server.createContext(pathAndBody[i], exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        server.start();
        faultyServers.add(server);
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * get() must fail before the error message is read; the String overload builds a fully
     * configured handler for that URL.
     */
    private static ErrorMessage fetchError(ServerInfoHandler handler) throws Exception {
        assertFalse(handler.get());
        return handler.getErrorMessage();
    }

    private static ErrorMessage fetchError(String url) throws Exception {
        return fetchError(new ServerInfoHandler().setUrl(url).setMac(MAC).setPackageName(PKG));
    }

    @Test
    public void fetchesTheConfigFromTheUrlSetting() throws Exception {
        Properties settings = ConfigServer.defaults();
        settings.setProperty("mqttinfo.port", "1999");
        // The URL goes through IniHelper and is read back by a new instance, so the settings round
        // trip is part of the path under test.
        new IniHelper().setUrl(startConfigServer(settings));

        ServerInfoHandler handler = new ServerInfoHandler().setUrl(new IniHelper().getUrl()).setMac(MAC).setPackageName(PKG);
        assertTrue(handler.get());
        // A successful fetch also leaves a valid token behind.
        assertFalse(TokenHelper.isExpired());
        ServerInfo info = handler.getServerInfo();
        assertEquals(settings.getProperty("httpinfo.apihost"), info.httpInfo.apiHost);
        assertEquals(settings.getProperty("mqttinfo.host"), info.mqttInfo.host);
        assertEquals(1999, info.mqttInfo.port);
        assertEquals(settings.getProperty("mqttinfo.user"), info.mqttInfo.user);
        assertEquals(settings.getProperty("mqttinfo.pwd"), info.mqttInfo.password);
        // Compared as text because the settings hold strings while the parsed fields are ints.
        assertEquals(settings.getProperty("mqttinfo.hblive"), String.valueOf(info.mqttInfo.heartbeatLive));
        assertEquals(settings.getProperty("mqttinfo.expire"), String.valueOf(info.mqttInfo.expire));
    }

    @Test
    public void keepsTheServerInfo() {
        Context context = RuntimeEnvironment.getApplication();
        // Before anything is stored, the provider reports the default MQTT port 1883.
        assertEquals(1883, new MyServerInfoProvider(context).getServerInfo().mqttInfo.port);
        assertTrue(new MyServerInfoProvider(context).setServerInfo("http://127.0.0.1:8080", "127.0.0.1", 1884, "tv", "pw", 30, 600));

        ServerInfo info = new MyServerInfoProvider(context).getServerInfo();
        assertEquals("http://127.0.0.1:8080", info.httpInfo.apiHost);
        assertEquals("127.0.0.1", info.mqttInfo.host);
        assertEquals(1884, info.mqttInfo.port);
        assertEquals("tv", info.mqttInfo.user);
        assertEquals("pw", info.mqttInfo.password);
        assertEquals(30, info.mqttInfo.heartbeatLive);
        assertEquals(600, info.mqttInfo.expire);
    }

    @Test
    public void transportAndWrapperErrors() throws Exception {
        String url = startConfigServer(ConfigServer.defaults());
        // Leaving out the MAC gives 422, and an unknown package gives -106 with the server's
        // message.
        assertEquals(422, fetchError(new ServerInfoHandler().setUrl(url).setPackageName(PKG)).getCode());
        ErrorMessage error = fetchError(new ServerInfoHandler().setUrl(url).setMac(MAC).setPackageName("other.app"));
        assertEquals(-106, error.getCode());
        assertEquals("1unknown app_package", error.getMessage());

        // The socket is closed when the try block ends, so nothing listens on that port and the
        // connection fails with -10.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(-10, fetchError("http://127.0.0.1:" + closedPort).getCode());
        // A body that is not JSON gives -101, a blank dataStr gives INCOMPLETE_DATA, and a reply
        // without data gives EMPTY_DATA.
        assertEquals(-101, fetchError(serve("/api/get_confinfo", "<html>")).getCode());
        assertEquals(ErrorMessage.INCOMPLETE_DATA, fetchError(serve("/api/get_confinfo", "{\"code\":0,\"data\":{\"dataStr\":\" \",\"errMsg\":\"not ready\"}}")).getCode());
        assertEquals(ErrorMessage.EMPTY_DATA, fetchError(serve("/api/get_confinfo", "{\"code\":0}")).getCode());
    }

    @Test
    public void tokenAndDecryptErrors() throws Exception {
        // The app_code setting is the key used to encrypt dataStr.
        String appCode = ConfigServer.defaults().getProperty("app_code");
        String noToken = serve("/api/get_confinfo", "{\"code\":0,\"data\":{\"dataStr\":\"" + ConfigServer.encrypt(appCode, "a:0:{}") + "\"}}");
        // This server has no /api/get_token path, so the token update gets a 404, the token stays
        // expired, and the fetch fails with -105.
        assertFalse(TokenHelper.updateToken(noToken, MAC.toUpperCase()));
        assertTrue(TokenHelper.isExpired());
        ErrorMessage error = fetchError(noToken);
        assertEquals(-105, error.getCode());
        assertEquals("get/update token fail", error.getMessage());

        // A token is served here, but the data was encrypted with the upper-cased key, so
        // decryption fails and -105 carries the decryption message.
        String otherKey = serve("/api/get_confinfo", "{\"code\":0,\"data\":{\"dataStr\":\"" + ConfigServer.encrypt(appCode.toUpperCase(), "a:0:{}") + "\"}}",
                "/api/get_token", "{\"code\":0,\"data\":{\"app_code\":\"" + appCode + "\",\"expires_in\":0}}");
        error = fetchError(otherKey);
        assertEquals(-105, error.getCode());
        assertEquals("decrypt data fail:The MAC is invalid.", error.getMessage());
    }

    @Test
    public void configWithoutApiHostIsNotQualified() throws Exception {
        Properties settings = ConfigServer.defaults();
        // An empty API host makes the fetched config fail with -103.
        settings.setProperty("httpinfo.apihost", "");
        assertEquals(-103, fetchError(startConfigServer(settings)).getCode());
    }
}
