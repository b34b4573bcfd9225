package com.ralsadex.tosapi.model;

// This class defines parameters needed by scanner.

public class ScanParams {

	public static final int ATV_SCAN_TYPE_FULL = 1;
	public static final int ATV_SCAN_TYPE_MANUAL = 2;
	public static final int ATV_SCAN_TYPE_UPDATE = 13;

	/**
	 * DTV values reuse 1 and 2 from the ATV set, so an mScanType value only has meaning once you
	 * know whether the scan is ATV or DTV.
	 */
	public static final int DTV_SCAN_TYPE_FULL = 1;
	public static final int DTV_SCAN_TYPE_FAST = 2;
	public static final int DTV_SCAN_TYPE_MANUAL = 3;
	public static final int DTV_SCAN_TYPE_OPERATOR = 4;
	public static final int DTV_SCAN_TYPE_UPDATE = 5;
	public static final int DTV_SCAN_TYPE_ADVANCE = 6;
	public static final int DTV_SCAN_TYPE_SUPER = 7;

	private static final String TAG = "ScanParams";

	// the scan type, for example:full scan,update scan....see the type by begin
	// with ATV_SCAN_TYPE_/DTV_SCAN_TYPE_
	public int mScanType = 1;
	// start TP
	public int mScanFreqFrom = 99000;
	// end TP
	public int mScanFreqTo = 858000;
	// tuner type
	public int mTunerType = 0;
	// modulation
	public int mModulation = 0;
	// Network ID
	public int mNetworkId = 0xFFFF;
	// Manual scan TP
	public int mManulScanFrequency;
	// Symbol rate
	public int mSymbolRate;
	// ATSC channel Number
	public int mAtscScanNumber;

	@Override
	public String toString() {
		// Only the scan type and frequency fields are printed. Tuner, modulation, network ID,
		// symbol rate and ATSC number are left out.
		return super.toString() + ",mScanType=" + mScanType
				+ ",mScanFreqFrom=" + mScanFreqFrom
				+ ",mScanFreqTo=" + mScanFreqTo
				+ ",mManulScanFrequency=" + mManulScanFrequency;
	}
}
