/*
 * Base for list-item delegates: createViewHolder inflates the layout named by getItemViewType,
 * passes the view through each decorator in order and wraps the result, while bind casts the list
 * and holder before handing them to bindItem.
 */
package ui.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import extensions.ViewInflater;

public abstract class AdapterDelegate<T> implements  ItemDelegate<ListItem>{
  
  public final List<ViewDecorator> decorators = new ArrayList<>();
  
  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
    View view = ViewInflater.inflate(parent, getItemViewType(), false);
    
    for (ViewDecorator decorator : decorators) {
      // Each decorator receives the previous one's result, so later decorators wrap earlier ones.
      view = decorator.decorate(parent, view);
    }
    
    return new ItemViewHolder(view);
  }

	@Override
	public void bind(
			List<? extends ListItem> items,
			int position,
			RecyclerView.ViewHolder viewHolder) {
		// The holder cast only holds for holders built by createViewHolder; the list cast is
		// unchecked.
		bindItem((List<T>) items, position, (ItemViewHolder) viewHolder);
	}
  
  public abstract void bindItem(List<? extends T> items, int position, ItemViewHolder viewHolder);
  
  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    
    public final View itemView;
    public final View containerView;
    
    public ItemViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      this.containerView = itemView;
    }
    
  }
  
  /**
   * Takes the inflated item view and returns the view to use in its place.
   */
  public interface ViewDecorator {
    View decorate(ViewGroup parent, View view);
  }
}
