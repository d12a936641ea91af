/*
 * Calls applySearchFilter on the owning fragment each time the favorite toggle changes. The new
 * state is unused because the filter reads buttonFavorite's checked field directly.
 */
package search2;

import co.milero.winenotes.ui.views.CheckableImageView;

public final class FavoriteCheckListener implements CheckableImageView.OnCheckedChangeListener {
    public final SearchFragment fragment;

    @Override
    public void onCheckedChanged(CheckableImageView checkableImageView, boolean state) {
        this.fragment.applySearchFilter();
    }

    public FavoriteCheckListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }
}
