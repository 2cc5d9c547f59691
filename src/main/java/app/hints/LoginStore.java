/*
 * Keeps the login session as static state: member id, encoded password, a counter daCode and its
 * string form. It saves that state in the prefsName SharedPreferences file opened with mode 0, and
 * also mirrors daCode as text in the file at StorageFiles.getAdDbPath(). restoreLoginInfo reads
 * both copies, advances the counter, saves it with storeDaCode and returns it with an encoded
 * label; checkLogon and requireLogin rebuild the session from preferences or open ULogin. A second
 * group of fields compares five section times with the values NetParamStore holds and raises a
 * shown flag for each section whose stored value is older.
 */
package app.hints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import app.security.SCON;
import app.ui.handlers.Ad;
import app.util.TextHelper;

import com.example.mls.mdspaipan.Us.ULogin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

public class LoginStore {

    /**
     * These keys are where NetParamStore keeps the last saved time of each section. The matching
     * *Time fields hold the times passed to initTimers, and the save methods write those times
     * under these keys.
     */
    public static String baseArticKey = "lBaseArticAT";

    public static long baseTime = 0;
    
    public static long skillTime = 0;

    public static long sampleTime = 0;

    public static String skillArticKey = "lSkillArticAT";

    public static String sampleArticKey = "lSampleArticAT";

    public static String practiceKey = "lPracticeAT";
    
    public static String noteKey = "lNoteAT";
    
    public static String shareNotShowKey="bzShareNotShow";
    
    public static long practiceTime = 0;

    public static long noteTime = 0;

    public static String noteShowKey = "note_show";

    public static String loginTimeKey = "loginTime";
    
    /**
     * The flags are set by initTimers and refreshFlags when the stored value is below the held
     * time. They are cleared by the matching save method once its write succeeds.
     */
    public static boolean baseShown = false;
    
    public static boolean skillShown = false;
    
    public static boolean sampleShown = false;
    
    public static boolean practiceShown = false;
    
    public static boolean noteShown = false;


    /**
     * These keys live in the prefsName preferences file. loginFlagKey holds "isLogon" while a
     * session is saved, and checkLogon tests for that value.
     */
    public static String loginFlagKey = "loginFlag";

    public static String passwordKey = "pwwdw";

    public static String memberIdKey = "mmbilel";

    public static String daCodeKey = "dcode";

    public static String daCodeStrKey = "dcodstr";

    public static String prefsName = "ppUULogin";

    /**
     * The in-memory session, filled from preferences by loadLoginInfo and restoreLoginInfo.
     * isLoggedInData accepts it only when memberId and password are non-empty and daCode is
     * nonzero.
     */
    public static String memberId = "";

    public static long daCode = 0;

    public static String daCodeStr = "";

    public static String password = "";

    public static String sessionValue = "";

    public static String gender = "男";

    public static int age = 18;


    public static String tempPassword = "";
    
    public static String tempCode = "";

    public static String regType = "reg";

    public static String updType = "upd";

    public static String commType = "comm";

    public static String tempNoteId = "";

    public static String lastNoteIdKey = "iLastNId";


    /**
     * Returns a TimedName whose timestamp is the advanced counter and whose label is
     * SCON.encode(password + counter). It returns null if encoding throws, and also returns null
     * after opening login when the stored credentials are incomplete. Each successful call
     * advances and saves the counter exactly once.
     */
    public static TimedName restoreLoginInfo(Context context) {
        long dcode = 0;
        StorageFiles storageFiles = new StorageFiles();
        String filename = storageFiles.getAdDbPath();
        String result = null;
        boolean flag = false;
        File file = new File(filename);
        // The file's lines are joined without separators. A missing, unreadable or empty file
        // leaves result null, so dcode stays 0.
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader br = new BufferedReader(isr);
                result = "";
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    result = result + line;
                }
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            if (result != null && result.length() == 0) {
                result = null;
            }
        } else {
            result = null;
        }
        // A file body that is not a number is logged and treated as 0, so the preferences value is
        // used instead.
        if (result != null) {
            try {
                dcode = Long.parseLong(result);
            } catch (Exception e) {
                e.printStackTrace();
                dcode = 0;
            }
        }
        Log.v("test", "reStoreLoginInfo " + dcode);

        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);

        password = sp.getString(passwordKey, "");
        memberId = sp.getString(memberIdKey, "");
        daCode = sp.getLong(daCodeKey, (long) 0);
        // All three stored values must be present. A stored daCode of 0 blocks this path even when
        // the file holds a positive count.
        if (memberId != null && memberId.length() >= 1 && password != null && password.length() >= 1 && daCode != 0) {
            // a positive counter from the file takes precedence over the stored one
            if (dcode > 0) {
                daCode = dcode;
            }
            flag = true;
        }

        if (flag) {
            // The counter is incremented before it is stored, so the saved and returned values
            // match. For example, file 42 with a stored value of 10 gives daCode 43, which is
            // written to both stores and encoded into the label as password followed by "43".
            daCode++;
            Log.v("test", "getDACPwdASC da_code:" + daCode);
            storeDaCode(context);

            TimedName tLab = new TimedName();
            tLab.timestamp = daCode;
            try {
                tLab.label = SCON.encode(password + daCode);
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }


            return tLab;
        }
        // The same fields have just failed the same test that isLoggedInData applies inside
        // checkLogon, so this call ends up starting ULogin.
        requireLogin(context);
        return null;
    }

    /**
     * Draws each of five decimal digits uniformly, for example "04719". Leading zeros are kept, so
     * the result is always five characters long.
     */
    public static String randomDigits() {
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            int index = random.nextInt(10);
            buffer.append("0123456789".substring(index, index + 1));
        }
        return buffer.toString();
    }

    /**
     * Encodes password, memberId and message concatenated in that order. Here password is the
     * field value, which storePassword has already encoded. Returns null if encoding throws.
     */
    public static String buildSignature(String message) {
        String ubStr;
        try {
            ubStr = SCON.encode(password + memberId + message);
        } catch (Exception e) {
            e.printStackTrace();
            ubStr = null;
        }

        return ubStr;
    }

    /**
     * Overwrites the stored values instead of removing them and keeps memberId. The flag "00"
     * makes checkLogon fail, and the stored daCode of 0 makes restoreLoginInfo fail even though
     * the counter file is left as it is.
     */
    public static void logout(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(passwordKey, "000");
        editor.putLong(daCodeKey, (long) 0);
        editor.putString(daCodeStrKey, "000000000");
        editor.putString(loginFlagKey, "00");

        editor.commit();

        Ad.loggedIn = false;
        Log.v("test", "loginout");

        sessionValue = "";
        daCode = 0;

        password = "000000000000000000000";

        daCodeStr = "00000000000000000000";
        // The in-memory password and daCodeStr end up as empty strings.
        password = "";
        daCodeStr = "";


    }

    /**
     * Sets the field and saves it at once. checkLogon reloads this key even when the login flag is
     * absent.
     */
    public static void storeMemberId(String mid, Context context) {
        memberId = mid;
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(memberIdKey, memberId);
        editor.commit();
    }

    /**
     * Records all five times and clears every flag. It then raises the skill, sample, practice and
     * note flags whose stored value is below the new time: stored 100 against 200 raises the flag,
     * while equal values do not. base is recorded but not compared, and if any read throws, all
     * flags stay false.
     */
    public static void initTimers(Context context, long base, long skill, long sample, long practice, long note){

        baseTime = base;
        skillTime = skill;
        sampleTime = sample;
        practiceTime = practice;
        noteTime = note;

        baseShown = false;
        skillShown = false;
        sampleShown = false;
        practiceShown = false;
        noteShown = false;

        long skillValue;
        long sampleValue;
        long practiceValue;
        long noteValue;
        try {
            skillValue = NetParamStore.getNetParam(context, skillArticKey);
            sampleValue = NetParamStore.getNetParam(context, sampleArticKey);
            practiceValue = NetParamStore.getNetParam(context, practiceKey);
            noteValue = NetParamStore.getNetParam(context, noteKey);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        if ( skillValue < skillTime ){
            skillShown = true;
        }

        if ( sampleValue < sampleTime ){
            sampleShown=true;
        }

        if ( practiceValue < practiceTime ){
            practiceShown=true;
        }

        if ( noteValue < noteTime ){
            noteShown=true;
        }

    }

    /**
     * Repeats the comparison that initTimers makes, using the times already held and leaving them
     * unchanged.
     */
    public static void refreshFlags(Context context) {
        baseShown = false;
        skillShown = false;
        sampleShown = false;
        practiceShown = false;
        noteShown = false;
        long skillValue;
        long sampleValue;
        long practiceValue;
        long noteValue;
        try {
            skillValue = NetParamStore.getNetParam(context, skillArticKey);
            sampleValue = NetParamStore.getNetParam(context, sampleArticKey);
            practiceValue = NetParamStore.getNetParam(context, practiceKey);
            noteValue = NetParamStore.getNetParam(context, noteKey);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if ( skillValue < skillTime ){
            skillShown = true;
        }
        if ( sampleValue < sampleTime ){
            sampleShown = true;
        }
        if ( practiceValue < practiceTime ){
            practiceShown = true;
        }
        if ( noteValue < noteTime ){
            noteShown = true;
        }
    }

    /**
     * Each save method writes its section's time and only then clears the flag, so a failed write
     * leaves the flag set. After a save, refreshFlags finds the stored value equal to the time and
     * keeps the flag down.
     */
    public static void saveBaseTime(Context context) {
        try {
            NetParamStore.setNetParam(context, baseArticKey, LoginStore.baseTime);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LoginStore.baseShown = false;
    }

    public static void saveSkillTime(Context context) {
        try {
            NetParamStore.setNetParam(context, skillArticKey, LoginStore.skillTime);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LoginStore.skillShown = false;
    }


    public static void saveSampleTime(Context context) {
        try {
            NetParamStore.setNetParam(context, sampleArticKey, LoginStore.sampleTime);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LoginStore.sampleShown = false;
    }


    public static void savePracticeTime(Context context) {
        try {
            NetParamStore.setNetParam(context, practiceKey, LoginStore.practiceTime);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        LoginStore.practiceShown = false;
    }


    public static void saveNoteTime(Context context) {
        try {
            NetParamStore.setNetParam(context, noteKey, LoginStore.noteTime);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LoginStore.noteShown = false;
    }



    /**
     * Stores SCON.encode of the given text rather than the text itself. If encoding throws,
     * neither the field nor the preferences change. restoreLoginInfo and buildDaCodeHash later
     * encode this value again together with the counter.
     */
    public static  void storePassword(String passwr, Context context) {
        try {
            password = SCON.encode(passwr);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(passwordKey, password);
        editor.commit();

    }

    /**
     * Commits daCode to preferences first, then replaces the file's contents with it as decimal
     * text; this is the file restoreLoginInfo reads. A failed file write is only logged, and the
     * preferences copy remains.
     */
    public static void storeDaCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(daCodeKey, daCode);
        editor.commit();

        long dcode = daCode;

        StorageFiles storageFiles = new StorageFiles();
        Log.v("test", "store da_code:" + daCode);
        
        String n = "" + dcode;
        String filename = storageFiles.getAdDbPath();
        File file = new File(filename);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            osw.write( n );
            osw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Gives the same value as the label restoreLoginInfo builds, using the current counter without
     * advancing it.
     */
    public static String buildDaCodeHash() {
        String ubStr = null;

        try {
            ubStr = SCON.encode(password + daCode);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        return ubStr;
    }

    /**
     * A partial save. password, memberId and daCodeStr are written only when longer than one
     * character, and the password test also decides whether daCode and the login flag are written,
     * so an empty or one-character value keeps what was stored. loginTime is always refreshed, and
     * Ad.loggedIn is left unchanged.
     */
    public static void storeLoginInfoCommon(Context context) {
        
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        if (password != null && password.length() > 1) {
            editor.putString(passwordKey, password);
        }
        if (memberId != null && memberId.length() > 1) {
            editor.putString(memberIdKey, memberId);
        }
        if (password != null && password.length() > 1) {
            editor.putLong(daCodeKey, daCode);
        }
        if (daCodeStr != null && daCodeStr.length() > 1) {
            editor.putString(daCodeStrKey, daCodeStr);
        }
        if (password != null && password.length() > 1) {
            editor.putString(loginFlagKey, "isLogon");
        }
        
        editor.putLong(loginTimeKey, System.currentTimeMillis());
        
        editor.commit();

        TextHelper.logAppend(new StringBuilder().append( "storelogininfoCommon p,m,d,dstr" ).append("***").append(",").append(memberId).append(",").append(daCode).append(","), daCodeStr, "test");

    }

    /**
     * Sets Ad.loggedIn to true even when the loaded values are incomplete; checkLogon resets it
     * after testing isLoggedInData. daCodeStr is not loaded.
     */
    public static void loadLoginInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        password = sp.getString(passwordKey, "");
        memberId = sp.getString(memberIdKey, "");
        daCode = sp.getLong(daCodeKey, (long) 0);
        Ad.loggedIn = true;

    }

    /**
     * Writes every value, the login flag and the time regardless of their contents, then sets
     * Ad.loggedIn.
     */
    public static void storeLoginInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(passwordKey, password);
        editor.putString(memberIdKey, memberId);
        editor.putLong(daCodeKey, daCode);
        editor.putString(daCodeStrKey, daCodeStr);
        editor.putString(loginFlagKey, "isLogon");
        editor.putLong(loginTimeKey, System.currentTimeMillis());
        editor.commit();

        Ad.loggedIn = true;


    }

    /**
     * Reads only the in-memory fields, so it reflects preferences only after loadLoginInfo,
     * restoreLoginInfo or checkLogon has run.
     */
    public static boolean isLoggedInData() {
        if (memberId == null || memberId.length() < 1 || password == null || password.length() < 1 || daCode == 0) {
            return false;
        }

        return true;
    }

    /**
     * Code 5 clears Ad.loggedIn and opens ULogin, and code 7 clears it and shows a short toast;
     * both return true. Any other code returns false and changes nothing.
     */
    public static boolean handleLoginError( int retCode, Activity activity )
    {
        if ( retCode == 5 )
        {
            Log.v("test", "afterZfPrepare ret_code!=0 , " + retCode);

            Ad.loggedIn = false;
            TextHelper.startActivityFor(activity, ULogin.class );
            return true;
        }
        if ( retCode == 7 )
        {
            Ad.loggedIn = false;
            Toast.makeText( activity, "你的账号已被禁用", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }


    /**
     * Returns the result of checkLogon, and when that is false it starts ULogin from the given
     * context.
     */
    public static boolean requireLogin(Context context) {
        if (!checkLogon(context)) {

            Intent intent_login = new Intent(context, ULogin.class);
            context.startActivity(intent_login);

            return false;
        }
        return true;
    }

    /**
     * The fast path trusts Ad.loggedIn together with the in-memory fields. Otherwise memberId is
     * always reloaded, and the other fields are reloaded only when the stored flag is "isLogon".
     * On this path Ad.loggedIn ends up equal to the return value.
     */
    public static boolean checkLogon(Context context) {
        if (Ad.loggedIn && isLoggedInData()) {
            return true;
        }

        SharedPreferences sp = context.getSharedPreferences(prefsName, 0);

        memberId = sp.getString(memberIdKey, "");
        if (sp.getString(loginFlagKey, "").equals("isLogon")) {

            loadLoginInfo(context);
            if (isLoggedInData()) {
                Ad.loggedIn = true;
                return true;
            }

            Ad.loggedIn = false;
            return false;

        }

        Ad.loggedIn = false;
        return false;
    }
}
