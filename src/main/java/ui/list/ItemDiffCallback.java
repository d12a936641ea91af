/*
 * Supplies DiffUtil with both list sizes and per-position comparisons, reading the lists it was
 * given directly rather than copies, so they must stay unchanged while a diff runs.
 */
package ui.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * Diff callback matching items by id and comparing their contents by equality.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {
	public final List<ListItem> newItems;
	public final List<ListItem> oldItems;

	public ItemDiffCallback(List<? extends ListItem> newItems, List<? extends ListItem> oldItems) {
		super();
		this.newItems = (List<ListItem>) newItems;
		this.oldItems = (List<ListItem>) oldItems;
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		// Objects.equals treats two null entries as equal; other entries use ListItem.equals.
		return Objects.equals(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		ListItem oldItem = this.oldItems.get(oldItemPosition);
		ListItem newItem = this.newItems.get(newItemPosition);
		// Ids are compared with Objects.equals, so two null ids count as the same item.
		return Objects.equals(oldItem.getId(), newItem.getId());
	}

	@Override
	public int getNewListSize() {
		return this.newItems.size();
	}

	@Override
	public int getOldListSize() {
		return this.oldItems.size();
	}
}
