/*
 * Drives a settings screen for chart display options. onCreate binds every checkbox and radio to
 * the public fields, reads each stored value from AppSettings, sets the matching control, and only
 * then attaches listeners. Each listener gets this activity, and the setters below write one
 * setting through AppSettings and then reset the radios by hand. Help links put a key into the
 * static FortuneNotes.description before starting NoteForm, and fromPp, read from the "bfrompp"
 * extra, is passed on to the CangganSetForm screen.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.hints.AppSettings;
import app.hints.FortuneNotes;
import app.ui.listeners.SetFormButtonLListener;
import app.ui.listeners.SetFormAnQySsjqListener;
import app.ui.listeners.SetFormAnQyXxsShowListener;
import app.ui.listeners.SetFormAsQyLjListener;
import app.ui.listeners.SetFormAsQySimpleListener;
import app.ui.listeners.SetFormAsQySrListener;
import app.ui.listeners.SetFormButtonJListener;
import app.ui.listeners.SetFormCangGanSetListener;
import app.ui.listeners.SetFormCheckedChangeListener;
import app.ui.listeners.SetFormChangAnListener;
import app.ui.listeners.SetFormClickListener;
import app.ui.listeners.SetFormCommZaoWanZiListener;
import app.ui.listeners.SetFormCunColorListener;
import app.ui.listeners.SetFormDayFxJiaZiListener;
import app.ui.listeners.SetFormDayFxMidQiListener;
import app.ui.listeners.SetFormDayFxNoteListener;
import app.ui.listeners.SetFormOptionFListener;
import app.ui.listeners.SetFormFenXiListener;
import app.ui.listeners.SetFormButtonPListener;
import app.ui.listeners.SetFormOptionHListener;
import app.ui.listeners.SetFormOptionIListener;
import app.ui.listeners.SetFormLuckColorListener;
import app.ui.listeners.SetFormLuckShuSiListener;
import app.ui.listeners.SetFormMangWanZi2340Listener;
import app.ui.listeners.SetFormMangWanZi24Listener;
import app.ui.listeners.SetFormButtonKListener;
import app.ui.listeners.SetFormMingGongCheckListener;
import app.ui.listeners.SetFormButtonQListener;
import app.ui.listeners.SetFormOptionMListener;
import app.ui.listeners.SetFormButtonRListener;
import app.ui.listeners.SetFormNaYinListener;
import app.ui.listeners.SetFormQiYunListener;
import app.ui.listeners.SetFormOptionVListener;
import app.ui.listeners.SetFormShenShaListener;
import app.ui.listeners.SetFormButtonMListener;
import app.ui.listeners.SetFormButtonNListener;
import app.ui.listeners.SetFormShenShaTypeListener;
import app.ui.listeners.SetFormSiZhuKwListener;
import app.ui.listeners.SetFormButtonOListener;
import app.ui.listeners.SetFormZiZuoListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

public class SetForm extends Activity {

    /**
     * Stays false when the activity has no intent or the "bfrompp" extra is absent; onCreate sets
     * it last, after all controls are wired.
     */
    public boolean fromPp = false;

    /**
     * All controls are bound in onCreate and are null before then, so the static helpers and
     * setters below need onCreate to have run first.
     */
    public CheckBox changAnCheck;
    public CheckBox naYinCheck;
    public CheckBox shenShaCheck;
    public CheckBox mingGongCheck;
    public CheckBox mingGguaCheck;
    public CheckBox guanKaCheck;
    public CheckBox huaGenCheck;
    public CheckBox jieDuanCheck;
    public CheckBox qiYunCheck;
    public CheckBox shenShaTypeCheck;
    public CheckBox luckShuSiCheck;
    public CheckBox luckColorCheck;
    public CheckBox cunColorCheck;
    public CheckBox feiXingCheck;
    public CheckBox sanJiaoCheck;
    public CheckBox siZhuKwCheck;
    public CheckBox ziZuoCheck;
    public CheckBox fenXiCheck;
    public CheckBox anQySsjqShowCheck;
    /**
     * The five qi-yun radios (asQyLj, asQySimple, asQySr, anQySsShow, anQyXxsShow) are kept to one
     * checked by clearAsQyRadios. The three zao-wan-zi radios stand for stored strings, and the
     * two dayFx radios for one boolean.
     */
    public RadioButton asQyLjRadio;
    public RadioButton asQySimpleRadio;
    public RadioButton asQySrRadio;
    public RadioButton anQySsShowRadio;
    public RadioButton anQyXxsShowRadio;
    public RadioButton commZaoWanZiRadio;
    public RadioButton mangWanZi24Radio;
    public RadioButton mangWanZi2340Radio;
    public RadioButton dayFxMidQiRadio;
    public RadioButton dayFxJiaZiRadio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or every lookup below returns
        // null.
        setContentView(R.layout.activity_set_form);

        ImageView titleBackIV = (ImageView) findViewById(R.id.set_form_title_back_iv);
        titleBackIV.setOnClickListener(new SetFormButtonJListener(this));

        feiXingCheck = (CheckBox) findViewById(R.id.set_form_feixing_cb);
        sanJiaoCheck = (CheckBox) findViewById(R.id.set_form_sanjiao_cb);
        cunColorCheck = (CheckBox) findViewById(R.id.set_form_cuncolor_cb);
        changAnCheck = (CheckBox) findViewById(R.id.set_form_changan_cb);
        naYinCheck = (CheckBox) findViewById(R.id.set_form_nayin_cb);
        ziZuoCheck = (CheckBox) findViewById(R.id.set_form_zizuo_cb);
        siZhuKwCheck = (CheckBox) findViewById(R.id.set_form_sizhukw_cb);
        shenShaCheck = (CheckBox) findViewById(R.id.set_form_shensha_cb);
        mingGongCheck = (CheckBox) findViewById(R.id.set_form_minggong_cb);
        mingGguaCheck = (CheckBox) findViewById(R.id.set_form_mingggua_cb);
        guanKaCheck = (CheckBox) findViewById(R.id.set_form_guanka_cb);
        huaGenCheck = (CheckBox) findViewById(R.id.set_form_huagen_cb);
        luckShuSiCheck = (CheckBox) findViewById(R.id.set_form_luck_shusi_cb);
        luckColorCheck = (CheckBox) findViewById(R.id.set_form_luck_color_cb);
        jieDuanCheck = (CheckBox) findViewById(R.id.set_form_jd_cb);
        qiYunCheck = (CheckBox) findViewById(R.id.set_form_qiyun_cb);
        shenShaTypeCheck = (CheckBox) findViewById(R.id.set_form_shensha_type_cb);
        anQySsShowRadio = (RadioButton) findViewById(R.id.set_form_an_qy_ss_show_rb);
        anQyXxsShowRadio = (RadioButton) findViewById(R.id.set_form_an_qy_xxs_show_rb);
        anQySsjqShowCheck = (CheckBox) findViewById(R.id.set_form_an_qy_ssjq_show_cb);
        fenXiCheck = (CheckBox) findViewById(R.id.set_form_fenxi_cb);
        asQyLjRadio = (RadioButton) findViewById(R.id.set_form_asqy_lj_rb);
        asQySimpleRadio = (RadioButton) findViewById(R.id.set_form_asqy_simple_rb);
        asQySrRadio = (RadioButton) findViewById(R.id.set_form_asqy_sr_rb);
        commZaoWanZiRadio = (RadioButton) findViewById(R.id.set_form_commzaowanzi_rb);
        mangWanZi24Radio = (RadioButton) findViewById(R.id.set_form_mangwanzi24_rb);
        mangWanZi2340Radio = (RadioButton) findViewById(R.id.set_form_mangwanzi2340_rb);
        dayFxMidQiRadio = (RadioButton) findViewById(R.id.set_form_dayfx_midqi_rb);
        dayFxJiaZiRadio = (RadioButton) findViewById(R.id.set_form_dayfx_jiazi_rb);
        // These text views are only used as tap targets for help and sub-screens, so they stay
        // local and are not stored in fields.
        TextView mangwanziNote = (TextView) findViewById(R.id.set_form_mangwanzi_note_tv);

        TextView ssssInfo = (TextView) findViewById(R.id.set_form_an_qy_note_tv);
        TextView shenShaTV = (TextView) findViewById(R.id.set_form_shensha_note_tv);
        TextView shenShaShowTV = (TextView) findViewById(R.id.set_form_shensha_show_set_tv);
        TextView ss1TV = (TextView) findViewById(R.id.set_form_typeshensha_note_tv);
        TextView ss2TV = (TextView) findViewById(R.id.set_form_frys_tv);
        TextView layoutTV = (TextView) findViewById(R.id.set_form_minggong_tv);
        TextView ss3TV = (TextView) findViewById(R.id.set_form_mingggua_note_tv);
        TextView anayDTV = (TextView) findViewById(R.id.set_form_dayfx_note_tv);
        TextView cangganTV = (TextView) findViewById(R.id.set_form_canggan_set_tv);

        mangwanziNote.setOnClickListener(new SetFormButtonKListener(this));
        ssssInfo.setOnClickListener(new SetFormButtonLListener(this));
        shenShaTV.setOnClickListener(new SetFormButtonMListener(this));
        shenShaShowTV.setOnClickListener(new SetFormButtonNListener(this));
        ss1TV.setOnClickListener(new SetFormButtonOListener(this));
        ss2TV.setOnClickListener(new SetFormButtonPListener(this));
        layoutTV.setOnClickListener(new SetFormButtonQListener(this));
        ss3TV.setOnClickListener(new SetFormButtonRListener(this));
        anayDTV.setOnClickListener(new SetFormDayFxNoteListener(this));
        cangganTV.setOnClickListener(new SetFormCangGanSetListener(this));

        // All stored values are read up front, before any control is changed or has a listener.
        String zaowanzi = AppSettings.getZaowanzi(this);
        boolean cuncolor = AppSettings.getCuncolor(this);
        boolean changan = AppSettings.getCanggan(this);
        boolean nayin = AppSettings.getNayin(this);
        boolean zizuo = AppSettings.getShowZizuo(this);
        boolean sizhukw = AppSettings.getShowSizhuKw(this);
        boolean layout = AppSettings.getMinggong(this);
        boolean minggua = AppSettings.getMinggua(this);
        boolean feixing = AppSettings.getFeixing(this);
        boolean fScale = AppSettings.getSanjiao(this);
        boolean gk = AppSettings.getGuanka(this);
        boolean hg = AppSettings.getHuagen(this);
        boolean ss = AppSettings.getShensha(this);
        boolean tss = AppSettings.getTypeShensha(this);
        boolean lss = AppSettings.getLuckss(this);
        boolean lc = AppSettings.getLuckcolor(this);
        boolean jd = AppSettings.getJingdu(this);
        boolean qy = AppSettings.getShangyun(this);
        boolean qyss = AppSettings.getAnqyshuisui(this);
        boolean qyssjq = AppSettings.getJingqueAnqyshuisui(this);
        String qyclass = AppSettings.getQiyuntype(this);
        boolean uses336 = AppSettings.getFxMidqi(this);
        boolean showfx = AppSettings.getShowfx(this);

        TextHelper.logVerbose("", zaowanzi, "test");
        // A null or empty value falls back to "commzwz", so a first run shows the common radio
        // checked. A non-empty value that matches none of the three strings leaves all three
        // radios unchecked.
        if (zaowanzi == null || zaowanzi.length() < 1) {
            zaowanzi = "commzwz";
        }

        if (zaowanzi.equals("commzwz"))
        {
            commZaoWanZiRadio.setChecked(true);
        }
        if (zaowanzi.equals("mpzwz24"))
        {
            mangWanZi24Radio.setChecked(true);
        }
        if (zaowanzi.equals("mpzwz2340"))
        {
            mangWanZi2340Radio.setChecked(true);
        }

        // Only true values call setChecked; a false value leaves the checked state the layout
        // declares.
        if (cuncolor) cunColorCheck.setChecked(true);
        if (changan) changAnCheck.setChecked(true);
        if (nayin) naYinCheck.setChecked(true);
        if (zizuo) ziZuoCheck.setChecked(true);
        if (sizhukw) siZhuKwCheck.setChecked(true);
        if (layout) mingGongCheck.setChecked(true);
        if (minggua) mingGguaCheck.setChecked(true);
        if (feixing) feiXingCheck.setChecked(true);
        if (fScale) sanJiaoCheck.setChecked(true);
        if (gk) guanKaCheck.setChecked(true);
        if (hg) huaGenCheck.setChecked(true);
        if (ss) shenShaCheck.setChecked(true);
        if (tss) shenShaTypeCheck.setChecked(true);
        if (lss) luckShuSiCheck.setChecked(true);
        if (lc) luckColorCheck.setChecked(true);
        if (jd) jieDuanCheck.setChecked(true);
        if (qy) qiYunCheck.setChecked(true);
        if (qyssjq) anQySsjqShowCheck.setChecked(true);
        // The stored value is a boolean, so exactly one of the two dayFx radios ends up checked.
        if (uses336) {
            dayFxMidQiRadio.setChecked(true);
        } else {
            dayFxJiaZiRadio.setChecked(true);
        }
        if (showfx) fenXiCheck.setChecked(true);

        // Falls back to the an-qi-yun radios when no other qi-yun mode matched
        boolean asQyCond = false;
        // Example: asQyShowRLTo stores "anql" with anqyshuisui true. "anql" matches none of the
        // three as_ values, so asQyCond stays false and the stored true checks anQySsShowRadio.
        if (qyclass.equals("as_lj")) {
            asQyLjRadio.setChecked(true);
            asQyCond = true;
        }
        if (qyclass.equals("as_simple")) {
            asQySimpleRadio.setChecked(true);
            asQyCond = true;
        }
        if (qyclass.equals("as_sr")) {
            asQySrRadio.setChecked(true);
            asQyCond = true;
        }
        if (!asQyCond) {
            if (qyss) {
                anQySsShowRadio.setChecked(true);
            } else {
                anQyXxsShowRadio.setChecked(true);
            }
        }

        // Listeners are attached only after the stored values are applied, so the setChecked calls
        // above do not reach them.
        luckColorCheck.setOnCheckedChangeListener(new SetFormLuckColorListener(this)); // 开关流年颜色显示
        cunColorCheck.setOnCheckedChangeListener(new SetFormCunColorListener(this));
        changAnCheck.setOnCheckedChangeListener(new SetFormChangAnListener(this)); // 藏干 开
        naYinCheck.setOnCheckedChangeListener(new SetFormNaYinListener(this)); // 纳音 开
        ziZuoCheck.setOnCheckedChangeListener(new SetFormZiZuoListener(this));
        siZhuKwCheck.setOnCheckedChangeListener(new SetFormSiZhuKwListener(this));
        shenShaCheck.setOnCheckedChangeListener(new SetFormShenShaListener(this));
        luckShuSiCheck.setOnCheckedChangeListener(new SetFormLuckShuSiListener(this));
        shenShaTypeCheck.setOnCheckedChangeListener(new SetFormShenShaTypeListener(this));
        anQySsjqShowCheck.setOnCheckedChangeListener(new SetFormAnQySsjqListener(this));
        fenXiCheck.setOnCheckedChangeListener(new SetFormFenXiListener(this));
        mingGongCheck.setOnCheckedChangeListener(new SetFormMingGongCheckListener(this));
        mingGguaCheck.setOnCheckedChangeListener(new SetFormOptionMListener(this));
        feiXingCheck.setOnCheckedChangeListener(new SetFormOptionFListener(this)); // 飞星开
        sanJiaoCheck.setOnCheckedChangeListener(new SetFormOptionVListener(this)); // 三角开
        guanKaCheck.setOnCheckedChangeListener(new SetFormOptionHListener(this));
        huaGenCheck.setOnCheckedChangeListener(new SetFormOptionIListener(this)); // 花根 开
        jieDuanCheck.setOnCheckedChangeListener(new SetFormCheckedChangeListener(this));
        qiYunCheck.setOnCheckedChangeListener(new SetFormQiYunListener(this));

        commZaoWanZiRadio.setOnCheckedChangeListener(new SetFormCommZaoWanZiListener(this));
        mangWanZi24Radio.setOnCheckedChangeListener(new SetFormMangWanZi24Listener(this));
        mangWanZi2340Radio.setOnCheckedChangeListener(new SetFormMangWanZi2340Listener(this));

        dayFxMidQiRadio.setOnCheckedChangeListener(new SetFormDayFxMidQiListener(this));
        dayFxJiaZiRadio.setOnCheckedChangeListener(new SetFormDayFxJiaZiListener(this));
        // The qi-yun radios get click listeners, not checked-change ones, so only user taps reach
        // them. The programmatic setChecked calls in clearAsQyRadios and the setters do not.
        anQyXxsShowRadio.setOnClickListener(new SetFormAnQyXxsShowListener(this));
        anQySsShowRadio.setOnClickListener(new SetFormClickListener(this));

        asQyLjRadio.setOnClickListener(new SetFormAsQyLjListener(this));
        asQySimpleRadio.setOnClickListener(new SetFormAsQySimpleListener(this));
        asQySrRadio.setOnClickListener(new SetFormAsQySrListener(this));

        // Read last, so sub-screens opened later can pass the flag on through showSetDayCanggan.
        Intent intent = getIntent();

        if (intent != null) {
            fromPp = intent.getBooleanExtra("bfrompp", false);
        }

    }

    /**
     * Returns true when asQySimple or asQySr is checked, in which case it also unchecks the
     * precise checkbox. It also returns true when neither is checked but anQyXxsShow is. Example:
     * with asQyLj checked, the first test fails and anQyXxsShow is unchecked, so it returns false;
     * with anQySsShow checked it likewise returns false.
     */
    public static boolean syncSsShowState(SetForm act) {
        boolean res = true;
        if (act.asQySimpleRadio.isChecked() || act.asQySrRadio.isChecked()) {
            // Unchecking a checked box fires its change listener, which is
            // SetFormAnQySsjqListener.
            act.anQySsjqShowCheck.setChecked(false);
        } else {
            if (!act.anQyXxsShowRadio.isChecked()) {
                res = false;
            }
        }
        return res;
    }

    /**
     * Unchecks all five qi-yun radios so the caller can check exactly one afterwards; it writes no
     * setting itself.
     */
    public final void clearAsQyRadios() {
        asQyLjRadio.setChecked(false);
        asQySimpleRadio.setChecked(false);
        asQySrRadio.setChecked(false);
        anQyXxsShowRadio.setChecked(false);
        anQySsShowRadio.setChecked(false);
    }

    /**
     * Writes the same pair onCreate reads back ("anql" plus anqyshuisui true), so reopening the
     * screen restores anQySsShowRadio as checked.
     */
    public final void asQyShowRLTo() {
        AppSettings.setQiyuntype(this, "anql");
        AppSettings.setAnqyshuisui(this, true);
        clearAsQyRadios();
        anQySsShowRadio.setChecked(true);
        anQyXxsShowRadio.setChecked(false);
    }

    /**
     * Same as asQyShowRLTo but with anqyshuisui false, which on reopen restores anQyXxsShowRadio.
     * The precise checkbox is also turned off.
     */
    public final void asQyShowNoneTo() {
        AppSettings.setQiyuntype(this, "anql");
        AppSettings.setAnqyshuisui(this, false);
        clearAsQyRadios();
        anQySsShowRadio.setChecked(false);
        anQyXxsShowRadio.setChecked(true);
        if (anQySsjqShowCheck.isChecked()) anQySsjqShowCheck.setChecked(false);
    }

    /**
     * Writes only the qi-yun type. Unlike the simple and sr setters, it leaves the precise
     * checkbox as it is, and the stored anqyshuisui is kept for a later switch back.
     */
    public final void setAsQyLjTo() {
        AppSettings.setQiyuntype(this, "as_lj");
        clearAsQyRadios();
        asQyLjRadio.setChecked(true);
    }

    /**
     * The simple and sr modes also clear the precise checkbox, the same rule syncSsShowState
     * applies.
     */
    public final void setAsQySimpleTo() {
        AppSettings.setQiyuntype(this, "as_simple");
        clearAsQyRadios();
        asQySimpleRadio.setChecked(true);
        anQySsjqShowCheck.setChecked(false);
    }

    public final void setAsQySrTo() {
        AppSettings.setQiyuntype(this, "as_sr");
        clearAsQyRadios();
        asQySrRadio.setChecked(true);
        anQySsjqShowCheck.setChecked(false);
    }

    /**
     * Each writes one of the three strings onCreate compares against; none of them touches the
     * radios.
     */
    public final void setMangWanZi0To() {
        AppSettings.setZaowanzi(this, "commzwz");
    }
    public final void setMangWanZi24To() {
        AppSettings.setZaowanzi(this, "mpzwz24");
    }
    public final void setMangWanZi2340To() {
        AppSettings.setZaowanzi(this, "mpzwz2340");
    }
    /**
     * Forwards fromPp under the same "bfrompp" key this screen reads.
     */
    public final void showSetDayCanggan() {
        Intent intent = new Intent(this, CangganSetForm.class);
        intent.putExtra("bfrompp", fromPp);
        startActivity(intent);
    }

    /**
     * The shared static key is assigned before NoteForm starts, and each later help tap overwrites
     * it.
     */
    public final void showFxDescription() {
        FortuneNotes.description = "dayfeixing";
        TextHelper.startActivityFor(this, NoteForm.class);
    }

    public final void showxfMwjr() {
        TextHelper.startActivityFor(this, RenYuanSiLingNote.class);
    }

    public final void showMingGongTip() {
        TextHelper.startActivityFor(this, MingGongNote.class);
    }

    public final void showShenShaDescription() {
        FortuneNotes.description = "type_minggua";
        TextHelper.startActivityFor(this, NoteForm.class);
    }

    public final void showLuckTypeDescription() {
        FortuneNotes.description = "luck_set";
        TextHelper.startActivityFor(this, NoteForm.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including each return from the help and sub-screens launched here.
        AppSettings.activate();
    }

    public final void showShenShaSetDescription() {
        FortuneNotes.description = "shensha_set";
        TextHelper.startActivityFor(this, NoteForm.class);
    }

    public final void showShenShaDetail() {
        TextHelper.startActivityFor(this, SSListForm.class);
    }

    public final void showTwoTypeShenShaDescription() {
        FortuneNotes.description = "type_shensha";
        TextHelper.startActivityFor(this, NoteForm.class);
    }

    /**
     * The present SetFormButtonJ..RListener and SetFormClickListener call these statics: J the
     * title back, K..R the help and sub-screen links in the order onCreate sets them.
     */
    public static void onButtonJClick(SetForm form) {
        form.finish();
    }

    public static void onButtonKClick(SetForm form) {
        form.showMangWanZiDescription();
    }

    public static void onButtonLClick(SetForm form) {
        form.showLuckTypeDescription();
    }

    public static void onButtonMClick(SetForm form) {
        form.showShenShaSetDescription();
    }

    public static void onButtonNClick(SetForm form) {
        form.showShenShaDetail();
    }

    public static void onButtonOClick(SetForm form) {
        form.showTwoTypeShenShaDescription();
    }

    public static void onButtonPClick(SetForm form) {
        form.showxfMwjr();
    }

    public static void onButtonQClick(SetForm form) {
        form.showMingGongTip();
    }

    public static void onButtonRClick(SetForm form) {
        form.showShenShaDescription();
    }

    /**
     * Same effect as a direct asQyShowRLTo call: stores the anql mode with anqyshuisui on and
     * checks anQySsShowRadio.
     */
    public static void selectAnQyShow(SetForm form) {
        form.asQyShowRLTo();
    }

    /**
     * Help for the zao-wan-zi radios, reached through onButtonKClick, which is wired to the
     * mangwanzi note text.
     */
    public final void showMangWanZiDescription() {
        FortuneNotes.description = "pp_zwz";
        TextHelper.startActivityFor(this, NoteForm.class);
    }
}
