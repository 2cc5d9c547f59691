/*
 * Opens, or creates, a SQLite history database in the temp directory on external storage, and
 * builds its one table only when the file did not exist beforehand. The constructor leaves
 * database null if opening throws. isDatabaseOpen tests that field, and closeDatabase resets it to
 * null, so a second close does nothing.
 */
package app.hints;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.util.TextHelper;

import java.util.ArrayList;

public class HistoryDatabase {

	public static boolean tableCreated;
	public String historyTableName;
	public SQLiteDatabase database;

	public static boolean enabled;
	
	static {
		enabled = true;
		// Cleared when storage is denied (BzShowForm.showStorageDeniedToast) or being checked
		// (SelfOpForm.checkStoragePermission, set back in proceedWithUpdate); while it is set,
		// saveHistory opens the database and records the chart.
		tableCreated = true;
	}

	public boolean isDatabaseOpen() {
		return database != null;
	}

	/**
	 * 关闭数据库
	 */
	public void closeDatabase() {
		if (isDatabaseOpen())
			database.close();
		database = null;
	}

	public HistoryDatabase() {
		new ArrayList<String>();
		historyTableName = "pp_history";
		database = null;
		StorageFiles fm = new StorageFiles();
		String dbPath = fm.resolvePath(fm.tempDir) + fm.historyDbName;
		// 确认数据库是否存在
		boolean dbExist = fm.fileExists(dbPath);
		// Existence is checked before openOrCreateDatabase, because that call creates the file and
		// the check would then always be true.
		try {
			database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		} catch (Exception e) {
			// A failed open skips table creation entirely.
			database = null;
			e.printStackTrace();
			return;
		}
		// An existing file is taken to already hold the table.
		if (dbExist)
			return;
		// 不存在，则创建数据表
		String sql = "CREATE TABLE 'pp_history' ('h_id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL";
		sql = TextHelper.concat2(sql, ", 'h_name' VARCHAR DEFAULT nul");
		sql = TextHelper.concat2(sql, ", 'h_location' VARCHAR DEFAULT nul");
		sql = TextHelper.concat2(sql, ", 'h_bz' VARCHAR DEFAULT bz");
		sql = TextHelper.concat2(sql, ", 'h_param' VARCHAR DEFAULT nul");
		sql = TextHelper.concat2(sql, ", 'h_time' INTEGER DEFAULT CURRENT_TIME)");
		// 执行创建表的SQL
		boolean result = true;
		if (database != null) {
			try {
				database.execSQL(sql);
			} catch (Exception e) {
				result = false;
				e.printStackTrace();
			}
		}
		if (!result) {
			Log.v("test", "createTable fail");
			return;
		}
	}
}
