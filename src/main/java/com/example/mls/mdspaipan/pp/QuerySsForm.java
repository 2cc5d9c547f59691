/*
 * Shows a chart's 神煞 as six grids of names, or three when the typed-shensha setting is on, and
 * lets the user open one entry by tapping it. onCreate builds a HintBuilder from the four static
 * pillar hints in FortuneInput and the "mg" extra. It turns each hint list into a SetEntry list
 * through buildSets and a SettingsStore, and binds each list to an SsGridAdapter. The lists and
 * adapters live in public fields, so onResume can refill the same lists in place and the static
 * helpers called by the click listeners can map a tapped position back to a name. onResume
 * rebuilds only when the static SettingsStore.proEnabled flag is set.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;
import app.hints.AppSettings;
import app.hints.FortuneNotes;
import app.hints.HintBuilder;
import app.hints.SetEntry;
import app.hints.SettingsStore;
import app.paipan.core.main.input.FortuneInput;
import app.ui.listeners.CurrentDate;
import app.ui.listeners.QuerySsFormClickListenerA;
import app.ui.listeners.QuerySsFormClickListenerB;
import app.paipan.core.main.listeners.QuerySsFormDayClickListener;
import app.paipan.core.main.listeners.QuerySsFormGuankaClickListener;
import app.ui.listeners.QuerySsFormItemClickListener;
import app.paipan.core.main.listeners.QuerySsFormNoteClickListener;
import app.paipan.core.main.listeners.QuerySsFormOtherClickListener;
import app.paipan.core.main.listeners.QuerySsFormTimeClickListener;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

/**
 * The 神煞 of a chart, per pillar (or by kind when 神煞 are typed), with the 命宫 from the "mg"
 * extra. goToSsList (first named showSsList) is the name its present QuerySsFormClickListenerB calls.
 */
public class QuerySsForm extends Activity {
    /**
     * Built in onCreate from the static chart hints and categoryName; onResume creates its own
     * builder rather than reusing this one.
     */
    public HintBuilder dataLoader = null;
    /**
     * Starts as "" but takes the result of getStringExtra, which is null when the intent has no
     * "mg" extra.
     */
    public String categoryName = "";
    /**
     * Each list is the same object its adapter holds, so onResume clears and refills it instead of
     * replacing it. In typed mode only the year, month and day lists are built and the other three
     * stay null.
     */
    public ArrayList<SetEntry> yearSets = null;
    public ArrayList<SetEntry> monthSets = null;
    public ArrayList<SetEntry> daySets = null;
    public ArrayList<SetEntry> timeSets = null;
    public ArrayList<SetEntry> guankaSets = null;
    public ArrayList<SetEntry> otherSets = null;

    /**
     * Set only in onCreate; in typed mode the time, guanka and other adapters stay null, which is
     * why onResume checks each one before notifying.
     */
    public SsGridAdapter yearAdapter = null;
    public SsGridAdapter monthAdapter = null;
    public SsGridAdapter dayAdapter = null;
    public SsGridAdapter timeAdapter = null;
    public SsGridAdapter guankaAdapter = null;
    public SsGridAdapter otherAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_ss_form);

        Intent intent = getIntent();
        if (intent != null) {
            // The value goes into both this HintBuilder and the one onResume creates, so both read
            // the same "mg" value.
            categoryName = intent.getStringExtra("mg");
        }
        // The builder reads the four pillar hints from static FortuneInput fields, so they must be
        // filled before this screen is created.
        dataLoader = new HintBuilder(FortuneInput.QUERY_TYPE, FortuneInput.shenGanHint, FortuneInput.shenZhiHint,
                FortuneInput.xingGanHint, FortuneInput.xingZhiHint, categoryName, this);

        ImageView backView = (ImageView) findViewById(R.id.query_ss_view_title_back_iv);
        backView.setOnClickListener(new QuerySsFormClickListenerA(this));

        TextView tv = (TextView) findViewById(R.id.query_ss_view_set_tv);
        tv.setOnClickListener(new QuerySsFormClickListenerB(this));

        tv = (TextView) findViewById(R.id.query_ss_view_bz_tv);
        // First line: first character of each pillar, second line: second character
        StringBuilder builder = TextHelper.newBuilder("");
        TextHelper.appendSlice(FortuneInput.shenGanHint, 0, 1, builder, "  ");
        TextHelper.appendSlice(FortuneInput.shenZhiHint, 0, 1, builder, "  ");
        TextHelper.appendSlice(FortuneInput.xingGanHint, 0, 1, builder, "  ");
        // The second line's builder is seeded with the finished first line, so the final string
        // holds both lines in order.
        StringBuilder builder1 = TextHelper.newBuilder(TextHelper.concat(
                TextHelper.appendSliceAndBuild(FortuneInput.xingZhiHint, 0, 1, builder), ""));
        TextHelper.appendSlice(FortuneInput.shenGanHint, 1, 2, builder1, "  ");
        TextHelper.appendSlice(FortuneInput.shenZhiHint, 1, 2, builder1, "  ");
        TextHelper.appendSlice(FortuneInput.xingGanHint, 1, 2, builder1, "  ");
        String bazi = TextHelper.appendSliceAndBuild(FortuneInput.xingZhiHint, 1, 2, builder1);
        StringBuilder result;
        String suffix;
        if (FortuneInput.QUERY_TYPE == 1) {
            result = TextHelper.newBuilder(bazi);
            suffix = "";
        } else {
            result = TextHelper.newBuilder(bazi);
            suffix = "";
        }
        // Either query type ends with the same two-line text and an empty suffix.
        tv.setText(result.append(suffix).toString());

        GridView yearGv = (GridView) findViewById(R.id.query_ss_view_year_ss_gv);
        GridView monthGv = (GridView) findViewById(R.id.query_ss_view_month_ss_gv);
        GridView dayGv = (GridView) findViewById(R.id.query_ss_view_day_ss_gv);
        GridView timeGv = (GridView) findViewById(R.id.query_ss_view_time_ss_gv);
        GridView guankaGv = (GridView) findViewById(R.id.query_ss_view_guanka_ss_gv);
        GridView otherGv = (GridView) findViewById(R.id.query_ss_view_other_ss_gv);

        TextView yearLabel = (TextView) findViewById(R.id.query_ss_view_year_ss_lab_tv);
        TextView monthLabel = (TextView) findViewById(R.id.query_ss_view_month_ss_lab_tv);
        TextView dayLabel = (TextView) findViewById(R.id.query_ss_view_day_ss_lab_tv);
        TextView timeLabel = (TextView) findViewById(R.id.query_ss_view_time_ss_lab_tv);
        TextView guankaLabel = (TextView) findViewById(R.id.query_ss_view_guanka_ss_lab_tv);
        TextView otherLabel = (TextView) findViewById(R.id.query_ss_view_other_ss_lab_tv);

        TextView timeSeparator = (TextView) findViewById(R.id.query_ss_view_time_ss_sep_tv);
        TextView otherSeparator = (TextView) findViewById(R.id.query_ss_view_other_ss_sep_tv);
        TextView guankaSeparator = (TextView) findViewById(R.id.query_ss_view_guanka_ss_sep_tv);

        // A single store resolves every hint name in every list built below.
        SettingsStore settings = new SettingsStore(this);
        // Typed mode keeps the first three grids with blank labels. It hides the other three grids
        // with their labels and separators, so only three lists and adapters exist.
        if (AppSettings.getTypeShensha(this)) {
            yearLabel.setText("");
            monthLabel.setText("");
            dayLabel.setText("");
            timeGv.setVisibility(View.GONE);
            guankaGv.setVisibility(View.GONE);
            otherGv.setVisibility(View.GONE);
            timeLabel.setVisibility(View.GONE);
            guankaLabel.setVisibility(View.GONE);
            otherLabel.setVisibility(View.GONE);
            timeSeparator.setVisibility(View.GONE);
            otherSeparator.setVisibility(View.GONE);
            guankaSeparator.setVisibility(View.GONE);

            // In this mode the year grid shows collectShenshaHints, the month grid collectDayHints
            // and the day grid collectYearHints. onResume uses the same pairing, and a tap on a
            // grid reads the list of that grid's name.
            ArrayList<String> hints = dataLoader.collectShenshaHints(true);
            ArrayList<String> hints2 = dataLoader.collectDayHints(true);
            ArrayList<String> hints3 = dataLoader.collectYearHints(true);

            yearSets = buildSets(hints, settings);
            monthSets = buildSets(hints2, settings);
            daySets = buildSets(hints3, settings);

            yearAdapter = new SsGridAdapter(this, yearSets);
            monthAdapter = new SsGridAdapter(this, monthSets);
            dayAdapter = new SsGridAdapter(this, daySets);
            yearGv.setAdapter(yearAdapter);
            monthGv.setAdapter(monthAdapter);
            dayGv.setAdapter(dayAdapter);
        } else {
            // The six hint lists feed, in this order, the year, month, day, time, guanka and other
            // grids, and onResume repeats the same order.
            ArrayList<String> hints = dataLoader.collectPrimaryHints(true);
            ArrayList<String> hints2 = dataLoader.collectSecondaryHints(true);
            ArrayList<String> hints3 = dataLoader.collectHints(true);
            ArrayList<String> hints4 = dataLoader.collectTertiaryHints(true);
            ArrayList<String> hints5 = dataLoader.collectYearHints(true);
            ArrayList<String> hints6 = dataLoader.collectOtherHints(true);

            yearSets = buildSets(hints, settings);
            monthSets = buildSets(hints2, settings);
            daySets = buildSets(hints3, settings);
            timeSets = buildSets(hints4, settings);
            guankaSets = buildSets(hints5, settings);
            otherSets = buildSets(hints6, settings);

            yearAdapter = new SsGridAdapter(this, yearSets);
            monthAdapter = new SsGridAdapter(this, monthSets);
            dayAdapter = new SsGridAdapter(this, daySets);
            timeAdapter = new SsGridAdapter(this, timeSets);
            guankaAdapter = new SsGridAdapter(this, guankaSets);
            otherAdapter = new SsGridAdapter(this, otherSets);

            yearGv.setAdapter(yearAdapter);
            monthGv.setAdapter(monthAdapter);
            dayGv.setAdapter(dayAdapter);
            timeGv.setAdapter(timeAdapter);
            guankaGv.setAdapter(guankaAdapter);
            otherGv.setAdapter(otherAdapter);
        }

        // Listeners are attached to all six grids in both modes, including the grids hidden in
        // typed mode.
        yearGv.setOnItemClickListener(new QuerySsFormItemClickListener(this));
        monthGv.setOnItemClickListener(new CurrentDate(this));
        dayGv.setOnItemClickListener(new QuerySsFormDayClickListener(this));
        timeGv.setOnItemClickListener(new QuerySsFormTimeClickListener(this));
        guankaGv.setOnItemClickListener(new QuerySsFormGuankaClickListener(this));
        otherGv.setOnItemClickListener(new QuerySsFormOtherClickListener(this));

        TextView noteTv = (TextView) findViewById(R.id.query_ss_view_note_tv);
        noteTv.setOnClickListener(new QuerySsFormNoteClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuild the lists when the settings have changed
        if (SettingsStore.proEnabled) {
            // Clearing the flag before rebuilding means the next resume skips the work unless the
            // flag is set again.
            SettingsStore.proEnabled = false;

            SettingsStore settings = new SettingsStore(this);
            // A fresh builder reads the current static hints and the same categoryName, so the
            // lists reflect whatever those hold now.
            HintBuilder dataLoader2 = new HintBuilder(FortuneInput.QUERY_TYPE, FortuneInput.shenGanHint,
                    FortuneInput.shenZhiHint, FortuneInput.xingGanHint, FortuneInput.xingZhiHint, categoryName, this);

            // The mode is read again here, so it can differ from the mode onCreate used. Lists
            // that onCreate never built are null and are skipped by the checks below.
            if (AppSettings.getTypeShensha(this)) {
                ArrayList<String> hints = dataLoader2.collectShenshaHints(true);
                ArrayList<String> hints2 = dataLoader2.collectDayHints(true);
                ArrayList<String> hints3 = dataLoader2.collectYearHints(true);

                // Refilling in place keeps the list the adapter already holds, so
                // notifyDataSetChanged redraws the new contents.
                if (yearSets != null) {
                    yearSets.clear();
                    yearSets.addAll(buildSets(hints, settings));
                }
                if (monthSets != null) {
                    monthSets.clear();
                    monthSets.addAll(buildSets(hints2, settings));
                }
                if (daySets != null) {
                    daySets.clear();
                    daySets.addAll(buildSets(hints3, settings));
                }

                if (yearAdapter != null) {
                    yearAdapter.notifyDataSetChanged();
                }
                if (monthAdapter != null) {
                    monthAdapter.notifyDataSetChanged();
                }
                // The early returns only end the method after the last adapter of each mode has
                // been notified.
                if (dayAdapter == null) {
                    return;
                }
                dayAdapter.notifyDataSetChanged();
                return;
            }

            // Untyped mode is reached only when the typed branch did not return.
            ArrayList<String> hints4 = dataLoader2.collectPrimaryHints(true);
            ArrayList<String> hints5 = dataLoader2.collectSecondaryHints(true);
            ArrayList<String> hints6 = dataLoader2.collectHints(true);
            ArrayList<String> hints7 = dataLoader2.collectTertiaryHints(true);
            ArrayList<String> hints8 = dataLoader2.collectYearHints(true);
            ArrayList<String> hints9 = dataLoader2.collectOtherHints(true);

            if (yearSets != null) {
                yearSets.clear();
                yearSets.addAll(buildSets(hints4, settings));
            }
            if (monthSets != null) {
                monthSets.clear();
                monthSets.addAll(buildSets(hints5, settings));
            }
            if (daySets != null) {
                daySets.clear();
                daySets.addAll(buildSets(hints6, settings));
            }
            if (timeSets != null) {
                timeSets.clear();
                timeSets.addAll(buildSets(hints7, settings));
            }
            if (guankaSets != null) {
                guankaSets.clear();
                guankaSets.addAll(buildSets(hints8, settings));
            }
            if (otherSets != null) {
                otherSets.clear();
                otherSets.addAll(buildSets(hints9, settings));
            }

            if (yearAdapter != null) {
                yearAdapter.notifyDataSetChanged();
            }
            if (monthAdapter != null) {
                monthAdapter.notifyDataSetChanged();
            }
            if (dayAdapter != null) {
                dayAdapter.notifyDataSetChanged();
            }
            if (timeAdapter != null) {
                timeAdapter.notifyDataSetChanged();
            }
            if (guankaAdapter != null) {
                guankaAdapter.notifyDataSetChanged();
            }
            if (otherAdapter == null) {
                return;
            }
            otherAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For each hint, canonicalName gives the lookup key and findOrDefault gives the entry. A null
     * entry is dropped, so for hints ["A","B","C"] where "B" finds nothing the result is two
     * entries, and grid positions then no longer match hint indexes.
     */
    public final ArrayList<SetEntry> buildSets(ArrayList<String> hints, SettingsStore settings) {
        ArrayList<SetEntry> result = new ArrayList<>();
        for (int i = 0; i < hints.size(); i++) {
            String displayName = hints.get(i);
            String name = settings.canonicalName(displayName);
            SetEntry entry = settings.findOrDefault(name);
            if (entry != null) {
                // The entry's name is replaced by the name as shown in the hint, and the grid
                // cells and the "ss_name" extra both read this value.
                entry.name = displayName;
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Opens the full 神煞 list screen through TextHelper.
     */
    public final void openSsList() {
        TextHelper.startActivityFor(this, SSListForm.class);
    }

    // The static helpers below are called from the click listeners
    public static void goToSsList(QuerySsForm form) {
        form.openSsList();
    }

    public static void closeForm(QuerySsForm form) {
        form.finish();
    }

    /**
     * The position indexes the same list the year adapter draws, so the name sent is the one on
     * the tapped cell. A position at or past the list's size, or a null list, does nothing.
     */
    public static void openYearSet(QuerySsForm form, int position) {
        if (form.yearSets != null && position < form.yearSets.size()) {
            Intent qp = new Intent(form, SSSingleSetForm.class);
            qp.putExtra("ss_name", form.yearSets.get(position).name);
            form.startActivity(qp);
        }
    }

    /**
     * Same lookup as openYearSet, on the list behind the month grid.
     */
    public static void openMonthSet(QuerySsForm form, int position) {
        if (form.monthSets != null && position < form.monthSets.size()) {
            Intent qp = new Intent(form, SSSingleSetForm.class);
            qp.putExtra("ss_name", form.monthSets.get(position).name);
            form.startActivity(qp);
        }
    }

    /**
     * Same lookup as openYearSet, on the list behind the day grid.
     */
    public static void openDaySet(QuerySsForm form, int position) {
        if (form.daySets != null && position < form.daySets.size()) {
            Intent qp = new Intent(form, SSSingleSetForm.class);
            qp.putExtra("ss_name", form.daySets.get(position).name);
            form.startActivity(qp);
        }
    }

    /**
     * Same lookup as openYearSet; in typed mode timeSets is null, so the call does nothing.
     */
    public static void openTimeSet(QuerySsForm form, int position) {
        if (form.timeSets != null && position < form.timeSets.size()) {
            Intent qp = new Intent(form, SSSingleSetForm.class);
            qp.putExtra("ss_name", form.timeSets.get(position).name);
            form.startActivity(qp);
        }
    }

    /**
     * Same lookup as openYearSet, on guankaSets, which is null in typed mode.
     */
    public static void openGuankaSet(QuerySsForm form, int position) {
        if (form.guankaSets != null && position < form.guankaSets.size()) {
            Intent qp = new Intent(form, SSSingleSetForm.class);
            qp.putExtra("ss_name", form.guankaSets.get(position).name);
            form.startActivity(qp);
        }
    }

    /**
     * Same lookup as openYearSet, on otherSets, which is null in typed mode.
     */
    public static void openOtherSet(QuerySsForm form, int position) {
        if (form.otherSets != null && position < form.otherSets.size()) {
            Intent qp = new Intent(form, SSSingleSetForm.class);
            qp.putExtra("ss_name", form.otherSets.get(position).name);
            form.startActivity(qp);
        }
    }

    /**
     * The static description is written before the start call, so it is already set when NoteForm
     * is created.
     */
    public final void openNoteForm() {
        FortuneNotes.description = "shensha_set";
        TextHelper.startActivityFor(this, NoteForm.class);
    }

    public static void showNoteForm(QuerySsForm form) {
        form.openNoteForm();
    }

    /**
     * Draws one TextView per SetEntry and reads the list it was given at construction, which is
     * why that list must be refilled rather than replaced.
     */
    class SsGridAdapter extends BaseAdapter {
        public Activity activity = null;
        public ArrayList<SetEntry> items = null;

        public SsGridAdapter(Activity activity, ArrayList<SetEntry> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows no cells instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // No item or id is exposed; the click helpers read the form's lists by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call without a parent, and convertView is not
            // reused.
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.ss_grid_item, null);
            tv.setText(items.get(position).name);
            // Highlighted entries get pure red text (255, 0, 0); the others keep the color from
            // ss_grid_item.
            if (items.get(position).highlighted) {
                tv.setTextColor(Color.rgb(255, 0, 0));
            }
            return tv;
        }
    }
}
