/*
 * Lets the user edit, for each of twelve branch months, a JSON string holding five element/day
 * slots, and stores all twelve together as one JSON object. onCreate loads the saved object from
 * AppSettings and hands each month's string to setMonthValue, which sets the field and renders it
 * into that month's detail TextView. Tapping a month opens ZdyRenYuanDetail with that month's
 * string, and onActivityResult writes the edited string back into the month recorded in
 * currentMonth. Saving checks that every month string is long enough and parses with all ten slot
 * keys. Only then does it store the combined object and return it to the caller with result code
 * 32.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.hints.AppSettings;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerA;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerB;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerC;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerD;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerE;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerF;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerG;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerH;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerI;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerJ;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerK;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerL;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerM;
import app.ui.listeners.ZdyRenYuanSiLingClickListenerN;
import app.ui.listeners.ZdyRenYuanSiLingClickListener;
import app.ui.listeners.ZdyRenYuanSiLingDialogNoopListener;
import app.ui.listeners.ZdyRenYuanSiLingDialogConfirmListener;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

public class ZdyRenYuanSiLing extends Activity {

    /**
     * One parsed slot from a month string. The defaults of an empty element and 0 days make an
     * unfilled slot fail renderDetail's display test, so it is skipped.
     */
    class DaySlot {
        public String element = "";
        public int days = 0;

        public DaySlot() {}
    }

    /**
     * One TextView per month, showing the rendered summary of that month's slots. They are bound
     * in onCreate before any setMonthValue call, because renderDetail writes straight into them.
     */
    public TextView yinDetail = null;
    public TextView maoDetail = null;
    public TextView chenDetail = null;
    public TextView siDetail = null;
    public TextView wuDetail = null;
    public TextView weiDetail = null;
    public TextView shenDetail = null;
    public TextView youDetail = null;
    public TextView xuDetail = null;
    public TextView haiDetail = null;
    public TextView ziDetail = null;
    public TextView chouDetail = null;

    /**
     * One JSON string per month, expected to hold ys1..ys5 and days1..days5. Each stays empty
     * until it is loaded or edited, and saveSettings will not save while any of them is shorter
     * than 2 characters.
     */
    public String yinSet = "";
    public String maoSet = "";
    public String chenSet = "";
    public String siSet = "";
    public String wuSet = "";
    public String weiSet = "";
    public String shenSet = "";
    public String youSet = "";
    public String xuSet = "";
    public String haiSet = "";
    public String ziSet = "";
    public String chouSet = "";

    /**
     * Branch character of the month whose detail page was opened last. onActivityResult relies on
     * it to pick the field that receives the returned string, so it has to be set before the
     * launch, which openMonthDetail does.
     */
    public String currentMonth = "";

    public TextView confirmButton = null;

    /**
     * Scratch slots that every renderDetail call overwrites. After rendering they hold only the
     * month rendered last, so they carry no per-month state.
     */
    public DaySlot[] slots = new DaySlot[]{new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot(), new DaySlot()};

    /**
     * Records the month first, then passes that month's current string to the detail page. A name
     * outside the twelve branches sends an empty "set_str".
     */
    public static void openMonthDetail(ZdyRenYuanSiLing ling, String monthName) {
        ling.currentMonth = monthName;
        Intent intent = new Intent(ling, ZdyRenYuanDetail.class);
        intent.putExtra("month_name", monthName);
        intent.putExtra("set_str",
                ling.currentMonth.equals("寅") ? ling.yinSet
                : ling.currentMonth.equals("卯") ? ling.maoSet
                : ling.currentMonth.equals("辰") ? ling.chenSet
                : ling.currentMonth.equals("巳") ? ling.siSet
                : ling.currentMonth.equals("午") ? ling.wuSet
                : ling.currentMonth.equals("未") ? ling.weiSet
                : ling.currentMonth.equals("申") ? ling.shenSet
                : ling.currentMonth.equals("酉") ? ling.youSet
                : ling.currentMonth.equals("戌") ? ling.xuSet
                : ling.currentMonth.equals("亥") ? ling.haiSet
                : ling.currentMonth.equals("子") ? ling.ziSet
                : ling.currentMonth.equals("丑") ? ling.chouSet : "");
        // Request code 199 must match the check in onActivityResult, or the edited string is never
        // applied.
        ling.startActivityForResult(intent, 199);
    }

    public static void closePage(ZdyRenYuanSiLing ling) {
        ling.finish();
    }

    /**
     * Validation happens in two stages with different messages. If any month string is shorter
     * than 2 characters, the "incomplete" toast is shown. If a string such as "{}" passes the
     * length test but lacks ys1, isValidSlots fails, json stays empty, and the code falls through
     * to the "format incorrect" toast.
     */
    public static void saveSettings(ZdyRenYuanSiLing ling) {
        String message;
        if (!(ling.yinSet.length() >= 2 && ling.maoSet.length() >= 2 && ling.chenSet.length() >= 2
                && ling.siSet.length() >= 2 && ling.wuSet.length() >= 2 && ling.weiSet.length() >= 2
                && ling.shenSet.length() >= 2 && ling.youSet.length() >= 2 && ling.xuSet.length() >= 2
                && ling.haiSet.length() >= 2 && ling.ziSet.length() >= 2 && ling.chouSet.length() >= 2)) {
            message = "月份设置不完整";
        } else {
            String json = "";
            if (ling.isValidSlots(ling.yinSet) && ling.isValidSlots(ling.maoSet) && ling.isValidSlots(ling.chenSet)
                    && ling.isValidSlots(ling.siSet) && ling.isValidSlots(ling.wuSet) && ling.isValidSlots(ling.weiSet)
                    && ling.isValidSlots(ling.shenSet) && ling.isValidSlots(ling.youSet) && ling.isValidSlots(ling.xuSet)
                    && ling.isValidSlots(ling.haiSet) && ling.isValidSlots(ling.ziSet) && ling.isValidSlots(ling.chouSet)) {
                // The keys written here must be the same as the ones onCreate reads back. If any
                // one is renamed on only one side, the next load throws and leaves every month
                // empty.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("yin", ling.yinSet);
                    jsonObject.put("mao", ling.maoSet);
                    jsonObject.put("chen", ling.chenSet);
                    jsonObject.put("si", ling.siSet);
                    jsonObject.put("wu", ling.wuSet);
                    jsonObject.put("wei", ling.weiSet);
                    jsonObject.put("shen", ling.shenSet);
                    jsonObject.put("you", ling.youSet);
                    jsonObject.put("xu", ling.xuSet);
                    jsonObject.put("hai", ling.haiSet);
                    jsonObject.put("zi", ling.ziSet);
                    jsonObject.put("chou", ling.chouSet);
                    // If a put throws, json stays empty, so the check below sends the save into
                    // the format-error toast instead of storing a partial object.
                    json = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty json at this point means either the slot check or the object building
            // failed.
            if (json != null && json.length() >= 2) {
                // Persists the object, returns it to the caller under result code 32, and sets
                // AppSettings.resultSaved before finishing. The early return skips the toast
                // below.
                AppSettings.setRyZdyySets(ling, json);
                Intent intent = new Intent();
                intent.putExtra("set_str", json);
                ling.setResult(32, intent);
                AppSettings.resultSaved = true;
                ling.finish();
                return;
            }
            message = "格式设置不正确";
        }
        ToastUtil.show((Context) ling, message);
    }

    /**
     * Does not save directly; the dialog's confirm button is what leads to the save.
     */
    public static void askToSave(ZdyRenYuanSiLing ling) {
        ling.showSaveDialog();
    }

    /**
     * The present listeners call these names: ZdyRenYuanSiLingClickListener (卯) and C (寅) open a
     * month, B (the title back) closes the page, and the save dialog's confirm saves.
     */
    public static void applySlot(ZdyRenYuanSiLing ling, String monthName) {
        openMonthDetail(ling, monthName);
    }

    /**
     * Same behaviour as applySlot: it only opens the given month's detail page.
     */
    public static void selectBranch(ZdyRenYuanSiLing ling, String monthName) {
        openMonthDetail(ling, monthName);
    }

    /**
     * Finishes the activity without saving, so any edits made since the last save are dropped.
     */
    public static void confirmRestore(ZdyRenYuanSiLing ling) {
        closePage(ling);
    }

    /**
     * Runs the full validate-and-save path on the current fields; it does not reset any of them.
     */
    public static void restoreDefaults(ZdyRenYuanSiLing ling) {
        saveSettings(ling);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdy_ren_yuan_si_ling);

        TextView yinSetView = findViewById(R.id.zdyry_view_yin_set_tv);
        TextView maoSetView = findViewById(R.id.zdyry_view_mao_set_tv);
        TextView chenSetView = findViewById(R.id.zdyry_view_chen_set_tv);
        TextView siSetView = findViewById(R.id.zdyry_view_si_set_tv);
        TextView wuSetView = findViewById(R.id.zdyry_view_wu_set_tv);
        TextView weiSetView = findViewById(R.id.zdyry_view_wei_set_tv);
        TextView shenSetView = findViewById(R.id.zdyry_view_shen_set_tv);
        TextView youSetView = findViewById(R.id.zdyry_view_you_set_tv);
        TextView xuSetView = findViewById(R.id.zdyry_view_xu_set_tv);
        TextView haiSetView = findViewById(R.id.zdyry_view_hai_set_tv);
        TextView ziSetView = findViewById(R.id.zdyry_view_zi_set_tv);
        TextView chouSetView = findViewById(R.id.zdyry_view_chou_set_tv);
        confirmButton = findViewById(R.id.zdyry_view_confirm_btn_tv);
        TextView saveButton = findViewById(R.id.zdyry_view_save_btn_tv);
        ImageView titleBackView = findViewById(R.id.zdyry_view_title_back_iv);

        yinDetail = findViewById(R.id.zdyry_view_yin_d_tv);
        maoDetail = findViewById(R.id.zdyry_view_mao_d_tv);
        chenDetail = findViewById(R.id.zdyry_view_chen_d_tv);
        siDetail = findViewById(R.id.zdyry_view_si_d_tv);
        wuDetail = findViewById(R.id.zdyry_view_wu_d_tv);
        weiDetail = findViewById(R.id.zdyry_view_wei_d_tv);
        shenDetail = findViewById(R.id.zdyry_view_shen_d_tv);
        youDetail = findViewById(R.id.zdyry_view_you_d_tv);
        xuDetail = findViewById(R.id.zdyry_view_xu_d_tv);
        haiDetail = findViewById(R.id.zdyry_view_hai_d_tv);
        ziDetail = findViewById(R.id.zdyry_view_zi_d_tv);
        chouDetail = findViewById(R.id.zdyry_view_chou_d_tv);

        // Each clickable view gets its own listener instance, built with this activity so the
        // listener can call back into its methods.
        yinSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerC(this));
        maoSetView.setOnClickListener(new ZdyRenYuanSiLingClickListener(this));
        chenSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerD(this));
        siSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerE(this));
        wuSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerF(this));
        weiSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerG(this));
        shenSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerH(this));
        youSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerI(this));
        xuSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerJ(this));
        haiSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerK(this));
        ziSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerL(this));
        chouSetView.setOnClickListener(new ZdyRenYuanSiLingClickListenerM(this));
        saveButton.setOnClickListener(new ZdyRenYuanSiLingClickListenerN(this));
        confirmButton.setOnClickListener(new ZdyRenYuanSiLingClickListenerA(this));
        titleBackView.setOnClickListener(new ZdyRenYuanSiLingClickListenerB(this));

        // Restores the stored twelve-month object. All twelve getString calls run before any
        // setMonthValue call, so if one key is missing or the JSON is malformed the exception is
        // caught and no month is filled, not even the ones read earlier.
        String set = AppSettings.getRyZdyySets(this);
        if (set != null && set.length() >= 2) {
            try {
                JSONObject jsonObject = new JSONObject(set);
                String yinTmp = jsonObject.getString("yin");
                String maoTmp = jsonObject.getString("mao");
                String chenTmp = jsonObject.getString("chen");
                String siTmp = jsonObject.getString("si");
                String wuTmp = jsonObject.getString("wu");
                String weiTmp = jsonObject.getString("wei");
                String shenTmp = jsonObject.getString("shen");
                String youTmp = jsonObject.getString("you");
                String xuTmp = jsonObject.getString("xu");
                String haiTmp = jsonObject.getString("hai");
                String ziTmp = jsonObject.getString("zi");
                String chouTmp = jsonObject.getString("chou");
                setMonthValue("寅", yinTmp);
                setMonthValue("卯", maoTmp);
                setMonthValue("辰", chenTmp);
                setMonthValue("巳", siTmp);
                setMonthValue("午", wuTmp);
                setMonthValue("未", weiTmp);
                setMonthValue("申", shenTmp);
                setMonthValue("酉", youTmp);
                setMonthValue("戌", xuTmp);
                setMonthValue("亥", haiTmp);
                setMonthValue("子", ziTmp);
                setMonthValue("丑", chouTmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cleared on every creation so that only a successful saveSettings in this session leaves
        // it true.
        AppSettings.resultSaved = false;
    }

    /**
     * Asks "save these settings?". The confirm button goes to the confirm listener and the cancel
     * button to the no-op listener.
     */
    public final void showSaveDialog() {
        TextHelper.newMessageDialog(this, "保存本次设置吗？")
                .setPositiveButton("确定", new ZdyRenYuanSiLingDialogConfirmListener(this))
                .setNegativeButton("取消", new ZdyRenYuanSiLingDialogNoopListener(this))
                .show();
    }

    /**
     * Returns true only when the string parses as a JSON object and all ten slot keys can be read,
     * ys as strings and days as ints. The values are not checked further, so a day count of 0 or
     * below still passes.
     */
    public final boolean isValidSlots(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.getString("ys1");
            jsonObject.getInt("days1");
            jsonObject.getString("ys2");
            jsonObject.getInt("days2");
            jsonObject.getString("ys3");
            jsonObject.getInt("days3");
            jsonObject.getString("ys4");
            jsonObject.getInt("days4");
            jsonObject.getString("ys5");
            jsonObject.getInt("days5");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Resets all five slots first so that values from the previously rendered month never show up
     * here.
     */
    public final void renderDetail(String set, TextView showView) {
        slots[0].element = "";
        slots[0].days = 0;
        slots[1].element = "";
        slots[1].days = 0;
        slots[2].element = "";
        slots[2].days = 0;
        slots[3].element = "";
        slots[3].days = 0;
        slots[4].element = "";
        slots[4].days = 0;
        boolean valid = true;
        // If parsing fails partway, valid becomes false and the view keeps its earlier text, even
        // though some slots may already hold new values.
        try {
            JSONObject jsonObject = new JSONObject(set);
            slots[0].element = jsonObject.getString("ys1");
            slots[0].days = jsonObject.getInt("days1");
            slots[1].element = jsonObject.getString("ys2");
            slots[1].days = jsonObject.getInt("days2");
            slots[2].element = jsonObject.getString("ys3");
            slots[2].days = jsonObject.getInt("days3");
            slots[3].element = jsonObject.getString("ys4");
            slots[3].days = jsonObject.getInt("days4");
            slots[4].element = jsonObject.getString("ys5");
            slots[4].days = jsonObject.getInt("days5");
        } catch (Exception e) {
            e.printStackTrace();
            valid = false;
        }
        if (valid) {
            String showText = "";
            // A slot is shown only when it has positive days and a non-empty element. The
            // full-width comma is added only between shown slots: if slots 1 and 3 qualify, the
            // result has two parts and one separator. If no slot qualifies, the view is cleared to
            // an empty string.
            for (int i = 0; i < 5; i++) {
                if (slots[i].days > 0 && slots[i].element.length() > 0) {
                    if (showText.length() > 0) {
                        showText = TextHelper.concat2(showText, "，");
                    }
                    showText = TextHelper.appendIntString(TextHelper.newBuilderFrom(showText).append(slots[i].element), slots[i].days, "日");
                }
            }
            showView.setText(showText);
        }
    }

    /**
     * The twelve checks are independent ifs, and a branch character matches at most one of them.
     * Any other name changes nothing and renders nothing.
     */
    public final void setMonthValue(String monthName, String set) {
        if (monthName.equals("寅")){
            yinSet = set;
            renderDetail(yinSet, yinDetail);
        }
        if (monthName.equals("卯")){
            maoSet = set;
            renderDetail(maoSet, maoDetail);
        }
        if (monthName.equals("辰")){
            chenSet = set;
            renderDetail(chenSet, chenDetail);
        }
        if (monthName.equals("巳")){
            siSet = set;
            renderDetail(siSet, siDetail);
        }
        if (monthName.equals("午")) {
            wuSet = set;
            renderDetail(wuSet, wuDetail);
        }
        if (monthName.equals("未")) {
            weiSet = set;
            renderDetail(weiSet, weiDetail);
        }
        if (monthName.equals("申")) {
            shenSet = set;
            renderDetail(shenSet, shenDetail);
        }
        if (monthName.equals("酉")) {
            youSet = set;
            renderDetail(youSet, youDetail);
        }
        if (monthName.equals("戌")) {
            xuSet = set;
            renderDetail(xuSet, xuDetail);
        }
        if (monthName.equals("亥")) {
            haiSet = set;
            renderDetail(haiSet, haiDetail);
        }
        if (monthName.equals("子")) {
            ziSet = set;
            renderDetail(ziSet, ziDetail);
        }
        if (monthName.equals("丑")) {
            chouSet = set;
            renderDetail(chouSet, chouDetail);
        }
    }

    /**
     * Acts only on result code 32 for request 199. A returned string must be longer than 2
     * characters, which is stricter than the save check, so a returned "{}" is ignored and the
     * month keeps its previous value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 32) {
            if (requestCode == 199) {
                String set = data.getStringExtra("set_str");
                if (set != null && set.length() > 2) {
                    if (currentMonth.equals("寅")) {
                        yinSet = set;
                    } else if (currentMonth.equals("卯")) {
                        maoSet = set;
                    } else if (currentMonth.equals("辰")) {
                        chenSet = set;
                    } else if (currentMonth.equals("巳")) {
                        siSet = set;
                    } else if (currentMonth.equals("午")) {
                        wuSet = set;
                    } else if (currentMonth.equals("未")) {
                        weiSet = set;
                    } else if (currentMonth.equals("申")) {
                        shenSet = set;
                    } else if (currentMonth.equals("酉")) {
                        youSet = set;
                    } else if (currentMonth.equals("戌")) {
                        xuSet = set;
                    } else if (currentMonth.equals("亥")) {
                        haiSet = set;
                    } else if (currentMonth.equals("子")) {
                        ziSet = set;
                    } else if (currentMonth.equals("丑")) {
                        chouSet = set;
                    }

                    // Re-renders only the month whose field was just replaced, reading the same
                    // currentMonth that chose the field above.
                    if (currentMonth.equals("寅")){
                        renderDetail(yinSet, yinDetail);
                    }
                    if (currentMonth.equals("卯")){
                        renderDetail(maoSet, maoDetail);
                    }
                    if (currentMonth.equals("辰")){
                        renderDetail(chenSet, chenDetail);
                    }
                    if (currentMonth.equals("巳")){
                        renderDetail(siSet, siDetail);
                    }
                    if (currentMonth.equals("午")) {
                        renderDetail(wuSet, wuDetail);
                    }
                    if (currentMonth.equals("未")) {
                        renderDetail(weiSet, weiDetail);
                    }
                    if (currentMonth.equals("申")) {
                        renderDetail(shenSet, shenDetail);
                    }
                    if (currentMonth.equals("酉")) {
                        renderDetail(youSet, youDetail);
                    }
                    if (currentMonth.equals("戌")) {
                        renderDetail(xuSet, xuDetail);
                    }
                    if (currentMonth.equals("亥")) {
                        renderDetail(haiSet, haiDetail);
                    }
                    if (currentMonth.equals("子")) {
                        renderDetail(ziSet, ziDetail);
                    }
                    if (currentMonth.equals("丑")) {
                        renderDetail(chouSet, chouDetail);
                    }
                }
            }
        }
    }

}
