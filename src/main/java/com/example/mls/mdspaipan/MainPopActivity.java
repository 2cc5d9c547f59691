/*
 * Shows a popup menu of ten items and handles every tap in one onClick switch. Most items start
 * another screen through TextHelper.startActivityAndFinish. The practice and case-list entries run
 * only when LoginStore.requireLogin returns true, and the member entry first refreshes the
 * membership state. The static IS_EXIT flag is reset when the popup is created and set by the exit
 * item, and a touch that no child view consumes closes the popup.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.util.TextHelper;
import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.xl.XlConfig;

import com.example.mls.mdspaipan.Us.FAQListForm;
import com.example.mls.mdspaipan.Us.PracticeListView;
import com.example.mls.mdspaipan.Us.StudyMain;
import com.example.mls.mdspaipan.Us.UserCollectionListForm;
import com.example.mls.mdspaipan.Xl.XlListView;
import com.example.mls.mdspaipan.cs.CsListShowForm;
import com.example.mls.mdspaipan.member.Donator;
import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

public class MainPopActivity extends Activity implements View.OnClickListener
{
	/**
	 * Static, so its value is shared by every instance and stays readable after this activity
	 * finishes. onCreate sets it to false and only the exit item sets it to true.
	 */
	public static boolean IS_EXIT;

	public LinearLayout collectionItem;
	public LinearLayout practiceItem;
	public LinearLayout csItem;
	public LinearLayout studyItem;
	public LinearLayout donatorItem;

	public LinearLayout csListItem;
	public LinearLayout xlyzItem;

	public LinearLayout memberItem;
	public LinearLayout faqItem;
	public LinearLayout exitItem;

	/**
	 * Switches on the clicked view's id; onCreate registers every item layout with this one
	 * handler.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.main_pop_item_collection_ll:
				TextHelper.startActivityAndFinish(this, UserCollectionListForm.class);
				break;
			case R.id.main_pop_item_practice_ll:
				// When requireLogin returns false, nothing is launched and the popup stays open.
				if (LoginStore.requireLogin(this)) {
					TextHelper.startActivityAndFinish(this, PracticeListView.class);
				}
				break;
			// The cs item only closes the popup and opens nothing.
			case R.id.main_pop_item_cs_ll:
				finish();
				break;
			case R.id.main_pop_item_study_ll:
				TextHelper.startActivityAndFinish(this, StudyMain.class);
				break;
			case R.id.main_pop_item_donator_ll:
				TextHelper.startActivityAndFinish(this, Donator.class);
				break;
			case R.id.main_pop_item_cslist_ll:
				if (LoginStore.requireLogin(this)) {
					TextHelper.startActivityAndFinish(this, CsListShowForm.class);
				}
				break;
			case R.id.main_pop_item_xlyz_ll:
				// Sets the static list mode to 0 before the list screen starts, so that screen
				// sees the new value.
				XlConfig.listMode = 0;
				TextHelper.startActivityAndFinish(this, XlListView.class);
				break;
			case R.id.main_pop_item_member_ll:
				// checkLoadLimit runs before isPaidMember, so the paid check sees the state it
				// leaves behind.
				MembershipManager.checkLoadLimit((Context) this);
				if (MembershipManager.isPaidMember())
				{
					// A paid member only gets a toast, and the popup stays open.
					Toast.makeText(this, "您已经是会员了", Toast.LENGTH_SHORT).show();
				}
				else
				{
					TextHelper.startActivityAndFinish(this, UpdateHuiyuanNote.class);
				}
				break;
			case R.id.main_pop_item_faq_ll:
				TextHelper.startActivityAndFinish(this, FAQListForm.class);
				break;
			// Last case, so it needs no break. The flag is set after finish(), which only requests
			// the close, so the flag still holds when the method returns.
			case R.id.main_pop_item_exit_ll:
				finish();
				IS_EXIT = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_pop);
		IS_EXIT = false;

		collectionItem = (LinearLayout) findViewById(R.id.main_pop_item_collection_ll);
		practiceItem = (LinearLayout) findViewById(R.id.main_pop_item_practice_ll);
		csItem = (LinearLayout) findViewById(R.id.main_pop_item_cs_ll);
		studyItem = (LinearLayout) findViewById(R.id.main_pop_item_study_ll);
		donatorItem = (LinearLayout) findViewById(R.id.main_pop_item_donator_ll);
		csListItem = (LinearLayout) findViewById(R.id.main_pop_item_cslist_ll);
		xlyzItem = (LinearLayout) findViewById(R.id.main_pop_item_xlyz_ll);
		memberItem = (LinearLayout) findViewById(R.id.main_pop_item_member_ll);
		faqItem = (LinearLayout) findViewById(R.id.main_pop_item_faq_ll);
		exitItem = (LinearLayout) findViewById(R.id.main_pop_item_exit_ll);

		collectionItem.setOnClickListener(this);
		practiceItem.setOnClickListener(this);
		csItem.setOnClickListener(this);
		studyItem.setOnClickListener(this);
		donatorItem.setOnClickListener(this);
		csListItem.setOnClickListener(this);
		xlyzItem.setOnClickListener(this);
		memberItem.setOnClickListener(this);
		faqItem.setOnClickListener(this);
		exitItem.setOnClickListener(this);

	}

	/**
	 * Returning true consumes the event, so a single touch outside the menu items closes the
	 * popup.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		finish();
		return true;
	}
}
