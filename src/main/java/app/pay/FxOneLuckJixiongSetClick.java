/*
 * Routes a view click to FxOneLuck.openJixiongSetFrom for the instance captured at construction;
 * the view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.FxOneLuck;

public class FxOneLuckJixiongSetClick implements View.OnClickListener {

    public final FxOneLuck luck;

    public FxOneLuckJixiongSetClick(FxOneLuck luck) {
        this.luck = luck;
    }

    @Override
    public void onClick(View v) {
        FxOneLuck.openJixiongSetFrom(luck);
    }
}
