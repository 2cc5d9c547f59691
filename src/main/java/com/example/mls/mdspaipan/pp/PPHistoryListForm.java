/*
 * Lists charts saved in the history table, either all of them or one picked day, and lets a row be
 * reopened or deleted. loadRecords is the one refresh path: it opens its own HistoryDatabase,
 * queries it, refills records, closes it and notifies the adapter, and the query, all, clear and
 * delete actions all end by calling it. The selected date fields are the shared filter state: a
 * selectedYear above 0 turns the day filter on, and selectedMonth is taken as 1-based. Each row's
 * listener is built with the row's holder, CODE_OPEN or CODE_DELETE, and its position. Reopening
 * runs applyParam, which fills AdConfig, before the chart activity is started.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.hints.FortuneNotes;
import app.hints.HistoryDatabase;
import app.hints.StorageFiles;
import app.ui.handlers.AdConfig;
import app.ui.listeners.PPHistoryDialogListener;
import app.ui.listeners.PPHistoryListFormClearListener;
import app.ui.listeners.PPHistoryListFormDateSet;
import app.ui.listeners.PPHistoryListFormItemListener;

import com.example.mls.mdspaipan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The charts opened before (table pp_history of HistoryDatabase, written by BzShowForm.saveHistory),
 * newest first, or those of one picked day. A row reopens its chart: h_param, the text of
 * AdConfig.getParamText(), is read back into AdConfig and BzShowForm is started (by its class
 * name, so this compiles before BzShowForm is in the build). A reopened chart is not recorded
 * again (HistoryDatabase.enabled stays as it is).
 */
public class PPHistoryListForm extends Activity {
    /**
     * Must stay the fully qualified name of the chart activity; a wrong value fails only when
     * startActivity runs, not at compile time.
     */
    public static final String CHART = "com.example.mls.mdspaipan.pp.BzShowForm";
    /** Item codes of PPHistoryListFormItemListener. */
    public static final int CODE_OPEN = 0;
    public static final int CODE_DELETE = 1;

    public TextView dateView;
    public ListView listView;
    /**
     * A selectedYear of 0 means no day filter; month is 1..12 here and is turned into Calendar's
     * 0-based month in loadRecords.
     */
    public int selectedYear = 0;
    public int selectedMonth = 0;
    public int selectedDay = 0;
    /**
     * Backs the adapter in display order; positions given to row listeners index into it, so it
     * only changes together with notifyDataSetChanged.
     */
    public List<Record> records = new ArrayList<Record>();
    public HistoryAdapter adapter;

    public static class Record {
        public long id;
        public String name;
        public String location;
        public String bz;
        public String param;
        public long time;
    }

    /** The views of one row; outer is the form the row's listener reports to. */
    public class ItemHolder {
        /**
         * Lets a listener that holds only the holder reach the enclosing form.
         */
        public final PPHistoryListForm outer = PPHistoryListForm.this;
        public TextView nameText;
        public TextView bzText;
        public TextView timeText;
        public TextView deleteText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pp_history_list_form);
        findViewById(R.id.pp_history_back_iv).setOnClickListener(v -> finish());
        dateView = (TextView) findViewById(R.id.pp_history_date_tv);
        // The picker opens on today's date; the picked date is handled by
        // PPHistoryListFormDateSet.
        dateView.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, new PPHistoryListFormDateSet(this),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        findViewById(R.id.pp_history_query_tv).setOnClickListener(v -> loadRecords());
        findViewById(R.id.pp_history_all_tv).setOnClickListener(v -> {
            // Resetting the year alone turns the filter off, since loadRecords tests only
            // selectedYear.
            selectedYear = 0;
            dateView.setText("选择日期");
            loadRecords();
        });
        findViewById(R.id.pp_history_clear_tv).setOnClickListener(new PPHistoryListFormClearListener(this));
        findViewById(R.id.pp_history_note_tv).setOnClickListener(v -> {
            FortuneNotes.description = "pp_history";
            startActivity(new Intent(this, NoteForm.class));
        });
        listView = (ListView) findViewById(R.id.pp_history_lv);
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        new StorageFiles().ensureDirs();
        loadRecords();
    }

    /** Reads the records, of the picked day when one is picked. */
    public final void loadRecords() {
        // Cleared even when the database cannot be opened, so the list then shows empty rather
        // than stale rows.
        records.clear();
        HistoryDatabase db = new HistoryDatabase();
        if (db.isDatabaseOpen()) {
            String where = null;
            String[] args = null;
            if (selectedYear > 0) {
                Calendar c = Calendar.getInstance();
                // clear() zeroes the hour, minute and millisecond fields, so from is local
                // midnight; without it the current time of day would shift the range.
                c.clear();
                c.set(selectedYear, selectedMonth - 1, selectedDay);
                long from = c.getTimeInMillis();
                // Adding one day to day 31 of a 31-day month rolls into the next month, so the
                // upper bound is always the following midnight.
                c.add(Calendar.DAY_OF_MONTH, 1);
                where = "h_time >= ? AND h_time < ?";
                args = new String[]{String.valueOf(from), String.valueOf(c.getTimeInMillis())};
            }
            try {
                // The column order fixes the indices read below; ties in h_time are broken by
                // h_id, so rows saved in the same millisecond keep a stable order.
                Cursor cursor = db.database.query(db.historyTableName,
                        new String[]{"h_id", "h_name", "h_location", "h_bz", "h_param", "h_time"},
                        where, args, null, null, "h_time DESC, h_id DESC");
                while (cursor.moveToNext()) {
                    Record r = new Record();
                    r.id = cursor.getLong(0);
                    r.name = cursor.getString(1);
                    r.location = cursor.getString(2);
                    r.bz = cursor.getString(3);
                    r.param = cursor.getString(4);
                    r.time = cursor.getLong(5);
                    records.add(r);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every operation opens and closes its own HistoryDatabase; no connection is held
            // between calls.
            db.closeDatabase();
        }
        // Runs even when the database could not open, so the cleared list is drawn.
        adapter.notifyDataSetChanged();
    }

    /** Asks first; only 确定 empties the table. */
    public static void clearHistory(PPHistoryListForm form) {
        new AlertDialog.Builder(form).setMessage("清空全部历史记录?")
                .setPositiveButton("确定", (d, w) -> {
                    HistoryDatabase db = new HistoryDatabase();
                    if (db.isDatabaseOpen()) {
                        // A null where clause deletes every row of the table.
                        db.database.delete(db.historyTableName, null, null);
                        db.closeDatabase();
                    }
                    form.loadRecords();
                })
                .setNegativeButton("取消", new PPHistoryDialogListener(form))
                .show();
    }

    /**
     * position indexes records as last loaded; the row is then deleted by its h_id, not by its
     * position.
     */
    public static void onItemClick(PPHistoryListForm form, int code, int position) {
        Record r = form.records.get(position);
        if (code == CODE_DELETE) {
            HistoryDatabase db = new HistoryDatabase();
            if (db.isDatabaseOpen()) {
                db.database.delete(db.historyTableName, "h_id = ?", new String[]{String.valueOf(r.id)});
                db.closeDatabase();
            }
            form.loadRecords();
            return;
        }
        // applyParam parses everything before it writes, so on false AdConfig still holds the
        // previous chart.
        if (!applyParam(r.name, r.param)) {
            app.widget.ToastUtil.showToast(form, "记录有误");
            return;
        }
        form.startActivity(new Intent().setClassName(form, CHART));
    }

    /**
     * The inverse of AdConfig.getParamText(): sex, solarInput, birthYear..birthMinute,
     * lunarYear/Month/Day, lunarLeap, hourUnknown, useRealtime, then the place (which may itself
     * hold commas). False when the text is not of that form.
     */
    public static boolean applyParam(String name, String param) {
        if (param == null) return false;
        // A limit of 14 keeps any commas of the place inside p[13]; for example, a place "A,B"
        // after 13 numbers stays one part, while text with fewer than 14 parts is rejected.
        String[] p = param.split(",", 14);
        if (p.length < 14) return false;
        int[] v = new int[13];
        try {
            // trim allows spaces around each number; one non-integer rejects the whole text.
            for (int i = 0; i < 13; i++) v[i] = Integer.parseInt(p[i].trim());
        } catch (NumberFormatException e) {
            return false;
        }
        AdConfig.name = name == null ? "" : name;
        AdConfig.sex = v[0];
        // Flags are true only for exactly 1; any other number reads as false.
        AdConfig.solarInput = v[1] == 1;
        AdConfig.birthYear = v[2];
        AdConfig.birthMonth = v[3];
        AdConfig.birthDay = v[4];
        AdConfig.birthHour = v[5];
        AdConfig.birthMinute = v[6];
        AdConfig.lunarYear = v[7];
        AdConfig.lunarMonth = v[8];
        AdConfig.lunarDay = v[9];
        AdConfig.lunarLeap = v[10] == 1;
        AdConfig.hourUnknown = v[11] == 1;
        AdConfig.useRealtime = v[12] == 1;
        // The place is kept untrimmed, exactly as stored.
        AdConfig.locationText = p[13];
        return true;
    }

    public class HistoryAdapter extends BaseAdapter {
        @Override public int getCount() { return records.size(); }
        @Override public Object getItem(int position) { return records.get(position); }
        /**
         * The row id is the database h_id.
         */
        @Override public long getItemId(int position) { return records.get(position).id; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // Row views are recycled: the holder is created once per inflated view and kept in its
            // tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.pp_history_item, parent, false);
                holder = new ItemHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.pp_history_item_name_tv);
                holder.bzText = (TextView) convertView.findViewById(R.id.pp_history_item_bz_tv);
                holder.timeText = (TextView) convertView.findViewById(R.id.pp_history_item_time_tv);
                holder.deleteText = (TextView) convertView.findViewById(R.id.pp_history_item_delete_tv);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            Record r = records.get(position);
            // Sex is taken from the first character of param, the sex field: "0" gives 坤, anything
            // else, a null param included, gives 乾.
            String sex = r.param != null && r.param.startsWith("0") ? "坤" : "乾";
            holder.nameText.setText(sex + " " + (r.name == null ? "" : r.name) + " " + (r.location == null ? "" : r.location));
            holder.bzText.setText(r.bz);
            // Formats in the device's default time zone, so the same record can show a different
            // time on another device.
            holder.timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.time)));
            // Listeners are replaced on every bind, so a recycled view reports its current
            // position.
            convertView.setOnClickListener(new PPHistoryListFormItemListener(holder, CODE_OPEN, position));
            holder.deleteText.setOnClickListener(new PPHistoryListFormItemListener(holder, CODE_DELETE, position));
            return convertView;
        }
    }
}
