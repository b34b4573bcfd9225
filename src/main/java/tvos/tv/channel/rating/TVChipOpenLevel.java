package tvos.tv.channel.rating;

/**
 * A downloadable (open V-chip) rating level; tvos.tv.impl holds the implementation.
 */
public abstract class TVChipOpenLevel {
}
