package app.hints;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists of saved items the note, qimen and chart screens open by index: note entries, saved
 * charts and shared records. Callers cast each element to the type they stored.
 */
public class ChartInfo {
    /**
     * Static, so the lists outlive any one screen; a reader casting to the wrong type gets a
     * ClassCastException.
     */
    public static List<Object> entries = new ArrayList<>();
    public static List<Object> items = new ArrayList<>();
    public static List<Object> records = new ArrayList<>();
}
