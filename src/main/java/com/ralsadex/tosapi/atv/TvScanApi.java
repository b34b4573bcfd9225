package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.common.ScanCommon;
import com.ralsadex.tosapi.model.ScanParams;

import tvos.tv.TUtils;
import tvos.tv.channel.TDVBCTransponder;
import tvos.tv.channel.TDVBTTransponder;
import tvos.tv.channel.TEnScanStatus;

/********************************************************************************
 *#defgroup GrpTVScanAPI TV scan API, include scan API and Update Input sources
 *#ingroup GrpTOSAPI
 *********************************************************************************/

public class TvScanApi {
    private static final String TAG = "TvScanApi";
    private static TvScanApi sInstance = null;
    /**
     * These are the numeric scan states returned by native_getAtvScanStatus and
     * native_getDtvScanStatus. The status getters map 1 to 4 and report 0 or any other value as
     * STOPPED.
     */
    private static final int E_SCAN_STATUS_NONE = 0;
    private static final int E_SCAN_STATUS_PROGRESS = 1;
    private static final int E_SCAN_STATUS_PAUSED = 2;
    private static final int E_SCAN_STATUS_COMPLETED = 3;
    private static final int E_SCAN_STATUS_ERROR = 4;
    private static final int E_SCAN_STATUS_NUM = 5;
    private TvScanApi() {

    }

    /**
     * The instance is created on the first call. The second null check runs under the class lock,
     * so callers that race past the first check do not each construct one.
     */
    public static TvScanApi getInstance() {
        if (sInstance == null) {
            synchronized (TvScanApi.class) {
                if (sInstance == null) {
                    sInstance = new TvScanApi();
                }
            }
        }
        return sInstance;
    }

    public void startAtvFineTune(int flag, int freq) {
        // The native return value is dropped, so a caller cannot tell whether the fine tune was
        // accepted.
        fineTune_native(flag, freq);
    }

    /***********************************************************************************
     * @brief      start Analog Tunning.
     * @param channelNum
     *             - program_number
     * @param replace
     *             - the scaned program data replace the old? 1:replace,0:no
     * @return     0 - OK
     *             -1 - Fail
     * @retval     SignalLock/CA_SIGNAL/ILLEGAL
     ***********************************************************************************/
    public int startAtvManualScan(int channelNum, int replace) {
        // The replace flag is passed as given, 1 to replace and 0 to keep, and is not checked on
        // this side.
        return native_startAtvManualScan(channelNum, replace);
    }

    /***********************************************************************************
     * @brief      start Analog Auto Tunning.
     * @param      void
     * @return     0 - OK
     *             -1 - Fail
     ***********************************************************************************/
    public int startAtvAutoScan() {
        return native_startAtvAutoScan();
    }

    /***********************************************************************************
     * @brief      replace old program's data with TVScanedChannelList scaned at Manual/Fineturning analog.
     * @param      void
     * @return     true - replaced
     *             false - not replaced
     ***********************************************************************************/
    public boolean atvReplaceProgram() {
        TUtils.logd(TAG, "Enter atvReplaceProgram");
        // Any nonzero native result, not only -1, gives false.
        return setAtvManualScanReplace_native() == 0 ? true : false;
    }

    /***********************************************************************************
     * @brief      save the new scaned analog program at Fineturning model,
     *             replacing the original data.
     * @param      void
     * @return     true - OK
     *             false - Fail
     ***********************************************************************************/
    public boolean atvSaveProgram() {
        TUtils.logd(TAG, "Enter atvSaveProgram");
        // The save flag is always true here. Only nonzero results map to false.
        return setAtvManualScanSave_native(true) == 0 ? true : false;
    }

    /***********************************************************************************
    * @brief     cancel save Analog Manual/FineTuning scan channel info.
    * @param   void
    * @return    true on success, false otherwise.
    ***********************************************************************************/
    public boolean atvCancelSaveProgram() {
        TUtils.logd(TAG, "Enter atvCancelSaveProgram");
        // Any nonzero native result gives false.
        return CancelSaveAtvScanedChannel_native() == 0 ? true : false;
    }

    /***********************************************************************************
     * @brief      Analog ATV Auto Update Scanning.
     * @param      void
     * @return     true - OK
     *             false - Fail
     ***********************************************************************************/
    public boolean atvAutoUpdateSan() {
        TUtils.logd(TAG, "Enter atvAutoUpdateSan");
        // Any nonzero native result gives false.
        return atvAutoUpdateSan_native() == 0 ? true : false;
    }

    /***********************************************************************************
     * @brief      start Analog Update Scanning.
     * @param      void
     * @return     0 - OK
     *             -1 - Fail
     ***********************************************************************************/
    public int startAtvUpdateScan() {
        return native_startAtvUpdateScan();
    }

    /***********************************************************************************
     * @brief      get Analog ATV Scanning Status.
     * @param      void
     * @return     STATUS_SCANNING --
     *             STATUS_COMPLEMTED --
     *             STATUS_PAUSED --
     *             STATUS_ERROR --
     *             STATUS_STOPPED (otherwise)
     ***********************************************************************************/
    public TEnScanStatus getAtvScanStatus() {
        // STOPPED is the fallback, so E_SCAN_STATUS_NONE and any value outside 1 to 4 both end up
        // here.
        TEnScanStatus status = TEnScanStatus.STATUS_STOPPED;
        int nScanStatus = native_getAtvScanStatus();
        if (nScanStatus == E_SCAN_STATUS_PROGRESS) {
            status = TEnScanStatus.STATUS_SCANNING;
        } else if (nScanStatus == E_SCAN_STATUS_COMPLETED) {
            status = TEnScanStatus.STATUS_COMPLEMTED;
        } else if (nScanStatus == E_SCAN_STATUS_PAUSED) {
            status = TEnScanStatus.STATUS_PAUSED;
        } else if (nScanStatus == E_SCAN_STATUS_ERROR){
            status = TEnScanStatus.STATUS_ERROR;
        }
        return status;
    }

    /***********************************************************************************
    * @brief     stop Analog ATV scanner.
    * @param   void
    * @return    true if the native call returns a positive value, false otherwise.
    ***********************************************************************************/
    public boolean stopAtvScan() {
        // Only a positive native result counts as stopped. A 0 return, which most other calls here
        // treat as success, gives false.
        return native_stopAtvScan() > 0;
    }

    /***********************************************************************************
     * @brief      start Digital Auto Scanning of DVB-T/DVB-C/ISDB.
     * @param      dtvScanParams
     *             - the scan parameters
     * @return     true if the native call returns a positive value, false otherwise.
     ***********************************************************************************/
    public synchronized boolean startDtvScan(ScanParams dtvScanParams) {
        // The scan parameters are written into the log through their string form.
        TUtils.logd(TAG, "in startDtvScan(),dtvScanParams=" + dtvScanParams);
        // Unlike stopDtvScan, success here needs a result above 0, so a 0 return yields false.
        return sendCommandToDtvScan_native(ScanCommon.SCAN_START, dtvScanParams) > 0 ? true : false;
    }

    /***********************************************************************************
     * @brief      just stop digital video scan and stop get program.
     * @param      void
     * @return     true - OK
     *             false - Fail
     ***********************************************************************************/
    public synchronized boolean stopDtvScan() {
        // Only exactly 0 counts as success; -1 or any other value gives false. This and
        // startDtvScan lock the instance, so a start and a stop never overlap, but pause and
        // resume take no lock.
        return sendCommandToDtvScan_native(ScanCommon.SCAN_STOP, null) == 0 ? true : false;
    }

    /***********************************************************************************
     * @brief      Used to pause scan.
     * @param      void
     * @return     0 - OK
     *             -1 - Fail
     ***********************************************************************************/
    public int pauseDtvScan() {
        // The raw native result is returned unchanged, so callers must check 0 versus -1
        // themselves.
        return sendCommandToDtvScan_native(ScanCommon.SCAN_PAUSE, null);
    }

    /***********************************************************************************
     * @brief      Used to resume scan.
     * @param      void
     * @return     0 - OK
     *             -1 - Fail
     ***********************************************************************************/
    public int resumeDtvScan() {
        // The raw native result is returned unchanged, as in pauseDtvScan.
        return sendCommandToDtvScan_native(ScanCommon.SCAN_RESUME, null);
    }

    /***********************************************************************************
     * @brief      get Digital DTV Scanning Status between DVB-T/DVB-C/ISDB.
     * @param      void
     * @return     STATUS_SCANNING --
     *             STATUS_COMPLEMTED --
     *             STATUS_PAUSED --
     *             STATUS_ERROR --
     *             STATUS_STOPPED (otherwise)
     ***********************************************************************************/
    public TEnScanStatus getDtvScanStatus() {
        // This uses the same mapping as getAtvScanStatus. A native value of 0 or one outside 1 to
        // 4 is reported as STOPPED.
        TEnScanStatus status = TEnScanStatus.STATUS_STOPPED;
        int nScanStatus = native_getDtvScanStatus();
        if (nScanStatus == E_SCAN_STATUS_PROGRESS) {
            status = TEnScanStatus.STATUS_SCANNING;
        } else if (nScanStatus == E_SCAN_STATUS_COMPLETED) {
            status = TEnScanStatus.STATUS_COMPLEMTED;
        } else if (nScanStatus == E_SCAN_STATUS_PAUSED) {
            status = TEnScanStatus.STATUS_PAUSED;
        } else if (nScanStatus == E_SCAN_STATUS_ERROR){
            status = TEnScanStatus.STATUS_ERROR;
        }
        return status;
    }

    /***********************************************************************************
     * @brief      lock DVBC frequency transponder for manual scan.
     * @param      TDVBCTransponder
     * @return     0 - OK
     *             -1 - Fail
     ***********************************************************************************/
    public int lockDVBC(TDVBCTransponder transInfo) {
        // Frequency and symbol rate are passed through unconverted. A null transponder throws
        // here.
        int frequency = transInfo.getFrquency();
        int symbolRate = transInfo.getSymbolRate();
        // The QAM type travels to native code as the enum ordinal, so reordering or inserting
        // constants in that enum changes the value sent. A null transponder or null QAM type
        // throws before the native call.
        int qamType = transInfo.getQAMType().ordinal();
        return native_lockDVBCTransponder(frequency, symbolRate, qamType);
    }

    /***********************************************************************************
     * @brief      lock DVBT frequency transponder for manual scan.
     * @param      TDVBTTransponder
     * @return     0 - OK
     *             -1 - Fail
     ***********************************************************************************/
    public int lockDVBT(TDVBTTransponder transInfo) {
        // Frequency and bandwidth are passed through unconverted, so their units are whatever the
        // transponder getters return. A null transponder throws here.
        int frequency = transInfo.getFrquency();
        int bandWidth = transInfo.getBandWidth();
        return native_lockDVBTTransponder(frequency, bandWidth);
    }

    /**
     * Native methods bind to the JNI library by class and method name, so renaming any of these or
     * changing a parameter list breaks linkage at call time.
     */
    private native int setAtvManualScanReplace_native();
    private native int setAtvManualScanSave_native(boolean isSave);
    private native int CancelSaveAtvScanedChannel_native();
    private native int native_getAtvScanStatus();
    private native int native_getDtvScanStatus();
    private native int native_startAtvAutoScan();
    private native int native_startAtvUpdateScan();
    private native int native_startAtvManualScan(int channelNum, int replace);
    private native int fineTune_native(int mode,int freq);
    private native int sendCommandToDtvScan_native(int command, ScanParams param);
    private native int atvAutoUpdateSan_native();
    private native int native_stopAtvScan();
    private native int native_lockDVBTTransponder(int frequency, int bandWidth);
    private native int native_lockDVBCTransponder(int frequency, int symbolRate, int qamType);
}
