/*
 * Hands each filtered list to the fragment's notes adapter; the value arrives untyped and is cast
 * unchecked to a list of ListItem.
 */
package search2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.list.ListItem;

/**
 * Shows the filtered notes.
 */
public final class ResultsObserver extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public ResultsObserver(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object results) {
        this.fragment.notesAdapter.submitList((List<ListItem>) results);
        // A Function1 must return something, hence Unit.
        return Unit.INSTANCE;
    }
}
