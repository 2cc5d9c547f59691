/*
 * Shows a two-year fortune analysis on one Android screen. onCreate binds every view, hides the
 * content layout, and starts either a sample load or a request built from ApiConfig's token and
 * URL. When a result arrives, onResultD reads the JSON string from getResult into plain fields and
 * AspectNotes holders, one set per year and per segment. It then reveals the layout and calls
 * fillFirstYear and fillSecondYear, which hide empty views, order the favorable and unfavorable
 * panels by a score threshold of -1, and build each panel with buildItemView. An empty result, a
 * non-zero r_code, a parse exception, or the onResultA and onResultC callbacks all end in
 * showErrorAndFinish.
 */
package com.example.mls.mdspaipan.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.hints.FortuneNotes;
import app.hints.ApiConfig;
import app.pay.SpaceAnalysis;
import app.fortune.common.core.analysis.AspectNotes;
import app.pay.PatternFormatter;
import app.pay.FxTwoYearFinishClick;
import app.pay.FxTwoYearNoteFormClick;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.NoteForm;

import org.json.JSONObject;

import app.widget.ToastUtil;
import app.util.TextHelper;

/**
 * Screen state lives in public instance fields. onResultD writes the string, score, flag and
 * AspectNotes fields, and fillFirstYear and fillSecondYear read them afterwards, so parsing has to
 * finish before either fill method runs.
 */
public class FxTwoYear extends BaseFortuneActivity {

    /**
     * Root content container. onCreate makes it INVISIBLE and only a successful parse in onResultD
     * makes it VISIBLE, so a failed load never shows half-filled views.
     */
    public LinearLayout showLayout = null;
    public TextView nameTv = null;
    public TextView bzInfoTv = null;
    public TextView bzPatternTv = null;

    /**
     * Chart info and pattern text come from the required bz_info and bz_pattern keys. They are
     * cleared at the start of each parse, and their views are hidden when they stay empty.
     */
    public String bzInfo = "";
    public String bzPattern = "";

    public LinearLayout firstYearLayout = null;        // 第一年父布局
    public LinearLayout firstYear22Layout = null;      // 第一年22父布局
    public TextView firstYearNameTv = null;            // 第一年标题
    public TextView firstYear1NoteTv = null;           // 第一年note01
    public TextView firstYear1WholePjTv = null;        // 第一年整体评价
    public LinearLayout firstYear1XiLayout = null;     // 第一年喜布局
    public LinearLayout firstYear1XiongLayout = null;  // 第一年凶布局
    public TextView firstYear22NoteTv = null;           // 第一年note22
    public TextView firstYear22WholePjTv = null;        // 第一年整体评价
    public LinearLayout firstYear22XiLayout = null;     // 第一年喜布局
    public LinearLayout firstYear22XiongLayout = null;  // 第一年凶布局

    /**
     * First-year texts come from first_name and the first_ly object. optString turns a missing key
     * into an empty string, which the fill step turns into a hidden view.
     */
    public String firstName = "";
    public String firstNote = "";
    public String firstSummary = "";
    public String firstYear22Note = "";
    public String firstYear22Summary = "";
    /**
     * Scores are read with optInt, so a missing key gives 0. The fill step puts the favorable
     * panel first for any score of -1 or higher, so 0 also counts as favorable-first.
     */
    public int firstYearScore = 0;
    public int firstYear22Score = 0;

    public LinearLayout secondYearLayout = null;        // 第二年父布局
    public LinearLayout secondYear22Layout = null;      // 第二年22父布局
    public TextView secondYearNameTv = null;            // 第二年标题
    public TextView secondYear1NoteTv = null;           // 第二年note01
    public TextView secondYear1WholePjTv = null;        // 第二年整体评价
    public LinearLayout secondYear1XiLayout = null;     // 第二年喜布局
    public LinearLayout secondYear1XiongLayout = null;  // 第二年凶布局
    public TextView secondYear22NoteTv = null;          // 第二年note22
    public TextView secondYear22WholePjTv = null;       // 第二年整体评价
    public LinearLayout secondYear22XiLayout = null;    // 第二年喜布局
    public LinearLayout secondYear22XiongLayout = null; // 第二年凶布局

    /**
     * Second-year counterparts of the first-year fields, filled from second_name and the second_ly
     * object and read by fillSecondYear.
     */
    public String secondName = "";
    public String secondNote = "";
    public String secondSummary = "";
    public String secondYear22Note = "";
    public String secondYear22Summary = "";
    public int secondYearScore = 0;
    public int secondYear22Score = 0;

    /**
     * hasFirstYear and hasSecondYear are set when the year objects are parsed, and the 22 flags
     * only when that object's liuyear_count is exactly 2. A false flag makes the fill methods hide
     * the matching layout.
     */
    public boolean hasFirstYear = false;
    public boolean hasFirstYear22 = false;
    public boolean hasSecondYear = false;
    public boolean hasSecondYear22 = false;

    /**
     * Favorable (xi) and unfavorable (xiong) notes per year and segment, each with career, health,
     * marriage, relatives and other texts. The parse overwrites their fields in place and they are
     * passed to buildItemView, which calls length() on every field, so none may be null when a
     * panel is built.
     */
    public AspectNotes firstFavorable = new AspectNotes();
    public AspectNotes firstUnfavorable = new AspectNotes();
    public AspectNotes firstYear22Favorable = new AspectNotes();
    public AspectNotes firstYear22Unfavorable = new AspectNotes();

    public AspectNotes secondFavorable = new AspectNotes();
    public AspectNotes secondUnfavorable = new AspectNotes();
    public AspectNotes secondYear22Favorable = new AspectNotes();
    public AspectNotes secondYear22Unfavorable = new AspectNotes();

    /**
     * Raw response taken from getResult at the start of onResultD.
     */
    public String jsonResult = "";

    /**
     * Closes the given activity; finishActivity below does the same.
     */
    public static void finishPage(FxTwoYear year) {
        year.finish();
    }

    public static void finishActivity(FxTwoYear year) {
        year.finish();
    }

    /**
     * Static wrapper that opens the note form on the given instance; showNoteForm further down is
     * identical.
     */
    public static void openNoteFormFor(FxTwoYear year) {
        year.openNoteForm();
    }

    // 解析分析结果并显示
    @Override
    public void onResultD(int type) {
        // An empty or null response ends the page before any field is reset or parsed.
        jsonResult = getResult();
        // Stays true only if r_code is 0 and nothing throws; it decides between rendering and
        // showErrorAndFinish.
        boolean allow = true;
        if (jsonResult == null || jsonResult.length() <= 0) {
            showErrorAndFinish();
            return;
        }

        // Reset the text fields so values from an earlier response cannot carry over into this one
        // when a key is now missing.
        bzInfo = "";
        bzPattern = "";
        firstName = "";
        firstNote = "";
        firstSummary = "";
        firstYear22Note = "";
        firstYear22Summary = "";
        firstYearScore = 0;
        firstYear22Score = 0;
        secondName = "";
        secondNote = "";
        secondSummary = "";
        secondYear22Note = "";
        secondYear22Summary = "";

        try {
            // Malformed JSON throws here and is caught below, which sets allow to false.
            JSONObject jsonO = new JSONObject(jsonResult);
            // A missing r_code throws as well; only the value 0 leads on to parsing the rest.
            if (jsonO.getInt("r_code") == 0) {
                // bz_info and bz_pattern use getString, so if either is missing the whole result
                // counts as a failure. The name keys use optString and may be absent.
                bzInfo = jsonO.getString("bz_info");            // 八字信息
                bzPattern = jsonO.getString("bz_pattern");      // 格局
                firstName = jsonO.optString("first_name");
                secondName = jsonO.optString("second_name");

                // getJSONObject throws JSONException when first_ly is missing or not an object,
                // which sends control to the catch block and the error page.
                JSONObject firstYearObj = jsonO.getJSONObject("first_ly");        // 第一年信息
                if (firstYearObj != null) {
                    hasFirstYear = true;
                    // Number of segments in this year. Only the value 2 loads the ly22 keys; 1, 3
                    // or a missing key (0) leave the second segment unloaded.
                    int count = firstYearObj.optInt("liuyear_count");        // 流年段数

                    // Example: ly1_xj absent gives 0, which is at least -1, so fillFirstYear puts
                    // the favorable panel first.
                    firstYearScore = firstYearObj.optInt("ly1_xj");    // 评分

                    firstNote = firstYearObj.optString("liuyear_note1");    // 说明一

                    firstSummary = firstYearObj.optString("ly1_summary");    //  整体评价

                    // Keys containing xi go to the favorable holder and keys containing xiong to
                    // the unfavorable one; sy maps to career and liuqin to relatives.
                    firstFavorable.career = firstYearObj.optString("ly1_xi_sy");      // 事业
                    firstFavorable.health = firstYearObj.optString("ly1_xi_health");    // 健康
                    firstFavorable.marriage = firstYearObj.optString("ly1_xi_marriage");  // 婚姻
                    firstFavorable.relatives = firstYearObj.optString("ly1_xi_liuqin");          // 六亲
                    firstFavorable.other = firstYearObj.optString("ly1_xi_other");          // 其他

                    firstUnfavorable.career = firstYearObj.optString("ly1_xiong_sy");
                    firstUnfavorable.health = firstYearObj.optString("ly1_xiong_health");
                    firstUnfavorable.marriage = firstYearObj.optString("ly1_xiong_marriage");
                    firstUnfavorable.relatives = firstYearObj.optString("ly1_xiong_liuqin");
                    firstUnfavorable.other = firstYearObj.optString("ly1_xiong_other");
                    // Example: with liuyear_count 2 this sets hasFirstYear22 and reads the ly22_
                    // keys. With count 1 the block is skipped, the flag keeps its value (false on
                    // a first load), and fillFirstYear hides firstYear22Layout.
                    if (count == 2) {
                        hasFirstYear22 = true;
                        // ly22_xj also defaults to 0, so a missing score orders this segment
                        // favorable-first.
                        firstYear22Score = firstYearObj.optInt("ly22_xj");     // 评分
                        firstYear22Note = firstYearObj.optString("liuyear_note22");  // 说明二
                        firstYear22Summary = firstYearObj.optString("ly22_summary");

                        firstYear22Favorable.career = firstYearObj.optString("ly22_xi_sy");
                        firstYear22Favorable.health = firstYearObj.optString("ly22_xi_health");
                        firstYear22Favorable.marriage = firstYearObj.optString("ly22_xi_marriage");
                        firstYear22Favorable.relatives = firstYearObj.optString("ly22_xi_liuqin");
                        firstYear22Favorable.other = firstYearObj.optString("ly22_xi_other");

                        firstYear22Unfavorable.career = firstYearObj.optString("ly22_xiong_sy");
                        firstYear22Unfavorable.health = firstYearObj.optString("ly22_xiong_health");
                        firstYear22Unfavorable.marriage = firstYearObj.optString("ly22_xiong_marriage");
                        firstYear22Unfavorable.relatives = firstYearObj.optString("ly22_xiong_liuqin");
                        firstYear22Unfavorable.other = firstYearObj.optString("ly22_xiong_other");
                    }
                }

                // Same structure and key names as first_ly, parsed into the second-year fields. A
                // missing second_ly throws and fails the whole page even when first_ly parsed.
                JSONObject secondYearObj = jsonO.getJSONObject("second_ly");        // 第二年信息
                if (secondYearObj != null) {
                    hasSecondYear = true;
                    int count = secondYearObj.optInt("liuyear_count");
                    secondYearScore = secondYearObj.optInt("ly1_xj");
                    secondNote = secondYearObj.optString("liuyear_note1");
                    secondSummary = secondYearObj.optString("ly1_summary");
                    secondFavorable.career = secondYearObj.optString("ly1_xi_sy");
                    secondFavorable.health = secondYearObj.optString("ly1_xi_health");
                    secondFavorable.marriage = secondYearObj.optString("ly1_xi_marriage");
                    secondFavorable.relatives = secondYearObj.optString("ly1_xi_liuqin");
                    secondFavorable.other = secondYearObj.optString("ly1_xi_other");
                    secondUnfavorable.career = secondYearObj.optString("ly1_xiong_sy");
                    secondUnfavorable.health = secondYearObj.optString("ly1_xiong_health");
                    secondUnfavorable.marriage = secondYearObj.optString("ly1_xiong_marriage");
                    secondUnfavorable.relatives = secondYearObj.optString("ly1_xiong_liuqin");
                    secondUnfavorable.other = secondYearObj.optString("ly1_xiong_other");
                    // As for the first year, only a liuyear_count of exactly 2 enables the second
                    // segment.
                    if (count == 2) {
                        hasSecondYear22 = true;
                        secondYear22Score = secondYearObj.optInt("ly22_xj");
                        secondYear22Note = secondYearObj.optString("liuyear_note22");
                        secondYear22Summary = secondYearObj.optString("ly22_summary");
                        secondYear22Favorable.career = secondYearObj.optString("ly22_xi_sy");
                        secondYear22Favorable.health = secondYearObj.optString("ly22_xi_health");
                        secondYear22Favorable.marriage = secondYearObj.optString("ly22_xi_marriage");
                        secondYear22Favorable.relatives = secondYearObj.optString("ly22_xi_liuqin");
                        secondYear22Favorable.other = secondYearObj.optString("ly22_xi_other");
                        secondYear22Unfavorable.career = secondYearObj.optString("ly22_xiong_sy");
                        secondYear22Unfavorable.health = secondYearObj.optString("ly22_xiong_health");
                        secondYear22Unfavorable.marriage = secondYearObj.optString("ly22_xiong_marriage");
                        secondYear22Unfavorable.relatives = secondYearObj.optString("ly22_xiong_liuqin");
                        secondYear22Unfavorable.other = secondYearObj.optString("ly22_xiong_other");
                    }
                }
            } else {
                // A non-zero r_code shows a short toast. allow = false then routes to
                // showErrorAndFinish, which toasts again and closes the page.
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                allow = false;
            }
        } catch (Exception e) {
            // Any exception here, including a missing required key or a wrong value type, is
            // printed and turned into the error path rather than rethrown.
            e.printStackTrace();
            allow = false;
        }

        // Rendering uses the views bound in onCreate. Each block below hides its view when its
        // text is empty instead of showing a blank line.
        if (allow) {
            showLayout.setVisibility(View.VISIBLE);

            // The user name comes from the static SpaceAnalysis.uname rather than from the
            // response, so it depends on state set outside this activity.
            if (SpaceAnalysis.uname.length() > 0) {
                TextView textView = nameTv;
                TextHelper.show(TextHelper.newStr(""), SpaceAnalysis.uname, textView);
            } else {
                nameTv.setVisibility(View.GONE);
            }

            if (bzInfo.length() > 0) {
                bzInfoTv.setText(bzInfo);
            } else {
                bzInfoTv.setVisibility(View.GONE);
            }
            if (bzPattern.length() > 0) {
                TextView textView = bzPatternTv;
                StringBuilder builder = TextHelper.newStr("");
                // The raw pattern string goes through PatternFormatter before display and is
                // appended to the builder from TextHelper.newStr.
                builder.append(new PatternFormatter().format(bzPattern));
                textView.setText(builder.toString());
            } else {
                bzPatternTv.setVisibility(View.GONE);
            }
            // Both fill methods read the fields and flags set by the parse above, so they run only
            // on the success path.
            fillFirstYear();
            fillSecondYear();
            // This return skips the error call below, which is reached only when parsing failed.
            return;
        }
        showErrorAndFinish();
    }

    /**
     * Shared failure exit: a toast, then finish(). Used by an empty result, a failed parse and
     * onResultC.
     */
    public final void showErrorAndFinish() {
        ToastUtil.show(this, "");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_fx_two_year);

        ImageView imageView = (ImageView)findViewById(R.id.analysize_twoyear_title_back_iv);
        // The back arrow gets an FxTwoYearFinishClick bound to this activity.
        imageView.setOnClickListener(new FxTwoYearFinishClick(this));

        showLayout = (LinearLayout)findViewById(R.id.activity_show_two_year);
        // INVISIBLE keeps the layout's space but hides its still-empty views until onResultD
        // succeeds.
        showLayout.setVisibility(View.INVISIBLE);
        nameTv = (TextView)findViewById(R.id.analysize_twoyear_name_tv);
        bzInfoTv = (TextView)findViewById(R.id.analysize_twoyear_bz_info);
        bzPatternTv = (TextView)findViewById(R.id.analysize_twoyear_bz_pattern);

        // Binds the first-year and second-year views. The fill methods use them without null
        // checks, except for the xi and xiong containers.
        firstYearLayout = (LinearLayout)findViewById(R.id.analysize_twoyear_firstyear_ll);
        firstYear22Layout = (LinearLayout)findViewById(R.id.analysize_twoyear_firstyear22_ll);
        firstYearNameTv = (TextView)findViewById(R.id.analysize_twoyear_firstyear_name_tv);
        firstYear1NoteTv = (TextView)findViewById(R.id.analysize_twoyear_firstyear1_note_tv);
        firstYear1WholePjTv = (TextView)findViewById(R.id.analysize_twoyear_firstyear1_wholepj_tv);
        firstYear1XiLayout = (LinearLayout)findViewById(R.id.analysize_twoyear_firstyear1_xi_ll);
        firstYear1XiongLayout = (LinearLayout)findViewById(R.id.analysize_twoyear_firstyear1_xiong_ll);
        firstYear22NoteTv = (TextView)findViewById(R.id.analysize_twoyear_firstyear22_note_tv);
        firstYear22WholePjTv = (TextView)findViewById(R.id.analysize_twoyear_firstyear22_wholepj_tv);
        firstYear22XiLayout = (LinearLayout)findViewById(R.id.analysize_twoyear_firstyear22_xi_ll);
        firstYear22XiongLayout = (LinearLayout)findViewById(R.id.analysize_twoyear_firstyear22_xiong_ll);

        secondYearLayout = (LinearLayout)findViewById(R.id.analysize_twoyear_secondyear_ll);
        secondYear22Layout = (LinearLayout)findViewById(R.id.analysize_twoyear_secondyear22_ll);
        secondYearNameTv = (TextView)findViewById(R.id.analysize_twoyear_secondyear_name_tv);
        secondYear1NoteTv = (TextView)findViewById(R.id.analysize_twoyear_secondyear1_note_tv);
        secondYear1WholePjTv = (TextView)findViewById(R.id.analysize_twoyear_secondyear1_wholepj_tv);
        secondYear1XiLayout = (LinearLayout)findViewById(R.id.analysize_twoyear_secondyear1_xi_ll);
        secondYear1XiongLayout = (LinearLayout)findViewById(R.id.analysize_twoyear_secondyear1_xiong_ll);
        secondYear22NoteTv = (TextView)findViewById(R.id.analysize_twoyear_secondyear22_note_tv);
        secondYear22WholePjTv = (TextView)findViewById(R.id.analysize_twoyear_secondyear22_wholepj_tv);
        secondYear22XiLayout = (LinearLayout)findViewById(R.id.analysize_twoyear_secondyear22_xi_ll);
        secondYear22XiongLayout = (LinearLayout)findViewById(R.id.analysize_twoyear_secondyear22_xiong_ll);

        TextView bottomNote = (TextView)findViewById(R.id.bottom_note_tv);
        // Fixed bottom note text, set regardless of how the analysis request turns out.
        bottomNote.setText("不论分析结果如何，切勿执着。人生由自己塑造，大多不利的结果，往往都是由于曾经的不纯动机，或不正的行为所导致。因此，时时凭真心和良知行事便好，不必拘束于各类分析。");

        // Sample mode loads SampleData.getSample(6) through startSingle and logs the sample id,
        // then returns so no network request is started.
        if (SpaceAnalysis.analysisMode.equals("sample")) {
            String sampleId = SampleData.getSample(6);
            startSingle(0, sampleId, "");
            TextHelper.log(new StringBuilder().append("show_style_sample"), sampleId, "test");
            return;
        }
        // Otherwise the request uses the token, plus the URL ApiConfig gives for
        // SpaceAnalysis.csNo, passed to startDoubleAlt.
        ApiConfig apic = new ApiConfig(this);
        String token = apic.getToken();
        String url = apic.getUrl(SpaceAnalysis.csNo);
        startDoubleAlt(0, token, url, "");
    }

    /**
     * Same as openNoteFormFor.
     */
    public static void showNoteForm(FxTwoYear year) {
        year.openNoteForm();
    }

    /**
     * Builds one xi/xiong panel. Each of the five aspects owns three text views, a value view and
     * two note views, and an empty aspect string hides all three so the row vanishes; an empty
     * title hides the heading. Example: career empty and health set gives a panel with only the
     * health row.
     */
    public final View buildItemView(String title, AspectNotes ss) {
        // Inflated with a null root, so the item root's layout attributes are not resolved against
        // a parent here; the caller adds the view to its container.
        View view = getLayoutInflater().inflate(R.layout.xixiong_item, null);

        TextView titleTv = (TextView)view.findViewById(R.id.xi_xiong_note_tv);
        TextView query01Tv = (TextView)view.findViewById(R.id.xi_xiong_notenote_tv);

        TextView shiyeTv = (TextView)view.findViewById(R.id.shiye_tv);
        TextView healTv = (TextView)view.findViewById(R.id.health_tv);
        TextView marraigeTv = (TextView)view.findViewById(R.id.marriage_tv);
        TextView liuqinTv = (TextView)view.findViewById(R.id.liuqin_tv);
        TextView otherTv = (TextView)view.findViewById(R.id.other_tv);

        TextView shiyeNoteTv = (TextView)view.findViewById(R.id.shiye_note_tv);
        TextView healthNoteTv = (TextView)view.findViewById(R.id.health_note_tv);
        TextView marraigeNoteTv = (TextView)view.findViewById(R.id.marriage_note_tv);
        TextView liuqinNoteTv = (TextView)view.findViewById(R.id.liuqin_note_tv);
        TextView otherNoteTv = (TextView)view.findViewById(R.id.other_note_tv);

        TextView shiyeNote1Tv = (TextView)view.findViewById(R.id.shiye_note1_tv);
        TextView healthNote1Tv = (TextView)view.findViewById(R.id.health_note1_tv);
        TextView marraigeNote1Tv = (TextView)view.findViewById(R.id.marriage_note1_tv);
        TextView liuqinNote1Tv = (TextView)view.findViewById(R.id.liuqin_note1_tv);
        TextView otherNote1Tv = (TextView)view.findViewById(R.id.other_note1_tv);

        if (title.length() > 0) {
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        // The value view and its two note views are shown or hidden together, so labels never
        // appear without a value.
        if (ss.career.length() > 0) {
            shiyeTv.setText(ss.career);
        } else {
            shiyeTv.setVisibility(View.GONE);
            shiyeNoteTv.setVisibility(View.GONE);
            shiyeNote1Tv.setVisibility(View.GONE);
        }
        if (ss.health.length() > 0) {
            healTv.setText(ss.health);
        } else {
            healTv.setVisibility(View.GONE);
            healthNoteTv.setVisibility(View.GONE);
            healthNote1Tv.setVisibility(View.GONE);
        }
        if (ss.marriage.length() > 0) {
            marraigeTv.setText(ss.marriage);
        } else {
            marraigeTv.setVisibility(View.GONE);
            marraigeNoteTv.setVisibility(View.GONE);
            marraigeNote1Tv.setVisibility(View.GONE);
        }
        if (ss.relatives.length() > 0) {
            liuqinTv.setText(ss.relatives);
        } else {
            liuqinTv.setVisibility(View.GONE);
            liuqinNoteTv.setVisibility(View.GONE);
            liuqinNote1Tv.setVisibility(View.GONE);
        }
        if (ss.other.length() > 0) {
            otherTv.setText(ss.other);
        } else {
            otherTv.setVisibility(View.GONE);
            otherNoteTv.setVisibility(View.GONE);
            otherNote1Tv.setVisibility(View.GONE);
        }
        // The query link in every panel opens the note form through an FxTwoYearNoteFormClick
        // bound to this activity.
        query01Tv.setOnClickListener(new FxTwoYearNoteFormClick(this));

        return view;
    }

    @Override
    public void onResultA(int type) {
        onResultC(type);
    }

    /**
     * Fills the first-year block from the parsed fields, or hides it when hasFirstYear is false.
     * It assumes onCreate bound the views and the parse has already run.
     */
    public void fillFirstYear() {
        LinearLayout linearLayout;
        if (!hasFirstYear) {
            linearLayout = this.firstYearLayout;
            linearLayout.setVisibility(View.GONE);
            return;
        }

        // Name, note and summary each hide their own view when empty, independently of one
        // another.
        if (firstName.length() > 0) {
            firstYearNameTv.setText(firstName);
        } else {
            firstYearNameTv.setVisibility(View.GONE);
        }

        if (firstNote.length() > 0) {
            firstYear1NoteTv.setText(firstNote);
        } else {
            firstYear1NoteTv.setVisibility(View.GONE);
        }

        if (firstSummary.length() > 0) {
            firstYear1WholePjTv.setText(firstSummary);
        } else {
            firstYear1WholePjTv.setVisibility(View.GONE);
        }

        // 评分不低于-1时有利的方面在前，否则不利的方面在前
        if (firstYearScore >= -1) {
            // Example: a score of 0, including a missing ly1_xj, puts favorable notes in the xi
            // slot. A score of -2 swaps them, so the xi slot shows unfavorable notes and the xiong
            // slot favorable ones.
            if (firstYear1XiLayout != null) {
                // Clearing first keeps a repeated fill from stacking a second panel under the
                // first.
                firstYear1XiLayout.removeAllViews();
                linearLayout = firstYear1XiLayout;
                View view = buildItemView("有利的方面(一个或多个):", firstFavorable);
                linearLayout.addView(view);
            }
            if (firstYear1XiongLayout != null) {
                firstYear1XiongLayout.removeAllViews();
                linearLayout = firstYear1XiongLayout;
                View view = buildItemView("不利的方面(一个或多个):", firstUnfavorable);
                linearLayout.addView(view);
            }
        } else {
            // In the negative branch the titles swap together with the holders, so each heading
            // still matches its notes while the slots trade places.
            if (firstYear1XiLayout != null) {
                firstYear1XiLayout.removeAllViews();
                linearLayout = firstYear1XiLayout;
                View view = buildItemView("不利的方面(一个或多个):", firstUnfavorable);
                linearLayout.addView(view);
            }
            if (firstYear1XiongLayout != null) {
                firstYear1XiongLayout.removeAllViews();
                linearLayout = firstYear1XiongLayout;
                View view = buildItemView("有利的方面(一个或多个):", firstFavorable);
                linearLayout.addView(view);
            }
        }

        // The second segment is filled only when liuyear_count was 2; otherwise the code after
        // this block hides firstYear22Layout.
        if (hasFirstYear22) {
            if (firstYear22Note.length() > 0) {
                firstYear22NoteTv.setText(firstYear22Note);
            } else {
                firstYear22NoteTv.setVisibility(View.GONE);
            }

            if (firstYear22Summary.length() > 0) {
                firstYear22WholePjTv.setText(firstYear22Summary);
            } else {
                firstYear22WholePjTv.setVisibility(View.GONE);
            }

            // The same -1 threshold is applied to ly22_xj independently of the first segment's
            // score, so two segments of one year can be ordered differently.
            if (firstYear22Score >= -1) {
                if (firstYear22XiLayout != null) {
                    firstYear22XiLayout.removeAllViews();
                    linearLayout = firstYear22XiLayout;
                    View btnView = buildItemView("有利的方面(一个或多个):", firstYear22Favorable);
                    linearLayout.addView(btnView);
                }
                if (firstYear22XiongLayout != null) {
                    firstYear22XiongLayout.removeAllViews();
                    linearLayout = firstYear22XiongLayout;
                    View btnView = buildItemView("不利的方面(一个或多个):", firstYear22Unfavorable);
                    linearLayout.addView(btnView);
                }
            } else {
                if (firstYear22XiLayout != null) {
                    firstYear22XiLayout.removeAllViews();
                    linearLayout = firstYear22XiLayout;
                    View btnView = buildItemView("不利的方面(一个或多个):", firstYear22Unfavorable);
                    linearLayout.addView(btnView);
                }
                if (firstYear22XiongLayout != null) {
                    firstYear22XiongLayout.removeAllViews();
                    linearLayout = firstYear22XiongLayout;
                    View btnView = buildItemView("有利的方面(一个或多个):", firstYear22Favorable);
                    linearLayout.addView(btnView);
                }
            }
            // Returning here keeps the populated second segment visible.
            return;
        }

        // Reached only when hasFirstYear22 is false, hiding the unused second segment.
        linearLayout = this.firstYear22Layout;
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResultB(int type) {
        onResultD(type);
    }

    /**
     * Mirror of fillFirstYear for the second year's fields and views, with the same flag checks,
     * hiding rules and -1 ordering threshold.
     */
    public void fillSecondYear() {
        LinearLayout linearLayout2;
        if (!hasSecondYear) {
            linearLayout2 = this.secondYearLayout;
            linearLayout2.setVisibility(View.GONE);
            return;
        }

        if (secondName.length() > 0) {
            secondYearNameTv.setText(secondName);
        } else {
            secondYearNameTv.setVisibility(View.GONE);
        }

        if (secondNote.length() > 0) {
            secondYear1NoteTv.setText(secondNote);
        } else {
            secondYear1NoteTv.setVisibility(View.GONE);
        }

        if (secondSummary.length() > 0) {
            secondYear1WholePjTv.setText(secondSummary);
        } else {
            secondYear1WholePjTv.setVisibility(View.GONE);
        }

        // Example: a secondYearScore of -1 still puts favorable first, while -5 swaps the panels.
        if (secondYearScore >= -1) {
            if (secondYear1XiLayout != null) {
                secondYear1XiLayout.removeAllViews();
                linearLayout2 = secondYear1XiLayout;
                View btnView = buildItemView("有利的方面(一个或多个):", secondFavorable);
                linearLayout2.addView(btnView);
            }
            if (secondYear1XiongLayout != null) {
                secondYear1XiongLayout.removeAllViews();
                linearLayout2 = secondYear1XiongLayout;
                View btnView = buildItemView("不利的方面(一个或多个):", secondUnfavorable);
                linearLayout2.addView(btnView);
            }
        } else {
            // Negative branch: unfavorable notes go into the xi slot and favorable ones into the
            // xiong slot.
            if (secondYear1XiLayout != null) {
                secondYear1XiLayout.removeAllViews();
                linearLayout2 = secondYear1XiLayout;
                View btnView = buildItemView("不利的方面(一个或多个):", secondUnfavorable);
                linearLayout2.addView(btnView);
            }
            if (secondYear1XiongLayout != null) {
                secondYear1XiongLayout.removeAllViews();
                linearLayout2 = secondYear1XiongLayout;
                View btnView = buildItemView("有利的方面(一个或多个):", secondFavorable);
                linearLayout2.addView(btnView);
            }
        }

        if (hasSecondYear22) {
            if (secondYear22Note.length() > 0) {
                secondYear22NoteTv.setText(secondYear22Note);
            } else {
                secondYear22NoteTv.setVisibility(View.GONE);
            }

            if (secondYear22Summary.length() > 0) {
                secondYear22WholePjTv.setText(secondYear22Summary);
            } else {
                secondYear22WholePjTv.setVisibility(View.GONE);
            }
            if (secondYear22Score >= -1) {
                if (secondYear22XiLayout != null) {
                    secondYear22XiLayout.removeAllViews();
                    linearLayout2 = secondYear22XiLayout;
                    View btnView = buildItemView("有利的方面(一个或多个):", secondYear22Favorable);
                    linearLayout2.addView(btnView);
                }
                if (secondYear22XiongLayout != null) {
                    secondYear22XiongLayout.removeAllViews();
                    linearLayout2 = secondYear22XiongLayout;
                    View btnView = buildItemView("不利的方面(一个或多个):", secondYear22Unfavorable);
                    linearLayout2.addView(btnView);
                }
            } else {
                if (secondYear22XiLayout != null) {
                    secondYear22XiLayout.removeAllViews();
                    linearLayout2 = secondYear22XiLayout;
                    View btnView = buildItemView("不利的方面(一个或多个):", secondYear22Unfavorable);
                    linearLayout2.addView(btnView);
                }
                if (secondYear22XiongLayout != null) {
                    secondYear22XiongLayout.removeAllViews();
                    linearLayout2 = secondYear22XiongLayout;
                    // This panel is built with an empty title, which makes buildItemView hide its
                    // heading.
                    View btnView = buildItemView("", secondYear22Favorable);
                    linearLayout2.addView(btnView);
                }
            }
            return;
        }
        // Reached only when hasSecondYear22 is false, hiding the unused second segment.
        linearLayout2 = secondYear22Layout;
        linearLayout2.setVisibility(View.GONE);
    }

    @Override
    public void onResultC(int type) {
        showErrorAndFinish();
    }

    /**
     * Clears the shared static FortuneNotes.description, then starts NoteForm through
     * TextHelper.startActivityFor with this activity as the context.
     */
    public final void openNoteForm() {
        FortuneNotes.description = "";
        TextHelper.startActivityFor(this, NoteForm.class);
    }
}
