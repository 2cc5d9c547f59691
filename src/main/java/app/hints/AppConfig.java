package app.hints;

/**
 * Screen-to-screen state of the chart, note and collection screens: which mode a screen is in and
 * what changed while another screen was on top. All static; every value starts at 0.
 */
public class AppConfig {
    /** Kind of the last change made to a collection entry. */
    public static int changeType = 0;
    /** Index of the entry that changed. */
    public static int changedIndex = 0;
    /** Display mode the chart screen switches to (index into its mode names). */
    public static int displayMode = 0;
    /** Set to 1 by a screen that wants the screen below it to finish. */
    public static int finishFlag = 0;
    /** How EditableUserNote opens: 2 collects a new case, 4 edits a saved one (once also mode, noteMode). */
    public static int noteEditMode = 0;
    /** Entries added and removed locally since the last sync, and all entries counted. */
    public static int plAdded = 0;
    /**
     * Counted like plAdded; shouldSync reads this and plAdded but never plTotal.
     */
    public static int plRemoved = 0;
    public static int plTotal = 0;
    public static int userType = 0;
    public static int zanChanged = 0;

    /** True when entries were added or removed locally since the last sync. */
    public static boolean shouldSync() {
        // Zero or negative counts both mean nothing to sync, and plTotal has no say.
        return plAdded > 0 || plRemoved > 0;
    }
}
