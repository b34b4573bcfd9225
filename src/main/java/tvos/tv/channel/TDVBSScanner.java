/*
 * Scanner fixed to the DVB-S tuner through TScanner's constructor.
 */
package tvos.tv.channel;

public class TDVBSScanner extends TScanner {
    public TDVBSScanner() {
        super(TEnTunerType.TUNER_DVBS);
    }
}
