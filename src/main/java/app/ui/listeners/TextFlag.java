/*
 * Plain mutable pair of a text value, empty by default, and a flag that starts false.
 */
package app.ui.listeners;

/**
 * 文字内容与一个标志位的组合。
 */
public class TextFlag {
	public String text = "";
	public boolean enabled = false;
}
