package com.ralsadex.tosapi.model;

public class SatelliteBandInfo {
    // One frequency of a satellite band list.
    public int typeIndex;
    public int freq;
}
