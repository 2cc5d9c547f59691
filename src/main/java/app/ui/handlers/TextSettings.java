/*
 * Mutable holder of three strings, a sortOrder defaulting to 1 and a position.
 */
package app.ui.handlers;

public class TextSettings {

    public String label = "";
    public String detail = "";
    public String note = "";
    public int sortOrder = 1;
    public int position = 0;
}
