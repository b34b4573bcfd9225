/*
 * Constants for the settings code: a path separator, the default root directory, names of
 * subfolders under it, the system property keys that IniHelper reads and writes, and the fallback
 * URL and MD5-check values. IniHelper uses the fallbacks when those properties are blank or unset.
 */
package com.ralsadex.ah.Settings;

public class Ini {

    public static final String separator = "/";

    static final String PATH_ROOT_DIR = "/data/hotel_source/";

    public static final String CACHE = "cache";
    public static final String CONFIG = "config";
    public static final String FILE = "file";
    public static final String APK = "apk";
    public static final String LOG = "log";
    public static final String OTA = "ota";
    public static final String BACKGROUND = "file";


    static class Property{
        static final String HOTEL_ROOT_DIR = "persist.sys.hotel.root_dir";
        static final String CHECK_MD5 = "persist.sys.hotel.check_md5";
        static final String HOTEL_URL = "persist.sys.hotel.url";
    }

    static final String URL_LOCAL = "http://config-local.example";
    static final String URL_CLOUD =  "http://config-cloud.example";
    static final boolean MD5_CHECK = true;

}
