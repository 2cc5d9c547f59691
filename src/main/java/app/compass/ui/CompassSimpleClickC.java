/*
 * Click listener that calls CompassFormJgSimple.openNoteFromHolder for the form it holds on every
 * click, whichever view was clicked.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.CompassFormJgSimple;

public class CompassSimpleClickC implements View.OnClickListener {

    public final CompassFormJgSimple form;

    public CompassSimpleClickC(CompassFormJgSimple form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        CompassFormJgSimple.openNoteFromHolder(form);
    }
}
