package com.ralsadex.ah.module.token;

/**
 * A token from the config server: the app code that decrypts the config data, valid until expireTime.
 */
public class Token {
    private final String appCode;
    final long expireTime;

    Token(String appCode, long expireTime) {
        this.appCode = appCode;
        this.expireTime = expireTime;
    }

    public String getDecryptAppCode() {
        return appCode;
    }
}
