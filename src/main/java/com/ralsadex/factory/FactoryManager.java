/*
 * Wraps the platform's TFactoryManager service in one object shared by the whole process, so
 * factory and service menus can read and change device settings. getInstance builds that object
 * once. It asks TManager for the factory manager and keeps it in a static field, and every other
 * method forwards to it. No method adds checks, caching or conversion, so each result and side
 * effect is whatever the platform call gives. The integer constants are the attribute ids for
 * doGetAttribute and doSetAttribute and the info types for setHotelInfo and getHotelInfo.
 */
package com.ralsadex.factory;

import android.content.Context;

import com.ralsadex.factory.commands.FactoryCommands;

import tvos.tv.TFactoryManager;
import tvos.tv.TManager;

public class FactoryManager {

    private Context mContext;

    /**
     * Volatile so that a thread which sees a non-null reference in the unlocked check also sees a
     * fully constructed object. The double-checked locking in getInstance depends on this.
     */
    private static volatile FactoryManager sInstance;
    /**
     * Static handle that every forwarding method reads. Only the constructor assigns it, so it is
     * set once, when getInstance first builds the instance.
     */
    private static TFactoryManager mTFactoryManager;

    /**
     * Private so that getInstance is the only way to create the object. The context is used only
     * to look up the TManager and is not stored.
     */
    private FactoryManager(Context context) {
        TManager manager = TManager.getInstance(context);
        mTFactoryManager = manager.getFactoryManager();
    }

    /**
     * Creates the singleton lazily with double-checked locking. The outer null test skips the lock
     * once the instance exists. The inner test, inside the lock, stops two threads that both saw
     * null from each building one. Only the context from the first call is used, so a later call
     * with a different context still returns the object built on that first lookup.
     */
    public static FactoryManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FactoryManager.class){
                if (sInstance == null) {
                    sInstance = new FactoryManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Hands back the platform's command object as received, so callers then use it without going
     * through this wrapper.
     */
    public FactoryCommands getFactoryCommands() {
        return mTFactoryManager.getFactoryCommands();
    }

    /**
     * The url is not checked here, so a null or empty value is passed to the platform as is, and
     * the boolean is the platform's answer.
     */
    public boolean doOpenHbbtvPortal (String url) {
        return mTFactoryManager.OpenHbbtvPortal(url);
    }

    // attr
    public static final int FACTORY_ATTR_PROJ_ID = 0;
    /**
     * Attribute ids for doGetAttribute and doSetAttribute. The number itself is what the platform
     * receives, so changing a value here changes which setting a caller reads or writes. Each
     * value must stay distinct. The red, green and blue gains are 1 to 3 and the matching offsets
     * are 4 to 6.
     */
    public static final int FACTORY_ATTR_RED_GAIN = 1;
    public static final int FACTORY_ATTR_GREEN_GAIN = 2;
    public static final int FACTORY_ATTR_BLUE_GAIN = 3;

    public static final int FACTORY_ATTR_RED_OFFSET = 4;
    public static final int FACTORY_ATTR_GREEN_OFFSET = 5;
    public static final int FACTORY_ATTR_BLUE_OFFSET = 6;
    public static final int FACTORY_ATTR_POWER_MODE = 7;

    public static final int FACTORY_ATTR_HORIZON_POSITION = 8;
    public static final int FACTORY_ATTR_VERTICAL_POSITION = 9;
    public static final int FACTORY_ATTR_HORIZON_ZOOM_SIZE = 10;
    public static final int FACTORY_ATTR_VERTICAL_ZOOM_SIZE = 11;

    public static final int FACTORY_ATTR_MEMORY_SSC = 12;
    public static final int FACTORY_ATTR_MEMORY_SPAN = 13;
    public static final int FACTORY_ATTR_MEMORY_STEPS = 14;
    public static final int FACTORY_ATTR_LVDS_SSC = 15;
    public static final int FACTORY_ATTR_LVDS_SPAN = 16;
    public static final int FACTORY_ATTR_LVDS_STEPS = 17;

    public static final int FACTORY_ATTR_SI_TUNER_STATUS = 18;
    public static final int FACTORY_ATTR_MAX_VOLUME = 19;
    public static final int FACTORY_ATTR_PANEL_ROTATE_STATUS = 20;
    public static final int FACTORY_ATTR_NATURE_LIGHT_BP = 21;
    public static final int FACTORY_ATTR_NATURE_LIGHT_APL2 = 22;
    public static final int FACTORY_ATTR_NATURE_LIGHT_MODE = 23;
    public static final int FACTORY_ATTR_NATURE_LIGHT_PRINT_ENABLE = 24;
    public static final int FACTORY_ATTR_NATURE_LIGHT_VERBOSE_LEVEL = 25;
    public static final int FACTORY_ATTR_NATURE_LIGHT_SB = 26;
    public static final int FACTORY_ATTR_NATURE_LIGHT_BKE = 27;
    public static final int FACTORY_ATTR_LOGO_INDEX = 28;

    public static final int FACTORY_ATTR_SIDE_PANEL_BUTTON = 29;
    public static final int FACTORY_ATTR_REMOTE_CONTROL_BUTTON = 30;
    public static final int FACTORY_ATTR_PANEL_KEY_LOCK_STATUS = 31;

    public static final int FACTORY_ATTR_NATURE_LIGHT_DIMAP = 32;
    public static final int FACTORY_ATTR_NATURE_LIGHT_ADIM_ENABLE = 33;
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX1 = 34;
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX2 = 35;
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX2_DELAY = 36;
    public static final int FACTORY_ATTR_NATURE_VBY1_DRIVING_CURRENT = 37;

    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_R_GAIN = 38;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_G_GAIN = 39;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_B_GAIN = 40;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_R_OFFSET = 41;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_G_OFFSET = 42;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_B_OFFSET = 43;
    public static final int FACTORY_ATTR_D_MODE = 44;
    public static final int FACTORY_ATTR_P_MODE = 45;
    public static final int FACTORY_ATTR_WARM_UP_MODE = 46;
    public static final int FACTORY_ATTR_HOTEL_MODE = 47;
    public static final int FACTORY_ATTR_HOTEL_POWER_LOGO = 48;
    public static final int FACTORY_ATTR_HOTEL_AUTO_SET = 49;
    public static final int FACTORY_ATTR_HOTEL_CH_LOCK = 50;
    public static final int FACTORY_ATTR_HOTEL_KEY_LOCK = 51;
    public static final int FACTORY_ATTR_HOTEL_POWER_VOLUME = 52;
    public static final int FACTORY_ATTR_HOTEL_SOURCE = 53;
    public static final int FACTORY_ATTR_HOTEL_POWER_ATV_CH = 54;
    public static final int FACTORY_ATTR_HOTEL_MAX_VOLUME = 55;

    public static final int FACTORY_ATTR_HOTEL_PICTURE_MODE = 56;
    public static final int FACTORY_ATTR_HOTEL_SOUND_MODE = 57;
    public static final int FACTORY_ATTR_PSHOTKEY = 58;
    public static final int FACTORY_ATTR_AUTO_ADC_STATUS = 59;
    public static final int FACTORY_ATTR_NATURE_LIGHT_ENABLE = 60;
    public static final int FACTORY_ATTR_SSC_FRC_ENABLE = 61;
    public static final int FACTORY_ATTR_SSC_FRC_SPAN = 62;
    public static final int FACTORY_ATTR_SSC_FRC_STEP = 63;
    public static final int FACTORY_ATTR_SSC_OSD_ENABLE = 64;
    public static final int FACTORY_ATTR_SSC_OSD_SPAN = 65;
    public static final int FACTORY_ATTR_SSC_OSD_STEP = 66;

    public static final int FACTORY_ATTR_PIC_MOD_ENBALE = 67;
    public static final int FACTORY_ATTR_ADC_MIN = 68;
    public static final int FACTORY_ATTR_ADC_MAX = 69;
    public static final int FACTORY_ATTR_RATIO_MIN = 70;
    public static final int FACTORY_ATTR_SHOP_INIT_FLAG = 71;

    public static final int FACTORY_ATTR_FRC_UPGRADE_PROCESS = 72;
    public static final int FACTORY_ATTR_PANEL_ID_SUPPORT = 73;
    public static final int FACTORY_ATTR_PANEL_ID = 74;
    public static final int FACTORY_ATTR_PANEL_ID_MAX = 75;

    public static final int FACTORY_ATTR_TARGET_SOURCE = 77;
    public static final int FACTORY_ATTR_TARGET_TUNER_MODE = 78;
    public static final int FACTORY_ATTR_TARGET_CHANNEL_NUMBER = 79;

    public static final int FACTORY_ATTR_SITA_P_MODE = 80;
    public static final int FACTORY_ATTR_SKD_MODE = 81;

    public static final int FACTORY_ATTR_HOTEL_SCREEN_POSITION = 82;
    public static final int FACTORY_ATTR_HOTEL_SILENT_INSTALL = 83;
    public static final int FACTORY_ATTR_HOTEL_CHECK_BOOT_VIDEO = 84;
    public static final int FACTORY_ATTR_HOTEL_MODE_BOOT_LOGO = 85;
    public static final int FACTORY_ATTR_HOTEL_MODE_BOOT_ANIMATION = 86;
    public static final int FACTORY_ATTR_HOTEL_MODE_BOOT_VIDEO = 87;
    public static final int FACTORY_ATTR_HOTEL_MODE_POWER_ON = 88;
    public static final int FACTORY_ATTR_HOTEL_MODE_STANDBY_LED_INDICATOR = 89;

    public static final int FACTORY_ATTR_HOTEL_CHECK_BOOT_VIDEO_FINISH = 90;
    public static final int FACTORY_ATTR_HOTEL_MODE_BOOT_VIDEO_PLAY_STATUS = 91;

    /**
     * Sends the bytes out through the platform's serial port. This class keeps no open or closed
     * state and never checks whether doOpenSerialPort ran first, so the caller must order open,
     * write and close.
     */
    public void doOutSerialData(byte[] data) {
        mTFactoryManager.outSerialData(data);
    }

    public void doCloseSerialPort() {
        mTFactoryManager.closeSerialPort();
    }

    public void doOpenSerialPort() {
        mTFactoryManager.openSerialPort();
    }

    public boolean doSetBluetooth3dSyncStatus(int flag) {
        return mTFactoryManager.setBluetooth3dSyncStatus(flag);
    }

    public boolean doSetBluetooth3dWorkStatus(int flag) {
        return mTFactoryManager.setBluetooth3dWorkStatus(flag);
    }

    /**
     * Starts a transport-stream recording to the given path. The class does not track whether a
     * recording is running, so the caller must pair this with doStopRecordTS.
     */
    public boolean doStartRecordTS(String path){
        return mTFactoryManager.startRecordTS(path);
    }

    public boolean doStopRecordTS(){
        return mTFactoryManager.stopRecordTS();
    }

    /**
     * The index is passed unchanged in both clone directions, and the platform decides what it
     * selects and which values are valid.
     */
    public boolean doCloneUSB2TV(int index) {
        return mTFactoryManager.cloneUSB2TV(index);
    }

    public boolean doCloneTV2USB(int index) {
        return mTFactoryManager.cloneTV2USB(index);
    }

    /**
     * Passes the update selector straight through, and the boolean is the platform's result for
     * that update.
     */
    public boolean doUSBUpdate(EnTCLUSBUpdate enTCLUSBUpdate) {
        return mTFactoryManager.updateUSB(enTCLUSBUpdate);
    }

    public boolean doMacAddrUpgradeByUSB() {
        return mTFactoryManager.upgradeMacAddrByUSB();
    }

    public boolean doSetDVBT2Mode(int mode) {
        return mTFactoryManager.setDVBT2ModeValue(mode);
    }

    public int doGetDVBT2Mode() {
        return mTFactoryManager.getDVBT2ModeValue();
    }

    public boolean doGetUartStatus() {
        return mTFactoryManager.getUartStatus();
    }

    public boolean doGetSupportChildMode() {
        return mTFactoryManager.getSupportChildMode();
    }

    public boolean doSetSupportChildMode(boolean enable) {
        return mTFactoryManager.setSupportChildMode(enable);
    }

    public boolean doGetDRMStatus() {
        return mTFactoryManager.getDRMStatus();
    }

    public boolean doSetGetUserIDStatus(boolean enable) {
        return mTFactoryManager.setGetUserIDStatus(enable);
    }

    public boolean doGetGetUserIDStatus() {
        return mTFactoryManager.getGetUserIDStatus();
    }

    public boolean doResetUserSettings() {
        return mTFactoryManager.resetUserSettings();
    }

    public String doGetOperatorName() {
        return mTFactoryManager.getOperatorName();
    }

    /**
     * Returns nothing, so a caller learns nothing here about whether the change took effect.
     */
    public void doSetOperator(boolean enable) {
        mTFactoryManager.setOperator(enable);
    }

    public String doGetDeviceID() {
        return mTFactoryManager.getDeviceID();
    }

    public String doGetUserID() {
        return mTFactoryManager.getUserID();
    }

    public String doGetRegisterCode() {
        return mTFactoryManager.getRegisterCode();
    }

    public String doGetMacAddress() {
        return mTFactoryManager.getMacAddress();
    }

    /**
     * The command string is forwarded as given, with no quoting or splitting. The method returns
     * nothing, so neither output nor exit status reaches the caller.
     */
    public void doShellExecute(String command) {
        mTFactoryManager.shellExecute(command);
    }

    public boolean doCleanChannelList() {
        return mTFactoryManager.cleanChannelList();
    }

    /**
     * The NMR, BGM and watchdog switches come as get/set pairs that map one to one onto the
     * same-named platform calls. Each boolean is passed through untouched.
     */
    public boolean doGetNMR() {
        return mTFactoryManager.getNMR();
    }

    public boolean doSetNMR(boolean enable) {
        return mTFactoryManager.setNMR(enable);
    }

    public boolean doGetBGM() {
        return mTFactoryManager.getBGM();
    }

    public boolean doSetBGM(boolean enable) {
        return mTFactoryManager.setBGM(enable);
    }

    public boolean doGetWatchDog() {
        return mTFactoryManager.getWatchDog();
    }

    public boolean doSetWatchDog(boolean enable) {
        return mTFactoryManager.setWatchDog(enable);
    }

    /**
     * Like the other string getters here, this returns the platform's text without a null or empty
     * check, so callers must handle either.
     */
    public String doGetRunningTimeString() {
        return mTFactoryManager.getRunningTimeString();
    }

    public String doGetSnCode() {
        return mTFactoryManager.getSnCode();
    }

    public String doGetProjectName() {
        return mTFactoryManager.getProjectName();
    }

    public String doGetLocalDimmingVersion() {
        return mTFactoryManager.getLocalDimmingVersion();
    }

    public String doGetPanelName() {
        return mTFactoryManager.getPanelName();
    }

    public String doGetBuildCodeVersion() {
        return mTFactoryManager.getBuildCodeVersion();
    }

    public String doGetBootCodeVersion() {
        return mTFactoryManager.getBootCodeVersion();
    }

    public String doGetSitasCodeVersion() {
        return mTFactoryManager.getSitasCodeVersion();
    }

    public String doGetFrcCodeVersion() {
        return mTFactoryManager.getFrcCodeVersion();
    }

    public String doGetStbcCodeVersion() {
        return mTFactoryManager.getStbcCodeVersion();
    }

    public String doGetTconVersion() {
        return mTFactoryManager.getTconVersion();
    }

    public boolean hasCIKey() {
        return mTFactoryManager.hasCIKey();
    }

    public boolean hasWideVineKey() {
        return mTFactoryManager.hasWideVineKey();
    }

    public String doGetDrmKeyCode() {
        return mTFactoryManager.getDrmKeyCode();
    }

    /**
     * inputSource is a raw int. Which numbers stand for which inputs is decided by the platform,
     * not here.
     */
    public boolean doGetHDCPStatus(int inputSource) {
        return mTFactoryManager.getHDCPStatus(inputSource);
    }

    /**
     * The five arguments go to palPreSetChannel in the same order, and the int returned is the
     * platform call's own result.
     */
    public int doPalPreSetChannel(int uTunerMode, String strServiceName, int u32Freq, int u32SymbolRate, int u32ConstMod) {
        return mTFactoryManager.palPreSetChannel(uTunerMode, strServiceName, u32Freq, u32SymbolRate, u32ConstMod);
    }

    public boolean doSetHbbTVMode(boolean on) {
        return mTFactoryManager.setHbbTVMode(on);
    }

    public boolean doGetHbbTVMode() {
        return mTFactoryManager.getHbbTVMode();
    }

    /**
     * doGetCurve and doSetCurve take the same curveType and curveIndex selectors. The setter
     * returns nothing, so reading back with doGetCurve is the only way to see the stored value.
     */
    public int doGetCurve(int curveType, int curveIndex) {
        return mTFactoryManager.getCurve(curveType, curveIndex);
    }

    public void doSetCurve(int curveType, int curveIndex, int value) {
        mTFactoryManager.setCurve(curveType, curveIndex, value);
    }

    /**
     * r, g and b are passed on without range checks or clamping, so out-of-range values reach the
     * platform as they are.
     */
    public boolean doSetPatternRGB(int r, int g, int b) {
        return mTFactoryManager.setPatternRGB(r, g, b);
    }

    public boolean doSetAutoADCColor() {
        return mTFactoryManager.setAutoADCColor();
    }

    /**
     * Reads one setting by id, normally a FACTORY_ATTR_ constant above. For example,
     * doGetAttribute(FACTORY_ATTR_MAX_VOLUME) sends 19. Any int is accepted here, and the platform
     * handles unknown ids.
     */
    public int doGetAttribute(int factoryAttrId) {
        return mTFactoryManager.getAttribute(factoryAttrId);
    }

    /**
     * Writes one setting by id and returns the platform's success flag. Nothing checks the value
     * against the attribute. For example, doSetAttribute(FACTORY_ATTR_HOTEL_MODE, 1) sends 47 and
     * 1 unchanged.
     */
    public boolean doSetAttribute(int factoryAttrId, int value) {
        return mTFactoryManager.setAttribute(factoryAttrId, value);
    }

    /**
     * Returns the platform's array as received, with no copy made here. Its length and layout
     * depend on how the platform reads bit, frameNum and patternId.
     */
    public int[] doGetPanelPixel(int bit, int frameNum, int patternId) {
        return mTFactoryManager.getPanelPixel(bit, frameNum, patternId);
    }

    public int[] doGetProjectIDArray() {
        return mTFactoryManager.getProjectIDArray();
    }

    public int doGetGammaOffset() {
        return mTFactoryManager.getGammaOffset();
    }

    /*
     * For hotel
     */
    public static final int HOTEL_INFO_TYPE_PACKAGE_NAME = 0;
    /**
     * Info types for setHotelInfo and getHotelInfo. Together with the package-name type above,
     * they give the type argument the values 0 to 2.
     */
    public static final int HOTEL_INFO_TYPE_ACTIVITY_NAME = 1;
    public static final int HOTEL_INFO_TYPE_DEFAULT_BOOT_ANIMATION_PATH = 2;

    /**
     * Stores text under one HOTEL_INFO_TYPE_ value. For example,
     * setHotelInfo(HOTEL_INFO_TYPE_ACTIVITY_NAME, name) sends type 1 with the string, and
     * getHotelInfo reads it back with the same type.
     */
    public boolean setHotelInfo(int type, String info) {
        return mTFactoryManager.setHotelInfo(type, info);
    }

    public String getHotelInfo(int type) {
        return mTFactoryManager.getHotelInfo(type);
    }

}
