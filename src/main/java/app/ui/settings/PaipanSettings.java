/*
 * Holds five chart settings, loads them from a JSON string kept by AppSettings, and writes them
 * back. It raises a static changed flag when any setting differs from the snapshot taken at load.
 * loadSettings must run first, because it fills both the live fields and the saved copies that
 * detectChanges compares against. Setters and the settings listeners each write a field, save the
 * whole set, then call detectChanges.
 */
package app.ui.settings;

import android.content.Context;

import app.hints.AppSettings;

import org.json.JSONObject;

/**
 * 排盘设置管理类
 */
public class PaipanSettings {
    // 排盘设置
    public int yinganType;
    public int yinganTypeFy;
    public int yinganTypeFyjg;
    public int jianyueType;
    public int paipanType;
    
    // 原始值（用于检测变化）
    public int savedYinganType;
    public int savedYinganTypeFy;
    public int savedYinganTypeFyjg;
    public int savedJianyueType;
    public int savedPaipanType;
    
    // 是否有变化
    public static boolean changed = false;
    
    /**
     * Used only to read and write the stored JSON through AppSettings.
     */
    public Context context = null;
    
    public PaipanSettings(Context ctx) {
        context = ctx;
        // changed is static, so building a new instance clears a flag raised through any earlier
        // instance.
        changed = false;
    }
    
    /**
     * 加载设置
     */
    public void loadSettings() {
        changed = false;
        String qmset = AppSettings.getQmSet(context);
        
        if (qmset != null && qmset.length() >= 1) {
            try {
                JSONObject json = new JSONObject(qmset);
                yinganType = json.optInt("yingan_type");
                yinganTypeFy = json.optInt("yingan_type_fy");
                yinganTypeFyjg = json.optInt("yingan_type_fyjg");
                jianyueType = json.optInt("jianyue_type");
                paipanType = json.optInt("paipan_type");
                
                // optInt yields 0 for missing keys, so zero or negative values fall back to the
                // defaults 1, 2, 1, 2 and 0; paipanType keeps a stored 0.
                if (yinganType < 1) yinganType = 1;
                if (yinganTypeFy < 1) yinganTypeFy = 2;
                if (yinganTypeFyjg < 1) yinganTypeFyjg = 1;
                if (jianyueType < 1) jianyueType = 2;
                if (paipanType < 1) paipanType = 0;
            } catch (Exception e) {
                // Malformed JSON gets the same defaults as an empty or missing string.
                e.printStackTrace();
                yinganType = 1;
                yinganTypeFy = 2;
                yinganTypeFyjg = 1;
                jianyueType = 2;
                paipanType = 0;
            }
        } else {
            yinganType = 1;
            yinganTypeFy = 2;
            yinganTypeFyjg = 1;
            jianyueType = 2;
            paipanType = 0;
        }
        
        // The snapshot is taken after defaults are applied, so a defaulted value counts as
        // unchanged.
        savedPaipanType = paipanType;
        savedYinganType = yinganType;
        savedYinganTypeFy = yinganTypeFy;
        savedYinganTypeFyjg = yinganTypeFyjg;
        savedJianyueType = jianyueType;
    }
    
    /**
     * 保存设置
     */
    public final void saveSettings() {
        String dat = "";
        try {
            JSONObject json = new JSONObject();
            json.put("yingan_type", yinganType);
            json.put("yingan_type_fy", yinganTypeFy);
            json.put("yingan_type_fyjg", yinganTypeFyjg);
            json.put("jianyue_type", jianyueType);
            json.put("paipan_type", paipanType);
            dat = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // If building the JSON failed, dat is still empty and the stored copy is left untouched.
        if (dat != null && dat.length() >= 1) {
            AppSettings.setQmSet(context, dat);
        }
    }
    
    /**
     * 检测设置是否有变化
     */
    public final void detectChanges() {
        // Only raises the flag, never lowers it: a value changed and then restored still leaves
        // changed true until a reload or a new instance.
        if (savedPaipanType != paipanType) changed = true;
        if (savedYinganType != yinganType) changed = true;
        if (savedYinganTypeFy != yinganTypeFy) changed = true;
        if (savedYinganTypeFyjg != yinganTypeFyjg) changed = true;
        if (savedJianyueType != jianyueType) changed = true;
    }
    
    /**
     * 设置 yingan_type
     */
    public void setYinganType(int type) {
        // Follows the same write, save and check order as the listeners that set fields directly.
        yinganType = type;
        this.saveSettings();
        this.detectChanges();
    }
    
    /**
     * 设置 yingan_type_fy
     */
    public void setYinganTypeFy(int type) {
        yinganTypeFy = type;
        this.saveSettings();
        this.detectChanges();
    }
}
