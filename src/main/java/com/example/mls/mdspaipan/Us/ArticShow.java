/*
 * Shows one article whose list index and id arrive as intent extras, with counts taken from the
 * intent and the body read from a per-id JSON cache file. Only when that file is missing, empty or
 * fails to parse does it start a detail request under detailRequestCode. onResultD then fills the
 * same views and rewrites the cache. It also handles the writeRequestCode reply, which on r_code 0
 * records the index in AppConfig and closes the screen. The static methods take the activity as an
 * argument and forward to its instance methods, so listener objects built with it can drive it.
 */
package com.example.mls.mdspaipan.Us;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.AppConfig;
import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.hints.StorageFiles;
import app.ui.handlers.AdConfig;
import app.ui.handlers.ArticShowClickListener;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.BzPpClickListener;
import app.ui.handlers.ConfirmDialogListener;
import app.ui.handlers.MoreClickListener;
import app.ui.handlers.MoreIconClickListener;
import app.ui.handlers.MorePopup;
import app.ui.handlers.PlClickListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.pp.BzShowForm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ArticShow extends BaseFortuneActivity {
	public TextView titleView;
	public TextView contentView;
	public TextView addTimeView;
	public TextView styleView;	
	/**
	 * Request codes that onResultD compares against to tell a detail reply (0) from a write reply
	 * (1); the two must stay distinct.
	 */
	public int detailRequestCode = 0;
	public int writeRequestCode = 1;
	/**
	 * -1 means the extra was not supplied; onCreate only loads anything when both articleIndex and
	 * articleId are at least 0.
	 */
	public int articleId = -1;
	public int articleIndex = -1;
	public int articleType = -1;
	public long articleTime = -1;
	/**
	 * Filled from the optional bz_str and bz_param fields via optString, and handed together to
	 * AdConfig.prepareBz in onBzClicked.
	 */
	public String bzStr = "";
	public String bzParam = "";
	
	public TextView plCountView;
	public TextView zanCountView;
	public TextView zanUsersView;
	public TextView bzView;
	public TextView bzPpView;
	public RelativeLayout bzLayout;
	
	public MorePopup morePopup;
	/**
	 * Set from the pl_count and zan_count extras, which give -1 when the extra is absent.
	 */
	public int zanCount = 0;
	public int commentCount = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_artic_show);	
		titleView = (TextView) this.findViewById(R.id.artic_show_title_tv);
		contentView = (TextView) this.findViewById(R.id.artic_show_content_tv);
		this.styleView = (TextView) findViewById(R.id.artic_show_style_tv);
		this.addTimeView = (TextView) findViewById(R.id.artic_show_atime_tv);
		TextView utime_tv = (TextView) findViewById(R.id.artic_show_utime_tv);
		bzLayout = (RelativeLayout) this.findViewById(R.id.activity_artice_show_bz_rl);
		ImageView showBackBt = (ImageView) findViewById(R.id.activity_artic_show_title_back_iv);

		ImageView moreClickIv = (ImageView) findViewById(R.id.activity_artic_show_title_more_iv);
		bzView = (TextView) this.findViewById(R.id.practice_show_bz_tv);
		bzPpView = (TextView) this.findViewById(R.id.practice_show_bz_pp_tv);				
		ImageView plClickIv = (ImageView) findViewById(R.id.artic_show_content_pl_click_iv);
		
		plCountView = (TextView) this.findViewById(R.id.artic_show_content_pl_count_tv);	
		zanCountView = (TextView) this.findViewById(R.id.artic_show_content_zan_count_tv);	
		zanUsersView = (TextView) this.findViewById(R.id.artic_show_content_zan_usershow_tv);	
		
		zanUsersView.setOnClickListener(new ArticShowClickListener(this));
		plClickIv.setOnClickListener(new PlClickListener(this));				
		contentView.setTextIsSelectable(true);	
		bzPpView.setOnClickListener(new BzPpClickListener(this));		
		showBackBt.setOnClickListener(new BackClickListener(this));	
		moreClickIv.setOnClickListener(new MoreIconClickListener(this));
		
		// A missing intent, a negative index or a negative id each end with a short toast and
		// leave the views unfilled.
		Intent intent = this.getIntent();			
		if(intent!=null){
			articleIndex = intent.getIntExtra("a_index", -1);
			if (articleIndex >= 0) {						
				articleId = intent.getIntExtra("a_id", -1);
				
				if (articleId >= 0) {	
					commentCount = intent.getIntExtra("pl_count", -1);
					zanCount = intent.getIntExtra("zan_count", -1);
					articleTime = intent.getLongExtra("a_time", -1);
					
					String devceID = LoginStore.tempCode;
					String selfUserID = LoginStore.memberId;
					// The comment count is written even when it is the -1 default, while the zan
					// count below is only written when it is 0 or more.
					TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), this.commentCount,
							this.plCountView);
					if(zanCount>=0){
						TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), this.zanCount,
								this.zanCountView);						
					}
					
					// The users link is hidden for 0 and for the -1 default, and shown only for a
					// positive count.
					if(this.zanCount<=0){
						zanUsersView.setVisibility(View.GONE);
					}
					else{
						zanUsersView.setVisibility(View.VISIBLE);
					}
					// Load the cached article JSON, if present
					File file = new File(new StorageFiles().getArtPath(TextHelper.newBuilderFrom("").append(articleId).toString()));
					String resultd = "";
					boolean foundContent = false;
					boolean shown = false;
			        // Lines are joined without separators, and any read error is only logged and
			        // treated like a missing file.
			        try {
			            if (file.exists()) {
			                FileInputStream fis = new FileInputStream(file);
			                InputStreamReader isr = new InputStreamReader(fis);
			                BufferedReader bf = new BufferedReader(isr);
			                String line;
			                while ((line = bf.readLine()) != null) {
			                	resultd = resultd + line;
			                }
			                fis.close();
			                if (resultd.length() != 0) {
			                	foundContent = true;
			                }
			            }
			        } 
			        catch (Exception e) {
			            e.printStackTrace();
			        }
			        // An empty file counts as no file, so the JSON parse below is skipped.
			        if (!foundContent) {
			        	resultd = null;
			        }					
					// If a_title, a_content, a_type or a_time is missing, the throw lands in this
					// catch and leaves shown false, so the network request runs instead.
					if (resultd!=null) {
						JSONObject json = null;
						try {
							json = new JSONObject(resultd);
							String title = json.getString("a_title");
							String content = json.getString("a_content");
							articleType = json.getInt("a_type");							
							long atime = json.getLong("a_time");
							this.bzStr = json.optString("bz_str");
							this.bzParam = json.optString("bz_param");
							this.showTime(atime, this.articleTime);
							this.showStyle(articleType);
							
							titleView.setText(title);
							contentView.setText(content);		
							// Only bz-type articles keep the bz block, and the whole layout is
							// hidden for every other type; a bz article with no bzStr keeps the
							// layout's existing text.
							if(articleType==StudyMain.typeBz){
								if (bzStr!=null && bzStr.length()>0) {
									bzView.setText(bzStr);
									bzPpView.setText("");
								}
							}
							else{
								this.bzLayout.setVisibility(View.GONE);
							}
							shown = true;

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					// Runs only when the cache did not fill the screen, so a successful cache read
					// means no detail request is sent from here.
					if(!shown){
	        	        String secName = calculator.getDetailName();
	    				String codevalue = TextHelper.newBuilderFrom("").append(articleId).toString();
	    				super.startDoubleAlt(detailRequestCode, secName,
	    						codevalue, "");
					}
				}
				else {
					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();			
		}		
	}
	/**
	 * Overwrites the article's cache file with the raw reply text. A failed write is only logged,
	 * so the next open finds no usable file and requests the details again.
	 */
	public final void cacheArticle(String jsonResult){	
		File file  = new File(new StorageFiles().getArtPath(TextHelper.newBuilderFrom("").append(articleId).toString()));
        try{
            if(!file.exists()){
                file.createNewFile();
            }
            FileOutputStream fout = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(fout);
            writer.write(jsonResult);
            writer.close();
        }catch(Exception e){
            e.printStackTrace();
        }		
	}
	/**
	 * Built during field initialisation with this activity, and passed to every new MorePopup.
	 */
	public View.OnClickListener moreClickListener = new MoreClickListener(
			this);
	
	/**
	 * Creates a fresh popup on each call and shows it bottom-centred, with no offset, over the
	 * first child of the window's content view.
	 */
	public void showMorePopup() {		
		morePopup = new MorePopup(this, moreClickListener);

		View parent = morePopup.activity.findViewById(android.R.id.content);
		View v = ((ViewGroup) parent).getChildAt(0);		
		morePopup.popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	public static void openZanUsersFrom(ArticShow instance) {
		instance.openZanUsers();
	}

	public static void onPlClicked(ArticShow instance) {
		instance.openPlList();
	}
	
	/**
	 * BzShowForm opens only when AdConfig.prepareBz accepts the stored bzParam and bzStr;
	 * otherwise the tap does nothing.
	 */
	public static void onBzClicked(ArticShow instance) {
		if(AdConfig.prepareBz(instance.bzParam, instance.bzStr)){
			TextHelper.startActivityFor(instance, BzShowForm.class);
		}
	}
	
	public static void onBackClicked(ArticShow instance) {
		instance.finish();
	}
	
	/**
	 * Sends the write request under writeRequestCode with the id passed through calculator.encode,
	 * whereas the detail request sends the plain id text.
	 */
	public static void onWriteConfirmed(ArticShow instance) {
		String secName = instance.calculator.getWriteName();		
		String codevalue = TextHelper.newBuilderFrom("").append(instance.articleId).toString();
		String secCode = instance.calculator.encode(codevalue);			
		instance.startDoubleAlt(instance.writeRequestCode, secName,
				secCode, "");	
	}
	
	public static void onConfirmRequested(ArticShow instance) {
		instance.showConfirmDialog();
	}	
		
	@Override
	public void onResultA(int requestCode) {
	}

	@Override
	public void onResultB(int requestCode) {
		
	}

	/**
	 * Kinds A and B are ignored, and kind C only shows a short toast.
	 */
	@Override
	public void onResultC(int requestCode) {
		Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResultD(int requestCode) {
		// Detail reply: on r_code 0 the views are refilled and the reply cached, any other code
		// only toasts, and a parse failure is logged.
		if (requestCode == detailRequestCode) {
			String resultd = super.getResult();
			
			Log.v("test", resultd);

			JSONObject json;
			try {
				json = new JSONObject(resultd);
				int resultCd = json.getInt("r_code");
				if (resultCd == 0) {			
					String titleStr = json.getString("a_title");
					String content = json.getString("a_content");
					int articleType = json.getInt("a_type");
					long atime = json.getLong("a_time");

					titleView.setText(titleStr);
					contentView.setText(content);							
					{								
						if(articleType==StudyMain.typeBz){
							bzParam = json.optString("bz_param");
							bzStr = json.optString("bz_str");
							bzView.setText(bzStr);
						}
						else{
							this.bzLayout.setVisibility(View.GONE);
						}

						this.showTime(atime, this.articleTime);
						this.showStyle(articleType);
						// getResult is read again here, so the cache holds the same text that was
						// just parsed.
						this.cacheArticle(this.getResult());
					}

				} else {

					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}					
		}
		// Write reply: on success it sets AppConfig.changeType to 8 and changedIndex to this
		// article's list index, then closes the screen. Other codes go to
		// LoginStore.handleLoginError first, and the toast shows only when that returns false.
		if(requestCode==writeRequestCode){			
			try {
				JSONObject json = new JSONObject(this.getResult());
				int resultCd = json.getInt("r_code");
				if (resultCd == 0) {		
					AppConfig.changeType= 8;					
					AppConfig.changedIndex = this.articleIndex;					
					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();									
					this.finish();
				}				
				else {
					boolean everSuccd = LoginStore.handleLoginError(resultCd, this);
					if (!everSuccd) {						
						Toast.makeText(this, "", Toast.LENGTH_SHORT).show();						
					}
				}
			} 
			catch (Exception e) {
				TextHelper.reportError(e, this, "", Toast.LENGTH_SHORT);
			}						
		}					
	}
	/**
	 * Formats milliseconds since the epoch as yyyy-MM-dd HH:mm:ss in the device's default time
	 * zone, e.g. 0 gives 1970-01-01 00:00:00 on a UTC device.
	 */
	public final void showTime(long time, long time1) {
		Date date = new Date(time);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
		String timestr = TextHelper.newBuilderFrom("").append(f.format(date)).toString();
		addTimeView.setText(timestr);
	}
	/**
	 * Three independent checks against the StudyMain type constants; a type matching none of them
	 * leaves style at its initial value.
	 */
	public final void showStyle(int a_type) {
		String style = "";
		if (a_type == StudyMain.typeEssay) {
			style += "";
		}
		if (a_type == StudyMain.typeNote) {
			style += "";
		}
		if (a_type == StudyMain.typeBz) {
			style += "";
		}
		styleView.setText(style);
	}		
	/**
	 * Both openers pass only the article id, under the key a_id.
	 */
	public final void openPlList(){
		Intent intent = new Intent(this, ArticPlList.class);
		intent.putExtra("a_id", articleId);
		startActivity(intent);
	}
	public final void openZanUsers(){
		Intent intent = new Intent(this, ZanUserList.class);
		intent.putExtra("a_id", articleId);
		startActivity(intent);
	}
	/**
	 * The negative button has no listener and just dismisses the dialog; the positive one hands
	 * this activity to ConfirmDialogListener.
	 */
	public final void showConfirmDialog(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage("")
				.setNegativeButton("取消",
						null)
				.setPositiveButton("确定",
						new ConfirmDialogListener(this)).show();
	}
}
