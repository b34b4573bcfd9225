package example;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.TTvSoundManager;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.ProgramInfo;

import java.util.List;

import tvos.tv.TManager;
import tvos.tv.channel.TEnTunerType;

/**
 * A TV app's use of the manager API: scans DVB-T, lists the channels found, selects the second,
 * then sets and reads back a picture and a sound setting. Run it with the host launcher
 * (README: "Manager API example").
 */
public class TvManagerExample extends Activity {
    private static final String TAG = "TvManagerExample";
    /** What the TV service broadcasts once the channel list has changed. */
    private static final String ACTION_CHANNEL_UPDATE = "com.ralsadex.channelupdate";
    private TTvChannelManager mChannels;
    private final BroadcastReceiver mChannelUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            afterScan();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannels = TTvChannelManager.getInstance(this);
        registerReceiver(mChannelUpdate, new IntentFilter(ACTION_CHANNEL_UPDATE), Context.RECEIVER_EXPORTED);
        TManager.getInstance(this).getChannelManager().setCurrentTunerType(TEnTunerType.TUNER_DVBT);
        ScanParams params = new ScanParams();
        params.mTunerType = TEnTunerType.TUNER_DVBT.ordinal();
        Log.i(TAG, "scan started: " + TvScanApi.getInstance().startDtvScan(params));
    }

    /** The scan has put its channels into the channel list. */
    private void afterScan() {
        List<ProgramInfo> list = mChannels.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL);
        Log.i(TAG, "scan " + TvScanApi.getInstance().getDtvScanStatus() + ", " + list.size() + " channels");
        for (ProgramInfo p : list) {
            Log.i(TAG, "channel " + p.number + ": " + p.programName + (p.isHD ? " (HD)" : ""));
        }
        mChannels.selectProgram(list.get(1).number, list.get(1).serviceType);
        Log.i(TAG, "playing: " + mChannels.getCurrentProgramInfo().programName);

        TTvPictureManager picture = TTvPictureManager.getInstance(this);
        picture.setPictureMode(EnTCLPictureMode.EN_TCL_MOVIE);
        picture.setBrightness(70);
        Log.i(TAG, "picture: " + picture.getPictureMode() + ", brightness " + picture.getBrightness());

        TTvSoundManager sound = TTvSoundManager.getInstance(this);
        sound.setVolume(20);
        Log.i(TAG, "volume " + sound.getVolume());
        finish();
    }
}
