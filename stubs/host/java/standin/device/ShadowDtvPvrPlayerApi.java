// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's DtvPvrPlayerApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.dtv.DtvPvrPlayerApi;
import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the PVR player natives: the play list is the recordings (*.ts files) of the scan
 * directory on disk, sorted by name; a recording lasts one second per 1 MB (its bit rate here).
 * Playback state, position and the player settings are kept.
 */
@Implements(value = DtvPvrPlayerApi.class, isInAndroidSdk = false)
public class ShadowDtvPvrPlayerApi {
    private static final long BYTES_PER_MS = 1000;

    private static List<File> recordings() {
        List<File> list = new ArrayList<File>();
        Object dir = Device.config().get("pvr_dir");
        File[] files = dir == null ? null : new File((String) dir).listFiles((d, n) -> n.endsWith(".ts"));
        if (files != null) {
            Arrays.sort(files);
            list.addAll(Arrays.asList(files));
        }
        return list;
    }

    private static DtvPvrMediaFileInfo info(File f) {
        DtvPvrMediaFileInfo i = new DtvPvrMediaFileInfo();
        i.path = f.getPath();
        i.name = f.getName();
        i.duration = f.length() / BYTES_PER_MS;
        return i;
    }

    @Implementation
    protected boolean setPvrScanDirectory_native(String path) {
        if (path == null || !new File(path).isDirectory()) {
            return false;
        }
        Device.put("pvr_dir", path);
        return true;
    }

    @Implementation
    protected boolean isPvrFileExist_native() {
        return !recordings().isEmpty();
    }

    @Implementation
    protected int getPlayListCount_native() {
        return recordings().size();
    }

    @Implementation
    protected List<DtvPvrMediaFileInfo> getPlayList_native(int start, int end) {
        List<File> files = recordings();
        List<DtvPvrMediaFileInfo> list = new ArrayList<DtvPvrMediaFileInfo>();
        for (int k = Math.max(start, 0); k <= end && k < files.size(); k++) {
            list.add(info(files.get(k)));
        }
        return list;
    }

    @Implementation
    protected long getPlayFileDuration_native(String path) {
        File f = new File(path);
        return f.isFile() ? f.length() / BYTES_PER_MS : -1;
    }

    @Implementation
    protected boolean prepare_native() {
        return Device.config().get("pvr_dir") != null;
    }

    @Implementation
    protected void start_native(String fileName) {
        if (new File(fileName).isFile()) {
            Device.put("pvr_file", fileName);
            Device.put("pvr_state", "playing");
            Device.put("pvr_time", 0);
        }
    }

    @Implementation
    protected void pause_native() {
        if ("playing".equals(Device.config().get("pvr_state"))) {
            Device.put("pvr_state", "paused");
        }
    }

    @Implementation
    protected void resume_native() {
        if ("paused".equals(Device.config().get("pvr_state"))) {
            Device.put("pvr_state", "playing");
        }
    }

    @Implementation
    protected void stop_native() {
        Device.config().remove("pvr_file");
        Device.config().remove("pvr_state");
        Device.put("pvr_time", 0);
    }

    @Implementation
    protected boolean release_native() {
        stop_native();
        return true;
    }

    /** Seeks within the playing recording; the time is in milliseconds. */
    @Implementation
    protected boolean setPlaySeek_native(int time) {
        Object file = Device.config().get("pvr_file");
        if (file == null || time < 0 || time > getPlayFileDuration_native((String) file)) {
            return false;
        }
        Device.put("pvr_time", time);
        return true;
    }

    @Implementation
    protected long getCurrentPlayTime_native() {
        return Device.getInt("pvr_time");
    }

    @Implementation
    protected DtvPvrMediaFileInfo getPlayingFileInfo_native() {
        Object file = Device.config().get("pvr_file");
        return file == null ? null : info(new File((String) file));
    }

    @Implementation
    protected int getPlayingFilePosInList_native() {
        Object file = Device.config().get("pvr_file");
        List<File> files = recordings();
        for (int k = 0; k < files.size(); k++) {
            if (files.get(k).getPath().equals(file)) {
                return k;
            }
        }
        return -1;
    }

    @Implementation
    protected void setPlayMode_native(int mode) {
        Device.put("pvr_play_mode", mode);
    }

    @Implementation
    protected int getPlayMode_native() {
        return Device.getInt("pvr_play_mode");
    }

    @Implementation
    protected void setAudioTrack_native(int track) {
        Device.put("pvr_audio_track", track);
    }

    @Implementation
    protected int getAudioTrackIndex_native() {
        return Device.getInt("pvr_audio_track");
    }

    @Implementation
    protected void setSubtitle_native(int index) {
        Device.put("pvr_subtitle", index);
    }

    @Implementation
    protected int getSubtitleIndex_native() {
        return Device.getInt("pvr_subtitle");
    }
}
