/*
 * Plain holder for one draft, with every field starting empty or zero.
 */
package app.ui.handlers;

public class DraftRecord {
    public String text = "";
    public int type = 0;
    public String url = "";
    public String label = "";
    public long timestamp = 0;
}
