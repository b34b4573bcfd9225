/*
 * Read side of the settings: root directory, server URL and MD5-check flag.
 */
package com.ralsadex.ah.Settings;

public interface IIniGetter {
    String getRootDir();
    String getUrl();
    boolean isCheckMd5();
}
