package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cg.CgShowView;

/**
 * The title's back arrow of 称骨: closes it through CgShowView.closeView.
 */
public class CgShowViewCloseClick implements View.OnClickListener {

    public final CgShowView view;

    public CgShowViewCloseClick(CgShowView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Closing goes through the static CgShowView.closeView; the clicked view v is ignored.
        CgShowView.closeView(view);
    }
}
