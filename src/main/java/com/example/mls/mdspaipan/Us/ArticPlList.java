/*
 * Loads a list of comments from the server, shows one row per comment with a count footer, and
 * deletes the user's own comments. onCreate reads the extras into articleId and mine, wires the
 * views and calls load. The delete path has three steps: a row's delete button parks that comment
 * in pendingItem, the dialog's confirm sends its pl_id under deleteRequestCode, and the matching
 * response removes pendingItem from comments. The static methods take the activity as their first
 * argument and are where the listener classes land.
 */
package com.example.mls.mdspaipan.Us;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.AppConfig;
import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.ui.handlers.ArticPlListButtonListener;
import app.ui.handlers.ArticPlListConfirmListener;
import app.ui.handlers.ArticPlListDeleteListener;
import app.ui.handlers.ArticPlListIndexClickListener;
import app.ui.handlers.ArticPlListItemClickListener;
import app.ui.handlers.ArticPlListNamedClickListener;
import app.ui.handlers.ArticPlListPositionClickListener;
import app.ui.handlers.ArticleListAdapter;
import app.ui.handlers.BackClickListener;

import com.example.mls.mdspaipan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The comments of an article (extra a_id) or my comments (extra mine). A commenter's name opens
 * UserView; in my comments a row opens its article and 删除 (shown after the title bar's 管理)
 * takes a comment down after a confirm. The footer counts the comments.
 */
public class ArticPlList extends BaseFortuneActivity {
    /**
     * These codes are passed to startDoubleAlt and compared in onResultD to tell a list response
     * from a delete response, so the two must stay different.
     */
    public int listRequestCode = 0;
    public int deleteRequestCode = 1;
    /**
     * Stays -1 when the a_id extra is absent, and is then sent as a_id=-1.
     */
    public int articleId = -1;
    public boolean mine = false;
    /**
     * Toggled by delete(). createItemView shows a row's delete button only when both mine and this
     * flag are true.
     */
    public boolean deleteMode = false;
    /**
     * Holds the comment between the confirm dialog and the delete response. It is cleared after a
     * successful delete.
     */
    public Object pendingItem = null;
    /**
     * JSONObject rows from the last list response, in server order. The adapter, the footer and
     * the click handlers read this list by position.
     */
    public ArrayList<Object> comments = new ArrayList<Object>();
    public ArticleListAdapter adapter;
    public TextView footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artic_pl_list);
        articleId = getIntent().getIntExtra("a_id", -1);
        mine = getIntent().getBooleanExtra("mine", false);
        ((TextView) findViewById(R.id.artic_pl_list_title_tv)).setText(mine ? "我的评论" : "评论");
        ((ImageView) findViewById(R.id.artic_pl_list_back_iv)).setOnClickListener(new BackClickListener(this));
        ((ImageView) findViewById(R.id.artic_pl_list_refresh_iv)).setOnClickListener(new ArticPlListButtonListener(this));
        TextView manage = (TextView) findViewById(R.id.artic_pl_list_manage_tv);
        manage.setVisibility(mine ? View.VISIBLE : View.GONE);
        manage.setOnClickListener(new ArticPlListDeleteListener(this));
        footerView = new TextView(this);
        adapter = new ArticleListAdapter(this, comments, this);
        // With the extra row flagged, onListItemClick must ignore positions at or past
        // comments.size() so that row is never cast to a comment.
        adapter.hasExtraItem = true;
        ListView listView = (ListView) findViewById(R.id.artic_pl_list_lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ArticPlListItemClickListener(this));
        load();
    }

    /**
     * For an article the body is plain, e.g. articleId 12 gives a_id=12. For mine it becomes the
     * signed mine=1 body, and a null from withAuth drops the request without a message.
     */
    public final void load() {
        String body = "a_id=" + articleId;
        if (mine) {
            body = calculator.withAuth("mine=1");
            if (body == null) return;
        }
        startDoubleAlt(listRequestCode, calculator.getCommentListUrl(), body, "正在加载...");
    }

    /**
     * Inflates a new row on every call. Missing keys show as empty text because optString is used.
     * Each listener captures this row's position or user id as it was when drawn.
     */
    public View createItemView(Object record, int position) {
        JSONObject row = (JSONObject) record;
        View view = LayoutInflater.from(this).inflate(R.layout.artic_pl_list_item, null);
        TextView nameView = (TextView) view.findViewById(R.id.artic_pl_item_name_tv);
        nameView.setText(row.optString("u_name"));
        nameView.setOnClickListener(new ArticPlListNamedClickListener(this, row.optString("u_id")));
        ((TextView) view.findViewById(R.id.artic_pl_item_content_tv)).setText(row.optString("pl_content"));
        ((TextView) view.findViewById(R.id.artic_pl_item_time_tv)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(row.optLong("pl_time"))));
        TextView titleView = (TextView) view.findViewById(R.id.artic_pl_item_artic_tv);
        // The title and delete button visibility are decided on each draw, so notifyDataSetChanged
        // after a toggle rebuilds the rows to match.
        titleView.setVisibility(mine ? View.VISIBLE : View.GONE);
        titleView.setText(row.optString("a_title"));
        titleView.setOnClickListener(new ArticPlListIndexClickListener(this, position));
        TextView deleteView = (TextView) view.findViewById(R.id.artic_pl_item_delete_tv);
        deleteView.setVisibility(mine && deleteMode ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new ArticPlListPositionClickListener(this, position));
        return view;
    }

    public static View getFooterView(ArticPlList list) {
        // Counts only the comment rows, e.g. three comments give 共 3 条评论.
        list.footerView.setText("共 " + list.comments.size() + " 条评论");
        return list.footerView;
    }

    public static void open(ArticPlList list) {
        list.load();
    }

    /** 管理: shows or hides the delete buttons of my comments. */
    public static void delete(ArticPlList list) {
        list.deleteMode = !list.deleteMode;
        list.adapter.notifyDataSetChanged();
    }

    public static void onListItemClick(ArticPlList list, int position) {
        // Positions at or past comments.size() are skipped, which keeps the extra row from being
        // opened.
        if (list.mine && position < list.comments.size()) {
            onIndexClick(list, position);
        }
    }

    /** My comment's article. */
    public static void onIndexClick(ArticPlList list, int index) {
        JSONObject row = (JSONObject) list.comments.get(index);
        Intent intent = new Intent();
        intent.setClassName(list, "com.example.mls.mdspaipan.Us.ArticShowNoEdit");
        // A comment without a_id sends 0, since optInt falls back to 0.
        intent.putExtra("a_id", row.optInt("a_id"));
        list.startActivity(intent);
    }

    public static void onTextClick(ArticPlList list, String userId) {
        list.startActivity(new Intent(list, UserView.class).putExtra("u_id", userId));
    }

    public static void onPositionClick(ArticPlList list, int position) {
        // The row object is kept rather than its position, so remove(Object) in onResultD targets
        // that same object.
        list.pendingItem = list.comments.get(position);
        new AlertDialog.Builder(list).setMessage("删除这条评论吗？")
                .setPositiveButton("删除", new ArticPlListConfirmListener(list))
                .setNegativeButton("取消", null).show();
    }

    public static void onDialogConfirmed(ArticPlList list) {
        onSelectionConfirmed(list, list.pendingItem);
    }

    public static void onSelectionConfirmed(ArticPlList list, Object item) {
        // A null pendingItem or a failed login check sends nothing.
        if (item == null || !LoginStore.requireLogin(list)) {
            return;
        }
        String body = list.calculator.withAuth("pl_id=" + ((JSONObject) item).optInt("pl_id"));
        if (body == null) {
            return;
        }
        list.startDoubleAlt(list.deleteRequestCode, list.calculator.getCommentDeleteUrl(), body, "正在删除...");
    }

    @Override
    public void onResultA(int requestCode) {
    }

    @Override
    public void onResultB(int requestCode) {
    }

    @Override
    public void onResultC(int requestCode) {
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResultD(int requestCode) {
        try {
            JSONObject json = new JSONObject(getResult());
            int resultCd = json.getInt("r_code");
            // Any nonzero r_code stops here. handleLoginError is tried first, and 操作失败 shows only
            // when it returns false.
            if (resultCd != 0) {
                if (!LoginStore.handleLoginError(resultCd, this)) {
                    Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (requestCode == listRequestCode) {
                // The list is cleared before it is refilled, so a refresh never duplicates rows.
                comments.clear();
                JSONArray rows = json.getJSONArray("pl_list");
                for (int i = 0; i < rows.length(); i++) comments.add(rows.getJSONObject(i));
                adapter.notifyDataSetChanged();
            }
            if (requestCode == deleteRequestCode) {
                // Removes the first element equal to the parked object. AppConfig.plRemoved is
                // incremented once per successful delete.
                comments.remove(pendingItem);
                pendingItem = null;
                AppConfig.plRemoved++;
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "已删除", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // JSON errors, such as a missing r_code or pl_list, are only logged, and the shown
            // list is left unchanged.
            e.printStackTrace();
        }
    }
}
