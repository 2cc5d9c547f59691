/*
 * Shows the analyses the user has ordered, as a list fetched from the server, and lets each one be
 * opened, inspected or deleted. onCreate checks the login and then calls reload, which starts a
 * CsListShowFormThread with the list URL and the auth query. loadForm does the request off the
 * main thread and posts the reply through ListReply to showList, which parses the JSON into items
 * and rebuilds one row per item. Each row's click handlers hold that row's index into items. A
 * delete keeps its index in pendingDelete until the dialog is confirmed; DeleteThread then sends
 * the delete and loads the list again through loadForm.
 */
package com.example.mls.mdspaipan.cs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hints.ApiConfig;
import app.hints.LoginStore;
import app.pay.CsListShowFormCancelDialog;
import app.pay.CsListShowFormConfirmDialog;
import app.pay.CsListShowFormDeleteItemClick;
import app.pay.CsListShowFormItemDetailClick;
import app.pay.CsListShowFormOpenItemClick;
import app.pay.CsListShowFormThread;
import app.pay.LuckTypeLabels;
import app.pay.SpaceAnalysis;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的测算: the analyses the user ordered, from the server. An item opens its result screen as an
 * order from this list (SpaceAnalysis.analysisMode "old"); the server answers a result only for a
 * paid order. Login is required.
 */
public class CsListShowForm extends Activity {

    /**
     * One order as parsed from an entry of cs_list. The birth fields come from the yal_both_*
     * keys, and absent optional keys leave 0 or "".
     */
    public static class CsItem {
        public String csNo = "";
        public String csType = "";
        public boolean paid = false;
        public long time = 0;
        public String uname = "";
        public int year, month, day, hour, minute, sex;
    }

    /**
     * Row positions and the indexes the click handlers hold refer to this list. showList refills
     * it and rebuilds the rows together, so the two stay in step.
     */
    public ArrayList<CsItem> items = new ArrayList<>();
    public LinearLayout listLayout;
    public TextView emptyTv;
    /**
     * -1 means no delete is waiting for confirmation. deleteItem sets it, and the confirm and
     * cancel handlers clear it.
     */
    public int pendingDelete = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs_list_show_form);
        listLayout = (LinearLayout) findViewById(R.id.cs_list_ll);
        emptyTv = (TextView) findViewById(R.id.cs_list_empty_tv);
        ((ImageView) findViewById(R.id.cs_list_title_back_iv)).setOnClickListener(new CsListBackClick(this));
        // Without a login the screen closes before any request is made. The return keeps reload
        // from running.
        if (!LoginStore.requireLogin(this)) {
            finish();
            return;
        }
        reload();
    }

    /**
     * The request runs on its own thread, never on the main thread; the reply comes back through
     * loadForm and ListReply.
     */
    public final void reload() {
        ApiConfig api = new ApiConfig(this);
        new CsListShowFormThread(this, api.getCsListUrl(), api.authQuery()).start();
    }

    /** On the worker thread: the list request (a = URL, b = body), shown on the main thread. */
    public static void loadForm(CsListShowForm form, String a, String b) {
        // A null body skips the request, so the reply is null and showList shows 网络异常.
        final String reply = b == null ? null : new ApiConfig(form).queryPair(a, b);
        // Views may only be touched on the main thread, so the reply is handed over here.
        form.runOnUiThread(new ListReply(form, reply));
    }

    static class ListReply implements Runnable {
        final CsListShowForm form;
        final String reply;

        ListReply(CsListShowForm form, String reply) {
            this.form = form;
            this.reply = reply;
        }

        @Override
        public void run() {
            form.showList(reply);
        }
    }

    public final void showList(String reply) {
        // On a null reply only a toast is shown, and the current items and rows stay as they were.
        if (reply == null) {
            ToastUtil.showToast(this, "网络异常");
            return;
        }
        try {
            JSONObject jo = new JSONObject(reply);
            int code = jo.getInt("r_code");
            // A non-zero r_code goes first to handleLoginError; 数据错误 is shown only if it does not
            // handle the code. The return leaves the old list in place.
            if (code != 0) {
                if (!LoginStore.handleLoginError(code, this)) ToastUtil.showToast(this, "数据错误");
                return;
            }
            // Items are cleared only once r_code is 0, so a rejected reply keeps the earlier list.
            items.clear();
            JSONArray list = jo.optJSONArray("cs_list");
            // A missing cs_list counts as an empty list, and the empty view is shown.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                CsItem item = new CsItem();
                // cs_no is required: if it is missing, getString throws. Parsing then stops, and
                // the items added so far are still shown below.
                item.csNo = o.getString("cs_no");
                item.csType = o.optString("cs_type");
                item.paid = o.optBoolean("cs_paid");
                item.time = o.optLong("cs_time");
                item.uname = o.optString("uname");
                // optInt gives 0 for a missing key, so an entry without a date shows as 0-0-0 0:0.
                item.year = o.optInt("yal_both_year");
                item.month = o.optInt("yal_both_month");
                item.day = o.optInt("yal_both_day");
                item.hour = o.optInt("yal_both_hour");
                item.minute = o.optInt("yal_both_munite");
                item.sex = o.optInt("sex");
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "数据错误");
        }
        // This is reached both after a good parse and after an exception. All rows are rebuilt
        // from whatever items holds.
        listLayout.removeAllViews();
        emptyTv.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        for (int i = 0; i < items.size(); i++) {
            CsItem item = items.get(i);
            View row = getLayoutInflater().inflate(R.layout.cs_list_item, null);
            ((TextView) row.findViewById(R.id.cs_list_item_type_tv)).setText(LuckTypeLabels.labelFor(item.csType));
            ((TextView) row.findViewById(R.id.cs_list_item_name_tv)).setText(item.uname + " " + item.year + "-"
                    + item.month + "-" + item.day + " " + item.hour + ":" + item.minute);
            ((TextView) row.findViewById(R.id.cs_list_item_state_tv)).setText(item.paid ? "已支付" : "未支付");
            // The index i passed here is how openItem, showItemDetail and deleteItem find the
            // item.
            row.findViewById(R.id.cs_list_item_open_tv).setOnClickListener(new CsListShowFormOpenItemClick(this, i));
            row.findViewById(R.id.cs_list_item_detail_tv).setOnClickListener(new CsListShowFormItemDetailClick(this, i));
            row.findViewById(R.id.cs_list_item_delete_tv).setOnClickListener(new CsListShowFormDeleteItemClick(this, i));
            listLayout.addView(row);
        }
    }

    /** Opens the item's result screen; its chart and order become SpaceAnalysis's. */
    public static void openItem(CsListShowForm form, int i) {
        CsItem item = form.items.get(i);
        SpaceAnalysis.reset();
        SpaceAnalysis.uname = item.uname;
        SpaceAnalysis.birthYear = item.year;
        SpaceAnalysis.birthMonth = item.month;
        SpaceAnalysis.birthDay = item.day;
        SpaceAnalysis.birthHour = item.hour;
        SpaceAnalysis.birthMinute = item.minute;
        SpaceAnalysis.sex = item.sex;
        // The birth hour is written into both birthHour and hour.
        SpaceAnalysis.hour = item.hour;
        SpaceAnalysis.csType = item.csType;
        SpaceAnalysis.csNo = item.csNo;
        SpaceAnalysis.analysisMode = "old";
        Class<?> target = null;
        // Only these four csType keys map to a screen. For any other type target stays null and
        // nothing opens, though SpaceAnalysis has already been filled.
        if (item.csType.equals(LuckTypeLabels.FX_BEFORE_KEY)) target = BasicAndBeforeForm.class;
        if (item.csType.equals(LuckTypeLabels.FX_TWO_YEAR_KEY)) target = FxTwoYear.class;
        if (item.csType.equals(LuckTypeLabels.FX_ONE_LUCK_KEY)) target = FxOneLuck.class;
        if (item.csType.equals(LuckTypeLabels.FX_SPACE_KEY)) target = WupingLuoGong.class;
        if (target == null) return;
        form.startActivity(new Intent(form, target));
    }

    public static void showItemDetail(CsListShowForm form, int i) {
        CsItem item = form.items.get(i);
        String text = "项目: " + LuckTypeLabels.labelFor(item.csType) + "\n订单号: " + item.csNo
                + "\n状态: " + (item.paid ? "已支付" : "未支付") + "\n时间: "
                + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(item.time));
        TextHelper.newMessageDialog(form, text).setPositiveButton("确定", null).show();
    }

    public static void deleteItem(CsListShowForm form, int i) {
        // The dialog listeners get only the form, so the row index waits here.
        form.pendingDelete = i;
        TextHelper.newMessageDialog(form, "删除这条测算记录?")
                .setPositiveButton("确定", new CsListShowFormConfirmDialog(form))
                .setNegativeButton("取消", new CsListShowFormCancelDialog(form)).show();
    }

    public static void handleDialogConfirm(CsListShowForm form) {
        // The index is read and cleared together, so it is used once.
        int i = form.pendingDelete;
        form.pendingDelete = -1;
        // This check covers a list that was reloaded with fewer items, or a call with no pending
        // delete.
        if (i < 0 || i >= form.items.size()) return;
        ApiConfig api = new ApiConfig(form);
        new DeleteThread(form, api.getCsDelUrl(), api.withAuth("cs_no=" + form.items.get(i).csNo)).start();
    }

    public static void handleDialogCancel(CsListShowForm form) {
        form.pendingDelete = -1;
    }

    /** Deletes, then loads the list again. */
    static class DeleteThread extends Thread {
        final CsListShowForm form;
        final String url, body;

        DeleteThread(CsListShowForm form, String url, String body) {
            this.form = form;
            this.url = url;
            this.body = body;
        }

        @Override
        public void run() {
            // The delete reply is not read. The list is fetched again either way.
            if (body != null) new ApiConfig(form).queryPair(url, body);
            // loadForm is called directly on this worker thread, so its network call stays off the
            // main thread and only the display is posted.
            loadForm(form, new ApiConfig(form).getCsListUrl(), new ApiConfig(form).authQuery());
        }
    }

    static class CsListBackClick implements View.OnClickListener {
        final CsListShowForm form;

        CsListBackClick(CsListShowForm form) {
            this.form = form;
        }

        @Override
        public void onClick(View v) {
            // The back icon closes the screen.
            form.finish();
        }
    }
}
