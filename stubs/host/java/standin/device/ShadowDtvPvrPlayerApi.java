// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's DtvPvrPlayerApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.dtv.DtvPvrPlayerApi;
import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;
import com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the PVR player natives: the play list is the recordings (*.ts files) of the scan
 * directory on disk, sorted by name; a recording lasts one second per 1 MB (its bit rate here).
 * Playback state, position and the player settings are kept. A recording carries one audio track
 * and no subtitles; thumbnails and screenshots are plain (black) images in the app's cache directory.
 */
@Implements(value = DtvPvrPlayerApi.class, isInAndroidSdk = false)
public class ShadowDtvPvrPlayerApi {
    private static final long BYTES_PER_MS = 1000;
    private static final int PANEL_WIDTH = 1920;
    private static final int PANEL_HEIGHT = 1080;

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

    /** Plays the recording that far from the playing one in the list; nothing past either end. */
    private void step(int by) {
        int pos = getPlayingFilePosInList_native();
        List<File> files = recordings();
        if (pos >= 0 && pos + by >= 0 && pos + by < files.size()) {
            start_native(files.get(pos + by).getPath());
        }
    }

    @Implementation
    protected void next_native() {
        step(1);
    }

    @Implementation
    protected void previous_native() {
        step(-1);
    }

    /** The trick-play speed is kept (negative backwards); the position moves by seek only. */
    @Implementation
    protected void fastForward_native(int speed) {
        Device.put("pvr_speed", speed);
    }

    @Implementation
    protected void fastBackward_native(int speed) {
        Device.put("pvr_speed", -speed);
    }

    @Implementation
    protected void setPictureMode_native(int mode) {
        Device.put("pvr_picture_mode", mode);
    }

    @Implementation
    protected int getPictureMode_native() {
        return Device.getInt("pvr_picture_mode");
    }

    @Implementation
    protected void setSoundMode_native(int mode) {
        Device.put("pvr_sound_mode", mode);
    }

    @Implementation
    protected int getSoundMode_native() {
        return Device.getInt("pvr_sound_mode");
    }

    @Implementation
    protected void setScreenMode_native(int mode) {
        Device.put("pvr_screen_mode", mode);
    }

    @Implementation
    protected int getScreenMode_native() {
        return Device.getInt("pvr_screen_mode");
    }

    @Implementation
    protected void setPictureSize_native(int size) {
        Device.put("pvr_picture_size", size);
    }

    @Implementation
    protected int getPictureSize_native() {
        return Device.getInt("pvr_picture_size");
    }

    @Implementation
    protected void set3DMode_native(int mode) {
        Device.put("pvr_3d_mode", mode);
    }

    @Implementation
    protected int get3DMode_native() {
        return Device.getInt("pvr_3d_mode");
    }

    @Implementation
    protected void setMetaDataSortType_native(int type) {
        Device.put("pvr_sort_type", type);
    }

    @Implementation
    protected int getMetaDataSortType_native() {
        return Device.getInt("pvr_sort_type");
    }

    @Implementation
    protected int getAudioTrackNumber_native() {
        return Device.config().get("pvr_file") == null ? 0 : 1;
    }

    @Implementation
    protected List<String> getAudioTrackInfo_native() {
        List<String> tracks = new ArrayList<String>();
        if (Device.config().get("pvr_file") != null) {
            tracks.add("Audio 1");
        }
        return tracks;
    }

    @Implementation
    protected int getSubtitleNumber_native() {
        return 0;
    }

    @Implementation
    protected List<String> getSubtitleInfo_native() {
        return new ArrayList<String>();
    }

    /** The title is the file name without ".ts"; a plain file does not name its channel (null). */
    @Implementation
    protected DtvPvrMediaVideoDetail getFileDetailInfo_native(String path) {
        File f = path == null ? null : new File(path);
        if (f == null || !f.isFile()) {
            return null;
        }
        DtvPvrMediaVideoDetail d = new DtvPvrMediaVideoDetail();
        d.programTitle = f.getName().replaceFirst("\\.ts$", "");
        d.duration = f.length() / BYTES_PER_MS;
        return d;
    }

    /** A width x height image of the recording at that time, as the screenshot stand-in writes it; null without one. */
    private static String image(String recording, int time, int width, int height) {
        File f = new File(recording);
        if (!f.isFile() || time < 0 || time > f.length() / BYTES_PER_MS) {
            return null;
        }
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), f.getName() + "_" + time + "_" + width + ".png");
        return ShadowTvScreenshotApi.snapshot_native(0, null, out.getPath(), width, height, 0) == 0 ? out.getPath() : null;
    }

    /** A sixth of the panel, from the recording at the path. */
    @Implementation
    protected String getThumbnail_native(int time, int mode, long id, String path) {
        return path == null ? null : image(path, time, PANEL_WIDTH / 6, PANEL_HEIGHT / 6);
    }

    /** The panel-sized picture of the playing recording at the seek time; null while none plays. */
    @Implementation
    protected String getScreenshotBySeek_native(int seek) {
        Object file = Device.config().get("pvr_file");
        return file == null ? null : image((String) file, seek, PANEL_WIDTH, PANEL_HEIGHT);
    }
}
