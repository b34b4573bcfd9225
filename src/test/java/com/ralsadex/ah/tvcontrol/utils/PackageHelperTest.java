/*
 * Checks PackageHelper.startActivityByPackage against Robolectric's package manager, covering
 * three cases. A bare package name starts that package's launcher activity with fixed flags. A
 * "package/class" string starts the named component. An unknown package starts nothing and does
 * not throw.
 */
package com.ralsadex.ah.tvcontrol.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {

    @Test
    public void startsThePackagesMainActivityOrTheNamedOne() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.tv";
        // Installs the package and gives Player a MAIN/LAUNCHER filter, so a lookup by package
        // name alone can resolve it.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName player = new ComponentName("com.example.tv", "com.example.tv.Player");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, main);

        PackageHelper.startActivityByPackage("com.example.tv");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(player, started.getComponent());
        // The flags are compared for equality, so any added or missing flag fails this.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_INCLUDE_STOPPED_PACKAGES, started.getFlags());

        // com.example.hotel is never installed, yet its activity is still started, so the slash
        // form builds the component without a package lookup.
        PackageHelper.startActivityByPackage("com.example.hotel/com.example.hotel.Welcome");
        assertEquals(new ComponentName("com.example.hotel", "com.example.hotel.Welcome"),
                shadowOf(app).getNextStartedActivity().getComponent());

        PackageHelper.startActivityByPackage("com.example.missing");
        // The package is unknown and has no slash, so no activity is recorded.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
