package com.ralsadex.tosapi.model;

public class SatelliteAntennaInfo {
    // Dish setup: LNB type and frequencies, 22 kHz tone and DiSEqC port.
    public int lnbType;
    public int lnbLowFreq;
    public int lnbHighFreq;
    public boolean tone22k;
    public int diseqcPort;
}
