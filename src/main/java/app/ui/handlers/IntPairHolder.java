package app.ui.handlers;

/**
 * Mutable pair of ints with public fields, both starting at zero.
 */
public class IntPairHolder {
    public int first = 0;
    public int second = 0;
}
