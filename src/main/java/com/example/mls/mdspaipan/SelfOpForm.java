package com.example.mls.mdspaipan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.hints.StorageFiles;
import app.hints.HistoryDatabase;
import app.paipan.core.ui.SelfOpFormClickListenerA;
import app.ui.SelfOpFormCloseClickListener;
import app.ui.SelfOpFormPpHistoryClickListener;
import app.ui.SelfOpFormSelfViewClickListener;
import app.ui.SelfOpFormFkClickListener;
import app.ui.SelfOpFormStartUpdateClickListener;
import app.ui.SelfOpFormDonatorClickListener;
import app.ui.SelfOpFormXlyzListClickListener;
import app.ui.SelfOpFormZhuxiaoClickListener;
import app.ui.SelfOpFormUpdateMemberClickListener;
import app.ui.SelfOpFormSecondSelfViewClickListener;
import app.ui.NoOpDialogListener;
import app.ui.SelfOpFormLogoutDialogListener;
import app.ui.SelfOpFormThirdSelfViewClickListener;
import app.ui.SelfOpFormLoginIfNeededClickListener;
import app.ui.SelfOpFormSyncCallback;
import app.ui.SelfOpFormWorkerThread;
import app.ui.SelfOpFormStorageWarningDialogListener;
import app.ui.SelfOpFormStoragePermissionDialogListener;
import app.ui.SelfOpFormStorageWarningAltDialogListener;
import app.ui.SelfOpFormAppSettingsDialogListener;
import app.ui.SelfOpFormCollectionClickListener;
import app.ui.SelfOpFormClickListenerS;
import app.ui.SelfOpFormAboutClickListener;
import app.ui.SelfOpFormSetFormClickListener;
import app.ui.SelfOpFormNoteListClickListener;
import app.ui.SelfOpFormWClickListener;
import app.ui.SelfOpFormStudyClickListener;
import app.ui.SelfOpFormLogoutClickListener;
import app.ui.UpdateChecker;
import app.widget.ToastUtil;

import app.xl.XlConfig;

import com.example.mls.mdspaipan.Us.FkView;
import com.example.mls.mdspaipan.Us.NoteListView;
import com.example.mls.mdspaipan.Us.PracticeListView;
import com.example.mls.mdspaipan.Us.SampleShareListView;
import com.example.mls.mdspaipan.Us.SelfView;
import com.example.mls.mdspaipan.Us.StudyMain;
import com.example.mls.mdspaipan.Us.ULogin;
import com.example.mls.mdspaipan.Us.UserCollectionListForm;
import com.example.mls.mdspaipan.Us.ZhuXiaoForm;
import com.example.mls.mdspaipan.Xl.XlListView;
import com.example.mls.mdspaipan.cs.CsListShowForm;
import com.example.mls.mdspaipan.member.Donator;
import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;
import com.example.mls.mdspaipan.pp.PPHistoryListForm;
import com.example.mls.mdspaipan.pp.SetForm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelfOpForm extends Activity {
    public ImageView backImage;

    public LinearLayout exciseLayout;
    public LinearLayout studyLayout;
    public LinearLayout noteLayout;
    public LinearLayout follwRuleLayout;
    public LinearLayout shareLayout;
    public LinearLayout aboutLayout;
    public LinearLayout setLayout;
    public RelativeLayout selfLayout;
    public LinearLayout exitLayout;
    public LinearLayout collectionLayout;
    public LinearLayout xlyzLayout;
    public LinearLayout donatorLayout;
    public LinearLayout fkLayout;
    public LinearLayout updateLayout;

    public LinearLayout ppHistoryLayout;
    public TextView selfText;
    public TextView exitText;
    /**
     * These three badge images are set to INVISIBLE in onCreate, then shown or hidden by
     * refreshAccountView from the LoginStore flags.
     */
    public ImageView articNewImage = null;
    public ImageView noteNewImage = null;
    public ImageView practiceNewImage = null;
    public TextView selfMobileText;
    public TextView memberRefreshText = null;
    public TextView memberText = null;
    public LinearLayout futureLayout;
    public LinearLayout zhuxiaoLayout;


    /**
     * Written only by refreshAccountView and read by openLoginIfLoggedOut. It stays false until
     * the first onResume has run.
     */
    public boolean isLoggedIn = false;


    /**
     * Created in the field initializer, so the Handler binds to the Looper of the thread that
     * constructs the activity, and messages posted from the update worker thread are handled
     * there.
     */
    public MessageHandler handler = new MessageHandler(this);

    /**
     * Null until startUpdateCheck runs, which is why proceedWithUpdate tests it before showing the
     * update dialog.
     */
    public UpdateChecker updateManager;
    /**
     * A static nested class holding only a WeakReference, so a message still queued after the
     * activity is gone does not keep that activity alive.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<SelfOpForm> activityRef;

        public MessageHandler(SelfOpForm activity) {
            this.activityRef = new WeakReference<SelfOpForm>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is logged and dropped.
            SelfOpForm activity = activityRef.get();
            if (activity == null) {
                Log.v("mds","Activity WeakReference fail");
                return;
            }
            // On 111 the storage permission check runs before any update download. On 212 a toast
            // says the app is already up to date, and on 223 a toast reports a failed download.
            switch (msg.what) {
                case 111:
                    activity.checkStoragePermission();
                    break;
                case 212:
                    Toast.makeText(activity, "已是最新版", Toast.LENGTH_LONG).show();
                    break;
                case 223:
                    Toast.makeText(activity, "下载更新失败", Toast.LENGTH_LONG).show();
                    break;
            }
            super.handleMessage(msg);
        }
    }
    /**
     * The order matters: hasMissingPermissions pairs entry i here with permissionNames.get(i), so
     * both lists must stay aligned by index.
     */
    public String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Rebuilt on every hasMissingPermissions call, with one line per missing permission name; it
     * is used as the body text of both permission dialogs.
     */
    public String permissionMessage ="";
    public List<String> missingPermissions = new ArrayList<String>();
    public List<String> permissionNames = new ArrayList<String>();
    /**
     * Kept so that onActivityResult can dismiss the "permission unavailable" dialog once the user
     * has granted access in system settings.
     */
    public AlertDialog permissionDialog ;

    // Entry points used by the click listeners, dialogs and the update callback
    public static void closeForm(SelfOpForm form) { form.finish(); }

    /**
     * Decides from isLoggedIn as last set by refreshAccountView; LoginStore is not re-checked
     * here.
     */
    public static void openLoginIfLoggedOut(SelfOpForm form) {
        if (!form.isLoggedIn) {
            form.openLoginForm();
        }
    }

    /**
     * Reached from the worker thread through runCheckUpdate. It only posts a message, so the toast
     * or permission dialog that follows runs on the handler's thread: 111 when UpdateChecker
     * reports a new version, 212 otherwise.
     */
    public static void onUpdateChecked(SelfOpForm form) {
        Handler handler;
        int what;
        if (form.updateManager.hasNewVersion()) {
            handler = form.handler;
            what = 111;
        } else {
            handler = form.handler;
            what = 212;
        }
        handler.sendEmptyMessage(what);
    }

    /**
     * Request code 321 is the one onRequestPermissionsResult matches. Only the permissions found
     * missing by the latest hasMissingPermissions call are requested.
     */
    public static void requestMissingPermissions(SelfOpForm form) {
        List<String> list = form.missingPermissions;
        ActivityCompat.requestPermissions(form, list.toArray(new String[list.size()]), 321);
    }

    public static void invokeCheckStoragePermission(SelfOpForm form) { form.checkStoragePermission(); }
    public static void invokeOpenCsList(SelfOpForm form) { form.openCsList(); }
    public static void invokeOpenPpHistory(SelfOpForm form) { form.openPpHistory(); }
    public static void invokeOpenSelfView(SelfOpForm form) { form.openSelfView(); }
    public static void invokeOpenFkView(SelfOpForm form) { form.openFkView(); }
    public static void invokeStartUpdateCheck(SelfOpForm form) { form.startUpdateCheck(); }
    public static void invokeOpenDonator(SelfOpForm form) { form.openDonator(); }
    public static void invokeOpenXlyzList(SelfOpForm form) { form.openXlyzList(); }
    public static void invokeOpenZhuxiao(SelfOpForm form) { form.openZhuxiao(); }
    public static void invokeOpenUpdateMember(SelfOpForm form) { form.openUpdateMember(); }
    public static void invokeLogout(SelfOpForm form) { form.logout(); }
    public static void invokeOpenCollection(SelfOpForm form) { form.openCollection(); }
    public static void invokeShowStorageWarning(SelfOpForm form) { form.showStorageWarning(); }
    public static void invokeOpenAppSettings(SelfOpForm form) { form.openAppSettings(); }
    public static void invokeOpenLogin(SelfOpForm form) { form.openLogin(); }
    public static void invokeOpenAbout(SelfOpForm form) { form.openAbout(); }
    public static void invokeOpenSetForm(SelfOpForm form) { form.openSetForm(); }
    public static void invokeOpenNoteList(SelfOpForm form) { form.openNoteList(); }
    public static void invokeOpenPracticeList(SelfOpForm form) { form.openPracticeList(); }
    public static void invokeOpenStudy(SelfOpForm form) { form.openStudy(); }
    public static void invokeConfirmLogout(SelfOpForm form) { form.confirmLogout(); }

    // The names the app.ui.SelfOpForm* listeners call (one listener per action; S, W and A are
    // the share, practice and forecast-list entries, app.ui.SelfOpFormClickListenerS,
    // SelfOpFormWClickListener and app.paipan.core.ui.SelfOpFormClickListenerA).
    public static void closeSelf(SelfOpForm form) { closeForm(form); }
    public static void runOpenAbout(SelfOpForm form) { form.openAbout(); }
    public static void runOpenAppSettings(SelfOpForm form) { form.openAppSettings(); }
    public static void runOpenCollection(SelfOpForm form) { form.openCollection(); }
    public static void runOpenDonator(SelfOpForm form) { form.openDonator(); }
    public static void runOpenFk(SelfOpForm form) { form.openFkView(); }
    public static void runOpenLoginForm(SelfOpForm form) { form.openLoginForm(); }
    public static void runLoginIfNeeded(SelfOpForm form) { openLoginIfLoggedOut(form); }
    public static void runConfirmLogout(SelfOpForm form) { form.confirmLogout(); }
    public static void runLogout(SelfOpForm form) { form.logout(); }
    public static void runOpenNoteList(SelfOpForm form) { form.openNoteList(); }
    public static void runOpenPpHistory(SelfOpForm form) { form.openPpHistory(); }
    public static void runOpenSelfView(SelfOpForm form) { form.openSelfView(); }
    public static void runOpenSetForm(SelfOpForm form) { form.openSetForm(); }
    public static void runStartUpdate(SelfOpForm form) { form.startUpdateCheck(); }
    public static void runRequestStoragePermissions(SelfOpForm form) { requestMissingPermissions(form); }
    public static void runShowStorageWarning(SelfOpForm form) { form.showStorageWarning(); }
    public static void runOpenStudy(SelfOpForm form) { form.openStudy(); }
    public static void runOpenUpdateMember(SelfOpForm form) { form.openUpdateMember(); }
    public static void runOpenXlyz(SelfOpForm form) { form.openXlyzList(); }
    public static void runOpenXlyzList(SelfOpForm form) { form.openXlyzList(); }
    public static void runOpenZhuxiao(SelfOpForm form) { form.openZhuxiao(); }
    /** SelfOpFormWorkerThread: the network check, then its result (UpdateChecker.hasNewVersion). */
    public static void runCheckUpdate(SelfOpForm form) {
        // checkForUpdate must finish before onUpdateChecked, because hasNewVersion reads the
        // outcome of this call.
        form.updateManager.checkForUpdate();
        onUpdateChecked(form);
    }

    /**
     * Entered when message 111 arrives. HistoryDatabase.tableCreated stays false until
     * proceedWithUpdate confirms storage, so it remains false if the user declines. The dialog's
     * two buttons hand off to the storage permission and storage warning listener objects.
     */
    public final void checkStoragePermission()
    {
        Log.v("test", "requestPermission()");
        HistoryDatabase.tableCreated = false;
        // Clearing first keeps repeated calls from growing the list. Index 0 and index 1 must
        // match the two entries of permissions.
        permissionNames.clear();
        permissionNames.add("访问外部存储");
        permissionNames.add("读外部权限");
        if ( hasMissingPermissions() ) /* at least one permission is not granted */
        {
            new AlertDialog.Builder(this).setTitle("发现新版本，请开启权限：" )
                    .setMessage(permissionMessage + "\n\n以下载软件更新")
                    .setPositiveButton("立即开启", new SelfOpFormStoragePermissionDialogListener(this) )
                    .setNegativeButton("取消", new SelfOpFormStorageWarningDialogListener(this) )
                    .show();
        }
        else /* if permissions are all granted */
        {
            proceedWithUpdate() ;
        }
    }

    /**
     * @return true -> at least one permission is missing
     */
    public final boolean hasMissingPermissions()
    {
        // Both outputs are reset so they describe only this check. For example, if only
        // READ_EXTERNAL_STORAGE is denied, i is 1 at that point, so missingPermissions holds just
        // that permission and permissionMessage is permissionNames.get(1) followed by a newline;
        // the call returns true.
        permissionMessage = "";
        missingPermissions.clear();
        int i = 0 ;
        for (String eachPermission: permissions)
        {
            int result = ContextCompat.checkSelfPermission(this,eachPermission);
            // permissionNames is indexed only for denied permissions, so it must already hold one
            // name per entry of permissions. checkStoragePermission fills it before calling, and
            // the later re-checks depend on that earlier fill.
            if ( result != PackageManager.PERMISSION_GRANTED)
            {
                missingPermissions.add(eachPermission);
                permissionMessage= permissionMessage + permissionNames.get(i) + "\n";
            }
            i ++;
        }
        return missingPermissions.size() > 0 ;
    }

    public boolean canProceed()
    {
        return true;
    }

    public final void proceedWithUpdate()
    {
        // The storage directories are created before the update dialog is shown.
        new StorageFiles().ensureDirs();
        HistoryDatabase.tableCreated = true; // storage is there: charts are recorded again

        canProceed();

        if ( updateManager != null  ) {
            updateManager.showUpdateDialog() ;
        }
    }

    /**
     * A new UpdateChecker is built on every press. Its callback is set before the worker thread
     * starts, so the callback is already in place when the thread runs.
     */
    public final void startUpdateCheck()
    {
        updateManager = new UpdateChecker(this);
        updateManager.callback = new SelfOpFormSyncCallback(this);
        (new SelfOpFormWorkerThread(this)).start();
    }

    public final void openDonator()
    {
        startActivity(new Intent(this, Donator.class));
    }

    public final void openXlyzList() {

        // XlConfig.listMode is static shared state, so it is set before XlListView starts and can
        // read it.
        XlConfig.listMode = 0 ;
        startActivity(new Intent(this, XlListView.class));

    }

    public final void openZhuxiao() {
        startActivity(new Intent(this, ZhuXiaoForm.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_op_form);

        // A true value left over from an earlier visit is cleared here, so it cannot make onResume
        // close this fresh screen.
        ZhuXiaoForm.accountCancelled = false;

        this.backImage = this.findViewById(R.id.sel_op_view_back_iv);
        this.aboutLayout = findViewById(R.id.sel_op_view_about_ll);
        this.setLayout = findViewById(R.id.sel_op_view_set_ll);
        this.collectionLayout = findViewById(R.id.sel_op_view_collection_ll);
        this.shareLayout = findViewById(R.id.sel_op_view_share_ll);
        this.exciseLayout = findViewById(R.id.sel_op_view_excise_ll);
        this.studyLayout = findViewById(R.id.sel_op_view_study_ll);
        this.noteLayout = findViewById(R.id.sel_op_view_note_ll);
        this.futureLayout = findViewById(R.id.sel_op_view_future_ll);
        this.ppHistoryLayout = findViewById(R.id.sel_op_view_pp_history_ll);
        this.updateLayout = findViewById(R.id.sel_op_view_update_ll);
        this.donatorLayout = findViewById(R.id.sel_op_view_donator_ll);
        this.xlyzLayout = findViewById(R.id.sel_op_view_xlyz_ll);
        this.exitLayout = findViewById(R.id.sel_op_view_exit_ll);
        this.zhuxiaoLayout = findViewById(R.id.sel_op_view_zhuxiao_ll);


        this.selfLayout = findViewById(R.id.sel_op_view_self_ll);
        this.selfText = findViewById(R.id.sel_op_view_self_tv);
        this.selfMobileText = findViewById(R.id.sel_op_view_self_mobile_tv);
        this.exitText = findViewById(R.id.sel_op_view_exit_tv);
        this.follwRuleLayout = findViewById(R.id.sel_op_view_fk_ll);
        this.memberText = findViewById(R.id.sel_op_view_member_tv);
        this.memberRefreshText = findViewById(R.id.sel_op_view_member_refresh_tv);
        this.articNewImage = findViewById(R.id.sel_op_view_artic_new_iv);
        this.practiceNewImage = findViewById(R.id.sel_op_view_prctice_new_iv);
        this.noteNewImage = findViewById(R.id.sel_op_view_note_new_iv);

        this.articNewImage.setVisibility(View.INVISIBLE);
        this.practiceNewImage.setVisibility(View.INVISIBLE);
        this.noteNewImage.setVisibility(View.INVISIBLE);

        this.backImage.setOnClickListener(new SelfOpFormCloseClickListener(this));
        this.collectionLayout.setOnClickListener( new SelfOpFormCollectionClickListener(this));
        this.shareLayout.setOnClickListener(new SelfOpFormClickListenerS(this));
        this.aboutLayout.setOnClickListener(new SelfOpFormAboutClickListener(this));
        this.setLayout.setOnClickListener(new SelfOpFormSetFormClickListener(this));
        this.noteLayout.setOnClickListener(new SelfOpFormNoteListClickListener(this));
        this.exciseLayout.setOnClickListener(new SelfOpFormWClickListener(this));
        this.studyLayout.setOnClickListener(new SelfOpFormStudyClickListener(this));
        this.exitLayout.setOnClickListener(new SelfOpFormLogoutClickListener(this));
        this.futureLayout.setOnClickListener( new SelfOpFormClickListenerA(this) );
        ppHistoryLayout.setOnClickListener(new SelfOpFormPpHistoryClickListener(this));
        this.selfLayout.setOnClickListener(new SelfOpFormSelfViewClickListener(this));
        this.follwRuleLayout.setOnClickListener(new SelfOpFormFkClickListener(this));
        updateLayout.setOnClickListener(new SelfOpFormStartUpdateClickListener(this));
        donatorLayout.setOnClickListener(new SelfOpFormDonatorClickListener(this));
        xlyzLayout.setOnClickListener(new SelfOpFormXlyzListClickListener(this));
        zhuxiaoLayout.setOnClickListener(new SelfOpFormZhuxiaoClickListener(this));

        // The membership text and the refresh link are made visible only for non-paid members. For
        // paid members they keep whatever visibility the layout gives them, though their click
        // listeners are attached either way.
        if(MembershipManager.isPaidMember() == false) {
            memberText.setVisibility(View.VISIBLE);
            memberRefreshText.setVisibility(View.VISIBLE);

        }
        memberText.setOnClickListener( new SelfOpFormUpdateMemberClickListener(this) );
        memberRefreshText.setOnClickListener(new SelfOpFormSecondSelfViewClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();

        LoginStore.checkLogon(this) ;
        MembershipManager.checkLoadLimit(this);
        this.refreshAccountView();

        // Set elsewhere after the account is cancelled. The flag is consumed before finish so it
        // closes the hub only once.
        if(ZhuXiaoForm.accountCancelled == true)
        {
            ZhuXiaoForm.accountCancelled = false;
            finish();
        }

        // upgradeDone is cleared after the account view is redrawn, so a membership upgrade
        // triggers one redraw.
        if ( UpdateHuiyuanNote.upgradeDone)
        {
            refreshAccountView();
            UpdateHuiyuanNote.upgradeDone = false;
        }
    }

    /**
     * LoginStore.checkLogon chooses the logged-in or logged-out branch. Each branch sets the
     * account texts, isLoggedIn and the click target of selfMobileText, so a tap on the mobile
     * text leads to a different screen depending on login state.
     */
    public final void refreshAccountView()
    {
        if (LoginStore.checkLogon(this)) {
            this.selfText.setText("个人账户");
            if ( MembershipManager.isPaidMember() == false)
            {
                selfText.setText("个人账户(非会)");
            }
            this.selfMobileText.setText(LoginStore.memberId);
            this.selfMobileText.setTextColor(Color.rgb(128, 128, 128));
            this.exitText.setText("退出登录");
            this.isLoggedIn = true;
            this.selfMobileText.setOnClickListener( new SelfOpFormThirdSelfViewClickListener(this) ) ;
        }else {
            this.selfMobileText.setText("[登录/注册]");
            this.selfMobileText.setTextColor(Color.rgb(0xfe, 2, 1)); //#fe0201
            this.selfText.setText("个人账户(未登录)");
            this.exitText.setText("登录/注册");
            this.exitText.setTextColor(Color.rgb(0xfe, 2, 1));
            this.zhuxiaoLayout.setVisibility(View.GONE);
            this.isLoggedIn = false;
            this.selfMobileText.setOnClickListener(new SelfOpFormLoginIfNeededClickListener(this));
        }

        // Must run before the flag reads below, which use LoginStore.sampleShown, skillShown,
        // practiceShown and noteShown to decide the badges.
        LoginStore.refreshFlags(this);

        // One article badge covers two sources: it shows if either the sample flag or the skill
        // flag is set.
        if(LoginStore.sampleShown == true
            || LoginStore.skillShown == true
        ) {
            this.articNewImage.setVisibility(View.VISIBLE);
        }
        else
            this.articNewImage.setVisibility(View.INVISIBLE);

        if(LoginStore.practiceShown == true) {
            this.practiceNewImage.setVisibility(View.VISIBLE);
        }
        else
            this.practiceNewImage.setVisibility(View.INVISIBLE);

        if(LoginStore.noteShown == true) {
            this.noteNewImage.setVisibility(View.VISIBLE);
        }
        else
            this.noteNewImage.setVisibility(View.INVISIBLE);
    }
    public final void openCsList() {
        // When requireLogin returns false, no activity is started. The same gate guards
        // openSelfView, openFkView and openLogin.
        if(false == LoginStore.requireLogin(this)) return;
        startActivity(new Intent(this, CsListShowForm.class));
    }

    public final void openPpHistory() {
        startActivity(new Intent(this, PPHistoryListForm.class));
    }

    public final void openSetForm() {
        startActivity(new Intent(this, SetForm.class));
    }

    public final void openSelfView() {
        if(false == LoginStore.requireLogin(this)) return;
        startActivity(new Intent(this, SelfView.class));
    }

    public final void openStudy() {
        startActivity(new Intent(this, StudyMain.class));
    }


    public final void openUpdateMember() {
        startActivity(new Intent(this, UpdateHuiyuanNote.class));
    }


    public final void openFkView() {
        if(false == LoginStore.requireLogin(this)) return;
        startActivity(new Intent(this, FkView.class));
    }

    public final void openLoginForm() {
        startActivity(new Intent(this, ULogin.class));
    }

    public final void openLogin() {
        if(false == LoginStore.requireLogin(this)) return;
        startActivity(new Intent(this, SampleShareListView.class));
    }

    public final void openAbout() {
        startActivity(new Intent(this, AboutMls.class));
    }

    public final void openCollection() {
        startActivity(new Intent(this, UserCollectionListForm.class));
    }

    /**
     * The viewing time is saved first, and the badge is hidden with GONE rather than INVISIBLE, so
     * its space collapses. The next refreshAccountView in onResume decides the badge again from
     * the refreshed flags.
     */
    public final void openNoteList() {
        LoginStore.saveNoteTime(this);
        noteNewImage.setVisibility(View.GONE);
        Intent setIntent = new Intent(SelfOpForm.this, NoteListView.class);
        startActivity(setIntent);
    }

    public final void openPracticeList() {
        LoginStore.savePracticeTime(this);
        practiceNewImage.setVisibility(View.GONE);
        Intent setIntent = new Intent(SelfOpForm.this, PracticeListView.class);
        startActivity(setIntent);
    }

    /**
     * A logged-out user goes straight to ULogin with no dialog. Otherwise the positive button of
     * the confirmation dialog is handled by SelfOpFormLogoutDialogListener, and the negative
     * button by a NoOpDialogListener.
     */
    public final void confirmLogout() {
        if ( !LoginStore.checkLogon(this))
        {
            startActivity( new Intent( this, ULogin.class) );
            return ;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出登录?");
        builder.setNegativeButton("取消", new NoOpDialogListener(this) );
        builder.setPositiveButton("确定", new SelfOpFormLogoutDialogListener(this) );

        builder.show();
    }

    /**
     * The stored login is cleared, and the hub closes instead of redrawing itself as logged out.
     */
    public final void logout() {
        LoginStore.logout(this);
        Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Passed to startActivityForResult in openAppSettings and matched in onActivityResult.
     */
    private final static int REQUEST_CODE_APP_SETTINGS = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Case 321 re-checks with hasMissingPermissions instead of reading grantResults. That call
        // reuses permissionNames as filled by the earlier checkStoragePermission.
        switch (requestCode) {
            case 321: {
                if ( this.hasMissingPermissions() ) {
                    // The dialog is stored in permissionDialog so that a later return from app
                    // settings can dismiss it. Its message lists the names of the permissions that
                    // are still missing.
                    this.permissionDialog = new AlertDialog.Builder(this).setTitle("权限不可用")
                            .setMessage( new StringBuilder("请在-应用设置-权限-中，设置:\n").append(permissionMessage ).toString() )
                            .setPositiveButton("立即开启", new SelfOpFormAppSettingsDialogListener(this) )
                            .setNegativeButton("取消"   , new SelfOpFormStorageWarningAltDialogListener(this) )
                            .show();

                } else {
                    this.proceedWithUpdate();
                }
                break;
            }
        }
    }
    /**
     * Opens the system details page for this app's own package, addressed with a "package:" URI.
     * The result comes back to onActivityResult under REQUEST_CODE_APP_SETTINGS.
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CODE_APP_SETTINGS);
    }

    /**
     * Used on every path where storage access is still missing after the user has been asked.
     */
    public final void showStorageWarning() {
        ToastUtil.show(this, "没有开启存储权限，将不能正常下载更新软件");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read here; the outcome is decided only by re-checking the permissions.
        // Once every permission is granted, any open permission dialog is dismissed and the update
        // proceeds; otherwise the storage warning is shown.
        if (requestCode == REQUEST_CODE_APP_SETTINGS) {
            if ( !this.hasMissingPermissions() ) {
                if (this.permissionDialog != null &&
                        this.permissionDialog.isShowing()) {
                    this.permissionDialog.dismiss();
                }
                this.proceedWithUpdate();
            } else {
                this.showStorageWarning();
            }
        }
    }

}
