package app.core;

/**
 * Application-wide store the chart screen keeps a reference to; it holds nothing of its own yet.
 */
public class AppStore {
}
