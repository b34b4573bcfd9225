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

    public static String Base64Decrypt(String data){

        String dataAfterUS = StringCustomVaryForDecrypt(data);

        Log.i(TAG,"this is TEST Decrypt0:"+dataAfterUS);

        byte[] base64Data = Base64.decodeBase64(dataAfterUS.getBytes());//解密
        String urlDataAfterBS = new String(base64Data);

        String ticket = "";
        try {
            if( urlDataAfterBS.contains(":")){
                ticket = urlDataAfterBS.substring(0, urlDataAfterBS.lastIndexOf(":"));
            }
        } catch (Exception e) {
        }
        Log.i(TAG,"this is TEST Decrypt:"+ticket);

        return urlDataAfterBS;
    }

    public static String Base64Encrypt(String data){
        String urlDataAfterBS = new String(Base64.encodeBase64(data.getBytes()));
        String dataAfterUS = StringVaryForEncrypt(urlDataAfterBS);

        Log.i(TAG,"this is Encrypt:"+dataAfterUS);

        return dataAfterUS;

    }

    private static String StringVaryForDecrypt(String tmp) {
        if (tmp.length()<10) {
            return tmp;
        } else {
            String startStr = tmp.substring(0,3 );
            String endStr = tmp.substring(tmp.length()-5);
            return endStr + tmp.substring(3,tmp.length()-5) + startStr;
        }
    }

    private static String StringCustomVaryForDecrypt(String tmp) {
        String resStr = null;
        String startStr = null;
        String endStr = null;
        String str = null;

        if (tmp.length() < START_RIGHT) {
            return tmp;
        } else {
            int strLen = tmp.length();
            StringBuilder sb = new StringBuilder(tmp);
            startStr = tmp.substring(START_INT + 5, START_RIGHT);
            endStr = tmp.substring(strLen - END_LEFT, strLen - END_RIGHT + 1);

            sb.replace(START_INT + 5, START_RIGHT, "");
            System.out.println("this is :" + sb.toString());

            sb.replace(strLen - END_LEFT - 2 - 1, strLen - END_RIGHT - 2, "");
            System.out.println("this is :" + sb.toString());

            str = sb.toString();

            resStr = endStr + str + startStr;
            System.out.println("this is :" + "startStr:" + startStr + "endStr" + endStr + "str:" + str + "resStr:" + resStr);
            return resStr;
        }

    }

    private static String StringVaryForEncrypt(String tmp) {
        if (tmp.length()<10) {
            return tmp;
        } else {
            String startStr = tmp.substring(0,5 );
            String endStr = tmp.substring(tmp.length()-3);
            return endStr + tmp.substring(5,tmp.length()-3) + startStr;
        }
    }
}
