/*
 * Holds one reward record: title, author and content default to empty strings, and time defaults
 * to zero.
 */
package app.reward.ui;

public class RewardData {
    public String title = "";
    public String author = "";
    public String content = "";
    public long time = 0;
}
