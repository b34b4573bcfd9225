package tvos.tv.channel;

/**
 * A display window of a service (TChannelManager.requestDisplay gives none).
 */
public class TDisplayWindow {
}
