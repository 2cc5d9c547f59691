package shared.app.core.base.ui;

/**
 * One 神煞 of the settings list (SSList.ssList): its name, category (1 吉神, 2 凶煞, 3 关煞, the tier
 * of app.hints.ItemTable), what it is, and the texts of the rule variants 1..4 HintBuilder can
 * apply ("" where a variant does not exist).
 */
public class SS {
    public String name = "";
    public int category = 1;
    public String description = "";
    public String option1Text = "";
    public String option2Text = "";
    public String option3Text = "";
    public String option4Text = "";

    /**
     * Arguments are stored unchecked: a category outside 1..3 or a null text passes through
     * unchanged.
     */
    public SS(String name, int category, String description, String option1Text, String option2Text,
              String option3Text, String option4Text) {
        this.name = name;
        this.category = category;
        this.description = description;
        this.option1Text = option1Text;
        this.option2Text = option2Text;
        this.option3Text = option3Text;
        this.option4Text = option4Text;
    }
}
