package app.ui.handlers;

/**
 * Session flags shared by the account screens: whether a user is logged in (LoginStore keeps it),
 * the two BzTimeInput check boxes, and the summary mode ResultPanel reads.
 */
public class Ad {
    /**
     * Plain statics: every screen shares one value, and they return to these defaults when the
     * process restarts.
     */
    public static boolean loggedIn = false;
    public static boolean checkedI = false;
    public static boolean checkedJ = false;
    public static int modeFlag = 0;
}
