package com.ralsadex.ah.security;

import android.util.Base64;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Undoes Laravel's Crypt::encrypt with AES-256-CBC.
 */
public class LaravelHelper {
    /**
     * payload is base64 of JSON {"iv","value","mac"}: iv and value (the ciphertext) in base64, mac the
     * hex HMAC-SHA256 of the texts iv+value. key is the app code, used as its UTF-8 bytes (32 for
     * AES-256). Returns the plaintext; a wrong mac throws before anything is decrypted.
     */
    public static String decrypt(String key, String payload) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        JSONObject json = new JSONObject(new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8));
        String iv = json.getString("iv");
        String value = json.getString("value");

        Mac hmac = Mac.getInstance("HmacSHA256");
        hmac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
        String mac = String.format("%064x", new BigInteger(1, hmac.doFinal((iv + value).getBytes(StandardCharsets.UTF_8))));
        if (!MessageDigest.isEqual(mac.getBytes(StandardCharsets.UTF_8), json.getString("mac").getBytes(StandardCharsets.UTF_8))) {
            throw new GeneralSecurityException("The MAC is invalid.");
        }
        return OpenSslAES.openssl_decrypt(keyBytes, Base64.decode(value, Base64.DEFAULT), Base64.decode(iv, Base64.DEFAULT));
    }
}
