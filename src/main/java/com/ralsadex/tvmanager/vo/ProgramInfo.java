/*
 * Flat record of one channel: database key, numbers and index, frequency and antenna, the DVB
 * service, transport stream and original network ids, user and state flags, and the video, audio
 * and PCR pids. Fields are public and unchecked, and serviceType is null until set.
 */
package com.ralsadex.tvmanager.vo;

public class ProgramInfo {
    public int dbPrimaryKey;
    public int number;
    public int index;
    public int freq;
    public int antennaType;
    public int serviceID;
    public int transportStreamID;
    public int onID;
    public int channelId;
    public int lcn;
    public int simucastLcn;
    public boolean isSkip;
    public boolean isDelete;
    public boolean isHide;
    public boolean isFavorite;
    public boolean isNumeric;
    public boolean isLock;
    public boolean isScramble;
    public boolean isUnlocked;
    public boolean isCam;
    public boolean isHD;
    public String programName;
    public EnTCLMemberServiceType serviceType;
    public int videopid;
    public int audiopid;
    public int pcrpid;
}
