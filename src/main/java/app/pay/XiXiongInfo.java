package app.pay;

/**
 * The favourable (喜) or unfavourable (凶) aspects of a period (BasicAndBeforeForm); empty
 * strings, never null.
 */
public class XiXiongInfo {
    /**
     * Each field starts as "", so an unset aspect shows blank, not null.
     */
    public String shiye = "";
    public String health = "";
    public String marriage = "";
    public String liuqin = "";
    public String other = "";
}
