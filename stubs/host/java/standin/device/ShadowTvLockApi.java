// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvLockApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvLockApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the lock natives: the password (factory default 0000), levels and locks are kept.
 */
@Implements(value = TvLockApi.class, isInAndroidSdk = false)
public class ShadowTvLockApi {
    @Implementation
    protected int getSystemPassword_native() {
        return Device.getInt("lock.password");
    }

    @Implementation
    protected void setSystemPassword_native(int password) {
        Device.put("lock.password", password);
    }

    /** Clears every lock; the password stays. */
    @Implementation
    protected void cleanAllLock_native() {
        Device.config().keySet().removeIf(k -> k.startsWith("lock.") && !k.equals("lock.password"));
    }

    @Implementation
    protected int getContentLockLevel_native() {
        return Device.getInt("lock.content_level");
    }

    @Implementation
    protected void setContentLockLevel_native(int level) {
        Device.put("lock.content_level", level);
    }

    @Implementation
    protected int getParentalControlRating_native() {
        return Device.getInt("lock.rating");
    }

    @Implementation
    protected void setParentalControlRating_native(int rating) {
        Device.put("lock.rating", rating);
    }

    @Implementation
    protected boolean getFrontPanelLock_native() {
        return Device.getBool("lock.front_panel");
    }

    @Implementation
    protected void setFrontPanelLock_native(boolean lock) {
        Device.put("lock.front_panel", lock);
    }

    @Implementation
    protected boolean getInstallationLock_native() {
        return Device.getBool("lock.installation");
    }

    @Implementation
    protected void setInstallationLock_native(boolean lock) {
        Device.put("lock.installation", lock);
    }

    @Implementation
    protected boolean getInputSourceLock_native(int source) {
        return Device.getBool("lock.source_" + source);
    }

    @Implementation
    protected boolean getInputSourceTempUnLock_native(int source) {
        return false;
    }

    @Implementation
    protected void setInputSourceLock_native(int source, boolean lock) {
        Device.put("lock.source_" + source, lock);
    }
}
