/*
 * Scanner fixed to the DTMB tuner through TScanner's constructor.
 */
package tvos.tv.channel;

public class TDTMBScanner extends TScanner {
    public TDTMBScanner() {
        super(TEnTunerType.TUNER_DTMB);
    }
}
