package app.ui.listeners;

import com.example.mls.mdspaipan.pp.BzShowForm;

/**
 * Builds the chart off the main thread: runs BzShowForm.computeChart and posts 1000111 to the
 * form's handler when the chart was computed (it is then drawn and saved to the history), 1000222
 * when the input could not be charted.
 */
public class ContentLoader extends Thread {
    public final BzShowForm form;

    public ContentLoader(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void run() {
        // Runs on this worker thread; the form learns the outcome only through the handler
        // message.
        BzShowForm.sendStatusMessage(form);
    }
}
