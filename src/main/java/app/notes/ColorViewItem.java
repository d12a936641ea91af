/*
 * List item for a color swatch. It compares and hashes by both color and selection but uses the
 * color alone as its id. A swatch therefore keeps its id when its selection changes, yet it is not
 * equal to its earlier state.
 */
package app.notes;

import ui.list.ListItem;

public final class ColorViewItem implements ListItem {

  public final int color;
  /**
   * Mutable so that NoteViewModel.selectColor can change the selection in place.
   */
  public boolean isSelected;


  @Override
  public boolean equals(Object t) {
    if (this == t) {
      return true;
    } else if (!(t instanceof ColorViewItem)) {
      return false;
    } else {
      ColorViewItem other = (ColorViewItem) t;
      if (this.color != other.color) {
        return false;
      } else {
        return this.isSelected == other.isSelected;
      }
    }
  }

  @Override
  public int hashCode() {
    // A selected color of 5 hashes to 5*31+1=156, and an unselected one to 155.
    int value = this.color;
    int result = value * 31;
    boolean selected = this.isSelected;
    return result + (selected ? 1 : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ColorViewItem(color=");
    builder.append(this.color);
    builder.append(", isSelected=");
    builder.append(this.isSelected);
    builder.append(')');
    return builder.toString();
  }

  public ColorViewItem(int color, boolean isSelected) {
    super();
    this.color = color;
    this.isSelected = isSelected;
  }

  @Override
  public String getId() {
    return String.valueOf(color);
  }

}
