/*
 * Finds the app's .sqlite database files in the storage directory, builds sortable labels for
 * them, and creates, trims and selects database file names. The constructor copies the default and
 * legacy database names from StorageFiles. listDatabases combines those names with each file
 * name's leading digits to compute an order key. newDbName produces timestamp names, and
 * listDatabases later parses those names back into that key.
 */
package app.hints;

import android.content.Context;

import app.ui.handlers.TimedLabel;
import app.util.TextHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DbFileManager {

    public String defaultDbName = "";

    public String legacyDbName = "";

    public StorageFiles settings;

    public char separator;

    public DbFileManager() {
        new ImageTaskComparator(this);
        this.separator = '.';
        this.settings = new StorageFiles();
        StorageFiles storageFiles = this.settings;
        this.defaultDbName = storageFiles.userDbName;
        this.legacyDbName = storageFiles.userE1DbName;
    }

    /**
     * Returns null when the directory is missing or is not a directory. Otherwise it returns a
     * list, possibly empty, with one TimedLabel per qualifying file in the order dir.list() gives.
     * In each entry, label is the file name, end is the last-modified time and start is the order
     * key.
     */
    public ArrayList<TimedLabel> listDatabases() {
        File dir = new File(this.settings.getDbDir());
        ArrayList<TimedLabel> result = new ArrayList<>();
        if (dir.exists() && dir.isDirectory()) {
            String[] names = dir.list();
            for (int i = 0; i < names.length; i++) {
                File file = new File(dir, names[i]);
                if (file.isFile()) {
                    boolean isSqlite = false;
                    String fileName = file.getName();
                    // Names shorter than two characters are rejected. For longer names, the scan
                    // finds the last dot so that only a final .sqlite extension counts: a.sqlite
                    // passes, while a.sqlite.bak fails.
                    if (fileName != null && fileName.length() >= 2) {
                        int end = fileName.length() - 1;
                        while (end >= 0 && fileName.charAt(end) != '.') {
                            end--;
                        }
                        isSqlite = end >= 0 && fileName.substring(end).equals(".sqlite");
                    }
                    // ad.sqlite is left out even though it has the extension.
                    if (isSqlite && !fileName.equals("ad.sqlite")) {
                        TimedLabel it = new TimedLabel();
                        it.label = file.getName();
                        it.end = file.lastModified();
                        // Order key: creation time for timestamp-named files, 0 for the default db,
                        // 1 for the legacy db, -1 for any other name
                        long dd = it.end;
                        if (fileName.length() >= 1) {
                            char ch = fileName.charAt(0);
                            if (ch < '0' || ch > '9') {
                                dd = -1;
                                if (fileName.equals(this.defaultDbName)) {
                                    dd = 0;
                                } else if (fileName.equals(this.legacyDbName)) {
                                    dd = 1;
                                }
                            } else {
                                // A name that starts with a digit takes its key from the digits
                                // before the first separator dot, so 123.sqlite gives 123. If the
                                // prefix fails to parse, as with 12a.sqlite, the key stays at the
                                // last-modified time copied into dd.
                                int p = 0;
                                while (p < fileName.length() && fileName.charAt(p) != this.separator) {
                                    p++;
                                }
                                String prefix = p < fileName.length() ? fileName.substring(0, p) : "0";
                                try {
                                    dd = Long.parseLong(prefix);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            dd = 0;
                        }
                        it.start = dd;
                        if (dd >= 10) {
                            try {
                                Date date = new Date(dd);
                                new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        result.add(it);
                    }
                }
            }
            return result;
        }
        return null;
    }

    public static String withSqliteExt(String name) {
        return TextHelper.concat2(name, ".sqlite");
    }

    /**
     * The millisecond timestamp starts with a digit, so listDatabases orders these files by the
     * time they were named.
     */
    public String newDbName() {
        return System.currentTimeMillis() + ".sqlite";
    }

    public static void resetDatabase(Context ctx, String dbFileName) {
        AppSettings.setCollection(ctx, dbFileName);
    }

    /**
     * Cuts at the last dot, so a.b.sqlite gives a.b. A name without a dot is returned whole,
     * .sqlite gives the empty string, and null or empty input also gives the empty string.
     */
    public static String stripExtension(String name) {
        if (name != null && name.length() >= 1) {
            int end = name.length() - 1;
            while (end >= 0 && name.charAt(end) != '.') {
                end--;
            }
            if (end >= 0) {
                return name.substring(0, end);
            }
            return name;
        }
        return "";
    }
}
