/*
 * RecordAdapter subclass that leaves record storage to its superclass and delegates view building
 * to an ArticPlList: the footer comes from the static getFooterView, each row from the
 * controller's instance createItemView.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.example.mls.mdspaipan.Us.ArticPlList;

import java.util.ArrayList;

import app.hints.RecordAdapter;

public class ArticleListAdapter extends RecordAdapter {
    public final ArticPlList m_controller;

    /**
     * m_controller is assigned only after super(...) returns, so it is still null while the
     * RecordAdapter constructor runs.
     */
    public ArticleListAdapter(ArticPlList m_controller, ArrayList a_records, Activity a_acticity) {
        super(a_records, a_acticity);
        this.m_controller = m_controller;
    }

    @Override
    public View createFooterView() {
        return ArticPlList.getFooterView(m_controller);
    }

    @Override
    public View createItemView(Object a_record, int a_position) {
        return m_controller.createItemView(a_record, a_position);
    }
}
