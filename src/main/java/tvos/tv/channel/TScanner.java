package tvos.tv.channel;

/**
 * A channel scanner for one tuner type (TChannelManager.createScanner).
 */
public abstract class TScanner {
    protected final TEnTunerType mTunerType;

    protected TScanner(TEnTunerType tunerType) {
        mTunerType = tunerType;
    }
}
