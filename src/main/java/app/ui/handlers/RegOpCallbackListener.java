/*
 * Adapts ImageLoadCallback to RegOp: a load start calls RegOp.startLoading and a load success
 * calls RegOp.finishLoading for the stored RegOp.
 */
package app.ui.handlers;

import app.hints.ImageLoadCallback;

import com.example.mls.mdspaipan.Us.RegOp;

public class RegOpCallbackListener implements ImageLoadCallback {
    public final RegOp regOp;

    public RegOpCallbackListener(RegOp regOp) {
        this.regOp = regOp;
    }

    @Override
    public void onLoadStart() {
        RegOp.startLoading(regOp);
    }

    @Override
    public void onLoadSuccess() {
        RegOp.finishLoading(regOp);
    }
}
