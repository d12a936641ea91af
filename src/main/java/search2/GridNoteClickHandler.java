/*
 * Kotlin one-argument function given to the grid-mode note adapter as its click callback. Each
 * invoke casts the argument to a Note, opens that note's detail screen through the fragment and
 * returns Unit.
 */
package search2;

import co.milero.winenotes.domain.entity.Note;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GridNoteClickHandler extends Lambda implements Function1 {
    public final SearchFragment fragment;

    @Override
    public Object invoke(Object note) {
        Note it = (Note) note;
        SearchFragment.openNoteDetail(this.fragment, it);
        return Unit.INSTANCE;
    }

    public GridNoteClickHandler(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
