/*
 * DVB-T transponder: fixes the delivery type to TUNER_DVBT and adds a final bandwidth value.
 */
package tvos.tv.channel;

public class TDVBTTransponder extends TTransponder {
    private final int mBandWidth;

    public TDVBTTransponder(int frequency, int bandWidth) {
        super(frequency, TEnTunerType.TUNER_DVBT);
        mBandWidth = bandWidth;
    }

    public int getBandWidth() {
        return mBandWidth;
    }
}
