/*
 * Routes a click to one of two targets, chosen by the constructor. actionId 0 or 1 hands the
 * wrapped note item's data to the adapter's onItemClick. actionId 2 hands the color's default
 * color to the delegate's onColorSelected. owner and payload are cast back in onClick, so their
 * types must match the constructor that set actionId.
 */
package app.ui.notes;

import android.content.res.ColorStateList;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.notes.ColorDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object owner;
    public final Object payload;

    public ItemClickListener(NoteWineAdapter adapter, NoteWineViewItem item) {
        this.actionId = 0;
        this.owner = adapter;
        this.payload = item;
    }

    /**
     * Differs from the two-argument adapter constructor only in setting actionId 1. The marker is
     * not stored, and onClick treats 0 and 1 alike.
     */
    public ItemClickListener(NoteWineAdapter adapter, NoteWineViewItem item, DefaultConstructorMarker marker) {
        this.actionId = 1;
        this.owner = adapter;
        this.payload = item;
    }

    public ItemClickListener(ColorDelegate delegate, ColorStateList color) {
        this.actionId = 2;
        this.owner = delegate;
        this.payload = color;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                NoteWineAdapter adapter = (NoteWineAdapter) this.owner;
                NoteWineViewItem item = (NoteWineViewItem) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                adapter.onItemClick.invoke(item.data);
                return;
            }
            case 1: {
                NoteWineAdapter adapter = (NoteWineAdapter) this.owner;
                NoteWineViewItem item = (NoteWineViewItem) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                adapter.onItemClick.invoke(item.data);
                return;
            }
            // Reached for actionId 2 and any other value, so owner must be a ColorDelegate and
            // payload a ColorStateList. Only the default color is passed on, not the per-state
            // colors.
            default: {
                ColorDelegate delegate = (ColorDelegate) this.owner;
                ColorStateList color = (ColorStateList) this.payload;
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                Intrinsics.checkNotNullParameter(color, "$color");
                delegate.onColorSelected.invoke(color.getDefaultColor());
                return;
            }
        }
    }
}
