// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvScreenRecordApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.screenshot.TvScreenRecordApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the screen-record natives: each window has an output file and video parameters,
 * and a recorder state (idle, recording, paused). Starting needs both and creates the file;
 * wrong-state calls give -1.
 */
@Implements(value = TvScreenRecordApi.class, isInAndroidSdk = false)
public class ShadowTvScreenRecordApi {
    private static String state(int window) {
        Object s = Device.config().get("rec_state_" + window);
        return s == null ? "idle" : (String) s;
    }

    private static int changeState(int window, String from, String to) {
        return state(window).equals(from) ? Device.put("rec_state_" + window, to) : -1;
    }

    @Implementation
    protected static int setOutputFile_native(int window, String file) {
        return state(window).equals("idle") && file != null ? Device.put("rec_file_" + window, file) : -1;
    }

    @Implementation
    protected static int setVideoRecordParam_native(int window, int mode, int encodeWidth, int encodeHeight,
            int frameRate, int width, int height, int x, int y) {
        if (encodeWidth <= 0 || encodeHeight <= 0 || frameRate <= 0) {
            return -1;
        }
        return Device.put("rec_video_" + window, new int[] {mode, encodeWidth, encodeHeight, frameRate, width, height, x, y});
    }

    @Implementation
    protected static int setAudioRecordParam_native(int sampleRate, int sampleBit) {
        return Device.put("rec_audio", new int[] {sampleRate, sampleBit});
    }

    @Implementation
    protected static int start_native(int window) {
        Object file = Device.config().get("rec_file_" + window);
        if (file == null || Device.config().get("rec_video_" + window) == null || !state(window).equals("idle")) {
            return -1;
        }
        try {
            new File((String) file).createNewFile();
        } catch (IOException e) {
            return -1;
        }
        return changeState(window, "idle", "recording");
    }

    @Implementation
    protected static int pause_native(int window) {
        return changeState(window, "recording", "paused");
    }

    @Implementation
    protected static int resume_native(int window) {
        return changeState(window, "paused", "recording");
    }

    @Implementation
    protected static int stop_native(int window) {
        return state(window).equals("idle") ? -1 : Device.put("rec_state_" + window, "idle");
    }

    @Implementation
    protected static int reset_native(int window) {
        Device.config().remove("rec_state_" + window);
        Device.config().remove("rec_file_" + window);
        Device.config().remove("rec_video_" + window);
        return 0;
    }
}
