/*
 * Builds absolute paths under the external storage root from a fixed set of relative directories,
 * all set in the constructor. Most getters pass a relative path through resolvePath, which
 * prefixes the root while storage is mounted and otherwise returns null. ensureDirs creates the
 * directory chain in order, and backupUserDb moves the user database to a .bak file.
 */
package app.hints;

import android.os.Environment;
import android.util.Log;

import app.util.TextHelper;

import java.io.File;

public class StorageFiles {

	public static String sampleStoreName;
	
	/**
	 * 命造资源目录
	 */
	public String bzDir;

	/**
	 * 根目录
	 */
	public String rootDir;

	/**
	 * 数据库备份目录
	 */
	public String backupDbDir;

	/**
	 * 数据库目录
	 */
	public String dbDir;

	/**
	 * 图片资源目录
	 */
	public String artDir;

	/**
	 * 临时文件目录
	 */
	public String tempDir;

	/**
	 * 用户库文件名
	 */
	public String userDbName;

	/**
	 * 历史记录库文件名
	 */
	public String historyDbName;

	/**
	 * 用户库 e1 文件名
	 */
	public String userE1DbName;

	/**
	 * The null returned when the state is not MEDIA_MOUNTED is what resolvePath and ensureSdDir
	 * pass on.
	 */
	public String getSdRoot() {
		String state = Environment.getExternalStorageState();
		String sdPath = null;
		if (state.equals(Environment.MEDIA_MOUNTED))
			sdPath = Environment.getExternalStorageDirectory().toString();
		return sdPath;
	}

	public String getApkPath() {
		return resolvePath(this.tempDir + "mds_paipan.apk");
	}

	/**
	 * Uses mkdir rather than mkdirs, so the parent must already exist. Returns true if the
	 * directory exists or was made, and false without mounted storage.
	 */
	public boolean ensureSdDir(String dirPath) {
		String sdPath = getSdRoot();
		if (sdPath == null)
			return false;
		dirPath = sdPath + dirPath;
		Log.v("createSdPath", dirPath);
		File file = new File(dirPath);
		return (file.exists()) || file.mkdir();
	}

	/**
	 * 获取广告库文件
	 * @return 路径
	 */
	public String getAdDbPath() {
		// Methods that append a name after resolvePath produce a string beginning with "null" on
		// unmounted storage, because Java concatenation turns a null reference into that text.
		return resolvePath(dbDir) + "ad.sqlite";
	}

	/**
	 * 获取资源图片路径
	 * @param fileName 文件名
	 * @return 完整路径
	 */
	public String getArtPath(String fileName) {
		// Example: "x.png" becomes root + artDir + "bza_x.png".
		fileName = artDir + "bza_" + fileName;
		return resolvePath(fileName);
	}

	/**
	 * Plain prefixing: subPath must start with a slash, as every directory field here does, to
	 * form a valid path.
	 */
	public final String resolvePath(String subPath) {
		String sdPath = getSdRoot();
		if (sdPath == null)
			return null;
		return TextHelper.concat2(sdPath, subPath);
	}

	/**
	 * 获得数据库文件目录
	 */
	public String getDbDir() {
		return resolvePath(dbDir);
	}

	/**
	 * 获得库完整路径
	 */
	public String getDbPath(final String name) {
		// Unlike getDbFile, the name is joined before resolving, so the whole result is null on
		// unmounted storage.
		return resolvePath(this.dbDir + name);
	}

	/**
	 * 获得用户库文件
	 */
	public String getUserDbPath() {
		return resolvePath(this.dbDir) + this.userDbName;
	}

	/**
	 * 获得临时文件路径
	 */
	public String getTempPath(final String name) {
		return resolvePath(this.tempDir) + name;
	}

	public String getSelfStorePath() {
		return resolvePath(this.tempDir) + "self.store";
	}

	public String getDbFile(final String fileName) {
		return resolvePath(this.dbDir) + fileName;
	}

	/**
	 * 创建各级目录
	 */
	public boolean ensureDirs() {
		// 检查排盘根目录
		if (ensureSdDir(rootDir) == false)
			return false;
		// 创建排盘命造数据存储目录
		if (ensureSdDir(bzDir) == false)
			return false;
		// 检查数据库目录是否存在
		if (ensureSdDir(dbDir) == false)
			return false;
		// 检查图片目录
		if (ensureSdDir(artDir) == false)
			return false;
		// 检查临时目录
		if (ensureSdDir(tempDir) == false)
			return false;
		// Reaching here means each directory exists; the order matters because ensureSdDir creates
		// only one level, so rootDir must come before the directories under it.
		return true;
	}

	public boolean fileExists(String path) {
		Log.v("test", "isFileExist " + path);
		File file = new File(path);
		return file.exists();
	}

	/**
	 * Deletes any old .bak, then renames the user database onto it, so the original path no longer
	 * holds a file. Returns false if the rename fails or anything throws.
	 */
	public boolean backupUserDb() {
		// 用户库备份
		String dbFile = getUserDbPath();
		try {

			// 获得原数据库文件
			File oldFile = new File(dbFile);
			String newFile = dbFile + ".bak";
			File file = new File(newFile);
			// 删除已有的备份文件
			if (file.exists()) {
				file.delete();
			}
			boolean result = oldFile.renameTo(new File(newFile));
			if (result == false)
				return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Every directory except bzDir derives from rootDir, and each starts and ends with a slash so
	 * that file names can be appended directly.
	 */
	public StorageFiles() {
		// 根目录
		rootDir = "/mds_paipan/";
		// 命造资源目录
		bzDir = "/bz/";
		// 数据库备份目录
		backupDbDir = TextHelper.appendTwoStrings(new StringBuilder(), rootDir,
				"dbs_bak/2022.12/");
		// 数据库目录
		dbDir = TextHelper.appendTwoStrings(new StringBuilder(), rootDir,
				"dbs/");
		// 图片目录
		artDir = TextHelper.appendTwoStrings(new StringBuilder(), rootDir,
				"arts_bz/");
		// 临时文件目录
		tempDir = TextHelper.appendTwoStrings(new StringBuilder(), rootDir,
				"temp/");
		// 用户库文件名
		userDbName = "mds_user.sqlite";
		// 历史记录库
		historyDbName = "mds_pp_history.sqlite";
		// 用户库 e1 文件名
		userE1DbName = "mds_user_e1.sqlite";
	}

	static {
		sampleStoreName = "sample.store";
	}
}
