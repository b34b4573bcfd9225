/*
 * Stores server info through the provider, then starts the activity and checks the text it builds
 * from that info.
 */
package com.ralsadex.ah.configinfo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralsadex.ah.module.serverinfo.MyServerInfoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerInfoActivityTest {
    @Test
    public void showsTheKeptServerInfo() {
        // The info is written before the activity is built, so its setup already reads the stored
        // values.
        new MyServerInfoProvider(RuntimeEnvironment.getApplication())
                .setServerInfo("http://127.0.0.1:8080", "127.0.0.1", 1884, "tv", "pw", 30, 600);
        ServerInfoActivity activity = Robolectric.buildActivity(ServerInfoActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.message);
        // The password is left out of the text, and host and port are joined by a colon.
        assertEquals("api host: http://127.0.0.1:8080\nmqtt: 127.0.0.1:1884\nuser: tv\nheartbeat: 30 s\nexpire: 600 s",
                message.getText().toString());
    }
}
