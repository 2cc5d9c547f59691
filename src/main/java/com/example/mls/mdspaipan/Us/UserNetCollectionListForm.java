/*
 * Shows the online collection held in the static list ChartInfo.records, which this screen clears
 * on start and refills from the server. The adapter, openDetail and the long-press dialogs all
 * index into that shared list by position. Two requests share onNetCollectResult, told apart by
 * pendingAction. loadList replaces the list from "c_list", and onDeleteConfirm's reply removes the
 * row kept in selectedItem. openDetail copies one item's FortuneProfile into static AdConfig
 * fields before starting its chart screen. onResume redraws the list when AdConfig.modifyResult is
 * 1.
 */
package com.example.mls.mdspaipan.Us;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseNetActivity;
import app.hints.ChartInfo;
import app.hints.LoginStore;
import app.hints.UserDb;
import app.ui.handlers.AdConfig;
import app.ui.handlers.CollectionBottomPopup;
import app.ui.handlers.FortuneProfile;
import app.ui.handlers.JieQiEntry;
import app.ui.handlers.UserNetCollectionFormDeleteListener;
import app.ui.handlers.UserNetCollectionFormDismissListener;
import app.ui.handlers.UserNetCollectionFormItemClickListener;
import app.ui.handlers.UserNetCollectionFormLongClickListener;
import app.ui.handlers.UserNetCollectionFormMenuListener;
import app.ui.handlers.UserNetCollectionFormRefreshListener;
import app.ui.handlers.UserNetCollectionFormSyncListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The user's online collection (opened from UserCollectionListForm's 网络收藏 after the login and
 * membership checks). It lists the items in ChartInfo.records as JieQiEntry, newest first; a tap
 * opens the chart (BzShowForm, or QmActivity / ZwView for the "[qm" / "[zw]" tagged ones) with
 * AdConfig.isSavedRecord and isSharedRecord set, recordIndex and collectionId naming the item, so
 * EditableUserNote can change it online; a long press offers to sync the item down into the
 * current local collection or to delete it online. Without a stored login it opens ULogin.
 */
public class UserNetCollectionListForm extends BaseNetActivity {
    /** The request in flight: 1 the list, 2 a delete. */
    public int pendingAction = 0;
    /**
     * Position of the last long-pressed row, or -1 before any long press. The delete reply removes
     * this position, so it must still name the deleted item when the reply arrives.
     */
    public int selectedItem = -1;
    public ListView listView = null;
    public NetListAdapter adapter = null;
    public CollectionBottomPopup menuPopup = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_net_collection_list_form);
        ImageView backButton = (ImageView) findViewById(R.id.net_collection_title_back_iv);
        ImageView menuButton = (ImageView) findViewById(R.id.net_collection_title_more_iv);
        TextView refreshButton = (TextView) findViewById(R.id.net_collection_refresh_tv);
        listView = (ListView) findViewById(R.id.net_collection_lv);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
        refreshButton.setOnClickListener(new UserNetCollectionFormRefreshListener(this));
        listView.setOnItemClickListener(new UserNetCollectionFormItemClickListener(this));
        listView.setOnItemLongClickListener(new UserNetCollectionFormLongClickListener(this));
        // The shared list is emptied before the adapter is set, so no earlier rows show while the
        // list loads.
        ChartInfo.records.clear();
        adapter = new NetListAdapter();
        listView.setAdapter(adapter);
        // The login is checked after the adapter is in place. Without a login the screen closes
        // before any request.
        if (!LoginStore.requireLogin(this)) {
            finish();
            return;
        }
        loadList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EditableUserNote changed an item in ChartInfo.records
        if (AdConfig.modifyResult == 1) {
            // The flag is reset before the redraw, so each change is picked up once.
            AdConfig.modifyResult = 0;
            adapter.notifyDataSetChanged();
        }
    }

    public final void loadList() {
        String query = apiConfig.withAuth("app_flag=bz");
        // A null from withAuth closes the screen here, while a delete only skips its request.
        if (query == null) {
            finish();
            return;
        }
        pendingAction = 1;
        postRequest(apiConfig.getNetCollectListUrl(), query, "c_page=0", "正在加载...");
    }

    public final void showMenu() {
        menuPopup = new CollectionBottomPopup(this, new UserNetCollectionFormMenuListener(this));
        // The popup is anchored to the first child of the activity's content view.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        menuPopup.popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static JieQiEntry entryAt(int index) {
        // Every entry this screen adds to the list is a JieQiEntry.
        return (JieQiEntry) ChartInfo.records.get(index);
    }

    /** Writes the item's birth data to AdConfig and opens its chart. */
    public final void openDetail(int index) {
        JieQiEntry entry = entryAt(index);
        FortuneProfile profile = new FortuneProfile();
        // An item whose content fails to parse opens nothing and shows 数据错误.
        if (!profile.fromJson(entry.content)) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        AdConfig.name = entry.name;
        AdConfig.sex = profile.sex;
        AdConfig.solarInput = profile.solar;
        AdConfig.birthYear = profile.birthYear;
        AdConfig.birthMonth = profile.birthMonth;
        AdConfig.birthDay = profile.birthDay;
        // An hour of -1 marks the hour as unknown, and the -1 is still copied into birthHour.
        AdConfig.hourUnknown = profile.hour == -1;
        AdConfig.birthHour = profile.hour;
        AdConfig.birthMinute = profile.minute;
        AdConfig.lunarYear = profile.lunarYear;
        AdConfig.lunarMonth = profile.lunarMonth;
        AdConfig.lunarDay = profile.lunarDay;
        AdConfig.lunarLeap = profile.leapMonth;
        AdConfig.useRealtime = profile.realTime;
        AdConfig.lateZiEnabled = profile.zaowanTime;
        AdConfig.daylightSaving = profile.summerTime;
        // A "#" is appended so the split always gives at least two parts. For example, "116.4#北京"
        // gives "116.4" and "北京", and "北京" alone gives "北京" and "".
        String[] place = (profile.realCity + "#").split("#", -1);
        AdConfig.locationText = place[0];
        AdConfig.placeName = place[1];
        // The first part counts as a longitude only when it starts with a digit. For example,
        // "116.4" sets longitude to 116.4, while "北京" leaves useLongitude false and longitude as
        // it was.
        AdConfig.useLongitude = place[0].length() > 0 && place[0].charAt(0) >= '0' && place[0].charAt(0) <= '9';
        if (AdConfig.useLongitude) AdConfig.longitude = Double.parseDouble(place[0]);
        AdConfig.isSavedRecord = true;
        AdConfig.isSharedRecord = true;
        // recordIndex is a position in ChartInfo.records, so it names the right item only while
        // the list is not reloaded or shortened.
        AdConfig.recordIndex = index;
        AdConfig.collectionId = entry.id;
        // by name: the chart screens come into the build with their own areas
        Intent intent = new Intent();
        // The short code is checked first, so a profile with both codes opens QmActivity.
        if (profile.hasShortCode()) {
            intent.setClassName(this, "com.example.mls.mdspaipan.qm.QmActivity");
            intent.putExtra("qm_num", profile.getDigitCode());
            intent.putExtra("qm_yy", profile.getFlagCode());
        } else if (profile.hasLongCode()) {
            intent.setClassName(this, "com.example.mls.mdspaipan.zw.ZwView");
        } else {
            intent.setClassName(this, "com.example.mls.mdspaipan.pp.BzShowForm");
        }
        startActivity(intent);
    }

    public static void onItemClick(UserNetCollectionListForm form, int index) {
        form.openDetail(index);
    }

    public static void onItemLongClick(UserNetCollectionListForm form, int index) {
        form.selectedItem = index;
        // Only selectedItem is kept here. The three listeners are given the form, not the index.
        new AlertDialog.Builder(form).setTitle("网络收藏").setMessage("同步到本地收藏：" + entryAt(index).name)
                .setPositiveButton("同步", new UserNetCollectionFormSyncListener(form))
                .setNeutralButton("删除", new UserNetCollectionFormDeleteListener(form))
                .setNegativeButton("取消", new UserNetCollectionFormDismissListener(form)).show();
    }

    /** Saves the item into the current local collection. */
    public static void onSyncConfirm(UserNetCollectionListForm form, int index) {
        FortuneProfile profile = new FortuneProfile();
        // An index outside the list, or content that does not parse, shows 数据错误 and saves nothing.
        if (index < 0 || index >= ChartInfo.records.size() || !profile.fromJson(entryAt(index).content)) {
            Toast.makeText(form, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The online name replaces whatever name the content held before the save.
        profile.name = entryAt(index).name;
        UserDb db = new UserDb(form);
        // When the local database does not open, the method returns with no message.
        if (!db.isOpen())
            return;
        // A negative result from saveUser means failure. Success shows the active collection path.
        Toast.makeText(form, db.saveUser(profile) < 0 ? "同步失败" : "已同步到本地收藏：" + UserDb.activePath, Toast.LENGTH_SHORT).show();
    }

    public static void onDeleteConfirm(UserNetCollectionListForm form, int index) {
        String query = form.apiConfig.withAuth("c_id=" + entryAt(index).id);
        if (query == null)
            return;
        // This is set only after the request is signed, so a failed signing leaves the previous
        // action in place.
        form.pendingAction = 2;
        form.postRequest(form.apiConfig.getNetCollectDelUrl(), query, "app_flag=bz", "正在删除...");
    }

    public static void onRefreshClick(UserNetCollectionListForm form) {
        form.loadList();
    }

    public static void onMoveClick(UserNetCollectionListForm form) {
        TextHelper.openActivityFor(form, CollectionMove.class);
    }

    public static void onOutputNoteClick(UserNetCollectionListForm form) {
        TextHelper.openActivityFor(form, CollectionOutput.class);
    }

    @Override
    public void onNetCollectResult() {
        try {
            JSONObject root = new JSONObject(getResponseBody());
            int ret_code = root.getInt("r_code");
            if (ret_code != 0) {
                if (LoginStore.handleLoginError(ret_code, this))
                    return;
                // The message follows the pending action: 删除失败 for a delete, otherwise the
                // list-load failure.
                Toast.makeText(this, pendingAction == 2 ? "删除失败" : "网络收藏加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if (pendingAction == 2) {
                // Rows after the removed one move up by one, so any recordIndex kept for them no
                // longer names the same item.
                ChartInfo.records.remove(selectedItem);
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray list = root.getJSONArray("c_list");
            // The list is cleared only after r_code 0 and "c_list" are read, so a failed reply
            // keeps the old rows. A bad item inside the loop leaves the rows parsed so far.
            ChartInfo.records.clear();
            // c_time is read as milliseconds since the epoch and formatted in the device's time
            // zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                JieQiEntry entry = new JieQiEntry();
                entry.id = item.getLong("c_id");
                entry.name = item.getString("c_name");
                entry.content = item.getString("c_content");
                entry.time = format.format(new Date(item.getLong("c_time")));
                ChartInfo.records.add(entry);
            }
            adapter.notifyDataSetChanged();
            if (ChartInfo.records.size() < 1)
                Toast.makeText(this, "无网络收藏", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            TextHelper.reportError(e, this, "网络收藏加载失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNetCollectFailed() {
        Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
    }

    /** One row per online item: its name (with 奇门./紫微. before a tagged chart) and time. */
    public class NetListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ChartInfo.records.size();
        }

        @Override
        public Object getItem(int position) {
            return ChartInfo.records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position in the shared list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row view.
            View view = getLayoutInflater().inflate(R.layout.net_collection_list_item, null);
            TextView nameText = (TextView) view.findViewById(R.id.net_collection_item_name_tv);
            TextView timeText = (TextView) view.findViewById(R.id.net_collection_item_time_tv);
            JieQiEntry entry = entryAt(position);
            FortuneProfile profile = new FortuneProfile();
            String name = entry.name;
            // The content is parsed per row only to choose a prefix. Content that does not parse
            // shows the bare name.
            if (profile.fromJson(entry.content)) {
                if (profile.hasShortCode()) name = "奇门." + name;
                // A profile with both codes gets both prefixes, 紫微. outside 奇门., although
                // openDetail opens it as QmActivity.
                if (profile.hasLongCode()) name = "紫微." + name;
            }
            nameText.setText(name);
            timeText.setText("收藏时间:" + entry.time);
            return view;
        }
    }
}
