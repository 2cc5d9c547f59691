/*
 * Shows a first-run privacy consent screen. onCreate fills two notice TextViews and hands this
 * activity to four listener objects, which reach back through the static entry points below.
 * enterWelcome is the only path that records consent and leaves the screen for WelcomeActivity.
 * openTkNote and openPrivateNoteForm open their pages on top of this one. closeForm ends the
 * screen without storing anything.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.paipan.core.ui.PrivateNoteFirstClickListenerA;
import app.paipan.core.ui.PrivateNoteFirstClickListenerB;
import app.paipan.core.ui.PrivateNoteFirstClickListenerC;
import app.paipan.core.ui.PrivateNoteFirstClickListenerD;
import app.hints.AppSettings;

public class PrivateNoteFormFirst extends Activity {

    // Entry points used by the click listeners
    public static void closeForm(PrivateNoteFormFirst form) { form.finish(); }
    public static void invokeOpenPrivateNoteForm(PrivateNoteFormFirst form) { form.openPrivateNoteForm(); }
    public static void invokeOpenTkNote(PrivateNoteFormFirst form) { form.openTkNote(); }
    public static void invokeEnterWelcome(PrivateNoteFormFirst form) { form.enterWelcome(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_note_form_first);

        TextView disagree_btn_tv = (TextView) this.findViewById(R.id.p_first_p_note_btn_tv);
        disagree_btn_tv.setOnClickListener(new PrivateNoteFirstClickListenerA(this));

        TextView ln_btn_tv = (TextView) this.findViewById(R.id.p_first_fw_note_btn_tv);
        ln_btn_tv.setOnClickListener(new PrivateNoteFirstClickListenerB(this));

        TextView not_use_btn_tv = (TextView) this.findViewById(R.id.p_first_fw_notuse_btn_tv);
        TextView agree_btn_tv = (TextView) this.findViewById(R.id.p_first_fw_agree_btn_tv);

        not_use_btn_tv.setOnClickListener(new PrivateNoteFirstClickListenerC(this));

        agree_btn_tv.setOnClickListener(new PrivateNoteFirstClickListenerD(this));

        TextView note_tv1  = (TextView) this.findViewById(R.id.p_first_note1_tv);
        TextView note_tv2  = (TextView) this.findViewById(R.id.p_first_note2_tv);

        // The notice is split across two TextViews: note_tv1 holds the opening text and note_tv2
        // the closing text. The two buttons wired above this sit between them in the layout.
        String note_str1 = "请您务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"的条款" + "，包括但不限于：本软件不收集您设备的任何信息，但为了提供本地收藏服务，需要访问本地存储" + "，您可以在设置中查看管理您的授权。请您阅读：";
        note_tv1.setText(note_str1);
        note_tv2.setText("了解详细信息，如果您同意，请点击\"同意\"，开始接受我们的服务");

    }

    /**
     * The next screen is started, the consent flag is stored as true and this activity is
     * finished. Finishing removes it from the back stack, so Back from WelcomeActivity does not
     * return to the consent prompt.
     */
    public final void enterWelcome() {
        PrivateNoteFormFirst.this.startActivity(new Intent(PrivateNoteFormFirst.this , WelcomeActivity.class));
        AppSettings.setBzPravcy(PrivateNoteFormFirst.this,true);
        PrivateNoteFormFirst.this.finish();
    }

    /**
     * This activity is not finished here, so closing the opened page returns the user to the
     * consent buttons.
     */
    public final void openTkNote() {
        startActivity(new Intent(this, TkNote.class));
    }

    public final void openPrivateNoteForm() {
        startActivity(new Intent(this, PrivateNoteForm.class));
    }
}
