/*
 * Loads one reward's replies grouped by replier, lists them, and posts my own reply. onCreate
 * reads the reward from the intent and wires the back, send and refresh controls, then calls
 * requestList only when r_id is valid. requestList and sendReply both go through startDoubleAlt
 * with a request id, and onResultD tells a finished send from a finished load by that id. A
 * successful send reloads the list, and a tapped row's JSON object is handed to openThread along
 * with the reward's extras.
 */
package com.example.mls.mdspaipan.reward;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.hints.RecordAdapter;
import app.reward.ui.RewardShowAdapter;
import app.reward.ui.RewardShowFirstClickListener;
import app.reward.ui.RewardShowItemClickListener;
import app.reward.ui.RewardShowSecondClickListener;
import app.reward.ui.RewardShowThirdClickListener;

import com.example.mls.mdspaipan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One reward question (sum, time, chart) with its replies, one row per replier; a row opens the
 * replier's thread in ReplyListView. The box below sends my reply (signed: without a login the
 * login screen opens). Extras as RewardListView puts them: r_id, mingzhu_id (the poster), r_value,
 * r_time, r_bz, r_bz_param.
 */
public class RewardShow extends BaseFortuneActivity {
    /** Request ids: the reply threads, my reply. */
    public static final int LIST = 0;
    /**
     * onResultD and onResultC check only for SEND; any other id, LIST included, is handled as a
     * list load.
     */
    public static final int SEND = 1;

    /**
     * -1 means no r_id extra came in; onCreate then shows an error toast and loads nothing.
     */
    public int rewardId = -1;
    public String mingzhuId = "";
    public int rewardValue = -1;
    /**
     * Milliseconds for Date; a missing r_time stays 0 and is shown as the epoch in the device's
     * time zone.
     */
    public long rewardTime = 0;
    /**
     * Stays empty when the r_bz extra is missing, since onCreate only overwrites it with non-null
     * values; the same holds for paramString.
     */
    public String note = "";
    public String paramString = "";
    /**
     * Reply groups as JSONObjects from r_page; onResultD clears and refills this same list object
     * in place before notifying the adapter.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public RecordAdapter adapter;
    public ListView listView;
    public EditText replyEt;
    public TextView emptyView;

    /**
     * Closes the question screen.
     */
    public static void handleFirstClick(RewardShow activity) {
        activity.finish();
    }

    /**
     * Runs the same empty-text and login checks as a direct sendReply call.
     */
    public static void handleSecondClick(RewardShow activity) {
        activity.sendReply();
    }

    /**
     * Refresh reloads the reply groups from the server.
     */
    public static void handleThirdClick(RewardShow activity) {
        activity.requestList();
    }

    /**
     * Positions at or past the end of items are ignored, so a tap outside the loaded rows opens
     * nothing.
     */
    public static void openReplies(RewardShow activity, int position) {
        if (position < activity.items.size()) {
            activity.openThread((JSONObject) activity.items.get(position));
        }
    }

    /**
     * Passes the reward's own extras on unchanged plus the tapped group's rep_id; self_yp is 1
     * only when the group's u_id equals the logged-in memberId, and 0 otherwise.
     */
    public final void openThread(JSONObject item) {
        Intent intent = new Intent(this, ReplyListView.class);
        intent.putExtra("mingzhu_id", mingzhuId);
        intent.putExtra("self_yp", item.optString("u_id").equals(LoginStore.memberId) ? 1 : 0);
        intent.putExtra("r_id", rewardId);
        intent.putExtra("rep_id", item.optInt("rep_id"));
        intent.putExtra("r_value", rewardValue);
        intent.putExtra("r_time", rewardTime);
        intent.putExtra("r_bz", note);
        intent.putExtra("r_bz_param", paramString);
        startActivity(intent);
    }

    /**
     * Also used as the refresh action and after a successful send; the body carries only r_id,
     * without the auth fields that sendReply adds.
     */
    public final void requestList() {
        startDoubleAlt(LIST, calculator.replyGroupUrl(), "r_id=" + rewardId, "正在加载...");
    }

    /** An empty reply is refused here; no login opens the login screen. */
    public final void sendReply() {
        // Trimming first means a reply of only spaces counts as empty and is refused.
        String content = replyEt.getText().toString().trim();
        if (content.length() < 1) {
            Toast.makeText(this, "请输入回复内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uri.encode keeps characters such as & and = in the reply from splitting the form body,
        // e.g. a&b is sent as a%26b.
        String params = calculator.withAuth("r_id=" + rewardId + "&rd_content=" + Uri.encode(content));
        // A null from withAuth ends the send without any request.
        if (params == null) {
            return;
        }
        startDoubleAlt(SEND, calculator.replySubmitUrl(), params, "正在提交...");
    }

    @Override
    public void onResultD(int requestId) {
        try {
            JSONObject jsonObject = new JSONObject(getResult());
            // Any nonzero r_code is an error; getInt throws if r_code is missing, which lands in
            // the catch below.
            int result = jsonObject.getInt("r_code");
            if (result != 0) {
                // handleLoginError returning false means it did not deal with the code, so the
                // generic failure toast is shown instead.
                if (!LoginStore.handleLoginError(result, this)) {
                    onResultC(requestId);
                }
                return;
            }
            // A sent reply empties the input box and reloads the groups so the new reply shows in
            // its thread.
            if (requestId == SEND) {
                Toast.makeText(this, "回复成功", Toast.LENGTH_SHORT).show();
                replyEt.setText("");
                requestList();
                return;
            }
            // A load replaces the whole list with the r_page array, one JSONObject per replier.
            items.clear();
            JSONArray jsonArray = jsonObject.getJSONArray("r_page");
            for (int index = 0; index < jsonArray.length(); index++) {
                items.add(jsonArray.getJSONObject(index));
            }
            // The empty-state text shows only when the page held no groups.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
            onResultC(requestId);
        }
    }

    @Override
    public void onResultC(int requestId) {
        // The toast text depends on the request: a failed send or a failed load.
        Toast.makeText(this, requestId == SEND ? "回复失败！" : "加载失败！", Toast.LENGTH_SHORT).show();
    }

    /**
     * onResultA and onResultB are left empty, so those callbacks do nothing on this screen.
     */
    @Override
    public void onResultA(int requestId) {
    }

    @Override
    public void onResultB(int requestId) {
    }

    /** A replier's thread: who (我 for me), the latest reply, its time and the number of replies. */
    public View getItemView(Object data, int position) {
        // A new row is inflated on every call with no view reuse; position is not used.
        LayoutInflater inflater = this.getLayoutInflater();
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.pl_list_item, null);
        JSONObject item = (JSONObject) data;
        String uid = item.optString("u_id");
        // rep_time is read as milliseconds since the epoch, so 0 prints as 1970-01-01 00:00 in a
        // UTC time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // My own group is labelled 我; others show the raw u_id, followed by rep_count in brackets,
        // e.g. 42 (3).
        String name = uid.equals(LoginStore.memberId) ? "我" : uid;
        ((TextView) linearLayout.findViewById(R.id.pl_list_item_name_tv)).setText(name + " (" + item.optInt("rep_count") + ")");
        ((TextView) linearLayout.findViewById(R.id.pl_list_item_content_tv)).setText(item.optString("rep_content_s"));
        ((TextView) linearLayout.findViewById(R.id.pl_list_item_time_tv)).setText(sdf.format(new Date(item.optLong("rep_time"))));
        return linearLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reward_show);
        Intent intent = getIntent();
        // Extras are read before the views are filled so the header texts below can use them.
        rewardId = intent.getIntExtra("r_id", -1);
        mingzhuId = intent.getStringExtra("mingzhu_id");
        rewardValue = intent.getIntExtra("r_value", -1);
        rewardTime = intent.getLongExtra("r_time", 0);
        if (intent.getStringExtra("r_bz") != null) {
            note = intent.getStringExtra("r_bz");
        }
        if (intent.getStringExtra("r_bz_param") != null) {
            paramString = intent.getStringExtra("r_bz_param");
        }
        // The header shows the sum in 元, the reward time and the note.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ((TextView) findViewById(R.id.reward_show_value_tv)).setText("悬赏金额：" + rewardValue + " (元)");
        ((TextView) findViewById(R.id.reward_show_time_tv)).setText(sdf.format(new Date(rewardTime)));
        ((TextView) findViewById(R.id.reward_show_bz_tv)).setText(note);
        ImageView backIv = (ImageView) findViewById(R.id.reward_show_back_iv);
        TextView sendTv = (TextView) findViewById(R.id.reward_show_send_tv);
        TextView refreshTv = (TextView) findViewById(R.id.reward_show_refresh_tv);
        replyEt = (EditText) findViewById(R.id.reward_show_reply_et);
        emptyView = (TextView) findViewById(R.id.reward_show_empty_tv);
        listView = (ListView) findViewById(R.id.reward_show_lv);
        // The adapter is built over the same items list that onResultD refills.
        adapter = new RewardShowAdapter(this, items, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RewardShowItemClickListener(this));
        backIv.setOnClickListener(new RewardShowFirstClickListener(this));
        sendTv.setOnClickListener(new RewardShowSecondClickListener(this));
        refreshTv.setOnClickListener(new RewardShowThirdClickListener(this));
        // The listeners are attached before this check, so the back arrow still works when r_id is
        // missing, but no list is requested.
        if (rewardId < 0) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        requestList();
    }
}
