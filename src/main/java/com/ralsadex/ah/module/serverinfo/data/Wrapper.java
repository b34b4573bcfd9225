package com.ralsadex.ah.module.serverinfo.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The JSON envelope of a config answer: {"code":0,"data":{"dataStr":"…","errMsg":"…"}}; data and
 * its keys may be missing.
 */
public class Wrapper {
    public int code;
    public Data data;

    public static class Data {
        public String dataStr;
        public String errMsg;
    }

    /**
     * Malformed JSON or a missing code throws IOException.
     */
    public static Wrapper parse(String json) throws IOException {
        try {
            JSONObject object = new JSONObject(json);
            Wrapper wrapper = new Wrapper();
            wrapper.code = object.getInt("code");
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                wrapper.data = new Data();
                wrapper.data.dataStr = stringOrNull(data, "dataStr");
                wrapper.data.errMsg = stringOrNull(data, "errMsg");
            }
            return wrapper;
        } catch (JSONException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private static String stringOrNull(JSONObject object, String key) {
        // optString would turn a JSON null into the text "null".
        return object.isNull(key) ? null : object.optString(key);
    }
}
