/*
 * Click handler that opens the network list by calling UserCollectionListForm.onNetListClick on
 * its form, ignoring which view was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class CollectionListNetListClickListener implements View.OnClickListener {
    public final UserCollectionListForm target;
    public CollectionListNetListClickListener(UserCollectionListForm target) { this.target = target; }
    @Override public void onClick(View v) { UserCollectionListForm.onNetListClick(target); }
}
