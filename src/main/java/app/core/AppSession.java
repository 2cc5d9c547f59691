package app.core;

/**
 * The session the chart screen keeps a reference to; it holds nothing of its own yet.
 */
public class AppSession {
}
