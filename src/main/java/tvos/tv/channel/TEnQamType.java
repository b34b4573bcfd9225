package tvos.tv.channel;

/**
 * DVB-C modulation; its ordinal goes to the native transponder lock.
 */
public enum TEnQamType {
    QAM_16,
    QAM_32,
    QAM_64,
    QAM_128,
    QAM_256
}
