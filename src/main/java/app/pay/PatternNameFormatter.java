package app.pay;

/**
 * The name of a pattern (格局) code of the pattern chooser (BasicAndBeforeForm). The server's
 * codes are the names themselves; surrounding blanks are dropped, null gives "".
 */
public class PatternNameFormatter {
    public String formatName(String pattern) {
        if (pattern == null) return "";
        // trim() drops only characters up to U+0020, so a full-width space stays.
        return pattern.trim();
    }
}
