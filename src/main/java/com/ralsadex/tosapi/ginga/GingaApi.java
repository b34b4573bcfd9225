/*
 * Gives a lazily created shared instance for native Ginga calls: listing applications, sending
 * key, network and state events, setting an application's state, and choosing the country. Enum
 * arguments are sent as their ordinal(), so the native side receives each constant's position in
 * its enum declaration. Reordering or inserting constants changes the codes sent.
 */
package com.ralsadex.tosapi.ginga;

import com.ralsadex.ginga.vo.EnTCLGingaCountryCode;
import com.ralsadex.ginga.vo.EnTCLGingaEventCode;
import com.ralsadex.ginga.vo.EnTCLGingaKeyCode;
import com.ralsadex.ginga.vo.EnTCLGingaKeyType;
import com.ralsadex.ginga.vo.EnTCLGingaState;
import com.ralsadex.ginga.vo.GingaAppInfo;

import java.util.ArrayList;
import java.util.List;

public class GingaApi {
    private static final String TAG = "GingaApi";

    private static GingaApi sInstance;

    /**
     * The outer null test avoids locking after the first call; the inner test under the class lock
     * keeps concurrent first calls to a single instance.
     */
    public static GingaApi getInstance() {
        if (sInstance == null) {
            synchronized (GingaApi.class) {
                if (sInstance == null) {
                    sInstance = new GingaApi();
                }
            }
        }
        return sInstance;
    }

    public List<GingaAppInfo> getAppList() {
        List<GingaAppInfo> retList = new ArrayList<GingaAppInfo>();
        int ret = Ginga_AppList_native(retList);
        // Only a native result of 0 counts as success. Any other value, for example -1 or 1,
        // returns null and discards anything native code added.
        return ret == 0 ? retList : null;
    }

    public int sendKeyEvent(EnTCLGingaKeyCode keyCode, int keyFlags, EnTCLGingaKeyType keyType) {
        // A null keyCode or keyType throws NullPointerException at ordinal() before native code is
        // reached; keyFlags is passed through unchanged.
        return Ginga_sendKeyEvent_native(keyCode.ordinal(), keyFlags, keyType.ordinal());
    }

    public int sendNetworkEvent(EnTCLGingaEventCode eventCode) {
        return Ginga_sendNetworkEvent_native(eventCode.ordinal());
    }

    public int sendState(EnTCLGingaState state) {
        return Ginga_send_state_native(state.ordinal());
    }

    /**
     * appId and appState go to native code as given, with no enum mapping or checks.
     */
    public int setAppState(String appId, int appState) {
        return Ginga_setAppState_native(appId, appState);
    }

    public int setCountry(EnTCLGingaCountryCode country) {
        return Ginga_setCountry_native(country.ordinal());
    }

    /** @hide */
    private static native int Ginga_AppList_native(List<GingaAppInfo> appList);
    private static native int Ginga_sendKeyEvent_native(int keyCode, int keyFlags, int keyType);
    private static native int Ginga_sendNetworkEvent_native(int eventCode);
    private static native int Ginga_send_state_native(int state);
    private static native int Ginga_setAppState_native(String appId, int appState);
    private static native int Ginga_setCountry_native(int countryCode);
}
