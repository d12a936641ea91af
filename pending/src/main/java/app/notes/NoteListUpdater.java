package app.notes;

import java.util.List;

public final class NoteListUpdater extends b9.f_2 implements a9.l_2 {
    public final WineNoteFragment fragment;

    public NoteListUpdater(final WineNoteFragment i) {
        super(1);
        this.fragment = i;
    }

    @Override
    public Object k(final Object o) {
        final List it = (List) o;
        u.e_2.e(it, "it");
        // The received list goes straight to colorAdapter.g; nothing here filters or reorders it.
        this.fragment.colorAdapter.g(it);
        return s8.k_2.a;
    }
}
