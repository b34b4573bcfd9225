/*
 * An activity that shows its layout and asks ServiceHelper to start MyMqttService from onCreate.
 * It passes the application context rather than the activity itself. onResume only logs before
 * deferring to the superclass, and onStop does nothing beyond it.
 */
package com.ralsadex.ah.tvcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.ah.tvcontrol.service.MyMqttService;
import com.ralsadex.ah.tvcontrol.service.ServiceHelper;

public class MainActivity extends AppCompatActivity {
    public static String TAG = "DEBUG_TS";

    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("DEBUG_TS", "this is onCreate");
        setContentView(R.layout.activity_main);
        startMqttService();
    }

    private void myTest() {
        startMqttService();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        Log.i("DEBUG_TS", "this is onResume");
        super.onResume();
    }

    /**
     * Because onCreate calls this, every recreation of the activity, for example after a
     * configuration change, requests the service start again.
     */
    public void startMqttService() {
        Intent intent = new Intent(MyApplication.getAppContext(), MyMqttService.class);
        ServiceHelper.startService(MyApplication.getAppContext(), intent);
    }
}
