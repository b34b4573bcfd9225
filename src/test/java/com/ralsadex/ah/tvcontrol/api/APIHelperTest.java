/*
 * Runs under HostApplication and checks CustomerApi calls, which the service records as log
 * messages under the CustomerApi tag.
 */
package com.ralsadex.ah.tvcontrol.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Binder;
import android.os.IInterface;

import com.ralsadex.customerapi.ICustomerApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubs.CustomerApiStandIn;
import stubs.HostApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class APIHelperTest {

    /**
     * Returns the logged messages in the order they were written.
     */
    private static List<String> customerApiCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CustomerApi")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void appStartSetsPowerOnModeAndFastBoot() {
        // Runs work posted to the main looper, so the startup calls have happened before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertNotNull(APIHelper.apiHelper.customerApi);
        // Startup makes exactly these two calls, in this order.
        assertEquals(List.of("setPowerOnMode direct", "setFastboot 2"), customerApiCalls());
    }

    @Test
    public void callsThroughAnotherProcessTravelAsTransactions() throws Exception {
        CustomerApiStandIn service = new CustomerApiStandIn();
        // A binder that is not the Stub itself, as a client in another process sees it.
        Binder remote = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                    throws android.os.RemoteException {
                // Hands each transaction to the service's own transact, which unpacks it and logs
                // the call.
                return service.transact(code, data, reply, flags);
            }
        };
        ICustomerApi api = ICustomerApi.Stub.asInterface(remote);
        api.setAudioMuteStatus(true);
        api.setFastboot(3);
        api.setPowerOnMode("standby");
        List<String> calls = customerApiCalls();
        // Only the last three entries are compared, since startup calls may already be in the log.
        assertEquals(List.of("setAudioMuteStatus true", "setFastboot 3", "setPowerOnMode standby"),
                calls.subList(calls.size() - 3, calls.size()));
    }
}
