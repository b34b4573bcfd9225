/*
 * Integer codes 0 to 3 for starting, stopping, pausing and resuming a DTV scan.
 */
package com.ralsadex.tosapi.common;

public class ScanCommon {
    // Commands of sendCommandToDtvScan_native.
    public static final int SCAN_START = 0;
    public static final int SCAN_STOP = 1;
    public static final int SCAN_PAUSE = 2;
    public static final int SCAN_RESUME = 3;
}
