/*
 * Builds an immutable content rating through createRating and returns its parts through getters;
 * the domain has no getter and appears only in toString.
 */
package tvos.tv.channel.rating;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A content rating: its domain, rating system (e.g. "US_TV"), main rating (e.g. "US_TV_PG") and
 * sub-ratings (e.g. "US_TV_V").
 */
public class TContentRating {
    private final String mDomain;
    private final String mRatingSystem;
    private final String mMainRating;
    private final List<String> mSubRatings;

    private TContentRating(String domain, String ratingSystem, String mainRating, List<String> subRatings) {
        mDomain = domain;
        mRatingSystem = ratingSystem;
        mMainRating = mainRating;
        // The caller's list is copied before it is wrapped as unmodifiable, so later changes to
        // that list do not reach this rating and callers of getSubRatings cannot change it; null
        // becomes an empty list.
        mSubRatings = subRatings == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<String>(subRatings));
    }

    /**
     * @param subRatings may be null (none)
     */
    public static TContentRating createRating(String domain, String ratingSystem, String mainRating,
                                              List<String> subRatings) {
        return new TContentRating(domain, ratingSystem, mainRating, subRatings);
    }

    public String getRatingSystem() {
        return mRatingSystem;
    }

    public String getMainRating() {
        return mMainRating;
    }

    /**
     * @return the sub-ratings, never null
     */
    public List<String> getSubRatings() {
        return mSubRatings;
    }

    @Override
    public String toString() {
        // The sub-ratings print in the list's bracketed form right after the main rating, e.g.
        // TContentRating[d/US_TV/US_TV_PG[US_TV_V]].
        return "TContentRating[" + mDomain + "/" + mRatingSystem + "/" + mMainRating + mSubRatings + "]";
    }
}
