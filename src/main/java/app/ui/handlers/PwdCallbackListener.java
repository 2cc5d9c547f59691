/*
 * Image-load callback that forwards the start and success events to ReSetPwd's static
 * onLoadStarted and onLoadSucceeded, passing the screen it was built with.
 */
package app.ui.handlers;

import app.hints.ImageLoadCallback;
import com.example.mls.mdspaipan.Us.ReSetPwd;

public class PwdCallbackListener implements ImageLoadCallback {
    public final ReSetPwd target;
    public PwdCallbackListener(ReSetPwd target) { this.target = target; }
    @Override public void onLoadStart() { ReSetPwd.onLoadStarted(target); }
    @Override public void onLoadSuccess() { ReSetPwd.onLoadSucceeded(target); }
}
