package app.ui.notes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.list.CompositeAdapter;

import co.milero.winenotes.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotesListObserver extends Lambda implements Function1 {
    public final MainFragment this$0;

    public NotesListObserver(MainFragment $receiver) {
        super(1);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((List) o);
        return Unit.INSTANCE;
    }

    /**
     * Every emission hides the progress overlay. The empty view is visible only when the list has
     * no items.
     */
    public final void invoke(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        View root = this.this$0.V;
        View layoutProgress = root == null ? null : root.findViewById(R.id.layoutProgress);
        Intrinsics.checkNotNullExpressionValue(layoutProgress, "layoutProgress");
        layoutProgress.setVisibility(8);
        View emptyRoot = this.this$0.V;
        View viewEmpty;
        if (emptyRoot == null) {
            viewEmpty = null;
        } else {
            viewEmpty = emptyRoot.findViewById(R.id.viewEmpty);
        }
        Intrinsics.checkNotNullExpressionValue(viewEmpty, "viewEmpty");
        viewEmpty.setVisibility(it.isEmpty() ? 0 : 8);
        CompositeAdapter adapter = this.this$0.notesAdapter;
        // A change in item count replaces the items with setItems and scrolls the list to the top. The
        // same count goes through submitList instead. For example, going from 5 notes to 6 takes
        // the first path, while editing one of 5 takes the second. If notesAdapter is null,
        // nothing is handed to it.
        boolean sameSize = adapter != null && adapter.getItemCount() == it.size();
        if (!sameSize) {
            CompositeAdapter currentAdapter = this.this$0.notesAdapter;
            if (currentAdapter != null) {
                currentAdapter.setItems(it);
            }
            View listRoot = this.this$0.V;
            ((RecyclerView) (listRoot != null ? listRoot.findViewById(R.id.recyclerNotes) : null)).scrollToPosition(0);
        } else {
            CompositeAdapter currentAdapter = this.this$0.notesAdapter;
            if (currentAdapter != null) {
                currentAdapter.submitList(it);
            }
        }
    }
}
