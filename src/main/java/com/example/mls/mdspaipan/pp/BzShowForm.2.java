package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ChartHelper;
import app.ui.handlers.AdConfig;
import app.ui.handlers.FortuneProfile;
import app.ui.handlers.JieQiEntry;
import app.hints.AppSettings;
import app.hints.ChartInfo;
import app.hints.HistoryDatabase;
import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.ui.listeners.BottomPopupMenu;
import app.ui.listeners.CancelPermissionListener;
import app.ui.listeners.EnablePermissionListener;
import app.ui.listeners.ShowFormEditNoteClickListener;
import app.ui.listeners.ShowFormToolbarClickListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.Us.ArticInput;
import com.example.mls.mdspaipan.Us.UserCollectionListForm;
import java.lang.ref.WeakReference;

public class BzShowForm extends Activity
{
    public FormHandler handler = new FormHandler(this);
    public TextView titleView = null;
    public RelativeLayout bottomBar = null;
    public ImageView iconIv = null;
    public TextView caption = null;
    public RelativeLayout analysisLayout = null;
    public LinearLayout detailLayout = null;
    public TextView labelView1 = null;
    public TextView labelView2 = null;
    public TextView labelView3 = null;
    public TextView countView = null;
    public TextView detailTextView = null;
    public TextView summaryTextView = null;
    public TextView authorView = null;
    public TextView remarkTextView = null;
    public TextView monthHidden2Text = null;
    public TextView categoryView = null;
    public TextView dayHidden1Text = null;
    public TextView combinedPillar4Tv = null;
    public TextView hourBranchText = null;
    public TextView hourHidden2Text = null;
    public TextView hourHidden3Text = null;
    public TextView dayHidden2Text = null;
    public TextView customDayCang = null;
    public TextView noteTextView = null;
    public LinearLayout hiddenLayout = null;
    public TextView pillarView1 = null;
    public LinearLayout footerSection = null;
    public TextView footerView = null;
    public LinearLayout extraSection = null;
    public TextView dayTenGodText = null;
    public TextView extraValue = null;
    public LinearLayout extraAnalysisLayout = null;
    public LinearLayout mainAnalysisLayout = null;
    public LinearLayout subAnalysisLayout = null;
    public LinearLayout auxAnalysisLayout = null;
    public LinearLayout actionSection = null;
    public LinearLayout buttonSection = null;
    public LinearLayout emptyLayout = null;
    public TextView cell3Bottom = null;
    public TextView dayPillarRawText = null;
    public FortuneProfile articleData = null;
    public BottomPopupMenu sharePopup;
    public View.OnClickListener popupClickListener = new ShowFormToolbarClickListener(this);
    public View.OnClickListener contentClickListener = new ShowFormEditNoteClickListener(this);
    public ChartHelper contentLoader;
    public String dialogPrefix = "";

    /**
     * Static nested class holding only a WeakReference, so a queued message does not keep the
     * activity alive. If the activity has already been collected, the message is logged and
     * dropped.
     */
    static class FormHandler extends Handler
    {
        public WeakReference<BzShowForm> formRef;
        public FormHandler(BzShowForm f)
        {
            formRef = new WeakReference<>(f);
        }
        @Override
        public void handleMessage(Message paramMessage)
        {
            BzShowForm form = (BzShowForm) formRef.get();
            if (form == null)
            {
                Log.v("mds", "Activity WeakReference fail");
                return ;
            }
            // Only these two codes are acted on; any other code just reaches the base handler.
            switch (paramMessage.what)
            {
                case 1000111:
                    saveHistory(form);

                    break;
                case 1000222:
                    onResetMessage(form);

            }

            super.handleMessage(paramMessage);
        }

    }
    /**
     * Work is posted to the handler rather than run inline, so it runs later on the handler's
     * looper. Code 1000111 means permissions are held; 1000222 means they are not.
     */
    public static void sendStatusMessage(BzShowForm form)
    {
        if (form.hasStoragePermissions())
        {
            form.handler.sendEmptyMessage(1000111);
        }
        else
        {
            form.handler.sendEmptyMessage(1000222);
        }
    }
    public static void saveHistory(BzShowForm form)
    {
        form.hideLoading();

        // Types 0 to 2 share the chart path. Type 1 adds the primary layout and type 2 the empty
        // state, both before fonts and text size are applied. Every other type takes the plain
        // display path.
        if (AdConfig.chartType == 0 || AdConfig.chartType == 1 || AdConfig.chartType == 2)
        {

            form.renderChart();

            if (AdConfig.chartType == 1)
                form.showPrimaryLayout();

            if (AdConfig.chartType == 2)
                form.showEmptyState();

            form.applyViewFonts();

            form.applyTextSize(0);
        }
        else
        {
            form.updateDisplay();
            form.setDisplayMode(0);
        }
        // 每次打开只记录一条历史
        if (HistoryDatabase.tableCreated)
        {
            // The enabled flag is set even when the database is not open or the insert throws, so
            // a failed write is never retried on this pass.
            if (!HistoryDatabase.enabled)
            {
                HistoryDatabase historyDB = new HistoryDatabase();
                String name = AdConfig.personName;
                String location = AdConfig.birthLocation;
                if (historyDB.isDatabaseOpen())
                {
                    String bz = AdConfig.getBaziText();
                    String param = AdConfig.getParamText();
                    ContentValues values = new ContentValues();
                    values.put("h_name", name);
                    values.put("h_location", location);
                    values.put("h_bz", bz);
                    values.put("h_param", param);
                    // Stored in epoch milliseconds.
                    values.put("h_time", Long.valueOf(System.currentTimeMillis()));
                    String tableName = historyDB.tableName;
                    SQLiteDatabase db = historyDB.db;
                    if (db != null)
                    {
                        try
                        {
                            // Insert errors are only printed; the flag below is still set.
                            db.insert(tableName, null, values);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    historyDB.db.close();
                }
                HistoryDatabase.enabled = true;
            }
        }
    }

    public static void requestScreenshotPermission(BzShowForm form)
    {
        // The permission items are refilled before each check, so every check sees the current
        // grant state.
        form.fillPermissionItems();
        if (!form.lacksPermissions())
        {
            form.saveScreenshot();
        }
        else
        {
            Log.v("test", "requestPermission()");
            form.fillPermissionItems();

            // If permissions were granted between the two checks, the form reloads instead of
            // showing the dialog, and it does not save the screenshot on this call.
            if (form.lacksPermissions())
            {
                TextHelper.newTitleDialog(form, "请开启权限：")
                        .setMessage(form.dialogPrefix + "\n\n以保存截屏图片")
                        .setPositiveButton("立即开启", new EnablePermissionListener(form))
                        .setNegativeButton("取消", new CancelPermissionListener(form))
                        .show();
            }
            else
                form.reloadAfterPermission();
        }

    }

    /**
     * Share functionality: requires login and membership, then delegates to
     * ArticInput Activity for post creation.
     */
    public final void shareArticle()
    {
        // Login is checked before membership. Either check failing ends the call without starting
        // the activity.
        if (!LoginStore.requireLogin(this))
        {
            return;
        }

        if (!MembershipManager.checkAuthContext(this))
        {
            return;
        }

        Intent intent = new Intent(this, ArticInput.class);
        // The extra is only added for saved records; otherwise the target activity gets no
        // saved_content at all.
        if (AdConfig.isSavedRecord)
            intent.putExtra("saved_content", (AdConfig.isSavedRecord ? articleData.analysis : ""));
        intent.putExtra("b_share", true);
        startActivity(intent);
    }
    public final void updateSectionVisibility()
    {

        if (AppSettings.showHiddenLayout)
            hiddenLayout.setVisibility(View.VISIBLE);
        else
            hiddenLayout.setVisibility(View.GONE);

        if (AppSettings.showLabels)
        {
            labelView1.setVisibility(View.VISIBLE);
            labelView2.setVisibility(View.VISIBLE);
            labelView3.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);

        }
        else
        {
            labelView1.setVisibility(View.GONE);
            labelView2.setVisibility(View.GONE);
            labelView3.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);

        }

        // Hiding the main and sub sections goes through helper methods rather than setting GONE
        // directly, so any extra hiding they do also applies here.
        if (AppSettings.showMainAnalysis)
            mainAnalysisLayout.setVisibility(View.VISIBLE);
        else
            hideMainAnalysisLayout();

        if (AppSettings.showSubAnalysis)
            subAnalysisLayout.setVisibility(View.VISIBLE);
        else
            hideAnalysisLayouts();

        if (AppSettings.showExtraAnalysis)
            extraAnalysisLayout.setVisibility(View.VISIBLE);
        else
            extraAnalysisLayout.setVisibility(View.GONE);
        if (AppSettings.showAuxAnalysis)
            auxAnalysisLayout.setVisibility(View.VISIBLE);
        else
            auxAnalysisLayout.setVisibility(View.GONE);
        if (AppSettings.showActionSection)
            actionSection.setVisibility(View.VISIBLE);
        else
            actionSection.setVisibility(View.GONE);
        // Both branches are tested separately but together always leave the footer in exactly one
        // state.
        if (AppSettings.showFooter)
            footerSection.setVisibility(View.VISIBLE);
        if (!AppSettings.showFooter)
            footerSection.setVisibility(View.GONE);
        Log.v("test", TextHelper.newBuilderFrom("sizhu ").append(AppSettings.showSizhu).toString());
        if (AppSettings.showSizhu)
            extraSection.setVisibility(View.VISIBLE);
        else
            extraSection.setVisibility(View.GONE);
        if (AppSettings.showDetail)
            detailLayout.setVisibility(View.VISIBLE);
        else
            detailLayout.setVisibility(View.GONE);

    }

    public void showSharePopup()
    {
        // A new popup is built on every call, reading the current saved-record flag and popup
        // option.
        sharePopup = new BottomPopupMenu(this, popupClickListener, AdConfig.isSavedRecord, AdConfig.popupOption);
        BottomPopupMenu popup = sharePopup;
        // 以内容根视图为锚点，在底部居中弹出
        View anchor = ((ViewGroup) popup.activity.findViewById(android.R.id.content)).getChildAt(0);
        popup.popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void loadContent()
    {
        // For records that are not saved, articleData is left as it is, possibly null, before it
        // is handed to the loader.
        if (AdConfig.isSavedRecord)
        {
            if (AdConfig.isSharedRecord)
            {
                // A shared record reuses an existing profile object and overwrites it from the
                // stored JSON. recordIndex must be a valid index into ChartInfo.records.
                if (articleData == null)
                    articleData = new FortuneProfile();
                articleData.fromJson(((JieQiEntry) ChartInfo.records.get(AdConfig.recordIndex)).content);
            }
            else
                articleData = UserCollectionListForm.collections.get(AdConfig.recordIndex);
        }
        contentLoader = new ChartHelper(this, contentClickListener, articleData);
        contentLoader.show();
    }

}
