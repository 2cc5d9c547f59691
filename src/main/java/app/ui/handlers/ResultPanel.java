/*
 * Holds the chart preview's views and a few counters, builds a two-row pillar summary from the
 * four static pillar strings in AdConfig, and colors TextViews by category. Color requests flow
 * through CalendarTables: applyColorByKey and applyColorByAlias resolve a string to a category and
 * hand it to applyColor, which picks one of five fixed RGB colors. The constructor records only
 * the Activity, so every view field stays null until the screen binds it, and the AdConfig pillar
 * strings must be set before buildSummary is called.
 */
package app.ui.handlers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.CalendarTables;
import app.ui.listeners.LuckGdAdapter;
import app.ui.listeners.LunarCalendar;
import app.util.TextHelper;

public class ResultPanel {

    /**
     * Plain references; of these two only activity is set, by the constructor.
     */
    public View rootView = null;
    public Activity activity = null;

    public TextView headerText = null;

    public TextView cellTextD = null;

    public TextView cellTextE = null;
    public TextView cellTextF = null;
    public TextView cellTextG = null;
    public TextView cellTextH = null;
    public TextView cellTextI = null;
    public TextView cellTextJ = null;
    public TextView cellTextK = null;
    public TextView cellTextL = null;
    public TextView cellTextM = null;
    public TextView cellTextN = null;
    public TextView cellTextO = null;
    public TextView cellTextP = null;
    public TextView cellTextQ = null;
    public TextView cellTextR = null;
    public TextView cellTextS = null;
    public TextView cellTextT = null;
    public TextView cellTextU = null;
    public TextView cellTextV = null;
    public TextView cellTextW = null;
    public TextView cellTextX = null;
    public TextView cellTextY = null;
    public TextView cellTextZ = null;
    public TextView cellTextUpperA = null;
    public TextView cellTextUpperB = null;
    public TextView cellTextUpperC = null;
    public TextView cellTextUpperD = null;
    public TextView cellTextUpperE = null;
    public TextView cellTextUpperF = null;
    public TextView cellTextUpperG = null;
    public TextView cellTextUpperH = null;
    public TextView cellTextUpperI = null;
    public TextView cellTextUpperJ = null;
    public TextView cellTextUpperK = null;
    public LinearLayout rowLayout = null;
    public TextView cellTextUpperM = null;
    public TextView cellTextUpperN = null;
    public TextView cellTextUpperO = null;
    public TextView cellTextUpperP = null;
    public TextView cellTextUpperQ = null;
    public TextView cellTextUpperR = null;
    public TextView cellTextUpperS = null;
    public TextView cellTextUpperT = null;
    public TextView cellTextUpperU = null;
    public TextView cellTextUpperV = null;
    public TextView cellTextUpperW = null;
    public TextView cellTextUpperX = null;
    public TextView cellTextUpperY = null;
    public LinearLayout footerLayout = null;
    public GridView gridView = null;
    public LunarCalendar colorHelper = null;

    public TextView footnoteText = null;
    public TextView summaryText = null;
    public TextView detailText = null;
    public TextView titleText;

    // The chart preview's views (Us.BzPPShow binds them to activity_bz_ppview by these names; the
    // cellText* placeholders above are read by nobody): birth lines, and per pillar (year, month,
    // day, time) the ten-god, stem, branch, three hidden stems, 十二长生, 纳音 and 神煞.
    public TextView solarBirthText, lunarBirthText, termBirthText, realSolarBirthText;
    public TextView yearShishenText, monthShishenText, dayShishenText, timeShishenText;
    public TextView yearGanText, monthGanText, dayGanText, timeGanText;
    public TextView yearZhiText, monthZhiText, dayZhiText, timeZhiText;
    public TextView yearCang0Text, yearCang1Text, yearCang2Text, monthCang0Text, monthCang1Text, monthCang2Text;
    public TextView dayCang0Text, dayCang1Text, dayCang2Text, timeCang0Text, timeCang1Text, timeCang2Text;
    public TextView yearZsText, monthZsText, dayZsText, timeZsText;
    public TextView yearNayinText, monthNayinText, dayNayinText, timeNayinText;
    public TextView kongWangText, lateZiText;
    public TextView yearShensaText, monthShensaText, dayShensaText, timeShensaText, guankaShensaText, otherShensaText;
    public TextView luckChangeText, currentLuckNameText, currentLuckNoteText;

    /**
     * None of the methods in this class read or change these counters; they simply start at 0.
     */
    public int colorIndex = 0;
    public int scoreIndex = 0;
    public int levelIndex = 0;
    public int pageIndex = 0;
    public int totalCount = 0;

    /**
     * Starts null; nothing in this class assigns or reads it.
     */
    public LuckGdAdapter answerAdapter = null;

    /**
     * No view is looked up here, so passing a still-unbound view field to applyColor throws
     * NullPointerException.
     */
    public ResultPanel(Activity activity) {
        this.activity = activity;
    }

    // Joins the first character of each pillar, then the second character of each.
    public String buildSummary() {
        String prefix = Ad.modeFlag == 0 ? "" : "";
        StringBuilder yearMonthDay = new StringBuilder();
        // First row: year, month and day each contribute their first character followed by a space
        // suffix; with year 甲子 the year adds 甲 here.
        TextHelper.appendSliceWithSuffix(AdConfig.yearGanZhi, 0, 1, yearMonthDay, " ");
        TextHelper.appendSliceWithSuffix(AdConfig.monthGanZhi, 0, 1, yearMonthDay, " ");
        TextHelper.appendSliceWithSuffix(AdConfig.dayGanZhi, 0, 1, yearMonthDay, " ");
        // The hour's first character is appended without a suffix, and the finished first row
        // seeds a new builder, so the second row's characters land after it in one string.
        StringBuilder yearMonthDayPart = TextHelper.newBuilder(TextHelper.concat(TextHelper.appendSliceToString(AdConfig.hourGanZhi, 0, 1, yearMonthDay), ""));
        TextHelper.appendSliceWithSuffix(AdConfig.yearGanZhi, 1, 2, yearMonthDayPart, " ");
        TextHelper.appendSliceWithSuffix(AdConfig.monthGanZhi, 1, 2, yearMonthDayPart, " ");
        TextHelper.appendSliceWithSuffix(AdConfig.dayGanZhi, 1, 2, yearMonthDayPart, " ");
        // The hour's second character closes the second row (with year 甲子 the year added 子 to it),
        // and the text is joined with prefix before returning.
        return TextHelper.join(TextHelper.appendSliceToString(AdConfig.hourGanZhi, 1, 2, yearMonthDayPart), "", prefix);
    }

    /**
     * Compares category against each branch in order so the first equal one wins; an unmatched
     * category returns before setTextColor and the view keeps its current color.
     */
    public final void applyColor(TextView element, String category) {
        // Black is only an initial value: every path that reaches setTextColor has replaced it.
        int rgb = Color.rgb(0, 0, 0);
        if (category.equals("")) {
            rgb = Color.rgb(34, 160, 54);
        } else if (category.equals("")) {
            rgb = Color.rgb(230, 10, 10);
        } else if (category.equals("")) {
            rgb = Color.rgb(199, 97, 20);
        } else if (category.equals("")) {
            rgb = Color.rgb(0, 0, 205);
        } else if (category.equals("")) {
            rgb = Color.rgb(10, 10, 10);
        } else {
            return;
        }
        element.setTextColor(rgb);
    }

    /**
     * Resolves the key through CalendarTables.colorKeyOf; a null result means no category, and the
     * view is left untouched.
     */
    public final void applyColorByKey(TextView element, String key) {
        String resolved = CalendarTables.colorKeyOf(key);
        if (resolved == null) return;
        applyColor(element, resolved);
    }

    /**
     * Same flow as applyColorByKey, but the category comes from CalendarTables.colorAliasOf
     * applied to body.
     */
    public final void applyColorByAlias(TextView element, String body) {
        String resolved = CalendarTables.colorAliasOf(body);
        if (resolved == null) return;
        applyColor(element, resolved);
    }
}
