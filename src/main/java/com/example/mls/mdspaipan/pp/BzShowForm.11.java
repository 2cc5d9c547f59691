package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import app.common.ToastUtil;
import app.ui.ChartHolder;
import app.ui.handlers.AdConfig;
import app.hints.AppSettings;
import app.hints.HistoryDatabase;
import app.hints.MembershipManager;
import app.hints.StorageFiles;
import app.ui.listeners.BzShowFormClickA;
import app.ui.listeners.BzShowFormClickN;
import app.ui.listeners.CollectionClickListener;
import app.ui.handlers.FortuneProfile;
import app.ui.listeners.ShowFormButtonListener;
import app.ui.listeners.ShowFormDeleteDialogListener;
import app.util.TextHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BzShowForm extends Activity {
    public TextView chartText1;
    public TextView chartText2;
    public TextView chartText3;
    public TextView mzNameTv;
    public TextView mzNameNoteTv;
    public TextView mzLocationTv;
    public ChartHolder menuPopup;
    public TextView chartText4;
    public TextView chartText5;
    public TextView chartText6;
    public TextView titleView = null;
    public ImageView iconView = null;
    public TextView caption = null;
    public RelativeLayout contentLayout = null;
    public TextView chartText7 = null;
    public TextView chartText8 = null;
    public TextView chartText9 = null;
    public TextView chartText10 = null;
    public TextView chartText11 = null;
    public TextView chartText12 = null;
    public TextView chartText13 = null;
    public TextView chartText14 = null;
    public TextView chartText15 = null;
    public TextView chartText16 = null;
    public TextView chartText17 = null;
    public TextView chartText18 = null;
    public TextView chartText19 = null;
    public TextView chartText20 = null;
    public TextView chartText21 = null;
    public TextView chartText22 = null;
    public TextView chartText23 = null;
    public TextView chartText24 = null;
    public TextView chartText25 = null;
    public TextView chartText26 = null;
    public TextView chartText27 = null;
    public TextView chartText28 = null;
    public TextView chartText29 = null;
    public TextView chartText30 = null;
    public TextView chartText31 = null;
    public TextView chartText32 = null;
    public TextView chartText33 = null;
    public TextView chartText34 = null;
    public TextView chartText35 = null;
    public TextView chartText36 = null;
    public TextView chartText37 = null;
    public TextView chartText38 = null;
    public TextView chartText39 = null;
    public TextView chartText40 = null;
    public TextView chartText41 = null;
    public TextView chartText42 = null;
    public TextView chartText43 = null;
    public TextView chartText44 = null;
    public TextView chartText45 = null;
    public TextView chartText46 = null;
    public TextView chartText47 = null;
    public TextView chartText48 = null;
    public TextView chartText49 = null;
    public TextView chartText50 = null;
    public TextView chartText51 = null;
    public TextView chartText52 = null;
    public TextView chartText53 = null;
    public TextView chartText54 = null;
    public TextView chartText55 = null;
    public TextView chartText56 = null;
    public TextView chartText57 = null;
    public TextView chartText58 = null;
    public TextView chartText59 = null;
    public TextView chartText60 = null;
    public TextView chartText61 = null;
    public TextView chartText62 = null;
    public TextView chartText63 = null;
    public TextView chartText64 = null;
    public TextView chartText65 = null;
    public TextView chartText66 = null;
    public TextView chartText67 = null;
    public TextView chartText68 = null;
    public TextView chartText69 = null;
    public TextView chartText70 = null;
    public TextView chartText71 = null;
    public TextView chartText72 = null;
    public TextView chartText73 = null;
    public TextView chartText74 = null;
    public TextView chartText75 = null;
    public TextView chartText76 = null;
    public TextView chartText77 = null;
    public TextView chartText78 = null;
    public TextView chartText79 = null;
    public TextView chartText80 = null;
    public TextView chartText81 = null;
    public TextView chartText82 = null;
    public TextView chartText83 = null;
    public TextView chartText84 = null;
    public TextView chartText85 = null;
    public TextView chartText86 = null;
    public TextView chartText87 = null;
    public TextView chartText88 = null;
    public TextView daYunSummaryText = null;
    public TextView daYunDetailText = null;
    public TextView currentLuckNameTv = null;
    public TextView currentLuckNoteTv = null;
    public TextView qyTypeSetTv = null;
    public GridView chartGrid = null;
    public TextView chartText89 = null;
    public TextView chartText90 = null;
    public TextView chartText91 = null;
    public TextView chartText92 = null;
    public TextView chartText93 = null;
    public TextView chartText94 = null;
    public TextView chartText95 = null;
    public TextView chartText96 = null;
    public TextView chartText97 = null;
    public TextView chartText98 = null;
    /**
     * Built when the activity is constructed and handed to every popup that showMenuPopup creates,
     * so all popups share this one listener.
     */
    public View.OnClickListener menuClickListener = new FortuneProfile(this);
    public TextView chartText99 = null;
    public TextView chartText100 = null;
    public TextView chartText101 = null;
    public TextView chartText102 = null;
    public TextView chartText103 = null;
    public TextView chartText104 = null;
    public TextView chartText105 = null;
    public TextView chartText106 = null;
    public TextView chartText107 = null;
    public TextView chartText108 = null;
    public TextView chartText109 = null;
    public TextView chartText110 = null;
    public TextView chartText111 = null;
    public TextView chartText112 = null;
    public TextView chartText113 = null;
    public TextView chartText114 = null;
    public TextView chartText115 = null;
    public TextView chartText116 = null;
    public TextView chartText117 = null;
    public TextView chartText118 = null;
    public TextView chartText119 = null;
    public TextView chartText120 = null;
    public TextView chartText121 = null;
    public TextView chartText122 = null;
    public TextView chartText123 = null;
    public List<String> permissionItems = new ArrayList<>();

    /**
     * Dispatches messages to the form while it is still alive; holds it weakly.
     */
    static class FormHandler extends Handler {
        public WeakReference<BzShowForm> formRef;

        public FormHandler(BzShowForm context) {
            formRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler holds the form only weakly, so a message still queued after the activity
            // is collected is logged and dropped instead of keeping the activity alive.
            BzShowForm form = this.formRef.get();
            if (form == null) {
                Log.v("mds", "Activity WeakReference fail");
                return;
            }
            // Senders must use exactly these what codes; any other code is ignored here and only
            // reaches the base handler.
            switch (msg.what) {
                case 1000111:
                    BzShowForm.saveHistory(form);
                    break;
                case 1000222:
                    BzShowForm.onResetMessage(form);
                    break;
                default:
                    break;
            }
            // The base handler runs for every message, after the form-specific dispatch.
            super.handleMessage(msg);
        }

    }

    public final void initLuckView() {
        Log.v("test", "initLuckView");
        this.daYunSummaryText = (TextView) findViewById(R.id.bz_show_form_yearmonthdaytochangeluck_tv);
        this.qyTypeSetTv = (TextView) findViewById(R.id.bz_show_form_qy_type_set_tv);
        this.daYunDetailText = (TextView) findViewById(R.id.bz_show_form_daytochangeluck_tv);
        this.currentLuckNameTv = (TextView) findViewById(R.id.bz_show_form_current_luckname_tv);
        this.currentLuckNoteTv = (TextView) findViewById(R.id.bz_show_form_current_luck_note_tv);
        this.chartGrid = (GridView) findViewById(R.id.bz_show_form_luckname_list_gv);
        // Must run after the content view is set: a missing view id leaves the field null, and
        // this call would then throw.
        this.qyTypeSetTv.setOnClickListener(new BzShowFormClickN(this));
    }

    public final void initMzView() {
        this.mzNameTv = (TextView) findViewById(R.id.bz_show_form_mzname_tv);
        this.mzNameNoteTv = (TextView) findViewById(R.id.bz_show_form_mzname_note_tv);
        this.mzLocationTv = (TextView) findViewById(R.id.bz_show_form_mzlocation_tv);
        this.caption = (TextView) findViewById(R.id.bz_show_form_mz_shownote_tv);
        LinearLayout mzNameLayout = (LinearLayout) findViewById(R.id.bz_show_form_mzname_ll);
        boolean hasName = false;
        if (AdConfig.mzName != null && AdConfig.mzName.length() >= 1) {
            this.mzNameTv.setText(AdConfig.mzName);
            hasName = true;
        } else {
            this.mzNameNoteTv.setVisibility(View.GONE);
            this.mzNameTv.setVisibility(View.GONE);
        }
        // The listener is attached even when the caption is about to be hidden, so showing it
        // again later needs no extra wiring.
        this.caption.setOnClickListener(new ShowFormButtonListener(this));
        if (!AdConfig.showMzNote) {
            this.caption.setVisibility(View.GONE);
        }
        boolean hasLocation = false;
        // Unlike the name, which needs only one character, the place must be longer than one
        // character to be shown. With a name, place "X" renders as " (X)" after it; without one,
        // it renders as the labelled form "出生地: X".
        if (AdConfig.birthPlace != null && AdConfig.birthPlace.length() > 1) {
            hasLocation = true;
            TextView textView = this.mzLocationTv;
            StringBuilder builder;
            String tail;
            if (hasName) {
                builder = TextHelper.builderOf(" (");
                builder.append(AdConfig.birthPlace);
                tail = ")";
            } else {
                builder = TextHelper.builderOf("出生地: ");
                tail = AdConfig.birthPlace;
            }
            TextHelper.appendAndShow(builder, tail, textView);
        }
        // The whole row is hidden only when there is no name, no location and no note. If any one
        // of them is shown, the row stays visible.
        if (!hasLocation && !hasName && !AdConfig.showMzNote) {
            mzNameLayout.setVisibility(View.GONE);
        }
    }

    public final void fillPermissionItems() {
        // Clearing first keeps repeated calls from adding duplicate entries; the two items always
        // end up in this order.
        this.permissionItems.clear();
        this.permissionItems.add("访问外部存储");
        this.permissionItems.add("读外部权限");
    }

    public final void initTitleBar() {
        this.iconView = (ImageView) findViewById(R.id.bz_show_form_title_collection_iv);
        ((ImageView) findViewById(R.id.bz_show_form_title_back_iv)).setOnClickListener(new BzShowFormClickA(this));
        this.iconView.setOnClickListener(new CollectionClickListener(this));
    }

    public boolean hasStoragePermission() {
        new MembershipManager();
        return MembershipManager.checkAuthContext((Context) this);
    }

    public final void setLeftPermissionOn() {
        AppSettings.setNosShenshaSet(this, true);
    }

    public final void setRightPermissionOn() {
        AppSettings.setNosBzpPtypeSet(this, true);
    }

    public final void showStorageDeniedToast() {
        // Besides showing the message, this resets the shared table-created flag.
        HistoryDatabase.tableCreated = false;
        ToastUtil.newMessageDialog((Context) this, "没有开启存储权限，将不能使用截屏功能");
    }

    public final void reloadAfterPermission() {
        // Keep this order: storage directories are ensured before the data file copy and the
        // screenshot that follow.
        new StorageFiles().ensureDirs();
        copyDataFileIfMissing();
        saveScreenshot();
    }

    public final void restartActivity() {
        // Starts a fresh instance and finishes this one, so all views are found and styled again
        // from current settings.
        TextHelper.startActivityAndFinish(this, BzShowForm.class);
    }

    public final void applyViewFonts() {
        // Styling applies only when this setting is on; otherwise views keep their layout styles.
        if (!AppSettings.cuncolor) {
            return;
        }
        // The fields start as null, so this must run after the views are bound. chartText19 and
        // chartText26 are not in this list and keep their layout styling.
        applyViewFont(chartText7);
        applyViewFont(chartText8);
        applyViewFont(chartText9);
        applyViewFont(chartText10);
        applyViewFont(chartText11);
        applyViewFont(chartText12);
        applyViewFont(chartText13);
        applyViewFont(chartText14);
        applyViewFont(chartText15);
        applyViewFont(chartText16);
        applyViewFont(chartText17);
        applyViewFont(chartText18);
        applyViewFont(chartText20);
        applyViewFont(chartText21);
        applyViewFont(chartText22);
        applyViewFont(chartText23);
        applyViewFont(chartText24);
        applyViewFont(chartText25);
        applyViewFont(chartText27);
        applyViewFont(chartText28);
        applyViewFont(chartText29);
        applyViewFont(chartText30);
        applyViewFont(chartText31);
        applyViewFont(chartText32);
        applyViewFont(chartText33);
        applyViewFont(chartText34);
        applyViewFont(chartText35);
        applyViewFont(chartText36);
        applyViewFont(chartText37);
        applyViewFont(chartText41);
        applyViewFont(chartText38);
        applyViewFont(chartText42);
        applyViewFont(chartText39);
        applyViewFont(chartText43);
        applyViewFont(chartText40);
        applyViewFont(chartText44);
        applyViewFont(chartText4);
        applyViewFont(chartText45);
        applyViewFont(chartText46);
        applyViewFont(chartText54);
        applyViewFont(chartText55);
        applyViewFont(chartText56);
        applyViewFont(chartText67);
        applyViewFont(chartText68);
        applyViewFont(chartText69);
        applyViewFont(chartText70);
        applyViewFont(chartText71);
        applyViewFont(chartText72);
        applyViewFont(chartText91);
        applyViewFont(chartText92);
        applyViewFont(chartText93);
        applyViewFont(chartText94);
        applyViewFont(chartText95);
        applyViewFont(chartText96);
        applyViewFont(chartText74);
        applyViewFont(chartText75);
        applyViewFont(chartText76);
        applyViewFont(chartText77);
        applyViewFont(chartText78);
        applyViewFont(chartText79);
        applyViewFont(chartText80);
        applyViewFont(chartText81);
        applyViewFont(chartText82);
        applyViewFont(chartText83);
        applyViewFont(chartText84);
        applyViewFont(chartText85);
        applyViewFont(chartText86);
        applyViewFont(chartText87);
        applyViewFont(chartText57);
        applyViewFont(chartText58);
        applyViewFont(chartText49);
        applyViewFont(chartText50);
        applyViewFont(chartText51);
        applyViewFont(chartText52);
        applyViewFont(chartText53);
        applyViewFont(chartText59);
        applyViewFont(chartText60);
        applyViewFont(chartText61);
        applyViewFont(chartText62);
        applyViewFont(chartText63);
        applyViewFont(chartText64);
        applyViewFont(chartText65);
        applyViewFont(chartText66);
        applyViewFont(chartText47);
        applyViewFont(chartText48);
        applyViewFont(chartText89);
        applyViewFont(qyTypeSetTv);
        applyViewFont(daYunDetailText);
        applyViewFont(daYunSummaryText);
        applyViewFont(currentLuckNameTv);
        applyViewFont(currentLuckNoteTv);
        applyViewFont(caption);
        applyViewFont(chartText90);
        applyViewFont(chartText97);
        applyViewFont(chartText98);
        applyViewFont(chartText73);
        applyViewFont(chartText5);
        applyViewFont(chartText6);
        applyViewFont(chartText1);
        applyViewFont(chartText2);
        applyViewFont(chartText3);
        applyViewFont(chartText105);
        applyViewFont(chartText106);
        applyViewFont(chartText99);
        applyViewFont(chartText100);
        applyViewFont(chartText101);
        applyViewFont(chartText104);
        applyViewFont(chartText111);
        applyViewFont(chartText107);
        applyViewFont(chartText108);
        applyViewFont(chartText109);
        applyViewFont(chartText110);
        applyViewFont(chartText112);
        applyViewFont(chartText113);
        applyViewFont(chartText114);
        applyViewFont(chartText115);
        applyViewFont(chartText116);
        applyViewFont(chartText117);
        applyViewFont(chartText118);
        applyViewFont(chartText119);
        applyViewFont(chartText120);
        applyViewFont(chartText121);
        applyViewFont(chartText122);
        applyViewFont(chartText123);
        applyViewFont(chartText102);
        applyViewFont(chartText103);
    }

    public final void showShareCaseDialog() {
        // A null negative listener means "取消" only dismisses the dialog; only the positive button
        // runs the form's listener.
        new AlertDialog.Builder(this).setTitle("案例交流").setMessage("分享此案例到 [案例交流] 模块吗？").setPositiveButton("确定",
                new ShowFormDeleteDialogListener(this)).setNegativeButton("取消", null).show();
    }

    public void showMenuPopup() {
        // Each call builds a new popup and replaces the stored reference; the previous popup is
        // not dismissed here.
        this.menuPopup = new ChartHolder(this, this.menuClickListener);
        this.menuPopup.show();
    }
}
