package tvos.tv.channel;

/**
 * A service's network interface (TChannelManager.requestNetwork gives none).
 */
public class TNetworkInterface {
}
