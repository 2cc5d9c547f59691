package app.ui.listeners;

/**
 * One built-in 神煞 setting (ItemTable.items): its name, the default rule variant op (1..4, the
 * variant HintBuilder tests), whether it is shown by default, and its tier (1 吉神, 2 凶煞, 3 关煞).
 */
public class ItemConfig {
    public String name = "";
    /**
     * Defaults are variant 1, shown, and tier 1 (吉神); the constructor overwrites all four.
     */
    public int op = 1;
    public boolean show = true;
    public int tier = 1;

    public ItemConfig(String name, int op, boolean show, int tier) {
        this.name = name;
        this.op = op;
        this.show = show;
        this.tier = tier;
    }
}
