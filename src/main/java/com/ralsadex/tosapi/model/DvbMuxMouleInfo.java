/*
 * A read-only view of one multiplex's tuning and network values. The class has no setters and no
 * constructor arguments, so each getter returns the field's Java default (0, or null for the name)
 * until the private fields are written from outside Java code.
 */
package com.ralsadex.tosapi.model;

public class DvbMuxMouleInfo {
    // The fields are filled by the native side.
    private int frequency;
    private int mod;
    private int symRate;
    /**
     * Stays null until it is filled, because no initializer sets it.
     */
    private String networkName;
    private int networkId;
    private int originalNetworkId;
    private int transportStreamId;
    private int bandWidth;
    private int antennaType;

    public int getFrequency() {
        return frequency;
    }

    public int getMod() {
        return mod;
    }

    public int getSymRate() {
        return symRate;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getNetworkId() {
        return networkId;
    }

    public int getOriginalNetworkId() {
        return originalNetworkId;
    }

    public int getTransportStreamId() {
        return transportStreamId;
    }

    public int getBandWidth() {
        return bandWidth;
    }

    public int getAntennaType() {
        return antennaType;
    }
}
