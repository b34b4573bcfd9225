package com.ralsadex.ah.tvcontrol.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;

public class NetUtil {
    private static final String TAG = "NetUtil";
    private static final String ETH_ADDRESS = "/sys/class/net/eth0/address";

    /**
     * The Ethernet MAC as the kernel shows it (lower case, colon separated), or "" when there is no
     * eth0. Never throws: Constants reads it in its static initializer.
     */
    public static String getEthMacAddress() {
        try (BufferedReader reader = new BufferedReader(new FileReader(ETH_ADDRESS))) {
            String mac = reader.readLine();
            return mac == null ? "" : mac.trim();
        } catch (Exception e) {
            Log.i(TAG, "no eth0 address: " + e);
            return "";
        }
    }
}
