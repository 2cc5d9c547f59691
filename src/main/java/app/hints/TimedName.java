/*
 * Plain holder for a long timestamp, starting at zero, and a label, starting empty.
 */
package app.hints;

public class TimedName {
    public long timestamp = 0;
    public String label = "";

    public TimedName() {
    }
}
