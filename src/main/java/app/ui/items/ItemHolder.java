package app.ui.items;

/**
 * The holder of one list row, kept in the row's tag; TextHelper adds each new one to its list.
 */
public class ItemHolder {
}
