/*
 * Fetches the user's backed-up collections and then downloads the one chosen. It either saves the
 * download as a new local collection and makes that the current one, or merges its records into
 * the current collection. pendingAction records which request is in flight: loadList sets it to 1
 * and onDialogConfirmed sets it to 2. onNetCollectResult branches on it to either rebuild the list
 * or hand the download to joinDownloaded. A selection is an index into backups, so every reload
 * clears it.
 */
package com.example.mls.mdspaipan.Us;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.AppSettings;
import app.hints.BaseNetActivity;
import app.hints.DbFileManager;
import app.hints.LoginStore;
import app.hints.StorageFiles;
import app.hints.UserDb;
import app.hints.UserDbTransfer;
import app.ui.handlers.FormBackClickListener;
import app.ui.handlers.FormCheckedListener;
import app.ui.handlers.FormDialogListener;
import app.ui.handlers.FormHelpClickListener;
import app.ui.handlers.FormItemClickListener;
import app.ui.handlers.FormRefreshClickListener;
import app.ui.handlers.FormSubmitClickListener;
import app.ui.handlers.TimedLabel;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Joins a backed-up collection back (UserCollectionListForm's 新建/加入, UploadCollectionForm's
 * 下载): lists the user's backups (UploadCollectionForm), and the one picked is downloaded and
 * either added as a new local collection, which becomes the current one, or, with the option
 * checked, its records are joined into the current collection (UserDbTransfer).
 */
public class JionCollectionForm extends BaseNetActivity {
    /** Checked: join into the current collection; unchecked: add as a new collection. */
    public boolean optionChecked = false;
    /** The request in flight: 1 the list, 2 a download. */
    public int pendingAction = 0;
    /**
     * Index into backups. -1 means nothing is selected, and it is reset on each list load.
     */
    public int selectedIndex = -1;
    /** The backups: label the name, start the time. */
    public ArrayList<TimedLabel> backups = new ArrayList<TimedLabel>();
    public ListView listView = null;
    public TextView selectedText = null;
    public TextView optionNote = null;
    public BackupAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jion_collection_form);
        ImageView back = (ImageView) findViewById(R.id.jion_collection_back_iv);
        TextView help = (TextView) findViewById(R.id.jion_collection_help_tv);
        TextView refresh = (TextView) findViewById(R.id.jion_collection_refresh_tv);
        TextView submit = (TextView) findViewById(R.id.jion_collection_submit_tv);
        CheckBox option = (CheckBox) findViewById(R.id.jion_collection_join_cb);
        selectedText = (TextView) findViewById(R.id.jion_collection_selected_tv);
        optionNote = (TextView) findViewById(R.id.jion_collection_option_note_tv);
        listView = (ListView) findViewById(R.id.jion_collection_lv);
        back.setOnClickListener(new FormBackClickListener(this));
        help.setOnClickListener(new FormHelpClickListener(this));
        refresh.setOnClickListener(new FormRefreshClickListener(this));
        submit.setOnClickListener(new FormSubmitClickListener(this));
        option.setOnCheckedChangeListener(new FormCheckedListener(this));
        listView.setOnItemClickListener(new FormItemClickListener(this));
        adapter = new BackupAdapter();
        listView.setAdapter(adapter);
        // Sets the option note before the login check, so the text is already in place if the
        // screen stays open.
        onOptionCheckedChanged(this);
        // Without login the screen closes before any request is made.
        if (!LoginStore.requireLogin(this)) {
            finish();
            return;
        }
        loadList();
    }

    public final void loadList() {
        // The list request is signed. A null from withAuth drops it without a message.
        String query = apiConfig.withAuth("app_flag=bz");
        if (query == null)
            return;
        // Set before posting, so the response is read as a list.
        pendingAction = 1;
        // postRequest gets the page as a separate argument, always page 0.
        postRequest(apiConfig.getDbListUrl(), query, "c_page=0", "正在加载...");
    }

    public static void onBackClicked(JionCollectionForm form) {
        form.finish();
    }

    public static void onHelpClicked(JionCollectionForm form) {
        new AlertDialog.Builder(form).setTitle("说明")
                .setMessage("列出已经备份到网络的收藏库。选择一个，下载后作为新的收藏库使用；勾选“加入当前收藏库”则把其中的案例加入当前收藏库。")
                .setPositiveButton("确定", null).show();
    }

    public static void onRefreshClicked(JionCollectionForm form) {
        form.loadList();
    }

    public static void onListItemClicked(JionCollectionForm form, int position) {
        form.selectedIndex = position;
        form.selectedText.setText("已选择：" + form.backups.get(position).label);
    }

    public static void onOptionCheckedChanged(JionCollectionForm form) {
        form.optionNote.setText(form.optionChecked ? "加入当前收藏库：" + DbFileManager.stripExtension(UserDb.activePath) : "作为新的收藏库");
    }

    public static void onSubmitClicked(JionCollectionForm form) {
        // Guards against an index left over from a list that has since shrunk.
        if (form.selectedIndex < 0 || form.selectedIndex >= form.backups.size()) {
            Toast.makeText(form, "请选择收藏库", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(form).setMessage("下载收藏库：" + form.backups.get(form.selectedIndex).label)
                .setPositiveButton("确定", new FormDialogListener(form)).setNegativeButton("取消", null).show();
    }

    public static void onDialogConfirmed(JionCollectionForm form) {
        // The backup is asked for by its name, URL-encoded.
        String query = form.apiConfig.withAuth("db_name=" + Uri.encode(form.backups.get(form.selectedIndex).label));
        if (query == null)
            return;
        // Set before posting, so the response goes to joinDownloaded.
        form.pendingAction = 2;
        form.postRequest(form.apiConfig.getDbDownUrl(), query, "app_flag=bz", "正在下载...");
    }

    /** Writes the downloaded file and adds it as a collection or joins it into the current one. */
    public final boolean joinDownloaded(String data) {
        StorageFiles storage = new StorageFiles();
        storage.ensureDirs();
        DbFileManager manager = new DbFileManager();
        String newName = manager.newDbName();
        // Joining needs the option checked and a non-empty current path. Otherwise the download
        // becomes a new collection.
        boolean join = optionChecked && UserDb.activePath != null && UserDb.activePath.length() > 0;
        // A join writes to a temporary file, while a new collection is written straight to its
        // final file.
        String path = join ? storage.getTempPath(newName) : storage.getDbFile(newName);
        try {
            FileOutputStream out = new FileOutputStream(path);
            // db_data is Base64 without line wrapping. If decoding or writing fails, false is
            // returned and nothing is added.
            out.write(Base64.decode(data, Base64.NO_WRAP));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (join) {
            // The temporary file is deleted after the transfer whether it succeeded or not.
            boolean done = new UserDbTransfer(path, storage.getDbFile(UserDb.activePath)).loadUsers();
            new File(path).delete();
            return done;
        }
        // The new name is stored in settings and in activePath together, so the collection opened
        // next time matches the current one.
        AppSettings.setCollection(this, newName);
        UserDb.activePath = newName;
        return true;
    }

    @Override
    public void onNetCollectResult() {
        try {
            JSONObject root = new JSONObject(getResponseBody());
            int ret_code = root.getInt("r_code");
            // For a nonzero r_code, handleLoginError goes first. The failure text depends on
            // pendingAction.
            if (ret_code != 0) {
                if (LoginStore.handleLoginError(ret_code, this))
                    return;
                Toast.makeText(this, pendingAction == 2 ? "下载失败" : "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if (pendingAction == 2) {
                boolean done = joinDownloaded(root.getString("db_data"));
                // activePath is read after joinDownloaded, so the toast names either the new
                // collection or the one merged into.
                Toast.makeText(this, done ? "加入成功：" + DbFileManager.stripExtension(UserDb.activePath) : "加入失败", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray list = root.getJSONArray("db_list");
            backups.clear();
            // Resets the selection because positions in the new list may not match the old one.
            selectedIndex = -1;
            selectedText.setText("");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                TimedLabel label = new TimedLabel();
                label.label = item.getString("db_name");
                label.start = item.getLong("db_time");
                // TimedLabel.end is reused to hold db_size. Only label and start are shown.
                label.end = item.getLong("db_size");
                backups.add(label);
            }
            adapter.notifyDataSetChanged();
            if (backups.size() < 1)
                Toast.makeText(this, "没有网络备份的收藏库", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // A malformed list or download response is reported as 加载失败.
            TextHelper.reportError(e, this, "加载失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNetCollectFailed() {
        // Only a toast. pendingAction and the selection are left as they were.
        Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
    }

    /** One row per backup: its name and the time it was backed up. */
    public class BackupAdapter extends BaseAdapter {
        /**
         * Reads backups directly, so notifyDataSetChanged after a reload is enough to show the new
         * list.
         */
        @Override
        public int getCount() {
            return backups.size();
        }

        @Override
        public Object getItem(int position) {
            return backups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the local collection row layout and hides its select, rename and delete
            // buttons. A new view is inflated for every row.
            View view = getLayoutInflater().inflate(R.layout.c_db_list_item, null);
            TextView nameText = (TextView) view.findViewById(R.id.c_db_list_db_name_tv);
            TextView timeText = (TextView) view.findViewById(R.id.c_db_list_db_time_tv);
            view.findViewById(R.id.c_db_list_db_select_tv).setVisibility(View.GONE);
            view.findViewById(R.id.c_db_list_db_rename_tv).setVisibility(View.GONE);
            view.findViewById(R.id.c_db_list_db_delete_tv).setVisibility(View.GONE);
            nameText.setText(backups.get(position).label);
            // start is taken as milliseconds since the epoch and formatted in the device's time
            // zone.
            timeText.setText("备份于: " + new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(backups.get(position).start)));
            return view;
        }
    }
}
