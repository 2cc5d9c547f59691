/*
 * Declares one static init method that performs no work.
 */
package app.hints;

public class PlaceholderUtil {
	public static void init() {
	}
}
