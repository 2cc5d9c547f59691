/*
 * Click listener that keeps a LocalFinder and, on every click, passes it to the static
 * LocalFinder.onButtonBClick, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.LocalFinder;

public class LocalFinderButtonBListener implements View.OnClickListener {
    public final LocalFinder finder;


    public LocalFinderButtonBListener(LocalFinder finder) {
        this.finder = finder;
    }

    @Override
    public void onClick(View v) {
        LocalFinder.onButtonBClick(finder);
    }
}
