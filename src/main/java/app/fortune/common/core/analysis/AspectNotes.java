package app.fortune.common.core.analysis;

/**
 * The favourable or unfavourable aspects of one year (FxTwoYear); empty strings, never null.
 */
public class AspectNotes {
    /**
     * An aspect that is never filled keeps this empty string.
     */
    public String career = "";
    public String health = "";
    public String marriage = "";
    public String relatives = "";
    public String other = "";
}
