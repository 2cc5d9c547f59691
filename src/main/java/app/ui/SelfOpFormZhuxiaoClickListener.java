/*
 * Each click on the attached view calls SelfOpForm.runOpenZhuxiao for the form given at
 * construction.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormZhuxiaoClickListener implements View.OnClickListener {
    public final SelfOpForm form;

    public SelfOpFormZhuxiaoClickListener(SelfOpForm form) { this.form = form; }

    @Override
    public void onClick(View v) {
        SelfOpForm.runOpenZhuxiao(form);
    }
}
