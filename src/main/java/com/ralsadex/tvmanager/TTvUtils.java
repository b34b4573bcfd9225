/*
 * Gathers named integer constants in two separate number ranges: handler indexes from 0 to 12, and
 * notify codes, most of them between 1000 and 1347, with 9999 and 10000 as outliers. Every field
 * is a static final int set from a literal, which makes it a compile-time constant. Java copies
 * such a value into each class that reads it, so changing a number here has no effect in those
 * classes until they are recompiled. The one method passes a debug flag on to tvos.tv.TUtils. The
 * class keeps no state of its own, so no call order matters.
 */
package com.ralsadex.tvmanager;

import tvos.tv.TUtils;

/**
 * Every member is static, so callers write TTvUtils.NAME and never need an instance.
 */
public class TTvUtils {
	/*
	 * message index define
	 */
	public static final int TV_HANDLER_INDEX_TV_STATUS_UPDATE = 0;
	/**
	 * Together with TV_HANDLER_INDEX_TV_STATUS_UPDATE = 0 above, these indexes run from 0 to 12
	 * with no gap. They can therefore index a 13-slot array directly or drive a dense switch. Any
	 * new index has to take 13 to keep the range gap-free. None of these values falls within the
	 * 1000-and-up range of the CMD_ codes below.
	 */
	public static final int TV_HANDLER_INDEX_TV_SCAN = 1;
	public static final int TV_HANDLER_INDEX_TV_SET_SOURCE = 2;
	public static final int TV_HANDLER_INDEX_TV_CI_STATUS = 3;
	public static final int TV_HANDLER_INDEX_PVR_EVENT = 4;
	public static final int TV_HANDLER_INDEX_BOOKING_REMIND_EVENT = 5;
	public static final int TV_HANDLER_INDEX_CEC_EVENT = 6;
	public static final int TV_HANDLER_INDEX_FUNCTION_EVENT = 7;
	public static final int TV_HANDLER_INDEX_TOT_UPDATE_EVENT = 8;
	public static final int TV_HANDLER_INDEX_TTX_NEWSFLASH_EVENT = 9;
	public static final int TV_HANDLER_INDEX_CLIENT_SESSION_EVENT = 10;
	public static final int TV_HANDLER_INDEX_SOURCE_CHANGED_EVENT = 11;
	public static final int TV_HANDLER_INDEX_SUBTITLE_EVENT = 12;

	/**
	 * The notify codes are not listed in numeric order. This 9999 sits ahead of the 1000 block,
	 * and blocks further down jump back and forth, such as 1082, then 10000, then 1075. Before
	 * adding a code, search the whole list for its number rather than trusting the neighbouring
	 * lines.
	 */
	public static final int CMD_UI_NOTIFY_ERROR_CODE = 9999;
	/**
	 * From here through CMD_UI_NOTIFY_MEDIA_PLAY_ERROR_FILE_NOT_EXIST, the values run from 1000 to
	 * 1036 one step at a time, with no gaps.
	 */
	public static final int CMD_UI_NOTIFY_ATV_TUNE_FREQUENCY_CHANGE = 1000;
	public static final int CMD_UI_NOTIFY_ATV_SCAND_CHANNEL_NUM = 1001;
	public static final int CMD_UI_NOTIFY_ATV_SCAN_FINISHED = 1002;
	public static final int CMD_UI_NOTIFY_SS_INVALID_SERVICE = 1003;
	public static final int CMD_UI_NOTIFY_SS_NO_CI_MODULE = 1004;
	public static final int CMD_UI_NOTIFY_SS_CI_PLUS_AUTHENTICATION = 1005;
	public static final int CMD_UI_NOTIFY_SS_SCRAMBLED_PROGRAM = 1006;
	public static final int CMD_UI_NOTIFY_SS_CH_BLOCK = 1007;
	public static final int CMD_UI_NOTIFY_SS_PARENTAL_BLOCK = 1008;
	public static final int CMD_UI_NOTIFY_SS_AUDIO_ONLY = 1009;
	public static final int CMD_UI_NOTIFY_SS_DATA_ONLY = 1010;
	public static final int CMD_UI_NOTIFY_SS_COMMON_VIDEO = 1011;
	public static final int CMD_UI_NOTIFY_SS_UNSUPPORTED_FORMAT = 1012;
	public static final int CMD_UI_NOTIFY_SS_INVALID_PMT = 1013;
	public static final int CMD_UI_NOTIFY_CHANNEL_CHANGE_FINISH = 1014;

	/**
	 * This block continues the count straight on from 1014 above. The blank line separates groups
	 * without breaking the sequence.
	 */
	public static final int CMD_UI_NOTIFY_SOURCE_CHANGE_FINISH = 1015;
	public static final int CMD_UI_NOTIFY_SIGNAL_UNLOCK = 1016;
	public static final int CMD_UI_NOTIFY_SIGNAL_LOCK = 1017;
	public static final int CMD_UI_NOTIFY_CI_CARD_INSERTED = 1018;
	public static final int CMD_UI_NOTIFY_CI_CARD_REMOVE = 1019;
	public static final int CMD_UI_NOTIFY_CI_DATA_READY = 1020;
	public static final int CMD_UI_NOTIFY_CI_EXIT_CI = 1021;
	public static final int CMD_UI_NOTIFY_CI_UPGR_INPROGRESS = 1022;
	public static final int CMD_UI_NOTIFY_CI_UPGR_NOT_INPROGRESS = 1023;
	public static final int CMD_UI_NOTIFY_DTV_TUNE_FREQUENCY_CHANGE = 1024;
	public static final int CMD_UI_NOTIFY_DTV_SCAN_FINISHED = 1025;
	public static final int CMD_UI_NOTIFY_MEDIA_USB_INSERTED = 1026;
	public static final int CMD_UI_NOTIFY_MEDIA_USB_REMOVE = 1027;
	public static final int CMD_UI_NOTIFY_WIRE_CONNECT_SUCCESS = 1028;
	public static final int CMD_UI_NOTIFY_WIRE_CONNECT_FAILURE = 1029;
	// video
	public static final int CMD_UI_NOTIFY_MEDIA_EOS = 1030;
	public static final int CMD_UI_NOTIFY_MEDIA_VIDEO_ERROR = 1031;
	public static final int CMD_UI_NOTIFY_MEDIA_AUDIO_ERROR = 1032;
	public static final int CMD_UI_NOTIFY_MEDIA_VIDEO_CANT_RECONGNIZE = 1033;
	public static final int CMD_UI_NOTIFY_MEDIA_AUDIO_CANT_RECONGNIZE = 1034;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAY_ERROR_IS_PLAYING = 1035;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAY_ERROR_FILE_NOT_EXIST = 1036;
	/**
	 * The count skips 1037, going from 1036 on the line above to 1038 here, and no field in this
	 * class uses 1037.
	 */
	public static final int CMD_UI_NOTIFY_MEDIA_OTHER_ERROR = 1038;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYING_NEXT_PIC = 1039;
	public static final int CMD_UI_NOTIFY_MEDIA_PICTURE_PLAY_EXIT = 1040;
	public static final int CMD_UI_NOTIFY_MEDIA_FIND_FILE_END = 1041;
	// DLNA
	public static final int CMD_UI_NOTIFY_DLNA_DEVICE_INSERT = 1042;
	public static final int CMD_UI_NOTIFY_DLNA_DEVICE_REMOVE = 1043;
	// KEY
	public static final int CMD_UI_NOTIFY_KEY = 1045;
	// MYTI SERVER
	public static final int CMD_UI_NOTIFY_WIRELESS_CONNECT_SUCCESS = 1049;
	public static final int CMD_UI_NOTIFY_WIRELESS_CONNECT_FAILURE = 1053;
	// usb auto add program
	public static final int CMD_UI_NOTIFY_MEDIA_DATA_READY = 1082;
	/**
	 * 10000 is larger than every other CMD_ value in this class, including the 9999 error code. It
	 * sits between 1082 and 1075 rather than at the end of the list.
	 */
	public static final int CMD_UI_NOTIFY_NUM = 10000;
	/**
	 * 1075 to 1077 are consecutive, 1078 is not used here, and the block ends at 1079 and 1080.
	 */
	public static final int CMD_UI_NOTIFY_CI_OP_UPDATE_INFO = 1075;
	public static final int CMD_UI_NOTIFY_CI_OP_UPDATE_CHANNEL = 1076;
	public static final int CMD_UI_NOTIFY_CI_OP_UPDATE_NIT = 1077;
	public static final int CMD_UI_NOTIFY_CI_END = 1079;
	public static final int CMD_UI_NOTIFY_EXIT_MENU = 1080;
	// channel info notify
	public static final int CMD_UI_NOTIFY_READY_TO_CHANGE_SCART = 1104;
	public static final int CMD_UI_NOTIFY_READY_TO_CHANGE_CEC = 1105;
	/**
	 * 1130 stands apart from the 1104 and 1105 beside it, because 1106 and up belong to the media
	 * player block that follows.
	 */
	public static final int CMD_UI_NOTIFY_DTV_NIT_VERSION_CHANGED = 1130;
	// media info notify
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_PLAYING = 1106;
	/**
	 * The player status codes run from 1106 to 1113, skip 1114, and resume at 1115. The buffering
	 * and video-only codes then continue to 1119.
	 */
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_PAUSE = 1107;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_STOP = 1108;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_FORWORD = 1109;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_QUIT_FORWORD = 1110;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_BACKWORD = 1111;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_QUIT_BACKWORD = 1112;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_AB_MODE = 1113;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_SLOWDOWN = 1115;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_QUIT_SLOWDOWN = 1116;
	public static final int CMD_UI_NOTIFY_MEDIA_STREAM_BUFFERING = 1117;
	public static final int CMD_UI_NOTIFY_MEDIA_STREAM_BUFFERING_COMPLETE = 1118;
	public static final int CMD_UI_NOTIFY_MEDIA_STREAM_VIDEO_ONLY = 1119;
	// source switch
	public static final int CMD_UI_NOTIFY_SCART_CHANGE_INPUT_SRC = 1123;
	// dtv info notify
	public static final int CMD_UI_NOTIFY_DTV_SERVICE_PLAY = 1120;
	/**
	 * These sit next to 1120 above but are 1124 and 1125. The numbers in between go to 1123 for
	 * the source switch and 1122 for channel play end, both defined elsewhere in this list.
	 */
	public static final int CMD_UI_NOTIFY_DTV_EPG_PF_FINISH = 1124;
	public static final int CMD_UI_NOTIFY_DTV_EPG_SCH_FINISH = 1125;
	// channel play end
	public static final int CMD_UI_NOTIFY_CHANNEL_PLAY_END = 1122;
	// pvr
	public static final int CMD_UI_NOTIFY_PIC_NOT_AVAILABLE = 1081;
	/**
	 * PVR codes 1070 to 1074 are consecutive but follow 1081 in the listing. The PVR codes 1065 to
	 * 1069 appear further down, next to the booking codes.
	 */
	public static final int CMD_UI_NOTIFY_PVR_NO_SIGNAL = 1070;
	public static final int CMD_UI_NOTIFY_PVR_TIMESHIFT_AUTO_START = 1071;
	public static final int CMD_UI_NOTIFY_PVR_TIMESHIFT_INIT_ERR = 1072;
	public static final int CMD_UI_NOTIFY_PVR_SPEED_TEST_ERR = 1073;
	public static final int CMD_UI_NOTIFY_PVR_END = 1074;
	// mheg info
	public static final int CMD_UI_NOTIFY_CI_MHEG_OPEN = 1126;
	public static final int CMD_UI_NOTIFY_CI_MHEG_CLOSE = 1127;
	public static final int CMD_UI_NOTIFY_CI_CAM_NAME_READY = 1133;

	/**
	 * The update codes cover 1083 to 1096 but are written in mixed order, for example 1091, 1095,
	 * 1094, then 1092. Each sits on its own line followed by a blank.
	 */
	public static final int CMD_UI_NOTIFY_UPDATE_DOWNLOAD_COMPLETE = 1091;
	public static final int CMD_UI_NOTITY_UPDATE_DOWNLOAD_FAILED = 1095;
	public static final int CMD_UI_NOTITY_UPDATE_CHANNEL_GET_UPDATED_INFORMATION = 1094;

	public static final int CMD_UI_NOTIFY_UPDATE_ABORTED_LAST_TIME = 1092;

	public static final int CMD_UI_NOTIFY_UPDATE_VERIFIED_FAILED = 1093;

	public static final int CMD_UI_NOTIFY_UPDATE_FILE_NOT_FOUND = 1088;

	public static final int CMD_UI_NOTIFY_UPDATE_HAVE_NO_DOWNLOAD_COMPLETELY = 1089;

	public static final int CMD_UI_NOTIFY_UPDATE_DOWNLOAD_PROGRESS = 1090;

	public static final int CMD_UI_NOTIFY_UPDATE_NOT_GET_TO_UPDATE_INFORMATION = 1086;

	public static final int CMD_UI_NOTIFY_UPDATE_NO_ACCESS_TO_THE_IP = 1084;

	public static final int CMD_UI_NOTIFY_UPDATE_ETHERNET_CABLE_NOT_INSERT = 1083;

	public static final int CMD_UI_NOTIFY_UPDATE_LOGIN_FAILED_POTAL = 1085;

	public static final int CMD_UI_NOTIFY_NETWORK_UPDATE_GET_UPDATED_INFORMATION = 1087;

	public static final int CMD_UI_NOTIFY_UPDATE_BGM_TRIGGER = 1096;

	public static final int CMD_UI_NOTIFY_UPDATE_END = 1102;

	/**
	 * The two teletext newsflash codes are far apart in value, 1155 and 1103. Their values say
	 * nothing about how the two are related.
	 */
	public static final int CMD_UI_NOTIFY_TELETEXT_UPDATE_NEWSFLASH = 1155;
	public static final int CMD_UI_NOTIFY_TELETEXT_NEWSFLASH = 1103;

	public static final int CMD_UI_NOTIFY_TV_EXCHANGE_END = 1064;
	public static final int CMD_UI_NOTIFY_RESET_READY = 1063;
	public static final int CMD_UI_NOTIFY_API_LIB_TRACE = 1148;

	/*
	 * booking remind event
	 */
	public static final int CMD_UI_NOTIFY_BOOKING_PLAY_START = 1057;
	/**
	 * Together with CMD_UI_NOTIFY_BOOKING_PLAY_START = 1057 above, the booking codes form the
	 * unbroken run 1057 to 1062.
	 */
	public static final int CMD_UI_NOTIFY_BOOKING_PLAY_END = 1058;
	public static final int CMD_UI_NOTIFY_BOOKING_RECORD_START = 1059;
	public static final int CMD_UI_NOTIFY_BOOKING_RECORD_END = 1060;
	public static final int CMD_UI_NOTIFY_BOOKING_AHEAD_PLAY_START = 1061;
	public static final int CMD_UI_NOTIFY_BOOKING_AHEAD_RECORD_START = 1062;

	/**
	 * The two disk codes, 1065 and 1066, fill the gap between the booking run and the PVR record
	 * and playback codes 1067 to 1069 a few lines below.
	 */
	public static final int CMD_UI_NOTIFY_PVR_DISK_UNPLUG = 1065;
	public static final int CMD_UI_NOTIFY_PVR_DISK_FULL = 1066;

	public static final int CMD_UI_NOTIFY_DTV_TOT_UPDATE = 1146;
	public static final int CMD_UI_NOTIFY_CIPLUS_PROGRAM_CHANGE = 1055;
	public static final int CMD_UI_NOTIFY_POWER_OFF_TIMER = 1056;
	public static final int CMD_UI_NOTIFY_VGA_AUTO_ADJUST_END = 1054;

	public static final int CMD_UI_NOTIFY_PVR_RECORD_END = 1067;
	public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_END = 1068;
	public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_MOTION_CHANGE = 1069;
	/**
	 * From here down to 1196 the values mostly rise one at a time. 1180 is left out here and
	 * defined later as CMD_UI_NOTIFY_UPDATE_RESULT, and 1159 is placed among them.
	 */
	public static final int CMD_UI_NOTIFY_UPDATE_USB_GET_UPDATE_INFO = 1178;
	public static final int CMD_UI_NOTIFY_UPDATE_UPDATING_PROGRESS = 1179;
	public static final int CMD_UI_NOTIFY_MEDIA_DIVX_ENCRYPTED = 1181;
	public static final int CMD_UI_NOTIFY_DOWNLOADING_NETWORK_ABNORMAL = 1182;
	public static final int CMD_UI_NOTIFY_MEDIA_PICTURE_PLAY = 1183;

	public static final int CMD_UI_NOTIFY_LIGHT_SENSOR_START = 1184;
	public static final int CMD_UI_NOTIFY_LIGHT_SENSOR_STOP = 1185;
	public static final int CMD_UI_NOTIFY_SHOW_UPDATE_DIALOG = 1186;

	public static final int CMD_UI_NOTIFY_MEDIA_BACKWARD_EOS = 1187;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_RESUME_PLAYING = 1188;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAYER_STATUS_SEEK_PLAYING = 1189;
	public static final int CMD_UI_NOTIFY_MEDIA__STREAM_VIN = 1190;
	public static final int CMD_UI_NOTIFY_MEDIA__STREAM_VOUT = 1191;

	public static final int CMD_UI_NOTIFY_MEDIA_FIRST_PREVIOUS = 1192;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAY_ERROR_CANT_OPEN = 1193;
	public static final int CMD_UI_NOTIFY_MEDIA_PLAY_OPEN = 1194;

	public static final int CMD_UI_NORTIFY_MHL_CABLE_INSERTED = 1195;
	/**
	 * 1159 lies inside the 1151 to 1169 range used further down, rather than next to the 1195 on
	 * the line above.
	 */
	public static final int CMD_UI_NORTIFY_CEC_HDMI_DEVICE_INSERTED = 1159;

	public static final int CMD_UI_NOTIFY_IS_CURRENT_MHL_SIGNAL_INPUT = 1196;

	/**
	 * The off code, 1246, comes before the on code, 1245. The remaining FAC_IR codes jump back to
	 * the consecutive run 1170 to 1177.
	 */
	public static final int CMD_UI_NOTIFY_FAC_IR_OFF = 1246;
	public static final int CMD_UI_NOTIFY_FAC_IR_ON = 1245;
	public static final int CMD_UI_NOTIFY_FAC_IR_USB_TO_NVM = 1170;
	public static final int CMD_UI_NOTIFY_FAC_IR_PORTAL_CHECK = 1171;
	public static final int CMD_UI_NOTIFY_FAC_IR_PCLINK_CHECK = 1172;
	public static final int CMD_UI_NOTIFY_FAC_IR_COLOR_TEMP_SHOW = 1173;
	public static final int CMD_UI_NOTIFY_FAC_IR_VOLUME_SHOW = 1174;
	public static final int CMD_UI_NOTIFY_FAC_IR_SOURCE_CHANGE = 1175;
	public static final int CMD_UI_NOTIFY_FAC_IR_SHOP_RESET = 1176;
	public static final int CMD_UI_NOTIFY_FAC_IR_NVM_RESET = 1177;

	public static final int CMD_UI_NOTIFY_UPDATE_RESULT = 1180;

	/**
	 * This block mixes codes from 1131 to 1169 in no particular order. Sort by value when checking
	 * whether a number is free.
	 */
	public static final int CMD_UI_NOTIFY_NETWORK_CONNECT_TEST_SUCCESS = 1140;
	public static final int CMD_UI_NOTIFY_NETWORK_CONNECT_TEST_FAIL = 1141;
	public static final int CMD_UI_NOTIFY_MEDIA_MEDIA_DIVX_NOT_AUTH = 1142;
	public static final int CMD_UI_NOTIFY_MEDIA_MEDIA_DIVX_RENTAL = 1143;
	public static final int CMD_UI_NOTIFY_MEDIA_MEDIA_RENTAL_EXPIRED = 1144;
	public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_AUDIO_NO_SUPPORT = 1138;
	public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_VIDEO_NO_SUPPORT = 1137;
	public static final int CMD_UI_NOTIFY_MEDIA_USB_REMOVE_OTHER = 1139;
	public static final int CMD_UI_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = 1132;
	public static final int CMD_UI_NOTIFY_FACTORY_PS_MODE_ON = 1135;
	public static final int CMD_UI_NOTIFY_FACTORY_PS_MODE_OFF = 1136;
	public static final int CMD_UI_NOTIFY_SIGNAL_FORMAT_CHANGED = 1131;
	public static final int CMD_UI_NOTIFY_TELETEXT_UPDATE_ALARMPAGE = 1156;
	public static final int CMD_UI_NOTIFY_CHANNEL_UPDATE = 1152;
	public static final int CMD_UI_NOTIFY_CHANNEL_EDITED = 1153;
	public static final int CMD_UI_NOTIFY_CHANNEL_CLEANED = 1154;
	public static final int CMD_UI_NOTIFY_CEC_COMMON = 1151;
	public static final int CMD_UI_NOTIFY_SRC_CHANGE_SET_INPUT_SOURCE = 1157;
	public static final int CMD_UI_NOTIFY_IS_CURRENT_3D_MODE = 1158;
	public static final int CMD_UI_NOTIFY_OSD_STATUS_ON = 1160;
	public static final int CMD_UI_NOTIFY_OSD_STATUS_OFF = 1161;
	public static final int CMD_UI_NOTIFY_MUTE_ON = 1162;
	public static final int CMD_UI_NOTIFY_MUTE_OFF = 1163;
	public static final int CMD_UI_NOTIFY_FACTORY_OSD_SHOW = 1164;
	public static final int CMD_UI_NOTIFY_FACTORY_OSD_HIDE = 1165;
	public static final int CMD_UI_NOTIFY_FACTORY_INFORMATION_SHOW = 1166;
	public static final int CMD_UI_NOTIFY_FACTORY_INFORMATION_HIDE = 1167;
	public static final int CMD_UI_NOTIFY_FACTORY_WARMUP_ON = 1168;
	public static final int CMD_UI_NOTIFY_FACTORY_WARMUP_OFF = 1169;
	/**
	 * 1221 through 1257 form a near-continuous run. The only missing values are 1245 and 1246,
	 * which are the FAC_IR on and off codes defined above.
	 */
	public static final int CMD_UI_NOTIFY_PANEL_TEST_ON = 1221;
	public static final int CMD_UI_NOTIFY_PANEL_TEST_OFF = 1222;
	public static final int CMD_UI_NOTIFY_FACTORY_P_MODE_CTRL = 1223;
	public static final int CMD_UI_NOTIFY_WFD_STATUS = 1224;
	public static final int CMD_UI_NOTIFY_BLUETOOTH_GLASS_MATCH_SUCESSFUL = 1225;
	public static final int CMD_UI_NOTIFY_BLUETOOTH_GLASS_MATCH_FAIL = 1226;
	public static final int CMD_UI_NOTIFY_HBBTV_STATE_CHANGE = 1227;
	public static final int CMD_UI_NOTIFY_DMR_STOP = 1228;
	public static final int CMD_UI_NOTIFY_HP_PLUGIN = 1229;
	public static final int CMD_UI_NOTIFY_HP_PLUGOUT = 1230;
	public static final int CMD_UI_NOTIFY_FAC_SOUND_TEST = 1231;
	public static final int CMD_UI_NOTIFY_TELETEXT_OFF = 1232;
	public static final int CMD_UI_NOTIFY_WIRE_CONNECTING = 1233;
	public static final int CMD_UI_NOTIFY_FACTORY_WIFI_ON = 1234;
	public static final int CMD_UI_NOTIFY_FACTORY_WIFI_OFF = 1235;
	public static final int CMD_UI_NOTIFY_FACTORY_ENTER_MEDIA = 1236;
	public static final int CMD_UI_NOTIFY_DLNA_DMR_CONNECT = 1237;
	public static final int CMD_UI_NOTIFY_DLNA_DMR_DISCONNECT = 1238;
	public static final int CMD_UI_NOTIFY_MEDIA_FIND_FILE_START = 1239;
	public static final int CMD_UI_NOTIFY_MEDIA_THUMBNAIL = 1240;
	public static final int CMD_UI_NOTIFY_FAC_SHOP_INIT = 1241;
	public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_VIDEO_AUDIO_NO_SUPPORT = 1242;
	public static final int CMD_UI_NOTIFY_TELETEXT_NEWSFLASH_OFF = 1243;
	public static final int CMD_UI_NOTIFY_MEDIA_CUSTOM_BOOKMARK = 1244;
	public static final int CMD_UI_NOTIFY_DTV_EPG_UPDATE_ALL_PAGE = 1247;
	public static final int CMD_UI_NOTIFY_PIC_UP_EDGE = 1248;
	public static final int CMD_UI_NOTIFY_PIC_DOWN_EDGE = 1249;
	public static final int CMD_UI_NOTIFY_PIC_LEFT_EDGE = 1250;
	public static final int CMD_UI_NOTIFY_PIC_RIGHT_EDGE = 1251;
	public static final int CMD_UI_NOTIFY_AUDIO_LANGUAGE_INFO_UPDATED = 1252;
	public static final int CMD_UI_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = 1253;
	public static final int CMD_UI_NOTIFY_MEDIA_LAST_NEXT = 1254;
	public static final int CMD_UI_NOTIFY_COLOR_XVYCC_INFO_CHANGED = 1255;
	public static final int CMD_UI_NOTIFY_MEDIA_PPT_PLAY = 1256;
	public static final int CMD_UI_NOTIFY_INPUT_SOURCE_PLUGOUT = 1257;
	/**
	 * The lyric codes 1149 and 1150 fall below the run that ends at 1257 just above. Their
	 * neighbours in value are 1148 and 1151, which are defined elsewhere in this list.
	 */
	public static final int CMD_UI_NOTIFY_MEDIA_LYRIC_PARSER_READY = 1149;
	public static final int CMD_UI_NOTIFY_MEDIA_LYRIC_SYNC_UPDATE = 1150;
	public static final int CMD_UI_NOTIFY_DATABASE_FILE_DAMAGE = 1270;
	public static final int CMD_UI_NOTIFY_DLNA_CURRENT_DEVICE_REMOVE = 1044;
	public static final int CMD_UI_NOTIFY_PVR_EXTERN_END = 1220;
	public static final int CMD_UI_NOTIFY_SET_PICTURE_MODE = 1272;
	/**
	 * These use the CMD_AM_ prefix but draw from the same number range as the CMD_UI_ codes around
	 * them, 1274 to 1278. 1277 is assigned separately to CMD_UI_NOTIFY_HBBTV_CLOSE_PORTAL.
	 */
	public static final int CMD_AM_NOTIFY_LINUX_RESUME_FINISHED = 1274;
	public static final int CMD_AM_NOTIFY_LINUX_STR_SILENCE_ON = 1275;
	public static final int CMD_AM_NOTIFY_LINUX_STR_SILENCE_OFF = 1276;
	public static final int CMD_AM_NOTIFY_LINUX_SUSPENDED_START = 1278;
	public static final int CMD_UI_NOTIFY_SIGNAL_HDR_CHANGED = 1279;
	public static final int CMD_UI_NOTIFY_FRONT_PANEL_KEY_TEST = 1286;
	public static final int CMD_UI_NOTIFY_FACTORY_CMD = 1281;
	/**
	 * 1280 and 1281 come in reverse order here, and 1145 just below is a value from a much lower
	 * part of the range.
	 */
	public static final int CMD_UI_NOTIFY_VIDEO_MUTE = 1280;
	public static final int CMD_UI_NOTIFY_SET_VIDEO_SIZE = 1145;
	public static final int CMD_UI_NOTIFY_SIGNAL_INFO_CHANGED = 1282;
	public static final int CMD_UI_NOTIFY_EAS_NOTIFY = 1283;
	public static final int CMD_UI_NOTIFY_FACTORY_OSD_LANGUAGE = 1284;
	public static final int CMD_UI_NOTIFY_DTV_SS_INPUT_BLOCK = 1134;
	public static final int CMD_UI_NOTIFY_DTV_SS_RUNNING_STATUS_NOT_RUNNING = 1147;
	public static final int CMD_UI_NOTIFY_SUBTITLE_INFO_UPDATED = 1295;
	public static final int CMD_UI_NOTIFY_DTV_PLAY_ERROR_NOTIFY = 1292;

	public static final int CMD_UI_NOTIFY_VIDEO_FREEZE = 1296;

	public static final int CMD_UI_NOTIFY_CI_AI_HDS_DISP_END = 1291;

	/**
	 * The PVR playback and record codes run from 1201 to 1205, one per line with blank lines
	 * between them.
	 */
	public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_ERR = 1201;

	public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_LOOP_EXIT = 1202;

	public static final int CMD_UI_NOTIFY_PVR_RECORD_ERR = 1203;

	public static final int CMD_UI_NOTIFY_PVR_PLAYBACK_START = 1204;

	public static final int CMD_UI_NOTIFY_PVR_SIGNAL_RESUME = 1205;

	/**
	 * This is the highest range in the list apart from 9999 and 10000. 1338 and 1340 to 1345 are
	 * not used here.
	 */
	public static final int CMD_UI_NOTIFY_MULTICHANNEL_CONNECT_STATE_UPDATE = 1337;
	public static final int CMD_UI_NOTIFY_AMP_DSP_UPGRADE_PROGRESS = 1339;
	public static final int CMD_UI_NOTIFY_AUDIO_FORMAT_CHANGE = 1346;
	public static final int CMD_UI_NOTIFY_DEMOD_PLUG_STATUS = 1347;

	public static final int CMD_UI_NOTIFY_MEDIA_VIDEO_AUDIO_LOOP_EXIT = 1121;
	/**
	 * The CI codes 1288 to 1291 are split between here and the earlier
	 * CMD_UI_NOTIFY_CI_AI_HDS_DISP_END = 1291.
	 */
	public static final int CMD_UI_NOTIFY_CI_AI_POWER_OFF = 1289;
	public static final int CMD_UI_NOTIFY_CI_AI_PROHIBIT_POWER_OFF = 1288;
	public static final int CMD_UI_NOTIFY_CI_AI_HDS_DISP_REQ = 1290;

	public static final int CMD_UI_NOTIFY_HBBTV_CLOSE_PORTAL = 1277;

	public static final int CMD_UI_NOTIFY_HBBTV_HAVE_STOP_VOD = 1304;
	public static final int CMD_UI_NOTIFY_HBBTV_SHOW_MEDIA_LANG_LIST = 1305;

	/*
	 * define tcl custom event
	 */
	public static final int CMD_UI_NOTIFY_BROWSER = 1299; // brower event
	/**
	 * The codes grouped under this heading are scattered across the range, from 1046 up to 1300.
	 * The comment above groups them by purpose, not by number.
	 */
	public static final int CMD_UI_NOTIFY_COUNTRY_CHANGE = 1298;
	public static final int CMD_UI_NOTIFY_SESSION = 1273;
	public static final int CMD_UI_NOTIFY_REQ_CHANGE_CHANNEL = 1300;
	public static final int CMD_UI_NOTIFY_FACTORY_SEARCH_DTV_CHANNEL = 1297;
	public static final int CMD_UI_NOTIFY_DLNA_DMR_PUSH_MOVIE = 1050;
	public static final int CMD_UI_NOTIFY_DLNA_DMR_PUSH_MUSIC = 1051;
	public static final int CMD_UI_NOTIFY_DLNA_DMR_PUSH_PICTURE = 1052;
	public static final int CMD_UI_NOTIFY_UPDATE_CHANNEL_GET_FUTURE_UPDATED_INFO = 1271;
	public static final int CMD_UI_NOTIFY_WIRELESS_SCAN_FINISH = 1048;
	public static final int CMD_UI_NOTIFY_WIRELESS_DEVICE_NO_FOUND = 1047;

	public static final int CMD_UI_NOTIFY_DMR_PLAY = 1046;

	/**
	 * CMD_UI_NOTIFY_EAS is 1285, while the similarly named CMD_UI_NOTIFY_EAS_NOTIFY above is 1283.
	 * They are two separate values.
	 */
	public static final int CMD_UI_NOTIFY_EAS = 1285;
	public static final int CMD_UI_NOTIFY_AUDIO_BALANCE = 1287;

	/**
	 * This is the class's only method and the only place it touches the outside library. Its one
	 * job is to forward the flag.
	 */
	public static final void setDebugEnabled(boolean bDebugEnabled) {
		// The flag is passed unchanged, and no copy of it is kept here. Reading the current
		// setting has to go through TUtils, since this class has no getter or field for it.
		TUtils.setDebugEnabled(bDebugEnabled);
	}

}
