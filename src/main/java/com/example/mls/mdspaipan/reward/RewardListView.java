/*
 * Shows reward questions fetched from the server page by page, as JSONObjects in items, through
 * RewardListAdapter with an extra "more" row. Paging state is pageNo, loading and listType:
 * requestPage sends them, onItemVisible advances the page, and reload restarts at page 0. A reply
 * arrives in onResultD, which parses it, appends it (or replaces on page 0) and sets whether the
 * more row stays. A failed parse or a non-zero r_code goes to onResultC, which undoes a page
 * advance. createView is overridable, so RewardInteractionF reuses setupList, reload and the
 * paging with its own layout.
 */
package com.example.mls.mdspaipan.reward;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.hints.RecordAdapter;
import app.reward.ui.RewardBottomPopup;
import app.reward.ui.RewardListAdapter;
import app.reward.ui.RewardListClickListener;
import app.reward.ui.RewardListItemClickListener;
import app.reward.ui.RewardListTitleClickListener;
import app.ui.handlers.BackClickListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reward questions (悬赏), newest first, paged by 10 with a "more" row; a question opens
 * RewardShow. Its menu posts a question (RewardInput) or opens my questions and my replies
 * (RewardInteractionF); 说明 opens RewardNote. Opened by the main screen's 问答 tab.
 */
public class RewardListView extends BaseFortuneActivity {
    /**
     * Also the anchor view for the bottom menu popup.
     */
    public ListView listView = null;
    public RecordAdapter adapter;
    /**
     * Holds JSONObjects only; openReward and getItemView cast its entries back.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public RewardBottomPopup bottomPopup;
    public TextView emptyView;
    /** all: every open question; mine and interaction (signed): posted by me, replied to by me. */
    public String listType = "all";
    /**
     * Sent as p_size and compared with each reply's size to decide whether another page exists.
     */
    public int pageSize = 10;
    /**
     * 0-based; a reply while it is 0 replaces items instead of appending to them.
     */
    public int pageNo = 0;
    /**
     * Blocks a second next-page request while one is pending, and marks that pageNo was advanced
     * so onResultC can roll it back.
     */
    public boolean loading = false;

    public static void openToReward(RewardListView activity) {
        TextHelper.startActivityFor(activity, RewardInput.class);
    }

    public static void openMyReward(RewardListView activity) {
        activity.openInteraction("mine");
    }

    public static void openMyInteraction(RewardListView activity) {
        activity.openInteraction("interaction");
    }

    public static void openNote(RewardListView activity) {
        TextHelper.startActivityFor(activity, RewardNote.class);
    }

    public static void showMenu(RewardListView activity) {
        activity.bottomPopup.popupWindow.showAtLocation(activity.listView, Gravity.BOTTOM, 0, 0);
    }

    /** A question opens RewardShow; the "more" row loads the next page. */
    public static void onItemVisible(RewardListView activity, int position) {
        // Positions past the end of items can only be the more row.
        if (position < activity.items.size()) {
            activity.openReward((JSONObject) activity.items.get(position));
        } else if (!activity.loading) {
            activity.loading = true;
            // pageNo is advanced before the request; the notify redraws the more row with its
            // loading text.
            activity.pageNo++;
            activity.requestPage();
            activity.notifyDataChanged();
        }
    }

    public final void openInteraction(String type) {
        Intent intent = new Intent(this, RewardInteractionF.class);
        intent.putExtra("r_type", type);
        startActivity(intent);
    }

    public final void openReward(JSONObject item) {
        Intent intent = new Intent(this, RewardShow.class);
        intent.putExtra("r_id", item.optInt("r_id"));
        intent.putExtra("mingzhu_id", item.optString("u_id"));
        intent.putExtra("r_value", item.optInt("r_value"));
        intent.putExtra("r_time", item.optLong("r_time"));
        intent.putExtra("r_bz", item.optString("r_bz"));
        intent.putExtra("r_bz_param", item.optString("r_bz_param"));
        startActivity(intent);
    }

    /** Page pageNo of listType; mine and interaction are signed (no login opens ULogin). */
    public void requestPage() {
        // For example, listType all at pageNo 2 gives "r_type=all&p_size=10&p_no=2".
        String params = "r_type=" + listType + "&p_size=" + pageSize + "&p_no=" + pageNo;
        if (!listType.equals("all")) {
            // withAuth returns null when there is no login; loading is reset so the more row can
            // be pressed again.
            params = calculator.withAuth(params);
            if (params == null) {
                loading = false;
                return;
            }
        }
        // Request id 0; the reply arrives through onResultD or onResultC.
        startDoubleAlt(0, calculator.rewardListUrl(), params, "正在加载...");
    }

    /** Reloads from the first page. */
    public void reload() {
        // items is not cleared here; it is replaced when the page-0 reply reaches onResultD.
        pageNo = 0;
        loading = false;
        requestPage();
    }

    /** The questions of a reply, or null on a non-zero r_code or a bad reply. */
    public final ArrayList<Object> parseItems(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing r_code throws and ends in the catch, so the method returns null.
            int result = jsonObject.getInt("r_code");
            if (result != 0) {
                // Non-zero codes are passed to LoginStore.handleLoginError before null is
                // returned.
                LoginStore.handleLoginError(result, this);
                return null;
            }
            ArrayList<Object> list = new ArrayList<>();
            // Every element must be a JSONObject; a single bad element makes the whole reply null.
            JSONArray jsonArray = jsonObject.getJSONArray("r_page");
            for (int index = 0; index < jsonArray.length(); index++) {
                list.add(jsonArray.getJSONObject(index));
            }
            return list;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResultD(int requestId) {
        ArrayList<Object> parsed = parseItems(getResult());
        if (parsed == null) {
            onResultC(requestId);
            return;
        }
        if (pageNo == 0) {
            items.clear();
        }
        items.addAll(parsed);
        // a short page is the last one
        adapter.hasExtraItem = parsed.size() >= pageSize;
        // With pageSize 10, a reply of 10 rows keeps the more row and a reply of 7 removes it; a
        // full final page keeps it until the next request comes back empty.
        loading = false;
        // The empty view shows only when nothing at all has been loaded.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataChanged();
    }

    /** A failed next page is asked for again by the "more" row. */
    @Override
    public void onResultC(int requestId) {
        // Rolls back only a pending next page; reload clears loading, so a failed page-0 load
        // leaves pageNo at 0.
        if (loading) {
            loading = false;
            pageNo--;
        }
        notifyDataChanged();
    }

    @Override
    public void onResultA(int requestId) {
    }

    @Override
    public void onResultB(int requestId) {
    }

    public void notifyDataChanged() {
        // The adapter is null until setupList runs, so early calls do nothing.
        BaseAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    public View buildMoreView() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.list_more_note_item, null);
        TextView textView = (TextView) linearLayout.findViewById(R.id.list_more_note_tv);
        // The row's text follows loading, so the notify after a page advance shows the loading
        // text.
        textView.setText(loading ? "加载..." : "更多");
        return linearLayout;
    }

    /** A question: the sum, the chart as its poster wrote it, the time and the number of replies. */
    public View getItemView(Object data, int position) {
        LayoutInflater inflater = this.getLayoutInflater();
        // A new view is inflated for every call, with no parent and no recycling.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.reward_list_item, null);
        JSONObject item = (JSONObject) data;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ((TextView) linearLayout.findViewById(R.id.reward_list_item_value_tv)).setText("悬赏：" + item.optInt("r_value") + " (元)");
        ((TextView) linearLayout.findViewById(R.id.reward_list_item_bz_tv)).setText(item.optString("r_bz"));
        ((TextView) linearLayout.findViewById(R.id.reward_list_item_time_tv)).setText(sdf.format(new Date(item.optLong("r_time"))));
        ((TextView) linearLayout.findViewById(R.id.reward_list_item_count_tv)).setText("回复 " + item.optInt("r_rep_count"));
        return linearLayout;
    }

    /**
     * Must run after setContentView, since it looks up views in the current layout; subclasses
     * call it from their own createView.
     */
    public void setupList() {
        this.listView = (ListView) this.findViewById(R.id.reward_list_lv);
        this.emptyView = (TextView) this.findViewById(R.id.reward_list_empty_tv);
        this.adapter = new RewardListAdapter(this, this.items, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new RewardListItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("test", "reward list");
        createView();
    }

    /** The screen's views; RewardInteractionF has its own. */
    public void createView() {
        this.setContentView(R.layout.activity_reward_list_view);
        setupList();
        ImageView backIv = (ImageView) this.findViewById(R.id.reward_list_back_iv);
        TextView noteTv = (TextView) this.findViewById(R.id.reward_list_note_tv);
        TextView moreTv = (TextView) this.findViewById(R.id.reward_list_more_tv);
        backIv.setOnClickListener(new BackClickListener(this));
        RewardListTitleClickListener titleListener = new RewardListTitleClickListener(this);
        noteTv.setOnClickListener(titleListener);
        moreTv.setOnClickListener(titleListener);
        // The popup's menu clicks go to RewardListClickListener.
        this.bottomPopup = new RewardBottomPopup(this, new RewardListClickListener(this));
    }

    /** Refreshed on every return, so a question just posted is listed. */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first page is requested here as well.
        reload();
    }
}
