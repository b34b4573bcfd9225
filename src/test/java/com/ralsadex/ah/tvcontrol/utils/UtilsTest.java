/*
 * Tests the MQTT payload transform in MqttDataDealUtil and the settings kept by SharedPrefHelper.
 * serverEncode rebuilds the sender's scrambling in the test, so Base64Decrypt can be checked on
 * realistic input. Base64Encrypt is checked against the expected rearranged string, and the
 * preferences are written and then read back.
 */
package com.ralsadex.ah.tvcontrol.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** The server's side of MqttDataDealUtil.Base64Decrypt: base64, then its characters moved. */
    static String serverEncode(String plain) {
        // The plain text in this test is 31 UTF-8 bytes, which becomes 44 base64 characters.
        String base64 = Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
        int length = base64.length();
        String firstFive = base64.substring(0, 5);
        String lastThree = base64.substring(length - 3);
        // For 44 characters the middle is 36 characters long: characters 5 to 40.
        String middle = base64.substring(5, length - 3);
        int middleLength = middle.length();
        // For that middle of 36, the result is middle[0..10) + lastThree + middle[10..33) +
        // firstFive + middle[33..36). The middle must be at least 13 characters, so the input must
        // be at least 21 base64 characters.
        return middle.substring(0, 10) + lastThree + middle.substring(10, middleLength - 3) + firstFive + middle.substring(middleLength - 3);
    }

    @Test
    public void mqttPayloadFromTheServerIsDecoded() {
        String plain = "{\"command\":\"volume\",\"value\":25}";
        assertEquals(plain, MqttDataDealUtil.Base64Decrypt(serverEncode(plain)));
        // An 8-character input is also below the 10-character threshold, so it is decoded as plain
        // base64 without moving anything.
        assertEquals("short", MqttDataDealUtil.Base64Decrypt("c2hvcnQ="));
        // 10 to 12 characters: too short to have its characters moved
        assertEquals("short:12", MqttDataDealUtil.Base64Decrypt("c2hvcnQ6MTI="));
    }

    @Test
    public void mqttPayloadIsEncodedByMovingEnds() {
        // "hello world" is 11 bytes, which gives a 16-character base64 string.
        String b = Base64.getEncoder().encodeToString("hello world".getBytes(StandardCharsets.UTF_8));
        // For 16 characters: b[13..16) + b[5..13) + b[0..5). The last three move to the front and
        // the first five move to the end.
        String expected = b.substring(b.length() - 3) + b.substring(5, b.length() - 3) + b.substring(0, 5);
        assertEquals(expected, MqttDataDealUtil.Base64Encrypt("hello world"));
        // "hi" gives only 4 base64 characters, and the result is that string with nothing moved.
        assertEquals("aGk=", MqttDataDealUtil.Base64Encrypt("hi"));
    }

    @Test
    public void mqttAndHotelSettingsAreStored() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefHelper prefs = SharedPrefHelper.getInstance(context);
        // Checked before any setter runs, so it shows the default an unset MQTT IP returns.
        assertEquals("ip", prefs.getKeyMqttIp());
        prefs.setKeyMqttIp("127.0.0.1");
        // The port is stored and read back as a string.
        prefs.setKeyMqttPort("1883");
        prefs.setKeyMqttUser("tv");
        prefs.setKeyMqttPwd("secret");
        prefs.setKeyHotelId("h1");
        prefs.setKeyHotelRoom("101");
        assertEquals("127.0.0.1", prefs.getKeyMqttIp());
        assertEquals("1883", prefs.getKeyMqttPort());
        assertEquals("tv", prefs.getKeyMqttUser());
        assertEquals("secret", prefs.getKeyMqttPwd());
        assertEquals("h1", prefs.getKeyHotelId());
        // Read straight from the shared preferences under "hotel_room", which checks the key name
        // that setKeyHotelRoom writes.
        assertEquals("101", SharedPrefHelper.sp(context).getString("hotel_room", null));
    }
}
