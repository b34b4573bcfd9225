/*
 * Pairs a logo type with a stream type. Both fields start as null.
 */
package com.ralsadex.tvmanager.vo;

public class DtsStreamInfo {
    public EnTCLDtsLogoType logoType;
    public EnTCLDtsStreamType streamType;
}
