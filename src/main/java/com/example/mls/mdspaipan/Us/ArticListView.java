/*
 * Lists articles fetched from the article-list URL, filtered by kind, by the signed-in member's
 * own articles or by a search word, and opens one article screen per tap. onCreate reads the
 * extras, picks the title and calls reload, which builds the form body for the inherited load.
 * rows turns the reply's a_list array into list items with a summary line. onResume reloads when
 * flags in AppConfig, set by other screens, report a change. The three static helpers behind the
 * bottom tabs start their screens only after login is confirmed.
 */
package com.example.mls.mdspaipan.Us;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.hints.AppConfig;
import app.hints.LoginStore;
import app.ui.handlers.ArticListViewTabListener;
import app.ui.handlers.BackClickListener;
import app.ui.lists.ContentListActivity;
import app.ui.lists.ItemListAdapter;
import app.ui.lists.ListFactory;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The articles of one kind (extra a_type), mine (extra mine) or those whose title holds a word
 * (extra key). My article opens ArticShow (a_index, a_id, pl_count, zan_count, a_time), another's
 * ArticShowNoEdit (those and u_name, u_id, u_info). The bottom tabs: my articles, my comments,
 * write one. Both article screens open the chart screen of the chart area and come into the build
 * with it, so they are started by name here.
 */
public class ArticListView extends ContentListActivity {
    /**
     * Taken from the a_type extra, 0 when the extra is absent.
     */
    public int articleType = 0;
    public boolean mine = false;
    public String key = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artic_list_view);
        titleView = (TextView) findViewById(R.id.artic_list_title_tv);
        emptyView = (TextView) findViewById(R.id.artic_list_empty_tv);
        listView = (ListView) findViewById(R.id.artic_list_lv);
        ((ImageView) findViewById(R.id.artic_list_back_iv)).setOnClickListener(new BackClickListener(this));
        ArticListViewTabListener tabs = new ArticListViewTabListener(this);
        findViewById(R.id.arctic_main_bottom_myartic_ll).setOnClickListener(tabs);
        findViewById(R.id.arctic_main_bottom_mypl_ll).setOnClickListener(tabs);
        findViewById(R.id.arctic_main_bottom_inputartic_ll).setOnClickListener(tabs);
        adapter = new ItemListAdapter(records, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        articleType = getIntent().getIntExtra("a_type", 0);
        mine = getIntent().getBooleanExtra("mine", false);
        key = getIntent().getStringExtra("key");
        // A missing key becomes an empty string so the request body can still encode it.
        if (key == null) key = "";
        String title = "全部文章";
        if (articleType == StudyMain.typeEssay) title = "基础";
        if (articleType == StudyMain.typeNote) title = "技巧";
        if (articleType == StudyMain.typeBz) title = "案例";
        // The mine list replaces any kind title with "我的文章".
        if (mine) title = "我的文章";
        titleView.setText(title);
        reload();
    }

    public final void reload() {
        // The kind is sent on every request and the search word is URI-encoded.
        String body = "a_type=" + articleType + "&key=" + Uri.encode(key);
        if (mine) {
            // Only the mine list needs login data; a null from withAuth stops the load.
            body = calculator.withAuth(body + "&mine=1");
            if (body == null) return;
        }
        load(calculator.getArticListUrl(), body);
    }

    @Override
    public ArrayList<Object> rows(JSONObject json) throws JSONException {
        // Each row's id comes from a_id, its title from a_title and its time from a_time.
        ArrayList<Object> list = factory.parse(json.getJSONArray("a_list"), "a_id", "a_title", null, "a_time");
        for (Object o : list) {
            ListFactory.Item item = (ListFactory.Item) o;
            // A row by a member with 3 comments and 5 likes reads "name  评论 3  赞 5"; absent counts
            // show as 0.
            item.info = item.json.optString("u_name") + "  评论 " + item.json.optInt("pl_count") + "  赞 " + item.json.optInt("zan_count");
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListFactory.Item item = (ListFactory.Item) records.get(position);
        JSONObject row = item.json;
        Intent intent = new Intent();
        // The article counts as one's own only if its u_id equals the stored member id and
        // checkLogon also succeeds; any other article opens read-only.
        boolean own = row.optString("u_id").equals(LoginStore.memberId) && LoginStore.checkLogon(this);
        intent.setClassName(this, own ? "com.example.mls.mdspaipan.Us.ArticShow" : "com.example.mls.mdspaipan.Us.ArticShowNoEdit");
        intent.putExtra("a_index", position);
        intent.putExtra("a_id", item.id);
        intent.putExtra("pl_count", row.optInt("pl_count"));
        intent.putExtra("zan_count", row.optInt("zan_count"));
        intent.putExtra("a_time", row.optLong("a_time"));
        intent.putExtra("u_name", row.optString("u_name"));
        intent.putExtra("u_id", row.optString("u_id"));
        intent.putExtra("u_info", row.optString("u_info"));
        // The comment total is stored in AppConfig before the article screen starts.
        AppConfig.plTotal = row.optInt("pl_count");
        startActivity(intent);
    }

    /** Back from an article that was taken down (8), liked or commented: the counts changed. */
    @Override
    public void onResume() {
        super.onResume();
        // Both flags are cleared before reloading, so one change causes a single reload.
        if (AppConfig.changeType == 8 || AppConfig.zanChanged == 1) {
            AppConfig.changeType = 0;
            AppConfig.zanChanged = 0;
            reload();
        }
    }

    public static void openMine(ArticListView view) {
        if (LoginStore.requireLogin(view)) {
            // Starts another copy of this screen with mine set; no a_type extra is passed, so its
            // kind is 0.
            view.startActivity(new Intent(view, ArticListView.class).putExtra("mine", true));
        }
    }

    public static void openMyPl(ArticListView view) {
        if (LoginStore.requireLogin(view)) {
            view.startActivity(new Intent(view, ArticPlList.class).putExtra("mine", true));
        }
    }

    public static void openInput(ArticListView view) {
        if (LoginStore.requireLogin(view)) {
            // The new article starts with this list's kind, and ArticInput shows essay for any
            // kind it does not know.
            view.startActivity(new Intent(view, ArticInput.class).putExtra("a_type", view.articleType));
        }
    }
}
