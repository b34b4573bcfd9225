/*
 * Holds one rating dimension: its owning region, its index, and a level list that getLevels
 * returns directly, so whoever fills or reads the levels works on this same list.
 */
package tvos.tv.impl;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.channel.rating.TVChipOpenDimension;
import tvos.tv.channel.rating.TVChipOpenLevel;
import tvos.tv.channel.rating.TVChipOpenRegion;

/**
 * The native side fills mLevels with TVChipOpenLevelInner objects.
 */
public class TVChipOpenDimensionInner extends TVChipOpenDimension {
    private final TVChipOpenRegionInner mRegion;
    private final int mIndex;
    /**
     * Final and created empty, so getLevels always returns the one list this dimension holds.
     */
    private final List<TVChipOpenLevel> mLevels = new ArrayList<TVChipOpenLevel>();

    public TVChipOpenDimensionInner(TVChipOpenRegionInner region, int dimensionIndex) {
        mRegion = region;
        mIndex = dimensionIndex;
    }

    public TVChipOpenRegion getRegion() {
        return mRegion;
    }

    public int getIndex() {
        return mIndex;
    }

    public List<TVChipOpenLevel> getLevels() {
        return mLevels;
    }
}
