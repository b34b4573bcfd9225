package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.ralsadex.ah.tvcontrol.MyApplication;
import com.ralsadex.ah.tvcontrol.api.APIHelper;

/**
 * The host's side of the app start (@Config(application = HostApplication.class)): before the app's
 * own MyApplication.onCreate binds the customer API, the host installs the customer-API stand-in
 * for that intent, as it would be installed on the TV.
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        Intent intent = new Intent(APIHelper.ACTION).setPackage(APIHelper.PACKAGENAME);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(APIHelper.PACKAGENAME, APIHelper.SERVICE_CLASS), new CustomerApiStandIn());
        // APIHelper is a process-wide singleton; a new app start binds afresh.
        APIHelper.apiHelper = null;
        super.onCreate();
    }
}
