package delegation;

import java.util.List;

import collection.IntSparseArray;
import ui.list.ItemDelegate;
import ui.list.ListItem;

/**
 * The delegates of an adapter by view type; the view type of a position is the key of the first
 * delegate that takes the item there.
 */
public final class DelegateRegistry {
    public final IntSparseArray<ItemDelegate<ListItem>> delegatesByViewType;

    public DelegateRegistry(int capacity) {
        this.delegatesByViewType = new IntSparseArray<>(capacity);
    }

    public int getItemViewType(List<ListItem> items, int position) {
        for (int i = 0; i < delegatesByViewType.size; i++) {
            if (((ItemDelegate<?>) delegatesByViewType.values[i]).isForViewType(items, position)) {
                return delegatesByViewType.keys[i];
            }
        }
        throw new NullPointerException("No delegate for item at position " + position);
    }
}
