/*
 * Shows every entry of SSList.ssList as a grid of names, drawing a name in red when store.isShown
 * reports it as shown. The user can narrow the grid by category or by a name search, then open one
 * entry in SSSingleSetForm. The adapter holds the very list object in currentItems, so every
 * filter clears and refills that list in place before calling notifyDataSetChanged. allItems and
 * the three per-category lists are built from SSList.ssList on first use, and after that only
 * their show flags are reread. When SSSingleSetForm saves a change it raises
 * SettingsStore.vipEnabled, and onResume uses that flag to recolour the current rows once.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.widget.ToastUtil;

import app.hints.AppSettings;
import app.hints.SetEntry;
import app.hints.SettingsStore;
import app.ui.listeners.SSListDialogConfirmListener;
import app.ui.listeners.SSListSelectListener;
import app.util.TextHelper;
import shared.app.core.base.data.SSList;
import shared.app.core.base.ui.ListItemOnClicked;
import shared.app.core.base.ui.SSListFormClickedOne;
import shared.app.core.base.ui.SSListFormClickedThree;
import shared.app.core.base.ui.SSListFormClickedTwo;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

public class SSListForm extends Activity {
    public EditText queryInput = null;
    public ItemAdapter adapter = null;

    /**
     * The list the adapter reads; it must be changed in place, because the adapter keeps this same
     * object and would not see a new one assigned here.
     */
    public ArrayList<SetEntry> currentItems = new ArrayList<SetEntry>();
    public ArrayList<SetEntry> searchItems = new ArrayList<SetEntry>();
    /**
     * Cache of one entry per SSList.ssList element, filled once by loadAllItems.
     */
    public ArrayList<SetEntry> allItems = new ArrayList<SetEntry>();
    /**
     * Per-category caches for categories 1, 2 and 3, each built by showCategory the first time its
     * category is chosen.
     */
    public ArrayList<SetEntry> typeOneItems = new ArrayList<SetEntry>();
    public ArrayList<SetEntry> typeTwoItems = new ArrayList<SetEntry>();
    public ArrayList<SetEntry> typeThreeItems = new ArrayList<SetEntry>();
    public SettingsStore store = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sslist_form);

        store = new SettingsStore(this);

        queryInput = (EditText)findViewById(R.id.ss_set_view_query_input_et);
        TextView queryTv = (TextView)findViewById(R.id.ss_set_view_query_tv);
        TextView setDefaultTextView = (TextView) findViewById(R.id.ss_set_view_setdefault_tv);
        ImageView backIv = (ImageView)findViewById(R.id.ss_set_form_title_back_iv);
        setDefaultTextView.setOnClickListener(new SSListFormClickedOne(this));
        queryTv.setOnClickListener(new SSListFormClickedTwo(this));
        backIv.setOnClickListener(new SSListFormClickedThree(this));
        GridView gridView = (GridView)findViewById(R.id.ss_set_view_list);
        Spinner spinner = (Spinner)findViewById(R.id.ss_set_view_type_sp);
        // The four labels take spinner positions 0 to 3, the same range showCategory handles, with
        // 0 being the full list.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
        arrayAdapter.add("全部");
        arrayAdapter.add("吉神");
        arrayAdapter.add("凶煞");
        arrayAdapter.add("关卡");
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new SSListSelectListener(this));
        // The list must be filled before the adapter is created so the first layout shows all
        // entries.
        loadAllItems();
        currentItems.clear();
        currentItems.addAll(allItems);

        adapter = new ItemAdapter(this, currentItems);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ListItemOnClicked(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh the highlight state after a setting was changed elsewhere
        if (SettingsStore.vipEnabled) {
            // Clearing the flag first means a later resume does not reload again unless another
            // save raises it.
            SettingsStore.vipEnabled = false;
            SettingsStore ss = new SettingsStore(this);
            // Only the rows now on screen are updated; the cached lists get fresh flags the next
            // time showCategory or loadAllItems reuses them.
            for (int i=0; i<currentItems.size(); i++) {
                currentItems.get(i).show = ss.isShown(currentItems.get(i).name);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * On the first call builds allItems in SSList.ssList order; on later calls keeps the same
     * entry objects and only rereads each show flag. If SSList.ssList is empty, allItems stays
     * empty and every call takes the build path again.
     */
    public final void loadAllItems() {


        if (allItems.size() > 0) {
            for (int i=0; i<allItems.size(); i++) {
                allItems.get(i).show = store.isShown(allItems.get(i).name);
            }
            return ;
        }
        for (int i=0; i<SSList.ssList.length; i++) {
            SetEntry ss = new SetEntry();
            ss.name = SSList.ssList[i].name;
            ss.show = store.isShown(ss.name);
            allItems.add(ss);
        }
    }

    /**
     * Grid adapter over a list it shares with the activity; getCount treats a null list as empty.
     */
    class ItemAdapter extends BaseAdapter {
        public ArrayList<SetEntry> items = null;
        public Activity activity = null;
        public ItemAdapter(Activity oldActivity, ArrayList<SetEntry> oldItems)
        {
            activity = oldActivity;
            items = oldItems;
        }
        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Each row is inflated fresh, so it starts with the layout's own text colour and only
            // entries whose show flag is true need the red set below.
            View v = inflater.inflate(R.layout.ss_item_layout, null);
            TextView tv = (TextView)v.findViewById(R.id.ss_item_name_tv);
            tv.setText(items.get(i).name);
            if (items.get(i).show) {
                tv.setTextColor(Color.rgb(240, 10, 10));
            }
            return v;
        }
    }

    /**
     * Goes straight to restoreDefaults with no confirmation; onResetClick is the path that asks
     * first.
     */
    public static void onRestoreClick(SSListForm form) {
        form.restoreDefaults();
    }

    public static void onResetClick(SSListForm form) {
        form.showResetConfirm();
    }

    /**
     * Stores an empty string through AppSettings.setShenshaStr and shows a toast; the grid is not
     * refreshed here, so its red marks change only when a list is next reloaded.
     */
    public final void restoreDefaults() {
        AppSettings.setShenshaStr(this, "");
        ToastUtil.show(this, "恢复到默认设置");
    }

    /**
     * Only the positive button has a listener; the negative button just dismisses the dialog.
     */
    public final void showResetConfirm() {
        TextHelper.newMessageDialog(this, "取消所有自定义神煞设置，恢复到默认设置")
                .setPositiveButton("确定", new SSListDialogConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * For category 0 reuses loadAllItems; for 1 to 3 builds the matching cache by filtering
     * SSList.ssList on its category field, or rereads the show flags if the cache already exists,
     * then copies that cache into currentItems. For example, choosing 2 for the first time keeps
     * only elements whose category is 2. Any other value leaves currentItems unchanged but still
     * notifies the adapter.
     */
    public static void showCategory(SSListForm form, int category) {

        if (category == 0) {
            form.loadAllItems();
            form.currentItems.clear();
            form.currentItems.addAll(form.allItems);
        }

        if (category == 1) {
            if (form.typeOneItems.size() <= 0) {
                for (int i=0; i<SSList.ssList.length; i++) {
                    if (SSList.ssList[i].category != 1) {
                        continue;
                    }
                    SetEntry ss = new SetEntry();
                    ss.name = SSList.ssList[i].name;
                    ss.show = form.store.isShown(ss.name);
                    form.typeOneItems.add(ss);
                }
            }
            else {
                for (int i=0; i<form.typeOneItems.size(); i++) {
                    form.typeOneItems.get(i).show = form.store.isShown(form.typeOneItems.get(i).name);
                }
            }
            form.currentItems.clear();
            form.currentItems.addAll(form.typeOneItems);
        }

        if (category == 2) {
            if (form.typeTwoItems.size() <= 0) {
                for (int i=0; i<SSList.ssList.length; i++) {
                    if (SSList.ssList[i].category != 2) {
                        continue;
                    }
                    SetEntry ss = new SetEntry();
                    ss.name = SSList.ssList[i].name;
                    ss.show = form.store.isShown(ss.name);
                    form.typeTwoItems.add(ss);
                }
            }
            else {
                for (int i=0; i<form.typeTwoItems.size(); i++) {
                    form.typeTwoItems.get(i).show = form.store.isShown(form.typeTwoItems.get(i).name);
                }
            }
            form.currentItems.clear();
            form.currentItems.addAll(form.typeTwoItems);
        }

        if (category == 3) {
            if (form.typeThreeItems.size() <= 0) {
                for (int i=0; i<SSList.ssList.length; i++) {
                    if (SSList.ssList[i].category != 3) {
                        continue;
                    }
                    SetEntry ss = new SetEntry();
                    ss.name = SSList.ssList[i].name;
                    ss.show = form.store.isShown(ss.name);
                    form.typeThreeItems.add(ss);
                }
            }
            else {
                for (int i=0; i<form.typeThreeItems.size(); i++) {
                    form.typeThreeItems.get(i).show = form.store.isShown(form.typeThreeItems.get(i).name);
                }
            }
            form.currentItems.clear();
            form.currentItems.addAll(form.typeThreeItems);
        }

        form.adapter.notifyDataSetChanged();
    }

    public static void openDetail(SSListForm form, int index) {
        // An index at or beyond the list size is ignored.
        if (form.currentItems == null || form.currentItems.size() <= index) {
            return;
        }

        SetEntry ss = form.currentItems.get(index);
        Intent intent = new Intent(form, SSSingleSetForm.class);
        intent.putExtra("ss_name", ss.name);
        // The flag is cleared before the detail screen opens, so onResume reloads on return only
        // if that screen saved a change and set the flag again.
        SettingsStore.vipEnabled = false;
        form.startActivity(intent);

    }

    /**
     * Matches the trimmed query as a case-sensitive substring of each name in SSList.ssList,
     * rebuilding searchItems each time. An empty query or no match leaves the grid as it was; for
     * example, a query that matches nothing keeps the current category list on screen.
     */
    public static void applySearch(SSListForm form) {
        String s = null;
        if (form.queryInput != null) {
            s = TextHelper.getTrimmedText(form.queryInput);
        }
        else {
            return ;
        }
        if (s == null) {
            return ;
        }
        if (s.length() < 1) {
            return ;
        }

        form.searchItems.clear();
        for (int i=0; i<SSList.ssList.length; i++) {
            if (SSList.ssList[i].name.contains(s)) {
                SetEntry ss = new SetEntry();
                ss.name = SSList.ssList[i].name;
                ss.show = form.store.isShown(ss.name);
                form.searchItems.add(ss);
            }
        }

        if (form.searchItems == null) {
            return ;
        }
        if (form.searchItems.size() <= 0) {
            return ;
        }

        form.currentItems.clear();
        form.currentItems.addAll(form.searchItems);
        form.adapter.notifyDataSetChanged();

    }

    /** The present SSListSelectListener and SSListDialogConfirmListener call these names. */
    public static void onListItemSelected(SSListForm form, int category) {
        showCategory(form, category);
    }

    /**
     * Confirming the reset dialog ends in restoreDefaults.
     */
    public static void onDialogConfirm(SSListForm form) {
        onRestoreClick(form);
    }

    public static void closeSearch(SSListForm form) {
        form.finish();
    }
}
