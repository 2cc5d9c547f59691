package app.ui.listeners;

/**
 * Element and yin-yang relations between stems and branches for the five-element strength model
 * (ElementState), and the chart-cell lookups of ItemListHolder and LuckGdAdapter. The tables are
 * CalendarTables'; these methods delegate to it.
 */
public class GanZhiUtil {

    /** The twelve month pillars of a year pillar (五虎遁), 寅 month first; null when unknown. */
    public static String[] getMonths(String yearGanZhi) {
        int s = CalendarTables.stemIndex(yearGanZhi);
        // A negative stemIndex means the year pillar's stem is unknown; null rather than a partial
        // table.
        if (s < 0) return null;
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            // (i + 2) % 12 puts 寅 in slot 0: i = 0 takes branch 2, and i = 10 and 11 wrap round to
            // branches 0 and 1, the 子 and 丑 months.
            months[i] = CalendarTables.pairWithBranch(yearGanZhi, CalendarTables.branchNames[(i + 2) % 12]);
        }
        return months;
    }

    public static String tenGodFor(String dayStem, String stem) {
        return CalendarTables.tenGod(dayStem, stem);
    }

    public static String growthStageFor(String dayStem, String branch) {
        return CalendarTables.growthStage(dayStem, branch);
    }

    public static String nayinFor(String ganZhi) {
        return CalendarTables.nayin(ganZhi);
    }

    public static String stemElement(String stem) {
        return CalendarTables.elementOf(stem);
    }

    public static String branchElement(String branch) {
        return CalendarTables.elementOf(branch);
    }

    /** Element of a stem or branch; null when unknown. */
    public static String getElement(String name) {
        return CalendarTables.elementOf(name);
    }

    /** a's element generates b's. */
    public static boolean generates(String a, String b) {
        return CalendarTables.generates(a, b);
    }

    /** a is controlled by b: b's element controls a's. */
    public static boolean isControlledBy(String a, String b) {
        // The argument order flips: controls takes the controller first, so b goes before a.
        return CalendarTables.controls(b, a);
    }

    /** Both are yang or both yin. */
    public static boolean sameYinYang(String a, String b) {
        return CalendarTables.isStrongPair(a, b);
    }

    /** name is fed by target: target's element generates name's. */
    public static boolean isBoosted(String name, String target) {
        // Same test as isDrained with the arguments swapped; here target is the generator.
        return CalendarTables.generates(target, name);
    }

    /** name and target share an element. */
    public static boolean isSupported(String name, String target) {
        return CalendarTables.sameElement(name, target);
    }

    /** name gives out to target: name's element generates target's. */
    public static boolean isDrained(String name, String target) {
        return CalendarTables.generates(name, target);
    }

    /** name spends itself on target: name's element controls target's. */
    public static boolean isWeakened(String name, String target) {
        return CalendarTables.controls(name, target);
    }

    /** name is held down by target: target's element controls name's. */
    public static boolean isSuppressed(String name, String target) {
        // Identical to isControlledBy(name, target); both put target first in controls.
        return CalendarTables.controls(target, name);
    }
}
