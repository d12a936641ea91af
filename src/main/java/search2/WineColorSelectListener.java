/*
 * Calls applySearchFilter whenever the wine color spinner reports a selection. Position and id are
 * ignored because the filter reads the selected item itself, and a cleared selection does nothing.
 */
package search2;

import android.view.View;
import android.widget.AdapterView;

public final class WineColorSelectListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.applySearchFilter();
    }

    public final SearchFragment fragment;

    public WineColorSelectListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
