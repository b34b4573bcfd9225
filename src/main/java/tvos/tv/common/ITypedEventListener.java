package tvos.tv.common;

/**
 * Receives the device events of the types it is registered for with TEventRegister.
 */
public interface ITypedEventListener {
    void onEvent(int type, int message, int arg1, int arg2, int arg3);
}
