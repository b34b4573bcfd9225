/*
 * Builds the config-info screen by inflating the activity layout, placing the info layout inside
 * its container, and filling that layout's message with the stored server settings.
 */
package com.ralsadex.ah.configinfo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.ah.configinfo.databinding.ServerInfoActivityBinding;
import com.ralsadex.ah.configinfo.databinding.ServerInfoFragmentBinding;
import com.ralsadex.ah.module.serverinfo.MyServerInfoProvider;
import com.ralsadex.ah.module.serverinfo.data.ServerInfo;

/**
 * The config-info screen: shows the server info that MyServerInfoProvider keeps (not the password).
 */
public class ServerInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServerInfoActivityBinding binding = ServerInfoActivityBinding.inflate(getLayoutInflater());
        // Passing true adds the info layout to binding.container right away, so no separate
        // addView is needed.
        ServerInfoFragmentBinding info = ServerInfoFragmentBinding.inflate(getLayoutInflater(), binding.container, true);
        // The settings are read once here, so the text does not change while the screen stays
        // open.
        ServerInfo serverInfo = new MyServerInfoProvider(this).getServerInfo();
        // Each setting gets its own line, and a null String prints as "null". For example, host
        // "broker" with port 1883 gives "mqtt: broker:1883".
        info.message.setText("api host: " + serverInfo.httpInfo.apiHost
                + "\nmqtt: " + serverInfo.mqttInfo.host + ":" + serverInfo.mqttInfo.port
                + "\nuser: " + serverInfo.mqttInfo.user
                + "\nheartbeat: " + serverInfo.mqttInfo.heartbeatLive + " s"
                + "\nexpire: " + serverInfo.mqttInfo.expire + " s");
        setContentView(binding.getRoot());
    }
}
