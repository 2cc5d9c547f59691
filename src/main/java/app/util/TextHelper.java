/*
 * Static helpers with no fields for small repeated jobs: building strings, setting TextView text,
 * logging, saving a shared-preference boolean, opening activities, starting dialog builders and
 * doing modular index arithmetic. Many helpers write into a StringBuilder owned by the caller and
 * return or show its whole text. Anything appended earlier therefore stays in the result, and the
 * builder keeps growing across calls. Several methods have identical bodies under different names,
 * so a change to one does not carry over to its twins. The helpers that touch views, dialogs or
 * toasts must run on the UI thread.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.compass.ui.CompassSectorTable;
import app.compass.ui.PaiPanTerms;
import app.chart.view.CharAnalyzer;
import app.ui.lists.ListFactory;
import app.ui.handlers.ResultPanel;
import app.ui.items.ItemHolder;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {
    /**
     * Adds the three values and reduces the sum with Java's %, which keeps the sign of the sum.
     * For example, (5, 4, 3, 10) gives 2, but (-8, 1, 0, 12) gives -7 rather than 5; wrapIndex is
     * the variant that lands in 0..mod-1. A mod of 0 throws ArithmeticException.
     */
    public static int sumMod(int a, int b, int c, int mod) {
        return (a + b + c) % mod;
    }

    /**
     * Glues the char onto the end of s before parsing, so ("12", '3') gives 123 and ("-1", '2')
     * gives -12. Text that is not a valid int after the join, or a value beyond int range, throws
     * NumberFormatException.
     */
    public static int parseWithDigit(String s, char digit) {
        return Integer.parseInt(s + digit);
    }

    /**
     * Does two separate jobs in one call: s is added to sb and the view shows the builder's whole
     * text so far. Then a + b is returned, unaffected by either string.
     */
    public static int appendShowSum(StringBuilder sb, String s, TextView view, int a, int b) {
        sb.append(s);
        view.setText(sb.toString());
        return a + b;
    }

    /**
     * Math.round rounds halves toward positive infinity and returns a long. For example, a = 3.25,
     * b = 1.0, scale = 10 gives round(22.5) = 23, while a result of -22.5 would round to -22.
     */
    public static long roundScaledDifference(double a, double b, double c, double scale) {
        return Math.round((a - b) * scale);
    }

    /**
     * Gives the same figure as roundScaledDifference for equal a, b and scale.
     */
    public static long roundScaledDifferenceExt(double a, double b, double c, double d, double e, double f, double scale) {
        return Math.round((a - b) * scale);
    }

    /**
     * Returns a builder that has not been shown and has only the message set; the caller adds
     * buttons and then calls create() or show().
     */
    public static AlertDialog.Builder newMessageDialog(Context context, CharSequence message) {
        return new AlertDialog.Builder(context).setMessage(message);
    }

    /**
     * Adds item to list first, then returns a fresh Item inner instance bound to factory. The
     * returned object is not the one that was added, and it is not itself put in the list.
     */
    public static ListFactory.Item addAndNewItem(ArrayList list, Object item, ListFactory factory) {
        list.add(item);
        return factory.new Item();
    }

    /**
     * Creates an Entry inner instance bound to analyzer and adds the four strings in argument
     * order.
     */
    public static CharAnalyzer.Entry newEntry(CharAnalyzer analyzer, String s1, String s2, String s3, String s4) {
        CharAnalyzer.Entry entry = analyzer.new Entry();
        entry.add(s1);
        entry.add(s2);
        entry.add(s3);
        entry.add(s4);
        return entry;
    }

    /**
     * Same pattern as addAndNewItem, but the returned ItemHolder is a plain new object not tied to
     * any outer instance.
     */
    public static ItemHolder addAndNewHolder(List list, Object item) {
        list.add(item);
        return new ItemHolder();
    }

    /**
     * Calls the supplier once, appends its boolean as "true" or "false", and returns the builder's
     * whole text.
     */
    public static String appendInfo(java.util.function.BooleanSupplier ga, StringBuilder sb) {
        sb.append(ga.getAsBoolean());
        return sb.toString();
    }

    /**
     * Reads through getEditableText and strips leading and trailing characters up to U+0020, so "
     * 42 \n" yields "42".
     */
    public static String getTrimmedText(EditText editText) {
        return editText.getEditableText().toString().trim();
    }

    /**
     * Applies the same trimming as getTrimmedText to a TextView's displayed text.
     */
    public static String getTrimmedTextView(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * The int is appended as decimal text, so ("No.", 7) gives "No.7"; concatNumber does the same.
     */
    public static String concatWithInt(String s, int n) {
        return s + n;
    }

    /**
     * substring takes start inclusive and end exclusive, so ("abcdef", 1, 4) appends "bcd". A
     * negative start, an end past the length, or start > end throws
     * StringIndexOutOfBoundsException.
     */
    public static String appendSubstring(String s, int start, int end, StringBuilder sb) {
        sb.append(s.substring(start, end));
        return sb.toString();
    }

    public static String appendSubstringThen(String s, int start, int end, StringBuilder sb, String suffix) {
        sb.append(s.substring(start, end));
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * String concatenation renders a null obj as "null" and otherwise uses obj.toString().
     */
    public static String concatObject(String s, Object obj) {
        return s + obj;
    }

    public static String concat2(String a, String b) {
        return a + b;
    }

    /**
     * Concatenation runs left to right, so c is appended as text: ("a", "b", 12) gives "ab12", not
     * a sum.
     */
    public static String concatStringInt(String a, String b, int c) {
        return a + b + c;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concat5(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /**
     * Writes into the caller's builder, so the returned string is everything in it, not just the
     * int and string added here.
     */
    public static String appendIntString(StringBuilder sb, int n, String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * getPositionDescription is the parser's own text locating its current place in the XML input;
     * suffix follows it.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string so the caller can keep appending; (3, "x") starts
     * it as "3x".
     */
    public static StringBuilder newBuilderIntString(int n, String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(n);
        return sb.append(s);
    }

    /**
     * The side effect comes first: panel styles the view by label through applyColorByAlias. The
     * view's text is not set here; the returned builder holds only value followed by numberStr.
     */
    public static StringBuilder setAndBuild(ResultPanel panel, TextView view, String label, String value, String numberStr) {
        panel.applyColorByAlias(view, label);
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        return sb.append(numberStr);
    }

    public static StringBuilder newBuilderFrom(String name) {
        StringBuilder sb = new StringBuilder();
        return sb.append(name);
    }

    /**
     * Launches the target class with an explicit Intent from this activity. The caller stays open
     * beneath it, unlike with startActivityAndFinish.
     */
    public static void startActivityFor(Activity activity, Class target) {
        Intent intent = new Intent(activity, target);
        activity.startActivity(intent);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. commit writes to storage before returning, on the calling
     * thread.
     */
    public static void savePrefBoolean(Context context, String prefName, int mode, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, mode);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Prints the stack trace to standard error first, then shows a toast for duration
     * (Toast.LENGTH_SHORT or LENGTH_LONG). Toast.makeText needs a thread with a Looper, in
     * practice the UI thread.
     */
    public static void reportError(Exception e, Context context, CharSequence message, int duration) {
        e.printStackTrace();
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Performs a two-step lookup: CompassSectorTable.rotatedSector maps label and id to a sector
     * string, then PaiPanTerms.directionOf turns that sector into the text the view shows.
     */
    public static void setConvertedText(String label, int id, TextView view) {
        String sector = CompassSectorTable.rotatedSector(label, id);
        String direction = PaiPanTerms.directionOf(sector);
        view.setText(direction);
    }

    /**
     * Shares the name of the overload above but does unrelated work: it appends value (null as
     * "null") to sb and shows the whole builder.
     */
    public static void setConvertedText(StringBuilder sb, Object value, TextView view) {
        sb.append(value);
        view.setText(sb.toString());
    }

    public static void setConcatText(String a, String b, TextView view) {
        view.setText(a + b);
    }

    public static void setConcatText3(String a, String b, String c, TextView view) {
        view.setText(a + b + c);
    }

    /**
     * The builder keeps the appended int, so a later call with the same builder shows both
     * numbers.
     */
    public static void appendIntToView(StringBuilder sb, int n, TextView view) {
        sb.append(n);
        view.setText(sb.toString());
    }

    /**
     * Appends n1, s, n2 and s2 in order with no separators and shows nothing; (3, "h", 15, "m")
     * adds "3h15m". appendIntPair gives the same output.
     */
    public static void appendMixed(StringBuilder sb, int n1, String s, int n2, String s2) {
        sb.append(n1);
        sb.append(s);
        sb.append(n2);
        sb.append(s2);
    }

    public static void appendToView(StringBuilder sb, String s, TextView view) {
        sb.append(s);
        view.setText(sb.toString());
    }

    public static void appendTwoToView(StringBuilder sb, String s1, String s2, TextView view) {
        sb.append(s1);
        sb.append(s2);
        view.setText(sb.toString());
    }

    /**
     * Like sumMod, the result can be negative: (2, 7, 0, 12) gives -5 % 12 = -5, whereas
     * wrapIndex(2, -7, 0, 12) gives 7.
     */
    public static int diffMod(int a, int b, int c, int mod) {
        return (a - b + c) % mod;
    }

    /**
     * Returns a builder with only the title set; the caller still has to add content and show it.
     */
    public static AlertDialog.Builder newTitleDialog(Context context, CharSequence title) {
        return new AlertDialog.Builder(context).setTitle(title);
    }

    /**
     * Same pattern as addAndNewItem: item goes into list, and a new Group bound to factory is
     * returned, not added.
     */
    public static ListFactory.Group addAndNewGroup(ArrayList list, Object item, ListFactory factory) {
        list.add(item);
        return factory.new Group();
    }

    /**
     * Starts from an empty builder and then appends, so a null argument adds "null" instead of
     * throwing.
     */
    public static StringBuilder newBuilderConcat2(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderConcat3(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderConcat5(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * finish() runs right after startActivity, so this activity closes and pressing Back from the
     * target does not return to it.
     */
    public static void startActivityAndFinish(Activity activity, Class target) {
        Intent intent = new Intent(activity, target);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void appendSubstringVoid(String s, int start, int end, StringBuilder sb, String suffix) {
        sb.append(s.substring(start, end));
        sb.append(suffix);
    }

    public static void setConcatIntText(String s, int n, TextView view) {
        view.setText(s + n);
    }

    /**
     * The builder keeps the appended int after logging; the log line is the builder's whole text.
     */
    public static void logAppendInt(StringBuilder sb, int n, String tag) {
        sb.append(n);
        Log.v(tag, sb.toString());
    }

    public static void logAppend(StringBuilder sb, String s, String tag) {
        sb.append(s);
        Log.v(tag, sb.toString());
    }

    /**
     * Logs a + b at debug level under tag; logVerbose sends the same text at verbose level.
     */
    public static void logDebug(String a, String b, String tag) {
        Log.d(tag, new StringBuilder(a).append(b).toString());
    }

    public static void logVerbose(String a, String b, String tag) {
        Log.v(tag, a + b);
    }

    /**
     * (a + b + c) taken into 0 .. mod-1, so a negative sum wraps round: the index of a cycle
     * entry counted on from a start.
     */
    public static int wrapIndex(int a, int b, int c, int mod) {
        // Adding mod before the second % lifts a negative remainder. For example, (-3, 1, 0, 12)
        // gives -2 % 12 = -2, then (-2 + 12) % 12 = 10, while a sum of 14 gives 2, then 14 % 12 =
        // 2. The int sum itself can still overflow silently.
        return ((a + b + c) % mod + mod) % mod;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * a is rendered with its toString(), and a null a gives "null".
     */
    public static String concat(CharSequence a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends both strings to the builder and returns its whole text.
     */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String concat(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String concatNumber(String s, int n) {
        return s + n;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * new StringBuilder(s) throws NullPointerException when s is null, whereas + concatenation
     * renders null as "null". This holds for the first argument of each builder starter from here
     * to startBuilder.
     */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Delegates to builderOf, so both give the same text for the same five parts.
     */
    public static StringBuilder newBuilderFromParts(String a, String b, String c, String d, String e) {
        return builderOf(a, b, c, d, e);
    }

    public static StringBuilder newBuilderJoined(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder newStr(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder(s);
    }

    /**
     * The slice helpers append s.substring(start, end), then the suffix where there is one; the
     * String ones return the builder's whole text.
     */
    public static void appendSliceWithSuffix(String s, int start, int end, StringBuilder sb, String suffix) {
        sb.append(s.substring(start, end)).append(suffix);
    }

    public static void appendSlice(String s, int start, int end, StringBuilder sb, String suffix) {
        sb.append(s.substring(start, end)).append(suffix);
    }

    public static void appendPart(String s, int start, int end, StringBuilder sb, String suffix) {
        sb.append(s.substring(start, end)).append(suffix);
    }

    public static String appendRange(String s, int start, int end, StringBuilder sb, String suffix) {
        return sb.append(s.substring(start, end)).append(suffix).toString();
    }

    public static String appendSliceToString(String s, int start, int end, StringBuilder sb) {
        return sb.append(s.substring(start, end)).toString();
    }

    public static String appendSliceAndBuild(String s, int start, int end, StringBuilder sb) {
        return sb.append(s.substring(start, end)).toString();
    }

    public static String appendLastPart(String s, int start, int end, StringBuilder sb) {
        return sb.append(s.substring(start, end)).toString();
    }

    /**
     * Produces the same output as appendMixed: n1, s1, n2 and s2 with no separators, and no view
     * is touched.
     */
    public static void appendIntPair(StringBuilder sb, int n1, String s1, int n2, String s2) {
        sb.append(n1).append(s1).append(n2).append(s2);
    }

    public static String appendString(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /**
     * An int argument also selects this overload by widening to long, since no (StringBuilder,
     * int, String) appendString exists.
     */
    public static String appendString(StringBuilder sb, long n, String s) {
        return sb.append(n).append(s).toString();
    }

    public static String appendAndFinish(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String finishBuilder(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /**
     * The overload is chosen at compile time by the second argument's type: an int goes here, a
     * String to the next method.
     */
    public static String build(StringBuilder sb, int n, String s) {
        return sb.append(n).append(s).toString();
    }

    public static String build(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /**
     * appendAndShow, appendToText, show and showText have identical bodies: append s, then show
     * the whole builder.
     */
    public static void appendAndShow(StringBuilder sb, String s, TextView view) {
        view.setText(sb.append(s).toString());
    }

    public static void appendToText(StringBuilder sb, String s, TextView view) {
        view.setText(sb.append(s).toString());
    }

    public static void show(StringBuilder sb, String s, TextView view) {
        view.setText(sb.append(s).toString());
    }

    public static void showText(StringBuilder sb, String s, TextView view) {
        view.setText(sb.append(s).toString());
    }

    public static void setJoinedText(String a, String b, String c, TextView view) {
        view.setText(a + b + c);
    }

    /**
     * Returns the text untrimmed, unlike getTrimmedText, so "  42 " stays as it is.
     */
    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    public static void log(StringBuilder sb, String s, String tag) {
        Log.v(tag, sb.append(s).toString());
    }

    public static void logText(StringBuilder sb, String s, String tag) {
        Log.v(tag, sb.append(s).toString());
    }

    public static void logJoined(String a, String b, String tag) {
        Log.v(tag, a + b);
    }

    /**
     * open, openActivity and openActivityFor each delegate to startActivityFor without finishing
     * the caller.
     */
    public static void open(Activity activity, Class target) {
        startActivityFor(activity, target);
    }

    public static void openActivity(Activity activity, Class target) {
        startActivityFor(activity, target);
    }

    public static void openActivityFor(Activity activity, Class target) {
        startActivityFor(activity, target);
    }

    // -- chart

    /**
     * The four per-pillar notes (year, month, day, hour) of one relation as one entry, one line each;
     * empty notes add nothing.
     */
    public static CharAnalyzer.Joiner newH4Entry(CharAnalyzer analyzer, String s1, String s2, String s3, String s4) {
        // The separator passed in is a newline, and the order of the add calls fixes the line
        // order.
        CharAnalyzer.Joiner entry = analyzer.new Joiner("\n");
        entry.add(s1);
        entry.add(s2);
        entry.add(s3);
        entry.add(s4);
        return entry;
    }
    // -- settings
    // SSListForm and SSSingleSetForm called this class shared.gen.outline.support.StringUtilsFactory.

    // -- main

    // -- qimen

    // -- liuyao

    // -- ziwei

    // -- compass

    // -- calendar

    // -- account

    // -- content

    // -- collection

    // -- payment
}
