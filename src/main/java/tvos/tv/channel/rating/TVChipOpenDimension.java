package tvos.tv.channel.rating;

/**
 * A downloadable (open V-chip) rating dimension; tvos.tv.impl holds the implementation.
 */
public abstract class TVChipOpenDimension {
}
