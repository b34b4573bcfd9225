/*
 * Holds fixed device identifiers, the MAC string read once at class initialisation, and two
 * volatile flags shared across threads.
 */
package com.ralsadex.ah.tvcontrol;

import com.ralsadex.ah.tvcontrol.utils.NetUtil;

public class Constants {

    public static final String APP_NAME = "TVC";

    public static final String DEVICE_TYPE = "T972";
    public static final String DEVICE_TYPE_972 = "T972";
    public static String MAC = NetUtil.getEthMacAddress();

    public static volatile boolean IsRegister = false;

    public static volatile int Standby = 1;
}
