/*
 * Shows the analysis of one ten-year luck period. onCreate hides the content layout and wires the
 * click handlers, then requests data either from a sample string or from a configured host with an
 * encoded number. onResultA leads through onResultC to exitWithNotice, while onResultB leads to
 * onResultD, which parses the JSON response. onResultD fills the text fields, the two AspectSet
 * objects and luckitems, builds one text line from the list, then reveals the layout and adds two
 * inflated aspect panels whose order depends on luck_xj. The static helpers open NoteForm after
 * setting FortuneNotes.description to a mode string.
 */
package com.example.mls.mdspaipan.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.ApiConfig;
import app.hints.BaseFortuneActivity;
import app.hints.FortuneNotes;
import app.pay.AspectSet;
import app.pay.FxOneLuckJixiongSetClick;
import app.pay.FxOneLuckNoteFormClick;
import app.pay.FxOneLuckFinishClick;
import app.pay.PatternFormatter;
import app.pay.SpaceAnalysis;
import app.widget.ToastUtil;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.NoteForm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FxOneLuck extends BaseFortuneActivity {

    public TextView name_tv;
    public TextView bz_info_tv;
    public TextView note_tv;
    public TextView pattern_tv;
    public TextView wholepj_tv;
    public TextView weilai_tv;

    public LinearLayout lltxt = null ;
    public LinearLayout xi_ll = null , xiong_ll = null ;

    /**
     * Filled from next_luck. onResultD does not reset them, so they keep earlier values when
     * next_luck is absent.
     */
    public AspectSet xi = new AspectSet() ;
    public AspectSet xiong = new AspectSet();

    public String luck_info = "" ;      //提供了该步大运的基本信息
    /**
     * optInt also gives 0 when the key is missing, which falls in the favorable-first branch.
     */
    public int luck_xj = 0 ;          //吉凶标志，>= -1 时先显示有利的方面
    public String luck_summary = ""; //整体条文

    public String bz_info = "";        //提供了八字的基本信息
    public String bz_pattern = "";     //提供了八字的基本结构信息

    /**
     * One entry of bz_lucks. Its luck_xj is a string appended as text, unlike the int field of the
     * same name on the activity.
     */
    class TxtItem {
        public String luck_name ;
        public int luck_year;
        public String luck_xj;

        public TxtItem() {
            luck_name = "" ;
            luck_year = 0 ;
            luck_xj = "";
        }
    }

    /**
     * Set true only when bz_lucks yields at least one item. It gates both building luckstxt and
     * showing it in weilai_tv.
     */
    public boolean hasLucks = false ;

    /**
     * Text of all luck periods. onResultD appends to whatever this already holds rather than
     * starting from empty.
     */
    public String luckstxt = "";

    public ArrayList<TxtItem> luckitems = new ArrayList<>() ;

    public String raw = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fx_one_luck);

        // The content stays INVISIBLE until onResultD has accepted a response, so empty
        // placeholders are not shown while loading.
        lltxt = (LinearLayout)findViewById(R.id.activity_show_one_luck);
        lltxt.setVisibility(View.INVISIBLE);

        name_tv = (TextView)findViewById(R.id.analysize_one_luck_name_tv) ;
        bz_info_tv = (TextView)findViewById(R.id.analysize_one_luck_bz_info) ;
        note_tv = (TextView)findViewById(R.id.analysize_oneluck_nextluck_note_tv) ;
        pattern_tv = (TextView)findViewById(R.id.analysize_oneluck_pattern_tv) ;
        weilai_tv = (TextView)findViewById(R.id.analysize_oneluck_weilai_tv) ;
        wholepj_tv = (TextView)findViewById(R.id.analysize_oneluck_nextluck_wholepj_tv) ;

        xi_ll = (LinearLayout)findViewById( R.id.analysize_oneluck_nextluck_xi_ll );
        xiong_ll = (LinearLayout)findViewById( R.id.analysize_oneluck_nextluck_xiong_ll );

        TextView weilainote = (TextView)findViewById(R.id.analysize_oneluck_weilai_note_tv);
        weilainote.setOnClickListener(new FxOneLuckNoteFormClick(this));

        ImageView back_iv = (ImageView)findViewById(R.id.analysize_oneluck_title_back_iv) ;
        back_iv.setOnClickListener(new FxOneLuckFinishClick(this));


        TextView noteTV = (TextView)findViewById(R.id.bottom_note_tv);
        noteTV.setText("不论分析结果如何，切勿执着。人生由自己塑造，大多不利的结果，往往都是由于曾经的不纯动机，或不正的行为所导致。因此，时时凭真心和良知行事便好，不必拘束于各类分析。") ;

        // Mode "sample" feeds sample 5 to startSingle with no request. Any other mode calls
        // startDoubleAlt with the ApiConfig host and SpaceAnalysis.csNo encoded by ApiConfig.
        if( SpaceAnalysis.analysisMode.equals("sample") ) { //测试

            String ass = SampleData.getSample(5) ;

            startSingle(0, ass, "");
            String key = "show_style_sample";
            TextHelper.logText(new StringBuilder().append(key),ass,"test"); //调试用
        }else {

            ApiConfig api = new ApiConfig(this);
            String asm_s = api.host() ;
            String ass = api.encode(SpaceAnalysis.csNo);

            startDoubleAlt(0, asm_s, ass, "") ;
        }
    }

    /**
     * Forwards to onResultC, which closes the screen, so the int value has no effect.
     */
    @Override
    public void onResultA(int resulta) {
        onResultC(resulta);
    }
    public static void finishActivity(FxOneLuck fx) { fx.finish(); }

    /**
     * Forwards to onResultD, which reads the body through getResult rather than from the int
     * argument.
     */
    @Override
    public void onResultB(int resulta) {
        onResultD(resulta);
    }

    @Override
    public void onResultC(int resultb) {
        exitWithNotice();
    }

    @Override
    public void onResultD(int resulta) {

        raw = getResult() ;
        // A null or empty body closes the screen before any field is reset or any JSON parsing
        // starts.
        if(raw == null || raw.length()<=0)  {
            exitWithNotice();
            return;
        }

        String result = raw;
        boolean ok = true;
        // Reset on each call so text from an earlier response is not shown. xi, xiong, luck_xj and
        // luckstxt are not reset here.
        hasLucks = false;
        luck_info = "";
        luck_summary = "";
        bz_info = "";
        bz_pattern = "";

        try {
            JSONObject jo = new JSONObject(result);

            // getInt throws when r_code is missing or not numeric, and the catch below treats that
            // like a nonzero code.
            int r_code = jo.getInt("r_code");
            if (r_code != 0) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                ok = false;
            } else {
                bz_info = jo.optString("bz_info");
                // bz_pattern uses getString, so its absence fails the whole response. bz_info and
                // every next_luck field are optional and default to empty strings.
                bz_pattern = jo.getString("bz_pattern");
                PatternFormatter b = new PatternFormatter();
                bz_pattern = b.format(bz_pattern);

                JSONObject joluck = jo.optJSONObject("next_luck");
                if (joluck != null) {
                    luck_xj = joluck.optInt("luck_xj");
                    luck_info = joluck.optString("luck_info");
                    luck_summary = joluck.optString("luck_summary");

                    xi.career = joluck.optString("luck_xi_sy");
                    xi.health = joluck.optString("luck_xi_health");  //健康
                    xi.marriage = joluck.optString("luck_xi_marriage");  //婚姻
                    xi.family = joluck.optString("luck_xi_liuqin");
                    xi.other = joluck.optString("luck_xi_other") ;  //其它

                    xiong.career = joluck.optString("luck_xiong_sy") ;
                    xiong.health = joluck.optString("luck_xiong_health");
                    xiong.marriage = joluck.optString("luck_xiong_marriage");
                    xiong.family = joluck.optString("luck_xiong_liuqin");
                    xiong.other = joluck.optString("luck_xiong_other") ;
                }

                // Cleared before parsing so items do not pile up across responses.
                luckitems.clear();

                JSONArray jarrayluck = jo.optJSONArray("bz_lucks") ;
                if (jarrayluck != null) {
                    for (int i = 0; i < jarrayluck.length(); i++) {

                        // The cast throws if an element is not an object. getString and getInt
                        // throw on a missing key. Either way parsing stops, and hasLucks stays
                        // false because it is only set after the loop.
                        JSONObject joluckmsg = (JSONObject) jarrayluck.get(i);
                        TxtItem item = new TxtItem();
                        item.luck_name = joluckmsg.getString("luck_name");
                        item.luck_year = joluckmsg.getInt("luck_year");
                        item.luck_xj = joluckmsg.getString("luck_xj");
                        luckitems.add(item);
                    }

                    if(luckitems.size()>0)  hasLucks = true ;
                }
            }
        } catch (Exception e) {
            // Any parse error marks the response failed, including a missing required key or a
            // non-object array element.
            ok = false;
            e.printStackTrace();
        }

        // Runs even when ok is false, but the text is only shown in the ok branch below.
        if(hasLucks) {
            String txt="";
            for(int i=0;i<luckitems.size();i++) {
                String lucks_name = luckitems.get(i).luck_name;
                int lucks_begin_year = luckitems.get(i).luck_year;
                String xj = luckitems.get(i).luck_xj;

                StringBuilder sb;
                // Each entry starts a fresh builder seeded with the text built so far, so entries
                // accumulate in list order.
                if(luckstxt.length() > 0 ) {
                    luckstxt = TextHelper.concat(new StringBuilder(), luckstxt, "");
                    sb = new StringBuilder();
                    sb.append(luckstxt);
                }
                else {
                    sb = new StringBuilder();
                }


                // Appends the name, an opening parenthesis and a ten-year range. For example,
                // luck_year 1998 gives "1998-2008", and TextHelper.concat then adds the xj text.
                sb.append(lucks_name);
                sb.append("(");
                sb.append(lucks_begin_year);
                sb.append("-");
                sb.append(lucks_begin_year+10);

                txt = TextHelper.concat(sb,"",xj,"");

                        // The combined result becomes the prefix for the next entry and, after the
                        // loop, the text for weilai_tv.
                        luckstxt = txt;


            }

        }

        if (!ok) {
            exitWithNotice();
        } else {
            lltxt.setVisibility(View.VISIBLE);

            // The name row is hidden entirely when there is no user name.
            if (SpaceAnalysis.uname.length() > 0) {
                TextHelper.showText(TextHelper.builder(""), SpaceAnalysis.uname, name_tv);
            } else {
                name_tv.setVisibility(View.GONE);
            }
            // Each view is set only for a non-empty value, so the layout's own text remains
            // otherwise.
            if (bz_info.length() > 0) bz_info_tv.setText(bz_info);
            if( bz_pattern.length() > 0) pattern_tv.setText(bz_pattern);

            if (luck_info.length() > 0) note_tv.setText(luck_info);
            if (luck_summary.length() > 0) wholepj_tv.setText(luck_summary);
            if (hasLucks) weilai_tv.setText(luckstxt);

            // Below -1 the panels swap: xi_ll, the upper container, gets the unfavorable aspects
            // and xiong_ll the favorable ones. For example, -2 puts unfavorable first, while -1 or
            // 0 keeps favorable first.
            if( luck_xj < -1 ) {
                if( xi_ll != null  ) {
                    // removeAllViews keeps a repeated call from stacking a second panel in the
                    // same container.
                    xi_ll.removeAllViews();
                    xi_ll.addView((jobAspectsSet("不利的方面(一个或多个):",xiong)));
                }

                if( xiong_ll != null  ) {
                    xiong_ll.removeAllViews();
                    xiong_ll.addView(jobAspectsSet("有利的方面(一个或多个):",xi));
                }
            }
            else {
                if( xi_ll != null  ) {
                    xi_ll.removeAllViews();
                    xi_ll.addView((jobAspectsSet("有利的方面(一个或多个):",xi)));
                }

                if( xiong_ll != null  ) {
                    xiong_ll.removeAllViews();
                    xiong_ll.addView(jobAspectsSet("不利的方面(一个或多个):",xiong));
                }
            }
        }
    }

    /**
     * Shows a toast, then finishes. It is used by every failure path in onResultD and by
     * onResultC.
     */
    public final void exitWithNotice() {
        String notice = "" ;
        ToastUtil.show(this, notice);

        finish();
    }
    /**
     * Inflates one xixiong_item panel with heading mtxt and the five aspect strings. An empty
     * aspect hides its value view together with its two note views, and an empty heading hides the
     * heading view.
     */
    public final View jobAspectsSet( String mtxt ,  AspectSet aspects ) {
        View view = this.getLayoutInflater().inflate(R.layout.xixiong_item,null);

        TextView m = (TextView)view.findViewById(R.id.xi_xiong_note_tv);

        TextView dest = (TextView)view.findViewById(R.id.xi_xiong_notenote_tv);

        TextView shiye_tv = (TextView)view.findViewById(R.id.shiye_tv);
        TextView health_tv = (TextView)view.findViewById(R.id.health_tv);
        TextView marriage_tv = (TextView)view.findViewById(R.id.marriage_tv);
        TextView liuqin_tv = (TextView)view.findViewById(R.id.liuqin_tv);
        TextView other_tv = (TextView)view.findViewById(R.id.other_tv);


        TextView shiye_note_tv = (TextView)view.findViewById(R.id.shiye_note_tv);
        TextView health_note_tv = (TextView)view.findViewById(R.id.health_note_tv);
        TextView marriage_note_tv = (TextView)view.findViewById(R.id.marriage_note_tv);
        TextView liuqin_note_tv = (TextView)view.findViewById(R.id.liuqin_note_tv);
        TextView other_note_tv = (TextView)view.findViewById(R.id.other_note_tv);

        TextView shiye_note1_tv = (TextView)view.findViewById(R.id.shiye_note1_tv);
        TextView health_note1_tv = (TextView)view.findViewById(R.id.health_note1_tv);
        TextView marriage_note1_tv = (TextView)view.findViewById(R.id.marriage_note1_tv);
        TextView liuqin_note1_tv = (TextView)view.findViewById(R.id.liuqin_note1_tv);
        TextView other_note1_tv = (TextView)view.findViewById(R.id.other_note1_tv);

        if( mtxt.length() == 0 ) m.setVisibility(View.GONE );
        else m.setText(mtxt);


        if( aspects.career.length() > 0 ) {
            shiye_tv.setText(aspects.career);
        }
        else {
            shiye_tv.setVisibility(View.GONE);
            shiye_note_tv.setVisibility(View.GONE);
            shiye_note1_tv.setVisibility(View.GONE);
        }

        if( aspects.health.length() > 0 ) {
            health_tv.setText(aspects.health);
        }
        else {
            health_tv.setVisibility(View.GONE);
            health_note_tv.setVisibility(View.GONE);
            health_note1_tv.setVisibility(View.GONE);
        }

        if( aspects.marriage.length() > 0 ) marriage_tv.setText(aspects.marriage);
        else {
            marriage_tv.setVisibility(View.GONE);
            marriage_note_tv.setVisibility(View.GONE);
            marriage_note1_tv.setVisibility(View.GONE);
        }

        if( aspects.family.length() > 0 ) liuqin_tv.setText(aspects.family);
        else {
            liuqin_tv.setVisibility(View.GONE);
            liuqin_note_tv.setVisibility(View.GONE);
            liuqin_note1_tv.setVisibility(View.GONE);
        }

        if( aspects.other.length() > 0 ) other_tv.setText(aspects.other);
        else {
            other_tv.setVisibility(View.GONE);
            other_note_tv.setVisibility(View.GONE);
            other_note1_tv.setVisibility(View.GONE);
        }


        // Each inflated panel gets its own listener, so both panels can open the settings form.
        dest.setOnClickListener(new FxOneLuckJixiongSetClick(this));

        return view;
    }



    /**
     * Static entry point that takes the activity explicitly and forwards to openNoteForm.
     */
    public static void openNoteFormFrom(FxOneLuck fx) {
        fx.openNoteForm();
    }

    public final void openNoteForm() {
        // Clears FortuneNotes.description before opening NoteForm. openJixiongSet opens the same
        // form and differs only by setting this shared static field to "jixiong_set".
        FortuneNotes.description = "";
        TextHelper.open(this, NoteForm.class);
    }


    /**
     * Static entry point that takes the activity explicitly and forwards to openJixiongSet.
     */
    public static void openJixiongSetFrom(FxOneLuck fx) {
        fx.openJixiongSet();
    }

    public final void openJixiongSet() {
        FortuneNotes.description = "jixiong_set";
        TextHelper.open(this, NoteForm.class);
    }
}
