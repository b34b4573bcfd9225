package com.ralsadex.tosapi.model;

public class SatelliteIdInfo {
    // A satellite found by the search and whether it is selected.
    public int satelliteId;
    public boolean selected;
}
