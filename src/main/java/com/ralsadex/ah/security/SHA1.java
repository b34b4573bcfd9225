/*
 * Computes SHA-1 digests and returns them as 40-character lowercase hex strings. The File and
 * String overloads open a stream over their input, pass it to the InputStream overload and close
 * it afterwards. The InputStream overload reads the stream to its end in 8 KB chunks, feeding each
 * chunk to the digest, and leaves closing to its caller.
 */
package com.ralsadex.ah.security;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1 {
    public static final String mAlgorithm = "SHA-1";

    public static String getHash(InputStream inputStream) throws IOException, NoSuchAlgorithmException {
        byte[] buffer = new byte[8192];
        MessageDigest digest = MessageDigest.getInstance(mAlgorithm);
        while (true) {
            // Only the first read bytes of the buffer are hashed, so a short final read does not
            // mix in stale data from earlier chunks.
            int read = inputStream.read(buffer);
            if (read != -1) {
                digest.update(buffer, 0, read);
            } else {
                // Padded to 40 hex digits: a positive BigInteger drops leading zero nibbles.
                return String.format("%040x", new BigInteger(1, digest.digest()));
            }
        }
    }

    public static String getHash(File file) throws IOException, NoSuchAlgorithmException {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            return getHash(fileInputStream);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    // A failure to close is only printed, and the hash computed in the try block
                    // is still returned.
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getHash(String text) throws IOException, NoSuchAlgorithmException {
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            // String.getBytes() without an argument uses the platform default charset, so the
            // resulting hash depends on that default for non-ASCII text.
            byteArrayInputStream = new ByteArrayInputStream(text.getBytes());
            return getHash(byteArrayInputStream);
        } finally {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
