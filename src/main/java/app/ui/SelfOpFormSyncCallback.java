/*
 * Update-check callback for SelfOpForm: a skip does nothing, and a failure posts empty message 223
 * to the form's handler.
 */
package app.ui;

import com.example.mls.mdspaipan.SelfOpForm;

public class SelfOpFormSyncCallback implements UpdateChecker.UpdateCallback {
    public final SelfOpForm form;

    public SelfOpFormSyncCallback(SelfOpForm form) { this.form = form; }

    @Override public void onSkip() { }
    @Override public void onFailure() { form.handler.sendEmptyMessage(223); }
}
