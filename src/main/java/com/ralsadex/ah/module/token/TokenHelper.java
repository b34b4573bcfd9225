package com.ralsadex.ah.module.token;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the process-wide token. It is fetched from the config server's base URL:
 * GET /api/get_token?mac=MAC answers {"code":0,"data":{"app_code":"…","expires_in":seconds}}, and is
 * kept until it expires.
 */
public class TokenHelper {
    private static final String TAG = "TokenHelper";
    private static final OkHttpClient sClient = new OkHttpClient();
    private static Token sToken;

    /**
     * True when no token is held.
     */
    public static synchronized boolean isExpired() {
        return sToken == null || System.currentTimeMillis() >= sToken.expireTime;
    }

    public static synchronized Token getToken() {
        return sToken;
    }

    /**
     * Blocks on the network. A failed update drops the held token and returns false.
     */
    public static synchronized boolean updateToken(String baseUrl, String mac) {
        sToken = null;
        try {
            HttpUrl url = HttpUrl.get(baseUrl).newBuilder("/api/get_token").addQueryParameter("mac", mac).build();
            try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    Log.i(TAG, "update token fail: HTTP " + response.code());
                    return false;
                }
                JSONObject json = new JSONObject(response.body().string());
                JSONObject data = json.getJSONObject("data");
                if (json.getInt("code") != 0) {
                    Log.i(TAG, "update token fail: code " + json.getInt("code") + " " + data.optString("errMsg"));
                    return false;
                }
                sToken = new Token(data.getString("app_code"),
                        System.currentTimeMillis() + data.getLong("expires_in") * 1000);
                return true;
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            Log.i(TAG, "update token fail: " + e);
            return false;
        }
    }
}
