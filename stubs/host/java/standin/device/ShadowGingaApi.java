// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's GingaApi (device stand-in).
package standin.device;

import com.ralsadex.ginga.vo.GingaAppInfo;
import com.ralsadex.tosapi.ginga.GingaApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Stand-in for the Ginga middleware natives: the broadcast's applications come from on-air.csv
 * ("ginga" rows); their states, the middleware state and the country are kept. Keys reach the
 * middleware only while it is started (state ordinal 1).
 */
@Implements(value = GingaApi.class, isInAndroidSdk = false)
public class ShadowGingaApi {
    @Implementation
    protected static int Ginga_AppList_native(List<GingaAppInfo> appList) {
        for (String[] f : Device.rows("ginga")) {
            GingaAppInfo app = new GingaAppInfo();
            app.appId = f[1];
            app.appName = f[2];
            app.appState = Device.getInt("ginga_app_" + f[1]);
            appList.add(app);
        }
        return 0;
    }

    @Implementation
    protected static int Ginga_setAppState_native(String appId, int appState) {
        for (String[] f : Device.rows("ginga")) {
            if (f[1].equals(appId)) {
                return Device.put("ginga_app_" + appId, appState);
            }
        }
        return -1;
    }

    @Implementation
    protected static int Ginga_send_state_native(int state) {
        return Device.put("ginga_state", state);
    }

    @Implementation
    protected static int Ginga_sendKeyEvent_native(int keyCode, int keyFlags, int keyType) {
        return Device.getInt("ginga_state") == 1 ? Device.put("ginga_last_key", keyCode) : -1;
    }

    @Implementation
    protected static int Ginga_sendNetworkEvent_native(int eventCode) {
        return Device.put("ginga_network", eventCode);
    }

    @Implementation
    protected static int Ginga_setCountry_native(int country) {
        return Device.put("ginga_country", country);
    }
}
