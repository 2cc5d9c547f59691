/*
 * Wraps one SQLite collection file holding a user table of saved birth profiles. Construction
 * picks the file in one of several ways: the collection remembered in AppSettings, the newest
 * listed collection, an explicit name, or a raw path. When no collection is usable, chooseDatabase
 * shows a dialog instead of opening anything. A newly created collection file gets the table plus
 * any rows imported from the legacy user database, whose file is then backed up. saveUser and
 * importUsers both close the connection after writing, so it must be reopened before further use.
 */
package app.hints;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.ui.handlers.FortuneProfile;
import app.ui.handlers.TimedLabel;

import app.util.TextHelper;

import com.example.mls.mdspaipan.Us.UploadCollectionForm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UserDb {
    /**
     * Null whenever no collection could be opened. saveUser and importUsers close the connection
     * but leave this reference set.
     */
    public SQLiteDatabase database;
    /**
     * Used for the dialog, for settings writes and for starting the upload form. It stays null
     * only with the file-path constructor.
     */
    public Activity activity = null;
    public String tableName;
    /**
     * Filled by importUsers from the legacy database, newest first, before those rows are copied
     * into the current collection.
     */
    public ArrayList<FortuneProfile> users;
    /**
     * Shared across instances: the collection name most recently opened by chooseDatabase or
     * openDatabase.
     */
    public static String activePath = "";

    public UserDb(Activity activity) {
        users = new ArrayList<FortuneProfile>();
        tableName = "user";
        database = null;
        this.activity = activity;
        chooseDatabase(activity);
    }

    public UserDb(Activity activity, String data_name) {
        users = new ArrayList<FortuneProfile>();
        tableName = "user";
        database = null;
        this.activity = activity;
        // A null name, or one of a single character, falls back to the automatic choice in
        // chooseDatabase.
        if (data_name != null && data_name.length() > 1)
            openDatabase(data_name);
        else
            chooseDatabase(activity);
    }

    /**
     * Opens or creates the file at the given path directly. It skips collection lookup, table
     * creation and settings updates, and activity stays null.
     */
    public UserDb(String filePath) {
        Log.v("test", "Db_Util " + filePath);
        users = new ArrayList<FortuneProfile>();
        tableName = "user";
        database = null;
        StorageFiles tools = new StorageFiles();
        if (!tools.fileExists(filePath))
            database = null;
        try {
            // openOrCreateDatabase creates a missing file. Only a thrown error leaves database
            // null.
            database = SQLiteDatabase.openOrCreateDatabase(filePath, null);
        } catch (Exception e) {
            database = null;
            e.printStackTrace();
        }
    }

    /**
     * Inserts one profile and returns the new row id. It returns -1 if no database is set, the
     * user is null or the insert fails. Whenever a database is set, the connection is closed
     * afterwards.
     */
    public long saveUser(FortuneProfile user){
        if (!isOpen())
            return -1;
        if (user == null)
            return -1;
        int sex = user.sex;
        int lunarMonth = user.lunarMonth;
        int year = user.birthYear;
        int month = user.birthMonth;
        int day = user.birthDay;
        int hour = user.hour;
        int minute = user.minute;
        // Booleans are stored as 1 or 0, the same encoding importUsers reads back from legacy
        // flags.
        int yangli = user.solar?1:0;
        int realTime = user.realTime?1:0;
        int monthRun = user.leapMonth?1:0;
        int zaowanTime = user.zaowanTime?1:0;
        int summerTime = user.summerTime?1:0;
        int sourceType = user.sourceType;
        // Wall-clock milliseconds. Queries order by this column descending, so the latest save
        // comes first.
        long saveTime = System.currentTimeMillis();
        int lunarDay = user.lunarDay;

        // The birth fields are packed as hash-separated text: the integers 2000, 1, 2, 3 and 4
        // become 2000#1#2#3#4. The lunar string uses the lunar year, month and day with the same
        // hour and minute.
        String bday = year + "#" + month + "#" + day + "#" + hour + "#" + minute;
        String nl_bday = user.lunarYear + "#" + lunarMonth + "#" + lunarDay
                + "#" + hour + "#" + minute;

        ContentValues cv = new ContentValues();
        cv.put("user_name", user.name);
        cv.put("user_sex", sex);
        cv.put("user_yal_bothday", bday);
        cv.put("user_nl_bothday", nl_bday);
        cv.put("user_yangli", yangli);
        cv.put("user_real_time", realTime);
        cv.put("user_real_city", user.realCity);
        cv.put("user_month_run", monthRun);
        cv.put("user_zaowan_time", zaowanTime);
        cv.put("user_summer_time", summerTime);
        cv.put("user_family", user.family);
        cv.put("user_educational", user.education);
        cv.put("user_profession", user.profession);
        cv.put("user_marriage", user.marriage);
        cv.put("user_rich", user.rich);
        cv.put("user_luck", user.luck);
        cv.put("user_liuyear", user.liuYear);
        cv.put("user_other", user.other);
        cv.put("user_analysis", user.analysis);
        cv.put("user_share", sourceType);
        cv.put("user_save_time",saveTime);
        long count = insertValues(cv);

        // Runs even when the insert failed. The field is not cleared, so isOpen still returns true
        // afterwards.
        database.close();
        if (count < 0) {
            return -1;
        } else
            return count;
    }



    /**
     * Copies the rows of the legacy user database into the currently set collection. It reads the
     * legacy file by fixed column positions into users, closes it, then inserts every row in one
     * transaction and closes the current connection too. Returns false if the legacy file is
     * missing, cannot be opened or queried, or no collection is set. It returns true otherwise,
     * including when the legacy table is empty.
     */
    public final boolean importUsers() {
        StorageFiles tools = new StorageFiles();
        String filePath = tools.getUserDbPath();
        Log.v("test", "udb path " + filePath);
        SQLiteDatabase db = null;
        boolean result;
        // openOrCreateDatabase would create an empty legacy file, so it is called only when the
        // file already exists.
        if (tools.fileExists(filePath)) {
            try {
                db = SQLiteDatabase.openOrCreateDatabase(filePath, null);
            } catch (Exception e) {
                e.printStackTrace();
                db = null;
            }

        }
        if (db == null)
            return false;
        String queryStr = "select * from " + tableName + " order by user_save_time desc";
        Cursor c = null;
        try {
            c = db.rawQuery(queryStr, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed query closes the legacy file and reports failure without touching the current
        // collection.
        if (c == null) {
            Log.v("getSavedUserList", "c null");
            result = false;
            db.close();
            return false;
        } else if (c.getCount() == 0) {
            result = true;
        } else {
            // Cleared only when rows exist, so the list is replaced by this import's rows rather
            // than extended.
            users.clear();
            while (c.moveToNext()) {
                FortuneProfile fp = new FortuneProfile();
                fp.id = c.getInt(0);
                fp.name = c.getString(1);
                fp.sex = c.getInt(2);
                // Legacy sex codes 3 and 4 also carry the real-time flag. Code 3 becomes sex 1 and
                // code 4 becomes sex 0, both with realTime set. Other codes pass through
                // unchanged.
                if (fp.sex == 3) {
                    fp.sex = 1;
                    fp.realTime = true;
                }
                if (fp.sex == 4) {
                    fp.sex = 0;
                    fp.realTime = true;
                }

                // Positions 3 to 17 follow the legacy file's layout, not the layout
                // createUserTable builds.
                fp.birthYear = c.getInt(3);
                fp.birthMonth = c.getInt(4);
                fp.birthDay = c.getInt(5);
                fp.lunarYear = c.getInt(6);
                fp.lunarMonth = c.getInt(7);
                fp.lunarDay = c.getInt(8);
                fp.headline = c.getString(9);
                c.getString(10);
                fp.portrait = c.getString(11);
                fp.hour = c.getInt(12);
                fp.minute= c.getInt(13);

                // Positions 14, 15 and 16 hold the solar, leapMonth and zaowanTime flags. Only the
                // value 1 counts as true.
                int ab1 = c.getInt(14);
                int ab2 = c.getInt(15);
                int ab3 = c.getInt(16);

                if(ab1 == 1)
                    fp.solar = true;
                else
                    fp.solar = false;

                if(ab2 == 1)
                    fp.leapMonth = true;
                else
                    fp.leapMonth = false;

                if(ab3 == 1)
                    fp.zaowanTime = true;
                else
                    fp.zaowanTime = false;

                // Position 17 is a millisecond timestamp. It is kept raw in timestamp and also
                // formatted as text in the device's default time zone.
                long ltime = c.getLong(17);
                Date date = new Date(ltime);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                fp.saveTime = format.format(date);
                fp.timestamp = ltime;


                // the stored name holds "name#location#note"
                String name = fp.name;
                // Splits at the first two '#' characters. For example, a#b#c gives a, b and c, and
                // a#b#c#d keeps c#d as the note. With one '#' the note stays empty, and with none
                // the whole name is the first part.
                int length = name.length();
                String[] splitString = new String[]{"", "", ""};
                if(length >= 2) {
                    int pos0 = 0;
                    while (pos0 < length && name.charAt(pos0) != '#')
                        pos0++;
                    if (pos0 == length)
                        splitString[0] = name;
                    else {
                        splitString[0] = name.substring(0, pos0);
                        pos0++;
                        int pos1 = pos0;
                        while (pos1 < length && name.charAt(pos1) != '#')
                            pos1++;
                        if (pos1 == length)
                            splitString[1] = name.substring(pos0, length);
                        else {
                            splitString[1] = name.substring(pos0, pos1);
                            pos1++;
                            splitString[2] = name.substring(pos1, length);
                        }
                    }
                }
                if (splitString.length == 0){
                    fp.name = "";
                    fp.summary = "";
                    fp.birthPlace = "";
                    TextHelper.logAppend(TextHelper.newBuilderFrom("name[] 1 item.user_name "), fp.name, "test");
                }
                if(splitString.length == 1) {
                    fp.name = splitString[0];
                    TextHelper.logAppend(TextHelper.newBuilderFrom("name[] 1 item.user_name "), fp.name, "test");
                }
                if(splitString.length == 2) {
                    fp.name = splitString[0];
                    fp.summary = splitString[1];
                    fp.realCity = splitString[1];
                    TextHelper.logAppend(TextHelper.newBuilderFrom("name[] 2 item.user_name ").append(fp.name).append(" item.location "), fp.summary, "test");
                }
                // The location part fills both summary and realCity, and the note part goes to
                // birthPlace.
                if(splitString.length == 3) {
                    fp.name = splitString[0];
                    fp.summary = splitString[1];
                    fp.birthPlace = splitString[2];

                    fp.realCity = splitString[1];
                    TextHelper.logAppend(TextHelper.newBuilderFrom("name[] 3 item.user_name ").append(fp.name).append(" item.location ").append(fp.summary).append(" item.user_note "), fp.birthPlace, "test");
                }
                users.add(fp);
            }
            result = true;
        }
        c.close();
        c = null;
        db.close();
        if (!result)
            return false;

        // When isOpen() is false, database is null, so there is nothing left to close.
        if (!isOpen()) {
            Log.v("test", "db.isValid");
            closeDatabase();
            return false;
        }

        // All copied rows go through one transaction and are committed together. A failed insert
        // only yields -1 for that row.
        beginTransaction();
        for (int i = 0; i < users.size(); i++) {
            FortuneProfile us = users.get(i);
            // solar goes to user_yangli, leapMonth to user_month_run and zaowanTime to
            // user_zaowan_time, as saveUser writes them.
            int yangli = 0;
            if (us.solar == true)
                yangli = 1;
            int monthRun = 0;
            if (us.leapMonth == true)
                monthRun = 1;

            int realTime = 0;
            if (us.realTime == true)
                realTime = 1;

            int zaowanTime = 0;
            if (us.zaowanTime == true)
                zaowanTime = 1;

            // Summer time and source type are not read from the legacy rows and are always written
            // as 0.
            int summerTime = 0;

            int sourceType = 0;

            String bday = us.birthYear + "#" + us.birthMonth + "#" + us.birthDay + "#" + us.hour + "#" + us.minute;
            String nl_bday = us.lunarYear + "#" + us.lunarMonth + "#" + us.lunarDay
                    + "#" + us.hour + "#" + us.minute;
            ContentValues cv = new ContentValues();
            cv.put("user_name", us.name);
            cv.put("user_sex", us.sex);
            cv.put("user_yal_bothday", bday);
            cv.put("user_nl_bothday", nl_bday);
            cv.put("user_yangli", yangli);
            cv.put("user_real_time", realTime);
            cv.put("user_real_city", us.realCity);
            cv.put("user_month_run", monthRun);
            cv.put("user_zaowan_time", zaowanTime);
            cv.put("user_summer_time", summerTime);
            cv.put("user_family", us.family);
            cv.put("user_educational", us.education);
            cv.put("user_profession", us.profession);
            cv.put("user_marriage", us.marriage);
            cv.put("user_rich", us.rich);
            cv.put("user_luck", us.luck);
            cv.put("user_liuyear", us.liuYear);
            cv.put("user_other", us.other);
            // user_analysis receives the note part taken from the legacy name, not the analysis
            // field.
            cv.put("user_analysis", us.birthPlace);
            cv.put("user_share", sourceType);
            // The legacy save time is kept, so imported rows keep their original save order.
            cv.put("user_save_time",us.timestamp);
            insertValues(cv);
        }
        commitTransaction();
        // This close is why chooseDatabase and openDatabase reopen the file after an import.
        database.close();
        return true;
    }

    /**
     * Inserts into the table named by tableName. It returns the new row id, or -1 if no database
     * is set or the insert fails.
     */
    public long insertValues(ContentValues cv) {
        String table = tableName;
        SQLiteDatabase db = database;
        long id = -1;
        if (db != null) {
            try {
                id = db.insert(table, null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * Opens the collection remembered in settings if its file exists. Otherwise it opens the
     * listed collection with the largest start value. The choice is then recorded in settings and
     * activePath. When no usable name remains, database stays null and, if an activity is set, a
     * dialog is shown instead.
     */
    public final void chooseDatabase(Activity activity) {
        database = null;
        StorageFiles tools = new StorageFiles();
        String collectionFile = tools.getUserDbPath();
        DbFileManager manager = new DbFileManager();
        String filePath = AppSettings.getCollection(activity);
        boolean found = false;
        // A stored name of two characters or fewer is treated as absent.
        if (filePath != null && filePath.length() > 2) {
            String dbFile = manager.settings.getDbFile(filePath);
            File file = new File(dbFile);
            Log.v("test", "isFileExist name " + filePath + "，" + dbFile);
            found = file.exists();
        }
        if (!found) {
            // fall back to the most recently saved collection
            ArrayList<TimedLabel> userList = manager.listDatabases();
            if (userList == null || userList.size() < 1)
                filePath = "";
            else {
                filePath = userList.get(0).label;
                // Scans for the largest start value. On ties the earlier entry wins, because only
                // a strictly larger value replaces it.
                long longValue = userList.get(0).start;
                int nIndex = 1;
                while (nIndex < userList.size()) {
                    if (userList.get(nIndex).start > longValue) {
                        longValue = userList.get(nIndex).start;
                        filePath = userList.get(nIndex).label;
                    }
                    nIndex++;
                }
            }

        }
        // The default collection name is never opened automatically. Like an empty name, it leads
        // to the dialog.
        if (filePath == null || filePath.length() < 1 || filePath.equals(manager.defaultDbName))
            filePath = null;
        // A one-character name is rejected here as well.
        if (filePath == null || filePath.length() < 2) {
            if (this.activity != null) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
                alertDialog.setTitle("无数据库提示");
                alertDialog.setMessage("当前手机没有收藏数据库。\n(1)第一次使用本软件，请选择[创建]新数据库；\n\n(2)如果是新换手机，请先从老手机进行[案例转移]，如果不能操作，[下载]前期备份的案例库。");
                // Both listeners receive this instance. The neutral button has no listener and
                // only closes the dialog.
                alertDialog.setPositiveButton("创建", new DialogCancelListener(this));
                alertDialog.setNegativeButton("下载", new DialogOkListener(this));

                alertDialog.setNeutralButton("取消", null);
                alertDialog.show();
            }
        } else {
            String dbPath = tools.getDbFile(filePath);

            // Existence is checked before opening, because openOrCreateDatabase creates the new
            // file and would make it look pre-existing.
            boolean exist_old = tools.fileExists(collectionFile);
            boolean exist_new = tools.fileExists(dbPath);

            try {
                database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            } catch (Exception e) {
                database = null;
                e.printStackTrace();
                return;
            }
            // A newly created file gets the table and, if a legacy database exists, its imported
            // rows. The legacy file is backed up only after a successful import. importUsers
            // closes the database, so it is reopened after an import.
            if (!exist_new) {
                // On failure the method returns with the file open but the choice not recorded in
                // settings or activePath.
                if (!createUserTable()) {
                    Log.v("test", "createTable fail");
                    return;
                }
                if (exist_old) {
                    if (importUsers())
                        tools.backupUserDb();
                    else
                        Log.v("test", "copy data failed");
                    try {
                        if (!database.isOpen())
                            database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
                    } catch (Exception e) {
                        database = null;
                        e.printStackTrace();
                        return;
                    }
                }
            }

            // Reached only once the file has opened and, for a new file, its table exists.
            AppSettings.setCollection(activity, filePath);
            activePath = filePath;

        }
    }

    /**
     * Runs the same open, create and import steps as chooseDatabase, but for a given collection
     * name, with no fallback search and no dialog.
     */
    public final void openDatabase(String dbName) {
        database = null;
        StorageFiles tools = new StorageFiles();
        String collection = tools.getUserDbPath();

        String filePath = tools.getDbFile(dbName);

        boolean exist_old = tools.fileExists(collection);
        boolean exist_new = tools.fileExists(filePath);

        try {
            database = SQLiteDatabase.openOrCreateDatabase(filePath, null);
        } catch (Exception e) {
            database = null;
            e.printStackTrace();
            return;
        }
        if (!exist_new) {
            if (!createUserTable()) {
                Log.v("test", "createTable fail");
                return;
            }
            if (exist_old) {
                if (importUsers())
                    tools.backupUserDb();
                else
                    Log.v("test", "copy data failed");
                try {
                    if (!database.isOpen())
                        database = SQLiteDatabase.openOrCreateDatabase(filePath, null);
                } catch (Exception e) {
                    database = null;
                    e.printStackTrace();
                    return;
                }
            }
        }
        // Reached only after a successful open, with a new file also given its table.
        AppSettings.setCollection(activity, dbName);
        activePath = dbName;

    }

    /**
     * Runs the query on the current connection. It returns null instead of throwing, including
     * when database is null.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Must be paired with commitTransaction on the same open connection, and throws if database is
     * null.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * Can be called repeatedly. Clearing the reference makes isOpen return false.
     */
    public void closeDatabase() {
        if (database != null)
            database.close();
        database = null;
    }

    /**
     * Marks the transaction from beginTransaction successful before ending it, so its changes are
     * committed.
     */
    public void commitTransaction() {
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Creates the user table in the set database and returns true on success. It returns false
     * when database is null or execSQL throws, for example because the table already exists.
     */
    public boolean createUserTable() {
        String sql = "CREATE TABLE 'user' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL"
                + TextHelper.concat2(", 'user_name' VARCHAR DEFAULT nul ", ", 'user_sex' INTEGER DEFAULT 1") + TextHelper.concat2(", 'user_yal_bothday' VARCHAR DEFAULT 2015", ", 'user_nl_bothday' INTEGER DEFAULT 1")
                + TextHelper.concat2(", 'user_yangli' INTEGER DEFAULT 1", ", 'user_real_time' INTEGER DEFAULT 0") + TextHelper.concat2(", 'user_real_city' VARCHAR DEFAULT anhui", ", 'user_month_run' INTEGER DEFAULT 0")
                + TextHelper.concat2(", 'user_zaowan_time' INTEGER DEFAULT 1", ", 'user_summer_time' INTEGER DEFAULT 1") + TextHelper.concat2(", 'user_family' VARCHAR DEFAULT good", ", 'user_educational' VARCHAR DEFAULT computer")
                + TextHelper.concat2(", 'user_profession' VARCHAR DEFAULT teacher", ", 'user_marriage' VARCHAR DEFAULT good") + TextHelper.concat2(", 'user_rich' VARCHAR DEFAULT rich", ", 'user_luck' VARCHAR DEFAULT good")
                + TextHelper.concat2(", 'user_liuyear' VARCHAR DEFAULT good", ", 'user_other' VARCHAR DEFAULT good") + TextHelper.concat2(", 'user_analysis' VARCHAR DEFAULT fx", ", 'user_share' INTEGER DEFAULT 0")
                + ", 'user_save_time' INTEGER DEFAULT CURRENT_TIME)";
        boolean result = false;
        if (database != null) {
            try {
                database.execSQL(sql);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Only checks that a reference is held. A connection closed by saveUser or importUsers still
     * counts as open.
     */
    public boolean isOpen() {
        return database != null;
    }

    /**
     * Opens, creating if needed, a collection named by DbFileManager.newDbName, then finishes the
     * activity. Does nothing when no activity is set.
     */
    public static void finishSelection(UserDb collectionDb) {
        if (collectionDb.activity != null) {
            collectionDb.openDatabase(new DbFileManager().newDbName());
            collectionDb.activity.finish();
        }

    }

    /**
     * Returns every row, latest save first, or null if the query throws.
     */
    public Cursor queryAllUsers() {
        String queryStr = TextHelper.appendTwoStrings(TextHelper.newBuilderFrom("select * from "), tableName, " order by user_save_time desc");
        Cursor c = null;
        try {
            c = database.rawQuery(queryStr, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Delegates to startUploadForm on the given instance.
     */
    public static void openUploadForm(UserDb collectionDb) {
        collectionDb.startUploadForm();
    }

    /**
     * Starts UploadCollectionForm and then finishes the current activity, so it needs a non-null
     * activity.
     */
    public final void startUploadForm() {
        activity.startActivity(new Intent(activity, UploadCollectionForm.class));
        activity.finish();
    }

}
