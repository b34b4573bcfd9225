/*
 * Wraps a native PVR (recorded media) player behind one lazily created shared instance. Each
 * public method passes its arguments unchanged to a private native method of the same name with a
 * `_native` suffix, and returns that method's result. The calls cover playback control (start,
 * pause, resume, stop, seek, fast forward and backward, next and previous), paging through the
 * playlist, audio track and subtitle selection, picture, sound, screen and 3D modes, and file
 * details, durations and thumbnails. The Java layer keeps no playback state and checks no
 * arguments or call order.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;
import com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail;

import java.util.List;

public class DtvPvrPlayerApi {

    public static final String TAG = "DtvPvrPlayerApi";

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private DtvPvrPlayerApi() {
    }

    /**
     * Stays null until the first getInstance call, then holds the one shared instance for the life
     * of the class.
     */
    private static DtvPvrPlayerApi sInstance;

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test, made while holding the class lock, stops two threads that both saw null from
     * each building an instance.
     */
    public static DtvPvrPlayerApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvPvrPlayerApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvPvrPlayerApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The speed value goes straight to native code with no range or sign check, and fastForward
     * does the same.
     */
    public void fastBackward(int speed) {
        fastBackward_native(speed);
    }

    public void fastForward(int speed) {
        fastForward_native(speed);
    }

    public int get3DMode() {
        return get3DMode_native();
    }

    public int getAudioTrackIndex() {
        return getAudioTrackIndex_native();
    }

    public List<String> getAudioTrackInfo() {
        return getAudioTrackInfo_native();
    }

    public int getAudioTrackNumber() {
        return getAudioTrackNumber_native();
    }

    public long getCurrentPlayTime() {
        return getCurrentPlayTime_native();
    }

    public DtvPvrMediaVideoDetail getFileDetailInfo(String path) {
        return getFileDetailInfo_native(path);
    }

    public int getMetaDataSortType() {
        return getMetaDataSortType_native();
    }

    public int getPictureMode() {
        return getPictureMode_native();
    }

    public int getPictureSize() {
        return getPictureSize_native();
    }

    public long getPlayFileDuration(String path) {
        return getPlayFileDuration_native(path);
    }

    /**
     * start and end are forwarded as given and are not checked against getPlayListCount, so the
     * caller chooses a valid window.
     */
    public List<DtvPvrMediaFileInfo> getPlayList(int start, int end) {
        return getPlayList_native(start, end);
    }

    public int getPlayListCount() {
        return getPlayListCount_native();
    }

    public int getPlayMode() {
        return getPlayMode_native();
    }

    public DtvPvrMediaFileInfo getPlayingFileInfo() {
        return getPlayingFileInfo_native();
    }

    public int getPlayingFilePosInList() {
        return getPlayingFilePosInList_native();
    }

    public int getScreenMode() {
        return getScreenMode_native();
    }

    /**
     * The Java parameter is called time, but it fills the native parameter called seek; only the
     * position of the argument links them.
     */
    public String getScreenshotBySeek(int time) {
        return getScreenshotBySeek_native(time);
    }

    public int getSoundMode() {
        return getSoundMode_native();
    }

    public int getSubtitleIndex() {
        return getSubtitleIndex_native();
    }

    public List<String> getSubtitleInfo() {
        return getSubtitleInfo_native();
    }

    public int getSubtitleNumber() {
        return getSubtitleNumber_native();
    }

    /**
     * The arguments keep their order, so mediaType lands in the native mode parameter, fileId in
     * id and fileName in path.
     */
    public String getThumbnail(int time, int mediaType, long fileId, String fileName) {
        return getThumbnail_native(time, mediaType, fileId, fileName);
    }

    public boolean isPvrFileExist() {
        return isPvrFileExist_native();
    }

    public void next() {
        next_native();
    }

    public void pause() {
        pause_native();
    }

    /**
     * The boolean comes straight from native code; release and setPlaySeek pass their boolean
     * results through the same way.
     */
    public boolean prepare() {
        return prepare_native();
    }

    public void previous() {
        previous_native();
    }

    public boolean release() {
        return release_native();
    }

    public void resume() {
        resume_native();
    }

    public void set3DMode(int mode) {
        set3DMode_native(mode);
    }

    public void setAudioTrack(int track) {
        setAudioTrack_native(track);
    }

    public void setMetaDataSortType(int type) {
        setMetaDataSortType_native(type);
    }

    public void setPictureMode(int mode) {
        setPictureMode_native(mode);
    }

    public void setPictureSize(int size) {
        setPictureSize_native(size);
    }

    public void setPlayMode(int mode) {
        setPlayMode_native(mode);
    }

    public boolean setPlaySeek(int seek) {
        return setPlaySeek_native(seek);
    }

    /**
     * The directory string is forwarded as is, with no null or existence check here.
     */
    public boolean setPvrScanDirectory(String directory) {
        return setPvrScanDirectory_native(directory);
    }

    public void setScreenMode(int mode) {
        setScreenMode_native(mode);
    }

    public void setSoundMode(int mode) {
        setSoundMode_native(mode);
    }

    public void setSubtitle(int index) {
        setSubtitle_native(index);
    }

    public void start(String fileName) {
        start_native(fileName);
    }

    public void stop() {
        stop_native();
    }

    /**
     * Calls to these native methods are linked through JNI. If no loaded library provides a
     * symbol, calling it throws UnsatisfiedLinkError.
     */
    private native void fastBackward_native(int speed);

    private native void fastForward_native(int speed);

    private native int get3DMode_native();

    private native int getAudioTrackIndex_native();

    private native List<String> getAudioTrackInfo_native();

    private native int getAudioTrackNumber_native();

    private native long getCurrentPlayTime_native();

    private native DtvPvrMediaVideoDetail getFileDetailInfo_native(String path);

    private native int getMetaDataSortType_native();

    private native int getPictureMode_native();

    private native int getPictureSize_native();

    private native long getPlayFileDuration_native(String path);

    private native List<DtvPvrMediaFileInfo> getPlayList_native(int start, int end);

    private native int getPlayListCount_native();

    private native int getPlayMode_native();

    private native DtvPvrMediaFileInfo getPlayingFileInfo_native();

    private native int getPlayingFilePosInList_native();

    private native int getScreenMode_native();

    private native String getScreenshotBySeek_native(int seek);

    private native int getSoundMode_native();

    private native int getSubtitleIndex_native();

    private native List<String> getSubtitleInfo_native();

    private native int getSubtitleNumber_native();

    private native String getThumbnail_native(int time, int mode, long id, String path);

    private native boolean isPvrFileExist_native();

    private native void next_native();

    private native void pause_native();

    private native boolean prepare_native();

    private native void previous_native();

    private native boolean release_native();

    private native void resume_native();

    private native void set3DMode_native(int mode);

    private native void setAudioTrack_native(int track);

    private native void setMetaDataSortType_native(int type);

    private native void setPictureMode_native(int mode);

    private native void setPictureSize_native(int size);

    private native void setPlayMode_native(int mode);

    private native boolean setPlaySeek_native(int time);

    private native boolean setPvrScanDirectory_native(String path);

    private native void setScreenMode_native(int mode);

    private native void setSoundMode_native(int mode);

    private native void setSubtitle_native(int index);

    private native void start_native(String fileName);

    private native void stop_native();
}
