/*
 * Maps a Note.WineColor to its display label by resolving the color's labelRes string resource
 * through the fragment.
 */
package app.notes;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import co.milero.winenotes.domain.entity.Note;

public final class NoteLabelMapper extends Lambda implements Function1 {
    public final WineNoteFragment fragment;

    @Override
    public Object invoke(Object o) {
        Note.WineColor wineColor = (Note.WineColor) o;
        String label = fragment.getString(wineColor.labelRes);
        return label;
    }

    public NoteLabelMapper(WineNoteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
