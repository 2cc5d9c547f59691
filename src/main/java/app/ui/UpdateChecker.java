/*
 * Checks a server for a newer app build, offers it to the user, then downloads and installs the
 * APK. checkForUpdate or checkQueryUpdate fetches a JSON version record and stores its code, name,
 * URL and features in fields. showUpdateDialog displays those fields, and its download button
 * leads to downloadApk, which starts UpdateDownloadThread. On success that thread posts
 * UpdateInstallRunnable to handler, which calls installApk. An optional UpdateCallback hears when
 * the user skips or the download fails.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

import org.json.JSONObject;

import app.hints.ApiConfig;
import app.hints.StorageFiles;
import app.util.TextHelper;

public class UpdateChecker {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this checker, so
     * results the download thread posts run on that thread.
     */
    public Handler handler = new Handler();
    public Activity activity;
    /**
     * Stays -1 until a version record parses; -1 is never greater than an installed code, so it
     * never signals an update.
     */
    public int versionCode = -1;
    public String versionName = "";
    public String versionFeatures = "";
    public String downloadUrl = "";
    /**
     * Created by UpdateConfirmListener just before a download starts; until then it is null.
     */
    public ProgressDialog progressDialog;
    /**
     * Optional; while null, skips and failed downloads are not reported to anyone.
     */
    public UpdateCallback callback = null;

    /**
     * Outcomes the update flow reports: the user declining the update, and a download that did not
     * complete.
     */
    public interface UpdateCallback {
        void onSkip();
        void onFailure();
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the installed build's versionCode from the package manager, or returns -1 if the
     * lookup throws.
     */
    public int getVersionCode(Activity activity) {
        int versionCode = -1;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Queries the primary version endpoint, and if that gives no response, queries a second
     * endpoint with app_name bz_pp. It sets the version fields as a side effect and returns true
     * only when the parsed version_code exceeds the installed code; for example, 12 against 11
     * gives true and 11 against 11 gives false.
     */
    public boolean checkForUpdate() {
        ApiConfig apiConfig = new ApiConfig(activity);
        String updateStr = apiConfig.fetch(apiConfig.baseUrl + "/mds_paipan/api/query_version.php");
        TextHelper.logVerbose("update str:", updateStr, "test");
        // Only a null response triggers the second endpoint; a response that fails to parse does
        // not.
        if (updateStr == null) {
            // Fall back to the second version endpoint
            ApiConfig fallbackConfig = new ApiConfig(activity);
            String sysMsgUrl = TextHelper.concat("/bzpp/user/query_version_bz?app_name=", "bz_pp");
            String fullUrl = fallbackConfig.baseUrl + sysMsgUrl;
            updateStr = fallbackConfig.fetch(fullUrl);
            if (updateStr != null) {
                try {
                    JSONObject json = new JSONObject(updateStr);
                    versionCode = json.getInt("version_code");
                    versionName = json.getString("version_name");
                    downloadUrl = json.getString("version_url");
                    versionFeatures = json.getString("version_features");
                    Log.v("test", "update agin " + versionCode + " " + versionName + " " + versionFeatures);
                } catch (Exception e) {
                    // On this second path, a parse error returns false at once, with no version
                    // comparison.
                    e.printStackTrace();
                    return false;
                }
                int currentVersionCode = getVersionCode(activity);
                if (versionCode > currentVersionCode) {
                    return true;
                }
            }
            return false;
        }
        boolean updateAvailable = false;
        try {
            JSONObject json = new JSONObject(updateStr);
            versionCode = json.getInt("version_code");
            versionName = json.getString("version_name");
            downloadUrl = json.getString("version_url");
            versionFeatures = json.getString("version_features");
            Log.v("test", "update " + versionCode + " " + versionName + " " + versionFeatures);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int currentVersionCode = getVersionCode(activity);
        if (versionCode > currentVersionCode) {
            updateAvailable = true;
        }
        return updateAvailable;
    }

    /**
     * The result of the last checkForUpdate, kept in versionCode: a newer version than the
     * installed one was found (-1, no version read, is never newer).
     */
    public boolean hasNewVersion() {
        return versionCode > getVersionCode(activity);
    }

    /**
     * Same parse-and-compare as the primary path of checkForUpdate, but against the query endpoint
     * and with no second endpoint. Parsing a null response throws, the exception is caught, and
     * versionCode keeps whatever value it had before.
     */
    public boolean checkQueryUpdate() {
        ApiConfig apiConfig = new ApiConfig(activity);
        String updateStr = apiConfig.fetch(apiConfig.baseUrl + "/mds_paipan/api/query_version_query.php");
        TextHelper.logVerbose("update str:", updateStr, "test");
        boolean updateAvailable = false;
        try {
            JSONObject json = new JSONObject(updateStr);
            versionCode = json.getInt("version_code");
            versionName = json.getString("version_name");
            downloadUrl = json.getString("version_url");
            versionFeatures = json.getString("version_features");
            Log.v("test", "update " + versionCode + " " + versionName + " " + versionFeatures);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int currentVersionCode = getVersionCode(activity);
        if (versionCode > currentVersionCode) {
            updateAvailable = true;
        }
        return updateAvailable;
    }

    /**
     * Builds the message from the installed version name and the fetched name and features. If the
     * installed name lookup throws, the text shows null.
     */
    public void showUpdateDialog() {
        Activity act = activity;
        String currentVersionName = null;
        try {
            currentVersionName = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("当前版本:").append(currentVersionName)
                .append("\n发现新版本:").append(versionName)
                .append("\n新增:\n").append(versionFeatures)
                .append("\n是否更新?\n");
        // The positive button sets up the progress dialog and downloads; the negative button
        // dismisses and notifies the callback.
        Dialog dialog = new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(buffer.toString())
                .setPositiveButton("下载更新", new UpdateConfirmListener(this))
                .setNegativeButton("暂不更新", new UpdateDismissListener(this))
                .create();
        // An outside touch does not close the dialog, so the user must choose a button or back
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Requires progressDialog to be set first, as UpdateConfirmListener does; the thread reports
     * back through handler.
     */
    public final void downloadApk(String url) {
        Log.v("downFile", url);
        progressDialog.show();
        new UpdateDownloadThread(this, url).start();
    }

    /**
     * Opens the downloaded APK at the StorageFiles path with an install view intent.
     */
    public final void installApk() {
        String apkPath = new StorageFiles().getApkPath();
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        // From API 24, file URIs cannot be shared with other apps, so a FileProvider content URI
        // is used with a read grant; the authority string must match the provider's declared
        // authority.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(activity, "com.example.mls.mdspaipan.FileProvider", apkFile);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
