/*
 * Turns four two-character codes into lists of rule labels. The constructor splits each code into
 * its first and second character, builds the three rule objects from the same codes, and makes a
 * settings store from the Android context. Each collect method then runs a fixed sequence of
 * rules: it asks the store for a label's level and, when the level is positive, asks a rule object
 * whether the chart matches. Whole-chart methods OR one check across the four codes, while
 * per-pillar methods take one code's characters plus a category from 1 to 4. Matches go through
 * HintList, so each label appears once and in rule order, and the format methods join a list with
 * spaces.
 */
package app.hints;

import android.content.Context;

import app.ui.listeners.CalendarTables;

import java.util.ArrayList;

/**
 * Instance fields describe the chart for one set of codes and are filled once by the constructor.
 * The static epoch, baseYear and level fields are shared by every instance and are read only by
 * the 四绝 and 四离 checks, through pairRule79 and pairRule80.
 */
public class HintBuilder
{

    /**
     * The four main input codes. Each is stored only after the constructor has checked that all
     * four are non-null and exactly two characters long. Their characters are also copied into the
     * firstChar and secondChar fields below, which most rules read instead of the whole codes.
     */
    public String codeP = "";
    public String codeQ = "";
    public String codeR = "";
    public String codeS = "";
    /**
     * Optional fifth code. It is set only when the constructor receives a non-null, two-character
     * codeT; otherwise it keeps its initial value and the rest of the build goes on normally.
     */
    public String codeT = "";
    /**
     * Second character of codeT, filled together with codeT. Its only reader in this class is the
     * 天罗地网 check in collectCrossRuleHints, which compares it with single characters.
     */
    public String charT = "";


    /**
     * Class-wide inputs that are passed unchanged to pairRule79 and pairRule80. Because they are
     * static, a value assigned here through any code path changes the 四绝 and 四离 results for every
     * HintBuilder, including builders created earlier.
     */
    public static int baseYear = 2021;
    public static long epochA = 0;
    public static long epochB = 0;
    public static long epochC = 0;
    public static long epochD = 0;

    /**
     * Also static, and also forwarded only to pairRule79 and pairRule80, after the four epoch
     * values and baseYear, in that argument order.
     */
    public static int levelF = 1;
    public static int levelG = 1;

    /**
     * Split characters of each code: the first field holds substring(0,1) and the second holds
     * substring(1,2). For a code "AB" they hold "A" and "B". Whole-chart methods combine them, for
     * example R's first character against each code's second character.
     */
    public String firstCharP = "";
    public String secondCharP = "";
    public String firstCharQ = "";
    public String secondCharQ = "";
    public String firstCharR = "";
    public String secondCharR = "";
    public String firstCharS = "";
    public String secondCharS = "";



    /**
     * The rule objects are built from the same four codes and the constructor's category. They
     * stay null if the constructor returns early, and the collect methods call them directly, so
     * they need a builder that passed every check.
     */
    public SideRules sideRules = null;
    public PairRules pairRules = null;
    public CrossRules crossRules = null;
    /**
     * Supplies the level for each label name. Every rule calls resolveLevel with its label and the
     * caller's character flag, and then compares the returned number with the variant numbers.
     */
    public SettingsStore countSource = null;

    /**
     * Validation comes before any assignment. A null or wrongly sized code among the first four,
     * or a category other than 0 or 1, makes the constructor return with every field still at its
     * initial value. codeT is checked separately, and a bad codeT is only skipped. The rule
     * objects receive the raw parameters, which equal the fields once validation has passed.
     */
    public HintBuilder(final int category, final String codeP, final String codeQ, final String codeR, final String codeS, final String codeT, final Context context)
    {

        if ( codeP == null ) return;
        if ( codeQ == null ) return;
        if ( codeR == null ) return;
        if ( codeS == null ) return;

        if ( codeP.length() != 2 ) return;
        if ( codeQ.length() != 2 ) return;
        if ( codeR.length() != 2 ) return;
        if ( codeS.length() != 2 ) return;

        // This category is the rule objects' 0-or-1 setting. It is separate from the category
        // numbers 1 to 4 that collectPairHints and collectCrossPairHints take to identify a
        // pillar.
        if ( category != 0 && category != 1 ) return;


        this.codeP = codeP;
        this.codeQ = codeQ;
        this.codeR = codeR;
        this.codeS = codeS;

        // A missing or wrongly sized codeT leaves codeT and charT unset without stopping the
        // build, so the main four codes still work without it.
        if ( codeT != null ) {
            if (codeT.length() == 2) {
                this.codeT = codeT;
                // Only the second character of codeT is kept. Its first character is not stored in
                // any field.
                this.charT = this.codeT.substring(1,2);
            }
        }

        // The length checks above guarantee that both substring calls stay inside each code. For
        // example, code "AB" gives first "A" and second "B".
        this.firstCharP = this.codeP.substring(0, 1);
        this.secondCharP = this.codeP.substring(1, 2);

        this.firstCharQ = this.codeQ.substring(0,1);
        this.secondCharQ = this.codeQ.substring(1,2);

        this.firstCharR = this.codeR.substring(0,1);
        this.secondCharR = this.codeR.substring(1,2);

        this.firstCharS = this.codeS.substring(0,1);
        this.secondCharS = this.codeS.substring(1,2);

        // All three rule objects see the same four codes and category. This way a whole-chart
        // method and a per-pillar method judge the same chart.
        this.pairRules  = new PairRules(category,codeP, codeQ, codeR, codeS);
        this.sideRules  = new SideRules(category, codeP, codeQ, codeR, codeS);
        this.crossRules = new CrossRules(category,codeP, codeQ, codeR, codeS);

        // The Context is used only to create the settings store. The builder keeps the store, not
        // the context.
        this.countSource = new SettingsStore(context);

    }

    /**
     * Joins the items with a single space, not a line break: ["a", "b", "c"] becomes "a b c". A
     * null list or an empty list gives an empty result, and a one-item list gives that item
     * unchanged.
     */
    public String joinLines(ArrayList<String> hints)
    {

        String output = "";

        if (hints == null) return output;

        final String separator = " ";
        for (int li=0; li<hints.size(); li++) {
            // The separator goes before every item except the first, so the result has no leading
            // or trailing space.
            if (li > 0) output += separator;
            output += hints.get(li);
        }

        return output;

    }

    /**
     * An insertion-ordered list that refuses repeats. Every collect method uses one, so a label
     * that several variants or several codes match is still listed once.
     */
    class HintList
    {

        /**
         * Created in the constructor and returned directly by the collect methods. Callers
         * therefore receive this list itself, not a copy.
         */
        public ArrayList<String> items = null;

        public HintList()
        {
            this.items = new ArrayList<String>();
        }

        /**
         * Uses a linear scan with equals. Adding "空亡" twice leaves one entry, at the position of
         * the first add. The loop keeps scanning after a match and only sets skip, so a later add
         * never reorders earlier entries.
         */
        public void addUnique(String item)
        {
            boolean skip = false;
            for ( int i=0; i < this.items.size(); i++ )
                if ( this.items.get(i).equals(item) ) skip = true;
            if ( !skip ) this.items.add(item);
        }

    }

    //////////////////////////////////////////// PAIR RULES

    // Every rule asks the settings for its level once: zero skips the rule, other values pick the variant.
    public ArrayList<String> collectSideHints(boolean character) {

        // Each call starts a new list, so nothing carries over between calls. Labels appear in the
        // order in which the rules below run.
        HintList hints = new HintList();

        // spr is reused for every rule that has several variants and is reassigned just before
        // each one, so a level read for one rule never steers another.
        int spr;

        // PAIR PATTERN RULES ,, 1

        if ( countSource.resolveLevel("将军箭", character) > 0 ) {

            // 将军箭 has one variant, so any positive level runs it. It needs mode 1 and pairs the
            // first code with the third code in groups of three. For example, firstCode 寅 with
            // thirdCode 酉 matches, while 寅 with 午 does not.
            SideRules p = this.sideRules;

            boolean pfp = ( p.mode == 1 && ( ( (p.firstCode.equals("寅") || p.firstCode.equals("卯") || p.firstCode.equals("辰")) && (p.thirdCode.equals("酉") || p.thirdCode.equals("戌") || p.thirdCode.equals("辰")) ) || ( (p.firstCode.equals("巳") || p.firstCode.equals("午") || p.firstCode.equals("未")) && (p.thirdCode.equals("未") || p.thirdCode.equals("卯") || p.thirdCode.equals("子")) ) || ( (p.firstCode.equals("申") || p.firstCode.equals("酉") || p.firstCode.equals("戌")) && (p.thirdCode.equals("寅") || p.thirdCode.equals("午") || p.thirdCode.equals("丑")) ) || ( (p.firstCode.equals("亥") || p.firstCode.equals("子") || p.firstCode.equals("丑")) && (p.thirdCode.equals("亥") || p.thirdCode.equals("申") || p.thirdCode.equals("巳")) ) ) );

            if ( pfp ) hints.addUnique("将军箭");

        }

        // PAIR PATTERN RULES ,, 2

        spr = countSource.resolveLevel("铁蛇关", character);

        if ( spr > 0 ) {

            // Level 1 reads a code from CalendarTables.lookupCode and looks only at its third
            // character. A looked-up code of any other length leaves sam false. With a mode other
            // than 0 the table is not consulted at all.
            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean sam = false;
                if ( p.mode == 0 ) {
                    String code = CalendarTables.lookupCode(p.calendarKey);
                    if ( code.length() == 3 ) {
                        String last = code.substring(2, 3);
                        // For example, a last character of 火 matches thirdCode 未 or 申, and a last
                        // character of 水 or 土 matches 丑 or 寅.
                        sam = ( (last.equals("金") && p.thirdCode.equals("戌")) || (last.equals("火") && (p.thirdCode.equals("未") || p.thirdCode.equals("申"))) || (last.equals("木") && p.thirdCode.equals("辰")) || ( (last.equals("水") || last.equals("土")) && (p.thirdCode.equals("丑") || p.thirdCode.equals("寅")) ) );
                    }
                }
                if ( sam ) hints.addUnique("铁蛇关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                // Level 2 keeps the thirdCode targets of level 1 but keys them on secondCode, with
                // two or four characters standing in for each last character of level 1. For
                // example, mode 0 with secondCode 丙 and thirdCode 申 matches.
                boolean pfp = ( p.mode == 0 && ( ( (p.secondCode.equals("庚") || p.secondCode.equals("辛")) && p.thirdCode.equals("戌") ) || ( (p.secondCode.equals("丙") || p.secondCode.equals("丁")) && (p.thirdCode.equals("未") || p.thirdCode.equals("申")) ) || ( (p.secondCode.equals("甲") || p.secondCode.equals("乙")) && p.thirdCode.equals("辰") ) || ( (p.secondCode.equals("壬") || p.secondCode.equals("癸") || p.secondCode.equals("戊") || p.secondCode.equals("己")) && (p.thirdCode.equals("丑") || p.thirdCode.equals("寅")) ) ) );

                if ( pfp ) hints.addUnique("铁蛇关");

            }

        }

        // PAIR PATTERN RULES ,, 3

        if ( countSource.resolveLevel("百日关", character) > 0 ) {

            SideRules p = this.sideRules;

            // The three groups of first codes have four members each and list twelve distinct
            // characters between them. So each first code in them has exactly one set of four
            // matching third codes; for example, firstCode 寅 matches thirdCode 辰, 戌, 丑 or 未. This
            // rule does not test mode.
            boolean spp = ( ( (p.firstCode.equals("寅") || p.firstCode.equals("申") || p.firstCode.equals("巳") || p.firstCode.equals("亥")) && (p.thirdCode.equals("辰") || p.thirdCode.equals("戌") || p.thirdCode.equals("丑") || p.thirdCode.equals("未")) ) || ( ( (p.firstCode.equals("子") || p.firstCode.equals("午")) || (p.firstCode.equals("卯") || p.firstCode.equals("酉")) ) && (p.thirdCode.equals("寅") || p.thirdCode.equals("申") || p.thirdCode.equals("巳") || p.thirdCode.equals("亥")) ) || ( (p.firstCode.equals("辰") || p.firstCode.equals("戌") || p.firstCode.equals("丑") || p.firstCode.equals("未")) && (p.thirdCode.equals("子") || p.thirdCode.equals("午") || p.thirdCode.equals("卯") || p.thirdCode.equals("酉")) ) );

            if ( spp ) hints.addUnique("百日关");

        }

        // PAIR PATTERN RULES ,, 4

        spr = countSource.resolveLevel("断桥关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                // Level 1 gives each of twelve first codes exactly one partner. Some pairs go both
                // ways, such as 辰 with 申 and 申 with 辰. Others do not: 子 matches 亥, but 亥 matches
                // 未.
                boolean sam = ( ( p.firstCode.equals("寅") && p.thirdCode.equals("寅") ) || ( p.firstCode.equals("卯") && p.thirdCode.equals("卯") ) || ( p.firstCode.equals("辰") && p.thirdCode.equals("申") ) || ( p.firstCode.equals("巳") && p.thirdCode.equals("丑") ) || ( p.firstCode.equals("午") && p.thirdCode.equals("戌") ) || ( p.firstCode.equals("未") && p.thirdCode.equals("酉") ) || ( p.firstCode.equals("申") && p.thirdCode.equals("辰") ) || ( p.firstCode.equals("酉") && p.thirdCode.equals("巳") ) || ( p.firstCode.equals("戌") && p.thirdCode.equals("午") ) || ( p.firstCode.equals("亥") && p.thirdCode.equals("未") ) || ( p.firstCode.equals("子") && p.thirdCode.equals("亥") ) || ( p.firstCode.equals("丑") && p.thirdCode.equals("子") ) );

                if ( sam ) hints.addUnique("断桥关");

            }


            if ( spr == 2 )
            {

                SideRules p = this.sideRules;

                // Level 2 accepts exactly four combinations, with both codes drawn from 寅 and 卯.
                // This includes the mixed pairs 寅 with 卯 and 卯 with 寅.
                boolean spp = ( ( p.firstCode.equals("寅") || p.firstCode.equals("卯") ) && ( p.thirdCode.equals("寅") || p.thirdCode.equals("卯") ) );

                if ( spp ) hints.addUnique("断桥关");

            }

        }

        spr = countSource.resolveLevel("千日关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                // Level 1 keys on secondCode, with the characters in pairs. For example, 甲 or 乙
                // match thirdCode 午 or 辰, while 戊 or 己 and 庚 or 辛 each have a single target.
                boolean spp = ( ( (p.secondCode.equals("甲") || p.secondCode.equals("乙")) && (p.thirdCode.equals("午") || p.thirdCode.equals("辰")) ) || ( (p.secondCode.equals("丙") || p.secondCode.equals("丁")) && (p.thirdCode.equals("酉") || p.thirdCode.equals("申")) ) || ( (p.secondCode.equals("戊") || p.secondCode.equals("己")) && p.thirdCode.equals("巳") ) || ( (p.secondCode.equals("庚") || p.secondCode.equals("辛")) && p.thirdCode.equals("寅") ) || ( (p.secondCode.equals("壬") || p.secondCode.equals("癸")) && (p.thirdCode.equals("丑") || p.thirdCode.equals("亥")) ) );

                if ( spp ) hints.addUnique("千日关");

            }

            // Level 2 hands the whole test to sideRule1. Both variants add the same label, and
            // levels above 2 add nothing for 千日关.
            if ( spr == 2 && this.sideRules.sideRule1() ) hints.addUnique("千日关");

        }

        spr = countSource.resolveLevel("夜啼关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                // Each group of three first codes maps to a single thirdCode: 午, 酉, 子 and 卯 in
                // turn. For example, firstCode 申 needs thirdCode 子.
                boolean spp = ( ( (p.firstCode.equals("寅") || p.firstCode.equals("卯") || p.firstCode.equals("辰")) && p.thirdCode.equals("午") ) || ( (p.firstCode.equals("巳") || p.firstCode.equals("午") || p.firstCode.equals("未")) && p.thirdCode.equals("酉") ) || ( (p.firstCode.equals("申") || p.firstCode.equals("酉") || p.firstCode.equals("戌")) && p.thirdCode.equals("子") ) || ( (p.firstCode.equals("亥") || p.firstCode.equals("子") || p.firstCode.equals("丑")) && p.thirdCode.equals("卯") ) );

                if ( spp ) hints.addUnique("夜啼关");

            }

            // Level 2 replaces the table above with sideRule2.
            if ( spr == 2 && this.sideRules.sideRule2() ) hints.addUnique("夜啼关");

        }

        // PAIR PATTERN RULES ,, 5

        spr = countSource.resolveLevel("鬼门关", character);

        // Levels 1 to 4 map onto sideRule3 through sideRule6. Only one of the four ifs can hold
        // for a given level, so at most one rule runs, and a level above 4 runs none.
        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                if ( p.sideRule3() ) hints.addUnique("鬼门关" );

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                if ( p.sideRule4() ) hints.addUnique("鬼门关");

            }

            if ( spr == 3 ) {

                SideRules p = this.sideRules;

                if ( p.sideRule5() ) hints.addUnique("鬼门关");

            }

            if ( spr == 4 ) {

                SideRules p = this.sideRules;

                if ( p.sideRule6() ) hints.addUnique("鬼门关");

            }

        }

        // PAIR PATTERN RULES ,, 6


        if ( countSource.resolveLevel("阎王关", character) > 0 ) {

            SideRules p = this.sideRules;

            // The single-variant rules from here on pass their test entirely to one SideRules
            // method. Any positive level therefore gives the same result.
            if ( p.sideRule7() ) hints.addUnique("阎王关");

        }

        // PAIR PATTERN RULES ,, 7

        if ( countSource.resolveLevel("落井关", character) > 0 ) {

            SideRules p = this.sideRules;

            if ( p.sideRule8() ) hints.addUnique("落井关");

        }

        // PAIR PATTERN RULES ,, 8

        spr = countSource.resolveLevel("四柱关", character);

        // Two variants: level 1 asks sideRule9 and level 2 asks sideRule10. Both report the same
        // 四柱关 label.
        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule9();

                if ( wrs ) hints.addUnique("四柱关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule10();

                if ( wrs ) hints.addUnique("四柱关");

            }

        }

        // PAIR PATTERN RULES ,, 9

        spr = countSource.resolveLevel("短命关", character);

        // Same two-variant shape, with sideRule11 at level 1 and sideRule12 at level 2.
        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule11();

                if ( wrs ) hints.addUnique("短命关");
            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule12();

                if ( wrs ) hints.addUnique("短命关");

            }

        }

        // PAIR PATTERN RULES ,, 10

        spr = countSource.resolveLevel("急脚关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule13();

                if ( wrs ) hints.addUnique("急脚关");
            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule14();

                if ( wrs ) hints.addUnique("急脚关");

            }

        }

        // PAIR PATTERN RULES ,, 11

        spr = countSource.resolveLevel("浴盆关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule15();

                if ( wrs ) hints.addUnique("浴盆关");
            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule16();

                if ( wrs ) hints.addUnique("浴盆关");

            }

        }

        // PAIR PATTERN RULES ,, 12

        spr = countSource.resolveLevel("汤火关", character);

        // 汤火关 has three variants, selecting sideRule17, sideRule18 or sideRule19 for levels 1 to
        // 3. A higher level runs none of them.
        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule17();

                if ( wrs ) hints.addUnique("汤火关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule18();

                if ( wrs ) hints.addUnique("汤火关");

            }

            if ( spr == 3 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule19();

                if ( wrs ) hints.addUnique("汤火关");

            }


        }

        // PAIR PATTERN RULES ,, 13

        if ( countSource.resolveLevel("水火关", character) > 0 ) {

            // 水火关 has a single variant backed by sideRule20.
            SideRules p = this.sideRules;

            boolean wrs = p.sideRule20();

            if ( wrs ) hints.addUnique("水火关");
        }

        // PAIR PATTERN RULES ,, 14

        spr = countSource.resolveLevel("深水关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule21();

                if ( wrs ) hints.addUnique("深水关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule22();

                if ( wrs ) hints.addUnique("深水关");

            }
        }

        // PAIR PATTERN RULES ,, 15

        if ( countSource.resolveLevel("天狗关", character) > 0 ) {

            SideRules p = this.sideRules;

            boolean wrs = p.sideRule23();

            if ( wrs ) hints.addUnique("天狗关");

        }

        // PAIR PATTERN RULES ,, 16

        spr = countSource.resolveLevel("白虎关", character);

        // Two variants backed by sideRule24 and sideRule25.
        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule24();

                if ( wrs ) hints.addUnique("白虎关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule25();

                if ( wrs ) hints.addUnique("白虎关");

            }

        }

        // PAIR PATTERN RULES ,, 17

        if ( countSource.resolveLevel("和尚关", character) > 0 ) {
            SideRules p = this.sideRules;
            boolean wrs = p.sideRule26();
            if ( wrs ) hints.addUnique("和尚关");
        }

        // PAIR PATTERN RULES ,, 18

        if ( countSource.resolveLevel("四季关", character) > 0 ) {
            SideRules p = this.sideRules;
            boolean wrs = p.sideRule27();
            if ( wrs ) hints.addUnique("四季关");
        }

        // PAIR PATTERN RULES ,, 19

        if ( countSource.resolveLevel("五鬼关", character) > 0 ) {
            SideRules p = this.sideRules;
            boolean wrs = p.sideRule28();
            if ( wrs ) hints.addUnique("五鬼关");
        }

        // PAIR PATTERN RULES ,, 20

        spr = countSource.resolveLevel("天吊关", character);

        // Levels 1 and 2 pick sideRule29 or sideRule30 for 天吊关.
        if ( spr > 0 ) {
            if ( spr == 1 ) {
                SideRules p = this.sideRules;
                boolean wrs = p.sideRule29();
                if ( wrs ) hints.addUnique("天吊关");
            }
            if ( spr == 2 ) {
                SideRules p = this.sideRules;
                boolean wrs = p.sideRule30();
                if ( wrs ) hints.addUnique("天吊关");
            }
        }

        // PAIR PATTERN RULES ,, 21

        if ( countSource.resolveLevel("埋儿关", character) > 0 ) {

            SideRules p = this.sideRules;

            boolean wrs = p.sideRule31();

            if ( wrs ) hints.addUnique("埋儿关");
        }

        // PAIR PATTERN RULES ,, 25

        spr = countSource.resolveLevel("雷公关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule32();

                if ( wrs ) hints.addUnique("雷公关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule33();

                if ( wrs ) hints.addUnique("雷公关");

            }

        }

        // PAIR PATTERN RULES ,, 26

        spr = countSource.resolveLevel("鸡飞关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule34();

                if ( wrs ) hints.addUnique("鸡飞关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule35();

                if ( wrs ) hints.addUnique("鸡飞关");

            }

        }

        // PAIR PATTERN RULES ,, 27

        spr = countSource.resolveLevel("血刃关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule36();

                if ( wrs ) hints.addUnique("血刃关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule37();

                if ( wrs ) hints.addUnique("血刃关");

            }

        }

        // PAIR PATTERN RULES ,, 28

        spr = countSource.resolveLevel("金锁关", character);

        // The 金锁关 variants map to sideRule38 and sideRule39. The parentheses around each call do
        // not change the result.
        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules r = this.sideRules;

                boolean sw = ( r.sideRule38() );

                if ( sw ) hints.addUnique("金锁关" );

            }

            if ( spr == 2 ) {

                SideRules r = this.sideRules;

                boolean sw = ( r.sideRule39() );

                if ( sw ) hints.addUnique("金锁关" );

            }

        }

        // PAIR PATTERN RULES ,, 29

        spr = countSource.resolveLevel("无情关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule40();

                if ( wrs ) hints.addUnique("无情关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule41();

                if ( wrs ) hints.addUnique("无情关");

            }

        }

        // PAIR PATTERN RULES ,, 30

        spr = countSource.resolveLevel("取命关", character);

        // Levels 1 and 2 pick sideRule42 or sideRule43 for 取命关.
        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules r = this.sideRules;

                boolean sw = ( r.sideRule42() );

                if ( sw ) hints.addUnique("取命关" );

            }

            if ( spr == 2 ) {

                SideRules r = this.sideRules;

                boolean sw = ( r.sideRule43() );

                if ( sw ) hints.addUnique("取命关" );

            }

        }

        // PAIR PATTERN RULES ,, 31

        spr = countSource.resolveLevel("撞命关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule44();

                if ( wrs ) hints.addUnique("撞命关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule45();

                if ( wrs ) hints.addUnique("撞命关");

            }

        }

        // PAIR PATTERN RULES ,, 32

        spr = countSource.resolveLevel("直难关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule46();

                if ( wrs ) hints.addUnique("直难关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule47();

                if ( wrs ) hints.addUnique("直难关");

            }

        }

        // PAIR PATTERN RULES ,, 33

        spr = countSource.resolveLevel("断肠关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule48();

                if ( wrs ) hints.addUnique("断肠关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule49();

                if ( wrs ) hints.addUnique("断肠关");

            }

        }

        // PAIR PATTERN RULES ,, 34

        spr = countSource.resolveLevel("咸池关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule50();

                if ( wrs ) hints.addUnique("咸池关");

            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule51();

                if ( wrs ) hints.addUnique("咸池关");

            }

        }

        // PAIR PATTERN RULES ,, 35

        if ( countSource.resolveLevel("劫煞关", character) > 0 ) {

            SideRules p = this.sideRules;

            // 劫煞关 has one variant, sideRule52. It is separate from the 劫煞 label that the pair
            // methods produce.
            boolean pfp = p.sideRule52();

            if ( pfp ) hints.addUnique("劫煞关");

        }

        // PAIR PATTERN RULES ,, 36

        spr = countSource.resolveLevel("阴锁关", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules r = this.sideRules;

                boolean sw = ( r.sideRule53() );

                if ( sw ) hints.addUnique("阴锁关" );

            }

            if ( spr == 2 ) {

                SideRules r = this.sideRules;

                boolean sw = ( r.sideRule54() );

                if ( sw ) hints.addUnique("阴锁关" );

            }

        }

        // PAIR PATTERN RULES ,, 37

        spr = countSource.resolveLevel("急脚煞", character);

        // 急脚煞 has three variants, sideRule55 to sideRule57 for levels 1 to 3. It is a different
        // label from 急脚关 above.
        if ( spr > 0 ) {

            if ( spr == 1 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule55();

                if ( wrs ) hints.addUnique("急脚煞");
            }

            if ( spr == 2 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule56();

                if ( wrs ) hints.addUnique("急脚煞");

            }

            if ( spr == 3 ) {

                SideRules p = this.sideRules;

                boolean wrs = p.sideRule57();

                if ( wrs ) hints.addUnique("急脚煞");

            }


        }

        // PAIR PATTERN RULES ,, 38
        if ( countSource.resolveLevel("基败关", character) > 0 ) {

            SideRules p = this.sideRules;

            // The last side rule uses sideRule58. Nothing after it changes the list.
            boolean wrs = p.sideRule58();

            if ( wrs ) hints.addUnique("基败关");

        }



        // Returns the HintList's own backing list. Because each call builds a new one,
        // formatSideHints and collectYearHints each receive an independent list.
        return hints.items;

    }

    /**
     * Builds two lists in turn. First come the five whole-chart cross rules, then a second
     * HintList for pair rules, and the second list is appended to the first. Repeats are removed
     * only within each half, but the two halves use different label texts, so the combined list
     * still has none.
     */
    public ArrayList<String> collectCrossRuleHints(boolean character) {

        HintList hints = new HintList();

        int spr;

                // PAIR RULES ,, 17

        if ( countSource.resolveLevel("三奇贵人", character) > 0 ) {

            // 三奇贵人 through 福星贵人 each call a parameterless crossRule method. Their results
            // therefore depend only on the codes given to CrossRules at construction.
            CrossRules cc  = this.crossRules;

            boolean pt = cc.crossRule1();

            if ( pt ) hints.addUnique("三奇贵人" );

        }

                // PAIR RULES ,, 18

        if ( countSource.resolveLevel("天元一气", character) > 0 ) {

            CrossRules cc = this.crossRules;

            boolean pt = cc.crossRule2();

            if ( pt ) hints.addUnique("天元一气" );

        }

                // PAIR RULES ,, 19

        if ( countSource.resolveLevel("地元一气", character) > 0 ) {

            CrossRules cc = this.crossRules;

            boolean pt = cc.crossRule3();

            if ( pt ) hints.addUnique("地元一气" );

        }

                // PAIR RULES ,, 20

        if ( countSource.resolveLevel("两干不杂", character) > 0 ) {

            CrossRules cc = this.crossRules;

            boolean pt = cc.crossRule4();

            if ( pt ) hints.addUnique("两干不杂" );

        }


            // PAIR RULES ,, 23

        if ( countSource.resolveLevel("福星贵人", character) > 0 ) {

            CrossRules cc = this.crossRules;

            boolean pt = cc.crossRule5();

            if ( pt ) hints.addUnique("福星贵人" );

        }

        // Keeps a reference to the first list before hints is replaced. The pair results are later
        // appended to this same object.
        ArrayList<String> output = hints.items;

        // A new HintList means the pair-rule labels below are checked for repeats only against
        // each other.
        hints = new HintList();

        // PAIR RULES ,, 1

            spr = countSource.resolveLevel("阴差阳错", character);

            if ( spr > 0 ) {

                // Only level 2 is acted on here, through pairRule1. collectPairRuleHints handles
                // level 1 with pairRule30, and collectPairHints does so for category 3.
                if ( spr == 2 ) {

                    PairRules scr = this.pairRules;

                    if ( scr.pairRule1() ) hints.addUnique("阴差阳错");
                }

            }

        // PAIR RULES ,, 2

            if ( countSource.resolveLevel("恃势之刑", character) > 0 ) {

                PairRules scr = this.pairRules;

                if ( scr.pairRule2() ) hints.addUnique("恃势之刑");
            }

        // PAIR RULES ,, 3

            if ( countSource.resolveLevel("自刑", character) > 0 ) {

                PairRules scr = this.pairRules;

                if ( scr.pairRule3() ) hints.addUnique("自刑");
            }

        // PAIR RULES ,, 4

            if ( countSource.resolveLevel("无礼之刑", character) > 0 ) {

                PairRules scr = this.pairRules;

                if ( scr.pairRule4() ) hints.addUnique("无礼之刑");
            }

        // PAIR RULES ,, 9

            spr = countSource.resolveLevel("魁罡", character);

            if ( spr > 0 ) {

                // Only level 1 runs here, through pairRule5. The level 2 variant pairRule46 is
                // asked by collectPairHints and collectPairRuleHints.
                if ( spr == 1 ) {

                    PairRules scr = this.pairRules;

                    if ( scr.pairRule5() ) hints.addUnique("魁罡");

                }

            }

        // PAIR RULES ,, 11

            if ( countSource.resolveLevel("四大空亡", character) > 0 ) {

                PairRules scr = this.pairRules;

                if ( scr.pairRule6() ) hints.addUnique("四大空亡");
            }

        // PAIR RULES ,, 13

            spr = countSource.resolveLevel("六害", character);

            // Levels 1 and 2 pick pairRule7 or pairRule8. The same choice appears in
            // collectPairRuleHints.
            if ( spr > 0 ) {

                if ( spr == 1 ) {

                    PairRules r = this.pairRules;

                    boolean sw = ( r.pairRule7() );

                    if ( sw ) hints.addUnique("六害" );

                }

                if ( spr == 2 ) {

                    PairRules r = this.pairRules;

                    boolean sw = ( r.pairRule8() );

                    if ( sw ) hints.addUnique("六害" );

                }

            }

        // PAIR RULES ,, 15

            if ( countSource.resolveLevel("互换空亡", character) > 0 ) {

                PairRules scr = this.pairRules;

                if ( scr.pairRule9() ) hints.addUnique("互换空亡");
            }

        // PAIR RULES ,, 16

            if ( countSource.resolveLevel("纯阳", character) > 0 ) {

                PairRules scr = this.pairRules;

                if ( scr.pairRule10() ) hints.addUnique("纯阳");
            }

        // PAIR RULES ,, 19

            if ( countSource.resolveLevel("纯阴", character) > 0 ) {

                PairRules scr = this.pairRules;

                if ( scr.pairRule11() ) hints.addUnique("纯阴");
            }

        // PAIR RULES ,, 20

            if ( countSource.resolveLevel("倒食", character) > 0 ) {

                PairRules scr = this.pairRules;

                if ( scr.pairRule12() ) hints.addUnique("倒食");
            }

        // PAIR RULES ,, 21

            spr = countSource.resolveLevel("天克地冲", character);

            if ( spr > 0 ) {

                // 天克地冲 is acted on only at level 3 in this method, through pairRule13. Levels 1
                // and 2 are handled in the pair-hint methods.
                if (spr == 3) {

                    PairRules scr = this.pairRules;

                    if (scr.pairRule13()) hints.addUnique("天克地冲");
                }

            }

        // PAIR RULES ,, 22

            if ( countSource.resolveLevel("四冲", character) > 0 ) {

                PairRules scr = this.pairRules;

                if ( scr.pairRule14() ) hints.addUnique("四冲");
            }

        // PAIR RULES ,, 24

            spr = countSource.resolveLevel("空亡", character);

            // Level 1 asks pairRule15 about the whole chart. Levels 2 to 4 pass whole codes to
            // pairRule16: codeP or codeR at level 2, codeP alone at level 3, and codeR alone at
            // level 4. These are the fields, since this method has no parameters with those names.
            if ( spr > 0 ) {

                if (spr == 1) {

                    PairRules p = this.pairRules;

                    if ( p.pairRule15() ) hints.addUnique("空亡");
                }

                if (spr == 2) {

                    PairRules p = this.pairRules;

                    if ( p.pairRule16(codeP) || p.pairRule16(codeR) ) hints.addUnique("空亡");
                }

                if (spr == 3) {

                    PairRules p = this.pairRules;

                    if ( p.pairRule16(codeP) ) hints.addUnique("空亡");
                }

                if (spr == 4) {

                    PairRules p = this.pairRules;

                    if ( p.pairRule16(codeR) ) hints.addUnique("空亡");
                }

            }

        // PAIR RULES ,, 25

        if ( countSource.resolveLevel("天罗地网", character) > 0 ) {


            PairRules p = this.pairRules;
            // charT is filled only when the constructor received a two-character codeT.
            String pcr = charT;
            // Looks up a code for the pair rules' calendarKey and narrows it to its third
            // character when it has three. A looked-up code of any other length is compared whole.
            String dow = CalendarTables.lookupCode(p.calendarKey);
            if (dow.length() == 3) {
                dow = dow.substring(2,3);
            }

            // For example, a third character of 火 with charT 戌 or 亥 matches. 土 matches both 辰 and
            // 巳, and 水 matches 辰 and 巳 as well.
            boolean pfp = ( (dow.equals("火") && (pcr.equals("戌") || pcr.equals("亥"))) || ((dow.equals("水") || dow.equals("土")) && pcr.equals("辰")) || (dow.equals("水") && pcr.equals("巳")) || (dow.equals("土") && pcr.equals("巳")) );

            if ( pfp ) hints.addUnique("天罗地网" );

        }

        // This second list holds only pair-rule labels and has already had its repeats removed.
        ArrayList<String> hints2 = hints.items;

        // addAll copies the pair results onto the end of the first list, which is the list
        // returned. The cross-rule labels therefore always come first.
        output.addAll(hints2);

        return output;



    }


    /**
     * Checks one pillar, given as its first and second characters plus a category. The callers in
     * this class pass category 1 with P's characters, 2 with Q's, 3 with R's and 4 with S's. Many
     * rules compare a fixed reference, such as firstCharR or secondCharP, with second. Many run
     * only for certain categories, so the same label can come from a different rule for each
     * pillar.
     */
    public ArrayList<String> collectPairHints(String first, String second, int category, boolean character) {

        HintList hints = new HintList();

        int spr;

        // PAIR PATTERN RULES ,, COMMON

        spr = countSource.resolveLevel("羊刃", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                // Levels 1 to 3 choose pairRule17, pairRule18 or pairRule19. Each compares R's
                // first character with this pillar's second character, whichever pillar is being
                // checked.
                PairRules r = this.pairRules;

                boolean sw = r.pairRule17(this.firstCharR, second);

                if ( sw ) hints.addUnique("羊刃");
            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = r.pairRule18(this.firstCharR, second);

                if ( sw ) hints.addUnique("羊刃");
            }

            if ( spr == 3 ) {

                PairRules r = this.pairRules;

                boolean sw = r.pairRule19(this.firstCharR, second);

                if ( sw ) hints.addUnique("羊刃");
            }
        }

        // PAIR PATTERN RULES ,, 41

        spr = countSource.resolveLevel("童子", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 applies only to category 4 and ignores second. The category test comes
                // first, so pairRule20 is not even called for other pillars.
                boolean sw = ( category == 4 && r.pairRule20() );

                if ( sw ) hints.addUnique("童子");

            }

            if ( spr == 2 ) {

                PairRules p = this.pairRules;

                // Level 2 applies to categories 3 and 4 and tests this pillar's own second
                // character.
                boolean pfp = ( ( (category == 3 || category == 4) && p.pairRule21(second) ) );

                if ( pfp ) hints.addUnique("童子" );

            }

        }

        // PAIR PATTERN RULES ,, 33

        if ( countSource.resolveLevel("天罗地网", character) > 0 ) {

            // Skipped for category 1. The two checks are merged into one label when both match and
            // reported separately otherwise; for example, pfp true and pfs false gives 天罗 alone.
            if ( category != 1 ) {

                PairRules p = this.pairRules;

                boolean pfp = ( p.pairRule22(second) );

                boolean pfs = ( p.pairRule23(second) );

                if ( pfp && pfs ) {

                    hints.addUnique("天罗地网" );

                } else {

                    if (  pfp ) hints.addUnique("天罗" );

                    if (  pfs ) hints.addUnique("地网" );
                }


            }

        }

        // PAIR PATTERN RULES ,, 3

        spr = countSource.resolveLevel("劫煞", character);

        if ( spr > 0 ) {

            // Level 1 compares R's second character with this pillar's second character.
            if (spr == 1) {
                PairRules r = this.pairRules;
                boolean wss = r.pairRule24(this.secondCharR, second);
                if (wss) hints.addUnique("劫煞");
            }

            // Level 2 also tries P's second character. Both calls run before the test, and either
            // match adds the label.
            if (spr == 2) {
                PairRules r = this.pairRules;
                boolean wss = r.pairRule24(this.secondCharP, second);
                boolean wrs = r.pairRule24(this.secondCharR, second);
                if (wss || wrs) hints.addUnique("劫煞");
            }
        }

        // PAIR PATTERN RULES ,, 6

        if ( countSource.resolveLevel("灾煞", character) > 0 ) {

            PairRules r = this.pairRules;

            // 灾煞 tests only this pillar's second character, for every category.
            boolean sm = r.pairRule25(second);

            if ( sm ) hints.addUnique("灾煞");
        }


        // PAIR PATTERN RULES ,, 13

        spr = countSource.resolveLevel("桃花", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                // Levels 1 and 2 test second with pairRule26 or pairRule27, with no category
                // restriction.
                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule26(second) );

                if ( sw ) hints.addUnique("桃花");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule27(second) );

                if ( sw ) hints.addUnique("桃花");

            }
        }

        // PAIR PATTERN RULES ,, 17

        spr = countSource.resolveLevel("流霞", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {
                PairRules r = this.pairRules;
                // Level 1 runs only for category 4 and always pairs R's first character with S's
                // second, whatever second is. So it gives the same answer whichever of the four
                // codes S holds.
                boolean sw = ( category == 4 && r.pairRule28(this.firstCharR, this.secondCharS) );
                if ( sw ) hints.addUnique("流霞");
            }

            if ( spr == 2 ) {

                // Level 2 pairs R's first character with this pillar's own second character, for
                // any category.
                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule28(firstCharR, second) );

                if ( sw ) hints.addUnique("流霞");
            }
        }

        // PAIR PATTERN RULES ,, 34

        spr = countSource.resolveLevel("元辰", character);

        if ( spr > 0 ) {

            // Only levels 2 to 4 act here. R's second character is the reference at level 2, P's
            // at level 3, and both at level 4.
            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule29(secondCharR, second) );

                if ( sw ) hints.addUnique("元辰");

            }


            if ( spr == 3 ) {

                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule29(secondCharP, second) );

                if ( sw ) hints.addUnique("元辰");

            }


            if ( spr == 4 ) {

                PairRules r = this.pairRules;

                // '|' runs both checks
                boolean sw = ( r.pairRule29(secondCharP, second) | r.pairRule29(secondCharR, second) );

                if ( sw ) hints.addUnique("元辰");

            }


        }

        // PAIR PATTERN RULES ,, 36

        spr = countSource.resolveLevel("阴差阳错", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                // Level 1 runs pairRule30 only for category 3.
                if ( ( category == 3 ) ) {
                    PairRules r = this.pairRules;
                    if ( r.pairRule30() ) hints.addUnique("阴差阳错" );
                }

            }


        }

        // PAIR PATTERN RULES ,, 41

        spr = countSource.resolveLevel("金神", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // 金神 has the same shape as 童子: level 1 is category 4 only and ignores second, and
                // level 2 tests second for categories 3 and 4.
                boolean sw = ( category == 4 && r.pairRule31() );

                if ( sw ) hints.addUnique("金神");

            }

            if ( spr == 2 ) {

                PairRules p = this.pairRules;

                boolean pfp = ( ( (category == 3 || category == 4) && p.pairRule32(second) ) );

                if ( pfp ) hints.addUnique("金神" );

            }

        }

        // PAIR PATTERN RULES ,, 42

        if ( countSource.resolveLevel("丧门", character) > 0 ) {

            PairRules p = this.pairRules;

            // 丧门 through 官符 each have one variant and test only second, for every category.
            boolean pfp = p.pairRule33(second);

            if ( pfp ) hints.addUnique("丧门");

        }

        // PAIR PATTERN RULES ,, 43

        if ( countSource.resolveLevel("吊客", character) > 0 ) {

            PairRules p = this.pairRules;

            boolean pfp = p.pairRule34(second);

            if ( pfp ) hints.addUnique("吊客");

        }

        // PAIR PATTERN RULES ,, 44

        if ( countSource.resolveLevel("披麻", character) > 0 ) {

            PairRules p = this.pairRules;

            boolean pfp = p.pairRule35(second);

            if ( pfp ) hints.addUnique("披麻");

        }

        // PAIR PATTERN RULES ,, 45

        if ( countSource.resolveLevel("白虎", character) > 0 ) {

            PairRules p = this.pairRules;

            boolean pfp = p.pairRule36(second);

            if ( pfp ) hints.addUnique("白虎");

        }

        // PAIR PATTERN RULES ,, 46

        if ( countSource.resolveLevel("破碎", character) > 0 ) {

            PairRules p = this.pairRules;

            boolean pfp = p.pairRule37(second);

            if ( pfp ) hints.addUnique("破碎");

        }

        // PAIR PATTERN RULES ,, 47

        if ( countSource.resolveLevel("官符", character) > 0 ) {

            PairRules p = this.pairRules;

            boolean pfp = p.pairRule38(second);

            if ( pfp ) hints.addUnique("官符");
        }

        // PAIR PATTERN RULES ,, 48

        if ( countSource.resolveLevel("天地转杀", character) > 0 ) {

            // Category 3 only. The two parts are separate labels, so the pillar can get 天转, 地转,
            // both or neither.
            if (category == 3) {
                PairRules p = this.pairRules;
                if (p.pairRule39()) hints.addUnique("天转");
                if (p.pairRule40()) hints.addUnique("地转");
            }

        }

        // PAIR PATTERN RULES ,, 49

        spr = countSource.resolveLevel("钩绞", character);

        // Only level 1 acts, and only for category 3. 钩 and 绞 are reported separately.
        if ( spr > 0 && spr == 1 ) {

            if (category == 3) {
                PairRules p = this.pairRules;
                if (p.pairRule41()) hints.addUnique("钩");
                if (p.pairRule42()) hints.addUnique("绞");
            }

        }

        // PAIR PATTERN RULES ,, 50

        if ( countSource.resolveLevel("截路空亡", character) > 0 ) {

            if ( category == 4 ) {

                // This rule and several after it ask a parameterless pair rule and are limited to
                // one category. So they can add their label only while one particular pillar is
                // being checked.
                PairRules p = this.pairRules;

                boolean pfp = p.pairRule43();

                if ( pfp ) hints.addUnique("截路空亡");

            }

        }

        // PAIR PATTERN RULES ,, 51

        if ( countSource.resolveLevel("十恶大败", character) > 0 ) {

            if ( category == 3 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule44();

                if ( pfp ) hints.addUnique("十恶大败");

            }

        }

        // PAIR PATTERN RULES ,, 52

        if ( countSource.resolveLevel("孤鸾", character) > 0 ) {

            if ( category == 3 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule45();

                if ( pfp ) hints.addUnique("孤鸾");

            }

        }

        // PAIR PATTERN RULES ,, 53

        spr = countSource.resolveLevel("魁罡", character);

        if ( spr > 0 ) {

            if ( spr == 2 ) {
                // The level 2 魁罡 variant is limited to category 3 in this method.
                if ( category == 3 ) {
                    PairRules r = this.pairRules;
                    boolean sw = ( r.pairRule46() );
                    if ( sw ) hints.addUnique("魁罡");
                }

            }

        }

        // PAIR PATTERN RULES ,, 56

        spr = countSource.resolveLevel("无恩之刑", character);

        if ( spr > 0 ) {

            // Only level 4 acts here. pairRule84 and pairRule91 later in this method add the same
            // label for categories 3 and 4 at any positive level.
            if ( spr == 4 ) {

                PairRules r = this.pairRules;
                boolean sw = ( r.pairRule47() );

                if ( sw ) hints.addUnique("无恩之刑");

            }

        }

        // PAIR PATTERN RULES ,, 58

        spr = countSource.resolveLevel("病符", character);

        if ( spr > 0 ) {

            // Level 1 limits pairRule48 to category 4, while level 2 runs it for every pillar.
            if ( spr == 1 ) {
                if ( category == 4 ) {
                    PairRules r = this.pairRules;
                    boolean sw = ( r.pairRule48(second) );
                    if ( sw ) hints.addUnique("病符");
                }
            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;
                boolean sw = ( r.pairRule48(second) );
                if ( sw ) hints.addUnique("病符");
            }

        }



        // PAIR PATTERN RULES ,, 67

        spr = countSource.resolveLevel("亡神", character);

        if ( spr > 0 ) {

            // Level 1 uses R's second character as the reference.
            if ( spr == 1 ) {
                PairRules r = this.pairRules;
                boolean sw = r.pairRule49(this.secondCharR, second);
                if ( sw ) hints.addUnique("亡神");
            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // Level 2 also uses P's second character. The single '|' makes both calls run.
                boolean sw = ( r.pairRule49(secondCharR, second) | r.pairRule49(secondCharP, second) );

                if ( sw ) hints.addUnique("亡神");

            }
        }

        // PAIR PATTERN RULES ,, 22

        if ( countSource.resolveLevel("四废", character) > 0 ) {

            if (category == 3) {
                // 四废 is limited to category 3.
                PairRules c =  this.pairRules;
                if (c.pairRule50() ) hints.addUnique("四废");
            }

        }

        // PAIR PATTERN RULES ,, 55

        if ( countSource.resolveLevel("八专", character) > 0 ) {

            if (category == 3) {
                PairRules p = this.pairRules;
                if (p.pairRule51()) hints.addUnique("八专");
            }

        }

        // PAIR PATTERN RULES ,, 59

        if ( countSource.resolveLevel("九丑", character) > 0 ) {

            if (category == 3) {
                PairRules p = this.pairRules;
                if (p.pairRule52() ) hints.addUnique("九丑");
            }

        }

        // PAIR PATTERN RULES ,, 62

        if ( countSource.resolveLevel("日刃", character) > 0 ) {

            if (category == 3) {
                PairRules p = this.pairRules;
                if (p.pairRule53()) hints.addUnique("日刃");
            }

        }

        // PAIR PATTERN RULES ,, 63

        spr = countSource.resolveLevel("血刃", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                // Level 1 runs the parameterless pairRule54 for category 4. Level 2 tests second
                // with pairRule55 for any category.
                if ( category == 4 ) {
                    PairRules r = this.pairRules;

                    boolean sw = ( r.pairRule54() );

                    if ( sw ) hints.addUnique("血刃");
                }

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule55(second) );

                if ( sw ) hints.addUnique("血刃");

            }

        }

        // PAIR PATTERN RULES ,, 68

        if ( countSource.resolveLevel("退神", character) > 0 ) {

            if (category == 3) {
                PairRules k2 = this.pairRules;
                if (k2.pairRule56()) hints.addUnique("退神");
            }
        }


        // PAIR PATTERN RULES ,, 70

        spr = countSource.resolveLevel("孤辰寡宿", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                if ( category == 4 ) {
                    PairRules r = this.pairRules;

                    // For category 4, level 1 always compares R's and S's second characters and
                    // ignores second. The two results give the separate labels 孤辰 and 寡宿.
                    boolean sw = ( r.pairRule57(secondCharR, secondCharS)  );

                    if ( sw ) hints.addUnique("孤辰");
                }

                if ( category == 4 ) {
                    PairRules r = this.pairRules;

                    boolean sw = ( r.pairRule58(secondCharR, secondCharS)  );

                    if ( sw ) hints.addUnique("寡宿");
                }

            }

            if ( spr == 2 ) {

                // Level 2 compares P's second character with this pillar's second character, for
                // any category. 孤辰 and 寡宿 are decided independently.
                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule57(secondCharP, second)  );
                if ( sw ) hints.addUnique("孤辰");
                sw = ( r.pairRule58(secondCharP, second)  );

                if ( sw ) hints.addUnique("寡宿");
            }

        }

        // PAIR PATTERN RULES ,, 71

        spr = countSource.resolveLevel("红艳", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                if ( category == 3 || category == 4 ) {
                    PairRules r = this.pairRules;
                    boolean sw = ( r.pairRule59(second) );
                    if ( sw ) hints.addUnique("红艳");
                }

            }

            if ( spr == 2 ) {

                // At level 2, category 3 runs both pairRule59 and pairRule60, which add the same
                // label. addUnique keeps one copy when both match.
                if (category == 3) {
                    PairRules p = this.pairRules;
                    if (p.pairRule59(second)) hints.addUnique("红艳");
                    if (p.pairRule60()) hints.addUnique("红艳");
                }

                if (category == 4) {
                    PairRules p = this.pairRules;
                    if (p.pairRule59(second)) hints.addUnique("红艳");
                }

            }

        }

        // PAIR PATTERN RULES ,, 72

        if ( countSource.resolveLevel("阴阳煞", character) > 0 ) {

            if (category == 3) {
                PairRules c = this.pairRules;
                if (c.pairRule61() ) hints.addUnique("阴阳煞");
            }

        }


        // PAIR PATTERN RULES ,, 77

        if ( countSource.resolveLevel("日犯岁君", character) > 0 ) {

            if (category == 3) {
                PairRules p = this.pairRules;
                if (p.pairRule62() ) hints.addUnique("日犯岁君");
            }

        }

        // PAIR PATTERN RULES ,, 81

        if ( countSource.resolveLevel("空亡", character) > 0 ) {

            // 空亡 is read here and again for category 4 and category 2, each time with its own
            // rule. A single call can therefore run at most one of these three.
            if (category == 3) {
                PairRules p = this.pairRules;
                if (p.pairRule63() ) hints.addUnique("空亡");
            }

        }

        // PAIR PATTERN RULES ,, 85

        if ( countSource.resolveLevel("五不遇时", character) > 0 ) {

            if (category == 4) {
                PairRules c = this.pairRules;
                if (c.pairRule64() ) hints.addUnique("五不遇时");
            }

        }

        if ( countSource.resolveLevel("岁破", character) > 0 ) {

            // 岁破 is limited to category 2.
            if (category == 2) {
                PairRules c = this.pairRules;
                if (c.pairRule65() ) hints.addUnique("岁破");
            }

        }

        // PAIR PATTERN RULES ,, 89

        spr = countSource.resolveLevel("飞刃", character);

        if ( spr > 0 ) {

            // Level 1 needs category 4 and pairs R's first character with S's second. Level 2 uses
            // this pillar's second instead.
            if ( spr == 1 && category == 4 ) {
                PairRules r = this.pairRules;
                boolean sw = r.pairRule66(this.firstCharR, this.secondCharS);
                if ( sw ) hints.addUnique("飞刃");
            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule66(firstCharR, second) );

                if ( sw ) hints.addUnique("飞刃");
            }

            if ( spr == 3 ) {

                PairRules r = this.pairRules;

                // Level 3 adds P's first character as a second reference.
                boolean sw = ( r.pairRule66(firstCharR, second) | r.pairRule66(firstCharP, second) );

                if ( sw ) hints.addUnique("飞刃");
            }

        }


        // PAIR PATTERN RULES ,, 91

        spr = countSource.resolveLevel("六厄", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // R's second character is the reference at level 1. Level 2 adds P's second
                // character, and the single '|' makes both calls run.
                boolean sw = ( r.pairRule67(secondCharR, second) );

                if ( sw ) hints.addUnique("六厄");
            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule67(secondCharP, second) | r.pairRule67(secondCharR, second) );
                if ( sw ) hints.addUnique("六厄");
            }

        }

        // PAIR PATTERN RULES ,, 94

        if ( countSource.resolveLevel("空亡", character) > 0 ) {

            if ( category == 4 ) {
                PairRules p = this.pairRules;
                if (p.pairRule68() ) hints.addUnique("空亡");
            }

        }

        // PAIR PATTERN RULES ,, 95

        if ( countSource.resolveLevel("四大空亡", character) > 0 ) {

            if ( category == 4 ) {
                PairRules c = this.pairRules;
                if (c.pairRule69() ) hints.addUnique("四大空亡");
            }

        }

        // PAIR PATTERN RULES ,, 99

        if ( countSource.resolveLevel("截脚", character) > 0 ) {

            if (category == 3) {
                PairRules p = this.pairRules;
                if (p.pairRule70() ) hints.addUnique("截脚");
            }

        }

        // PAIR PATTERN RULES ,, 100

        spr = countSource.resolveLevel("月破", character);

        if ( spr > 0 ) {

            // Limited to category 3. Levels 1 and 2 pick pairRule71 or pairRule72.
            if (category == 3) {
                PairRules z = this.pairRules;
                if (spr == 1) {
                    if (category == 3 && z.pairRule71()) hints.addUnique("月破");
                }
                if (spr == 2) {
                    if (category == 3 && z.pairRule72()) hints.addUnique("月破");
                }

            }

        }

        // PAIR PATTERN RULES ,, 102

        spr = countSource.resolveLevel("六害", character);

        if ( spr > 0 ) {

            // 六害 is also read below for category 4 and category 2. For category 3, the level picks
            // pairRule73 or pairRule74.
            if ( category == 3 ) {

                if ( spr == 1 ) {

                    PairRules p = this.pairRules;

                    boolean wrs = p.pairRule73();

                    if ( wrs ) hints.addUnique("六害");

                }

                if ( spr == 2 ) {

                    PairRules p = this.pairRules;

                    boolean wrs = p.pairRule74();

                    if ( wrs ) hints.addUnique("六害");
                }

            }

        }

        // PAIR PATTERN RULES ,, 104

        if ( countSource.resolveLevel("六害", character) > 0 ) {

            if ( category == 4 ) {
                PairRules c =  this.pairRules;
                if (c.pairRule75() ) hints.addUnique("六害");
            }
        }


        // PAIR PATTERN RULES ,, 108

        if ( countSource.resolveLevel("自刑", character) > 0 ) {
            if ( category == 4 ) {
                PairRules r = this.pairRules;
                if (r.pairRule76() ) hints.addUnique("自刑");
            }
        }

        // PAIR PATTERN RULES ,, 109

        if (countSource.resolveLevel("伏吟", character) > 0 && pairRules.pairRule77(first, second) ) hints.addUnique("伏吟");

        // PAIR PATTERN RULES ,, 113

        if ( countSource.resolveLevel("自刑", character) > 0 ) {

            PairRules r = this.pairRules;

            // A second 自刑 check for category 3. addUnique merges it with any 自刑 already added.
            if ( category == 3 && r.pairRule78() ) hints.addUnique("自刑" );
        }


        // PAIR PATTERN RULES ,, 118

        if ( countSource.resolveLevel("四绝", character) > 0 ) {
            PairRules r = this.pairRules;
            boolean a = ( category == 3 );
            if ( a ) {
                // Passes the static epoch, baseYear and level fields, which all builders share.
                // The check runs only for category 3.
                boolean da =   r.pairRule79( epochA, epochB, epochC ,epochD, baseYear,levelF,levelG );
                if ( da )
                    hints.addUnique("四绝");
            }
        }

        // PAIR PATTERN RULES ,, 119

        if ( countSource.resolveLevel("四离", character) > 0 ) {
            PairRules r = this.pairRules;
            boolean a = ( category == 3 );
            if ( a ) {
                // 四离 takes the same seven static arguments as 四绝, in the same order.
                boolean da =   r.pairRule80( epochA, epochB, epochC ,epochD, baseYear,levelF,levelG );
                if ( da )
                    hints.addUnique("四离");
            }

        }

        // PAIR PATTERN RULES ,, 129

        if ( countSource.resolveLevel("四大空亡", character) > 0 ) {

            if ( category == 3 ) {

                // 四大空亡 is also read for category 4 above, each category with its own rule.
                PairRules k2 = this.pairRules;

                boolean kw = (k2.pairRule81());

                if (kw)
                    hints.addUnique("四大空亡");

            }

        }

        // PAIR PATTERN RULES ,, 130

        if ( countSource.resolveLevel("无礼之刑", character) > 0 ) {

            if (category == 3) {

                PairRules k2 = this.pairRules;

                boolean kw = (k2.pairRule82());

                if (kw)
                    hints.addUnique("无礼之刑");

            }

        }

        // PAIR PATTERN RULES ,, 129

        if ( countSource.resolveLevel("恃势之刑", character) > 0 ) {

            if (category == 3) {

                PairRules k2 = this.pairRules;

                boolean kw = (k2.pairRule83());

                if (kw)
                    hints.addUnique("恃势之刑");

            }

        }

        // PAIR PATTERN RULES ,, 130

        if ( countSource.resolveLevel("无恩之刑", character) > 0 ) {

            if (category == 3) {

                PairRules k2 = this.pairRules;

                boolean kw = (k2.pairRule84());

                if (kw)
                    hints.addUnique("无恩之刑");

            }

        }

        // PAIR PATTERN RULES ,, 292

        spr = countSource.resolveLevel("天克地冲", character);

        if ( spr > 0 ) {

            // Level 1 tests this pillar's own two characters.
            PairRules r = this.pairRules;

            if ( spr == 1 ) {

                boolean sw = ( r.pairRule85(first, second) );

                if ( sw ) hints.addUnique("天克地冲");
            }

            if ( spr == 2 ) {

                // Level 2 ignores the pillar's characters: it checks the whole Q code for category
                // 2 or the whole S code for category 4. Categories 1 and 3 never match at level 2.
                boolean sw = ( (category == 2 && r.pairRule86(codeQ)) || (category == 4 && r.pairRule86(codeS)) );

                if ( sw ) hints.addUnique("天克地冲");

            }

        }

        // PAIR PATTERN RULES ,, 296

        if ( countSource.resolveLevel("空亡", character) > 0 ) {

            if ( category == 2 ) {

                PairRules p = this.pairRules;

                // This is the category 2 variant of 空亡, following the category 3 and category 4
                // variants above.
                boolean pfp = p.pairRule87();

                if ( pfp ) hints.addUnique("空亡");

            }

        }

        // PAIR PATTERN RULES ,, 297

        if ( countSource.resolveLevel("六害", character) > 0 ) {

            if ( category == 2 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule88();

                if ( pfp ) hints.addUnique("六害");

            }

        }

        // PAIR PATTERN RULES ,, 314

        if ( countSource.resolveLevel("无礼之刑", character) > 0 ) {

            if ( category == 4 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule89();

                if ( pfp ) hints.addUnique("无礼之刑");

            }

        }

        // PAIR PATTERN RULES ,, 330

        if ( countSource.resolveLevel("恃势之刑", character) > 0 ) {

            if ( category == 4 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule90();

                if ( pfp ) hints.addUnique("恃势之刑");

            }

        }

        // PAIR PATTERN RULES ,, 341

        if ( countSource.resolveLevel("无恩之刑", character) > 0 ) {

            if ( category == 4 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule91();

                if ( pfp ) hints.addUnique("无恩之刑");

            }

        }

        // PAIR PATTERN RULES ,, 136

        if ( countSource.resolveLevel("孤鸾", character) > 0 ) {

            if ( category == 4 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule92();

                if ( pfp ) hints.addUnique("孤鸾");

            }

        }

        // PAIR PATTERN RULES ,, 237

        if ( countSource.resolveLevel("自刑", character) > 0 ) {

            if ( category == 2 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule93();

                if ( pfp ) hints.addUnique("自刑");

            }

        }

        // PAIR PATTERN RULES ,, 230

        if ( countSource.resolveLevel("月破", character) > 0 ) {

            if ( category == 2 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule94();

                if ( pfp ) hints.addUnique("月破");

            }

        }

        // PAIR PATTERN RULES ,, 121

        if ( countSource.resolveLevel("八专", character) > 0 ) {

            if ( category == 4 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule95();

                if ( pfp ) hints.addUnique("八专");

            }

        }

        // PAIR PATTERN RULES ,, 219

        if ( countSource.resolveLevel("九丑", character) > 0 ) {

            if ( category == 4 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule96();

                if ( pfp ) hints.addUnique("九丑");

            }
        }

        // PAIR PATTERN RULES ,, 190

        if ( countSource.resolveLevel("阴阳煞", character) > 0 ) {

            if ( category == 4 ) {

                PairRules p = this.pairRules;

                boolean pfp = p.pairRule97();

                if ( pfp ) hints.addUnique("阴阳煞");

            }

        }



        // The list holds only labels from this method. Callers append it after the cross-pair
        // list.
        return hints.items;

    }

    /**
     * Per-pillar result for the R code with category 3, with cross-rule labels first and pair-rule
     * labels after. The two lists remove repeats separately, but their label texts do not overlap,
     * so the result has no repeats.
     */
    public ArrayList<String> collectHints(boolean character)
    {

        ArrayList<String> hints = collectCrossPairHints(firstCharR, secondCharR, 3, character);

        // addAll appends to the list that collectCrossPairHints returned. That list is new on each
        // call, so changing it affects no other caller.
        hints.addAll(collectPairHints(firstCharR, secondCharR, 3, character));

        return hints;

    }

    public String formatHints(boolean character)
    {

        // Each call recomputes every rule, since nothing is cached between calls.
        return joinLines(collectHints(character));

    }

    /**
     * Runs the cross rules for one pillar, where first and second are that pillar's characters and
     * category is 1 to 4 as in collectPairHints. Some rules use only first, some only second, and
     * some the two joined. Others read the constructor's fields, such as firstCharR as a fixed
     * reference.
     */
    public ArrayList<String> collectCrossPairHints(String first, String second, int category, boolean character)
    {

        HintList hints = new HintList();

        int spr;

        // SAME CROSS RULES ,, 1

        if ( countSource.resolveLevel("金舆", character) > 0 ) {

            CrossRules cc = this.crossRules;

            // R's first character is the reference against this pillar's second character, for
            // every category.
            boolean pt = ( cc.crossRule6(firstCharR, second) );

            if ( pt ) hints.addUnique("金舆");
        }

        // SAME CROSS RULES ,, 12

        if ( countSource.resolveLevel("德秀贵人", character) > 0 ) {

            CrossRules cc = this.crossRules;

            // 德秀贵人 uses only this pillar's first character.
            boolean pt = ( cc.crossRule7(first) );

            if ( pt ) hints.addUnique("德秀贵人");

        }

        // SAME CROSS RULES ,, 51

        if ( countSource.resolveLevel("远门", character) > 0 ) {

            String ruleRef = "";

            // crossRuleLabel returns text to put inside the parentheses, and an empty result means
            // no match. So a return of "X" adds "远门(X)".
            ruleRef = crossRules.crossRuleLabel(first, second);

            if (ruleRef.length() > 0) {
                hints.addUnique("远门(" + ruleRef + ")");
            }

        }

        // SAME CROSS RULES ,, 66

        if ( countSource.resolveLevel("天赦", character) > 0 && category == 3 ) {

            CrossRules cc = this.crossRules;

            // 天赦 is gated to category 3 together with the level test.
            boolean pt = cc.crossRule8();

            if ( pt ) hints.addUnique("天赦" );

        }

        // SAME CROSS RULES ,, 98

        if ( countSource.resolveLevel("天乙贵人", character) > 0 ) {

            CrossRules cc = this.crossRules;

            // Tries P's first character, then R's, against this pillar's second. The || skips R's
            // check once P's matches.
            boolean pt = ( cc.crossRule9(firstCharP, second) || cc.crossRule9(firstCharR, second) );

            if ( pt ) hints.addUnique("天乙贵人");
        }






        // SAME CROSS RULES ,, 161

        spr = countSource.resolveLevel("学堂", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // Levels 1 and 2 use crossRule10, and levels 3 and 4 use crossRule11. The even
                // levels add P's first character as a second reference.
                boolean wrs = ( ch.crossRule10(firstCharR, second) );

                if ( wrs ) hints.addUnique("学堂" );

            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule10(firstCharR, second) || ch.crossRule10(firstCharP, second) );

                if ( wrs ) hints.addUnique("学堂" );

            }

            if ( spr == 3 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule11(firstCharR, second) );

                if ( wrs ) hints.addUnique("学堂" );

            }

            if ( spr == 4 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule11(firstCharR, second) || ch.crossRule11(firstCharP, second) );

                if ( wrs ) hints.addUnique("学堂" );

            }

        }

        // SAME CROSS RULES ,, 174

        if ( countSource.resolveLevel("天医", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // 天医, and 国印贵人 below, test only this pillar's second character.
            boolean wrs = ( ch.crossRule12(second) );
            if ( wrs ) hints.addUnique("天医" );


        }

        // SAME CROSS RULES ,, 176

        if ( countSource.resolveLevel("国印贵人", character) > 0 ) {

            CrossRules ch = this.crossRules;

            boolean wrs = ( ch.crossRule13(second) );
            if ( wrs ) hints.addUnique("国印贵人" );

        }

        // SAME CROSS RULES ,, 178

        if ( countSource.resolveLevel("月德贵人", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // 月德贵人 tests only this pillar's first character.
            boolean wrs = ( ch.crossRule14(first) );
            if ( wrs ) hints.addUnique("月德贵人" );

        }

        // SAME CROSS RULES ,, 189

        if ( countSource.resolveLevel("进神", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // 进神 tests this pillar's two characters together.
            boolean wrs = ch.crossRule15(first, second);

            if ( wrs ) hints.addUnique("进神" );

        }

        // SAME CROSS RULES ,, 181

        if ( countSource.resolveLevel("日德", character) > 0 ) {

            if ( category == 3 ) {

                CrossRules cr = this.crossRules;

                // 日德 runs only for category 3.
                boolean pfp = cr.crossRule16();

                if ( pfp ) hints.addUnique("日德");

            }

        }

        // SAME CROSS RULES ,, 183

        spr = countSource.resolveLevel("文昌贵人", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // Same reference scheme as 学堂: level 1 uses R's first character, and level 2 also
                // uses P's.
                boolean wrs = ( ch.crossRule17(firstCharR, second) );

                if ( wrs ) hints.addUnique("文昌贵人" );


            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule17(firstCharR, second) || ch.crossRule17(firstCharP, second) );

                if ( wrs ) hints.addUnique("文昌贵人" );


            }


        }

        // SAME CROSS RULES ,, 191

        spr = countSource.resolveLevel("日贵", character);

        if ( spr > 0 && spr == 1 && category == 3 ) {

            CrossRules ch = this.crossRules;

            // 日贵 acts only at level 1 and only for category 3.
            boolean wrs = ( ch.crossRule18() );

            if ( wrs ) hints.addUnique("日贵" );


        }

        // SAME CROSS RULES ,, 195

        spr = countSource.resolveLevel("禄神", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // Levels 1 to 3 test second with crossRule19, crossRule20 or crossRule21.
                boolean wrs = ( ch.crossRule19(second) );

                if ( wrs ) hints.addUnique("禄神" );

            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule20(second) );

                if ( wrs ) hints.addUnique("禄神" );

            }

            if ( spr == 3 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule21(second) );

                if ( wrs ) hints.addUnique("禄神" );

            }

            if ( spr == 4 ) {

                CrossRules ch = this.crossRules;

                // Level 4 passes first + second, the pillar's two characters joined back into a
                // code. For first "A" and second "B" the argument is "AB".
                boolean wrs = ( ch.crossRule22(first + second) );

                if ( wrs ) hints.addUnique("禄神" );

            }

        }




        // SAME CROSS RULES ,, 208

        spr = countSource.resolveLevel("天德贵人", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // All four 天德贵人 levels pass the joined two-character code, each level to its own
                // crossRule.
                boolean wrs = ( ch.crossRule23(first + second) );

                if ( wrs ) hints.addUnique("天德贵人" );

            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule24(first + second) );

                if ( wrs ) hints.addUnique("天德贵人" );

            }

            if ( spr == 3 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule25(first + second) );

                if ( wrs ) hints.addUnique("天德贵人" );

            }

            if ( spr == 4 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule26(first + second) );

                if ( wrs ) hints.addUnique("天德贵人" );

            }

        }


        // SAME CROSS RULES ,, 233

        if ( countSource.resolveLevel("暗禄", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // 暗禄 tests only second.
            boolean wrs = ( ch.crossRule27(second) );

            if ( wrs ) hints.addUnique("暗禄" );


        }


        // SAME CROSS RULES ,, 239

        if ( countSource.resolveLevel("六秀日", character) > 0 && category == 3 ) {

            CrossRules cr = this.crossRules;

            // 六秀日 and 十灵日 run only for category 3 and ignore the pillar's characters.
            boolean pfp = cr.crossRule28();

            if ( pfp ) hints.addUnique("六秀日" );

        }

        // SAME CROSS RULES ,, 244

        if ( countSource.resolveLevel("十灵日", character) > 0 && category == 3 ) {

            CrossRules cr = this.crossRules;

            boolean pfp = cr.crossRule29();

            if ( pfp ) hints.addUnique("十灵日" );

        }

        // SAME CROSS RULES ,, 252

        if ( countSource.resolveLevel("拱禄", character) > 0 ) {

            if ( category == 3 ) {

                CrossRules cr = this.crossRules;

                // Category 3 passes the full R code and category 4 the full S code. Other
                // categories add nothing.
                boolean pfp = cr.crossRule30(this.codeR);

                if ( pfp ) hints.addUnique("拱禄");

            }


            if ( category == 4 ) {

                CrossRules cr = this.crossRules;

                boolean pfp = cr.crossRule30(this.codeS);

                if ( pfp ) hints.addUnique("拱禄");
            }

        }


        // SAME CROSS RULES ,, 256

        if ( countSource.resolveLevel("专禄", character) > 0 && category == 3 ) {

            CrossRules cr = this.crossRules;

            // 专禄 is category 3 only, while 日禄归时 and 拱贵 below are category 4 only.
            boolean pfp = cr.crossRule31();

            if ( pfp ) hints.addUnique("专禄" );

        }

        // SAME CROSS RULES ,, 273

        if ( countSource.resolveLevel("日禄归时", character) > 0 && category == 4 ) {

            CrossRules cr = this.crossRules;

            boolean pfp = cr.crossRule32();

            if ( pfp ) hints.addUnique("日禄归时" );

        }

        // SAME CROSS RULES ,, 275

        if ( countSource.resolveLevel("拱贵", character) > 0 && category == 4 ) {

            CrossRules cr = this.crossRules;

            boolean pfp = cr.crossRule33();

            if ( pfp ) hints.addUnique("拱贵" );

        }

        // SAME CROSS RULES ,, 277

        spr = countSource.resolveLevel("天厨贵人", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                if (category == 3 || category == 4) {

                    CrossRules cr = this.crossRules;

                    // Level 1 passes the joined code for categories 3 and 4.
                    boolean pfp = cr.crossRule34(first + second);

                    if (pfp) hints.addUnique("天厨贵人");

                }

            }

            if ( spr == 2 ) {

                if ( category == 4 ) {
                    CrossRules r = this.crossRules;
                    // Level 2 asks the parameterless crossRule35, for category 4 only.
                    if ( r.crossRule35() ) hints.addUnique("天厨贵人" );
                }

            }

        }


        // SAME CROSS RULES ,, 26

        spr = countSource.resolveLevel("驿马", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                if ( category == 4 ) {

                    CrossRules cj = this.crossRules;

                    // Level 1 is limited to category 4.
                    if ( cj.crossRule36() ) hints.addUnique("驿马");
                }

            }

            if ( spr == 2 ) {

                CrossRules sj = this.crossRules;

                // Level 2 tries P's second character, then R's, against this pillar's second
                // character.
                boolean swg = ( sj.crossRule37(secondCharP, second) || sj.crossRule37(secondCharR, second) );

                if ( swg ) hints.addUnique("驿马");

            }

        }

        // SAME CROSS RULES ,, 129

        if ( countSource.resolveLevel("红鸾", character) > 0 ) {

            CrossRules qd = this.crossRules;

            // 红鸾 tests only second.
            boolean qw = ( qd.crossRule38(second) );

            if ( qw ) hints.addUnique("红鸾");

        }

        // SAME CROSS RULES ,, 141

        spr = countSource.resolveLevel("将星", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // Level 1 needs category 4.
                boolean wrs = ( category == 4 && ch.crossRule39() );

                if ( wrs ) hints.addUnique("将星");

            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                // The P reference is skipped for category 1 and the R reference for category 3.
                // Those are the categories whose characters the callers take from P and R, so
                // neither reference is compared with its own pillar.
                if ( (category == 2 || category == 3 || category == 4) && ch.crossRule40(secondCharP, second) ) hints.addUnique("将星");

                if ( (category == 1 || category == 2 || category == 4) && ch.crossRule40(secondCharR, second) ) hints.addUnique("将星");

            }

        }

        // SAME CROSS RULES ,, 210

        spr = countSource.resolveLevel("华盖", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // Level 1 needs category 4. Level 2 tries P's and R's second characters against
                // this pillar's second.
                boolean wrs = ( category == 4 && ch.crossRule41() );

                if ( wrs ) hints.addUnique("华盖");

            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule42(secondCharP,second)||ch.crossRule42(secondCharR,second) );

                if ( wrs ) hints.addUnique("华盖");

            }

        }

        // SAME CROSS RULES ,, 224

        if ( countSource.resolveLevel("月德合", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // 月德合 tests first, while 天喜 and 太极贵人 below test second, all without category limits.
            boolean wrs = ( ch.crossRule43(first) );

            if ( wrs ) hints.addUnique("月德合");


        }

        // SAME CROSS RULES ,, 226

        if ( countSource.resolveLevel("天喜", character) > 0 ) {

            CrossRules ch = this.crossRules;

            boolean wrs = ( ch.crossRule44(second) );

            if ( wrs ) hints.addUnique("天喜");


        }

        if ( countSource.resolveLevel("太极贵人", character) > 0 ) {

            CrossRules l = this.crossRules;

            if ( l.crossRule45(second) ) hints.addUnique("太极贵人");

        }

        // Returns the backing list. collectHints, collectSecondaryHints, collectTertiaryHints and
        // collectPrimaryHints append pair labels to it.
        return hints.items;

    }

    public String formatCrossHints(boolean character)
    {

        return joinLines(collectCrossHints(character));

    }

    // '|' between checks keeps every check running, as each result is gathered before the test
    public ArrayList<String> collectCrossHints(boolean character)
    {

        // Whole-chart version of collectCrossPairHints: each rule is tried against several codes
        // at once, and the label is added if any of them matches. Some rules leave one code out;
        // for example, 德秀贵人 skips P's first character and 红鸾 skips P's second. No category limits
        // apply in this method.
        HintList hints = new HintList();

        int spr;

            // SAME CROSS RULES ,, 1

        if ( countSource.resolveLevel("金舆", character) > 0 ) {

            CrossRules cc = this.crossRules;

            // R's first character is tested against the second character of all four codes, R's
            // own included.
            boolean pt = ( cc.crossRule6(this.firstCharR, this.secondCharP) | cc.crossRule6(this.firstCharR, this.secondCharQ) | cc.crossRule6(this.firstCharR, this.secondCharR) | cc.crossRule6(this.firstCharR, this.secondCharS) );

            if ( pt ) hints.addUnique("金舆");
        }

            // SAME CROSS RULES ,, 12

        if ( countSource.resolveLevel("德秀贵人", character) > 0 ) {

            CrossRules cc = this.crossRules;

            // First characters of Q, R and S only.
            boolean pt = ( cc.crossRule7(this.firstCharQ) | cc.crossRule7(this.firstCharR) | cc.crossRule7(this.firstCharS) );

            if ( pt ) hints.addUnique("德秀贵人");

        }

            // SAME CROSS RULES ,, 51

        if ( countSource.resolveLevel("远门", character) > 0 ) {

            String ruleRef = "";

            // Tries the codes in the order P, Q, R, S and stops at the first non-empty label, so
            // at most one 远门 label is added. If P gives an empty result and Q gives "X", the label
            // is "远门(X)", and R and S are never asked.
            ruleRef = crossRules.crossRuleLabel(firstCharP, secondCharP);
            if (ruleRef.length() > 0) {
                hints.addUnique("远门" + "(" + ruleRef + ")");
            } else {
                ruleRef = crossRules.crossRuleLabel(firstCharQ, secondCharQ);
                if (ruleRef.length() > 0) {
                    hints.addUnique("远门" + "(" + ruleRef + ")");
                } else {
                    ruleRef = crossRules.crossRuleLabel(firstCharR, secondCharR);
                    if (ruleRef.length() > 0) {
                        hints.addUnique("远门" + "(" + ruleRef + ")");
                    } else {
                        ruleRef = crossRules.crossRuleLabel(firstCharS, secondCharS);
                        if (ruleRef.length() > 0) {
                            hints.addUnique("远门" + "(" + ruleRef + ")");
                        }
                    }
                }
            }

        }

            // SAME CROSS RULES ,, 66

        if ( countSource.resolveLevel("天赦", character) > 0 ) {


            CrossRules cc = this.crossRules;

            // Same parameterless check as the category 3 branch of the per-pillar method, but here
            // it runs without a category test.
            boolean pt = cc.crossRule8();

            if ( pt ) hints.addUnique("天赦" );

        }

            // SAME CROSS RULES ,, 98

        if ( countSource.resolveLevel("天乙贵人", character) > 0 ) {

            CrossRules cc = this.crossRules;

            // Inside each parenthesis, || stops once P's first character matches. The | between
            // the parentheses still evaluates all four groups.
            boolean allRules = ( cc.crossRule9(firstCharP, secondCharP) || cc.crossRule9(firstCharR, secondCharP) ) | ( cc.crossRule9(firstCharP, secondCharQ) || cc.crossRule9(firstCharR, secondCharQ) ) | ( cc.crossRule9(firstCharP, secondCharR) || cc.crossRule9(firstCharR, secondCharR) ) | ( cc.crossRule9(firstCharP, secondCharS) || cc.crossRule9(firstCharR, secondCharS) );

            if ( allRules ) hints.addUnique("天乙贵人");

        }


            // SAME CROSS RULES ,, 161

        spr = countSource.resolveLevel("学堂", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // Level 1 makes four calls with R's first character. Level 2 makes the same four
                // plus four more with P's.
                boolean wrs = ( ch.crossRule10(firstCharR, secondCharP) | ch.crossRule10(firstCharR, secondCharQ) | ch.crossRule10(firstCharR, secondCharR) | ch.crossRule10(firstCharR, secondCharS) );

                if ( wrs ) hints.addUnique("学堂" );

            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule10(firstCharR, secondCharP) | ch.crossRule10(firstCharR, secondCharQ) | ch.crossRule10(firstCharR, secondCharR) | ch.crossRule10(firstCharR, secondCharS) | ch.crossRule10(firstCharP, secondCharP) | ch.crossRule10(firstCharP, secondCharQ) | ch.crossRule10(firstCharP, secondCharR) | ch.crossRule10(firstCharP, secondCharS) );

                if ( wrs ) hints.addUnique("学堂" );

            }

            if ( spr == 3 ) {

                CrossRules ch = this.crossRules;

                // Levels 3 and 4 repeat the scheme of levels 1 and 2 with crossRule11.
                boolean wrs = ( ch.crossRule11(firstCharR, secondCharP) | ch.crossRule11(firstCharR, secondCharQ) | ch.crossRule11(firstCharR, secondCharR) | ch.crossRule11(firstCharR, secondCharS) );

                if ( wrs ) hints.addUnique("学堂" );

            }

            if ( spr == 4 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule11(firstCharR, secondCharP) | ch.crossRule11(firstCharR, secondCharQ) | ch.crossRule11(firstCharR, secondCharR) | ch.crossRule11(firstCharR, secondCharS) | ch.crossRule11(firstCharP, secondCharP) | ch.crossRule11(firstCharP, secondCharQ) | ch.crossRule11(firstCharP, secondCharR) | ch.crossRule11(firstCharP, secondCharS) );

                if ( wrs ) hints.addUnique("学堂" );

            }



        }

            // SAME CROSS RULES ,, 174

        if ( countSource.resolveLevel("天医", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // Tests the second characters of all four codes.
            boolean wrs = ( ch.crossRule12(secondCharP) | ch.crossRule12(secondCharQ) | ch.crossRule12(secondCharR) | ch.crossRule12(secondCharS) );
            if ( wrs ) hints.addUnique("天医" );


        }

            // SAME CROSS RULES ,, 176

        if ( countSource.resolveLevel("国印贵人", character) > 0 ) {

            CrossRules ch = this.crossRules;

            boolean wrs = ( ch.crossRule13(secondCharP) | ch.crossRule13(secondCharQ) | ch.crossRule13(secondCharR) | ch.crossRule13(secondCharS) );
            if ( wrs ) hints.addUnique("国印贵人" );

        }

            // SAME CROSS RULES ,, 178

        if ( countSource.resolveLevel("月德贵人", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // Tests the first characters of all four codes.
            boolean wrs = ( ch.crossRule14(firstCharP) | ch.crossRule14(firstCharQ) | ch.crossRule14(firstCharR) | ch.crossRule14(firstCharS) );
            if ( wrs ) hints.addUnique("月德贵人" );

        }

        if ( countSource.resolveLevel("进神", character) > 0 ) {
            CrossRules c = this.crossRules;
            // Each code is tested with its own two characters. d1 and d2 are computed before the
            // ||, so all four calls always run.
            boolean d1=c.crossRule15(firstCharP, secondCharP) | c.crossRule15(firstCharQ, secondCharQ);
            boolean d2=c.crossRule15(firstCharR, secondCharR) | c.crossRule15(firstCharS, secondCharS);
            boolean pat = ( d1||d2 );

            if (  pat ) hints.addUnique("进神" );

        }

            // SAME CROSS RULES ,, 181

        if ( countSource.resolveLevel("日德", character) > 0 ) {

            CrossRules cr = this.crossRules;

            // The per-pillar version limits 日德 to category 3, but this one has no category test.
            boolean pfp = cr.crossRule16();

            if ( pfp ) hints.addUnique("日德");

        }

            // SAME CROSS RULES ,, 183

        spr = countSource.resolveLevel("文昌贵人", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // Like 学堂: level 1 uses R's first character against every code, and level 2 adds
                // P's first character.
                boolean wrs = ( ch.crossRule17(firstCharR, secondCharP) | ch.crossRule17(firstCharR, secondCharQ) | ch.crossRule17(firstCharR, secondCharR) | ch.crossRule17(firstCharR, secondCharS) );

                if ( wrs ) hints.addUnique("文昌贵人" );


            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule17(firstCharR, secondCharP) | ch.crossRule17(firstCharR, secondCharQ) | ch.crossRule17(firstCharR, secondCharR) | ch.crossRule17(firstCharR, secondCharS) | ch.crossRule17(firstCharP, secondCharP) | ch.crossRule17(firstCharP, secondCharQ) | ch.crossRule17(firstCharP, secondCharR) | ch.crossRule17(firstCharP, secondCharS) );

                if ( wrs ) hints.addUnique("文昌贵人" );


            }


        }

            // SAME CROSS RULES ,, 191

        if ( countSource.resolveLevel("日贵", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // Runs at any positive level here. The per-pillar version acts only at level 1.
            boolean wrs = ( ch.crossRule18() );

            if ( wrs ) hints.addUnique("日贵" );


        }

            // SAME CROSS RULES ,, 195

        spr = countSource.resolveLevel("禄神", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // Levels 1 to 3 test all four second characters with the level's own rule.
                boolean wrs = ( ch.crossRule19(secondCharP) | ch.crossRule19(secondCharQ) | ch.crossRule19(secondCharR) | ch.crossRule19(secondCharS) );

                if ( wrs ) hints.addUnique("禄神" );

            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule20(secondCharP) | ch.crossRule20(secondCharQ) | ch.crossRule20(secondCharR) | ch.crossRule20(secondCharS) );

                if ( wrs ) hints.addUnique("禄神" );

            }

            if ( spr == 3 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule21(secondCharP) | ch.crossRule21(secondCharQ) | ch.crossRule21(secondCharR) | ch.crossRule21(secondCharS) );

                if ( wrs ) hints.addUnique("禄神" );

            }

            if ( spr == 4 ) {

                CrossRules ch = this.crossRules;

                // Level 4 passes the four full codes, matching the joined pair that the per-pillar
                // version builds.
                boolean wrs = ( ch.crossRule22(codeP) | ch.crossRule22(codeQ) | ch.crossRule22(codeR) | ch.crossRule22(codeS) );

                if ( wrs ) hints.addUnique("禄神" );

            }

        }

            // SAME CROSS RULES ,, 202

        spr = countSource.resolveLevel("天德贵人", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // Levels 1, 2 and 4 test the full codes, and level 3 tests the second characters.
                boolean wrs = ( ch.crossRule23(codeP) | ch.crossRule23(codeQ) | ch.crossRule23(codeR) | ch.crossRule23(codeS) );

                if ( wrs ) hints.addUnique("天德贵人" );

            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule24(codeP) | ch.crossRule24(codeQ) | ch.crossRule24(codeR) | ch.crossRule24(codeS) );

                if ( wrs ) hints.addUnique("天德贵人" );

            }

            if ( spr == 3 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule25(secondCharP) | ch.crossRule25(secondCharQ) | ch.crossRule25(secondCharR) | ch.crossRule25(secondCharS) );

                if ( wrs ) hints.addUnique("天德贵人" );

            }

            if ( spr == 4 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ( ch.crossRule26(codeP) | ch.crossRule26(codeQ) | ch.crossRule26(codeR) | ch.crossRule26(codeS) );

                if ( wrs ) hints.addUnique("天德贵人" );

            }

        }


            // SAME CROSS RULES ,, 233

        if ( countSource.resolveLevel("暗禄", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // 暗禄 tests all four second characters.
            boolean wrs = ( ch.crossRule27(secondCharP) | ch.crossRule27(secondCharQ) | ch.crossRule27(secondCharR) | ch.crossRule27(secondCharS) );

            if ( wrs ) hints.addUnique("暗禄" );


        }


            // SAME CROSS RULES ,, 239

        if ( countSource.resolveLevel("六秀日", character) > 0 ) {

            CrossRules cr = this.crossRules;

            boolean pfp = cr.crossRule28();

            if ( pfp ) hints.addUnique("六秀日" );

        }

            // SAME CROSS RULES ,, 244

        if ( countSource.resolveLevel("十灵日", character) > 0 ) {

            CrossRules cr = this.crossRules;

            boolean pfp = cr.crossRule29();

            if ( pfp ) hints.addUnique("十灵日" );

        }

            // SAME CROSS RULES ,, 252

        if ( countSource.resolveLevel("拱禄", character) > 0 ) {

            // Accepts either R's or S's full code. The || stops after R matches.
            if ( ( crossRules.crossRule30(codeR) || crossRules.crossRule30(codeS) ) ) hints.addUnique("拱禄");

        }

            // SAME CROSS RULES ,, 256

        if ( countSource.resolveLevel("专禄", character) > 0 ) {

            CrossRules cr = this.crossRules;

            boolean pfp = cr.crossRule31();

            if ( pfp ) hints.addUnique("专禄" );

        }

            // SAME CROSS RULES ,, 273

        if ( countSource.resolveLevel("日禄归时", character) > 0 ) {

            CrossRules cr = this.crossRules;

            boolean pfp = cr.crossRule32();

            if ( pfp ) hints.addUnique("日禄归时" );

        }

            // SAME CROSS RULES ,, 275

        if ( countSource.resolveLevel("拱贵", character) > 0 ) {

            CrossRules cr = this.crossRules;

            boolean pfp = cr.crossRule33();

            if ( pfp ) hints.addUnique("拱贵" );

        }

            // SAME CROSS RULES ,, 277

        spr = countSource.resolveLevel("天厨贵人", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules cr = this.crossRules;

                // Level 1 accepts the full R or S code. Level 2 uses crossRule35 without the
                // category 4 limit that the per-pillar version applies.
                boolean pfp = ( cr.crossRule34(codeR) || cr.crossRule34(codeS) );

                if ( pfp ) hints.addUnique("天厨贵人");

            }

            if ( spr == 2 ) {

                CrossRules cr = this.crossRules;

                boolean pfp = cr.crossRule35();

                if ( pfp ) hints.addUnique("天厨贵人" );

            }

        }


            // SAME CROSS RULES ,, 26

        spr = countSource.resolveLevel("驿马", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules cj = this.crossRules;

                // Level 1 has no category test here.
                if ( cj.crossRule36() ) hints.addUnique("驿马");
            }

            if ( spr == 2 ) {

                CrossRules sj = this.crossRules;

                // Eight calls pair P's and R's second characters with each code's second
                // character, including each one with itself.
                boolean swg = ( sj.crossRule37(secondCharP, secondCharP) || sj.crossRule37(secondCharR, secondCharP) ) | ( sj.crossRule37(secondCharP, secondCharQ) || sj.crossRule37(secondCharR, secondCharQ) ) | ( sj.crossRule37(secondCharP, secondCharR) || sj.crossRule37(secondCharR, secondCharR) ) | ( sj.crossRule37(secondCharP, secondCharS) || sj.crossRule37(secondCharR, secondCharS) );

                if ( swg ) hints.addUnique("驿马");

            }

        }

            // SAME CROSS RULES ,, 129

        if ( countSource.resolveLevel("红鸾", character) > 0 ) {

            CrossRules qd = this.crossRules;

            // 红鸾 tests the second characters of Q, R and S.
            boolean qw = ( qd.crossRule38(secondCharQ) | qd.crossRule38(secondCharR) | qd.crossRule38(secondCharS) );

            if ( qw ) hints.addUnique("红鸾");

        }

            // SAME CROSS RULES ,, 141

        spr = countSource.resolveLevel("将星", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                // Level 1 runs crossRule39 without the category 4 limit.
                boolean wrs = ch.crossRule39();

                if ( wrs ) hints.addUnique("将星");

            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                // Six calls: P's second character against Q, R and S, and R's against P, Q and S.
                // Neither is paired with itself.
                boolean wrs = ( ch.crossRule40(secondCharP, secondCharQ) | ch.crossRule40(secondCharP, secondCharR) | ch.crossRule40(secondCharP, secondCharS) | ch.crossRule40(secondCharR, secondCharP) | ch.crossRule40(secondCharR, secondCharQ) | ch.crossRule40(secondCharR, secondCharS) );

                if ( wrs ) hints.addUnique("将星");

            }

        }

            // SAME CROSS RULES ,, 210

        spr = countSource.resolveLevel("华盖", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                CrossRules ch = this.crossRules;

                boolean wrs = ch.crossRule41();

                if ( wrs ) hints.addUnique("华盖");

            }

            if ( spr == 2 ) {

                CrossRules ch = this.crossRules;

                // Eight calls in the same pattern as 驿马 level 2, with crossRule42.
                boolean wrs = ( ch.crossRule42(secondCharP, secondCharP) || ch.crossRule42(secondCharR, secondCharP) ) | ( ch.crossRule42(secondCharP, secondCharQ) || ch.crossRule42(secondCharR, secondCharQ) ) | ( ch.crossRule42(secondCharP, secondCharR) || ch.crossRule42(secondCharR, secondCharR) ) | ( ch.crossRule42(secondCharP, secondCharS) || ch.crossRule42(secondCharR, secondCharS) );

                if ( wrs ) hints.addUnique("华盖");

            }

        }

            // SAME CROSS RULES ,, 195

        if ( countSource.resolveLevel("三奇贵人", character) > 0 && ( crossRules.crossRule1() ) ) hints.addUnique("三奇贵人");

            // SAME CROSS RULES ,, 222

        if ( countSource.resolveLevel("天元一气", character) > 0 && ( crossRules.crossRule2() ) ) hints.addUnique("天元一气");

            // SAME CROSS RULES ,, 246

        if ( countSource.resolveLevel("地元一气", character) > 0 && ( crossRules.crossRule3() ) ) hints.addUnique("地元一气");

            // SAME CROSS RULES ,, 251

        if ( countSource.resolveLevel("两干不杂", character) > 0 && ( crossRules.crossRule4() ) ) hints.addUnique("两干不杂");

            // SAME CROSS RULES ,, 267

        if ( countSource.resolveLevel("福星贵人", character) > 0 && ( crossRules.crossRule5() ) ) hints.addUnique("福星贵人");


            // SAME CROSS RULES ,, 224

        if ( countSource.resolveLevel("月德合", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // 月德合 tests the first characters of P, Q and S.
            boolean wrs = ( ch.crossRule43(firstCharP) | ch.crossRule43(firstCharQ) | ch.crossRule43(firstCharS) );

            if ( wrs ) hints.addUnique("月德合");


        }

            // SAME CROSS RULES ,, 230

        if ( countSource.resolveLevel("天喜", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // 天喜 tests the second characters of Q, R and S.
            boolean wrs = ( ch.crossRule44(secondCharQ) | ch.crossRule44(secondCharR) | ch.crossRule44(secondCharS) );
            if ( wrs ) hints.addUnique("天喜");

        }

            // SAME CROSS RULES ,, 239

        if ( countSource.resolveLevel("太极贵人", character) > 0 ) {

            CrossRules ch = this.crossRules;

            // 太极贵人 also tests the second characters of Q, R and S.
            boolean wrs = ( ch.crossRule45(secondCharQ) | ch.crossRule45(secondCharR) | ch.crossRule45(secondCharS) );
            if ( wrs ) hints.addUnique("太极贵人");

        }

        // The list mixes every whole-chart cross label in rule order. collectShenshaHints returns
        // it unchanged.
        return hints.items;

    }

    // '|' between checks keeps every check running, as each result is gathered before the test
    public ArrayList<String> collectPairRuleHints(boolean character)
    {

        // Whole-chart counterpart of collectPairHints with no category limits: where the
        // per-pillar method restricts a rule to one category, this method simply runs it. Several
        // labels, such as 空亡, 六害 and 自刑, are reached by more than one rule. addUnique leaves one
        // entry however many of those rules match.
        HintList hints = new HintList();

        int spr;

            // PAIR RULES ,, 1

        spr = countSource.resolveLevel("羊刃", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // R's first character against the second character of all four codes, R's own
                // included.
                boolean sw = ( (r.pairRule17(this.firstCharR, this.secondCharP)) | (r.pairRule17(this.firstCharR, this.secondCharQ)) | (r.pairRule17(this.firstCharR, this.secondCharR)) | (r.pairRule17(this.firstCharR, this.secondCharS)) );


                if ( sw ) hints.addUnique("羊刃");
            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = ( (r.pairRule18(this.firstCharR, this.secondCharP)) | (r.pairRule18(this.firstCharR, this.secondCharQ)) | (r.pairRule18(this.firstCharR, this.secondCharR)) | (r.pairRule18(this.firstCharR, this.secondCharS)) );

                if ( sw ) hints.addUnique("羊刃");
            }

            if ( spr == 3 ) {

                PairRules r = this.pairRules;

                boolean sw = ( (r.pairRule19(this.firstCharR, this.secondCharP)) | (r.pairRule19(this.firstCharR, this.secondCharQ)) | (r.pairRule19(this.firstCharR, this.secondCharR)) | (r.pairRule19(this.firstCharR, this.secondCharS)) );

                if ( sw ) hints.addUnique("羊刃");
            }
        }

                // PAIR RULES ,, 2

        spr = countSource.resolveLevel("童子", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules k = this.pairRules;

                // Level 1 asks pairRule20 about the whole chart. Level 2 tests R's or S's second
                // character.
                boolean ktw = k.pairRule20();

                if ( ktw ) hints.addUnique("童子");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule21(secondCharR) || r.pairRule21(secondCharS) );

                if ( sw ) hints.addUnique("童子");

            }

        }


                // PAIR RULES ,, 5

        spr = countSource.resolveLevel("天罗地网", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 hands the combined test to pairRule98 and can only add the combined
                // label.
                boolean sw = r.pairRule98();

                if ( sw ) hints.addUnique("天罗地网");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // Level 2 ORs pairRule22 over Q, R and S into sw, and pairRule23 over the same
                // three into we.
                boolean sw = ( (r.pairRule22(this.secondCharQ)) | (r.pairRule22(this.secondCharR)) | (r.pairRule22(this.secondCharS)) );
                boolean we = ( (r.pairRule23(this.secondCharQ)) | (r.pairRule23(this.secondCharR)) | (r.pairRule23(this.secondCharS)) );

                // At most one of these three ifs adds a label: both true gives 天罗地网, sw alone
                // gives 天罗, and we alone gives 地网.
                if ( sw && we ) hints.addUnique("天罗地网");

                if ( sw && !we ) hints.addUnique("天罗");

                if ( !sw && we ) hints.addUnique("地网");
            }
        }

                // PAIR RULES ,, 6

        spr = countSource.resolveLevel("劫煞", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 tests R's second character against P's, Q's and S's, never against its
                // own.
                boolean sw = ( (r.pairRule24(this.secondCharR, this.secondCharP)) | (r.pairRule24(this.secondCharR, this.secondCharQ)) | (r.pairRule24(this.secondCharR, this.secondCharS)) );

                if ( sw  ) hints.addUnique("劫煞");
            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // Level 2 also tests P's second character against Q's, R's and S's.
                boolean sw = ( (r.pairRule24(this.secondCharP, this.secondCharQ)) | (r.pairRule24(this.secondCharP, this.secondCharR)) | (r.pairRule24(this.secondCharP, this.secondCharS)) | (r.pairRule24(this.secondCharR, this.secondCharP)) | (r.pairRule24(this.secondCharR, this.secondCharQ)) | (r.pairRule24(this.secondCharR, this.secondCharS)) );

                if ( sw  ) hints.addUnique("劫煞");
            }
        }

                // PAIR RULES ,, 7

        if ( countSource.resolveLevel("灾煞", character) > 0 ) {

            PairRules r = this.pairRules;

            // 灾煞 tests the second characters of Q, R and S.
            boolean sw = ( (r.pairRule25(this.secondCharQ)) | (r.pairRule25(this.secondCharR)) | (r.pairRule25(this.secondCharS)) );

            if ( sw ) hints.addUnique("灾煞");

        }

                // PAIR RULES ,, 8

        spr = countSource.resolveLevel("桃花", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 tests the second characters of P, Q and S.
                boolean sw = ( (r.pairRule26(this.secondCharP)) | (r.pairRule26(this.secondCharQ)) | (r.pairRule26(this.secondCharS)) );

                if ( sw ) hints.addUnique("桃花");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // Level 2 tests those of Q, R and S instead.
                boolean sw = ( (r.pairRule27(this.secondCharQ)) | (r.pairRule27(this.secondCharR)) | (r.pairRule27(this.secondCharS)) );

                if ( sw ) hints.addUnique("桃花");

            }

        }

                // PAIR RULES ,, 9

        spr = countSource.resolveLevel("流霞", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 pairs R's first character with S's second only.
                boolean sw = r.pairRule28(this.firstCharR, this.secondCharS);

                if ( sw ) hints.addUnique("流霞");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // Level 2 makes four separate checks for the same label. addUnique keeps one entry
                // even if several match.
                if ( r.pairRule28(this.firstCharR, this.secondCharP) ) hints.addUnique("流霞" );

                if ( r.pairRule28(this.firstCharR, this.secondCharQ) ) hints.addUnique("流霞" );

                if ( r.pairRule28(this.firstCharR, this.secondCharR) ) hints.addUnique("流霞" );

                if ( r.pairRule28(this.firstCharR, this.secondCharS) ) hints.addUnique("流霞" );

            }

        }

                // PAIR RULES ,, 10

        if ( countSource.resolveLevel("四冲", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule14();

            if ( sw ) hints.addUnique("四冲" );

        }

                // PAIR RULES ,, 11

        spr = countSource.resolveLevel("空亡", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Same level mapping as in collectCrossRuleHints: level 1 uses pairRule15, and
                // levels 2 to 4 use pairRule16 with codeP or codeR, codeP, and codeR.
                boolean sw = r.pairRule15();

                if ( sw ) hints.addUnique("空亡");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = ( r.pairRule16(this.codeP) || r.pairRule16(this.codeR) );

                if ( sw ) hints.addUnique("空亡");

            }

            if ( spr == 3 ) {

                PairRules r = this.pairRules;

                boolean sw = r.pairRule16(this.codeP);

                if ( sw ) hints.addUnique("空亡");

            }

            if ( spr == 4 ) {

                PairRules r = this.pairRules;

                boolean sw = r.pairRule16(this.codeR);

                if ( sw ) hints.addUnique("空亡");

            }

        }

                // PAIR RULES ,, 12

        spr = countSource.resolveLevel("元辰", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 passes full codes, R's against P's, Q's and S's, to pairRule99.
                if ( r.pairRule99(this.codeR, this.codeP) ) hints.addUnique("元辰");

                if ( r.pairRule99(this.codeR, this.codeQ) ) hints.addUnique("元辰");

                if ( r.pairRule99(this.codeR, this.codeS) ) hints.addUnique("元辰");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // Levels 2 to 4 use second characters with pairRule29. R's second character is the
                // reference at level 2, P's at level 3, and both at level 4.
                if ( r.pairRule29(this.secondCharR, this.secondCharP) ) hints.addUnique("元辰");

                if ( r.pairRule29(this.secondCharR, this.secondCharQ) ) hints.addUnique("元辰");

                if ( r.pairRule29(this.secondCharR, this.secondCharS) ) hints.addUnique("元辰");

            }

            if ( spr == 3 ) {

                PairRules r = this.pairRules;

                if ( r.pairRule29(this.secondCharP, this.secondCharQ) ) hints.addUnique("元辰");

                if ( r.pairRule29(this.secondCharP, this.secondCharR) ) hints.addUnique("元辰");

                if ( r.pairRule29(this.secondCharP, this.secondCharS) ) hints.addUnique("元辰");

            }

            if ( spr == 4 ) {

                PairRules r = this.pairRules;

                if ( r.pairRule29(this.secondCharP, this.secondCharQ) ) hints.addUnique("元辰");

                if ( r.pairRule29(this.secondCharP, this.secondCharR) ) hints.addUnique("元辰");

                if ( r.pairRule29(this.secondCharP, this.secondCharS) ) hints.addUnique("元辰");

                if ( r.pairRule29(this.secondCharR, this.secondCharP) ) hints.addUnique("元辰");

                if ( r.pairRule29(this.secondCharR, this.secondCharQ) ) hints.addUnique("元辰");

                if ( r.pairRule29(this.secondCharR, this.secondCharS) ) hints.addUnique("元辰");

            }

        }

                // PAIR RULES ,, 13

        spr = countSource.resolveLevel("阴差阳错", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 uses pairRule30 and level 2 uses pairRule1, the same variant
                // collectCrossRuleHints runs.
                boolean sw = r.pairRule30();

                if ( sw ) hints.addUnique("阴差阳错" );

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = r.pairRule1();

                if ( sw ) hints.addUnique("阴差阳错" );

            }

        }

                // PAIR RULES ,, 15

        if ( countSource.resolveLevel("恃势之刑", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule2();

            if ( sw ) hints.addUnique("恃势之刑" );

        }

        // PAIR RULES ,, 16

        spr = countSource.resolveLevel("金神", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                boolean sw = r.pairRule31();

                if ( sw ) hints.addUnique("金神");
            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // Level 2 tests R's or S's second character.
                boolean sw = ( r.pairRule32(this.secondCharR) || r.pairRule32(this.secondCharS) );

                if ( sw ) hints.addUnique("金神");

            }

        }

                // PAIR RULES ,, 17

        if ( countSource.resolveLevel("丧门", character) > 0 ) {

            PairRules r = this.pairRules;

            // 丧门 through 官符 each test the second characters of Q, R and S.
            boolean sw = ( (r.pairRule33(this.secondCharQ)) | (r.pairRule33(this.secondCharR)) | (r.pairRule33(this.secondCharS)) );

            if ( sw ) hints.addUnique("丧门");

        }

                // PAIR RULES ,, 18

        if ( countSource.resolveLevel("吊客", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = ( (r.pairRule34(this.secondCharQ)) | (r.pairRule34(this.secondCharR)) | (r.pairRule34(this.secondCharS)) );

            if ( sw ) hints.addUnique("吊客");
        }

                // PAIR RULES ,, 19

        if ( countSource.resolveLevel("披麻", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = ( (r.pairRule35(this.secondCharQ)) | (r.pairRule35(this.secondCharR)) | (r.pairRule35(this.secondCharS)) );

            if ( sw ) hints.addUnique("披麻");

        }

                // PAIR RULES ,, 20

        if ( countSource.resolveLevel("白虎", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = ( (r.pairRule36(this.secondCharQ)) | (r.pairRule36(this.secondCharR)) | (r.pairRule36(this.secondCharS)) );

            if ( sw ) hints.addUnique("白虎");
        }

                // PAIR RULES ,, 21

        if ( countSource.resolveLevel("破碎", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = ( (r.pairRule37(this.secondCharQ)) | (r.pairRule37(this.secondCharR)) | (r.pairRule37(this.secondCharS)) );

            if ( sw ) hints.addUnique("破碎");

        }

                // PAIR RULES ,, 22

        if ( countSource.resolveLevel("官符", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = ( (r.pairRule38(this.secondCharQ)) | (r.pairRule38(this.secondCharR)) | (r.pairRule38(this.secondCharS)) );

            if ( sw ) hints.addUnique("官符");
        }

                // PAIR RULES ,, 23

        if ( countSource.resolveLevel("天地转杀", character) > 0 ) {

            PairRules r = this.pairRules;

            // 天转 and 地转 are decided separately, without the category 3 limit of the per-pillar
            // version.
            boolean sw = ( r.pairRule39() );

            if ( sw ) hints.addUnique("天转");

            if ( r.pairRule40() ) hints.addUnique("地转" );

        }

                // PAIR RULES ,, 24

        spr = countSource.resolveLevel("钩绞", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // 钩 and 绞 are reported separately, and only level 1 acts.
                boolean sw = r.pairRule41();

                if ( sw ) hints.addUnique("钩");

                sw = ( r.pairRule42() );

                if ( sw ) hints.addUnique("绞");

            }

        }

        if ( countSource.resolveLevel("截路空亡", character) > 0 ) {
            PairRules r = this.pairRules;
            // 截路空亡 runs without the category 4 limit of the per-pillar version.
            boolean sw = r.pairRule43();
            if ( sw ) hints.addUnique("截路空亡");
        }

                // PAIR RULES ,, 25

        if ( countSource.resolveLevel("十恶大败", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule44();

            if ( sw ) hints.addUnique("十恶大败" );

        }

        if ( countSource.resolveLevel("自刑", character) > 0 ) {
            PairRules k = this.pairRules;
            // The first of four 自刑 checks in this method, the others using pairRule76, pairRule78
            // and pairRule93. All add the same label.
            boolean sw = k.pairRule3();
            if ( sw ) hints.addUnique("自刑");
        }

                // PAIR RULES ,, 29

        if ( countSource.resolveLevel("孤鸾", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule45();

            if ( sw ) hints.addUnique("孤鸾");

        }

        // PAIR RULES ,, 30

        if ( countSource.resolveLevel("无礼之刑", character) > 0 ) {
            PairRules k = this.pairRules;
            boolean sw = k.pairRule4();
            if ( sw ) hints.addUnique("无礼之刑");
        }

                // PAIR RULES ,, 31

        spr = countSource.resolveLevel("魁罡", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 uses pairRule5 and level 2 uses pairRule46.
                boolean sw = r.pairRule5();

                if ( sw ) hints.addUnique("魁罡");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = r.pairRule46();

                if ( sw ) hints.addUnique("魁罡");

            }

        }

        // PAIR RULES ,, 32

        if ( countSource.resolveLevel("无恩之刑", character) > 0 ) {
            PairRules k = this.pairRules;
            boolean sw = k.pairRule47();
            if ( sw ) hints.addUnique("无恩之刑");
        }

                // PAIR RULES ,, 34

        spr = countSource.resolveLevel("病符", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 tests only S's second character.
                boolean sw = r.pairRule48(this.secondCharS);

                if ( sw ) hints.addUnique("病符");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // Level 2 tests the second characters of Q, R and S.
                boolean sw = ( (r.pairRule48(this.secondCharQ)) | (r.pairRule48(this.secondCharR)) | (r.pairRule48(this.secondCharS)) );

                if ( sw ) hints.addUnique("病符");

            }

        }

                // PAIR RULES ,, 35

        spr = countSource.resolveLevel("亡神", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 tests R's second character against P's, Q's and S's. Level 2 adds P's
                // against Q's, R's and S's.
                boolean sw = ( (r.pairRule49(this.secondCharR, this.secondCharP)) | (r.pairRule49(this.secondCharR, this.secondCharQ)) | (r.pairRule49(this.secondCharR, this.secondCharS)) );

                if ( sw ) hints.addUnique("亡神");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                boolean sw = ( (r.pairRule49(this.secondCharR, this.secondCharP)) | (r.pairRule49(this.secondCharR, this.secondCharQ)) | (r.pairRule49(this.secondCharR, this.secondCharS)) | (r.pairRule49(this.secondCharP, this.secondCharQ)) | (r.pairRule49(this.secondCharP, this.secondCharR)) | (r.pairRule49(this.secondCharP, this.secondCharS)) );

                if ( sw ) hints.addUnique("亡神");

            }

        }

                // PAIR RULES ,, 36

        if ( countSource.resolveLevel("四废", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule50();

            if ( sw ) hints.addUnique("四废");

        }

        // PAIR RULES ,, 37

        if ( countSource.resolveLevel("八专", character) > 0 ) {
            PairRules k = this.pairRules;
            boolean sw = k.pairRule51();
            if ( sw ) hints.addUnique("八专");
        }

                // PAIR RULES ,, 40

        if ( countSource.resolveLevel("九丑", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule52();

            if ( sw ) hints.addUnique("九丑" );

        }

                // PAIR RULES ,, 43

        if ( countSource.resolveLevel("日刃", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule53();

            if ( sw ) hints.addUnique("日刃" );

        }

                // PAIR RULES ,, 46

        spr = countSource.resolveLevel("血刃", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                boolean sw = r.pairRule54();

                if ( sw ) hints.addUnique("血刃");

            }


            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // Level 2 tests the second characters of P, R and S.
                boolean sw = ( r.pairRule55(this.secondCharP) | r.pairRule55(this.secondCharR) | r.pairRule55(this.secondCharS) );

                if ( sw ) hints.addUnique("血刃");

            }

        }

                // PAIR RULES ,, 47

        if ( countSource.resolveLevel("四大空亡", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule6();

            if ( sw ) hints.addUnique("四大空亡" );

        }

        // PAIR RULES ,, 48

        if ( countSource.resolveLevel("退神", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule56();

            if ( sw ) hints.addUnique("退神");
        }

                // PAIR RULES ,, 49

        spr = countSource.resolveLevel("孤辰寡宿", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                // Level 1 compares R's second character with S's, once for each of the two labels.
                if ( r.pairRule57(this.secondCharR, this.secondCharS) ) hints.addUnique("孤辰");

                if ( r.pairRule58(this.secondCharR, this.secondCharS) ) hints.addUnique("寡宿");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // sw and sc are computed independently, so 孤辰 and 寡宿 can both be added.
                boolean sw = ( (r.pairRule57(this.secondCharP, this.secondCharQ)) | (r.pairRule57(this.secondCharP, this.secondCharR)) | (r.pairRule57(this.secondCharP, this.secondCharS)) );
                boolean sc = ( (r.pairRule58(this.secondCharP, this.secondCharQ)) | (r.pairRule58(this.secondCharP, this.secondCharR)) | (r.pairRule58(this.secondCharP, this.secondCharS)) );

                if ( sw ) hints.addUnique("孤辰");

                if ( sc ) hints.addUnique("寡宿");

            }

        }

                // PAIR RULES ,, 50

        spr = countSource.resolveLevel("红艳", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules r = this.pairRules;

                boolean sw = ( (r.pairRule59(this.secondCharR)) || (r.pairRule59(this.secondCharS)) );

                if ( sw ) hints.addUnique("红艳");

            }

            if ( spr == 2 ) {

                PairRules r = this.pairRules;

                // Tests R's or S's second character, which is the same test as level 1.
                boolean sw = ( (r.pairRule59(this.secondCharR)) || (r.pairRule59(this.secondCharS)) );

                if ( sw ) hints.addUnique("红艳");

                // At level 2, pairRule60 can add the same label a second way.
                sw = r.pairRule60();

                if ( sw ) hints.addUnique("红艳");

            }

        }

                // PAIR RULES ,, 68

        if ( countSource.resolveLevel("阴阳煞", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule61();

            if ( sw ) hints.addUnique("阴阳煞" );

        }

            // PAIR RULES ,, 69

        if ( countSource.resolveLevel("日犯岁君", character) > 0 ) {

            PairRules r = this.pairRules;

            boolean sw = r.pairRule62();

            if ( sw ) hints.addUnique("日犯岁君" );

        }

        if ( countSource.resolveLevel("空亡", character) > 0 ) {
            // One of three unleveled 空亡 checks in this method, along with pairRule68 and
            // pairRule87 later. All add the same label as the leveled check above.
            PairRules z = this.pairRules;
            boolean sw = ( z.pairRule63() );
            if ( sw ) hints.addUnique("空亡");
        }

        if ( countSource.resolveLevel("五不遇时", character) > 0 ) {
            PairRules z = this.pairRules;
            boolean sw = ( z.pairRule64() );
            if ( sw ) hints.addUnique("五不遇时");
        }

        // PAIR RULES ,, 71

        if ( countSource.resolveLevel("岁破", character) > 0 ) {
            PairRules p = pairRules;
            if ( p.pairRule65() ) hints.addUnique("岁破");
        }

        // PAIR RULES ,, 72

        spr = countSource.resolveLevel("六害", character);

        if ( spr > 0 ) {
            if ( spr == 1 ) {
                PairRules k = this.pairRules;
                // 六害 is read four times in this method: twice with levels, giving pairRule7 or
                // pairRule8 and pairRule73 or pairRule74, and twice without, giving pairRule75 and
                // pairRule88.
                boolean sw = k.pairRule7();
                if ( sw ) hints.addUnique("六害");
            }
            if ( spr == 2 ) {
                PairRules z = this.pairRules;
                if ( z.pairRule8() ) hints.addUnique("六害");
            }
        }

        // PAIR RULES ,, 75

        spr = countSource.resolveLevel("飞刃", character);

        if ( spr > 0 ) {
            if ( spr == 1 ) {
                PairRules k3 = this.pairRules;
                // Level 1 pairs R's first character with S's second only.
                boolean sw = ( k3.pairRule66(this.firstCharR, this.secondCharS) );
                if ( sw ) hints.addUnique("飞刃");
            }
            if ( spr == 2 ) {
                PairRules k3 = this.pairRules;
                // Level 2 pairs R's first character with all four second characters.
                boolean sw = ( k3.pairRule66(this.firstCharR, this.secondCharP) | k3.pairRule66(this.firstCharR, this.secondCharQ) | k3.pairRule66(this.firstCharR, this.secondCharR) | k3.pairRule66(this.firstCharR, this.secondCharS) );
                if ( sw ) hints.addUnique("飞刃");
            }
            if ( spr == 3 ) {
                PairRules k3 = this.pairRules;
                // Level 3 adds P's first character against all four second characters.
                boolean sw = ( k3.pairRule66(this.firstCharR, this.secondCharP) | k3.pairRule66(this.firstCharR, this.secondCharQ) | k3.pairRule66(this.firstCharR, this.secondCharR) | k3.pairRule66(this.firstCharR, this.secondCharS) | k3.pairRule66(firstCharP, this.secondCharP) | k3.pairRule66(firstCharP, this.secondCharQ) | k3.pairRule66(firstCharP, this.secondCharR) | k3.pairRule66(firstCharP, this.secondCharS) );
                if ( sw ) hints.addUnique("飞刃");
            }
        }

        // PAIR RULES ,, 81

        spr = countSource.resolveLevel("六厄", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules kt = this.pairRules;

                // Level 1 tests R's second character against P's, Q's and S's. Level 2 also tests
                // P's second character against Q's, R's and S's.
                boolean vt = ( kt.pairRule67(this.secondCharR, this.secondCharP) | kt.pairRule67(this.secondCharR, this.secondCharQ) | kt.pairRule67(this.secondCharR, this.secondCharS) );

                if ( vt ) hints.addUnique("六厄");

            }

            if ( spr == 2 ) {

                PairRules kt = this.pairRules;

                boolean vt = ( kt.pairRule67(this.secondCharP, this.secondCharQ) | kt.pairRule67(this.secondCharP, this.secondCharR) | kt.pairRule67(this.secondCharP, this.secondCharS) | kt.pairRule67(this.secondCharR, this.secondCharP) | kt.pairRule67(this.secondCharR, this.secondCharQ) | kt.pairRule67(this.secondCharR, this.secondCharS) );

                if ( vt ) hints.addUnique("六厄");

            }

        }

        // PAIR RULES ,, 82

        if ( countSource.resolveLevel("空亡", character) > 0 ) {
            PairRules k = this.pairRules;
            boolean sw = k.pairRule68();
            if ( sw ) hints.addUnique("空亡");
        }

        // PAIR RULES ,, 83

        if ( countSource.resolveLevel("四大空亡", character) > 0 ) {
            PairRules k = this.pairRules;
            boolean sw = k.pairRule69();
            if ( sw ) hints.addUnique("四大空亡");
        }

        // PAIR RULES ,, 84

        if ( countSource.resolveLevel("截脚", character) > 0 ) {
            PairRules k = this.pairRules;
            boolean sw = k.pairRule70();
            if ( sw ) hints.addUnique("截脚");
        }

                // PAIR RULES ,, 85

        spr = countSource.resolveLevel("月破", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules p = this.pairRules;

                boolean pim = p.pairRule71();
                if ( pim ) hints.addUnique("月破");

            }

            if ( spr == 2 ) {

                PairRules pt = this.pairRules;

                boolean bvg = ( pt.pairRule72());

                if ( bvg ) hints.addUnique("月破");

            }

        }

        // PAIR RULES ,, 86

        spr = countSource.resolveLevel("六害", character);

        if ( spr > 0 ) {

            if ( spr == 1 ) {

                PairRules p = this.pairRules;

                boolean pim = p.pairRule73();
                if ( pim ) hints.addUnique("六害");

            }

            if ( spr == 2 ) {

                PairRules pt = this.pairRules;

                boolean bvg = ( pt.pairRule74());

                if ( bvg ) hints.addUnique("六害");

            }

        }

        // PAIR RULES ,, 88

        if ( countSource.resolveLevel("六害", character) > 0 ) {

            PairRules k = this.pairRules;
            boolean sw = k.pairRule75();
            if ( sw ) hints.addUnique("六害");

        }

        // PAIR RULES ,, 92

        if ( countSource.resolveLevel("互换空亡", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule9();
            if ( sw ) hints.addUnique("互换空亡");
        }

        // PAIR RULES ,, 93

        if ( countSource.resolveLevel("纯阳", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule10();
            if ( sw ) hints.addUnique("纯阳");
        }

        // PAIR RULES ,, 94

        if ( countSource.resolveLevel("自刑", character) > 0 ) {
            PairRules k = this.pairRules;
            boolean sw = k.pairRule76();
            if ( sw ) hints.addUnique("自刑");
        }

        // PAIR RULES ,, 96

        if ( countSource.resolveLevel("纯阴", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule11();
            if ( sw ) hints.addUnique("纯阴");
        }

        // PAIR RULES ,, 97

        if ( countSource.resolveLevel("倒食", character) > 0 ) {
            boolean sw = pairRules.pairRule12();
            if ( sw ) hints.addUnique("倒食");
        }


        // PAIR RULES ,, 100

        if ( countSource.resolveLevel("伏吟", character) > 0 ) {
            PairRules f = pairRules;
            // P, Q and S are each tested with their own two characters.
            boolean sw = f.pairRule77( this.firstCharP, this.secondCharP ) | f.pairRule77( this.firstCharQ, this.secondCharQ ) | f.pairRule77( this.firstCharS, this.secondCharS );
            if ( sw ) hints.addUnique("伏吟");
        }

        // PAIR RULES ,, 101

        if ( countSource.resolveLevel("自刑", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule78();
            if ( sw ) hints.addUnique("自刑");
        }


        // PAIR RULES ,, 104
        if ( countSource.resolveLevel("四绝", character) > 0 ) {
            PairRules k = pairRules;
            // Uses the shared static fields, so the 四绝 result here matches the per-pillar category
            // 3 check for the same static values.
            boolean sw = k.pairRule79(epochA,epochB,epochC,epochD,baseYear,levelF,levelG);
            if ( sw ) hints.addUnique("四绝");
        }

        // PAIR RULES ,, 105
        if ( countSource.resolveLevel("四离", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule80(epochA,epochB,epochC,epochD,baseYear,levelF,levelG);
            if ( sw ) hints.addUnique("四离");
        }


        // PAIR RULES ,, 111
        if ( countSource.resolveLevel("四大空亡", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule81();
            if ( sw ) hints.addUnique("四大空亡");
        }

        // PAIR RULES ,, 113
        if ( countSource.resolveLevel("无礼之刑", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule82();
            if ( sw ) hints.addUnique("无礼之刑");
        }

        // PAIR RULES ,, 114
        if ( countSource.resolveLevel("恃势之刑", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule83();
            if ( sw ) hints.addUnique("恃势之刑");
        }

        // PAIR RULES ,, 69

        if ( countSource.resolveLevel("无恩之刑", character) > 0 ) {
            PairRules k = this.pairRules;
            boolean sw = k.pairRule84();
            if ( sw ) hints.addUnique("无恩之刑");
        }


        // PAIR RULES ,, 126

        spr = countSource.resolveLevel("天克地冲", character);

        if ( spr > 0 ) {

            PairRules r = this.pairRules;

            if ( spr == 1 ) {

                // codeQ.substring(0,1) equals firstCharQ, so each of the four codes is tested with
                // its own two characters.
                boolean sw = ( r.pairRule85(firstCharP, secondCharP) | r.pairRule85(codeQ.substring(0,1), secondCharQ) | r.pairRule85(firstCharR, secondCharR) | r.pairRule85(firstCharS, secondCharS) );

                if ( sw ) hints.addUnique("天克地冲");
            }

            if ( spr == 2 ) {

                // Level 2 tests the whole Q and S codes without the category split of the
                // per-pillar version.
                boolean sw = ( r.pairRule86(codeQ) | r.pairRule86(codeS) );

                if ( sw ) hints.addUnique("天克地冲");

            }

            if ( spr == 3 ) {

                PairRules k = pairRules;
                // Level 3 uses pairRule13, the same variant collectCrossRuleHints runs.
                boolean sw = k.pairRule13();
                if ( sw ) hints.addUnique("天克地冲");

            }

        }

        // PAIR RULES ,, 132

        if ( countSource.resolveLevel("空亡", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule87();
            if ( sw ) hints.addUnique("空亡");
        }

        // PAIR RULES ,, 133

        if ( countSource.resolveLevel("六害", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule88();
            if ( sw ) hints.addUnique("六害");
        }

        // PAIR RULES ,, 138

        if ( countSource.resolveLevel("无礼之刑", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule89();
            if ( sw ) hints.addUnique("无礼之刑");
        }

        // PAIR RULES ,, 141

        if ( countSource.resolveLevel("恃势之刑", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule90();
            if ( sw ) hints.addUnique("恃势之刑");
        }

        // PAIR RULES ,, 145

        if ( countSource.resolveLevel("无恩之刑", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule91();
            if ( sw ) hints.addUnique("无恩之刑");
        }

        // PAIR RULES ,, 149

        if ( countSource.resolveLevel("孤鸾", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule92();
            if ( sw ) hints.addUnique("孤鸾");
        }

        // PAIR RULES ,, 153

        if ( countSource.resolveLevel("自刑", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule93();
            if ( sw ) hints.addUnique("自刑");
        }

        // PAIR RULES ,, 155

        if ( countSource.resolveLevel("月破", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule94();
            if ( sw ) hints.addUnique("月破");
        }


        // PAIR RULES ,, 170

        if ( countSource.resolveLevel("八专", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule95();
            if ( sw ) hints.addUnique("八专");
        }

        // PAIR RULES ,, 179

        if ( countSource.resolveLevel("九丑", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule96();
            if ( sw ) hints.addUnique("九丑");
        }

        // PAIR RULES ,, 346

        if ( countSource.resolveLevel("阴阳煞", character) > 0 ) {
            PairRules k = pairRules;
            boolean sw = k.pairRule97();
            if ( sw ) hints.addUnique("阴阳煞");
        }


        // The returned list is new on each call. formatPairHints and collectDayHints read it
        // without sharing it with anyone else.
        return hints.items;

    }

    public String formatPairHints(boolean character) {

        // Joins the whole-chart pair labels with single spaces.
        return joinLines(collectPairRuleHints(character));

    }

    public String formatSideHints(boolean character) {

        // Joins the side labels with single spaces.
        return joinLines(collectSideHints(character));

    }

    public ArrayList<String> collectSecondaryHints(boolean character) {

        // Per-pillar result for the Q code with category 2, cross labels first.
        ArrayList<String> hints = collectCrossPairHints(firstCharQ, secondCharQ, 2, character);

        hints.addAll(collectPairHints(firstCharQ, secondCharQ, 2, character));

        return hints;

    }

    public String formatSecondaryHints(boolean character) {

        return joinLines(collectSecondaryHints(character));

    }

    public String formatCrossRuleHints(boolean character) {

        // Joins the combined list from collectCrossRuleHints, with the cross labels before the
        // pair labels.
        return joinLines(collectCrossRuleHints(character));

    }

    public ArrayList<String> collectTertiaryHints(boolean character) {

        // Per-pillar result for the S code with category 4, cross labels first.
        ArrayList<String> hints = collectCrossPairHints(firstCharS, secondCharS, 4, character);
        hints.addAll(collectPairHints(firstCharS, secondCharS, 4, character));

        return hints;

    }

    public String formatTertiaryHints(boolean character) {

        return joinLines(collectTertiaryHints(character));

    }

    public ArrayList<String> collectPrimaryHints(boolean character) {

        // Per-pillar result for the P code with category 1. This is the only category that skips
        // the 天罗地网 check in collectPairHints.
        ArrayList<String> hints = collectCrossPairHints(firstCharP, secondCharP, 1, character);

        hints.addAll(collectPairHints(firstCharP, secondCharP, 1, character));

        return hints;

    }

    public String formatPrimaryHints(boolean character) {

        return joinLines(collectPrimaryHints(character));

    }

    // The whole-chart lists QuerySsForm shows when 神煞 are grouped by kind instead of by pillar.

    /** 吉神 of the whole chart. */
    public ArrayList<String> collectShenshaHints(boolean character) {

        // Runs collectCrossHints again on each call and returns its new list. Nothing is cached
        // between calls.
        return collectCrossHints(character);

    }

    /** 凶煞 of the whole chart. */
    public ArrayList<String> collectDayHints(boolean character) {

        // Runs collectPairRuleHints again on each call.
        return collectPairRuleHints(character);

    }

    /** 关煞 (关卡) of the chart, the same list BzPPShow shows through formatSideHints. */
    public ArrayList<String> collectYearHints(boolean character) {

        // Runs collectSideHints again on each call, so it gives the same labels as formatSideHints
        // before joining.
        return collectSideHints(character);

    }

    /** The 神煞 that belong to the chart as a whole rather than to one pillar. */
    public ArrayList<String> collectOtherHints(boolean character) {

        // Runs collectCrossRuleHints again on each call.
        return collectCrossRuleHints(character);

    }

}
