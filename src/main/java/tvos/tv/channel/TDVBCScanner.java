/*
 * Scanner fixed to the DVB-C tuner through TScanner's constructor.
 */
package tvos.tv.channel;

public class TDVBCScanner extends TScanner {
    public TDVBCScanner() {
        super(TEnTunerType.TUNER_DVBC);
    }
}
