/*
 * Exposes factory and service-menu operations through one shared instance; most methods forward
 * their arguments to the TFactoryApi handle fetched at construction and return its result
 * unchanged. The only state kept here is that handle and the first Context, which is used just to
 * hand out the factory-commands object. Two methods leave TFactoryApi: the SDK version is read
 * through TManager, and factory commands come from FactoryCommandsImpl. The integer constants name
 * values that callers pass as ids; nothing in this class range-checks them.
 */
package tvos.tv;

import android.content.Context;

import com.ralsadex.factory.EnTCLUSBUpdate;
import com.ralsadex.factory.commands.FactoryCommands;
import com.ralsadex.factory.commands.FactoryCommandsImpl;
import com.ralsadex.tosapi.atv.TFactoryApi;

public class TFactoryManager {
	private static final String TAG = "TFactoryManager";
	private static boolean DEBUG = false;
	private static TFactoryManager sInstance;
	/**
	 * Fetched once in the constructor; every TFactoryApi call in this class goes through this one
	 * reference.
	 */
	private TFactoryApi mTFactoryApi;
	/**
	 * Kept from the first getInstance call and read only by getFactoryCommands.
	 */
	private Context mContext;

	/**
	 * Numbered 0 to 91 without gaps; since getAttribute and setAttribute take a plain int, any
	 * value is forwarded to TFactoryApi unchecked, and renumbering here would change which setting
	 * an existing caller reaches.
	 */
	public static final int FACTORY_ATTR_PROJ_ID = 0;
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
	public static final int FACTORY_ATTR_AUTO_ADC_COLOR_B_OFFSET = 43;//0x2b
	public static final int FACTORY_ATTR_D_MODE = 44;
	public static final int FACTORY_ATTR_P_MODE = 45;
	public static final int FACTORY_ATTR_WARM_UP_MODE = 46;
	public static final int FACTORY_ATTR_HOTEL_MODE = 47;//0x2f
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
	public static final int FACTORY_ATTR_INTERNAL_PATTERN = 76;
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
	 * Restarts at 0, so these values overlap the FACTORY_ATTR ids numerically; setHotelInfo and
	 * getHotelInfo forward their int type unchecked.
	 */
	public static final int HOTEL_INFO_TYPE_PACKAGE_NAME = 0;
	public static final int HOTEL_INFO_TYPE_ACTIVITY_NAME = 1;
	public static final int HOTEL_INFO_TYPE_DEFAULT_BOOT_ANIMATION_PATH = 2;

	/**
	 * The API handle comes from TFactoryApi's own getInstance, not from the Context, which is only
	 * stored.
	 */
	private TFactoryManager(Context context) {
		mContext = context;
		mTFactoryApi = TFactoryApi.getInstance();
	}

	/**
	 * Protected, so it is reachable from within the tvos.tv package; as with the other managers,
	 * the first Context wins and later ones are ignored.
	 */
	protected static TFactoryManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TFactoryManager.class) {
				if (sInstance == null) {
					sInstance = new TFactoryManager(context);
				}
			}
		}
		return sInstance;
	}

	public int getTvsdkVersion() {
		// Reads the version through TManager's instance, passing a null Context, rather than
		// through TFactoryApi.
		return TManager.getInstance(null).getTvsdkVersion();
	}

	public boolean getDRMStatus() {
		return mTFactoryApi.doGetDRMStatus();
	}

	public boolean startRecordTS(String path) {
		// The path is forwarded unchanged; stopRecordTS takes no argument, so which recording is
		// active is tracked inside TFactoryApi.
		return mTFactoryApi.doStartRecordTS(path);
	}

	public boolean stopRecordTS() {
		return mTFactoryApi.doStopRecordTS();
	}

	public boolean setDVBT2ModeValue(int mode) {
		return mTFactoryApi.doSetDVBT2Mode(mode);
	}

	public int getDVBT2ModeValue() {
		return mTFactoryApi.doGetDVBT2Mode();
	}

	public String getBootCodeVersion() {
		return mTFactoryApi.doGetBootCodeVersion();
	}

	public String getStbcCodeVersion() {
		return mTFactoryApi.doGetStbcCodeVersion();
	}

	public String getFrcCodeVersion() {
		return mTFactoryApi.doGetFrcCodeVersion();
	}

	public String getBuildCodeVersion() {
		return mTFactoryApi.doGetBuildCodeVersion();
	}

	public int[] getPanelPixel(int nIndex, int nMask, int nDataType) {
		// The array comes back exactly as TFactoryApi produced it; its length and layout are set
		// there.
		return mTFactoryApi.doGetPanelPixel(nIndex, nMask, nDataType);
	}

	public boolean resetUserSettings() {
		return mTFactoryApi.doResetUserSettings();
	}

	public String getMacAddress() {
		// Reading the address and upgradeMacAddrByUSB are separate TFactoryApi calls; neither
		// caches the address here.
		return mTFactoryApi.doGetMacAddress();
	}

	public boolean setBluetooth3dWorkStatus(int nValue) {
		return mTFactoryApi.doSetBluetooth3dWorkStatus(nValue);
	}

	public boolean setBluetooth3dSyncStatus(int nValue) {
		return mTFactoryApi.doSetBluetooth3dSyncStatus(nValue);
	}

	public void setOperator(boolean bDvb) {
		// Void, so whether the operator switch took effect is not reported to the caller.
		mTFactoryApi.doSetOperator(bDvb);
	}

	public String getOperatorName() {
		return mTFactoryApi.doGetOperatorName();
	}

	public String getRegisterCode() {
		return mTFactoryApi.doGetRegisterCode();
	}

	public boolean updateUSB(EnTCLUSBUpdate usbUpgrade) {
		// The update descriptor is forwarded as is; the only outcome the caller sees is
		// TFactoryApi's boolean.
		return mTFactoryApi.doUSBUpdate(usbUpgrade);
	}

	public String getProjectName() {
		return mTFactoryApi.doGetProjectName();
	}

	public boolean getHDCPStatus(int direction) {
		return mTFactoryApi.doGetHDCPStatus(direction);
	}

	public boolean upgradeMacAddrByUSB() {
		return mTFactoryApi.doMacAddrUpgrade();
	}

	public void shellExecute(String shellCommand) {
		// The command string is passed through untouched and nothing is returned, so the caller
		// gets no exit status or output.
		mTFactoryApi.doShellExecute(shellCommand);
	}

	// *****************************************************************
	// Factory Tool API
	// *****************************************************************
	public int getAttribute(int attribute) {
		// Any int is accepted; the FACTORY_ATTR constants above are the named ids, and the int
		// read is returned unchanged.
		return mTFactoryApi.doGetAttribute(attribute);
	}

	public boolean setAttribute(int attribute, int value) {
		// Takes the same id as getAttribute; the returned boolean is TFactoryApi's own, so false
		// is the only sign a write did not take.
		return mTFactoryApi.doSetAttribute(attribute, value);
	}

	public int[] getProjectIDArray() {
		return mTFactoryApi.doGetProjectIDArray();
	}

	public void setCurve(int curveType, int curveIndex, int value) {
		// Returns nothing; getCurve takes the same curveType and curveIndex pair, so reading back
		// is the way to see the value held.
		mTFactoryApi.doSetCurve(curveType, curveIndex, value);
	}

	public int getCurve(int curveType, int curveIndex) {
		return mTFactoryApi.doGetCurve(curveType, curveIndex);
	}

	public int getGammaOffset() {
		return mTFactoryApi.doGetGammaOffset();
	}

	public boolean setAutoADCColor() {
		return mTFactoryApi.doSetAutoADCColor();
	}

	public boolean setPatternRGB(int r, int g, int b) {
		// The three channel values are forwarded unscaled and unchecked.
		return mTFactoryApi.doSetPatternRGB(r, g, b);
	}

	public void outSerialData(byte[] data) {
		// The byte array is handed over without a copy in this class; open and close take no
		// handle, so port state lives in TFactoryApi.
		mTFactoryApi.doOutSerialData(data);
	}

	public void openSerialPort() {
		mTFactoryApi.doOpenSerialPort();
	}

	public void closeSerialPort() {
		mTFactoryApi.doCloseSerialPort();
	}

	public String getSnCode() {
		return mTFactoryApi.doGetSnCode();
	}

	public String getDrmKeyCode() {
		return mTFactoryApi.doGetDrmKeyCode();
	}

	public String getDeviceID() {
		return mTFactoryApi.doGetDeviceID();
	}

	public boolean setSupportChildMode(boolean bSupport) {
		// Setters in this section return TFactoryApi's boolean, and each has a matching getter
		// that reads the flag back.
		return mTFactoryApi.doSetSupportChildMode(bSupport);
	}

	public boolean getSupportChildMode() {
		return mTFactoryApi.doGetSupportChildMode();
	}

	public boolean hasCIKey() {
		return mTFactoryApi.hasCIKey();
	}

	public boolean hasWideVineKey() {
		return mTFactoryApi.hasWideVineKey();
	}

	public boolean getWatchDog() {
		return mTFactoryApi.doGetWatchDog();
	}

	public boolean getBGM() {
		return mTFactoryApi.doGetBGM();
	}

	public boolean setWatchDog(boolean bWatchDog) {
		return mTFactoryApi.doSetWatchDog(bWatchDog);
	}

	public boolean setBGM(boolean bBgm) {
		return mTFactoryApi.doSetBGM(bBgm);
	}

	public boolean setHbbTVMode(boolean bHbbTV) {
		return mTFactoryApi.doSetHbbTVMode(bHbbTV);
	}

	public boolean getHbbTVMode() {
		return mTFactoryApi.doGetHbbTVMode();
	}

	public boolean cleanChannelList() {
		return mTFactoryApi.doCleanChannelList();
	}

	public boolean setNMR(boolean bFlag) {
		return mTFactoryApi.doSetNMR(bFlag);
	}

	public boolean getNMR() {
		return mTFactoryApi.doGetNMR();
	}

	public boolean setGetUserIDStatus(boolean bFlag) {
		return mTFactoryApi.doSetGetUserIDStatus(bFlag);
	}

	public boolean getGetUserIDStatus() {
		return mTFactoryApi.doGetGetUserIDStatus();
	}

	public String getUserID() {
		return mTFactoryApi.doGetUserID();
	}

	public int palPreSetChannel(int tunerMode, String serviceName, int frequency, int symbolRate, int modulation) {
		// Arguments go through in the same order; the int result is not interpreted here.
		return mTFactoryApi.doPalPreSetChannel(tunerMode, serviceName, frequency, symbolRate, modulation);
	}

	public String getTconVersion() {
		return mTFactoryApi.doGetTconVersion();
	}

	public boolean getUartStatus() {
		return mTFactoryApi.doGetUartStatus();
	}

	public String getPanelName() {
		return mTFactoryApi.doGetPanelName();
	}

	public String getLocalDimmingVersion() {
		return mTFactoryApi.doGetLocalDimmingVersion();
	}

	public String getSitasCodeVersion() {
		return mTFactoryApi.doGetSitasCodeVersion();
	}

	public void facCmdsConfirm(int uFactoryTblIdx, int uFactoryItemIdx,
			int ucMaxTypeCount) {
		// The three indexes are forwarded unchanged and no result is returned.
		mTFactoryApi.facCmdsConfirm(uFactoryTblIdx, uFactoryItemIdx,
				ucMaxTypeCount);
	}

	public boolean cloneTV2USB(int lCloneMode) {
		// Both clone directions take the same int mode and report only a boolean.
		return mTFactoryApi.doCloneTV2USB(lCloneMode);
	}

	public boolean cloneUSB2TV(int lCloneMode) {
		return mTFactoryApi.doCloneUSB2TV(lCloneMode);
	}
	
	public FactoryCommands getFactoryCommands() {
		// Built from the Context stored at first construction rather than from TFactoryApi; the
		// object comes from FactoryCommandsImpl.getInstance.
		return FactoryCommandsImpl.getInstance(mContext);
	}
	
	public String getRunningTimeString() {
		return mTFactoryApi.doGetRunningTimeString();
	}
	
	public boolean OpenHbbtvPortal(String url) {
		// The url is forwarded unchanged.
		return mTFactoryApi.doOpenHbbtvPortal(url);
	}
	
	public boolean setHotelInfo(int type, String str) {
		// The HOTEL_INFO_TYPE names match this type argument; neither this nor getHotelInfo checks
		// it.
		return mTFactoryApi.setHotelInfo(type, str);
	}
	
	public String getHotelInfo(int type) {
		return mTFactoryApi.getHotelInfo(type);
	}
}
