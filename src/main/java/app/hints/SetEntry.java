package app.hints;

/**
 * A user's setting for one 神煞, stored by SettingsStore in the JSON list under the app setting
 * shensha_str (ss_name, ss_op, ss_show, ss_st): the rule variant op, whether it is shown, and its
 * tier. QuerySsForm also uses entries as grid items, marking some highlighted.
 */
public class SetEntry {
    public String name = "";
    public int op = 0;
    public boolean show = false;
    public int tier = 0;
    /**
     * highlighted has no stored ss_ key; it only marks grid items in QuerySsForm.
     */
    public boolean highlighted = false;
}
