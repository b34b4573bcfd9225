package tvos.tv.impl;

import tvos.tv.channel.rating.TVChipOpenDimension;
import tvos.tv.channel.rating.TVChipOpenLevel;

/**
 * Built by the native side when it fills a dimension.
 */
public class TVChipOpenLevelInner extends TVChipOpenLevel {
    private final TVChipOpenDimensionInner mDimension;
    private final int mIndex;
    private boolean mBlock;

    public TVChipOpenLevelInner(TVChipOpenDimensionInner dimension, int levelIndex, boolean block) {
        mDimension = dimension;
        mIndex = levelIndex;
        mBlock = block;
    }

    public TVChipOpenDimension getDimension() {
        return mDimension;
    }

    public int getIndex() {
        return mIndex;
    }

    public boolean isBlock() {
        return mBlock;
    }

    /**
     * Changes the block state held here only; TvChannelApi.updateLevelBlockStatus tells the device.
     */
    public void setBlockWithNoUpdate(boolean block) {
        mBlock = block;
    }
}
