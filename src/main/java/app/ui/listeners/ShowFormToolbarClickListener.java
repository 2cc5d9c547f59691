/*
 * Sends each click from the bottom menu buttons to one action on the show form. The ids match the
 * thirteen buttons that BottomPopupMenu wires, and that menu forwards each click after dismissing
 * itself. The edit-note case does the same two steps as ShowFormEditNoteClickListener. Unknown ids
 * are ignored.
 */
package app.ui.listeners;

import android.view.View;

import app.hints.AppConfig;
import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.BzShowForm;

public class ShowFormToolbarClickListener implements View.OnClickListener {
    public final BzShowForm form;

    public ShowFormToolbarClickListener(BzShowForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The font button calls the form's showMenuPopup instead of a static helper.
            case R.id.pp_font_btn_ll:
                form.showMenuPopup();
                break;
            case R.id.pp_cs_btn_ll:
                BzShowForm.showCs(form);
                break;
            case R.id.pp_cg_btn_ll:
                BzShowForm.showCanggan(form);
                break;
            case R.id.pp_cut_jp_btn_ll:
                BzShowForm.requestScreenshotPermission(form);
                break;
            case R.id.pp_cut_copy_btn_ll:
                BzShowForm.refreshLayout(form);
                break;
            case R.id.pp_share_btn_ll:
                BzShowForm.refreshPanel(form);
                break;
            case R.id.pp_collect_btn_ll:
                BzShowForm.collect(form);
                break;
            case R.id.pp_show_note_btn_ll:
                form.loadContent();
                break;
            // The mode is set to 4 before refreshHeader is called, the same order that
            // ShowFormEditNoteClickListener uses.
            case R.id.pp_edit_note_btn_ll:
                AppConfig.noteEditMode = 4;
                BzShowForm.refreshHeader(form);
                break;
            case R.id.pp_seg_btn_ll:
                BzShowForm.showSeg(form);
                break;
            case R.id.pp_zwds_btn_ll:
                BzShowForm.openLuckChart(form);
                break;
            case R.id.pp_qm_btn_ll:
                BzShowForm.openQimenChart(form);
                break;
            // pp_delete_btn_ll has no case, so a click on the delete button reaches this default
            // and does nothing.
            default:
                break;
        }
    }
}
