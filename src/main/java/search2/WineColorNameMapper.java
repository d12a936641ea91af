/*
 * Label function for the wine color spinner. It casts each item to Note.WineColor and returns the
 * fragment's string for its labelRes, so the fragment must be attached when labels are built.
 */
package search2;

import co.milero.winenotes.domain.entity.Note;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WineColorNameMapper extends Lambda implements Function1 {
    public final SearchFragment fragment;

    @Override
    public Object invoke(Object it) {
        Note.WineColor wineColor = (Note.WineColor) it;
        String wineString = this.fragment.getString(wineColor.labelRes);
        return wineString;
    }

    public WineColorNameMapper(SearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
