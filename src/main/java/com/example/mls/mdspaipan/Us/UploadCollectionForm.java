/*
 * Uploads the active local collection file as one Base64 string in a signed request. onCreate
 * checks the login and that the file exists, then asks for confirmation. startUpload reads the
 * file, signs the target name with apiConfig.withAuth and posts through
 * BaseNetActivity.postRequest. The reply comes to onNetCollectResult, or to onNetCollectFailed on
 * a network error. There, 重试 calls onRetry with the kept sourceName and targetName. onCancel,
 * onOk, onDialogClick and onHandle each end in finish.
 */
package com.example.mls.mdspaipan.Us;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.AppSettings;
import app.hints.BaseNetActivity;
import app.hints.DbFileManager;
import app.hints.LoginStore;
import app.hints.StorageFiles;
import app.hints.UserDb;
import app.ui.handlers.UploadCollectionFormCancelListener;
import app.ui.handlers.UploadCollectionFormConfirmListener;
import app.ui.handlers.UploadCollectionFormDialogListener;
import app.ui.handlers.UploadCollectionFormHandleListener;
import app.ui.handlers.UploadCollectionFormOkListener;
import app.ui.handlers.UploadCollectionFormRetryListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Backs up a whole local collection to the user's account (UserCollectionListForm's 备份 after the
 * login and membership checks, and UserDb's 下载 when the phone has no collection). It asks to
 * back up the current collection (sourceName) under the name typed (targetName), sends the file
 * and reports; a failure offers 重试. With no collection on the phone it offers to join a backup
 * back instead (JionCollectionForm).
 */
public class UploadCollectionForm extends BaseNetActivity {
    public String sourceName = "";
    public String targetName = "";
    public TextView noteText = null;
    public EditText targetEdit = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_collection_form);
        noteText = (TextView) findViewById(R.id.upload_collection_note_tv);
        targetEdit = (EditText) findViewById(R.id.upload_collection_name_et);
        // The login is checked after the views are found and before UserDb.activePath is used.
        // Without a login the screen closes at once.
        if (!LoginStore.requireLogin(this)) {
            finish();
            return;
        }
        sourceName = UserDb.activePath;
        StorageFiles storage = new StorageFiles();
        // A null or empty active path, or a path whose file does not exist, counts as no
        // collection.
        if (sourceName == null || sourceName.length() < 1 || !new File(storage.getDbFile(sourceName)).exists()) {
            new AlertDialog.Builder(this).setTitle("备份收藏库").setMessage("当前手机没有收藏库，是否下载网络备份的收藏库？")
                    .setPositiveButton("下载", new UploadCollectionFormHandleListener(this))
                    .setNegativeButton("取消", new UploadCollectionFormCancelListener(this)).show();
            return;
        }
        // targetName starts as the source name run through stripExtension and is shown both in the
        // field and in the note.
        targetName = DbFileManager.stripExtension(sourceName);
        targetEdit.setText(targetName);
        noteText.setText("备份当前收藏库：" + targetName);
        new AlertDialog.Builder(this).setTitle("备份收藏库").setMessage("将收藏库 " + targetName + " 备份到网络？")
                .setPositiveButton("确定", new UploadCollectionFormConfirmListener(this, false))
                .setNegativeButton("取消", new UploadCollectionFormCancelListener(this)).show();
    }

    /** Sends the local collection file source under the name target (the name in the field when typed). */
    public static void startUpload(UploadCollectionForm form, String source, String target) {
        // A non-empty typed name wins over target. With an empty field the given name is kept, so
        // a retry after clearing the field reuses the last name sent.
        String typed = TextHelper.textOf(form.targetEdit);
        if (typed != null && typed.length() > 0)
            target = typed;
        form.targetName = target;
        // The whole file is read into memory before anything is sent. A read failure shows a
        // message and sends nothing.
        String data = readBase64(new StorageFiles().getDbFile(source));
        if (data == null) {
            Toast.makeText(form, "读取收藏库失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name and the Base64 data are both URL-encoded, since Base64 can contain '+', '/' and
        // '=', which a form body would otherwise misread.
        String query = form.apiConfig.withAuth("db_name=" + Uri.encode(target));
        if (query == null)
            return;
        form.postRequest(form.apiConfig.getDbBackupUrl(), query, "db_data=" + Uri.encode(data), "正在备份...");
    }

    public static String readBase64(String path) {
        try {
            FileInputStream in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB blocks until read returns -1 at the end of the file.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            in.close();
            // NO_WRAP keeps the result on one line, with no line breaks inside the form value.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while opening or reading gives null, which startUpload turns into the
            // read-failure message.
            return null;
        }
    }

    public static void onCancel(UploadCollectionForm form) {
        form.finish();
    }

    public static void onOk(UploadCollectionForm form) {
        form.finish();
    }

    public static void onRetry(UploadCollectionForm form) {
        // Retries with the stored source and the last name used. The typed name in the field is
        // still checked first.
        startUpload(form, form.sourceName, form.targetName);
    }

    /** No collection on the phone: join a backup back. */
    public static void onHandle(UploadCollectionForm form) {
        TextHelper.openActivityFor(form, JionCollectionForm.class);
        form.finish();
    }

    public static void onDialogClick(UploadCollectionForm form) {
        form.finish();
    }

    @Override
    public void onNetCollectResult() {
        try {
            int ret_code = new JSONObject(getResponseBody()).getInt("r_code");
            // handleLoginError sees every non-zero code first. Any code it does not claim gets the
            // plain 备份失败 dialog.
            if (ret_code != 0) {
                if (LoginStore.handleLoginError(ret_code, this))
                    return;
                new AlertDialog.Builder(this).setMessage("备份失败")
                        .setPositiveButton("确定", new UploadCollectionFormDialogListener(this)).show();
                return;
            }
            // The upload time is recorded only on r_code 0, before the success dialog.
            AppSettings.setLastUploadTime(this, System.currentTimeMillis());
            noteText.setText("已备份：" + targetName);
            new AlertDialog.Builder(this).setTitle("备份成功").setMessage("收藏库 " + targetName + " 已备份到网络")
                    .setPositiveButton("确定", new UploadCollectionFormOkListener(this)).show();
        } catch (Exception e) {
            // A body that is not JSON, or that lacks r_code, is reported as 备份失败.
            TextHelper.reportError(e, this, "备份失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNetCollectFailed() {
        new AlertDialog.Builder(this).setMessage("网络错误，备份失败")
                .setPositiveButton("重试", new UploadCollectionFormRetryListener(this))
                .setNegativeButton("取消", new UploadCollectionFormCancelListener(this)).show();
    }
}
