/*
 * Option-list dialog handler bound to one row position: which 0 calls onFirstOption and which 1
 * calls onSecondOption, each with the SampleShareListView and that position.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.SampleShareListView;

public class SampleShareListDialogListener implements DialogInterface.OnClickListener {
    public final SampleShareListView m_controller;
    public final int position;

    public SampleShareListDialogListener(SampleShareListView m_controller, int position) {
        this.m_controller = m_controller;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            SampleShareListView.onFirstOption(m_controller, position);
        }
        // The two checks are separate ifs, and a which value other than 0 or 1, such as a dialog
        // button constant, triggers neither call.
        if (which == 1) {
            SampleShareListView.onSecondOption(m_controller, position);
        }
    }
}
