/*
 * Filters the search again on every rating change; the new rating and whether the user made it are
 * not read here.
 */
package search2;

import android.widget.RatingBar;

/**
 * Re-filters whenever the minimum rating changes.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final SearchFragment fragment;

    public RatingChangeListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.fragment.applySearchFilter();
    }
}
