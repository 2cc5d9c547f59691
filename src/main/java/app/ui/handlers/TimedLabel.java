/*
 * Plain mutable holder that pairs a label with start and end long values.
 */
package app.ui.handlers;

public class TimedLabel {
    public long start = 0;
    public long end = 0;
    public String label = "";
}
