/*
 * Shows text passed in by the launching intent on a page whose only control is a back arrow.
 * onCreate wires the arrow to a listener that ends the page through closeForm, then fills the
 * three text views once and never updates them again.
 */
package com.example.mls.mdspaipan.pp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.hints.FortuneNotes;
import app.ui.handlers.AdConfig;
import app.ui.listeners.ZuiChanFormClickListener;

import com.example.mls.mdspaipan.R;

/**
 * Read-only screen that shows the string passed in the "zuichan" extra, together with banner and
 * intro text. closeForm (first named closePage) is the name its present ZuiChanFormClickListener calls.
 */
public class ZuiChanForm extends Activity {

    /**
     * Finishes without setting a result, so under Android's default the caller receives
     * RESULT_CANCELED.
     */
    public static void closeForm(ZuiChanForm form) {
        form.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_chan_form);

        ImageView titleBackView = findViewById(R.id.zuichan_form_title_back_iv);
        titleBackView.setOnClickListener(new ZuiChanFormClickListener(this));

        TextView bottomBanner = findViewById(R.id.zuichan_bz_tv);
        TextView formNote = findViewById(R.id.zuichan_form_note_tv);
        bottomBanner.setText(AdConfig.getAdText());
        formNote.setText(new FortuneNotes().getIntroText());

        TextView tv = findViewById(R.id.zuichan_form_str_tv);
        Intent mainIntent = getIntent();
        // If the intent or the extra is missing, the text view keeps whatever text the layout
        // gives it.
        if (mainIntent != null) {
            String zuichanStr = mainIntent.getStringExtra("zuichan");
            if (zuichanStr != null) {
                tv.setText(zuichanStr);
            }
        }
    }

}
