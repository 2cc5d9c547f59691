package app.ui.handlers;

import app.hints.ImageLoadCallback;

import com.example.mls.mdspaipan.Us.ZhuXiaoForm;

/**
 * While an image code loads the form's buttons are off; they come back when it has loaded.
 */
public class ImageCodeCallback implements ImageLoadCallback {
    public final ZhuXiaoForm form;

    public ImageCodeCallback(ZhuXiaoForm form) { this.form = form; }

    /**
     * Buttons are off from onLoadStart to onLoadSuccess, so nothing is submitted against an image
     * code still loading.
     */
    @Override public void onLoadStart() { ZhuXiaoForm.disableButtons(form); }

    @Override public void onLoadSuccess() { ZhuXiaoForm.enableButtons(form); }
}
