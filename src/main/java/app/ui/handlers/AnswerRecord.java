/*
 * Mutable record of one answer's type, title, level, description, author and timestamp.
 */
package app.ui.handlers;

public class AnswerRecord {
    public int type;
    public String title;
    public int level;
    public String description;
    public String author;
    public long timestamp;
}
