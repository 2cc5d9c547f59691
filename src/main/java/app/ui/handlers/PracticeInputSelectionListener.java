/*
 * Selection handler that writes the chosen position straight into the controller's public
 * selectedIndex field and logs it through TextHelper; no controller method is called.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import app.util.TextHelper;

import com.example.mls.mdspaipan.Us.PracticeInput;

public class PracticeInputSelectionListener implements AdapterView.OnItemSelectedListener {
    public final PracticeInput m_controller;

    public PracticeInputSelectionListener(PracticeInput m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Written directly rather than through a setter, so code that reads selectedIndex later
        // sees the latest zero-based position.
        m_controller.selectedIndex = position;
        TextHelper.logAppendInt(TextHelper.newBuilderFrom(""), m_controller.selectedIndex, "test");
    }

    /**
     * Left empty, so selectedIndex keeps its last value when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
