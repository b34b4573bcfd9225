package tvos.tv.channel;

/**
 * The ordinal is the native tuner index (and a channel's delivery type), so the tuners are listed
 * in the order of EnTCLDtvType. TUNER_ALL names every tuner at once.
 */
public enum TEnTunerType {
    TUNER_DVBS,
    TUNER_DVBT,
    TUNER_DVBC,
    TUNER_ISDB,
    TUNER_ISDB_C,
    TUNER_DTMB,
    TUNER_CQAM,
    TUNER_ATSC,
    TUNER_ALL,
    TUNER_MAX
}
