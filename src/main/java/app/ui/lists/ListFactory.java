package app.ui.lists;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the groups and items of a two-level list; TextHelper adds each new one to its list. The
 * content screens (articles, practice, samples, notices, FAQ, psychology list) read a server list
 * into Items and group the FAQ into Groups.
 */
public class ListFactory {
    public class Group {
        public String title = "";
        public ArrayList<Object> items = new ArrayList<Object>();
    }

    /** One row: its id, title, a second line, a time (ms, 0: none) and the whole server row. */
    public class Item {
        public int id = 0;
        public String title = "";
        public String info = "";
        public long time = 0;
        public JSONObject json = null;
    }

    /** The rows as Items; a null infoKey or timeKey leaves that part empty. */
    public ArrayList<Object> parse(JSONArray rows, String idKey, String titleKey, String infoKey, String timeKey) throws JSONException {
        ArrayList<Object> list = new ArrayList<Object>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            Item item = new Item();
            // optInt, optString and optLong give 0 or "" for a missing key, so an incomplete row
            // still becomes an Item.
            item.id = row.optInt(idKey);
            item.title = row.optString(titleKey);
            item.info = infoKey == null ? "" : row.optString(infoKey);
            item.time = timeKey == null ? 0 : row.optLong(timeKey);
            // The whole row is kept so group() and the screens can read keys not copied above.
            item.json = row;
            list.add(item);
        }
        return list;
    }

    /** The items grouped by the value of groupKey in their rows, in the order groups first appear. */
    public ArrayList<Group> group(ArrayList<Object> items, String groupKey) {
        ArrayList<Group> groups = new ArrayList<Group>();
        for (Object o : items) {
            // Every element must be an Item; anything else throws ClassCastException.
            Item item = (Item) o;
            // Rows without groupKey share one group whose title is empty.
            String name = item.json.optString(groupKey);
            Group found = null;
            // A linear scan of the groups made so far. Titles are unique, since a group is only
            // added when none matches.
            for (Group g : groups) if (g.title.equals(name)) found = g;
            if (found == null) {
                found = new Group();
                found.title = name;
                groups.add(found);
            }
            found.items.add(item);
        }
        return groups;
    }
}
