/*
 * Scanner fixed to the ISDB tuner through TScanner's constructor.
 */
package tvos.tv.channel;

public class TISDBScanner extends TScanner {
    public TISDBScanner() {
        super(TEnTunerType.TUNER_ISDB);
    }
}
