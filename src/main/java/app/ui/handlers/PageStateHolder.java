package app.ui.handlers;

/**
 * Mutable holder for a label, a count and a timestamp; the label starts non-null.
 */
public class PageStateHolder {
    public String label = "";
    public int count = 0;
    public long timestamp = 0;
}
