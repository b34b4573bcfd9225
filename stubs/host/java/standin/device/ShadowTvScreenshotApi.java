// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvScreenshotApi (device stand-in).
package standin.device;

import android.graphics.Bitmap;

import com.ralsadex.app.screenshot.vo.ScreenRect;
import com.ralsadex.tosapi.screenshot.TvScreenshotApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the screenshot native: writes a width x height image of the (black) screen to the
 * file, PNG for format 0 and JPEG otherwise. -1 when the file cannot be written.
 */
@Implements(value = TvScreenshotApi.class, isInAndroidSdk = false)
public class ShadowTvScreenshotApi {
    @Implementation
    protected static int snapshot_native(int format, ScreenRect rect, String filePath, int width, int height,
            int mode) {
        if (filePath == null || width <= 0 || height <= 0) {
            return -1;
        }
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            b.compress(format == 0 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
