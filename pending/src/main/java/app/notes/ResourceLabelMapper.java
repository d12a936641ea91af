package app.notes;

import co.milero.winenotes.domain.entity.Note;

/**
 * Maps a wine type to its localized label.
 */
public final class ResourceLabelMapper extends b9.f_2 implements a9.l_2 {
    /**
     * The label is read through this fragment, so the mapper needs a live fragment.
     */
    public final WineNoteFragment fragment;

    public ResourceLabelMapper(final WineNoteFragment i) {
        super(1);
        fragment = i;
    }

    @Override
    public Object k(final Object o) {
        final Note.WineType it = (Note.WineType) o;
        u.e_2.e(it, "it");
        // The label comes from fragment.E with the type's resId; the cast above fails for anything
        // other than a Note.WineType.
        final String string = fragment.E(it.resId);
        u.e_2.d(string, "getString(it.resId)");
        return string;
    }
}
