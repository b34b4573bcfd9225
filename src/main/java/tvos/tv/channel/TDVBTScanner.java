/*
 * Scanner fixed to the DVB-T tuner through TScanner's constructor.
 */
package tvos.tv.channel;

public class TDVBTScanner extends TScanner {
    public TDVBTScanner() {
        super(TEnTunerType.TUNER_DVBT);
    }
}
