package tvos.tv.channel.caption;

/**
 * A closed-caption service of the playing channel (TChannelManager.getClosedCaption).
 */
public abstract class TClosedCaption {
}
