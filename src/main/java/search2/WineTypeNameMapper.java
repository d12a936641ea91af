/*
 * Label function for the wine type spinner. It casts each item to Note.WineType and returns the
 * fragment's string for its labelRes, so the fragment must be attached when labels are built.
 */
package search2;

import co.milero.winenotes.domain.entity.Note;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WineTypeNameMapper extends Lambda implements Function1 {
    public final SearchFragment fragment;

    @Override
    public Object invoke(Object it) {
        Note.WineType wineType = (Note.WineType) it;
        String wineString = this.fragment.getString(wineType.labelRes);
        return wineString;
    }

    public WineTypeNameMapper(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
