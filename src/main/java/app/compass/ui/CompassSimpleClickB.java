/*
 * Click listener that calls CompassFormJgSimple.confirmResult for the form it holds on every
 * click, whichever view was clicked.
 */
package app.compass.ui;

import android.view.View;

import com.example.mls.mdspaipan.luopan.CompassFormJgSimple;

public class CompassSimpleClickB implements View.OnClickListener {

    public final CompassFormJgSimple form;

    public CompassSimpleClickB(CompassFormJgSimple form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        CompassFormJgSimple.confirmResult(form);
    }
}
