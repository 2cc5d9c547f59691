/*
 * Mutable pair of a text label and a double amount, starting as an empty string and zero.
 */
package app.pay;

public class LabeledValue {
    public String text = "";
    public double amount = 0d;
}
