/*
 * Dialog button listener that keeps a LocalFinder and, on any press, passes it to
 * LocalFinder.onButtonAClick, ignoring the dialog and which button was pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.example.mls.mdspaipan.pp.LocalFinder;

public class LocalFinderButtonAListener implements DialogInterface.OnClickListener {
    public final LocalFinder finder;

    public LocalFinderButtonAListener(LocalFinder finder) {
        this.finder = finder;
    }

    @Override
    public void onClick(DialogInterface i, int j) {
        LocalFinder.onButtonAClick(finder);
    }
}
