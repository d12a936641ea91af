/*
 * Adapter delegate that renders ColorViewItem entries as color swatches. isForViewType claims a
 * position only when the item there is a ColorViewItem. bindItem tints the swatch with the item's
 * color, shows the check mark only for the selected item, and sets a click listener built from
 * this delegate and the color list.
 */
package app.notes;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui.notes.ItemClickListener;

import co.milero.winenotes.R;

import java.util.List;

import ui.list.AdapterDelegate;

public final class ColorDelegate extends AdapterDelegate {

  /**
   * The layout resource id is returned as the view type, so all swatches share one type.
   */
  public final int layoutId;
  public final Function1<Integer, Unit> onColorSelected;

  @Override
  public int getItemViewType() {
    return layoutId;
  }

  @Override
  public boolean isForViewType(List items, int position) {
    return items.get(position) instanceof ColorViewItem;
  }

  @Override
  public void bindItem(List items, int position, AdapterDelegate.ItemViewHolder viewHolder) {
    ColorViewItem item = (ColorViewItem) items.get(position);
    View view = viewHolder.containerView;

    ImageView imageColor = (ImageFilterView) (view == null ? null : view.findViewById(R.id.imageColor));
    // The same single-color list is used for the tint and passed to the click listener.
    ColorStateList colorList = ColorStateList.valueOf(item.color);
    viewHolder.itemView.setOnClickListener(
        new ItemClickListener(this, colorList));
    imageColor.setImageTintList(colorList);
    View containerView = viewHolder.containerView;
    View imageColorCheck = containerView == null ? null : containerView.findViewById(R.id.imageColorCheck);
    // 0 is VISIBLE, 8 is GONE
    imageColorCheck.setVisibility(item.isSelected ? 0 : 8);
  }

  public ColorDelegate(Function1<? super Integer, Unit> onColorSelected) {
    super();
    // The unchecked cast only narrows the wildcard type; the function is stored as given.
    this.onColorSelected = (Function1<Integer, Unit>) onColorSelected;
    this.layoutId = R.layout.view_item_color;
  }
}
