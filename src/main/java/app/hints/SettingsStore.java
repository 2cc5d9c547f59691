/*
 * Keeps per-name overrides loaded from a JSON string in the app settings and answers lookups by
 * falling back to the built-in ItemTable entry when a name has no override. The constructor parses
 * the stored array once. updateEntry changes the in-memory list and then rewrites the whole array,
 * so each change is saved at once. getEnabledOp and resolveLevel turn a name into an op value,
 * with -1 meaning hidden or unknown, using either the override's show flag or the built-in show
 * flag together with this instance's tier switches.
 */
package app.hints;

import android.content.Context;

import app.ui.listeners.ItemConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores user overrides of built-in ItemTable entries as a JSON array in the app settings. An
 * entry is stored only while it differs from its built-in default.
 * SSListForm and SSSingleSetForm named it shared.app.core.base.data.SsSettings and its entries
 * SsOptionEntry (option, extra): they are pointed here and at SetEntry (op, tier).
 */
public class SettingsStore {
    /**
     * Holds overrides only. updateEntry keeps at most one entry per name, and every lookup returns
     * the first match.
     */
    public ArrayList<SetEntry> entries = null;
    /**
     * These four switches are read only by getEnabledOp, for built-in items that have no override.
     * allEnabled reveals every hidden built-in, and each tier flag reveals the built-ins of tier
     * 1, 2 or 3.
     */
    public boolean allEnabled = false;
    public boolean tier1Enabled = false;
    public boolean tier2Enabled = false;
    public boolean tier3Enabled = false;
    public static boolean vipEnabled;
    public static boolean proEnabled;
    public static boolean lifetimeEnabled;
    public static boolean trialEnabled;

    public SettingsStore(Context context) {
        entries = new ArrayList<SetEntry>();
        // A null or empty string leaves entries empty. A parse error keeps whatever entries were
        // read before the failing element.
        String storedData = AppSettings.getShenshaStr(context);
        if (storedData != null && storedData.length() > 0) {
            JSONArray jArray = null;
            try {
                jArray = new JSONArray(storedData);
                int size = jArray.length();
                if (size > 0)
                    entries.clear();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    SetEntry info = new SetEntry();
                    // The opt getters give an empty string, 0 or false for missing keys, so
                    // incomplete objects still load.
                    info.name = jsonObject.optString("ss_name");
                    info.op = jsonObject.optInt("ss_op");
                    info.show = jsonObject.optBoolean("ss_show");
                    info.tier = jsonObject.optInt("ss_st");
                    entries.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * With fullLookup, falls back to the built-in op whenever the enabled op is 0 or below,
     * ignoring show and tier. Example: a hidden built-in with op 3 gets -1 from getEnabledOp but 3
     * here. Names absent from ItemTable give -1.
     */
    public int resolveLevel(String name, boolean fullLookup) {
        if (fullLookup) {
            int op = getEnabledOp(name);
            if (op <= 0) {
                if (ItemTable.items != null) {
                    for (int i = 0; i < ItemTable.items.length; i++) {
                        ItemConfig scu = ItemTable.items[i];
                        if (scu.name.equals(name))
                            return ItemTable.items[i].op;
                    }
                }
                op = -1;
            }
            return op;
        }
        return getEnabledOp(name);
    }

    /**
     * Ignores names not in ItemTable. An override equal to the built-in is removed; any other is
     * added or updated, though an existing entry's tier is never changed. The whole list is then
     * written back to settings.
     */
    public void updateEntry(Context context, SetEntry s) {
        ItemConfig config = findBuiltin(s.name);
        if (config == null)
            return;
        SetEntry old = findEntry(s.name);
        String name = s.name;
        // Only op and show are compared, so a different tier alone does not keep an entry stored.
        if (config.op == s.op && config.show == s.show) {
            // same as the built-in default: drop the stored override
            if (old != null) {
                name = old.name;
                for (int i = 0; i < entries.size(); i++) {
                    String compStr = entries.get(i).name;
                    if (compStr.equals(name)) {
                        entries.remove(i);
                        break;
                    }
                }

            }

        } else {
            // The caller's object itself goes into the list, so later changes to it change the
            // stored entry.
            if (old == null)
                entries.add(s);
            else {
                old.op = s.op;
                old.show = s.show;
            }
        }
        // If building the JSON throws, this empty string is what gets saved.
        String settingStr = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < entries.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                SetEntry info = entries.get(i);
                jsonObject.put("ss_name", info.name);
                jsonObject.put("ss_op", info.op);
                jsonObject.put("ss_show", info.show);
                jsonObject.put("ss_st", info.tier);
                jsonArray.put(jsonObject);
            }
            settingStr = jsonArray.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every call, even when the list did not change.
        AppSettings.setShenshaStr(context, settingStr);
    }

    /**
     * Returns the stored override itself, or a new SetEntry copied from the built-in, or null for
     * unknown names. Changes to the new object are saved only once it is passed to updateEntry.
     */
    public SetEntry findOrDefault(String name) {
        for (int i = 0; i < entries.size(); i++)
            if (entries.get(i).name.equals(name))
                return entries.get(i);
        SetEntry result = null;
        ItemConfig config = findBuiltin(name);
        if (config != null) {
            result = new SetEntry();
            result.name = config.name;
            result.op = config.op;
            result.show = config.show;
            result.tier = config.tier;
        }
        return result;
    }

    public SetEntry findEntry(String name) {
        for (int i = 0; i < entries.size(); i++)
            if (entries.get(i).name.equals(name))
                return entries.get(i);
        return null;
    }

    /**
     * An override decides by its own show flag alone. A built-in is visible if its show flag,
     * allEnabled or the switch for its tier is set. Example: a built-in with tier 2, show false
     * and op 5 gives 5 only while allEnabled or tier2Enabled is true.
     */
    public final int getEnabledOp(String name) {
        SetEntry entry = findEntry(name);
        int result;
        if (entry == null) {
            ItemConfig config = findBuiltin(name);
            if (config == null)
                return -1;
            if (config.show)
                result = config.op;
            else if (allEnabled)
                result = config.op;
            else if (config.tier == 1 && tier1Enabled)
                result = config.op;
            else if (config.tier == 2 && tier2Enabled)
                result = config.op;
            else if (config.tier == 3 && tier3Enabled)
                result = config.op;
            else
                result = -1;
        } else
            result = entry.show ? entry.op : -1;
        return result;
    }

    /**
     * Linear scan that returns the first built-in with an equal name, or null.
     */
    public final ItemConfig findBuiltin(String name) {
        for (int i = 0; i < ItemTable.items.length; i++) {
            ItemConfig config = ItemTable.items[i];
            if (config.name.equals(name))
                return ItemTable.items[i];
        }
        return null;
    }

    /**
     * A stored show flag takes priority, then the built-in one, and unknown names give false. Tier
     * switches play no part here.
     */
    public boolean isShown(String name) {
        for (int i = 0; i < entries.size(); i++) {
            String cmp = entries.get(i).name;
            if (cmp.equals(name))
                return entries.get(i).show;
        }
        ItemConfig builtIn = findBuiltin(name);
        return (builtIn != null) && builtIn.show;
    }

    /**
     * Maps each member of a known pair to its group name. For example, 孤辰 and 寡宿 both become 孤辰寡宿.
     * Other names pass through unchanged.
     */
    public String canonicalName(String name) {
        if (name.equals("钩") || name.equals("绞"))
            return "钩绞";
        if (name.equals("孤辰") || name.equals("寡宿"))
            return "孤辰寡宿";
        if (name.equals("婚姻童子") || name.equals("生命童子"))
            return "童子";
        if (name.equals("天罗") || name.equals("地网"))
            return "天罗地网";
        if (name.equals("天转") || name.equals("地转"))
            return "天地转杀";

        // Names longer than two characters that start with 远门 collapse to 远门. A name that is
        // exactly 远门 comes back unchanged anyway.
        if (name.length() > 2) {
            String category;
            category = name.substring(0, 2);
            if (category.equals("远门"))
                return "远门";
        }
        return name;
    }
}
