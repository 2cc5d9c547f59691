package com.paipan.core.base.settings;

/**
 * Flags of the 神煞 query screen.
 */
public class QueryFlags {
    /** Set by the chart screen just before it opens the query screen. */
    public static boolean openedFromChart = false;
}
