/*
 * Copies user profile rows from one UserDb file into another. loadUsers opens the source, reads
 * each row by column index into a FortuneProfile, and hands the list to saveUsers in batches.
 * saveUsers opens the destination and inserts each profile by column name inside one transaction.
 * Both paths are fixed at construction, and loadUsers is the entry point.
 */
package app.hints;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import app.ui.handlers.FortuneProfile;

import java.util.ArrayList;

public class UserDbTransfer {
    public String destPath = "";
    public String srcPath = "";
    /**
     * A batch is flushed when the count exceeds this value, so a full batch holds 501 profiles.
     */
    public int maxUserItems = 500;

    /**
     * Opens a fresh UserDb on destPath for each batch and closes it after the transaction ends.
     */
    public final boolean saveUsers(ArrayList<FortuneProfile> users) {
        UserDb dbUser = new UserDb(destPath);
        Log.v("test", "JoinDb_Util des "+destPath);
        // All inserts of the batch sit in one transaction and commit together once it is marked
        // successful and ended.
        dbUser.database.beginTransaction();
        for (int i = 0; i < users.size(); ++i) {
            FortuneProfile user = users.get(i);
            Log.v("test", "saveUserListToDesDb " + i);
            // Boolean flags are stored as 1 or 0; loadUsers reads 1 as true and any other value as
            // false.
            int yangli = 0;
            int monthRun = 0;
            int realTime = 0;
            int zaowanTime = 0;
            if (user.solar == true) yangli = 1;
            if (user.leapMonth == true) monthRun = 1;
            if (user.realTime == true) realTime = 1;
            if (user.zaowanTime == true) zaowanTime = 1;

            ContentValues cv = new ContentValues();
            // The profile id read from the source is not put, so only the other 21 fields are
            // written.
            cv.put("user_name", user.name);
            cv.put("user_sex", user.sex);
            // nickname goes to user_yal_bothday and remark to user_nl_bothday; loadUsers reads
            // those two back from columns 3 and 4.
            cv.put("user_yal_bothday", user.nickname);
            cv.put("user_nl_bothday", user.remark);
            cv.put("user_yangli", yangli);
            cv.put("user_real_time", realTime);
            cv.put("user_real_city", user.realCity);
            cv.put("user_month_run", monthRun);
            cv.put("user_zaowan_time", zaowanTime);
            // Summer time is written as 1 or 0 from the profile, so the flag read back later
            // matches what the profile holds.
            cv.put("user_summer_time", user.summerTime ? 1 : 0);
            cv.put("user_family", user.family);
            cv.put("user_educational", user.education);
            cv.put("user_profession", user.profession);
            cv.put("user_marriage", user.marriage);
            cv.put("user_rich", user.rich);
            cv.put("user_luck", user.luck);
            cv.put("user_liuyear", user.liuYear);
            cv.put("user_other", user.other);
            cv.put("user_analysis", user.analysis);
            cv.put("user_share", user.sourceType);
            cv.put("user_save_time", user.timestamp);
            dbUser.insertValues(cv);
        }
        dbUser.database.setTransactionSuccessful();
        dbUser.database.endTransaction();
        dbUser.closeDatabase();
        return true;
    }

    public UserDbTransfer(String srcPath, String desPath) {
        this.destPath = desPath;
        this.srcPath = srcPath;
        Log.v("test", "JoinDb_Util des "+this.destPath);
        Log.v("test", "JoinDb_Util src "+this.srcPath);
    }

    /**
     * Returns false only when queryAllUsers gives a null cursor. An empty source returns true
     * without ever opening the destination.
     */
    public boolean loadUsers() {
        UserDb dbUser;
        new StorageFiles();
        dbUser = new UserDb(srcPath);
        Log.v("test", "JoinDb_Util src "+srcPath);
        Cursor cursor = dbUser.queryAllUsers();
        if (cursor == null) {
            dbUser.closeDatabase();
            return false;
        }

        if (cursor.getCount() == 0) {
            cursor.close();
            dbUser.closeDatabase();
            return true;
        }

        int ucount = 0;
        ArrayList<FortuneProfile> userList = new ArrayList<FortuneProfile>();
        // Indices 0–21 follow the column order of queryAllUsers, while saveUsers writes by name; a
        // change in that order would put values into the wrong fields.
        while (cursor.moveToNext()) {
            FortuneProfile user = new FortuneProfile();
            user.id = cursor.getInt(0);
            user.name = cursor.getString(1);
            user.sex = cursor.getInt(2);
            user.nickname = cursor.getString(3);
            user.remark = cursor.getString(4);
            if (cursor.getInt(5) == 1) user.solar = true;
            else user.solar = false;
            if (cursor.getInt(6) == 1) user.realTime = true;
            else user.realTime = false;
            user.realCity = cursor.getString(7);
            if (cursor.getInt(8) == 1) user.leapMonth = true;
            else user.leapMonth =  false;
            if (cursor.getInt(9) == 1) user.zaowanTime = true;
            else user.zaowanTime =  false;
            if (cursor.getInt(10) == 1) user.summerTime = true;
            else user.summerTime =  false;
            user.family = cursor.getString(11);
            user.education = cursor.getString(12);
            user.profession = cursor.getString(13);
            user.marriage = cursor.getString(14);
            user.rich = cursor.getString(15);
            user.luck = cursor.getString(16);
            user.liuYear = cursor.getString(17);
            user.other = cursor.getString(18);
            user.analysis = cursor.getString(19);
            user.sourceType = cursor.getInt(20);
            user.timestamp = cursor.getLong(21);
            userList.add(user);
            ucount += 1;
            Log.v("test", "ucount " + ucount);
            // Example with 1200 rows: the first flush happens at row 501 and the count resets; the
            // second flush comes at row 1002, and the last 198 are saved after the loop.
            if (ucount > maxUserItems) {
                saveUsers(userList);
                userList.clear();
                Log.v("test", "if(ucount>_maxUserItems)" );
                // the count starts over for the next batch
                ucount = 0;
            }
        }
        cursor.close();
        dbUser.closeDatabase();
        // Saves whatever is left of the final partial batch; nothing is saved when the last row
        // completed a full batch.
        if (userList.size() > 0) saveUsers(userList);
        return true;
    }

}
