/*
 * Loads a reward's replies page by page and shows them under a header built from the launching
 * intent. onCreate wires the list to an adapter that shares the items list. readIntent then fills
 * the header and sets the query and URL, and loadFromCache either shows a saved first page and
 * refreshes with requestNext, or asks for the page with requestPage. Every page request uses id 0:
 * onResultD parses the reply with parseItems, replaces or appends items and clears the loading
 * flag, while onResultC undoes the page step of a failed more request. pageNo, loading and items
 * are the state these steps share, and parseBzParams turns the stored bazi parameters into
 * AdConfig values before opening BzShowForm.
 */
package com.example.mls.mdspaipan.reward;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.hints.FileTextStore;
import app.hints.RecordAdapter;
import app.hints.StorageFiles;
import app.hints.LoginStore;
import app.ui.handlers.AdConfig;
import app.reward.ui.ReplyCommitClickListener;
import app.reward.ui.ReplyItemClickListener;
import app.reward.ui.ReplyListAdapter;
import app.reward.ui.ReplyPrimaryClickListener;
import app.reward.ui.ReplySecondaryClickListener;
import app.reward.ui.ReplyTextClickListener;
import app.reward.ui.NoOpClickListener;
import app.reward.ui.RewardData;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.UserView;
import com.example.mls.mdspaipan.pp.BzShowForm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged list of replies to one reward, shown with the reward amount, time and note; a "more" row
 * at the end loads the next page. Request callbacks: started onResultA, canceled onResultB,
 * failed onResultC, done onResultD (BaseFortuneActivity's).
 */
public class ReplyListView extends BaseFortuneActivity {
    public ListView listView = null;
    public String note = "";
    public String paramString = "";
    public String mingzhuId = "";
    public String userId = "";
    public int replyId;
    public int repId = 0;
    public int rewardValue;
    public long rewardTime = 0;
    /**
     * Used both as the p_size sent with each request and as the threshold for the more row: a page
     * with fewer items than this ends paging.
     */
    public int pageSize = 10;
    public int initialPage = 0;
    /**
     * Starts at initialPage. Only onItemVisible raises it, and the failure paths in onResultD and
     * onResultC lower it again. A reply for initialPage replaces items, while any later page is
     * appended.
     */
    public int pageNo = 0;
    /**
     * Name of the temp file for the raw first-page reply. When it is null or empty, loadFromCache
     * skips the file and onResultD saves nothing.
     */
    public String cacheFile = "";
    public String requestUrl = "";
    public String queryParams = "";
    /**
     * True while a more request is outstanding; onItemVisible ignores further taps on the more row
     * until a result clears it.
     */
    public Boolean loading = false;
    /**
     * Shared with the adapter built in onCreate, so it is changed in place with clear and addAll
     * rather than replaced, and each change is followed by notifyDataChanged.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public StorageFiles fileCache = new StorageFiles();
    public FileTextStore requestHelper = new FileTextStore();
    public boolean initDone = false;
    /**
     * Selects the request form in requestNext and requestPage. markRemote sets it to false, and
     * readIntent calls markRemote only after the intent data passes its checks.
     */
    public boolean useRemote = true;
    public TextView valueView;
    public TextView timeView;
    public TextView noteView;
    public TextView playerView;
    public RecordAdapter adapter;

    /**
     * The label reflects the loading flag at inflation time: "加载..." while a page is being
     * fetched, "更多" otherwise.
     */
    public static View buildMoreView(ReplyListView activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.list_more_note_item, null);

        TextView textView = (TextView) linearLayout.findViewById(R.id.list_more_note_tv);
        if (activity.loading) {
            textView.setText("加载...");
        } else {
            textView.setText("更多");
        }
        return linearLayout;
    }

    public static void close(ReplyListView activity) {
        activity.finish();
    }

    public static void checkParams(ReplyListView activity) {
        // a parameter string shorter than 10 characters cannot hold a bazi record
        if (activity.paramString != null) {
            // Trimmed in place, so surrounding spaces do not count toward the minimum length. A
            // null or short string falls through to the empty onEmptyUpdate hook.
            activity.paramString = activity.paramString.trim();
            if (activity.paramString.length() >= 10) {
                activity.parseBzParams();
                return;
            }
        }
        activity.onEmptyUpdate();
    }

    /**
     * Unlike checkParams, this skips the length check and parses paramString as it is.
     */
    public static void showBz(ReplyListView activity) {
        activity.parseBzParams();
    }

    public static void showUser(ReplyListView activity, String uid) {
        activity.openUserView(uid);
    }

    public final void onEmptyUpdate() {
    }

    public void onItemClick(Object item, int position) {
    }

    @Override
    public void onResultA(int requestId) {
    }

    @Override
    public void onResultD(int requestId) {
        // Only request id 0 is a page load; other ids go to the onPageFailed hook, which does
        // nothing here.
        if (requestId == 0) {
            boolean handled = false;
            String reply = getResult();
            if (reply != null) {
                ArrayList<Object> parsed = parseItems(reply);
                if (parsed != null) {
                    // The more row stays only after a full page. With pageSize 10, a reply of 10
                    // items keeps it, while a reply of 7 items or an empty page removes it.
                    adapter.hasExtraItem = true;
                    if (parsed.size() < pageSize) {
                        adapter.hasExtraItem = false;
                    }

                    if (items != null) {
                        // A page number equal to initialPage means this reply is the first page,
                        // from loadFromCache or a refresh, so it replaces the list rather than
                        // extending it.
                        if (getPageNo() == initialPage) {
                            items.clear();
                        }
                        items.addAll(parsed);
                    }

                    // keep the raw reply so the list can be shown before the next request
                    if (cacheFile != null && cacheFile.length() >= 1) {
                        String cachePath = fileCache.getTempPath(cacheFile);
                        requestHelper.saveText(reply, cachePath);
                    }

                    handled = true;
                }
            }
            // Covers a null reply or a reply that parseItems rejects. If no more request is
            // pending, nothing changes. Otherwise the page counter is stepped back, for example
            // from 2 to 1, so the next tap asks for the same page again.
            if (!handled) {
                if (!loading) {
                    return;
                }
                pageNo--;
            }
            // Reached both on success and on a rolled-back failure, so the more row's label
            // returns to "更多" after the refresh.
            loading = false;
            notifyDataChanged();
        } else {
            onPageFailed(requestId);
        }
    }

    public void onPageFailed(int requestId) {
    }

    @Override
    public void onResultB(int requestId) {
    }

    @Override
    public void onResultC(int requestId) {
        // A failed page request (id 0) only matters while a more request is pending: the page step
        // from onItemVisible is undone, for example pageNo 1 back to 0, and the list refreshes.
        // Other ids go to the empty onPageLoading hook.
        if (requestId != 0) {
            onPageLoading(requestId);
        } else if (loading) {
            loading = false;
            pageNo--;
            notifyDataChanged();
        }
    }

    public void onPageLoading(int requestId) {
    }

    /**
     * Only the first page can come from the cache file. When the file parses, the saved list is
     * shown at once and requestNext fetches a fresh copy. With no cache name, no file text, or
     * text that fails to parse, requestPage fetches the page instead. A later page always goes
     * straight to requestPage.
     */
    public void loadFromCache() {
        if (getPageNo() == initialPage) {
            String cachePath;
            boolean loaded = false;
            if (cacheFile == null || cacheFile.length() < 1) {
                cachePath = null;
            } else {
                cachePath = requestHelper.loadText(fileCache.getTempPath(cacheFile));
            }

            if (cachePath != null) {
                ArrayList<Object> parsed = parseItems(cachePath);
                if (parsed != null) {
                    if (items != null) {
                        String cacheInfo = "loadfromfile " + cacheFile;
                        Log.v("test", cacheInfo);
                        items.clear();
                        items.addAll(parsed);
                    }

                    loaded = true;
                    notifyDataChanged();
                }
            }

            if (loaded) {
                requestNext();
                return;
            }
        }

        requestPage();
    }

    /**
     * Must run after onCreate has found valueView, timeView, noteView and playerView, because it
     * writes to them.
     */
    public void readIntent() {
        String bzText;
        String bzParams;
        Intent intent = this.getIntent();
        if (intent != null) {
            mingzhuId = intent.getStringExtra("mingzhu_id");
            userId = LoginStore.memberId;
            intent.getIntExtra("self_yp", -1);
            replyId = intent.getIntExtra("r_id", -1);
            repId = intent.getIntExtra("rep_id", -1);
            rewardValue = intent.getIntExtra("r_value", -1);
            rewardTime = intent.getLongExtra("r_time", 0);
            bzText = intent.getStringExtra("r_bz");
            bzParams = intent.getStringExtra("r_bz_param");
            if (bzText != null) {
                note = bzText;
            }
            if (bzParams != null) {
                paramString = bzParams;
            }
        }

        // A missing r_id, rep_id or r_value arrives as -1 and stops here after the message. This
        // happens before the header is filled and before the query, the URL and markRemote are
        // set.
        if (replyId < 0 || rewardValue < 0 || repId < 0) {
            Toast toast = Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        String valueText = "悬赏金额：" + rewardValue + " (元)";
        valueView.setText(valueText);
        // rewardTime is in milliseconds since the epoch; a missing r_time gives 0, which formats
        // as the epoch instant in the device time zone.
        Date date = new Date(rewardTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeText = "";
        timeText = timeText + sdf.format(date);
        timeView.setText(timeText);

        // With a note present, playerView gets the "排盘" label and ReplySecondaryClickListener,
        // which replaces the ReplyPrimaryClickListener set in onCreate.
        if (note != null && note.length() > 0) {
            noteView.setText(this.note);
            playerView.setText("排盘");
            playerView.setOnClickListener(new ReplySecondaryClickListener(this));
        }

        markRemote();
        // The query holds only the reply filter; requestNext and requestPage add the separator and
        // the p_size and p_no paging fields.
        setQuery("rep_id=" + repId);
        setUrl(calculator.replyListUrl());
    }

    /**
     * Returns null both for a nonzero r_code, after LoginStore.handleLoginError has handled it,
     * and for any parse failure, so callers treat null as no usable page. An empty r_page gives an
     * empty list, not null.
     */
    public final ArrayList<Object> parseItems(String jsonString) {
        Log.v("test", "initViewByString:" + jsonString);
        ArrayList<Object> replies = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(jsonString);
            int result = jsonObject.getInt("r_code");
            if (result != 0) {
                LoginStore.handleLoginError(result, this);
                return null;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("r_page");
            int itemCount = jsonArray.length();
            for (int index = 0; index < itemCount; index++) {
                JSONObject item = (JSONObject) jsonArray.get(index);
                RewardData reward = new RewardData();
                reward.title = item.getString("u_id");
                reward.content = item.getString("rd_content_s");
                reward.time = item.getLong("rd_time");
                // The values of rd_more and rd_read are discarded. An item lacking either, or
                // holding a non-integer there, still throws, and the whole page then parses to
                // null.
                item.getInt("rd_more");
                item.getInt("rd_read");
                // The author label is chosen by u_id: the mingzhu id gives "命主" and the logged-in
                // member id gives "我". When both match, "我" wins because it is checked last.
                if (reward.title != null) {
                    if (reward.title.equals(mingzhuId)) {
                        reward.author = "命主";
                    }
                    if (reward.title.equals(userId)) {
                        reward.author = "我";
                    }
                }
                replies.add(reward);
            }
            return replies;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static void onItemVisible(ReplyListView activity, int position) {
        // positions past the loaded items are the "more" row
        if (position < activity.items.size()) {
            Object item = activity.getItem(position);
            activity.onItemClick(item, position);
        } else if (!activity.loading) {
            activity.loading = true;
            activity.pageNo++;
            activity.requestNext();
            activity.notifyDataChanged();
        }
    }

    public final void openUserView(String uid) {
        Intent intent = new Intent(this, UserView.class);
        intent.putExtra("u_id", uid);
        startActivity(intent);
    }

    /**
     * Fills the shared AdConfig fields from the stored JSON, then opens BzShowForm only if every
     * key was read. Keys to AdConfig's names: n_y/n_m/n_d lunarYear.., yal solarInput, run
     * lunarLeap, real useRealtime, zao lateZiEnabled, summer daylightSaving, city locationText.
     */
    public final void parseBzParams() {
        // Keys are read in order, so a missing or mistyped key stops the parse at that point.
        // AdConfig fields set before it keep their new values, the error message is shown, and
        // BzShowForm is not opened.
        boolean flag = false;
        try {
            JSONObject paramObj = new JSONObject(paramString);
            AdConfig.name = paramObj.getString("name");
            AdConfig.birthYear = paramObj.getInt("y_y");
            AdConfig.birthMonth = paramObj.getInt("y_m");
            AdConfig.birthDay = paramObj.getInt("y_d");
            AdConfig.birthHour = paramObj.getInt("hour");
            AdConfig.birthMinute = paramObj.getInt("minite");
            AdConfig.lunarYear = paramObj.getInt("n_y");
            AdConfig.lunarMonth = paramObj.getInt("n_m");
            AdConfig.lunarDay = paramObj.getInt("n_d");
            // Parameters without a sex key fall back to parseSex, which reads the note.
            if (!paramObj.has("sex")) {
                AdConfig.sex = parseSex();
                Log.v("test", "has no sex " + AdConfig.sex);
            } else {
                AdConfig.sex = paramObj.getInt("sex");
                Log.v("test", "has sex " + AdConfig.sex);
            }
            AdConfig.solarInput = paramObj.getBoolean("yal");
            AdConfig.lunarLeap = paramObj.getBoolean("run");
            AdConfig.useRealtime = paramObj.getBoolean("real");
            AdConfig.lateZiEnabled = paramObj.getBoolean("zao");
            AdConfig.daylightSaving = paramObj.getBoolean("summer");
            AdConfig.locationText = paramObj.getString("city");
            flag = true;
        } catch (Exception ex) {
            TextHelper.reportError(ex, this, "数据错误", Toast.LENGTH_SHORT);
        }
        if (flag) {
            TextHelper.startActivityFor(this, BzShowForm.class);
        }
    }

    public final int parseSex() {
        // the last character of the note gives the sex: 0 for 女, otherwise 1
        String sex;
        // An empty note skips the check and gives 1.
        int note_len = this.note.length();
        int result = 1;
        if (note_len > 0) {
            sex = this.note.substring(note_len - 1, note_len);
            Log.v("test", "_p_bz sex" + sex);
            sex.equals("男");
            if (sex.equals("女")) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_easylist_ext);
        this.listView = (ListView) this.findViewById(R.id.easylist_ext_slist_lv);
        TextView titleTv = (TextView) this.findViewById(R.id.easylist_ext_title_iv);
        ImageView backIv = (ImageView) this.findViewById(R.id.easylist_ext_back_iv);
        backIv.setOnClickListener(new ReplyCommitClickListener(this));

        // The adapter is given the same items list that onResultD and loadFromCache fill.
        this.adapter = new ReplyListAdapter(this, this.items, this);

        // When initDone is already true, the method stops before the list is wired, the header
        // views are found and any data is loaded.
        if (this.initDone)
            return;

        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ReplyItemClickListener(this));

        valueView = (TextView) this.findViewById(R.id.reward_d_value_tv);
        timeView = (TextView) this.findViewById(R.id.reward_d_time_tv);
        noteView = (TextView) this.findViewById(R.id.reward_d_bz_tv);
        playerView = (TextView) this.findViewById(R.id.reward_d_pp_tv);

        EditText inputEt = (EditText) this.findViewById(R.id.easylist_ext_slist_input_et);
        TextView inputTv = (TextView) this.findViewById(R.id.easylist_ext_input_click_tv);
        inputTv.setOnClickListener(new NoOpClickListener(this));
        this.playerView.setOnClickListener(new ReplyPrimaryClickListener(this));

        // readIntent must come before loadFromCache, because it sets the query, the URL and
        // useRemote that the first request reads.
        this.readIntent();
        this.loadFromCache();
    }

    public void setQuery(String q) {
        this.queryParams = q;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public void setUrl(String url) {
        this.requestUrl = url;
    }

    /**
     * Returns null for a negative index.
     */
    public Object getItem(int index) {
        if (index < 0 || index > items.size()) {
            return null;
        }
        return items.get(index);
    }

    /**
     * Without the remote flag, a non-empty queryParams gets a trailing "&" stored back into the
     * field. So "rep_id=5" becomes "rep_id=5&", and page 0 is requested as
     * "rep_id=5&p_size=10&p_no=0" with startPlain. Otherwise calculator.authQuery supplies the
     * leading part, queryParams gets a leading "&" stored back, and the loading text goes to
     * startDoubleAlt. If authQuery returns null, nothing is sent.
     */
    public final void requestNext() {
        if (!useRemote) {
            String prefix = queryParams;
            if (prefix != null && prefix.length() > 0) {
                queryParams = TextHelper.newBuilderFrom(prefix).append("&").toString();
            }
            String suffix = "p_size=" + pageSize + "&p_no=" + getPageNo();
            String query = queryParams + suffix;
            startPlain(0, requestUrl, query);
            return;
        }
        String url = calculator.authQuery();
        if (url != null) {
            String prefix = queryParams;
            if (prefix != null && prefix.length() > 0) {
                queryParams = TextHelper.newBuilderFrom("&").append(queryParams).toString();
            }
            String suffix = "&p_size=" + pageSize + "&p_no=" + getPageNo();
            String params = url + queryParams + suffix;
            startDoubleAlt(0, requestUrl, params, "正在加载...");
        }
    }

    /**
     * Builds the same query as requestNext, with the start calls swapped: without the remote flag
     * it uses startDoubleAlt with the loading text, and with it startPlain. loadFromCache takes
     * this path when nothing came from the cache.
     */
    public final void requestPage() {
        if (!useRemote) {
            String prefix = queryParams;
            if (prefix != null && prefix.length() > 0) {
                queryParams = TextHelper.newBuilderFrom(prefix).append("&").toString();
            }
            String suffix = "p_size=" + pageSize + "&p_no=" + getPageNo();
            String query = queryParams + suffix;
            startDoubleAlt(0, requestUrl, query, "正在加载...");
            return;
        }
        String url = calculator.authQuery();
        if (url != null) {
            String prefix = queryParams;
            if (prefix != null && prefix.length() > 0) {
                queryParams = TextHelper.newBuilderFrom("&").append(queryParams).toString();
            }
            String suffix = "&p_size=" + pageSize + "&p_no=" + getPageNo();
            String params = url + queryParams + suffix;
            startPlain(0, requestUrl, params);
        }
    }

    /**
     * Guards against a call before onCreate has created the adapter.
     */
    public void notifyDataChanged() {
        BaseAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets useRemote to false, which switches requestNext and requestPage to the branch that does
     * not call calculator.authQuery.
     */
    public void markRemote() {
        useRemote = false;
    }

    /**
     * Builds one reply row from a RewardData. Author labels longer than 20 characters are cut by
     * TextHelper.appendSubstringThen with a trailing "...". The time uses the same yyyy-MM-dd
     * HH:mm format as the header, and tapping the name passes the reply's u_id to
     * ReplyTextClickListener.
     */
    public View getItemView(Object data, int position) {
        LayoutInflater inflater = this.getLayoutInflater();
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.pl_list_item, null);
        TextView nameTv = (TextView) linearLayout.findViewById(R.id.pl_list_item_name_tv);
        TextView contentTv = (TextView) linearLayout.findViewById(R.id.pl_list_item_content_tv);
        TextView timeTv = (TextView) linearLayout.findViewById(R.id.pl_list_item_time_tv);
        RewardData item = (RewardData)data;
        String truncate;
        String authorName = item.author;
        if (authorName.length() > 20) {
            truncate = TextHelper.appendSubstringThen(authorName, 0, 19, new StringBuilder(), "...");
        } else {
            truncate = authorName;
        }
        Date date = new Date(item.time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String content = item.content;
        nameTv.setText(truncate);
        String timeText = "";
        timeText = timeText + sdf.format(date);
        timeTv.setText(timeText);
        contentTv.setText(content);
        String uid = item.title;
        nameTv.setOnClickListener(new ReplyTextClickListener(this, uid));
        return linearLayout;
    }
}
