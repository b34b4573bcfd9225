/*
 * DVB-C transponder: adds a symbol rate and a QAM modulation to the base frequency and fixes the
 * delivery type to TUNER_DVBC. All three values are final, set once in the constructor.
 */
package tvos.tv.channel;

public class TDVBCTransponder extends TTransponder {
    private final int mSymbolRate;
    private final TEnQamType mQamType;

    public TDVBCTransponder(int frequency, int symbolRate, TEnQamType qamType) {
        super(frequency, TEnTunerType.TUNER_DVBC);
        mSymbolRate = symbolRate;
        mQamType = qamType;
    }

    public int getSymbolRate() {
        return mSymbolRate;
    }

    public TEnQamType getQAMType() {
        return mQamType;
    }
}
