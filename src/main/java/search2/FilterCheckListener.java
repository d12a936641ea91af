/*
 * Links a filter checkbox to its widget: the filter index picks the widget id from WIDGETS, the
 * widget is enabled exactly while the box is checked, and the search is filtered again.
 */
package search2;

import android.widget.CompoundButton;

import co.milero.winenotes.R;

/**
 * A filter's checkbox: it enables the filter's widget (0 favourite, 1 buy, 2 colour, 3 type,
 * 4 rating) and re-filters.
 */
public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Indexed by filter, so filter must be 0 to 4.
     */
    private static final int[] WIDGETS = {R.id.buttonFavorite, R.id.buttonBuy, R.id.spinnerWineColor, R.id.spinnerWineType, R.id.rateSearch};

    public final SearchFragment fragment;
    public final int filter;

    public FilterCheckListener(SearchFragment fragment, int filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.fragment.requireView().findViewById(WIDGETS[this.filter]).setEnabled(isChecked);
        this.fragment.applySearchFilter();
    }
}
