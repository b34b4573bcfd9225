/*
 * Public-field holder of a multiplex's tuning and network values, which DvbMuxMouleInfo keeps in
 * private fields.
 */
package com.ralsadex.tvmanager.vo;

public class DvbMuxInfo {
    public int freq;
    public int mod;
    public int symRate;
    public String networkName;
    public int networkId;
    public int originalNetworkId;
    public int transportStreamId;
    public int bandWidth;
    public int antennaType;
}
