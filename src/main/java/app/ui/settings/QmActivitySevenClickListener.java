/*
 * Click handler that reports palace index 7 to QmActivity.onPalaceClick; sibling listeners in this
 * package pass other fixed indices.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivitySevenClickListener implements View.OnClickListener {
    
    public final QmActivity activity;
    
    public QmActivitySevenClickListener(QmActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        QmActivity.onPalaceClick(activity, 7);
    }
    
}
