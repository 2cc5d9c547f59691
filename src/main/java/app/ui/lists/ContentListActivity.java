/*
 * Gives list screens one flow: setupList inflates content_list and binds the records list to an
 * ItemListAdapter, load starts request 0, and onResultD parses the answer. When r_code is zero,
 * request 0 goes through the subclass's rows into show, and other request codes go to
 * onOtherResult. A nonzero r_code goes to LoginStore first.
 */
package app.ui.lists;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.ui.handlers.BackClickListener;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A content screen that shows one server list (layout content_list: back arrow, title, an
 * optional action on the right, the list, a line shown while it is empty). load() fetches it;
 * request code 0 is the list, a subclass's other requests go to onOtherResult.
 */
public abstract class ContentListActivity extends BaseFortuneActivity implements AdapterView.OnItemClickListener {
    public ListFactory factory = new ListFactory();
    public ArrayList<Object> records = new ArrayList<Object>();
    public ItemListAdapter adapter;
    public ListView listView;
    public TextView titleView;
    public TextView actionView;
    public TextView emptyView;

    /**
     * Must run before load or show, since show uses adapter and emptyView, and only this method
     * sets them.
     */
    public final void setupList(String title) {
        setContentView(R.layout.content_list);
        titleView = (TextView) findViewById(R.id.content_list_title_tv);
        actionView = (TextView) findViewById(R.id.content_list_action_tv);
        emptyView = (TextView) findViewById(R.id.content_list_empty_tv);
        listView = (ListView) findViewById(R.id.content_list_lv);
        ((ImageView) findViewById(R.id.content_list_back_iv)).setOnClickListener(new BackClickListener(this));
        titleView.setText(title);
        // The adapter holds this same records list, so show's clear and addAll change what it
        // draws without a new adapter.
        adapter = new ItemListAdapter(records, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /** Fetches the list: a POST of the body (null: a GET). */
    public final void load(String url, String body) {
        startDoubleAlt(0, url, body, "正在加载...");
    }

    /** The rows of a successful answer. */
    public abstract ArrayList<Object> rows(JSONObject json) throws JSONException;

    public void onOtherResult(int requestCode, JSONObject json) {
    }

    public final void show(ArrayList<Object> list) {
        records.clear();
        records.addAll(list);
        adapter.notifyDataSetChanged();
        // When rows returns zero items, the list stays blank and the empty line becomes VISIBLE;
        // any row hides it again.
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResultA(int requestCode) {
    }

    @Override
    public void onResultB(int requestCode) {
    }

    @Override
    public void onResultC(int requestCode) {
        // A failed connection only toasts; the records already shown stay.
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResultD(int requestCode) {
        try {
            JSONObject json = new JSONObject(getResult());
            int resultCd = json.getInt("r_code");
            if (resultCd != 0) {
                // When handleLoginError returns true, no second toast follows; only a false result
                // shows the generic 操作失败.
                if (!LoginStore.handleLoginError(resultCd, this)) {
                    Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 0) {
                show(rows(json));
            } else {
                onOtherResult(requestCode, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }
}
