/*
 * Binds to a remote customer API service in another package and forwards TV settings to it through
 * an AIDL proxy. getInstance creates the single instance on its first call, and the constructor
 * starts the bind. When the connection arrives, the proxy is stored and the power-on mode and
 * fast-boot setting are pushed at once. Each setter catches RemoteException and prints it instead
 * of propagating it.
 */
package com.ralsadex.ah.tvcontrol.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.customerapi.ICustomerApi;

public class APIHelper {
    private static final String TAG = "APIHelper";
    public static final String ACTION = "action.tvcustomer.api";
    public static final String PACKAGENAME = "com.ralsadex.customerapi";
    public static final String SERVICE_CLASS = "com.ralsadex.customerapi.IService";
    public Context mContext = null;
    public ICustomerApi customerApi = null;
    public static APIHelper apiHelper = null;

    /**
     * Only the context from the first call is kept, and later arguments are ignored.
     */
    public static APIHelper getInstance(Context context) {
        if (apiHelper == null) {
            apiHelper = new APIHelper(context);
        }
        return apiHelper;
    }

    /**
     * Binding is asynchronous. customerApi stays null until onServiceConnected runs, and every
     * setter silently skips until then. The application context keeps the binding independent of
     * the caller's lifetime.
     */
    private APIHelper(Context context) {
        mContext = context;
        Intent intent = new Intent(ACTION);
        // setPackage makes the intent explicit, which Android requires for bindService on current
        // versions.
        intent.setPackage(PACKAGENAME);
        try {
            mContext.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder in a proxy, or returns the local object in the same
            // process. It has to be assigned before the two setter calls below, because both check
            // it for null.
            customerApi = ICustomerApi.Stub.asInterface(service);
            setPowerOnModeToDirect();
            setFastBootOpen();
            Log.i(TAG, "连接Service 成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "连接Service 失败fail");
        }
    };

    public void unBindApiService() {
    }

    public void setFastBootOpen() {
        if (null != customerApi) {
            try {
                customerApi.setFastboot(2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            Log.i(TAG,"api is kong");
        }
    }

    public void setAudioMuteStatus(boolean mute) {
        if (null != customerApi) {
            try {
                customerApi.setAudioMuteStatus(mute);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }


    }
    public void setPowerOnModeToDirect() {
        if(null != customerApi) {
            try {
                customerApi.setPowerOnMode("direct");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
