package tvos.tv.channel;

/**
 * Scanner of the ATSC and CQAM tuners.
 */
public class TATSCScanner extends TScanner {
    public TATSCScanner(TEnTunerType type) {
        super(type);
    }
}
