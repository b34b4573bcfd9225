/*
 * Checks that IniHelper settings outlive the instance that wrote them, and that blank values fall
 * back to the Ini defaults.
 */
package com.ralsadex.ah.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IniHelperTest {

    @Test
    public void settingsAreKeptInSystemProperties() {
        IniHelper ini = new IniHelper();
        ini.setRootDir("/tmp/hotel/");
        ini.setUrl("http://127.0.0.1:8080");
        ini.setCheckMd5(false);

        // A fresh instance reads what the first one wrote, so the values cannot be held only in
        // instance fields.
        IniHelper other = new IniHelper();
        assertEquals("/tmp/hotel/", other.getRootDir());
        assertEquals("http://127.0.0.1:8080", other.getUrl());
        assertFalse(other.isCheckMd5());
    }

    @Test
    public void blankValuesFallBackToTheDefaults() {
        IniHelper ini = new IniHelper();
        // Spaces alone count as blank, just as the empty URL does.
        ini.setRootDir("  ");
        ini.setUrl("");
        assertEquals(Ini.PATH_ROOT_DIR, ini.getRootDir());
        assertEquals(Ini.URL_CLOUD, ini.getUrl());
        // The MD5 check is on by default, since this test never sets it.
        assertTrue(ini.isCheckMd5());
    }
}
