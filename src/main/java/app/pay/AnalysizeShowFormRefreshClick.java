/*
 * Calls refresh on the wrapped form when clicked; unlike its sibling listeners, this uses an
 * instance method rather than a static helper.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.AnalysizeShowForm;

public class AnalysizeShowFormRefreshClick implements View.OnClickListener {

    public final AnalysizeShowForm form;

    public AnalysizeShowFormRefreshClick(AnalysizeShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.refresh();
    }
}
