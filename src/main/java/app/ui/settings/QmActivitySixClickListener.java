/*
 * Click handler that reports palace index 6 to QmActivity.onPalaceClick; sibling listeners in this
 * package pass other fixed indices.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivitySixClickListener implements View.OnClickListener {
    
    public final QmActivity activity;
    
    public QmActivitySixClickListener(QmActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        QmActivity.onPalaceClick(activity, 6);
    }
    
}
