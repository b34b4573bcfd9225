/*
 * Persists the server connection details in a private SharedPreferences file and rebuilds them as
 * a ServerInfo. setServerInfo writes every field in one commit. The public getters read single
 * keys with built-in defaults, and getServerInfo calls those getters in turn. The key strings are
 * the only link between the writer and the readers, so a key renamed in one place must be renamed
 * in the others.
 */
package com.ralsadex.ah.module.serverinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.ah.module.serverinfo.data.ServerInfo;

import java.util.Set;

public class MyServerInfoProvider {
    /**
     * Preference file name given to getSharedPreferences; instances using the same name share one
     * store.
     */
    private final String name="server_info.xml";
    private final int mode =Context.MODE_PRIVATE;
    SharedPreferences mSharedPreferences;
    /**
     * The preferences handle is fetched once here and reused by every get and set below.
     */
    public MyServerInfoProvider(Context context) {
        super();
        this.mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(name,mode);
    }

    private Context mContext;

    /**
     * Each typed set overload opens its own editor and uses commit, which writes synchronously and
     * returns whether it succeeded, so the caller's thread blocks until the write finishes.
     */
    private boolean set(String key,String value){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key,value);
        return editor.commit();
    }

    private boolean set(String key,boolean value){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key,value);
        return editor.commit();
    }

    private boolean set(String key,int value){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key,value);
        return editor.commit();
    }

    private boolean set(String key,float value){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putFloat(key,value);
        return editor.commit();
    }

    private boolean set(String key,long value){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(key,value);
        return editor.commit();
    }

    private boolean set(String key,Set<String> value){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putStringSet(key,value);
        return editor.commit();
    }

    /**
     * Each typed get overload returns the stored value, or the given default when the key is
     * absent; the default's static type picks the overload, e.g. get("port",1883) picks the int
     * version.
     */
    private String get(String key,String defaultValue){
        return mSharedPreferences.getString(key,defaultValue);
    }

    private boolean get(String key,boolean defaultValue){
        return mSharedPreferences.getBoolean(key,defaultValue);
    }

    private int get(String key,int defaultValue){
        return mSharedPreferences.getInt(key,defaultValue);
    }

    private Float get(String key,float defaultValue){
        return mSharedPreferences.getFloat(key,defaultValue);
    }

    private long get(String key,long defaultValue){
        return mSharedPreferences.getLong(key,defaultValue);
    }

    private Set<String> get(String key, Set<String> defaultValue){
        return mSharedPreferences.getStringSet(key,defaultValue);
    }


    public String getApiHost(){
        return get("apihost","");
    }

    public boolean setApiHost(String value){
        return set("apihost",value);
    }

    public String getMqttHost(){
        return get("host","");
    }

    /**
     * The defaults apply only when the key has never been written: port 1883, heartbeat 60, expire
     * 3600.
     */
    public int getMqttPort(){
        return get("port",1883);
    }

    public String  getMqttUser(){
        return get("user","");
    }

    public String  getMqttPassword(){
        return get("pwd","");
    }

    public int  getHeartbeatLive(){
        return get("hblive",60);
    }

    public int getExpire(){
        return get("expire",3600);
    }

    /**
     * All eight values go into one editor and one commit, so readers never see half an update; the
     * timestamp key records the write time in epoch milliseconds, and getServerInfo does not read
     * it.
     */
    public boolean setServerInfo(String apihost,String mqttHost,int mqttPort,String mqttUser,String mqttPassword,int hblive,int expire){
        return mSharedPreferences.edit()
                .putString("apihost",apihost)
                .putString("host",mqttHost)
                .putInt("port",mqttPort)
                .putString("user",mqttUser)
                .putString("pwd",mqttPassword)
                .putInt("hblive",hblive)
                .putInt("expire",expire)
                .putLong("timestamp",System.currentTimeMillis())
                .commit();
    }

    /**
     * Builds a fresh ServerInfo from the stored keys with the getters' defaults; it writes
     * straight into httpInfo and mqttInfo, so it expects ServerInfo's constructor to create both.
     */
    public ServerInfo getServerInfo(){
        ServerInfo serverInfo=new ServerInfo();
        serverInfo.httpInfo.apiHost = getApiHost();
        serverInfo.mqttInfo.host = getMqttHost();
        serverInfo.mqttInfo.port = getMqttPort();
        serverInfo.mqttInfo.user = getMqttUser();
        serverInfo.mqttInfo.password = getMqttPassword();
        serverInfo.mqttInfo.heartbeatLive = getHeartbeatLive();
        serverInfo.mqttInfo.expire = getExpire();
        return serverInfo;
    }
}
