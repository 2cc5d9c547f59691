/*
 * Shows the about screen and wires its back, update, privacy-note and download links to small
 * listener objects that call back into this activity. The download path is confirmDownload, which
 * shows a yes/no dialog, then startDownload, which shows a spinner and starts a background thread.
 * openTkNote and openPrivateNote launch the other screens, and the static launch helpers let the
 * listeners reach them from outside.
 */
package com.example.mls.mdspaipan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;
import app.hints.ApiConfig;
import app.hints.StorageFiles;
import app.ui.AboutMlsPrivateNoteListener;
import app.ui.AboutMlsConfirmListener;
import app.ui.AboutMlsFinishListener;
import app.ui.AboutMlsRefreshListener;
import app.ui.AboutMlsUpdateListener;
import app.ui.DownloadState;
import app.ui.FileDownloadThread;

public class AboutMls extends Activity
{


	/**
	 * Builds the download URL from the API config's base URL and download path, and the target
	 * path from the storage temp directory plus a fixed apk name.
	 */
	public void startDownload()
	{
		ApiConfig api= new ApiConfig(this);
		StorageFiles storage = new StorageFiles();

		// The DownloadState, created with this activity, carries the progress dialog to
		// FileDownloadThread along with the URL and path.
		DownloadState state = new DownloadState(this);
		String url = api.baseUrl + api.downloadPath;
		String path = storage.resolvePath(storage.tempDir + "mds_liuyao_paipan.apk");
		Log.v("downFile", url);
		state.progressDialog = new ProgressDialog(state.context);
		state.progressDialog.setTitle("下载排盘宝");
		state.progressDialog.setMessage("正在下载，请稍后...");
		state.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The dialog is shown before the thread starts, so it is already visible while the
		// download runs.
		state.progressDialog.show();
		new FileDownloadThread(state, url, path).start();
	}

	/**
	 * Static entry points that call the instance openers, so other classes holding the activity
	 * can trigger them.
	 */
	public static void launchTkNote(AboutMls activity)
	{
		activity.openTkNote();
	}

	public static void launchPrivateNote(AboutMls activity)
	{
		activity.openPrivateNote();
	}

	/**
	 * Only the positive button gets a listener, and it is built with this activity; the negative
	 * button just closes the dialog.
	 */
	public void confirmDownload()
	{
		new AlertDialog.Builder(this)
				.setTitle("下载提示").setMessage("下载 '六爻排盘宝'吗？")
				.setPositiveButton("确定", new AboutMlsConfirmListener(this))
				.setNegativeButton("取消", null)
				.show();
	}

	public final void openTkNote()
	{
		TextHelper.startActivityFor(this, TkNote.class);
	}

	public final void openPrivateNote()
	{
		TextHelper.startActivityFor(this, PrivateNoteForm.class);
	}

	/**
	 * Each clickable view gets a listener constructed with this activity, so the listener can call
	 * back into it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_mls);
		ImageView ivBack = (ImageView) findViewById(R.id.about_title_back_iv);
		ivBack.setOnClickListener(new AboutMlsFinishListener(this));
		TextView mds_net_tv = (TextView)findViewById(R.id.mds_net);

		// LinkMovementMethod makes the link spans in this text respond to taps.
		mds_net_tv.setMovementMethod(LinkMovementMethod.getInstance());

		TextView about_view_fw_tv = (TextView) findViewById(R.id.about_view_fw_tv);
		TextView about_view_p_tv = (TextView) findViewById(R.id.about_view_p_tv);

		about_view_fw_tv.setOnClickListener(new AboutMlsUpdateListener(this));
		about_view_p_tv.setOnClickListener(new AboutMlsPrivateNoteListener(this));

		TextView download_liuyaopp_tv = (TextView) findViewById(R.id.download_liuyaopp_tv);
		download_liuyaopp_tv.setOnClickListener(new AboutMlsRefreshListener(this));
	}
}
