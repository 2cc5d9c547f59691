/*
 * Keeps the chart's display and calculation options in the private SharedPreferences file app_set
 * and mirrors many of them in public static fields. The values sit in three layers. First are the
 * stored values. Next are the static mirrors, which load() and most setters update. Last are the
 * active* copies, which activate() takes as a snapshot of the mirrors. The expected order is
 * load() then activate(); after that, a setter changes storage and its mirror, but the active copy
 * only changes at the next activate(). Some keys, such as the collection, upload time and banmian
 * type, exist only in storage, and the trailing flags are in-memory state shared with the chart
 * screen.
 */
package app.hints;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.util.Log;
import app.util.TextHelper;

/**
 * Every member is static, so all callers in the process share one copy of each field, and a value
 * written by one screen is seen by the next without passing it along.
 */
public class AppSettings {
	/**
	 * Starts true and is replaced by load() from set_offset, which also defaults to true; no
	 * setter in this class writes this field or its key.
	 */
	public static boolean offset = true;
	/**
	 * The empty start value only lasts until load(), which reads minggong_set and gives
	 * mg_mq_offset when the key is missing.
	 */
	public static String minggongSet = "";
	/**
	 * The active* fields hold false or empty until activate() copies the mirrors into them;
	 * activeQmSet and activeBanmianSet are not assigned anywhere in this class.
	 */
	public static boolean activeCanggan = false;
	public static boolean activeNayin = false;
	public static boolean activeCuncolor = false;
	public static boolean activeShowzizuo = false;
	public static boolean activeFxMidqi = false;
	public static boolean activeShowsizhuKw = false;
	public static boolean activeMinggong = false;
	public static String activeZaowanzi = "";
	public static boolean activeMinggua = false;
	public static boolean activeFeixing = false;
	public static boolean activeSanjiao = false;
	public static boolean activeGuanka = false;
	public static boolean activeHuagen = false;
	public static boolean activeShensha = false;
	public static boolean activeTypeShensha = false;
	public static boolean activeLuckss = false;
	public static boolean activeShowfx = false;
	public static boolean activeLuckcolor = false;
	public static boolean activeJingdu = false;
	public static boolean activeShangyun = false;
	public static boolean activeAnqyshuisui = false;
	public static boolean activeJingqueAnqyshuisui = false;
	public static boolean activeOffset = false;
	public static String activeMinggongSet = "";
	public static boolean activeQmSet = false;
	public static String activeQiyuntype = "";
	public static boolean activeBanmianSet = false;
	public static String activeRenyuan = "";
  	
	/**
	 * Mirrors of stored preferences. Their initialisers do not always match the getter defaults,
	 * so a missing key can change a value at load(). For example, sanjiao and feixing start true
	 * but load as false, while fxMidqi and showfx start false but load as true.
	 */
	public static boolean canggan = true;
	public static boolean nayin = true;
	public static boolean minggong = true;
	/**
	 * Empty until load() or setZaowanzi() runs; a missing set_zaowanzi key loads as commzwz.
	 */
	public static String zaowanzi = "";
	public static boolean minggua = true;
	public static boolean feixing = true;
	
	public static boolean sanjiao = true;
	public static boolean guanka = true;
	/**
	 * Until load() runs, huagen holds this initialiser or the last setHuagen() value.
	 */
	public static boolean huagen = false;
	public static boolean shensha = true;
	public static boolean typeShensha = false;
	public static boolean fxMidqi = false;
	public static boolean showzizuo = false;
	public static boolean showSizhuKw = false;
	public static boolean showfx = false;
	/**
	 * Same for luckss: load() reads it, but nothing else below the gap does.
	 */
	public static boolean luckss = false;
	public static boolean cuncolor = false;
	public static boolean luckcolor = false;
	public static boolean jingdu = true;
	public static boolean shangyun = true;
	public static boolean anqyshuisui = false;
	public static boolean jingqueAnqyshuisui = false;
	/**
	 * load() gives anql when set_qiyuntype is missing.
	 */
	public static String qiyuntype = "";
	/**
	 * load() gives zpzq when set_renyuan is missing; getRenyuanLabel() reads this field rather
	 * than storage, so it reflects the last load() or setRenyuan().
	 */
	public static String renyuan = "";// zpzq yhzp ... zdyy
	/**
	 * Copies stored preferences into the static mirrors, using each getter's own default when a
	 * key is missing. It does not update the active* fields; call activate() afterwards for the
	 * active copies to see the new values. huagen is read here as well.
	 */
	public static void load(Context context) {
		// Each getter opens the same app_set file and applies its own default. No read depends on
		// another, so the order of these assignments does not change the result.
		canggan = getCanggan(context);
		nayin = getNayin(context);
		showzizuo = getShowZizuo(context);
		fxMidqi = getFxMidqi(context);
		showSizhuKw = getShowSizhuKw(context);
		minggong = getMinggong(context);
		zaowanzi = getZaowanzi(context);
		minggua = getMinggua(context);
		feixing = getFeixing(context);
		sanjiao = getSanjiao(context);
		guanka = getGuanka(context);
		huagen = getHuagen(context);
		shensha = getShensha(context);
		typeShensha = getTypeShensha(context);
		
		// jingdu and shangyun load as true when missing, and both anqyshuisui flags load as false.
		jingdu = getJingdu(context);
		shangyun = getShangyun(context);
		anqyshuisui = getAnqyshuisui(context);
		jingqueAnqyshuisui = getJingqueAnqyshuisui(context);
		
		// luckss, luckcolor and cuncolor all load as false when their keys are missing.
		luckss = getLuckss(context);
		luckcolor = getLuckcolor(context);
		cuncolor = getCuncolor(context);
		
		showfx = getShowfx(context);
		qiyuntype = getQiyuntype(context);
		// These three keys have no getter, so the key names and defaults are written inline. They
		// match the keys used by setRenyuan and setMinggongSet, which is what lets a saved value
		// be read back here.
		renyuan = context.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getString("set_renyuan","zpzq");
		offset = context.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_offset",true);
		minggongSet = context.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getString("minggong_set","mg_mq_offset");
	}	
	/**
	 * Like the other boolean setters, this writes through TextHelper.savePrefBoolean to app_set
	 * and then updates the mirror. activeTypeShensha keeps its old value until activate() runs.
	 */
	public static void setTypeShensha(Context ctx,boolean val){
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "type_shensha", val);
		typeShensha = val;
	}
	/**
	 * The key is type_shensha, without the set_ prefix most keys use; the setter writes the same
	 * key, and it defaults to false.
	 */
	public static boolean getTypeShensha(Context ctx){
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("type_shensha", false);
	}
	/**
	 * Storage only: setReglong writes this key and no static field mirrors it.
	 */
	public static boolean getRegLong(Context ctx){
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_reglong", false);
	}
	public static String getRtlocal(Context ctx){
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getString("rtlocal","");
	}
	/**
	 * Logs the value under tag test, then commits. commit() writes synchronously before returning,
	 * and no static field mirrors set_vectbz.
	 */
	public static void setVectBz(Context ctx,boolean src) {
		Log.v("test","setVectBz "+src);
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putBoolean("set_vectbz",src);
		ed.commit();
	}
	public static String getRyZdyySets(Context ctx){
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getString("ry_zdyy_sets","");
	}
	/**
	 * Defaults to false, so with no stored value load() turns the field's initial true into false.
	 */
	public static boolean getSanjiao(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_sanjiao", false);
	}
	public static boolean getSelectedZwz(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_selectedzwz", false);
	}
	public static String getShenshaStr(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getString("shensha_str", "");
	}
	/**
	 * Defaults to true, which matches the field's initial value.
	 */
	public static boolean getShensha(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_shensha", true);
	}
	public static boolean getShowSizhuKw(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_showsizhukw", false);
	}
	public static boolean getShowZizuo(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_showzizuo", false);
	}
	public static boolean getVectBz(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_vectbz", false);
	}
	/**
	 * Returns 0 when nothing was stored; setWholeBanmianType writes the same key.
	 */
	public static int getWholeBanmianType(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getInt("set_wholebanmiantype", 0);
	}
	public static String getZaowanzi(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getString("set_zaowanzi", "commzwz");
	}
	/**
	 * Maps the loaded renyuan code to a bracketed label by exact string match. For example, when
	 * set_renyuan is missing, load() sets renyuan to zpzq and this returns (真诠). Any unlisted
	 * code, including the empty value before load(), yields an empty string. renyuan must be
	 * non-null, because equals is called on it.
	 */
	public static String getRenyuanLabel(){
		String label = "";
		if(renyuan.equals("zdyy")) label = "(自定)";
		else if(renyuan.equals("zpzq")) label = "(真诠)";
		else if(renyuan.equals("smth")) label = "(通会)";
		else if(renyuan.equals("yhzp")) label = "(渊海)";
		else if(renyuan.equals("sftk")) label = "(神峰)";
		return label;
	}

	/**
	 * Storage-only setters like this one commit and keep no static copy; getBzPaiPanType reads the
	 * value back with a default of 0.
	 */
	public static void setBzPaiPanType(Context ctx,int type) {
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putInt("set_bzpaipantype", type);
		ed.commit();
		return;
	}
	/**
	 * Stored as a long; getLastUploadTime returns 0 when nothing was ever stored.
	 */
	public static void setLastUploadTime(Context ctx, long time) {
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putLong("set_lastuploadtime", time);
		ed.commit();
		return;
	}
	public static void setCollection(Context ctx, String data) {
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putString("set_collection", data);
		ed.commit();
		return;
	}
	public static void setAnqyshuisui(Context ctx, boolean sel){
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_anqyshuisui", sel);
		anqyshuisui = sel;
	}
	public static boolean getAnqyshuisui(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_anqyshuisui", false);
	}
	/**
	 * Copies the current mirrors into the active* fields in one pass, so code reading active* sees
	 * a fixed snapshot while settings screens change the mirrors. If this runs before load(), the
	 * copies take the field initialisers instead, e.g. activeOffset becomes true from offset's
	 * initial value. After setCanggan(ctx,false), activeCanggan stays as it was until this runs
	 * again.
	 */
	public static void activate(){
		activeCuncolor = cuncolor;
		activeCanggan = canggan;
		activeNayin = nayin;
		activeShowzizuo = showzizuo;
		activeShowsizhuKw = showSizhuKw;
		activeMinggong = minggong;
		activeZaowanzi = zaowanzi;
		activeMinggua = minggua;
		activeFeixing = feixing;
		
		activeSanjiao = sanjiao;
		activeGuanka = guanka;
		activeHuagen = huagen;
		activeShensha = shensha;
		activeTypeShensha = typeShensha;
		activeLuckss = luckss;
		activeShowfx = showfx;
		activeLuckcolor = luckcolor;
		activeJingdu = jingdu;
		activeShangyun = shangyun;
		activeAnqyshuisui = anqyshuisui;
		activeJingqueAnqyshuisui = jingqueAnqyshuisui;
		activeOffset = offset;
		activeMinggongSet = minggongSet;
		activeFxMidqi = fxMidqi;
		activeQiyuntype = qiyuntype;
		activeRenyuan = renyuan;
	}
	public static void setWholeBanmianType(Context ctx, int val) {
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putInt("set_wholebanmiantype", val);
		ed.commit();
	}
	/**
	 * Commits the string and updates the mirror; load() reads the same minggong_set key with
	 * default mg_mq_offset.
	 */
	public static void setMinggongSet(Context ctx, String val){
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putString("minggong_set", val);
		ed.commit();
		minggongSet = val;
	}
	public static void setJingqueAnqyshuisui(Context ctx, boolean sel){
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_jingque_anqyshuisui", sel);
		jingqueAnqyshuisui = sel;
	}
	public static boolean getJingqueAnqyshuisui(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_jingque_anqyshuisui", false);
	}
	/**
	 * No setter in this class writes set_banmianset and no field mirrors it; a missing key yields
	 * an empty string.
	 */
	public static String getBanmianSet(Context ctx){
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getString("set_banmianset", "");

	}
	/**
	 * Stores the string only. activeQmSet is a boolean and is not derived from this value in this
	 * class; getQmSet reads it back with an empty default.
	 */
	public static void setQmSet(Context ctx,String set){
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putString("set_qmset", set);
		ed.commit();
		return;
	}
	public static void setCanggan(Context ctx,boolean sel){
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_canggan", sel);
		canggan = sel;
	}
	public static int getBzPaiPanType(Context ctx){
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getInt("set_bzpaipantype", 0);
	}
	/**
	 * Commits and updates the mirror, so the next activate() passes it to activeQiyuntype.
	 */
	public static void setQiyuntype(Context ctx,String set){
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putString("set_qiyuntype", set);
		ed.commit();
		qiyuntype = set;
		return;
	}
	public static void setCuncolor(Context ctx,boolean sel){
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_cuncolor", sel);
		cuncolor = sel;
	}
	/**
	 * The mirror takes select exactly as given; because getRenyuanLabel() calls equals on it,
	 * select must not be null.
	 */
	public static void setRenyuan(Context ctx,String select){
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putString("set_renyuan", select);
		ed.commit();
		renyuan = select;
		return;
	}
	/**
	 * The key fxmidqi has no set_ prefix, and getFxMidqi uses the same key with a default of true.
	 */
	public static void setFxMidqi(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "fxmidqi", sel);
		fxMidqi = sel;
	}
	public static boolean getCanggan(Context ctx){
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_canggan", true);
	}
	public static String getCollection(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getString("set_collection", "");
	}
	public static void setRtlocal(Context ctx, String data) {
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putString("rtlocal", data);
		ed.commit();
		return;
	}
	public static void setFeixing(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_feixing", sel);
		feixing = sel;
	}	
	/**
	 * Stores only; getRyZdyySets reads it back with an empty default.
	 */
	public static void setRyZdyySets(Context ctx,String sets) {
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putString("ry_zdyy_sets", sets);
		ed.commit();
		return;
	}	
	public static void setShowfx(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_showfx", sel);
		showfx = sel;
	}
	public static boolean getCuncolor(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_cuncolor", false);
	}
	public static void setShenshaStr(Context ctx, String val) {
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putString("shensha_str", val);
		ed.commit();
		return;
	}
	public static void setGuanka(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_guanka", sel);
		guanka = sel;
	}	
	public static boolean getFxMidqi(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("fxmidqi", true);
	}
	public static void setZaowanzi(Context ctx, String inthis) {
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putString("set_zaowanzi", inthis);
		ed.commit();
		zaowanzi = inthis;
		return;
	}
	public static void setHuagen(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_huagen", sel);
		huagen = sel;
	}
	/**
	 * Defaults to false, unlike the field's initial true.
	 */
	public static boolean getFeixing(Context ctx){
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_feixing", false);
	}
	public static void setJingdu(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_jingdu", sel);
		jingdu = sel;
	}	
	/**
	 * Defaults to true, while the field starts false.
	 */
	public static boolean getShowfx(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_showfx", true);
	}
	public static void setLuckcolor(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_luckcolor", sel);
		luckcolor = sel;
	}
	public static boolean getGuanka(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_guanka", true);
	}
	public static void setLuckss(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_luckss", sel);
		luckss = sel;
	}
	public static boolean getHuagen(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_huagen", false);
	}	
	public static void setMinggua(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_minggua", sel);
		minggua = sel;
	}
	public static boolean getJingdu(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_jingdu", true);
	}
	public static long getLastUploadTime(Context ctx){
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getLong("set_lastuploadtime", 0);
	}
	public static void setMinggong(Context ctx, boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_minggong", sel);
		minggong = sel;
	}	
	public static void setNayin(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_nayin", sel);
		nayin = sel;
	}	
	public static boolean getLuckcolor(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_luckcolor", false);
	}
	/**
	 * This flag and set_nosshenshaset, set_nosbzpptypeset, bz_pravcy and set_reglong are storage
	 * only. Their getters default to false and no static field mirrors them.
	 */
	public static void setNagetiveMember(Context ctx, boolean val) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_nagetivemember", val);
		return;
	}
	public static boolean getLuckss(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_luckss", false);
	}
	public static void setNosShenshaSet(Context ctx, boolean val) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_nosshenshaset", val);
		return;
	}
	public static boolean getMinggua(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_minggua", true);		
	}	
	public static void setNosBzpPtypeSet(Context ctx, boolean val) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_nosbzpptypeset", val);
		return;

	}
	public static boolean getMinggong(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_minggong", true);
	}
	public static void setBzPravcy(Context ctx, boolean val) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "bz_pravcy", val);
		return;
	}
	public static boolean getNayin(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_nayin", true);		
	}
	public static void setShangyun(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_shangyun", sel);
		shangyun = sel;
		return;
	}	
	public static boolean getNagetiveMember(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_nagetivemember", false);
	}
	public static void setReglong(Context ctx, boolean val) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_reglong", val);
		return;		
	}
	public static boolean getNosShenshaSet(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_nosshenshaset", false);
	}
	public static void setSanjiao(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_sanjiao", sel);
		sanjiao = sel;
	}
	public static boolean getNosBzpPtypeSet(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_nosbzpptypeset", false);
	}
	/**
	 * Logs under tag test and commits. getSelectedZwz reads the key back with a default of false,
	 * and no field mirrors it.
	 */
	public static void setSelectedZwz(Context ctx, boolean val) {
		Log.v("test","setSelectedZaoWanZi "+val);
		Editor ed = ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).edit();
		ed.putBoolean("set_selectedzwz", val);
		ed.commit();
	}
	public static boolean getBzPravcy(Context ctx) {
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("bz_pravcy", false);
	}
	public static String getQmSet(Context ctx){
		return ctx.getSharedPreferences("app_set",Activity.MODE_PRIVATE).getString("set_qmset","");
	}
	public static void setShensha(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_shensha", sel);
		shensha = sel;
		return ;
	}
	public static void setShowSizhuKw(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_showsizhukw", sel);
		showSizhuKw = sel;
		return ;
	}
	public static boolean getShangyun(Context ctx) {
        return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getBoolean("set_shangyun", true);		
	}	
	public static String getQiyuntype(Context ctx){
		return ctx.getSharedPreferences("app_set", Activity.MODE_PRIVATE).getString("set_qiyuntype", "anql");	
	}
	public static void setShowZizuo(Context ctx,boolean sel) {
		TextHelper.savePrefBoolean(ctx, "app_set", Activity.MODE_PRIVATE, "set_showzizuo", sel);
		showzizuo = sel;
		return ;
	}

	// -- read by the chart screen (BzShowForm)
	/** Set when a screen that can change settings is opened from the chart; onResume compares then. */
	public static boolean pendingRefresh = false;
	/** Asks the chart for one refresh on return even when no setting differs. */
	public static boolean skipCheck = false;
	/** Which sections of the chart are shown; all start shown. */
	public static boolean showHiddenLayout = true;
	/**
	 * Like showHiddenLayout, these flags live only in memory. Nothing in this class saves or loads
	 * them, so each process start resets them to true.
	 */
	public static boolean showLabels = true;
	public static boolean showMainAnalysis = true;
	public static boolean showSubAnalysis = true;
	public static boolean showExtraAnalysis = true;
	public static boolean showAuxAnalysis = true;
	public static boolean showActionSection = true;
	public static boolean showFooter = true;
	public static boolean showSizhu = true;
	public static boolean showDetail = true;
	public static boolean showExtraRow = true;

	/**
	 * Set by ZdyRenYuanSiLing when its twelve months were saved (cleared when it opens), so the
	 * screen that opened it can tell a save from a plain return.
	 */
	public static boolean resultSaved = false;
}
