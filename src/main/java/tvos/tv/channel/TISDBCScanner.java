/*
 * Scanner fixed to the ISDB-C tuner through TScanner's constructor.
 */
package tvos.tv.channel;

public class TISDBCScanner extends TScanner {
    public TISDBCScanner() {
        super(TEnTunerType.TUNER_ISDB_C);
    }
}
