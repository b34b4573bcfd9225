/*
 * Converts strings to Base64 text with shuffled character blocks, and back. Every member is static
 * and no state is shared. Encoding Base64-encodes the bytes, then moves the first five characters
 * to the end and the last three to the front. Decoding moves a different pair of blocks first,
 * then Base64-decodes.
 */
package com.ralsadex.ah.tvcontrol.utils;

import android.util.Log;

import org.apache.commons.codec.binary.Base64;

public class MqttDataDealUtil {


    private static final String TAG = "MqttDataDealUtil";

    private static final int START_LEFT = 11;
    private static final int START_RIGHT = 13;
    private static final int END_LEFT = 8;
    private static final int END_RIGHT = 4;

    private static final int END_INT = 3;
    private static final int START_INT = 5;

    /**
     * Returns the whole decoded text; the part before the last colon is cut out only for the log
     * line. Byte and text conversions use the platform default charset.
     */
    public static String Base64Decrypt(String data){

        String unshuffled = StringCustomVaryForDecrypt(data);

        Log.i(TAG,"this is TEST Decrypt0:"+unshuffled);

        byte[] decodedBytes = Base64.decodeBase64(unshuffled.getBytes());//解密
        String decoded = new String(decodedBytes);

        String ticket = "";
        try {
            if( decoded.contains(":")){
                ticket = decoded.substring(0, decoded.lastIndexOf(":"));
            }
        } catch (Exception e) {
        }
        Log.i(TAG,"this is TEST Decrypt:"+ticket);

        return decoded;
    }

    public static String Base64Encrypt(String data){
        String encoded = new String(Base64.encodeBase64(data.getBytes()));
        String shuffled = StringVaryForEncrypt(encoded);

        Log.i(TAG,"this is Encrypt:"+shuffled);

        return shuffled;

    }

    /**
     * Undoes StringVaryForEncrypt by moving the first three characters to the end and the last
     * five to the front, so "HIJFGABCDE" gives back "ABCDEFGHIJ".
     */
    private static String StringVaryForDecrypt(String text) {
        if (text.length()<10) {
            return text;
        } else {
            String startStr = text.substring(0,3 );
            String endStr = text.substring(text.length()-5);
            return endStr + text.substring(3,text.length()-5) + startStr;
        }
    }

    /**
     * Moves the five characters that end three before the end to the front, and the three at
     * indices 10 to 12 to the back. For the letters A to U the result is "NOPQR" + "ABCDEFGHIJSTU"
     * + "KLM". The second cut indexes the already shortened builder, so it removes exactly the
     * endStr block only from length 21 on.
     */
    private static String StringCustomVaryForDecrypt(String text) {
        String result = null;
        String startStr = null;
        String endStr = null;
        String middle = null;

        if (text.length() < START_RIGHT) {
            return text;
        } else {
            int strLen = text.length();
            StringBuilder sb = new StringBuilder(text);
            startStr = text.substring(START_INT + 5, START_RIGHT);
            endStr = text.substring(strLen - END_LEFT, strLen - END_RIGHT + 1);

            sb.replace(START_INT + 5, START_RIGHT, "");
            System.out.println("this is :" + sb.toString());

            sb.replace(strLen - END_LEFT - 2 - 1, strLen - END_RIGHT - 2, "");
            System.out.println("this is :" + sb.toString());

            middle = sb.toString();

            result = endStr + middle + startStr;
            System.out.println("this is :" + "startStr:" + startStr + "endStr" + endStr + "str:" + middle + "resStr:" + result);
            return result;
        }

    }

    /**
     * "ABCDEFGHIJ" becomes "HIJ" + "FG" + "ABCDE"; text under ten characters is returned as is.
     */
    private static String StringVaryForEncrypt(String text) {
        if (text.length()<10) {
            return text;
        } else {
            String startStr = text.substring(0,5 );
            String endStr = text.substring(text.length()-3);
            return endStr + text.substring(5,text.length()-3) + startStr;
        }
    }
}
