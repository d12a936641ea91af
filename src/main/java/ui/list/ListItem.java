package ui.list;

/**
 * An item of a CompositeAdapter list; the id tells whether two items are the same item.
 */
public interface ListItem {
    String getId();
}
