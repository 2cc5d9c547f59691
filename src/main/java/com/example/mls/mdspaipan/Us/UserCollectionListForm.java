/*
 * Shows the fortune profiles stored in the active local SQLite collection database as a paged
 * list, with an optional filter by name and save date, and lets the user open, delete, upload and
 * export entries and choose, rename or delete database files. onCreate wires the views and checks
 * storage permissions. Loading starts only in initCollectionList, reached when permissions are
 * already granted, after the runtime request succeeds, or after returning from the app settings
 * screen. Loaded rows live in the static collections list, which the list adapter, the paging code
 * and the static helpers all read and change. Methods that open a confirm dialog first store their
 * target in a field (deleteDbName, switchDbName, renameOldName, selectedDbIndex), and the step
 * methods that run after confirmation read it back from there.
 */
package com.example.mls.mdspaipan.Us;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.TextHelper;
import app.widget.ToastUtil;
import app.ui.handlers.AdConfig;
import app.ui.handlers.StartDateClickListener;
import app.ui.handlers.EndDateClickListener;
import app.ui.handlers.QueryGoClickListener;
import app.ui.handlers.EndDatePickListener;
import app.ui.handlers.StartDatePickListener;
import app.ui.handlers.ExportCancelListener;
import app.ui.handlers.UserCollectionDialogE;
import app.ui.handlers.UserCollectionDialogFG;
import app.ui.handlers.UserCollectionMultiChoice;
import app.ui.handlers.UserCollectionNoopKd;
import app.ui.handlers.UserCollectionClickB;
import app.ui.handlers.UserCollectionNoopMd;
import app.ui.handlers.UserCollectionIndexDialog;
import app.ui.handlers.UserCollectionNoopOd;
import app.ui.handlers.UserCollectionDialogC;
import app.ui.handlers.UserCollectionNoopQd;
import app.ui.handlers.UserCollectionDialogD;
import app.ui.handlers.CollectionListMenuClickListener;
import app.ui.handlers.CollectionListItemClickListener;
import app.ui.handlers.CollectionListDeleteDbDialogListener;
import app.ui.handlers.CollectionListSwitchDbDialogListener;
import app.ui.handlers.CollectionListNetListClickListener;
import app.ui.handlers.CollectionListRenameDbDialogListener;
import app.ui.handlers.CollectionListPermissionCancelListener;
import app.ui.handlers.CollectionListRequestPermissionDialogListener;
import app.ui.handlers.CollectionListPermissionDeniedListener;
import app.ui.handlers.CollectionListSettingsDialogListener;
import app.ui.handlers.UserCollectionFormButtonListener;
import app.ui.handlers.UserCollectionFormRemoveListener;
import app.ui.handlers.UserCollectionFormLongClickListener;
import app.ui.handlers.UserCollectionFormItemClickListener;
import app.ui.handlers.UserCollectionFormSelectAllListener;
import app.ui.handlers.UserCollectionFormDeleteListener;
import app.ui.handlers.UserCollectionFormEditListener;
import app.ui.handlers.UserCollectionFormItemActionListener;
import app.ui.handlers.CollectionBottomPopup;
import app.ui.handlers.CollectionItemClickListener;
import app.ui.handlers.TimedLabel;
import app.ui.handlers.CollectionItemOptionClickListener;
import app.ui.handlers.FortuneProfile;
import app.hints.BaseNetActivity;
import app.hints.FortuneNotes;
import app.hints.StorageFiles;
import app.hints.MembershipManager;
import app.hints.DbFileManager;
import app.hints.LoginStore;
import app.hints.AppSettings;
import app.hints.UserDb;
import app.hints.AppConfig;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.BzShowForm;
import com.example.mls.mdspaipan.pp.NoteForm;
import com.example.mls.mdspaipan.qm.QmActivity;
import com.example.mls.mdspaipan.zw.ZwView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Activity holding all list, filter, export, database-management and permission state for the
 * local collection screen. Its public fields and static helpers are the shared surface that the
 * listener objects, which receive this instance, work through.
 */
public class UserCollectionListForm extends BaseNetActivity
{
    /**
     * Static, so every instance of this screen shares one list. reloadCollections replaces its
     * contents, onLoadClick appends to it, deleteCollection removes from it, and onDestroy empties
     * it.
     */
    public static ArrayList<FortuneProfile> collections = new ArrayList<>();
    /**
     * Stays null until initCollectionList runs after storage permission is available. onResume
     * checks for null because the permission flow may not have built it yet.
     */
    public CollectionListAdapter collectionAdapter = null;
    /**
     * Rows fetched per query. A query that returns fewer rows than this is taken to mean the last
     * page was reached, and the load-more footer is hidden.
     */
    public int pageSize = 20;
    /**
     * Only zero versus non-zero matters to queryLocalCollections. Zero reads from offset 0, and
     * any other value reads from the current list size.
     */
    public int pageIndex = 0;
    public ListView collectionListView = null;
    /**
     * Keeps onLoadClick from running twice at once, and picks the footer text in
     * createLoadMoreView.
     */
    public Boolean loadingMore = false;
    /**
     * Fixed cutoff, parsed in onCreate. Database creation times at or below it are shown as a
     * generic past label instead of a formatted date.
     */
    public long minCollectTime = 0;
    /**
     * Set true in initCollectionList and false when storage permission is refused. The permission
     * flow runs before the list can be used.
     */
    public boolean localAccessible = false;
    public LinearLayout queryPanel;
    public TextView queryToggleText, startDateText, endDateText, currentDbNameText;
    public boolean queryPanelVisible = false;
    /**
     * SQL fragment placed as is between the table name and the ORDER BY clause in
     * queryLocalCollections. It is empty for an unfiltered list, built by onQueryClick, and
     * cleared by toggleQueryPanel when the panel opens.
     */
    public String whereClause = "";
    public EditText queryNameEdit;
    /**
     * Chosen query bounds. Months are 1-based here (the pickers subtract one before seeding
     * DatePickerDialog), and a zero year means that bound is unset.
     */
    public int startYear, startMonth, startDay;
    public int endYear, endMonth, endDay;
    /**
     * Date used to seed the next DatePickerDialog. selectedMonth is 0-based, like Time.month and
     * the picker.
     */
    public int selectedYear, selectedMonth, selectedDay;

    public CollectionBottomPopup selectPopup;
    public int pendingItemIndex = 0;
    /**
     * Checked state of the export choices. Index 0 is SQLite and index 1 is text, matching
     * exportOptionNames. The export dialog uses this array as its checked-items array, and
     * loadExportOptions copies it into exportToSqlite and exportToTxt.
     */
    public boolean[] exportFlags = new boolean[]{true, true};
    public String[] exportOptionNames = new String[]{"sqlite数据库", "txt文本"};
    public boolean exportToSqlite = false, exportToTxt = false;
    /**
     * CRLF line break written between fields and records in the text export.
     */
    public String lineSeparator="\r\n";

    public View.OnClickListener popupItemListener = new CollectionListMenuClickListener(this);
    /**
     * Database list dialog from showDbSelectDialog. confirmUseDb, deleteDbFile, switchToSelectedDb
     * and dismissCurrentDialog close it when it is not null.
     */
    public Dialog currentDialog = null;
    /**
     * Filled from DbFileManager.listDatabases each time the database dialog opens. Positions
     * passed to selectDb, confirmDeleteDb and showRenameDialog index into this list.
     */
    public ArrayList<TimedLabel> dbList = new ArrayList<>();
    public String deleteDbName = "", switchDbName = "";
    /**
     * Index into dbList chosen in the database dialog, or -1 before any choice. confirmUseDb
     * rejects any value outside the list bounds.
     */
    public int selectedDbIndex = -1;
    public TextView renameTitleText = null;
    public EditText renameEdit = null;
    /**
     * Database file label, extension included, captured by showRenameDialog. confirmRenameDb
     * resolves it to the old path and compares it with UserDb.activePath.
     */
    public String renameOldName = "";
    /**
     * Order must match permissionLabels, because checkStoragePermissions looks up the label for
     * the permission at the same position.
     */
    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public String deniedPermissionMessage = "";
    /**
     * Rebuilt on every checkStoragePermissions call. requestStoragePermissions asks only for these
     * permissions.
     */
    public List<String> deniedPermissions = new ArrayList<>();
    public List<String> permissionLabels = new ArrayList<>();
    /**
     * Settings-redirect dialog shown after a refused runtime request. onActivityResult dismisses
     * it if it is still showing once the permissions are granted.
     */
    public AlertDialog permissionDialog;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection_list_form);
        // Parsed with the default time zone. If parsing fails, the cutoff falls back to 0, so
        // every positive creation time in the database list would be formatted.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time;
        try {
            time = format.parse("2016-07-31 00:00:00").getTime();
        } catch (Exception e) {
            e.printStackTrace();
            time = 0;
        }
        minCollectTime = time;

        ImageView backButton = (ImageView)findViewById(R.id.userlist_title_back_iv);
        ImageView menuButton = (ImageView)findViewById(R.id.userlist_title_more_iv);
        currentDbNameText = (TextView)findViewById(R.id.user_collection_list_current_dbname_tv);

        queryPanel = (LinearLayout)findViewById(R.id.user_collection_query_ll);
        queryToggleText = (TextView)findViewById(R.id.user_collection_query_note_tv);
        startDateText = (TextView)findViewById(R.id.user_collection_query_start_t_tv);
        endDateText = (TextView)findViewById(R.id.user_collection_query_end_t_tv);
        // Starts hidden, matching queryPanelVisible = false, so toggleQueryPanel's first click
        // opens it.
        queryPanel.setVisibility(View.GONE);
        queryNameEdit = (EditText) findViewById(R.id.user_collection_query_name_et);
        TextView queryGoButton = (TextView) findViewById(R.id.user_collection_query_go_tv);
        collectionListView = (ListView)findViewById(R.id.userlist_userlist_lv);

        TextView keysButton = (TextView)findViewById(R.id.user_collection_use_note_tv);
        TextView netCollectButton = (TextView)findViewById(R.id.user_collection_list_netc_btn_tv);
        TextView useDbButton = (TextView)findViewById(R.id.user_collection_set_cdb_tv);
        TextView createDbButton = (TextView)findViewById(R.id.user_collection_create_newdb_tv);

        // Each listener receives this activity and acts through its public methods and fields.
        useDbButton.setOnClickListener(new UserCollectionClickB(this));
        netCollectButton.setOnClickListener(new CollectionListNetListClickListener(this));
        keysButton.setOnClickListener(new UserCollectionFormButtonListener(this));
        createDbButton.setOnClickListener(new UserCollectionFormRemoveListener(this));
        collectionListView.setOnItemLongClickListener(new UserCollectionFormLongClickListener(this));
        collectionListView.setOnItemClickListener(new UserCollectionFormItemClickListener(this));

        queryToggleText.setOnClickListener(new UserCollectionFormSelectAllListener(this));
        backButton.setOnClickListener(new UserCollectionFormDeleteListener(this));
        menuButton.setOnClickListener(new UserCollectionFormEditListener(this));
        startDateText.setOnClickListener(new StartDateClickListener(this));
        endDateText.setOnClickListener(new EndDateClickListener(this));
        queryGoButton.setOnClickListener(new QueryGoClickListener(this));

        // Sets the bounds to unset and seeds the picker date with today, before any picker can
        // open.
        resetQueryFields();
        startDateText.setText("");
        endDateText.setText("");
        queryNameEdit.setText("");

        // Marked unavailable until initCollectionList confirms storage access.
        localAccessible = false;
        // Labels must be filled before checkStoragePermissions runs, because it reads them by
        // index and would fail on an empty list.
        permissionLabels.clear();
        permissionLabels.add("访问外部存储");
        permissionLabels.add("读外部权限");
        // checkStoragePermissions returns true when something is missing. The dialog lists the
        // missing items and leaves loading to the permission callbacks; otherwise the list loads
        // at once.
        if (checkStoragePermissions()) {
            AlertDialog.Builder builder = TextHelper.newTitleDialog(this, "请开启权限：");
            builder.setMessage(deniedPermissionMessage+"\n\n以操作本地收藏案例，否则，您将将无法使用本地收藏")
                    .setPositiveButton("立即开启",new CollectionListRequestPermissionDialogListener(this)).setNegativeButton("取消",new CollectionListPermissionCancelListener(this)).show();
        }else{
            initCollectionList();
        }

    }

    /**
     * Makes sure the storage directories exist, then loads page zero. The adapter is built before
     * reloadCollections because that method calls setHasMore on it. If the query fails, no adapter
     * is attached and only a toast is shown. If it succeeds with zero rows, the empty list is
     * attached and a no-collections toast is shown.
     */
    public final void initCollectionList(){
        localAccessible = true;
        StorageFiles storage = new StorageFiles();
        storage.ensureDirs();
        isLocalEnabled();
        if (localAccessible) {
            collectionAdapter = new CollectionListAdapter(this);
            if (reloadCollections() == true) {
                collectionListView.setAdapter(collectionAdapter);
                if (collections.size() < 1)
                    Toast.makeText(this, "无收藏", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "暂无收藏数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Sends the user to the network collection list and closes this screen when local
            // storage cannot be used.
            openNetCollectionList();
            finish();
        }
    }

    /**
     * Starts the CollectionOutput screen.
     */
    public final void openCollectionOutput(){
        TextHelper.openActivityFor(this, CollectionOutput.class);
    }

    /**
     * Builds a fresh bottom popup on each call and keeps it in selectPopup. It is anchored at the
     * bottom centre of the first child of the activity's content view.
     */
    public final void showPopupMenu(){
        selectPopup = new CollectionBottomPopup(this, popupItemListener);
        CollectionBottomPopup popup = selectPopup;
        View root = ((ViewGroup) popup.activity.findViewById(android.R.id.content)).getChildAt(0);
        popup.popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Multi-choice export dialog over exportFlags. The positive, neutral and negative buttons each
     * hand control to their own listener class.
     */
    public final void showExportDialog(){
        TextHelper.newTitleDialog(this, "导出收藏案例")
                .setMultiChoiceItems(exportOptionNames, exportFlags, new UserCollectionMultiChoice(this))
                .setPositiveButton("确定", new UserCollectionDialogFG(this))
                .setNeutralButton("查看说明",new UserCollectionDialogE(this))
                .setNegativeButton("取消", new ExportCancelListener(this)).show();
    }

    /**
     * Continues to UploadCollectionForm only when LoginStore.checkLogon and
     * MembershipManager.checkAuthContext both pass. If either fails, the method returns without
     * showing anything itself.
     */
    public final void openUploadCollection(){
        if(!LoginStore.checkLogon(this)){
            return;
        }
        if(MembershipManager.checkAuthContext(this)){
            TextHelper.openActivityFor(this, UploadCollectionForm.class);
        }else{
            return;
        }
    }

    /**
     * Runs both export types independently, according to the flags set by loadExportOptions. Each
     * output file is named after System.currentTimeMillis() and placed in the storage bzDir
     * directory.
     */
    public static void exportCollections(UserCollectionListForm form){
        if(form.exportToSqlite){
            // Copies the active database file byte for byte into the export directory as a
            // standalone .sqlite file.
            String new_name = "" + System.currentTimeMillis();
            StorageFiles storage = new StorageFiles();
            String target_file = storage.resolvePath(storage.bzDir + new_name + ".sqlite");
            String current_db = storage.getDbFile(UserDb.activePath);
            try {
                File current_db_file = new File(current_db);
                if (current_db_file.exists()) {
                    FileInputStream inStream = new FileInputStream(current_db);
                    FileOutputStream fs = new FileOutputStream(target_file);
                    int byteread = 0;
                    int total = 0;
                    // Reads and writes in chunks of up to 1444 bytes. The running total is only
                    // printed.
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        total += byteread;
                        System.out.println(total);
                        fs.write(buffer, 0, byteread);
                    }
                    inStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The success dialog shows the path of the target file.
            String tips = "收藏已经导出到文件:"+target_file;
            AlertDialog.Builder builder = new AlertDialog.Builder(form);
            builder.setTitle("导出成功").setMessage(tips).setPositiveButton("确定", new UserCollectionNoopKd(form)).show();
        }
        // Text export reads every row through queryAllUsers, not the filtered page on screen, and
        // maps the columns in the same order as queryLocalCollections.
        if(form.exportToTxt){
            //txt
            String new_name = "" + System.currentTimeMillis();
            StorageFiles storage = new StorageFiles();
            String output_name = storage.resolvePath(storage.bzDir + new_name + ".txt");

            UserDb udb = new UserDb(form);
            ArrayList<FortuneProfile> collections = null;

            Cursor cursor = udb.queryAllUsers();
            // A null cursor and an empty cursor both leave collections null, so both end with the
            // same error toast below.
            if (cursor == null) {
                udb.closeDatabase();
            } else {
                if (cursor.getCount() == 0) {
                    cursor.close();
                    udb.closeDatabase();
                    collections = null;
                } else {
                    collections = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        FortuneProfile profile = new FortuneProfile();
                        profile.id = cursor.getInt(0);
                        profile.name = cursor.getString(1);
                        profile.sex = cursor.getInt(2);
                        profile.solarInfo = cursor.getString(3);
                        profile.lunarInfo = cursor.getString(4);
                        if(cursor.getInt(5)==1)
                            profile.solar = true;
                        else
                            profile.solar = false;
                        if(cursor.getInt(6)==1)
                            profile.realTime = true;
                        else
                            profile.realTime = false;
                        form.parseAddress(profile, cursor.getString(7));
                        if(cursor.getInt(8)==1)
                            profile.leapMonth = true;
                        else
                            profile.leapMonth = false;
                        if(cursor.getInt(9)==1)
                            profile.zaowanTime = true;
                        else
                            profile.zaowanTime = false;
                        if(cursor.getInt(10)==1)
                            profile.summerTime = true;
                        else
                            profile.summerTime = false;
                        profile.family = cursor.getString(11);
                        profile.education = cursor.getString(12);
                        profile.profession = cursor.getString(13);
                        profile.marriage = cursor.getString(14);
                        profile.rich = cursor.getString(15);
                        profile.luck = cursor.getString(16);
                        profile.liuYear = cursor.getString(17);
                        profile.other = cursor.getString(18);
                        profile.analysis = cursor.getString(19);
                        profile.sourceType = cursor.getInt(20);
                        long timeStamp = cursor.getLong(21);
                        Date date = new Date(timeStamp);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        profile.saveTime = format.format(date);
                        collections.add(profile);
                    }
                    cursor.close();
                    udb.closeDatabase();
                    // Fills the numeric date and time fields from the '#'-joined strings before
                    // formatting uses them.
                    form.parseLunarDates(collections);
                }
            }

            String tips = "";
            if (collections == null) {
                tips = "数据错误";
            } else if (collections.size() < 1) {
                tips="无收藏数据";
            } else {
                // Each profile becomes a multi-line block. Blocks are buffered and appended to the
                // file ten at a time. For example, 25 profiles give three appends of 10, 10 and 5
                // blocks.
                int count = 0;
                String output_content = "";
                for(int i=0;i<collections.size();i++){
                    FortuneProfile profile = collections.get(i);
                    String gender = "";
                    // Sex 0 is written as female, and every other value as male.
                    if (profile.sex == 0)
                        gender = "女";
                    else
                        gender = "男";
                    output_content = output_content + "姓名:" + profile.name + ",性别:" + gender;
                    // The birthplace comes from parseAddress, which sets it to an empty string
                    // when the address has no text after '#'.
                    if(profile.birthPlace.length()>0)
                        output_content = output_content + ",出生地:"+ profile.birthPlace;
                    output_content = output_content+form.lineSeparator;
                    output_content += "出生时间 ";
                    // Writes the solar date when the record was entered in solar form, otherwise
                    // the lunar date. Hour and minute follow with no zero padding.
                    if(profile.solar==true){
                        output_content = output_content + "阳历:" + profile.birthYear + "年" + profile.birthMonth + "月" + profile.birthDay+"日";
                    }else{
                        output_content = output_content + "农历:" + profile.lunarYear + "年" + profile.lunarMonth + "月" + profile.lunarDay+"日";
                    }
                    output_content = output_content + profile.hour+"时";
                    output_content = output_content + profile.minute+"分";
                    output_content = output_content + form.lineSeparator;
                    // For true-solar-time records, writes the longitude when the address began
                    // with a digit, otherwise the city.
                    if(profile.realTime){
                        output_content = output_content+"真太阳时 ";
                        if(profile.byLongitude){
                            output_content = output_content + "东经经度:"+profile.longitude;
                        }else{
                            output_content = output_content +"城市:"+profile.city;
                        }
                        output_content = output_content +form.lineSeparator;
                    }
                    // Each optional text field is written only when it is non-empty. The field
                    // values must be non-null here, because length() is called on them directly.
                    if(profile.family.length()>0){
                        output_content = output_content+"六亲:"+profile.family;
                        output_content = output_content+form.lineSeparator;
                    }
                    if(profile.education.length()>0){
                        output_content = output_content+"学业:"+profile.education;
                        output_content = output_content+form.lineSeparator;
                    }
                    if(profile.profession.length()>0){
                        output_content = output_content+"职业:"+profile.profession;
                        output_content = output_content+form.lineSeparator;
                    }
                    if(profile.marriage.length()>0){
                        output_content = output_content+"婚姻:"+profile.marriage;
                        output_content = output_content+form.lineSeparator;
                    }
                    if(profile.rich.length()>0){
                        output_content = output_content+"富贵:"+profile.rich;
                        output_content = output_content+form.lineSeparator;
                    }
                    if(profile.luck.length()>0){
                        output_content = output_content+"大运:"+profile.luck;
                        output_content = output_content+form.lineSeparator;
                    }
                    if(profile.liuYear.length()>0){
                        output_content = output_content+"流年:"+profile.liuYear;
                        output_content = output_content+form.lineSeparator;
                    }
                    if(profile.other.length()>0){
                        output_content = output_content+"其他:"+profile.other;
                        output_content = output_content+form.lineSeparator;
                    }
                    // The analysis line gets no separator of its own. The separator and dash line
                    // that follow end the block in every case.
                    if(profile.analysis.length()>0){
                        output_content = output_content+"论断:"+profile.analysis;
                    }
                    output_content = output_content+form.lineSeparator;
                    output_content = output_content+"-------------------------------";
                    output_content = output_content+form.lineSeparator;
                    count++;
                    // Flushes the buffer every ten profiles, so the string built in memory never
                    // holds more than ten blocks.
                    if(count>=10){
                        if(output_content.length()>0) {
                            form.appendToFile(output_name, output_content);
                            output_content = "";
                            count = 0;
                        }
                    }
                }
                // Writes the remaining fewer-than-ten blocks after the loop.
                if(output_content.length()>0) {
                    form.appendToFile(output_name, output_content);
                }
                tips = "收藏已经导出到文件:"+output_name;
                AlertDialog.Builder builder = new AlertDialog.Builder(form);
                builder.setTitle("导出成功").setMessage(tips).setPositiveButton("确定", new UserCollectionNoopMd(form)).show();
                // Returns after the success dialog, so the toast below shows only the error
                // messages.
                return;
            }
            Toast.makeText(form, tips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Splits each stored string on '#' into year, month, day, hour and minute. A string is parsed
     * only when it is longer than 5 characters after trimming and yields exactly 5 parts. For
     * example, "1990#5#12#8#30" gives 1990, 5, 12, 8 and 30. The lunar string is parsed second, so
     * when both strings are valid its hour and minute win. A non-numeric part throws
     * NumberFormatException out of this method.
     */
    public final void parseLunarDates(ArrayList<FortuneProfile> collections) {
        int count = collections.size();
        int i = 0;
        for (i = 0; i < count; i++) {
            FortuneProfile profile = collections.get(i);
            String solarInfo = profile.solarInfo;
            solarInfo = solarInfo.trim();
            String lunarInfo = profile.lunarInfo;
            lunarInfo = lunarInfo.trim();
            String[] info = null;
            if (solarInfo.length() > 5) {
                info = solarInfo.split("#");
                if (info.length == 5) {
                    profile.birthYear = Integer.parseInt(info[0].trim());
                    profile.birthMonth = Integer.parseInt(info[1].trim());
                    profile.birthDay = Integer.parseInt(info[2].trim());
                    profile.hour = Integer.parseInt(info[3].trim());
                    profile.minute = Integer.parseInt(info[4].trim());
                }
            }
            if (lunarInfo.length() > 5) {
                info = lunarInfo.split("#");
                if (info.length == 5) {
                    profile.lunarYear = Integer.parseInt(info[0].trim());
                    profile.lunarMonth = Integer.parseInt(info[1].trim());
                    profile.lunarDay = Integer.parseInt(info[2].trim());
                    profile.hour = Integer.parseInt(info[3].trim());
                    profile.minute = Integer.parseInt(info[4].trim());
                }
            }
        }
    }

    /**
     * Opens the file in append mode on every call, so successive batches from exportCollections
     * add to the same file. The writer uses the platform default charset and is closed in finally.
     * Write errors are printed and not passed on.
     */
    public final void appendToFile(String name, String content) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(name, true)));
            writer.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Splits the stored address at the first '#': "A#B" gives city "A" and birthplace "B", "A#"
     * gives city "A" and an empty birthplace, and text with no '#' becomes the city alone. A null
     * or empty value returns early and leaves both fields untouched.
     */
    public final void parseAddress(FortuneProfile profile, String donate) {
        if (donate == null)
            return;
        if (donate.length() < 1)
            return;
        int dLen = donate.length();
        int i = 0;
        while (i < dLen) {
            if (donate.charAt(i) == '#')
                break;
            i++;
        }
        if (i != dLen) {
            if (i != dLen - 1) {
                profile.city = donate.substring(0, i);
                profile.birthPlace = donate.substring(i + 1);
            } else {
                profile.city = donate.substring(0, i);
                profile.birthPlace = "";
            }
        } else {
            profile.city = donate;
            profile.birthPlace = "";
        }
        // A city such as "116.4" sets byLongitude and longitude = 116.4. A value that starts with
        // a digit but is not a valid double throws NumberFormatException.
        if(profile.city.length()>0){
            // a value starting with a digit is a longitude rather than a city name
            char cJson = profile.city.charAt(0);
            if(cJson>='0' && cJson<='9'){
                profile.byLongitude = true;
                profile.longitude = Double.parseDouble(profile.city);
            }
        }
    }

    /**
     * Zero bounds mean no date filter. The picker seed is today's date, with a 0-based month taken
     * from Time.
     */
    public final void resetQueryFields(){
        startYear = 0;
        startMonth = 0;
        startDay = 0;
        endYear = 0;
        endMonth = 0;
        endDay = 0;
        Time now = new Time();
        now.setToNow();
        selectedYear = now.year;
        selectedMonth = now.month;
        selectedDay = now.monthDay;
    }

    /**
     * Clears only the visible inputs. The stored bound fields are reset separately by
     * resetQueryFields.
     */
    public final void clearQueryInputs(){
        startDateText.setText("");
        endDateText.setText("");
        queryNameEdit.setText("");
    }

    /**
     * When an end date is set, the start picker opens on that date instead of the last selection.
     * endMonth 3 seeds picker month 2, because the picker counts from 0. The seed stays in
     * selectedYear, selectedMonth and selectedDay for later pickers.
     */
    public void openStartDatePicker(){
        if(endYear!=0){
            selectedYear = endYear;
            selectedMonth = endMonth-1;
            selectedDay = endDay;
        }
        new DatePickerDialog(this, new StartDatePickListener(this), selectedYear, selectedMonth, selectedDay).show();
    }

    /**
     * Mirror of openStartDatePicker. An existing start date seeds the end picker, converted back
     * to a 0-based month.
     */
    public void openEndDatePicker(){
        if(startYear!=0) {
            selectedYear = startYear;
            selectedMonth = startMonth - 1;
            selectedDay = startDay;
        }
        new DatePickerDialog(this, new EndDatePickListener(this), selectedYear, selectedMonth, selectedDay).show();
    }

    /**
     * Rebuilds whereClause from the name box and the two date bounds, then reloads from page zero
     * through refreshList. A date range applies only when both bounds parse to non-zero values, so
     * one bound alone is ignored.
     */
    public final void onQueryClick() {
        Log.v("test", "query click");
        whereClause = "";
        long start_time=0, end_time=0;

        String name = queryNameEdit.getEditableText().toString();
        if (name == null) {
            refreshList();
            return;
        }
        name = name.trim();
        if(startYear!=0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both bounds are parsed in the default time zone. With start month 3 and day 5 in 2020, the string is
            // "2020-3-5 0:0:01". Lenient parsing accepts the single-digit fields.
            format.setTimeZone(TimeZone.getDefault());
            StringBuilder builder = new StringBuilder();
            builder.append(startYear);
            builder.append("-");
            builder.append(startMonth);
            builder.append("-");
            builder.append(startDay);
            builder.append(" ");
            builder.append(0);
            builder.append(":");
            builder.append(0);
            builder.append(":01");
            String date = builder.toString();
            try {
                start_time = format.parse(date).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The end bound uses 23:59:01 on the end day. End 2020-3-5 gives "2020-3-5 23:59:01",
        // which covers saves made on that day up to that second.
        if(endYear!=0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getDefault());
            StringBuilder builder = new StringBuilder();
            builder.append(endYear);
            builder.append("-");
            builder.append(endMonth);
            builder.append("-");
            builder.append(endDay);
            builder.append(" ");
            builder.append(23);
            builder.append(":");
            builder.append(59);
            builder.append(":01");
            String date = builder.toString();
            try {
                end_time = format.parse(date).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A name filter matches anywhere in user_name through LIKE '%…%'. The date range is added
        // with AND only when both bounds are present.
        if(name.length()>0){
            // single quotes are doubled so the name stays inside the SQL literal
            whereClause = "where user_name like '%"+name.replace("'", "''")+"%'";
            if(start_time!=0 && end_time!=0){
                whereClause = whereClause + " and user_save_time>="+start_time+" and user_save_time <="+end_time;
            }
        }else{
            // With no name, only the date range can form the clause. With neither, whereClause
            // stays empty and every row is listed.
            if(start_time!=0 && end_time!=0){
                whereClause = "where user_save_time>="+start_time+" and user_save_time <="+end_time;
            }
        }
        Log.v("test", "query "+whereClause);
        refreshList();
    }

    /**
     * Resets to page zero and queries once. On success it replaces the shared list, updates the
     * database name label, and sets hasMore: 20 rows with pageSize 20 keep the footer, while 7
     * rows hide it. On a null result, the list and footer are left as they were and false is
     * returned.
     */
    public final boolean reloadCollections(){
        pageIndex = 0;
        boolean noError = true;
        ArrayList<FortuneProfile> result = queryLocalCollections();
        if(result==null){
            noError = false;
        }
        if(noError==true){
            collections.clear();
            collectionAdapter.setHasMore(true);
            collections.addAll(result);
            currentDbNameText.setText(DbFileManager.stripExtension(UserDb.activePath));
            if (collections.size() < pageSize)
                collectionAdapter.setHasMore(false);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Reload used after filtering. It shows a no-match toast when the result is empty and always
     * notifies the adapter. When the reload fails, the footer state is still adjusted from
     * whatever rows the list already holds.
     */
    public final void refreshList(){
        if (reloadCollections()==true) {
            if (collections.size() < 1) {
                Toast.makeText(this, "无符合条件的收藏案例", Toast.LENGTH_SHORT).show();
                collectionAdapter.setHasMore(false);
            }
        } else {
            if (collections.size() < pageSize)
                collectionAdapter.setHasMore(false);
            if (collections.size() < 1) {
                Toast.makeText(this, "无符合条件的收藏案例", Toast.LENGTH_SHORT).show();
                collectionAdapter.setHasMore(false);
            }
        }
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * AdConfig.modifyResult == 1 triggers one redraw and is then reset to 0, so the redraw happens
     * once per change. AppConfig.finishFlag == 10 closes this screen and is likewise reset.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if(AdConfig.modifyResult==1 && collectionAdapter!=null){
            collectionAdapter.notifyDataSetChanged();
            AdConfig.modifyResult = 0;
        }
        if(AppConfig.finishFlag == 10)
        {
            AppConfig.finishFlag = 0;
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the static list so a later instance does not show rows from this one.
        collections.clear();
    }

    /**
     * Deletes the row by its id. Success requires delete() to report at least one row. The
     * database is closed on every path. The in-memory row is removed and the adapter notified only
     * on success, so a failed delete leaves the list unchanged.
     */
    public final void deleteCollection(final int index) {
        FortuneProfile profile = collections.get(index);
        int item_id = profile.id;
        UserDb uDb = new UserDb(this);
        boolean good = true;
        boolean isOpen = uDb.isOpen();
        if (isOpen == false) {
            uDb.closeDatabase();
            good = false;
        } else {
            String whereClause = "id=" + item_id;
            String table = uDb.tableName;
            SQLiteDatabase dfd = uDb.database;
            int ret = -1;
            if (dfd != null) {
                try {
                    // An exception here leaves ret at -1, which is handled below as a failed
                    // delete.
                    ret = dfd.delete(table, whereClause, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ret < 1) {
                uDb.closeDatabase();
                good = false;
            } else {
                uDb.closeDatabase();
            }
        }
        String message = "删除成功";
        if (good == false) {
            message = "删除失败";
        } else {
            collections.remove(index);
            collectionAdapter.notifyDataSetChanged();
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Re-reads the database files from storage on each call. The dialog keeps a handle in
     * currentDialog so later steps can close it.
     */
    public final void showDbSelectDialog(){
        DbFileManager fm = new DbFileManager();
        dbList.clear();
        dbList.addAll(fm.listDatabases());
        DbListAdapter adapter = new DbListAdapter(dbList, this);
        View contentView = getLayoutInflater().inflate(R.layout.time_select_list, null);
        ListView itemListView = (ListView) contentView.findViewById(R.id.lv_time_list);
        itemListView.setAdapter(adapter);
        itemListView.setOnItemClickListener(new CollectionListItemClickListener(this));
        currentDialog = new AlertDialog.Builder(this).setTitle("设置收藏库").setView(contentView).setNegativeButton("取消", null).show();
    }

    /**
     * Sets the shared FortuneNotes.description before starting NoteForm.
     */
    public final void openLocalNoteForm() {
        FortuneNotes.description = "collection_local";
        TextHelper.openActivityFor(this, NoteForm.class);
    }

    public final void openNetCollectionList(){
        if (!LoginStore.checkLogon(this)) {
            return;
        }
        if(MembershipManager.checkAuthContext(this)){
            TextHelper.openActivityFor(this, UserNetCollectionListForm.class);
        }else{
            return;
        }
    }

    public final void openJionForm(){
        TextHelper.openActivityFor(this, JionCollectionForm.class);
    }

    public final void openCollectionMove(){
        TextHelper.openActivityFor(this, CollectionMove.class);
    }

    /**
     * Two choices for the long-pressed row. UserCollectionIndexDialog receives the position to act
     * on.
     */
    public final void showItemOptions(int position){
        //option arrays
        final String[] options = {"删除此例子", "网络收藏"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(options, new UserCollectionIndexDialog(this, position));
        builder.show();
    }

    /**
     * Requires login and then membership, with a toast for each failure. It stores the row index
     * in pendingItemIndex before asking for confirmation.
     */
    public final void netCollectItem(final int itemIndex) {
        if (!LoginStore.checkLogon(this)) {
            ToastUtil.showToast(this, "网络收藏需要先登录");
            return;
        }
        if(isMemberUser()==false){
            ToastUtil.showToast(this, "升级会员可使用网络收藏功能");
            return;
        }
        // Kept in a field because the confirm button runs later, in another listener.
        pendingItemIndex = itemIndex;
        FortuneProfile item = collections.get(itemIndex);
        String confirmMessage = "确定网络收藏："+item.name;
        new AlertDialog.Builder(this).setTitle("网络收藏").setMessage(confirmMessage)
                .setPositiveButton("确定", new UserCollectionDialogD(UserCollectionListForm.this))
                .setNegativeButton("取消", new UserCollectionNoopQd(UserCollectionListForm.this)).show();
    }

    /**
     * Serialises the row to JSON and builds the signed form through apiConfig. A null result from
     * buildSignedForm stops with an error toast before any request is sent.
     */
    public final void uploadItem(final int itemIndex) {
        if (!LoginStore.checkLogon(this)) {
            ToastUtil.showToast(this, "网络收藏需要先登录");
            return;
        }
        if(!MembershipManager.checkAuthContext(this)){
            return;
        }
        FortuneProfile item = collections.get(itemIndex);
        String note = item.toJson();
        String cookie = apiConfig.getFormUrl();
        String title = apiConfig.buildSignedForm(item.name, note);
        String note_name = apiConfig.buildSignedForm(item.name, note);
        if (title==null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the upload. The reply arrives in onNetCollectResult, and a network failure arrives
        // in onNetCollectFailed.
        postRequest(cookie, title, note_name, "正在提交...");
    }

    /**
     * Rejects positions outside dbList. renameOldName keeps the full label with its extension,
     * while the edit box is prefilled without the extension.
     */
    public final void showRenameDialog(int position){
        if (position < 0 || position >= dbList.size()){
            ToastUtil.showToast(this,"数据错误");
            return;
        }
        renameOldName = dbList.get(position).label;
        String _old_db_name = DbFileManager.stripExtension(renameOldName);
        Log.v("test","_old_db_name"+_old_db_name);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.editable_title_input_ly, null);
        renameTitleText = (TextView)view.findViewById(R.id.editable_title_tv);
        renameEdit = (EditText)view.findViewById(R.id.editable_title_content_et);
        renameEdit.setText(_old_db_name);
        // The hint asks the user to avoid special characters. The rules actually enforced are in
        // confirmRenameDb.
        TextHelper.setConcatText3("修改:",_old_db_name,"(不要包含‘\\、.#,’等特殊字符，尽量使用英文或数字):",renameTitleText);
        dialog.setView(view).setNegativeButton("取消", null).setPositiveButton("确定", new CollectionListRenameDbDialogListener(UserCollectionListForm.this)).show();
    }

    /**
     * Checks selectedDbIndex against dbList and stores the chosen label in switchDbName. It closes
     * the list dialog before opening the confirmation, so only one dialog is on screen.
     */
    public final void confirmUseDb(){
        if(selectedDbIndex<0 || selectedDbIndex>=dbList.size()){
            ToastUtil.showToast(this, "数据错误");
            return;
        }
        switchDbName = dbList.get(selectedDbIndex).label;
        if(currentDialog!=null){
            currentDialog.dismiss();
        }
        new AlertDialog.Builder(this).setMessage("确定使用收藏库:\n"+DbFileManager.stripExtension(switchDbName))
                .setPositiveButton("确定", new CollectionListSwitchDbDialogListener(this)).setNegativeButton("取消", null).show();
    }

    public final void dismissCurrentDialog(){
        if(currentDialog!=null){
            currentDialog.dismiss();
        }
    }

    /**
     * Resolves deleteDbName to a file path. When no such file exists, nothing is deleted, no toast
     * appears and the list dialog stays open.
     */
    public final void deleteDbFile(){
        StorageFiles storage = new StorageFiles();
        String db_name = storage.getDbFile(deleteDbName);
        Log.v("test","deleteCDb fname "+db_name);
        File db_file = new File(db_name);
        if(db_file.exists()) {
            db_file.delete();
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
            ToastUtil.showToast(this,"删除成功");
        }
    }

    /**
     * Saves the choice through AppSettings and sets the shared UserDb.activePath before reloading.
     * The reload therefore starts at page zero and the name label shows the new database. The
     * current whereClause still applies to the reload.
     */
    public final void switchToSelectedDb(){
        new DbFileManager();
        AppSettings.setCollection(this, switchDbName);
        UserDb.activePath = switchDbName;
        if (reloadCollections() == true) {
            collectionAdapter.notifyDataSetChanged();
        }
        if(currentDialog!=null){
            currentDialog.dismiss();
        }
    }

    /**
     * Copies the chosen row into the static AdConfig fields, then opens one of three screens. A
     * row with a short code opens QmActivity with its digit code and flag code as extras, a row
     * with a long code opens ZwView, and any other row opens BzShowForm.
     */
    public final void openDetail(final int index) {
        FortuneProfile profile = collections.get(index);
        AdConfig.solarInput = profile.solar;
        AdConfig.name = profile.name;
        String old_info = profile.remark;
        AdConfig.sex = profile.sex;

        AdConfig.useRealtime = profile.realTime;
        AdConfig.locationText = profile.city;
        AdConfig.placeName = profile.birthPlace;
        AdConfig.useLongitude = profile.byLongitude;
        AdConfig.longitude = profile.longitude;

        AdConfig.birthYear = profile.birthYear;
        AdConfig.birthMonth = profile.birthMonth;
        AdConfig.birthDay = profile.birthDay;

        AdConfig.lunarYear = profile.lunarYear;
        AdConfig.lunarMonth = profile.lunarMonth;
        AdConfig.lunarDay = profile.lunarDay;
        AdConfig.birthHour = profile.hour;
        AdConfig.hourUnknown = false;
        // An hour of -1 is the stored marker for an unknown birth hour.
        if(AdConfig.birthHour==-1)
            AdConfig.hourUnknown = true;
        AdConfig.birthMinute = profile.minute;
        AdConfig.lunarLeap = profile.leapMonth;
        AdConfig.lateZiEnabled = profile.zaowanTime;
        AdConfig.daylightSaving = profile.summerTime;

        // Marks the record as coming from a saved local entry, with its list position kept in
        // recordIndex.
        AdConfig.isSavedRecord = true;
        AdConfig.isSharedRecord = false;

        AdConfig.tags = profile.sourceType;
        AdConfig.recordIndex = index;
        Intent intent;
        if(profile.hasShortCode()){
            intent = new Intent(this, QmActivity.class);
            intent.putExtra("qm_num", profile.getDigitCode());
            int qm_style = profile.getFlagCode();
            intent.putExtra("qm_yy", qm_style);
        }else if(profile.hasLongCode()){
            intent = new Intent(this, ZwView.class);
        }else{
            intent = new Intent(this, BzShowForm.class);
        }
        startActivity(intent);
    }

    public final void notifyListChanged() {
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * Reads one page, newest first. Page 0 starts at offset 0, and later pages start after the rows
     * already in the list; 40 loaded rows with pageSize 20 give "limit 40,20". Returns null only when the cursor is null, and an empty list when no
     * rows match.
     */
    public final ArrayList<FortuneProfile> queryLocalCollections() {
        // Each call opens its own UserDb and closes it on every return path.
        UserDb udb = new UserDb(this);
        ArrayList<FortuneProfile> collections = new ArrayList<>();
        int page_size = pageSize;
        int begin_index = pageIndex == 0 ? 0 : UserCollectionListForm.collections.size();
        // whereClause sits between the table name and ORDER BY. Newest saves come first, so LIMIT
        // pages run backwards in time.
        final String q = "select * from " + udb.tableName + " "+whereClause+" order by user_save_time desc";
        String q2 = q + " limit " + begin_index + "," + page_size;
        Cursor cursor = udb.rawQuery(q2, null);
        // null signals a failed query. An empty list below means the query succeeded with no
        // matching rows; callers treat the two cases differently.
        if (cursor == null) {
            udb.closeDatabase();
            return null;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            udb.closeDatabase();
            return collections;
        }
        // Columns are read by position: 0 id, 1 name, 2 sex, 3 and 4 the solar and lunar date
        // strings, 5 and 6 the solar and true-time flags, 7 the address, 8 to 10 the leap, zaowan
        // and summer flags, 11 to 19 the text notes, 20 the source type and 21 the save time in
        // milliseconds. A flag column counts as true only when its value is 1.
        while (cursor.moveToNext()) {
            FortuneProfile profile = new FortuneProfile();
            profile.id = cursor.getInt(0);
            profile.name = cursor.getString(1);
            profile.sex = cursor.getInt(2);
            profile.solarInfo = cursor.getString(3);
            profile.lunarInfo = cursor.getString(4);
            if(cursor.getInt(5)==1)
                profile.solar = true;
            else
                profile.solar = false;
            if(cursor.getInt(6)==1)
                profile.realTime = true;
            else
                profile.realTime = false;
            parseAddress(profile, cursor.getString(7));
            if(cursor.getInt(8)==1)
                profile.leapMonth = true;
            else
                profile.leapMonth = false;
            if(cursor.getInt(9)==1)
                profile.zaowanTime = true;
            else
                profile.zaowanTime = false;
            if(cursor.getInt(10)==1)
                profile.summerTime = true;
            else
                profile.summerTime = false;
            profile.family = cursor.getString(11);
            profile.education = cursor.getString(12);
            profile.profession = cursor.getString(13);
            profile.marriage = cursor.getString(14);
            profile.rich = cursor.getString(15);
            profile.luck = cursor.getString(16);
            profile.liuYear = cursor.getString(17);
            profile.other = cursor.getString(18);
            profile.analysis = cursor.getString(19);
            profile.sourceType = cursor.getInt(20);
            // The save time is formatted in the device's default time zone for display.
            long timeStamp = cursor.getLong(21);
            Date date = new Date(timeStamp);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            profile.saveTime = format.format(date);
            collections.add(profile);
        }
        cursor.close();
        udb.closeDatabase();
        // Runs after the cursor is closed, because it only touches the profile objects.
        parseLunarDates(collections);
        return collections;

    }

    /**
     * A member state of 1 or -1 counts as a member, and any other value does not.
     */
    public boolean isMemberUser(){
        MembershipManager fm = new MembershipManager();
        int state = fm.getMemberState(this);
        return state == 1 || state == -1;
    }

    /**
     * Adapter over the static collections list, with one extra footer position while hasMore is
     * true. For example, 20 rows with hasMore give a count of 21, and position 20 is the load-more
     * view. A new view is inflated for every position.
     */
    class CollectionListAdapter extends BaseAdapter {
        public boolean hasMore = true;
        public Activity activity = null;

        public CollectionListAdapter(Activity father) {
            this.activity = father;
        }

        /**
         * Controls whether getCount adds the footer position.
         */
        public void setHasMore(boolean value) {
            Log.v("test", "setMore false");
            this.hasMore = value;
        }

        @Override
        public int getCount() {
            if (collections == null) return 0;
            int count = collections.size();
            if (hasMore == true)
                count++;    //+1 for load more
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds the row label as "name(sex,city)", the birth date line, the save time and a short
         * analysis. An analysis longer than 20 characters becomes its first 18 characters plus
         * "...": 25 characters give 18 characters and the dots.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int dLen = collections.size();
            if (position < dLen) {
                LayoutInflater flater = activity.getLayoutInflater();
                View view = flater.inflate(R.layout.user_list_item, null);
                TextView nameTv = (TextView) view.findViewById(R.id.user_list_item_name_iv);
                TextView noteText = (TextView) view.findViewById(R.id.user_list_item_inputtime_iv);
                TextView timeText = (TextView) view.findViewById(R.id.user_list_item_collecttime_iv);
                TextView desc_short = (TextView) view.findViewById(R.id.user_list_item_analysize_tv);
                FortuneProfile user = collections.get(position);
                String sex = "";
                // Sex 1 is shown as male, and every other value as female.
                if (collections.get(position).sex == 1)
                    sex = "男";
                else
                    sex = "女";
                String name = user.name;
                if (user.city.length() > 0)
                    name = name + "(" + sex + "," + user.city;
                else
                    name = name + "(" + sex;
                name = name + ")";
                String collectTime = "收藏时间:"+user.saveTime;
                boolean isSolar = user.solar;
                boolean isLeap = user.leapMonth;
                // Hour and minute are not zero-padded, so 8 and 5 show as "8:5". A negative hour
                // replaces the time with the unknown-hour text.
                String min_info = user.hour+":"+user.minute;
                if(user.hour<0)
                    min_info = "，时辰不详";
                String info = "";
                if (isSolar == true) {
                    info = "阳历:" + user.birthYear + "年" + user.birthMonth + "月" + user.birthDay + "日 " + min_info;
                } else {
                    // Lunar dates show a leap-month marker before the month when leapMonth is set.
                    if(isLeap==true) {
                        info = "农历:" + user.lunarYear + "年润" + user.lunarMonth + "月" + user.lunarDay + "日 " + min_info;
                    }else {
                        info = "农历:" + user.lunarYear + "年" + user.lunarMonth + "月" + user.lunarDay + "日 " + min_info;
                    }
                }
                info = info + " ";
                info = info + user.birthPlace;
                String desc = user.analysis;
                if(desc.length()>20)
                    desc = desc.substring(0, 18)+"...";
                // Code prefixes are stacked. A row with both codes shows the long-code prefix in
                // front of the short-code prefix.
                if(user.hasShortCode())
                    desc = "奇门."+desc;
                if(user.hasLongCode())
                    desc = "紫微."+desc;
                nameTv.setText(name);
                noteText.setText(info);
                timeText.setText(collectTime);
                desc_short.setText(desc);
                return view;
            } else {
                // Any position at or past the end of the list is the load-more footer.
                return createLoadMoreView(UserCollectionListForm.this);
            }
        }
    }

    /**
     * One row per database file, with rename, select and delete actions. Each action's listener
     * gets the row position, which indexes the shared dbList.
     */
    public class DbListAdapter extends BaseAdapter {
        public ArrayList<TimedLabel> dbItems = null;
        public Activity activity = null;
        public UserCollectionListForm form = UserCollectionListForm.this;

        public DbListAdapter(ArrayList<TimedLabel> items, Activity father) {
            dbItems = items;
            activity = father;
        }

        @Override
        public int getCount() {
            return dbItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater flater = activity.getLayoutInflater();
            View view = flater.inflate(R.layout.c_db_list_item, null);
            TextView nameTv = (TextView) view.findViewById(R.id.c_db_list_db_name_tv);
            TextView noteText = (TextView) view.findViewById(R.id.c_db_list_db_time_tv);
            TextView selectText = (TextView) view.findViewById(R.id.c_db_list_db_select_tv);
            TextView renameText = (TextView)view.findViewById(R.id.c_db_list_db_rename_tv);
            TextView deleteText = (TextView)view.findViewById(R.id.c_db_list_db_delete_tv);
            // The active database is found by exact label match with UserDb.activePath and gets a
            // current-database suffix.
            String name = dbItems.get(position).label;
            if (name.equals(UserDb.activePath))
                name = DbFileManager.stripExtension(name) + " (当前库)";
            else
                name = DbFileManager.stripExtension(name);
            // A start time of 10 or less is treated as missing, and the end time is used instead.
            // A time not after minCollectTime is shown as the past label.
            long time_data = dbItems.get(position).start;
            if (time_data <= 10)
                time_data = dbItems.get(position).end;
            String time = "";
            if (time_data > minCollectTime) {
                Date date = new Date(time_data);
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                time = "创建于: " + format.format(date);
            } else {
                time = "创建于: 过去";
            }
            nameTv.setText(name);
            noteText.setText(time);
            //设置事件
            renameText.setOnClickListener(new UserCollectionFormItemActionListener(this, position));
            selectText.setOnClickListener(new CollectionItemClickListener(this, position));
            deleteText.setOnClickListener(new CollectionItemOptionClickListener(this, position));
            return view;
        }
    }

    /**
     * Footer view. It shows a loading text while loadingMore is set and a "more" text otherwise.
     */
    public static View createLoadMoreView(UserCollectionListForm activity) {
        LayoutInflater flater = activity.getLayoutInflater();
        LinearLayout view = (LinearLayout) flater
                .inflate(R.layout.list_more_note_item, null);
        TextView tv = (TextView) view
                .findViewById(R.id.list_more_note_tv);
        if (activity.loadingMore == true)
            tv.setText("加载...");
        else
            tv.setText("更多");
        return view;
    }

    /**
     * Copies the dialog's checked flags into the two export switches read by exportCollections.
     */
    public static void loadExportOptions(UserCollectionListForm form){
        boolean[] flags = form.exportFlags;
        form.exportToSqlite = flags[0];
        form.exportToTxt = flags[1];
    }

    /**
     * Validates the new database name and then renames the file. The name is rejected when empty,
     * when it contains a backslash, '#', '$' or '.', or when the name plus the SQLite extension
     * matches an existing label. For example, "my.db" fails the character check.
     */
    public static void confirmRenameDb(UserCollectionListForm form) {
        String name = TextHelper.textOf(form.renameEdit);
        boolean valid = false;
        String message = null;
        if (name == null || name.length() < 1) {
            message = "数据库名称不能为空";
        } else {
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (c == '\\' || c == '#' || c == '$' || c == '.') {
                    message = "数据库名称不能包含特殊字符";
                    break;
                }
            }
            if (message == null) {
                ArrayList<TimedLabel> dbs = new DbFileManager().listDatabases();
                if (dbs != null) {
                    String fileName = DbFileManager.withSqliteExt(name);
                    for (int i = 0; i < dbs.size(); i++) {
                        if (dbs.get(i).label.equals(fileName)) {
                            message = "创建失败，数据库：" + name + "，已经存在，请使用其他名称创建";
                            break;
                        }
                    }
                }
                if (message == null) {
                    valid = true;
                }
            }
        }
        // On any rejection, message holds the reason and nothing on disk changes.
        if (!valid) {
            ToastUtil.showToast(form, message);
        }
        if (valid) {
            String fileName = DbFileManager.withSqliteExt(name);
            StorageFiles storage = new StorageFiles();
            String oldPath = storage.getDbFile(form.renameOldName);
            String newPath = storage.getDbFile(fileName);
            String result;
            // When the renamed file was the active database, DbFileManager.resetDatabase and
            // UserDb.activePath switch to the new file name, and the title label is updated.
            if (new File(oldPath).renameTo(new File(newPath))) {
                if (form.renameOldName.equals(UserDb.activePath)) {
                    new DbFileManager();
                    DbFileManager.resetDatabase(form, fileName);
                    UserDb.activePath = fileName;
                    form.currentDbNameText.setText(DbFileManager.stripExtension(fileName));
                }
                result = "修改成功";
            } else {
                result = "修改失败";
            }
            ToastUtil.showToast(form, result);
            // Closes the database list dialog whether the rename succeeded or not.
            form.dismissCurrentDialog();
        }
    }

    /**
     * Used when storage access is still missing after the settings screen. It falls back to the
     * network list and closes this screen.
     */
    public static void showStoragePermissionDenied(UserCollectionListForm form){
        form.localAccessible = false;
        ToastUtil.showToast(form, "没有开启存储权限，本地收藏不可用");
        form.openNetCollectionList();
        form.finish();
    }

    /**
     * Asks only for the permissions found missing by the last check. Request code 321 is the one
     * onRequestPermissionsResult handles.
     */
    public static void requestStoragePermissions(UserCollectionListForm form){
        List<String> denied = form.deniedPermissions;
        String[] permissions = denied.toArray(new String[denied.size()]);
        ActivityCompat.requestPermissions(form, permissions,321);
    }

    /**
     * Loads the next page and appends it to the shared list. On a null result, pageIndex is rolled
     * back so the next tap retries. The footer is hidden when the page is short: with 20 loaded, a
     * page of 20 makes 40 and keeps the footer, while a later page of 5 makes 45 and hides it.
     */
    public static void onLoadClick(UserCollectionListForm form) {
        if (form.loadingMore == false) {
            form.loadingMore = true;
            form.pageIndex++;
            boolean good = true;
            ArrayList<FortuneProfile> result = form.queryLocalCollections();
            if (result != null) {
                collections.addAll(result);
                if (result.size() < form.pageSize)
                    form.collectionAdapter.setHasMore(false);
            } else {
                good = false;
            }
            if (good == true)
                form.notifyListChanged();
            else
                form.pageIndex--;
            form.loadingMore = false;
        }
    }

    /**
     * Opening the panel resets the bounds, the inputs and whereClause but does not reload the
     * list. Closing it keeps whatever filter was last applied.
     */
    public static void toggleQueryPanel(UserCollectionListForm form) {
        if (!form.queryPanelVisible) {
            form.queryPanel.setVisibility(View.VISIBLE);
            form.queryPanelVisible = true;
            form.queryToggleText.setText("   收起   ");
            form.resetQueryFields();
            form.clearQueryInputs();
            form.whereClause = "";
        } else {
            form.queryPanel.setVisibility(View.GONE);
            form.queryPanelVisible = false;
            form.queryToggleText.setText("   查询   ");
        }
    }

    public static void closeForm(UserCollectionListForm form) {
        form.finish();
    }

    /**
     * Stores the target row and asks for confirmation. The delete itself runs later through the
     * positive button's listener.
     */
    public static void confirmDelete(UserCollectionListForm form, int index) {
        form.pendingItemIndex = index;
        FortuneProfile profile = collections.get(index);
        String message = "确定删除：" + profile.name;
        new AlertDialog.Builder(form).setTitle("删除").setMessage(message)
                .setPositiveButton("确定", new UserCollectionDialogC(form))
                .setNegativeButton("取消", new UserCollectionNoopOd(form)).show();
    }

    public static void selectDb(UserCollectionListForm form, int index) {
        form.selectedDbIndex = index;
        form.confirmUseDb();
    }

    /**
     * Stores the chosen file label in deleteDbName, which deleteDbFile reads after confirmation.
     */
    public static void confirmDeleteDb(UserCollectionListForm form, int index) {
        form.deleteDbName = form.dbList.get(index).label;
        new AlertDialog.Builder(form)
                .setMessage("删除收藏库:\n" + DbFileManager.stripExtension(form.deleteDbName))
                .setPositiveButton("确定", new CollectionListDeleteDbDialogListener(form)).setNegativeButton("取消", null).show();
    }

    /**
     * Each of the following static helpers forwards one listener action to the matching instance
     * method on the given form.
     */
    public static void onSetDbClick(UserCollectionListForm form) {
        form.showDbSelectDialog();
    }

    public static void onNetCollectClick(UserCollectionListForm form, int index) {
        form.netCollectItem(index);
    }

    public static void onMoreClick(UserCollectionListForm form) {
        form.showPopupMenu();
    }

    public static void onDeleteConfirmed(UserCollectionListForm form, int index) {
        form.deleteCollection(index);
    }

    public static void onQueryGoClick(UserCollectionListForm form) {
        form.onQueryClick();
    }

    public static void onUploadConfirmed(UserCollectionListForm form, int index) {
        form.uploadItem(index);
    }

    public static void onOutputClick(UserCollectionListForm form) {
        form.openCollectionOutput();
    }

    public static void onRenameClick(UserCollectionListForm form, int index) {
        form.showRenameDialog(index);
    }

    public static void onUploadClick(UserCollectionListForm form) {
        form.openUploadCollection();
    }

    public static void onItemLongClick(UserCollectionListForm form, int index) {
        form.showItemOptions(index);
    }

    public static void onNetListClick(UserCollectionListForm form) {
        form.openNetCollectionList();
    }

    public static void onItemClick(UserCollectionListForm form, int index) {
        form.openDetail(index);
    }

    public static void onExportClick(UserCollectionListForm form) {
        form.showExportDialog();
    }

    public static void onMoveClick(UserCollectionListForm form) {
        form.openCollectionMove();
    }

    public static void onUseDbClick(UserCollectionListForm form) {
        form.confirmUseDb();
    }

    public static void onDeleteDbConfirmed(UserCollectionListForm form) {
        form.deleteDbFile();
    }

    public static void onUseDbConfirmed(UserCollectionListForm form) {
        form.switchToSelectedDb();
    }

    public static void onNoteClick(UserCollectionListForm form) {
        form.openLocalNoteForm();
    }

    public static void onOpenSettingsClick(UserCollectionListForm form) {
        form.openAppSettings();
    }

    public static void onJoinClick(UserCollectionListForm form) {
        form.openJionForm();
    }

    /**
     * Reports local collections as available on every call.
     */
    public boolean isLocalEnabled() {
        return true;
    }

    /**
     * Handles the server reply to the upload. r_code 0 means success. Any other code goes first to
     * LoginStore.handleLoginError, and if that returns true nothing more is shown. Code 15 shows a
     * quota-full dialog, and other codes a failure toast. Unparseable JSON or a missing r_code
     * reaches the catch and is reported through TextHelper.reportError.
     */
    @Override
    public void onNetCollectResult(){
        try {
            String note_state = getResponseBody();
            JSONObject root = new JSONObject(note_state);
            int ret_code = root.getInt("r_code");
            if (ret_code != 0) {
                boolean noError = LoginStore.handleLoginError(ret_code, this);
                if(noError==true)
                    return;
                if(ret_code==15){
                    Log.v("test", "ret_code : "+ret_code);
                    new AlertDialog.Builder(this).setMessage("网络收藏数目已满，请及时清理已经网络收藏的数据")
                            .setPositiveButton("确定",null).show();
                    return;
                }
                Log.v("test", "ret_code : "+ret_code);
                Toast.makeText(this, "网络收藏失败", Toast.LENGTH_SHORT).show();
                return;
            } else {
                Toast.makeText(this, "网络收藏成功", Toast.LENGTH_SHORT)
                        .show();
            }
        }catch (Exception e){
            TextHelper.reportError(e, this, "网络收藏失败", 0);
        }
    }

    /**
     * Called when the upload request itself fails. It shows the same failure toast as a non-zero
     * reply code.
     */
    @Override
    public void onNetCollectFailed(){
        Toast.makeText(this, "网络收藏失败", Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Returns true when any storage permission is not granted, and rebuilds the denied list and
     * label text on each call. For example, with read granted and write denied, deniedPermissions
     * holds only the write permission and the message is the first label followed by a newline.
     */
    public final boolean checkStoragePermissions(){
        deniedPermissionMessage = "";
        deniedPermissions.clear();
        int index = 0;
        boolean hasDenied  = false;
        for(String permission: storagePermissions){
            if(ContextCompat.checkSelfPermission(this, permission)!= PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
                deniedPermissionMessage = deniedPermissionMessage + permissionLabels.get(index)+"\n";
            }
            index++;
        }
        if(deniedPermissions.size()>0){
            hasDenied = true;
        }
        return hasDenied;
    }

    /**
     * Opens this app's details page in system settings. Request code 123 routes the return to
     * onActivityResult.
     */
    public final void openAppSettings(){
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 123);
    }

    /**
     * Checks the permission state again instead of reading grantResults. If anything is still
     * missing, a dialog points the user to app settings; otherwise the list loads.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 321:
                if(checkStoragePermissions()){
                    AlertDialog.Builder builder = TextHelper.newTitleDialog(this, "权限不可用");
                    permissionDialog = builder.setMessage("请在-应用设置-权限-中，设置:\n"+deniedPermissionMessage)
                            .setPositiveButton("立即开启", new CollectionListSettingsDialogListener(this))
                            .setNegativeButton("取消",new CollectionListPermissionDeniedListener(this)).show();
                }else{
                    initCollectionList();
                }
                break;
        }
    }

    /**
     * Runs on return from the settings page. If permissions are still missing, this screen falls
     * back to the network list and closes. Otherwise any leftover settings dialog is dismissed and
     * the list loads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 123:
                if(checkStoragePermissions()){
                    showStoragePermissionDenied(this);
                }else{
                    if(permissionDialog!=null){
                        if(permissionDialog.isShowing()){
                            permissionDialog.dismiss();
                        }
                    }
                    initCollectionList();
                }
                break;
            default:
                break;
        }
    }
}
