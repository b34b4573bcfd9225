/*
 * Stores MQTT connection settings and a hotel id and room number as strings in one private
 * preferences file. getInstance creates the single helper from the first context passed in. Its
 * constructor fills the static sharedPreferences field that every getter and setter reads, so
 * getInstance must run before any of them. sp opens the same file without the singleton.
 */
package com.ralsadex.ah.tvcontrol.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper {
    private static final String SP_FILE_NAME="APPLICATION_SP";
    private static SharedPrefHelper sharedPrefHelper = null;
    private static SharedPreferences sharedPreferences = null;

    /**
     * Later calls get the first instance, and their context argument goes unused.
     */
    public static synchronized SharedPrefHelper getInstance(Context context) {
        if (null==sharedPrefHelper){
            synchronized(SharedPrefHelper.class){
                if (null==sharedPrefHelper) {
                    sharedPrefHelper=new SharedPrefHelper(context);
                }
            }
        }
        return sharedPrefHelper;
    }

    private SharedPrefHelper (Context context) {
        sharedPreferences = context.getSharedPreferences(SP_FILE_NAME,Context.MODE_PRIVATE);
    }

    public static SharedPreferences sp(Context context){
        return context.getSharedPreferences(SP_FILE_NAME,Context.MODE_PRIVATE);
    }

    private static final String KEY_MQTT_IP="mqtt_ip";

    public void setKeyMqttIp(String ip) {
        // commit writes to disk on the calling thread before returning, and its success flag is
        // discarded; the other setters work the same way.
        sharedPreferences.edit().putString(KEY_MQTT_IP, ip).commit();
    }

    public String getKeyMqttIp(){
        // Before any value is saved, the ip, user and password getters return the words "ip",
        // "user" and "pwd". Port, hotel id and room return an empty string.
        return sharedPreferences.getString(KEY_MQTT_IP, "ip");
    }

    private static final String KEY_MQTT_PORT = "mqtt_port";

    public void setKeyMqttPort(String port) {
        sharedPreferences.edit().putString(KEY_MQTT_PORT, port).commit();
    }

    public String getKeyMqttPort(){
        return sharedPreferences.getString(KEY_MQTT_PORT, "");
    }

    private static final String KEY_MQTT_USER = "mqtt_user";

    public void setKeyMqttUser(String user) {
        sharedPreferences.edit().putString(KEY_MQTT_USER, user).commit();
    }

    public String getKeyMqttUser(){
        return sharedPreferences.getString(KEY_MQTT_USER, "user");
    }

    private static final String KEY_MQTT_PWD = "mqtt_pwd";

    public void setKeyMqttPwd(String pwd) {
        sharedPreferences.edit().putString(KEY_MQTT_PWD, pwd).commit();
    }

    public String getKeyMqttPwd(){
        return sharedPreferences.getString(KEY_MQTT_PWD, "pwd");
    }

    private static final String KEY_HOTEL_ID = "hotel_id";

    public void setKeyHotelId(String hotelId) {
        sharedPreferences.edit().putString(KEY_HOTEL_ID, hotelId).commit();
    }

    public String getKeyHotelId(){
        return sharedPreferences.getString(KEY_HOTEL_ID, "");
    }

    private static final String KEY_HOTEL_ROOM = "hotel_room";

    public void setKeyHotelRoom(String hotelRoom) {
        sharedPreferences.edit().putString(KEY_HOTEL_ROOM, hotelRoom).commit();
    }

    public String getKeyHotelRoom(){
        return sharedPreferences.getString(KEY_HOTEL_ROOM, "");
    }

}
