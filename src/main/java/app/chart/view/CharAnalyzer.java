package app.chart.view;

import java.util.ArrayList;

/**
 * Builds the chart's analysis notes. Entry collects the parts of one note line.
 */
public class CharAnalyzer {
    public class Entry {
        public ArrayList<String> parts = new ArrayList<String>();

        public void add(String part) {
            parts.add(part);
        }
    }
}
