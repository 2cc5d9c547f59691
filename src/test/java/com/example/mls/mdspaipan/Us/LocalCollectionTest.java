/*
 * Robolectric tests of the local chart collection and its database files. setUp mounts external
 * storage, grants the storage permissions and creates the storage folders, then resets the static
 * state earlier tests may have left. The save tests create a collection database, cast a chart
 * through the main screen or Qimen, and save it locally through EditableUserNote. They then reopen
 * it from UserCollectionListForm and check the values the reopened chart is built from. The
 * note-editor test first runs the save-and-reopen test and builds on the AdConfig it leaves. The
 * last test renames and deletes database files through the list's dialogs.
 */
package com.example.mls.mdspaipan.Us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import app.hints.DbFileManager;
import app.hints.StorageFiles;
import app.hints.UserDb;
import app.ui.handlers.AdConfig;
import app.ui.listeners.ContentLoader;

import com.example.mls.mdspaipan.MainActivity;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.BzShowForm;
import com.example.mls.mdspaipan.pp.BzShowFormTest;
import com.example.mls.mdspaipan.pp.ChartJobsTest;
import com.example.mls.mdspaipan.qm.QmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The local chart collection: save a chart with its notes (EditableUserNote), reopen it, and rename and delete collections. */
@RunWith(RobolectricTestRunner.class)
public class LocalCollectionTest {

    @Before
    public void setUp() {
        // The collection database files live in external storage, which needs the mounted state
        // and both permissions.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        new StorageFiles().ensureDirs();
        // This is reset so a database chosen by an earlier test does not carry over.
        UserDb.activePath = "";
        // AdConfig is static and outlives each test, so the record flags are cleared here.
        AdConfig.isSavedRecord = false;
        AdConfig.isSharedRecord = false;
    }

    static void clickDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // The main looper is idled so the work the click posts runs before the test checks a toast
        // or a file.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSavedChartReopensAsTheSameChart() throws Exception {
        // A fresh install has no collection database: EditableUserNote then asks to 创建 one
        // (无数据库提示) and a save has nowhere to go. Create one as 创建 does (a timestamp name).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The database is closed at once; only the file needs to exist for the save to find it.
        new UserDb(host, new DbFileManager().newDbName()).closeDatabase();
        MainActivity main = BzShowFormTest.mainScreen(1990, 5, 12, 8, 30, false);
        main.nameEdit.setText("张三");
        // Choosing female makes the saved sex 0, which is checked after reopening.
        main.findViewById(R.id.main_female_rb).performClick();
        BzShowForm chart = BzShowFormTest.openChart(main);
        // The place is read after the chart opens, because the chart's computation may set
        // locationText. The reopened value must match it.
        String place = AdConfig.locationText;
        ChartJobsTest.more(chart, R.id.pp_collect_btn_ll);
        Intent collect = shadowOf(chart).getNextStartedActivity();
        assertEquals(EditableUserNote.class.getName(), collect.getComponent().getClassName());
        EditableUserNote note = Robolectric.buildActivity(EditableUserNote.class, collect).setup().get();
        assertTrue(note.localMode);
        note.analysisEdit.setText("身弱用印");
        note.collectIv.performClick();
        note.checkedItems[1] = false; // local only
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("本地收藏成功", ShadowToast.getTextOfLatestToast());

        // Different values are put into AdConfig, so the checks below pass only if openDetail
        // writes the saved record back.
        AdConfig.name = "李四";
        AdConfig.birthYear = 2001;
        AdConfig.sex = 1;
        AdConfig.locationText = "";
        UserCollectionListForm list = Robolectric.buildActivity(UserCollectionListForm.class).setup().get();
        // collections is static on the list screen and holds the one saved record.
        assertEquals(1, UserCollectionListForm.collections.size());
        assertEquals("身弱用印", UserCollectionListForm.collections.get(0).analysis);
        list.openDetail(0);
        assertEquals("com.example.mls.mdspaipan.pp.BzShowForm", shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals("张三", AdConfig.name);
        assertEquals(0, AdConfig.sex);
        assertEquals(1990, AdConfig.birthYear);
        assertEquals(5, AdConfig.birthMonth);
        assertEquals(12, AdConfig.birthDay);
        assertEquals(8, AdConfig.birthHour);
        assertEquals(30, AdConfig.birthMinute);
        assertEquals(place, AdConfig.locationText);
        // The reopened chart is marked as coming from the local collection.
        assertTrue(AdConfig.isSavedRecord);
    }

    /** A 奇门 chart cast on 局 9 (as BzReConInput opens it) is saved and reopens on 局 9. */
    @Test
    public void aQimenChartOfJuNineReopensOnJuNine() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new UserDb(host, new DbFileManager().newDbName()).closeDatabase();
        MainActivity main = BzShowFormTest.mainScreen(1990, 5, 12, 8, 30, false);
        MainActivity.openModeTwo(main);
        // qm_num 9 is added to the intent before QmActivity is built, so the chart is cast on 局 9.
        Intent cast = shadowOf(main).getNextStartedActivity().putExtra("qm_num", 9);
        QmActivity qm = Robolectric.buildActivity(QmActivity.class, cast).setup().get();
        // The collect icon gets its listener only once the Qimen chart is ready, so the test waits
        // for it.
        AccountTest.waitFor(() -> qm.shoucTv.hasOnClickListeners());
        qm.shoucTv.performClick();
        EditableUserNote note = Robolectric.buildActivity(EditableUserNote.class, shadowOf(qm).getNextStartedActivity()).setup().get();
        note.collectIv.performClick();
        note.checkedItems[1] = false; // local only
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        UserCollectionListForm list = Robolectric.buildActivity(UserCollectionListForm.class).setup().get();
        list.openDetail(0);
        assertEquals(9, shadowOf(list).getNextStartedActivity().getIntExtra("qm_num", -1));
    }

    /** A saved chart's 编辑备注: the note's collect icon offers to save the change. */
    @Test
    public void theSavedChartsNoteEditorOffersToSaveTheChange() throws Exception {
        // This reuses the save and reopen above, which leaves AdConfig holding the saved record
        // with isSavedRecord set.
        aSavedChartReopensAsTheSameChart();
        // Built without an intent, the chart screen works from the AdConfig values left above.
        BzShowForm form = Robolectric.buildActivity(BzShowForm.class).setup().get();
        // Each ContentLoader thread is joined for up to 10 seconds, so loading has finished before
        // the menu is used.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ContentLoader) t.join(10000);
        }
        ChartJobsTest.more(form, R.id.pp_edit_note_btn_ll);
        Intent edit = shadowOf(form).getNextStartedActivity();
        assertEquals(EditableUserNote.class.getName(), edit.getComponent().getClassName());
        EditableUserNote note = Robolectric.buildActivity(EditableUserNote.class, edit).setup().get();
        assertEquals("身弱用印", note.analysisEdit.getText().toString());
        note.collectIv.performClick();
        // For a chart already in the collection, the collect icon asks whether to save the
        // changes.
        assertEquals("保存修改", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aCollectionIsRenamedAndDeleted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two database files are created so the rename and delete act on a file that is not the
        // only one.
        new UserDb(host, "old_one.sqlite").closeDatabase();
        new UserDb(host, "mds_user.sqlite").closeDatabase();
        StorageFiles storage = new StorageFiles();
        UserCollectionListForm form = Robolectric.buildActivity(UserCollectionListForm.class).setup().get();

        // The select dialog is shown before indexOf, which searches form.dbList by label.
        form.showDbSelectDialog();
        form.showRenameDialog(indexOf(form, "old_one.sqlite"));
        form.renameEdit.setText("new_one");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Entering "new_one" renames the file to new_one.sqlite.
        assertFalse(new File(storage.getDbFile("old_one.sqlite")).exists());
        assertTrue(new File(storage.getDbFile("new_one.sqlite")).exists());

        form.showDbSelectDialog();
        UserCollectionListForm.confirmDeleteDb(form, indexOf(form, "new_one.sqlite"));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(storage.getDbFile("new_one.sqlite")).exists());
    }

    static int indexOf(UserCollectionListForm form, String dbName) {
        // This is a linear search by label. An absent name fails the test with an AssertionError.
        for (int i = 0; i < form.dbList.size(); i++) if (form.dbList.get(i).label.equals(dbName)) return i;
        throw new AssertionError(dbName + " not listed");
    }
}
