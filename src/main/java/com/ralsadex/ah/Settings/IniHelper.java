/*
 * Keeps the settings as Android system properties rather than in fields, so every instance sees
 * the same values. Each getter falls back to an Ini default when its property is blank or unset.
 */
package com.ralsadex.ah.Settings;

import android.os.SystemProperties;

public class IniHelper implements IIniHelper {
    @Override
    public String getRootDir() {
        String result = SystemProperties.get(Ini.Property.HOTEL_ROOT_DIR);
        // An unset property reads back as an empty string, so both unset and whitespace-only
        // values give the default root.
        if(result == null || result.trim().length() == 0){
            return Ini.PATH_ROOT_DIR;
        }
        return result;
    }

    @Override
    public boolean setRootDir(String rootDir) {
        SystemProperties.set(Ini.Property.HOTEL_ROOT_DIR, rootDir);
        // Returns true whatever happens; the result does not reflect whether the write took
        // effect.
        return true;
    }

    @Override
    public boolean isCheckMd5() {
        // The "true" or "false" text written by setCheckMd5 is parsed here; an unset key gives
        // Ini.MD5_CHECK, which is true.
        return  SystemProperties.getBoolean(Ini.Property.CHECK_MD5,Ini.MD5_CHECK);
    }

    @Override
    public boolean setCheckMd5(boolean value) {
        SystemProperties.set(Ini.Property.CHECK_MD5, String.valueOf(value));
        return true;
    }

    @Override
    public String getUrl() {
        String result = SystemProperties.get(Ini.Property.HOTEL_URL);
        if(result == null || result.trim().length() == 0){
            // A blank property falls back to URL_CLOUD; URL_LOCAL is never chosen here.
            return Ini.URL_CLOUD;
        }
        return result;
    }

    @Override
    public boolean setUrl(String url) {
        SystemProperties.set(Ini.Property.HOTEL_URL, url);
        return true;
    }
}
