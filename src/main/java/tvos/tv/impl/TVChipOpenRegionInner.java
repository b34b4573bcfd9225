/*
 * Holds one rating region: its index, a dimension count read through getDimensionCount, and a list
 * that addDimension appends to in call order.
 */
package tvos.tv.impl;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.channel.rating.TVChipOpenRegion;

/**
 * The native side fills mDimensionCount; TvChannelApi then adds the dimensions.
 */
public class TVChipOpenRegionInner extends TVChipOpenRegion {
    private final int mIndex;
    private int mDimensionCount;
    private final List<TVChipOpenDimensionInner> mDimensions = new ArrayList<TVChipOpenDimensionInner>();

    public TVChipOpenRegionInner(int regionIndex) {
        mIndex = regionIndex;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getDimensionCount() {
        return mDimensionCount;
    }

    /**
     * Duplicates are not checked, so adding the same dimension twice lists it twice.
     */
    public void addDimension(TVChipOpenDimensionInner dimension) {
        mDimensions.add(dimension);
    }
}
