/*
 * Write side of the settings; each setter reports success as a boolean.
 */
package com.ralsadex.ah.Settings;

public interface IIniSetter {
    boolean setRootDir(String rootDir);
    boolean setCheckMd5(boolean md5Check);
    boolean setUrl(String url);
}
