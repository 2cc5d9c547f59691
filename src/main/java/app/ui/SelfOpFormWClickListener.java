/*
 * Sends a tap on the practice entry to SelfOpForm.invokeOpenPracticeList.
 */
package app.ui;

import android.view.View;

import com.example.mls.mdspaipan.SelfOpForm;

/**
 * The practice entry: the practice list (SelfOpForm.openPracticeList).
 */
public class SelfOpFormWClickListener implements View.OnClickListener {
    /**
     * The form is fixed at construction, so every tap acts on the same screen.
     */
    public final SelfOpForm form;
    public SelfOpFormWClickListener(SelfOpForm form) { this.form = form; }
    @Override
    public void onClick(View v) {
        SelfOpForm.invokeOpenPracticeList(form);
    }
}
