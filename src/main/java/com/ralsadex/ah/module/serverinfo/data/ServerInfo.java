package com.ralsadex.ah.module.serverinfo.data;

/**
 * The server configuration: the api host and the MQTT broker. Port, heartbeat and expire start at
 * the defaults that MyServerInfoProvider also uses.
 */
public class ServerInfo {
    public final HttpInfo httpInfo = new HttpInfo();
    public final MqttInfo mqttInfo = new MqttInfo();

    /**
     * What a client needs: an api host, and a broker it can log in to (host, user, password and a
     * valid port).
     */
    public boolean isQualified() {
        return !isBlank(httpInfo.apiHost) && !isBlank(mqttInfo.host) && !isBlank(mqttInfo.user)
                && !isBlank(mqttInfo.password) && mqttInfo.port > 0 && mqttInfo.port <= 65535;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static class HttpInfo {
        public String apiHost;
    }

    public static class MqttInfo {
        public String host;
        public int port = 1883;
        public String user;
        public String password;
        public int heartbeatLive = 60;
        public int expire = 3600;
    }
}
