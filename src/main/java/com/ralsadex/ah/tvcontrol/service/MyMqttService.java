package com.ralsadex.ah.tvcontrol.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ralsadex.ah.Settings.IniHelper;
import com.ralsadex.ah.module.serverinfo.MyServerInfoProvider;
import com.ralsadex.ah.module.serverinfo.ServerInfoHandler;
import com.ralsadex.ah.module.serverinfo.data.ServerInfo;
import com.ralsadex.ah.tvcontrol.Constants;
import com.ralsadex.ah.tvcontrol.api.KeyEventHelper;
import com.ralsadex.ah.tvcontrol.utils.MqttDataDealUtil;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

/**
 * Remote control over MQTT: fetches the broker from the server config, subscribes to this TV's
 * topic and turns each message into KeyEventHelper.dealKeyEvent(command, value).
 * Wire form: topic "TVC/" + MAC; payload a JSON object such as {"command":"volume","value":25},
 * encoded so that MqttDataDealUtil.Base64Decrypt restores it.
 */
public class MyMqttService extends Service {
    private static final String TAG = "MyMqttService";

    volatile MqttAsyncClient mClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand, connected:" + (mClient != null));
        // The config fetch and the connect block on the network. A later start retries after a
        // failed one.
        new Thread(this::start, TAG).start();
        return START_STICKY;
    }

    /**
     * This TV's topic, e.g. "TVC/02:fc:00:00:00:01".
     */
    static String topic() {
        return Constants.APP_NAME + "/" + Constants.MAC;
    }

    synchronized void start() {
        if (mClient != null) {
            return;
        }
        ServerInfo info = fetchServerInfo();
        if (info != null) {
            connect(info.mqttInfo.host, info.mqttInfo.port, info.mqttInfo.user, info.mqttInfo.password,
                    info.mqttInfo.heartbeatLive);
        }
    }

    /**
     * Fetches the config from the URL setting and keeps it with MyServerInfoProvider; null when the
     * fetch fails.
     */
    private ServerInfo fetchServerInfo() {
        ServerInfoHandler handler = new ServerInfoHandler().setUrl(new IniHelper().getUrl())
                .setMac(Constants.MAC).setPackageName(getPackageName());
        try {
            if (handler.get()) {
                ServerInfo info = handler.getServerInfo();
                new MyServerInfoProvider(this).setServerInfo(info.httpInfo.apiHost, info.mqttInfo.host,
                        info.mqttInfo.port, info.mqttInfo.user, info.mqttInfo.password,
                        info.mqttInfo.heartbeatLive, info.mqttInfo.expire);
                return info;
            }
            Log.i(TAG, "config fetch fail:" + handler.getErrorMessage());
        } catch (Exception e) {
            Log.i(TAG, "config fetch fail:" + e);
        }
        return null;
    }

    /**
     * Connects and subscribes, waiting for the broker's answers; mClient is set only once both
     * succeeded. After an automatic reconnect connectComplete subscribes again.
     */
    boolean connect(String host, int port, String user, String password, int keepAlive) {
        MqttAsyncClient client = null;
        try {
            client = new MqttAsyncClient("tcp://" + host + ":" + port,
                    Constants.APP_NAME + Constants.MAC.replace(":", ""), new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(user);
            options.setPassword(password.toCharArray());
            options.setKeepAliveInterval(keepAlive);
            options.setAutomaticReconnect(true);
            client.setCallback(callback);
            client.connect(options).waitForCompletion();
            client.subscribe(topic(), 1).waitForCompletion();
            mClient = client;
            Log.i(TAG, "subscribed " + topic() + " at " + client.getServerURI());
            return true;
        } catch (MqttException e) {
            Log.i(TAG, "connect fail:" + e);
            release(client);
            return false;
        }
    }

    /**
     * Malformed payloads are logged and dropped: an exception thrown here would make Paho close
     * the connection.
     */
    void deal(String payload) {
        try {
            JSONObject command = new JSONObject(MqttDataDealUtil.Base64Decrypt(payload));
            KeyEventHelper.getInstance().dealKeyEvent(command.getString("command"), command.getInt("value"));
        } catch (Exception e) {
            Log.i(TAG, "bad message:" + payload + " " + e);
        }
    }

    private final MqttCallbackExtended callback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            if (reconnect) {
                try {
                    mClient.subscribe(topic(), 1);
                    Log.i(TAG, "subscribe again " + topic());
                } catch (MqttException e) {
                    Log.i(TAG, "subscribe fail:" + e);
                }
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            Log.i(TAG, "connectionLost:" + cause);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            Log.i(TAG, "messageArrived " + topic);
            deal(new String(message.getPayload()));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        release(mClient);
        mClient = null;
    }

    private static void release(MqttAsyncClient client) {
        if (client == null) {
            return;
        }
        try {
            if (client.isConnected()) {
                client.disconnectForcibly(0, 1000);
            }
            client.close();
        } catch (MqttException e) {
            Log.i(TAG, "release fail:" + e);
        }
    }
}
