package app.notes;

import co.milero.winenotes.domain.entity.Note;

/**
 * Maps a wine type to its localized label.
 */
public final class ResourceLabelMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The label is read through this fragment, so the mapper needs a live fragment.
     */
    public final WineNoteFragment fragment;

    public ResourceLabelMapper(final WineNoteFragment i) {
        super(1);
        fragment = i;
    }

    @Override
    public Object invoke(final Object o) {
        final Note.WineType it = (Note.WineType) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // The label comes from fragment.getString with the type's labelRes; the cast above fails for anything
        // other than a Note.WineType.
        final String string = fragment.getString(it.labelRes);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(it.labelRes)");
        return string;
    }
}
