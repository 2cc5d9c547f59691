/*
 * View click handler that calls the static UserNetCollectionListForm.onRefreshClick with the
 * stored form, ignoring which view was clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.example.mls.mdspaipan.Us.UserNetCollectionListForm;

public class UserNetCollectionFormRefreshListener implements View.OnClickListener {
    public final UserNetCollectionListForm m_controller;

    public UserNetCollectionFormRefreshListener(UserNetCollectionListForm m_controller) {
        this.m_controller = m_controller;
    }

    @Override
    public void onClick(View v) {
        UserNetCollectionListForm.onRefreshClick(m_controller);
    }
}
