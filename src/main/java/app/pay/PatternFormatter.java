package app.pay;

/**
 * The pattern (格局) line of a result (FxOneLuck, FxTwoYear). The server sends the pattern's
 * name, which is shown as sent; null shows as empty.
 */
public class PatternFormatter {
    public String format(String pattern) {
        // A new formatter per call is enough, since PatternNameFormatter has no fields.
        return new PatternNameFormatter().formatName(pattern);
    }
}
