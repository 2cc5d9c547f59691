package app.ui.handlers;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.Us.SampleShow;

/**
 * The confirm of saving a sample to the local collection. SampleShow's dialog for another's sample
 * named the same action RetryListener; it is pointed here.
 */
public class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final SampleShow m_controller;

    public ConfirmSaveListener(SampleShow m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both SampleShow dialogs reach this, so the save runs the same for one's own and
        // another's sample.
        SampleShow.triggerSave(m_controller);
    }
}
