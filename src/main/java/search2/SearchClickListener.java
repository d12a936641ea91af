/*
 * One listener class serves two buttons: action 0 hands the press to the fragment's listener as a
 * back press, and any other action toggles the filter panel.
 */
package search2;

import android.view.View;

import co.milero.winenotes.R;

/**
 * Action 0 goes back; any other action shows or hides the filters.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final int action;

    public SearchClickListener(SearchFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 0) {
            this.fragment.getListener().onBackPressed();
            return;
        }
        View filters = this.fragment.requireView().findViewById(R.id.layoutSearchSettings);
        // Anything not visible, including INVISIBLE, becomes VISIBLE; GONE also frees the panel's
        // space.
        filters.setVisibility(filters.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
