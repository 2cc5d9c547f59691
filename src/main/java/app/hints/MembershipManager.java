/*
 * Tracks a membership state and a free-use counter as static fields, persisted in the authapp_bz
 * preferences, with paid states mirrored as marker files in the database directory. States 1 and
 * -1 count as paid, 3 is the default trial state, and 0 is what checkLoadLimit sets once the
 * counter passes maxFreeLoads. State 2 makes checkAuth show the renew dialog. Load methods refresh
 * the fields from preferences and fall back to the marker files; check methods then either allow
 * the action or show an upgrade or renew dialog built from this package's listeners.
 */
package app.hints;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.widget.ToastUtil;
import app.util.TextHelper;

import com.example.mls.mdspaipan.Us.SelfView;
import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Random;

public class MembershipManager {
    // 载入的计数
    public static int loadCount;
    // 最大免费试用次数
    public static int maxFreeLoads;
    /**
     * Starts at 3 and is read directly, without reloading, by canUseFreeTrial, isPaidMember and
     * checkAuthContext. A stale value therefore stays until a load, check or set method runs.
     */
    public static int memberState;
    // 备用计数
    public static int spareCount;

    /**
     * Starts SelfView only when LoginStore.requireLogin returns true.
     */
    public static void openSelfView(Activity activity) {
        if (LoginStore.requireLogin(activity)) {
            Class<?> toClass = SelfView.class;
            TextHelper.startActivityFor(activity, toClass);
        }
    }

    public static void openUpgradeNote(Activity activity) {
        Class<?> toClass = UpdateHuiyuanNote.class;
        TextHelper.startActivityFor(activity, toClass);
    }

    /**
     * Refreshes the static loadCount from preferences, giving 0 when nothing is stored.
     */
    public static void loadLoadCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("authapp_bz",
                Context.MODE_PRIVATE);
        loadCount = sp.getInt("_loadCount", 0);
    }

    /** One use of the free trial: the count checkLoadLimit and canUseFreeTrial read goes up. */
    public static void countFreeLoad(Context context) {
        // Reloads first so the increment starts from the stored value, not a stale field; commit
        // writes synchronously.
        loadLoadCount(context);
        loadCount++;
        context.getSharedPreferences("authapp_bz", Context.MODE_PRIVATE).edit()
                .putInt("_loadCount", loadCount).commit();
    }

    /**
     * Uses the stored state, defaulting to 3. When that state is not 1 or -1, an existing marker
     * file can promote it, and the promoted value is saved back. Example: stored 0 with member_com
     * present yields 1 and rewrites _memberState to 1.
     */
    public static void loadMemberState(Context context) {
        SharedPreferences sp = context.getSharedPreferences("authapp_bz",
                Context.MODE_PRIVATE);
        memberState = sp.getInt("_memberState", 3);
        if (memberState == 1 || memberState == -1) {
        } else {
            int state = detectMemberFileState();
            if (state == 1 || state == -1) {
                saveMemberState(context, state);
                memberState = state;
            }
        }
    }

    /**
     * Writes value only into a file that does not yet exist, so a marker keeps its first random
     * content; errors are printed and swallowed.
     */
    public static void writeFileIfAbsent(String path, String value) {
        // 新建文件
        if (new File(path).exists())
            return;
        File file = new File(path);
        try {
            if (file.exists() == false) {
                file.createNewFile();
            }
            OutputStream out = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(out);
            writer.write(value);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For 1 or -1, ensures the matching marker file exists; for 0, 2 or 3, deletes both markers.
     * Any other value touches no files but is still written to preferences.
     */
    public static void saveMemberState(Context context, int state) {
        if (state == 1 || state == -1 || state == 2 || state == 0 || state == 3) {
            // 保存认证状态标志
            StorageFiles fm = new StorageFiles();
            if (state == 1) {
                String comMemberFile = fm.getDbPath("member_com");
                writeFileIfAbsent(comMemberFile, randomDigits(10));
            }
            if (state == -1) {
                String yjMemberFile = fm.getDbPath("member_yj");
                writeFileIfAbsent(yjMemberFile, randomDigits(10));
            }
            if (state == 2 || state == 0 || state == 3) {
                // 删除标志文件
                fm = new StorageFiles();
                String comMemberFile = fm.getDbPath("member_com");
                File file = new File(comMemberFile);
                if (file.exists()) {
                    file.delete();
                }
                String yjMemberFile = fm.getDbPath("member_yj");
                file = new File(yjMemberFile);
                if (file.exists()) {
                    file.delete();
                }
                Log.v("test", "delete file");
            }
        }
        SharedPreferences sp = context.getSharedPreferences("authapp_bz",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("_memberState", state);
        editor.commit();
    }

    /**
     * Only the trial states 3 and 0 are subject to the counter. With maxFreeLoads at 150, a stored
     * count of 151 turns either state into 0 and saves it, while a count of 150 leaves the state
     * as it is.
     */
    public static void checkLoadLimit(Context context) {
        loadMemberState(context);
        if (memberState == 3 || memberState == 0) {
            loadLoadCount(context);
            if (loadCount > maxFreeLoads) {
                memberState = 0;
                saveMemberState(context, memberState);
            }
        }
    }

    /**
     * member_yj gives -1 and is checked before member_com, which gives 1; with neither file
     * present the result is 0.
     */
    public static int detectMemberFileState() {
        int result = 0;
        StorageFiles fm = new StorageFiles();
        String yjMemberFile = fm.getDbPath("member_yj");
        if (new File(yjMemberFile).exists()) {
            result = -1;
        } else {
            String memberFile = fm.getDbPath("member_com");
            if (new File(memberFile).exists())
                result = 1;
        }
        return result;
    }

    /**
     * Each digit comes from Random.nextInt(9), so each lies in 0 to 8; a count of 0 gives an empty
     * string.
     */
    public static String randomDigits(int count) {
        Random random = new Random();
        String result = "";
        for (int i = 0; i < count; i++) {
            int value = random.nextInt(9);
            result = TextHelper.newBuilderFrom(result).append(value).toString();
        }
        return result;
    }

    /**
     * Accepts only 1, 2, -1 and 0, so values such as 3 are ignored. A requested 0 becomes 3 while
     * the in-memory loadCount is at most maxFreeLoads: a count of 40 stores 3, while 151 stores 0.
     */
    public static void setMemberState(Context context, int state) {
        if (state == 1 || state == 2 || state == -1 || state == 0) {
            if (state == 0) {
                if (loadCount <= maxFreeLoads)
                    state = 3;
            }
            memberState = state;
            saveMemberState(context, memberState);
        }
    }

    /**
     * Reads the stored count without changing the static field.
     */
    public static int getLoadCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("authapp_bz",
                Context.MODE_PRIVATE);
        int loadCount = sp.getInt("_loadCount", 0);
        return loadCount;
    }

    /**
     * Uses the in-memory fields only. State 3 passes, state 0 passes while loadCount is at most
     * maxFreeLoads, and every other state, the paid ones included, returns false.
     */
    public static boolean canUseFreeTrial() {
        if (memberState == 3)
            return true;
        if (memberState == 0) {
            if (loadCount <= maxFreeLoads) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the stored state (3 if none), with no marker-file fallback and no update of the field.
     */
    public static int getMemberState(Context context) {
        SharedPreferences sp = context.getSharedPreferences("authapp_bz",
                Context.MODE_PRIVATE);
        int value = sp.getInt("_memberState", 3);
        return value;
    }

    public static boolean isPaidMember() {
        return memberState == 1 || memberState == -1;
    }

    /**
     * Stricter than checkWriteAuth: only 1 and -1 pass, so the trial state 3 also gets the upgrade
     * dialog and false.
     */
    public static boolean checkWriteAuthActivity(Activity activity) {
        loadMemberState(activity);
        TextHelper.logAppendInt(
                new StringBuilder().append("checkAuthWrite "),
                memberState, "test");
        if (memberState == 1 || memberState == -1)
            return true;
        else
            showUpgradeDialog(activity);
        return false;
    }

    /**
     * Does not reload preferences. States 1, -1 and 3 already in the field pass; otherwise marker
     * files may promote and save the state. Without a marker it returns false with no dialog, so
     * it needs only a Context.
     */
    public static boolean checkAuthContext(Context context) {
        if (memberState == 1 || memberState == -1 || memberState == 3) {
        } else {
            int state = detectMemberFileState();
            if (state == 1 || state == -1) {
                memberState = state;
                saveMemberState(context, state);
            } else
                return false;
        }
        return true;
    }

    /**
     * Reloads the state and lets 1, -1 and 3 pass; any other state shows the upgrade dialog and
     * returns false.
     */
    public static boolean checkWriteAuth(Activity activity) {
        loadMemberState(activity);
        TextHelper.logAppendInt(
                new StringBuilder().append("checkAuthWrite "),
                memberState, "test");
        if (memberState == 1 || memberState == -1 || memberState == 3) {
        } else {
            showUpgradeDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * Does nothing for a null activity. While the flag from AppSettings.getNagetiveMember is set,
     * only a toast appears. Otherwise the dialog's positive, negative and neutral buttons use
     * UpgradeClickListener, RefreshClickListener and IgnoreClickListener.
     */
    public static void showUpgradeDialog(Activity activity) {
        if (activity == null)
            return;
        boolean nagetive = AppSettings.getNagetiveMember(activity);
        if (nagetive) {
            ToastUtil.showToast(activity, "\u5347\u7ea7\u4f1a\u5458\u83b7\u5f97\u5b8c\u6574\u529f\u80fd");
            return;
        }
        AlertDialog.Builder dialog = TextHelper.newMessageDialog(activity,
                "\u5347\u7ea7\u4f1a\u5458\u53ef\u4f7f\u7528\u6b64\u529f\u80fd");
        dialog.setPositiveButton("\u786e\u5b9a", new UpgradeClickListener(
                activity)).setNegativeButton("\u67e5\u770b(\u5237\u65b0)",
                new RefreshClickListener(activity));
        dialog.setNeutralButton("\u5ffd\u7565",
                new IgnoreClickListener(activity));
        dialog.create().show();
    }

    /**
     * Same flag and layout as showUpgradeDialog, but an instance method because its listeners take
     * this manager. Its neutral button sets the same flag, so it silences the upgrade dialog too.
     */
    public final void showRenewDialog(Activity activity) {
        if (activity == null)
            return;
        boolean nagetive = AppSettings.getNagetiveMember(activity);
        if (nagetive) {
            ToastUtil.showToast(activity, "\u7eed\u8d39\u4f1a\u5458\u83b7\u5f97\u5b8c\u6574\u6392\u76d8\u529f\u80fd");
            return;
        }
        AlertDialog.Builder dialog = TextHelper.newMessageDialog(
                activity, "\u7eed\u8d39\u4f1a\u5458\u53ef\u4f7f\u7528\u6b64\u529f\u80fd[\u548c\u516d\u723b\u6392\u76d8\u5b9d\u4f1a\u5458\u4e0d\u901a\u7528]");
        dialog.setPositiveButton("\u786e\u5b9a", new RenewClickListener(
                this, activity))
                .setNegativeButton("\u67e5\u770b(\u5237\u65b0)",
                        new RenewRefreshListener(this, activity));
        dialog.setNeutralButton("\u4e0d\u518d\u63d0\u9192",
                new NeverRemindListener(this, activity));
        dialog.create().show();
    }

    /**
     * Sets and saves 1; saving creates member_com if it is absent.
     */
    public static void activateComMember(Context context) {
        memberState = 1;
        saveMemberState(context, memberState);
    }

    /**
     * Sets and saves 0 regardless of loadCount, unlike setMemberState, and saving deletes both
     * marker files.
     */
    public static void setFreeState(Context context) {
        memberState = 0;
        saveMemberState(context, memberState);
    }

    /**
     * Sets and saves -1; saving creates member_yj if it is absent.
     */
    public static void activateYjMember(Context context) {
        memberState = -1;
        saveMemberState(context, memberState);
    }

    /**
     * Runs checkLoadLimit first, so an over-limit trial is saved as 0 before the test. State 0
     * shows the upgrade dialog and state 2 the renew dialog, both returning false; every other
     * state, 3 included, returns true.
     */
    public boolean checkAuth(Activity activity) {
        checkLoadLimit(activity);
        TextHelper.logAppendInt(
                new StringBuilder().append("checkAuth "),
                memberState, "test");
        if (memberState == 0) {
            showUpgradeDialog(activity);
            return false;
        } else if (memberState == 2) {
            showRenewDialog(activity);
            return false;
        }
        return true;
    }

    static {
        // 最大试用次数
        maxFreeLoads = 150;
        // Matches the preferences default, so code reading the field before any load sees the
        // trial state.
        memberState = 3;
    }
}
