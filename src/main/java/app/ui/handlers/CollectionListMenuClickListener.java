/*
 * Routes taps on the collection bottom menu to the matching static handler on
 * UserCollectionListForm, choosing by the tapped view's id.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.UserCollectionListForm;

public class CollectionListMenuClickListener implements View.OnClickListener {
    public final UserCollectionListForm target;
    public CollectionListMenuClickListener(UserCollectionListForm target) { this.target = target; }
    @Override public void onClick(View v) {
        // For example, a tap on collection_bottom_move_ll calls onMoveClick. An id with no case,
        // such as a close row, does nothing. Both net_collect and the separate net-list listener
        // end in onNetListClick.
        switch (v.getId()) {
            case R.id.collection_bottom_upload_collect_ll: UserCollectionListForm.onUploadClick(target); break;
            case R.id.collection_bottom_output_ll: UserCollectionListForm.onExportClick(target); break;
            case R.id.collection_bottom_move_ll: UserCollectionListForm.onMoveClick(target); break;
            case R.id.collection_bottom_net_collect_ll: UserCollectionListForm.onNetListClick(target); break;
            case R.id.collection_bottom_output_note_ll: UserCollectionListForm.onOutputClick(target); break;
            case R.id.collection_bottom_set_cdb_ll: UserCollectionListForm.onSetDbClick(target); break;
        }
    }
}
