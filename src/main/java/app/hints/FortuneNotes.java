/*
 * Supplies fixed Chinese text for a help screen: a title, and an introduction built from fragments
 * joined through TextHelper.concat2. The introduction has a heading section with a five-row table
 * keyed by pairs of birth-year stems, an application section and a closing disclaimer. Blank-line
 * separators mark the sections. The static description field is not touched here.
 */
package app.hints;

import app.util.TextHelper;

public class FortuneNotes {
    public static String description = "";

    public String getCollectTitle() {
        return "收藏说明";
    }

    public String getIntroText() {
        // Each fragment is passed to concat2 together with the text so far, and the result
        // replaces the text, so the fragment order is the display order.
        String text = "";
        text = TextHelper.concat2(text, "‘追魂铲度’是通过大运看生死或重大灾难的一个种技法，");
        text = TextHelper.concat2(text, "有‘男怕追魂，女怕铲度’之说，");
        text = TextHelper.concat2(text, "软件整理了一类起法，供参考：");
        text = TextHelper.concat2(text, "\n\n1. 口诀");
        text = TextHelper.concat2(text, "  \n\n生年   追魂     铲度     合看日");
        text = TextHelper.concat2(text, "  \n甲己  追未申  铲丑寅  怕冲杀");
        text = TextHelper.concat2(text, "  \n乙庚  追卯辰  铲酉戌  怕刃杀");
        text = TextHelper.concat2(text, "  \n丙辛  追寅丑  铲申未  怕刃杀");
        text = TextHelper.concat2(text, "  \n丁壬  追亥子  铲申未  见刃冲杀");
        text = TextHelper.concat2(text, "  \n戊癸  追酉戌  铲巳午  见刃冲杀");
        text = TextHelper.concat2(text, "\n\n2. 应用");
        text = TextHelper.concat2(text, "  \n\n甲或己之年出生的人，行未、申大运为追魂，行丑、寅大运为铲度，在此大运中怕遇到七杀之年，易有凶灾或死亡之灾或亲友死亡。");
        text = TextHelper.concat2(text, "其余以此类推；");
        text = TextHelper.concat2(text, "\n年轻人行追魂铲度大运，易有病灾或亲人去世，若中晚年行此运则可能是自己有灾，尤其是老年人，遇到岁运并临，天克地冲，枭神夺食，伤官见官，三刑，自刑之年则易有大灾。");
        text = TextHelper.concat2(text, "\n\n 说明");
        text = TextHelper.concat2(text, "  \n\n软件收录的只是一种网传起法，并不是权威的方法，因此仅供参考，同时欢迎广大易友批评指正。");
        return text;
    }
}
