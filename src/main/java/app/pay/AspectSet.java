package app.pay;

/**
 * The favourable or unfavourable aspects of a luck period (FxOneLuck); empty strings, never null.
 */
public class AspectSet {
    /**
     * Each field starts as "", so an unset aspect shows blank rather than null.
     */
    public String career = "";
    public String health = "";
    public String marriage = "";
    public String family = "";
    public String other = "";
}
