package com.ralsadex.tosapi.dtv;

/**
 * The current tuner. Its index is a TEnTunerType (and EnTCLDtvType) ordinal and the channels'
 * delivery type.
 */
public class Tuner {
    private static final String TAG = "Tuner";
    private static Tuner sInstance;

    private Tuner() {
    }

    public static Tuner getInstance() {
        if (sInstance == null) {
            synchronized (Tuner.class) {
                if (sInstance == null) {
                    sInstance = new Tuner();
                }
            }
        }
        return sInstance;
    }

    public int getTuner() {
        return getTuner_native();
    }

    /**
     * @return 0 - OK, -1 - Fail
     */
    public int setTuner(int tunerType) {
        return setTuner_native(tunerType);
    }

    private native int getTuner_native();

    private native int setTuner_native(int tunerType);
}
