package app.notes;

import java.util.List;

public final class NoteListUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WineNoteFragment fragment;

    public NoteListUpdater(final WineNoteFragment i) {
        super(1);
        this.fragment = i;
    }

    @Override
    public Object invoke(final Object o) {
        final List it = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // The received list goes straight to colorAdapter.setItems; nothing here filters or reorders it.
        this.fragment.colorAdapter.setItems(it);
        return kotlin.Unit.INSTANCE;
    }
}
