package ui.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One item kind: it creates and binds holders for its view type.
 */
public interface ItemDelegate<T> {
	RecyclerView.ViewHolder createViewHolder(ViewGroup viewgroup, int i);

	boolean isForViewType(List<? extends Object> list, int i);

	void bind(List<? extends T> list, int i, RecyclerView.ViewHolder viewHolder);

	// Layout resource of the item, also used as its view type.
	int getItemViewType();
}
