/*
 * Turns TV-service events into Android broadcast intents, with one public method per kind of
 * notification. Each method builds an Intent with a fixed action string and attaches its arguments
 * as extras, often a "Type" tag plus "arg1" or "arg2". It then hands the intent to one of two
 * private senders, which drop it silently when no Context is held. Only the auto-choose
 * notification goes out as an ordered broadcast; the others are normal broadcasts. The first
 * getInstance(Context) call creates the process-wide instance, and the no-argument getInstance
 * returns it afterwards.
 */
package com.ralsadex.tvservice;

import android.content.Context;
import android.content.Intent;

import tvos.tv.TUtils;

public class BroadcastProxy {
    private static final String TAG = "BroadcastProxy";
    /**
     * Every send goes through this context; when it is null, both senders do nothing, so
     * notifications are lost without any error reaching the caller.
     */
    private Context mContext;
    /**
     * Volatile is what makes the double-checked locking in getInstance work: a thread reading
     * outside the lock sees either null or a fully constructed instance.
     */
    private static volatile BroadcastProxy sInstance ;

    /**
     * Values of the "arg1" extra in the auto-choose broadcast: PLUG_IN when the source has a
     * signal, PLUG_OUT when it has none.
     */
    public static final int PLUG_IN = 275;
    public static final int PLUG_OUT = 276;

    /**
     * Values of the "Type" extra, which let a receiver tell notifications apart by a tag as well
     * as by action.
     */
    public static final String NFY_TYPE_AUTOCHOOSE           = "AutoChoose";
    private static final String NFY_TYPE_CHANNEL_UPDATE       = "ChannelUpdate";
    private static final String NFY_TYPE_INPUT_SOURCE_CHANGED = "InputSourceChanged";
    private static final String NFY_TYPE_SIGNAL_STATUS_CHANGED = "SignalStatusChanged";
    private static final String NFY_TYPE_xvYCC                = "CheckxvYCCFlag";
    private static final String NFY_TYPE_POWER_OFF_TIMER_COUNT = "PowerOffTimeCount";

    /**
     * Receivers must register for these exact action strings, so changing one silently disconnects
     * every listener of that notification.
     */
    public static final String ACTION_AUTOCHOOSE_NFY           = "com.ralsadex.ShortcutKey";
    private static final String ACTION_CHANNEL_UPDATE_NFY       = "com.ralsadex.channelupdate";
    private static final String ACTION_DSP_UPDATE_NOTIFY        = "com.ralsadex.DspUpdate";
    private static final String ACTION_INPUT_SOURCE_NFY        = "com.ralsadex.inputsourcechanged";
    private static final String ACTION_BT_SPEAKER_CONNECT_NFY  = "com.ralsadex.BtSpConnect";
    private static final String ACTION_BT_SPEAKER_DISCONNECT_NFY = "com.ralsadex.BtSpDisconnect";
    private static final String ACTION_SIGNAL_STATUS_NFY       = "com.ralsadex.signalstatuschanged";
    private static final String ACTION_xvYCC_NFY               = "com.ralsadex.CheckxvYCCFlag";
    private static final String ACTION_POWER_OFF_TIMER_COUNT_NFY  = "com.ralsadex.PowerOffTimeCount";
    private static final String ACTION_HP_PLUG_IN_NFY               = "com.ralsadex.HpPlugIn";
    private static final String ACTION_HP_PLUG_OUT_NFY              = "com.ralsadex.HpPlugOut";
    private static final String ACTION_TOT_UPDATE_EVNET             = "com.ralsadex.TOTUpdate";
    private static final String ACTION_BOOKING_REMIND_EVENT         = "com.ralsadex.BookingRemind";
    private static final String ACTION_FACTORY_RESET_SHOP           = "com.ralsadex.factory.Serial";
    private static final String ACTION_LOCATION_CHANGE_NFY          = "com.ralsadex.LocationChange";
    private static final String ACTION_HDR_CHANGED_NFY              = "com.ralsadex.Hdr";
    private static final String ACTION_CEC_MESSAGE                  = "com.ralsadex.CecMsg";
    private static final String ACTION_TONEWINNER_CONNECT_STATUS_CHANGED_NFY = "com.ralsadex.tonewinner.connect.status.change";

    /**
     * Codes that arrive as the type argument of sendBroadcastForCec; each maps to the string
     * constant of the same meaning below for the "type" extra.
     */
    private static final int MSG_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = 1132;
    private static final int MSG_NOTIFY_READY_TO_CHANGE_CEC = 1105;
    private static final int MSG_NOTIFY_CEC_COMMON = 1151;
    private static final int MSG_NORTIFY_CEC_HDMI_DEVICE_INSERTED = 1159;
    private static final int MSG_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = 1253;

    /**
     * Codes accepted by sendBroadcastForBookingRemind; each maps to the booking string of the same
     * name below.
     */
    private static final int UI_NOTIFY_BOOKING_PLAY_START     = 1057;
    private static final int UI_NOTIFY_BOOKING_PLAY_END       = 1058;
    private static final int UI_NOTIFY_BOOKING_RECORD_START   = 1059;
    private static final int UI_NOTIFY_BOOKING_RECORD_END     = 1060;

    private static final String NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = "media.exit.for.cec.hdmi.play";
    private static final String NOTIFY_READY_TO_CHANGE_CEC = "ready.to.change.cec";
    private static final String NOTIFY_CEC_COMMON = "notify.cec.common";
    private static final String NORTIFY_CEC_HDMI_DEVICE_INSERTED = "cec.hdmi.device.inserted";
    private static final String NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = "cec.arc.audio.status.change";

    private static final String NOTIFY_BOOKING_PLAY_START     = "booking.play.start";
    private static final String NOTIFY_BOOKING_PLAY_END       = "booking.play.end";
    private static final String NOTIFY_BOOKING_RECORD_START   = "booking.record.start";
    private static final String NOTIFY_BOOKING_RECORD_END     = "booking.record.end";

    /*恢复出厂设置的广播事件*/
    private static final int BROADCAST_SHOP_INIT = 6401;

    /** xvYCC flag */
    private static final int xvYCC_FLAG_SUPPORT = 1;
    private static final int xvYCC_FLAG_UNSUPPORT = 0;

    /**
     * The constructor is public, so an instance built here directly is separate from sInstance and
     * is not returned by getInstance.
     */
    public BroadcastProxy(Context context){
        mContext = context;
    }

    /**
     * The check outside the lock skips locking once the instance exists. The second check inside
     * the lock stops two threads that both saw null from creating two instances. Only the first
     * call's context is kept; later calls ignore their argument.
     */
    public static BroadcastProxy getInstance(Context context){
        if(sInstance == null){
            synchronized(BroadcastProxy.class){
                if(sInstance==null){
                    sInstance = new BroadcastProxy(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null until getInstance(Context) has run once, so callers of this form must run after
     * the service has set the proxy up.
     */
    public static BroadcastProxy getInstance(){
        return sInstance;
    }

    private void sendBroadcast(Intent intent){
        if(mContext!=null) {
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Ordered delivery hands the intent to receivers one at a time by priority. A null permission
     * means receivers need no permission to get it.
     */
    private void sendOrderedBroadcast(Intent intent,String permission){
        if(mContext !=null){
            TUtils.logd(TAG, "sendOrderBroast--ENTER->NOT null");
            mContext.sendOrderedBroadcast(intent, permission);
        }
    }

    /**
     * Example: sourceId 3 with a signal gives Type "AutoChoose", arg2 3 and arg1 275 (PLUG_IN);
     * without a signal, arg1 is 276 (PLUG_OUT). The source id travels in arg2 here, unlike the
     * other source notifications, which use arg1.
     */
    public void sendBroadcastForAutoChoose(int sourceId,boolean hasSignal) throws Exception {
        TUtils.logd(TAG, "sendBroastForAutoChoose--sourceId->"+sourceId+", hasSignal->"+hasSignal);
        Intent intent = new Intent(ACTION_AUTOCHOOSE_NFY);
        intent.putExtra("Type", NFY_TYPE_AUTOCHOOSE);
        intent.putExtra("arg2", sourceId);
        int message = hasSignal ? PLUG_IN : PLUG_OUT;
        intent.putExtra("arg1", message);
        sendOrderedBroadcast(intent,null);
    }

    /**
     * The flag is passed through unchanged as "arg1"; no mapping or range check is applied.
     */
    public void sendBroadcastForxvYCC(int flag) throws Exception{
        TUtils.logd(TAG, "sendBroadcastForxvYCC--flag->"+flag);
        Intent intent = new Intent(ACTION_xvYCC_NFY);
        intent.putExtra("Type", NFY_TYPE_xvYCC);
        intent.putExtra("arg1", flag);
        sendBroadcast(intent);
    }

    /**
     * Receivers get the source id in "arg1" together with the "ChannelUpdate" tag.
     */
    public void sendBroadcastForChannelUpdate(int sourceId) throws Exception {
        TUtils.logd(TAG, "sendBroastForDtvChannelUpdate--sourceId->"+sourceId);
        Intent intent = new Intent(ACTION_CHANNEL_UPDATE_NFY);
        intent.putExtra("Type", NFY_TYPE_CHANNEL_UPDATE);
        intent.putExtra("arg1", sourceId);
        sendBroadcast(intent);
    }

    /**
     * The source id goes out unchanged in "arg1" with the "InputSourceChanged" tag.
     */
    public void sendBroadcastForInputSourceChanged(int sourceId) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForInputSourceChanged--hasSource->"+sourceId);
        Intent intent = new Intent(ACTION_INPUT_SOURCE_NFY);
        intent.putExtra("Type", NFY_TYPE_INPUT_SOURCE_CHANGED);
        intent.putExtra("arg1", sourceId);
        sendBroadcast(intent);
    }

    /**
     * No extras are attached; the action alone carries the meaning, as for the disconnect and
     * headphone plug methods below.
     */
    public void sendBroadcastForBtSpConnect() throws Exception {
        TUtils.logd(TAG, "sendBroadcastForBtSpConnect");
        Intent intent = new Intent(ACTION_BT_SPEAKER_CONNECT_NFY);
        sendBroadcast(intent);
    }

    public void sendBroadcastForBtSpDisconnect() throws Exception {
        TUtils.logd(TAG, "sendBroadcastForBtSpDisconnect");
        Intent intent = new Intent(ACTION_BT_SPEAKER_DISCONNECT_NFY);
        sendBroadcast(intent);
    }

    public void sendBroadcastForSignalStatusChanged(int sourceId) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForSiganlStatusChanged--sourceId->"+sourceId);
        Intent intent = new Intent(ACTION_SIGNAL_STATUS_NFY);
        intent.putExtra("Type", NFY_TYPE_SIGNAL_STATUS_CHANGED);
        intent.putExtra("arg1", sourceId);
        sendBroadcast(intent);
    }

    /**
     * The time goes under the "Time" key with no "Type" tag, unlike the source-related
     * notifications.
     */
    public void sendBroadcastForPowerOff(int time) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForPowerOff--hasSource->");
        Intent intent = new Intent(ACTION_POWER_OFF_TIMER_COUNT_NFY);
        intent.putExtra("Time", time);
        sendBroadcast(intent);
    }

    public void sendBroadcastForHpPlugIn() throws Exception{
        TUtils.logd(TAG, "sendBroadcastForHpPlugIn");
        Intent intent = new Intent(ACTION_HP_PLUG_IN_NFY);
        sendBroadcast(intent);
    }

    public void sendBroadcastForHpPlugOut() throws Exception{
        TUtils.logd(TAG, "sendBroadcastForHpPlugOut");
        Intent intent = new Intent(ACTION_HP_PLUG_OUT_NFY);
        sendBroadcast(intent);
    }

    /**
     * The status is forwarded unchanged under "connect_status".
     */
    public void sendBroadcastForTonewinner(int connectStatus) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForTonewinner=" + connectStatus);
        Intent intent = new Intent(ACTION_TONEWINNER_CONNECT_STATUS_CHANGED_NFY);
        intent.putExtra("connect_status", connectStatus);
        sendBroadcast(intent);
    }

    public void sendBroadcastForTOTUpdate() throws Exception{
        TUtils.logd(TAG, "jdoe******,sendBroadcastForTOTUpdate");
        Intent intent = new Intent(ACTION_TOT_UPDATE_EVNET);
        sendBroadcast(intent);
    }

    /**
     * Maps the numeric booking type to a string "type" extra, then always adds channel number,
     * service type, schedule id and tuner mode. Example: type 1059 gives "booking.record.start".
     * An unrecognised type is only logged, and the intent still goes out with the four numeric
     * extras but no "type" extra.
     */
    public void sendBroadcastForBookingRemind(int type,int channelNumber,int serviceType,int scheduleId,int tunerMode) throws Exception{
        TUtils.logd(TAG, "jdoe******,sendBroadcastForBookingRemind,type=" + type + "    cast=" + ACTION_BOOKING_REMIND_EVENT);
        Intent intent = new Intent(ACTION_BOOKING_REMIND_EVENT);
        switch(type){
            case UI_NOTIFY_BOOKING_PLAY_START:
                intent.putExtra("type", NOTIFY_BOOKING_PLAY_START);
                break;
            case UI_NOTIFY_BOOKING_PLAY_END:
                intent.putExtra("type",NOTIFY_BOOKING_PLAY_END);
                break;
            case UI_NOTIFY_BOOKING_RECORD_START:
                intent.putExtra("type",NOTIFY_BOOKING_RECORD_START);
                break;
            case UI_NOTIFY_BOOKING_RECORD_END:
                intent.putExtra("type",NOTIFY_BOOKING_RECORD_END);
                break;
            default:
                TUtils.logd(TAG, "jdoe******,sendBroadcastForBookingRemind type error");
                break;
        }
        intent.putExtra("channelNumber",channelNumber);
        intent.putExtra("serviceType",serviceType);
        intent.putExtra("scheduleId",scheduleId);
        intent.putExtra("tunerMode",tunerMode);
        sendBroadcast(intent);
    }

    /**
     * The location is forwarded unchanged under "Location".
     */
    public void sendBroadcastForLocationChange(int location) throws Exception{
        TUtils.logd(TAG, "sendBroadcastForLocationChange->"+location);
        Intent intent =new Intent(ACTION_LOCATION_CHANGE_NFY);
        intent.putExtra("Location", location);
        sendBroadcast(intent);
    }

    /**
     * Both values pass through unchanged as "what" and "arg1"; receivers interpret them.
     */
    public void sendBroadcastForHdr(int what,int arg1) throws Exception{
        TUtils.logd(TAG, "sendBroadcastForHdr");
        Intent intent = new Intent(ACTION_HDR_CHANGED_NFY);
        intent.putExtra("what",what);
        intent.putExtra("arg1",arg1);
        sendBroadcast(intent);
    }

    /**
     * The status is forwarded unchanged under "update_status".
     */
    public void sendBroadcastForDspUpdate(int updateStatus) throws Exception{
        TUtils.logd(TAG, "sendBroadcastForDspUpdate");
        Intent intent = new Intent(ACTION_DSP_UPDATE_NOTIFY);
        intent.putExtra("update_status", updateStatus);
        sendBroadcast(intent);
    }

    /**
     * Uses the same scheme as booking remind. Example: type 1151 becomes "notify.cec.common". An
     * unknown type is logged and the intent is still sent without "type". The "arg1" and "arg2"
     * extras are attached in every case.
     */
    public void sendBroadcastForCec(int type,int arg1,int arg2) throws Exception{
        TUtils.logd(TAG, "jdoe******,sendBroadcastForCec,type=" + type);
        Intent intent = new Intent(ACTION_CEC_MESSAGE);
        switch(type){
            case MSG_NOTIFY_READY_TO_CHANGE_CEC:
                intent.putExtra("type", NOTIFY_READY_TO_CHANGE_CEC);
                break;
            case MSG_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY:
                intent.putExtra("type",NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY);
                break;
            case MSG_NOTIFY_CEC_COMMON:
                intent.putExtra("type",NOTIFY_CEC_COMMON);
                break;
            case MSG_NORTIFY_CEC_HDMI_DEVICE_INSERTED:
                intent.putExtra("type",NORTIFY_CEC_HDMI_DEVICE_INSERTED);
                break;
            case MSG_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE:
                intent.putExtra("type",NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE);
                break;
            default:
                TUtils.logd(TAG, "jdoe******,sendBroadcastForCec type error");
                break;
        }
        intent.putExtra("arg1", arg1);
        intent.putExtra("arg2", arg2);
        sendBroadcast(intent);
    }
/*恢复出厂设置*/
    public void sendBroadcastForShopInit() throws Exception{
        // Takes no caller input; the fixed code 6401 always goes under "keycode".
        Intent intent = new Intent(ACTION_FACTORY_RESET_SHOP);
        intent.putExtra("keycode", BROADCAST_SHOP_INIT);
        sendBroadcast(intent);
    }

}
