/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS#7 padding, using a raw key and
 * IV supplied by the caller. Both public methods get a freshly initialised Cipher from
 * createCipher, so no cipher state is shared between calls or threads.
 */
package com.ralsadex.ah.security;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class OpenSslAES {
    public static final String ALGORITHM = "AES";
    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    /**
     * Ciphertext is PKCS#7-padded to the next multiple of 16 bytes: 20 bytes of data give 32, and
     * exactly 16 give 32.
     */
    public static byte[] openssl_encrypt(byte[] key, byte[] data, byte[] iv) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        return createCipher(key, iv, Cipher.ENCRYPT_MODE).doFinal(data);
    }

    /**
     * Ciphertext whose length is not a multiple of 16 throws IllegalBlockSizeException. A wrong
     * key or IV usually surfaces as BadPaddingException, because the last block no longer ends in
     * valid padding.
     */
    public static String openssl_decrypt(byte[] key, byte[] data, byte[] iv) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        // The plaintext is always decoded as UTF-8.
        return new String(createCipher(key, iv, Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
    }

    private static Cipher createCipher(byte[] key, byte[] iv, int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key must be 16, 24 or 32 bytes, or init throws InvalidKeyException. The IV must be
        // exactly 16 bytes, or it throws InvalidAlgorithmParameterException.
        cipher.init(mode, new SecretKeySpec(key, ALGORITHM), new IvParameterSpec(iv));
        return cipher;
    }
}
