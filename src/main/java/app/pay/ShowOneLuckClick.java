/*
 * Routes a view click to ShowOneLuck.click for the instance captured at construction; the clicked
 * view is ignored.
 */
package app.pay;

import android.view.View;

import com.example.mls.mdspaipan.cs.ShowOneLuck;

public class ShowOneLuckClick implements View.OnClickListener {

    public final ShowOneLuck luck;

    public ShowOneLuckClick(ShowOneLuck luck) {
        this.luck = luck;
    }

    @Override
    public void onClick(View v) {
        ShowOneLuck.click(luck);
    }
}
