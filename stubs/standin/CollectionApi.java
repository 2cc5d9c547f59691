/*
 * Each route registered in the constructor resolves the caller through AccountApi.signed, and that
 * member id picks the caller's item list or backup map, which itemsOf and backupsOf create empty
 * on first use; all handlers lock this instance. Item ids come from one counter shared by all
 * members and are matched as decimal text, so an unknown or non-numeric c_id is refused with 3.
 * Listing walks the items backwards, so the newest comes first, and a backup uploaded under a name
 * already kept replaces the old one.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's chart collections (/bzpp/collect/...): each account's online
 * collection (add, change, list, delete items: a name and the chart content as the app sent it)
 * and its backed-up collection files (upload a whole collection file, list the backups, download
 * one to join it back). Every request is signed (AccountApi.signed). Everything lives in memory,
 * keyed by the member id. r_code: 0 done, 3 no such item or backup, 5 log in again, 15 the online
 * collection is full (maxItems).
 */
public class CollectionApi {
    public static class Item {
        public long id;
        public String name;
        public String content;
        public long time = System.currentTimeMillis();
    }

    public static class Backup {
        public String name;
        public String data;
        public long time = System.currentTimeMillis();
    }

    public int maxItems = 50;
    public long nextId = 1;
    /** Online items by member id, oldest first. */
    public final Map<String, List<Item>> items = new HashMap<String, List<Item>>();
    /** Backed-up collection files by member id, then name. */
    public final Map<String, Map<String, Backup>> backups = new HashMap<String, Map<String, Backup>>();

    public final AccountApi account;

    public CollectionApi(StandInServer s) {
        account = s.account;
        s.on("/bzpp/collect/AddNetCollect", this::add);
        s.on("/bzpp/collect/AlertNetCollect", this::alter);
        s.on("/bzpp/collect/QueryNetCollect", this::list);
        s.on("/bzpp/collect/DelNetCollect", this::delete);
        s.on("/bzpp/collect/UploadCollectDb", this::backup);
        s.on("/bzpp/collect/QueryCollectDb", this::backupList);
        s.on("/bzpp/collect/DownCollectDb", this::download);
    }

    public synchronized List<Item> itemsOf(String memberId) {
        List<Item> list = items.get(memberId);
        if (list == null) items.put(memberId, list = new ArrayList<Item>());
        return list;
    }

    public synchronized Map<String, Backup> backupsOf(String memberId) {
        Map<String, Backup> map = backups.get(memberId);
        if (map == null) backups.put(memberId, map = new LinkedHashMap<String, Backup>());
        return map;
    }

    synchronized StandInServer.Reply add(StandInServer.Request r) throws Exception {
        List<Item> list = itemsOf(account.signed(r.form).id);
        if (list.size() >= maxItems) throw new StandInServer.Refusal(15);
        Item item = new Item();
        item.id = nextId++;
        item.name = r.get("c_name");
        item.content = r.get("c_content");
        list.add(item);
        return StandInServer.json("r_code", 0, "c_id", item.id);
    }

    synchronized StandInServer.Reply alter(StandInServer.Request r) throws Exception {
        Item item = find(itemsOf(account.signed(r.form).id), r.get("c_id"));
        item.name = r.get("c_name");
        item.content = r.get("c_content");
        return AccountApi.ok();
    }

    synchronized StandInServer.Reply list(StandInServer.Request r) throws Exception {
        List<Item> list = itemsOf(account.signed(r.form).id);
        List<Object> out = new ArrayList<Object>();
        for (int i = list.size() - 1; i >= 0; i--) {
            Item item = list.get(i);
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("c_id", item.id);
            m.put("c_name", item.name);
            m.put("c_content", item.content);
            m.put("c_time", item.time);
            out.add(m);
        }
        return StandInServer.json("r_code", 0, "c_list", out);
    }

    synchronized StandInServer.Reply delete(StandInServer.Request r) throws Exception {
        List<Item> list = itemsOf(account.signed(r.form).id);
        list.remove(find(list, r.get("c_id")));
        return AccountApi.ok();
    }

    static Item find(List<Item> list, String id) throws StandInServer.Refusal {
        for (Item item : list) if (String.valueOf(item.id).equals(id)) return item;
        throw new StandInServer.Refusal(3);
    }

    synchronized StandInServer.Reply backup(StandInServer.Request r) throws Exception {
        Map<String, Backup> map = backupsOf(account.signed(r.form).id);
        Backup b = new Backup();
        b.name = r.get("db_name");
        b.data = r.get("db_data");
        if (b.name.length() == 0 || b.data.length() == 0) throw new StandInServer.Refusal(3);
        map.put(b.name, b);
        return AccountApi.ok();
    }

    synchronized StandInServer.Reply backupList(StandInServer.Request r) throws Exception {
        List<Object> out = new ArrayList<Object>();
        for (Backup b : backupsOf(account.signed(r.form).id).values()) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("db_name", b.name);
            m.put("db_time", b.time);
            m.put("db_size", b.data.length() * 3 / 4);
            out.add(m);
        }
        return StandInServer.json("r_code", 0, "db_list", out);
    }

    synchronized StandInServer.Reply download(StandInServer.Request r) throws Exception {
        Backup b = backupsOf(account.signed(r.form).id).get(r.get("db_name"));
        if (b == null) throw new StandInServer.Refusal(3);
        return StandInServer.json("r_code", 0, "db_name", b.name, "db_data", b.data);
    }
}
