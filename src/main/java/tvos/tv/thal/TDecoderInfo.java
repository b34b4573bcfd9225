package tvos.tv.thal;

/**
 * One hardware decoder; the native side fills the list of them.
 */
public class TDecoderInfo {
}
