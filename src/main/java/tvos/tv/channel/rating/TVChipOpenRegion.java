package tvos.tv.channel.rating;

/**
 * A downloadable (open V-chip) rating region; tvos.tv.impl holds the implementation.
 */
public abstract class TVChipOpenRegion {
}
