/*
 * RecyclerView adapter that keeps its own item list and routes each position to a delegate by view
 * type: the registry reports the type, then creation and binding look the delegate up in the
 * registry's IntSparseArray and throw a NullPointerException when none matches. submitList
 * animates changes through a diff, while setItems redraws everything.
 */
package ui.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import collection.IntSparseArray;

import delegation.DelegateRegistry;

public class CompositeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final List<ListItem> items = new ArrayList<>();
  public final DelegateRegistry delegates;
  
  public CompositeAdapter(ItemDelegate<ListItem> delegate) {
    delegates = new DelegateRegistry(4);
    // The one delegate is keyed by its view type, then copied pair by pair into the registry's
    // map.
    IntSparseArray spots = new IntSparseArray<>();
    spots.put(delegate.getItemViewType(), delegate);
    // copy every registered delegate into the registry's view type map
    IntSparseArray registered = (IntSparseArray) delegates.delegatesByViewType;
    int size = spots.size;
    for (int i = 0; i < size; i++) {
      registered.put(spots.keys[i], spots.values[i]);
    }
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    int viewType = delegates.getItemViewType(items, position);
    ItemDelegate delegate = (ItemDelegate) ((IntSparseArray) delegates.delegatesByViewType).get(viewType);
    if (delegate == null) {
      throw new NullPointerException("can not find adapter for position " + position);
    }
    delegate.bind(items, position, viewHolder);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemDelegate delegate = (ItemDelegate) ((IntSparseArray) delegates.delegatesByViewType).getOrDefault(viewType, null);
    if (delegate == null) {
      throw new NullPointerException("can not find adapter for viewType " + viewType);
    }
    return delegate.createViewHolder(parent, viewType);
  }
  
  public final void submitList(List<? extends ListItem> items) {
		// The callback holds this.items itself, not a copy, so the diff must run before the list
		// is cleared.
		DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ItemDiffCallback(items, this.items));

		this.items.clear();
		this.items.addAll(items);
		// Updates are dispatched only after the list is replaced, so notifications see the new
		// contents.
		result.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
  }

  public final void setItems(List<? extends ListItem> items) {
    this.items.clear();
    this.items.addAll(items);
    // A full refresh with no diff, so every visible row is rebound.
    notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount() {
    return items.size();
  }
  
  @Override
  public int getItemViewType(int position) {
    return delegates.getItemViewType(items, position);
  }
}
