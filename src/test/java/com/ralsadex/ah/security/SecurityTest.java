/*
 * Checks OpenSslAES encryption round trips, padding length and wrong-key behaviour, and SHA1 hex
 * digests of strings and files.
 */
package com.ralsadex.ah.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * The key is 32 bytes and the IV 16 bytes.
     */
    private static final byte[] KEY = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "fedcba9876543210".getBytes(StandardCharsets.UTF_8);

    @Test
    public void aesRoundTripPadsToWholeBlocks() throws Exception {
        byte[] data = "host=127.0.0.1;port=1883".getBytes(StandardCharsets.UTF_8);
        byte[] cipher = OpenSslAES.openssl_encrypt(KEY, data, IV);
        // The 24-byte text is padded up to two 16-byte blocks, giving 32 bytes.
        assertEquals(32, cipher.length);
        // Exactly 16 bytes still gets a whole extra padding block, so the result is also 32 bytes.
        assertEquals(32, OpenSslAES.openssl_encrypt(KEY, new byte[16], IV).length);
        assertEquals("host=127.0.0.1;port=1883", OpenSslAES.openssl_decrypt(KEY, cipher, IV));
    }

    @Test
    public void aesWithTheWrongKeyFails() throws Exception {
        byte[] cipher = OpenSslAES.openssl_encrypt(KEY, "secret message".getBytes(StandardCharsets.UTF_8), IV);
        byte[] wrong = "abcdef0123456789abcdef0123456789".getBytes(StandardCharsets.UTF_8);
        // With the wrong key, decryption either throws BadPaddingException or yields text that
        // must differ from the original.
        try {
            String plain = OpenSslAES.openssl_decrypt(wrong, cipher, IV);
            assertNotEquals("secret message", plain);
        } catch (BadPaddingException expected) {
            // the usual outcome: the padding of the wrongly decrypted block is invalid
        }
    }

    @Test
    public void sha1OfTextAndOfFile() throws Exception {
        // The text digest and the digest of a file holding the same bytes must be equal.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SHA1.getHash("abc"));
        File file = File.createTempFile("sha1", ".txt");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("abc".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SHA1.getHash(file));
        // The empty string still yields a full 40-character digest.
        assertEquals("da39a3ee5e6b4b0d3255bfef95601890afd80709", SHA1.getHash(""));
        // a digest that starts with a zero nibble keeps it
        assertEquals("042dc4512fa3d391c5170cf3aa61e6a638f84342", SHA1.getHash("i"));
    }

    /**
     * A path that does not exist must raise FileNotFoundException rather than return a digest.
     */
    @Test(expected = java.io.FileNotFoundException.class)
    public void sha1OfAMissingFileFails() throws Exception {
        SHA1.getHash(new File("/nonexistent/file"));
    }
}
