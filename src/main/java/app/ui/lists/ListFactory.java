package app.ui.lists;

/**
 * Makes the groups and items of a two-level list; TextHelper adds each new one to its list.
 */
public class ListFactory {
    public class Group {
    }

    public class Item {
    }
}
