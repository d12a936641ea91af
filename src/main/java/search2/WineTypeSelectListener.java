/*
 * Calls applySearchFilter whenever the wine type spinner reports a selection. Position and id are
 * ignored because the filter reads the selected item itself, and a cleared selection does nothing.
 */
package search2;

import android.view.View;
import android.widget.AdapterView;

public final class WineTypeSelectListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.applySearchFilter();
    }

    public final SearchFragment fragment;

    public WineTypeSelectListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
