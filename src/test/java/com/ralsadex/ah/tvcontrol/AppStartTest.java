/*
 * Starts the application and MainActivity, then checks the layout, the action bar and that
 * MyMqttService is among the services started.
 */
package com.ralsadex.ah.tvcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.ah.tvcontrol.service.MyMqttService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithItsLayoutAndStartsTheMqttService() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // getAppContext must return the running application object itself.
        assertSame(app, MyApplication.getAppContext());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content view is the layout's root, which must be a FrameLayout.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        assertNotNull(activity.getSupportActionBar());

        // Started services are read in order; intents with no component are skipped until the
        // first one that names a class.
        Intent started = shadowOf(app).getNextStartedService();
        while (started.getComponent() == null) {
            started = shadowOf(app).getNextStartedService();  // the customer-API bind intent
        }
        assertEquals(MyMqttService.class.getName(), started.getComponent().getClassName());
    }
}
