/*
 * Runs the search filter once per edit, after the text has changed; the two other TextWatcher
 * callbacks are required by the interface and left empty.
 */
package search2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-filters after every edit of the search text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.applySearchFilter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
