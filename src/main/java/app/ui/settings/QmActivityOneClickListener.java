/*
 * Click handler that reports palace index 1 to QmActivity.onPalaceClick; sibling listeners in this
 * package pass other fixed indices.
 */
package app.ui.settings;

import android.view.View;

import com.example.mls.mdspaipan.qm.QmActivity;

public class QmActivityOneClickListener implements View.OnClickListener {
    
    public final QmActivity activity;
    
    public QmActivityOneClickListener(QmActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        QmActivity.onPalaceClick(activity, 1);
    }
    
}
