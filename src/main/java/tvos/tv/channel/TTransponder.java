package tvos.tv.channel;

/**
 * A transponder: its frequency and the tuner (delivery type) that receives it.
 */
public class TTransponder {
    private final int mFrequency;
    private final TEnTunerType mDeliveryType;

    public TTransponder(int frequency, TEnTunerType deliveryType) {
        mFrequency = frequency;
        mDeliveryType = deliveryType;
    }

    public int getFrquency() {
        return mFrequency;
    }

    public TEnTunerType getDeliveryType() {
        return mDeliveryType;
    }
}
