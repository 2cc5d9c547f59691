/*
 * Shows the study area's three article kinds and sends each tap to ArticListView, where an extra
 * picks the list: "a_type" for one kind, "mine" for the user's own articles, or "key" for a title
 * search. The new-content marks come from static LoginStore flags. showMarks reads them after
 * creation, after a row tap and after refresh. Click listeners from app.ui.handlers call back into
 * the static onXxxClicked methods, passing this activity. Writing an article and listing one's own
 * articles first pass LoginStore.requireLogin.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.hints.LoginStore;
import app.ui.handlers.BottomPopupMenu;
import app.ui.handlers.StudyMainBackClickListener;
import app.ui.handlers.StudyMainHelpClickListener;
import app.ui.handlers.StudyMainMenuClickListener;
import app.ui.handlers.StudyMainMoreClickListener;
import app.ui.handlers.StudyMainRefreshClickListener;
import app.ui.handlers.StudyMainSearchClickListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

/**
 * The study and exchange area (学习交流): the three kinds of article (基础 essays, 技巧 notes, 案例
 * charts), each row with its new-content mark (LoginStore.baseShown/skillShown/sampleShown), a
 * search over the titles and the more menu (my articles, my comments, write one).
 */
public class StudyMain extends Activity implements View.OnClickListener {
    /**
     * Kind numbers sent as the "a_type" extra: 1 for essays, 2 for notes, 3 for charts (案例).
     */
    public static int typeEssay = 1;
    public static int typeNote = 2;
    public static int typeBz = 3;

    public EditText searchEdit;
    public BottomPopupMenu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_main);
        searchEdit = (EditText) findViewById(R.id.study_main_search_et);
        ((ImageView) findViewById(R.id.study_main_back_iv)).setOnClickListener(new StudyMainBackClickListener(this));
        ((ImageView) findViewById(R.id.study_main_help_iv)).setOnClickListener(new StudyMainHelpClickListener(this));
        ((ImageView) findViewById(R.id.study_main_more_iv)).setOnClickListener(new StudyMainMoreClickListener(this));
        ((TextView) findViewById(R.id.study_main_refresh_tv)).setOnClickListener(new StudyMainRefreshClickListener(this));
        ((TextView) findViewById(R.id.study_main_search_tv)).setOnClickListener(new StudyMainSearchClickListener(this));
        // The three kind rows share onClick, which tells them apart by view id.
        findViewById(R.id.study_main_essay_ll).setOnClickListener(this);
        findViewById(R.id.study_main_note_ll).setOnClickListener(this);
        findViewById(R.id.study_main_bz_ll).setOnClickListener(this);
        // Marks are drawn on first display from whatever the LoginStore flags hold now, before any
        // refresh.
        showMarks();
    }

    /** A kind's row opens its list and clears its new-content mark. */
    @Override
    public void onClick(View v) {
        // Any view other than the note and chart rows counts as the essay row, so the base time is
        // saved for it.
        int type = typeEssay;
        if (v.getId() == R.id.study_main_note_ll) {
            type = typeNote;
            LoginStore.saveSkillTime(this);
        } else if (v.getId() == R.id.study_main_bz_ll) {
            type = typeBz;
            LoginStore.saveSampleTime(this);
        } else {
            LoginStore.saveBaseTime(this);
        }
        // The seen time is saved before the list opens. showMarks then redraws all three marks
        // from the flags as they stand after that save.
        startActivity(new Intent(this, ArticListView.class).putExtra("a_type", type));
        showMarks();
    }

    public final void showMarks() {
        findViewById(R.id.study_main_essay_new_iv).setVisibility(LoginStore.baseShown ? View.VISIBLE : View.GONE);
        findViewById(R.id.study_main_note_new_iv).setVisibility(LoginStore.skillShown ? View.VISIBLE : View.GONE);
        findViewById(R.id.study_main_bz_new_iv).setVisibility(LoginStore.sampleShown ? View.VISIBLE : View.GONE);
    }

    public static void onBackClicked(StudyMain main) {
        main.finish();
    }

    public static void onHelpClicked(StudyMain main) {
        new AlertDialog.Builder(main).setMessage("基础、技巧、案例三类文章，登录后可点赞、评论和发表文章。")
                .setPositiveButton("确定", null).show();
    }

    public static void onMoreClicked(StudyMain main) {
        // A new menu is built on every tap from the login state at that moment, so logging in or
        // out between taps changes the next menu. The field keeps only the latest one.
        main.menu = new BottomPopupMenu(main, LoginStore.checkLogon(main), new StudyMainMenuClickListener(main));
        main.menu.popupWindow.showAtLocation((View) main.findViewById(R.id.study_main_more_iv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static void onInputArticleClicked(StudyMain main) {
        // When requireLogin returns false, nothing opens here.
        if (LoginStore.requireLogin(main)) {
            main.startActivity(new Intent(main, ArticInput.class));
        }
    }

    public static void onMyArticlesClicked(StudyMain main) {
        if (LoginStore.requireLogin(main)) {
            main.startActivity(new Intent(main, ArticListView.class).putExtra("mine", true));
        }
    }

    /** Reads the new-content marks again (they are set from the times the server last gave). */
    public static void onRefreshClicked(StudyMain main) {
        LoginStore.refreshFlags(main);
        main.showMarks();
    }

    public static void onSearchClicked(StudyMain main) {
        String key = TextHelper.getTrimmedText(main.searchEdit);
        // An empty or all-blank field starts nothing. For example, "  八字 " is sent trimmed as
        // "八字".
        if (key.length() > 0) {
            main.startActivity(new Intent(main, ArticListView.class).putExtra("key", key));
        }
    }
}
