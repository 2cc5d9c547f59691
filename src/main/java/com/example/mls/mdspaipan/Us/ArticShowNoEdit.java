/*
 * Shows another member's article read-only, with actions to give it a zan and to post a comment.
 * onCreate shows the author and counts from the intent, fills the body from the per-id cache file
 * if it parses, and then always requests fresh details; when logged in it also requests the user's
 * state. onResultD dispatches on four request codes. Detail replies refresh every view and rewrite
 * the cache, zan replies raise the local count, comment replies update the shared
 * AppConfig.plTotal, and state replies store u_state in AdConfig.userState, which submitComment
 * checks. onResume folds comment additions and removals recorded in AppConfig into plCount.
 */
package com.example.mls.mdspaipan.Us;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.widget.ToastUtil;

import app.hints.AppConfig;
import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.hints.StorageFiles;
import app.ui.handlers.AdConfig;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.BzPpNoEditClickListener;
import app.ui.handlers.InputClickListener;
import app.ui.handlers.PlIconClickListener;
import app.ui.handlers.ZanClickListener;
import app.ui.handlers.ZanUsersClickListener;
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

public class ArticShowNoEdit extends BaseFortuneActivity {
	public TextView titleView;
	public TextView contentView;
	public TextView styleView;
	public TextView authorView;
	public TextView authorTimeView = null;
	/**
	 * onResultD matches these four codes (0, 1, 3 and 2), so each must stay distinct from the
	 * others.
	 */
	public int detailRequestCode = 0;
	public int zanRequestCode = 1;
	public int state_code = 3;
	public int commentRequestCode = 2;
	
	public String bzParam = "";
	public String bzStr = "";
	public int articleId = -1;
	/**
	 * Starts from the intent's a_time and is replaced by a_time from a successful detail reply.
	 */
	public long articleTime = -1;
	public String authorName = "";
	public String authorInfo = "";
	public int plCount = 0;
	/**
	 * Default type until the cache or a detail reply supplies a_type.
	 */
	public int articleType = 3;
	/**
	 * Set once a zan reply returns code 12. After that, zanArticle refuses locally without sending
	 * anything for as long as this activity lives.
	 */
	public boolean zanLimitReached = false;
	public int zanCount = 0;
	
	public EditText commentInput;
	public TextView commentClickView;
	/**
	 * Holds the trimmed and possibly shortened text of the last submitted comment.
	 */
	public String commentText;	
	public TextView plCountView;
	public TextView zanCountView;	
	public TextView zanUsersView;
	public TextView bzView;
	public TextView bzPpView;
	public RelativeLayout bzLayout;
	public ImageView plButton;
	public ImageView zanButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_artic_show_no_edit);
		titleView = (TextView) this.findViewById(R.id.artic_show_title_tv);
		contentView = (TextView) this.findViewById(R.id.artic_show_content_tv);	
		bzView = (TextView) this.findViewById(R.id.practice_show_bz_tv);
		bzPpView = (TextView) this.findViewById(R.id.practice_show_bz_pp_tv);		
		bzLayout = (RelativeLayout) this.findViewById(R.id.practice_show_bz_rl);
		styleView = (TextView) findViewById(R.id.artic_show_style_tv);
		TextView showAtime = (TextView) findViewById(R.id.artic_show_atime_tv);
		TextView utime_tv = (TextView) findViewById(R.id.artic_show_utime_tv);
		authorView = (TextView) findViewById(R.id.artic_show_author_tv);
		authorTimeView = (TextView) findViewById(R.id.artic_show_autime_tv);
		ImageView showBackBt = (ImageView) findViewById(R.id.activity_artic_show_title_back_iv);
		contentView.setTextIsSelectable(true);	
		zanCountView = (TextView) findViewById(R.id.artic_show_content_zan_count_tv);
		TextView zanUsersTv = (TextView) findViewById(R.id.artic_show_content_zan_users_tv);
		
		zanUsersView = (TextView) this.findViewById(R.id.artic_show_content_zan_usershow_tv);			
		plCountView = (TextView) findViewById(R.id.artic_show_content_pl_count_tv);	
		commentInput = (EditText) findViewById(R.id.artic_pl_input_et);
		commentClickView = (TextView) findViewById(R.id.artic_pl_input_click_tv);	
		plButton = (ImageView) findViewById(R.id.artic_show_content_pl_click_iv);
		zanButton = (ImageView) findViewById(R.id.artic_show_content_zan_click_iv);
		
		zanButton.setOnClickListener(new ZanClickListener(this));
		zanUsersView.setOnClickListener(new ZanUsersClickListener(this));
		plButton.setOnClickListener(new PlIconClickListener(this));
		commentClickView.setOnClickListener(new InputClickListener(this));
		bzPpView.setOnClickListener(new BzPpNoEditClickListener(this));		
		showBackBt.setOnClickListener(new BackClickListener(this));
	
		Intent intent = this.getIntent();			
		if(intent!=null){
			// pl_count and zan_count default to -1 when absent; showPlCount skips non-positive
			// counts, and showZanCount writes only counts of 0 or more.
			articleId = intent.getIntExtra("a_id", -1);		
			plCount = intent.getIntExtra("pl_count", -1);
			zanCount= intent.getIntExtra("zan_count", -1);
			
			if (articleId >= 0) {										
				articleTime = intent.getLongExtra("a_time", -1);				
				authorName = intent.getStringExtra("u_name");
				String membId = intent.getStringExtra("u_id");
				authorInfo = intent.getStringExtra("u_info");
				// Intent values are drawn first, so the header and counts appear before any
				// network reply.
				this.showAuthor();
				this.showZanCount();
				this.showPlCount();
				
				// Load the cached article JSON, if present
				File file = new File(new StorageFiles().getArtPath(TextHelper.newBuilderFrom("").append(articleId).toString()));
				String resultd = "";
				boolean foundContent = false;
		        // Lines are joined without separators; a read error is logged and treated as no
		        // cache.
		        try{
		            if(file.exists()){
		                FileInputStream fis = new FileInputStream(file);
		                InputStreamReader isr = new InputStreamReader(fis);
		                BufferedReader bf = new BufferedReader(isr);
		                String line;
		                while((line = bf.readLine())!= null) {
		                	resultd = resultd + line;
		                }		                
		                fis.close();
		                if (resultd.length() != 0) {
		                	foundContent = true;
		                }
		            }
		        }
		        catch (Exception e){
		            e.printStackTrace();
		        }
		        if (!foundContent) {
		        	resultd = null;
		        }					
				if (resultd!=null) {
					JSONObject json = null;
					try {
						json = new JSONObject(resultd);						
						// a_id is read only to require that it is present, so a cached entry
						// without it throws and is skipped.
						json.getLong("a_id");
						String title = json.getString("a_title");
						String content = json.getString("a_content");
						this.articleType = json.getInt("a_type");						
						long atime = json.getLong("a_time");
						this.bzStr = json.optString("bz_str");
						this.bzParam = json.optString("bz_param");
						// The time shown comes from the intent's a_time field.
						this.showTime(this.articleTime);
						this.showStyle(articleType);
						this.showBzInfo();
			
						titleView.setText(title);
						contentView.setText(content);		

					} 
					catch (Exception e) {
						e.printStackTrace();
					}
				}				

	            // Sent whether or not the cache was usable, so the reply refreshes the cached
	            // text, the zan count and the author fields.
	            String secName = calculator.getDetailName();
				String codevalue = TextHelper.newBuilderFrom("").append(articleId).toString();
				startDoubleAlt(detailRequestCode, secName, codevalue, "");
			}
			else {
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();			
		}
		// Runs even when the intent had no usable id. userState is reset to 0 before the request,
		// so until the state reply arrives submitComment treats the user as state 0.
		if(LoginStore.checkLogon(this)){
			AdConfig.userState = 0;			
			String selfUserID = TextHelper.newBuilderFrom("").append(LoginStore.memberId).toString();				
			String secnameStr = calculator.getStateName();					
			startPlain(state_code,
					secnameStr, selfUserID);
		}
	}
	
	public static void onZanClicked(ArticShowNoEdit instance) {
		instance.zanArticle();
	}

	public static void onZanUsersClicked(ArticShowNoEdit instance) {
		instance.openZanUsers();
	}
	
	public static void onPlClicked(ArticShowNoEdit instance) {
		instance.openPlList();
	}
	
	public static void onCommentClicked(ArticShowNoEdit instance) {
		instance.submitComment();
	}
	
	/**
	 * Sets AdConfig.bzEditable to false before opening BzShowForm; when prepareBz rejects the
	 * data, a toast is shown instead.
	 */
	public static void onBzClicked(ArticShowNoEdit instance) {
		if(AdConfig.prepareBz(instance.bzParam, instance.bzStr)){
			AdConfig.bzEditable = false;
			TextHelper.startActivityFor(instance, BzShowForm.class);
		}
		else{
			ToastUtil.show(instance, "");
		}		
	}
	
	public static void onBackClicked(ArticShowNoEdit instance) {
		instance.finish();
	}
	
	@Override
	public void onResultA(int requestCode) {
	}

	@Override
	public void onResultB(int requestCode) {
		
	}

	/**
	 * Kinds A and B are ignored, and kind C only shows a toast.
	 */
	@Override
	public void onResultC(int requestCode) {
		Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResultD(int requestCode) {
		String resultd = null;
		
		// A successful detail reply overwrites zanCount, the type, the time, the bz data and the
		// author fields. plCount is not part of this reply, so showPlCount redraws the value from
		// the intent or from onResume.
		if (requestCode == detailRequestCode) {
			resultd = super.getResult();			
			Log.v("test", resultd);

			JSONObject json;
			try {
				json = new JSONObject(resultd);
				int resultCd = json.getInt("r_code");
				if (resultCd == 0) {						
					String name1 = null;
					String content1 = null;
					name1 = json.getString("a_title");
					content1 = json.getString("a_content");
					zanCount = json.getInt("zan_count");
					this.articleType = json.getInt("a_type");						
					this.articleTime = json.getLong("a_time");
					this.bzStr = json.optString("bz_str");
					this.bzParam = json.optString("bz_param");
					String authorUserID = json.optString("u_id");
					authorName = json.optString("u_name");
					authorInfo = json.optString("u_info");
					titleView.setText(name1);
					contentView.setText(content1);
					this.showTime(this.articleTime);	
					this.showBzInfo();
					this.showStyle(articleType);
					this.showAuthor();
					this.showPlCount();
					this.showZanCount();
					this.cacheArticle(this.getResult());
				}
				else{

					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}					
		}
		// Zan reply: success raises zanCount locally by one instead of refetching, e.g. 0 becomes
		// 1 and the users link becomes visible. It also sets AppConfig.zanChanged to 1.
		if(requestCode==zanRequestCode){			
			Log.v("test", this.getResult());
			try {
				JSONObject json = new JSONObject(this.getResult());
				int resultCd = json.getInt("r_code");
				if (resultCd == 0) {	
					zanCount++;					
					this.showZanCount();
					AppConfig.zanChanged = 1;					
					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();	

				}
				else {
					boolean everSuccd = LoginStore.handleLoginError(resultCd, this);
					if (!everSuccd) {
						String message = "";
						// Checked only when handleLoginError returned false; code 12 sets the flag
						// so later taps stop before sending.
						if(resultCd == 12){
							zanLimitReached = true;
							message = "";
						} 
						Toast.makeText(this, message, Toast.LENGTH_SHORT).show();						
					}
				}
			} 
			catch (Exception e) {
				TextHelper.reportError(e, this, "", Toast.LENGTH_SHORT);
			}						
		}
		// Comment reply: on success the shared AppConfig.plTotal is raised and plCount copied from
		// it, e.g. plTotal 7 becomes 8 and the view shows 8. The input is cleared only on success.
		if (requestCode == commentRequestCode) {	
			String resultd1 = this.getResult();
			TextHelper.logJoined("onPlSucced:", resultd1, "test");						
			try {
				JSONObject json = new JSONObject(resultd1);
				int resultCd = json.getInt("r_code");
				if (resultCd == 0) {
					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();						
					AppConfig.plTotal++;					
					this.commentInput.setText("");					
					this.plCount = AppConfig.plTotal;
					this.plCountView.setText(String.valueOf(this.plCount));					
				} 
				else {					
					// Failure codes go only to handleLoginError, and its return value is not used
					// here.
					LoginStore.handleLoginError(resultCd, this);
				}
			} 
			catch (Exception e) {
				TextHelper.reportError(e, this, "", Toast.LENGTH_SHORT);
			}						
		}
		// A successful state reply stores u_state, and submitComment refuses to post while it is
		// 2.
		if (requestCode == state_code) {	
			String resultd1 = this.getResult();
			TextHelper.logJoined("onGetWriteSucced:", resultd1, "test");						
			try {
				JSONObject json = new JSONObject(resultd1);
				int resultCd = json.getInt("r_code");
				if (resultCd == 0) {
					AdConfig.userState = json.getInt("u_state");
				}
			} 
			catch (Exception e) {
				TextHelper.reportError(e, this, "", Toast.LENGTH_SHORT);
			}						
		}
	}

	/**
	 * Writes into authorTimeView using the device's default time zone.
	 */
	public final void showTime(long a_time) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(a_time);
		String timestr = TextHelper.newBuilderFrom("").append(f.format(date)).toString();
		authorTimeView.setText(timestr);
	}
	public final void showStyle(int type) {
		String style = "";
		if (type == StudyMain.typeEssay) {
			style += "";
		}
		if (type == StudyMain.typeNote) {
			style += "";
		}
		if (type == StudyMain.typeBz) {
			style += "";
		}
		styleView.setText(style);
	}		
	public final void openPlList(){
		Intent intent = new Intent(this, ArticPlList.class);
		intent.putExtra("a_id", articleId);
		startActivity(intent);
	}
	/**
	 * Returns early when requireLogin returns false or the local limit flag is set; otherwise it
	 * sends the encoded id under zanRequestCode.
	 */
	public final void zanArticle(){
		if(!LoginStore.requireLogin(this)){
			return;
		}		
		if(zanLimitReached){
			String message = "";
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			return;
		}
		String zanSec = calculator.getZanName();
		String codevalue = TextHelper.newBuilderFrom("").append(articleId).toString();
		String zanCode = this.calculator.encode(codevalue);
		super.startDoubleAlt(zanRequestCode, zanSec, zanCode, "");
	}
	public final void openZanUsers(){
		Intent intent = new Intent(this, ZanUserList.class);
		intent.putExtra("a_id", articleId);
		startActivity(intent);
	}
	/**
	 * The guards run in order: login, then userState 2, then MembershipManager.checkAuthContext,
	 * and any failure stops without a request.
	 */
	public final void submitComment(){
		if(!LoginStore.requireLogin(this)){
			return;
		}		
		if(AdConfig.userState==2){
			ToastUtil.show(this, "");
			return;
		}		
		if(!MembershipManager.checkAuthContext(this)){
			return;
		}

		this.commentText = commentInput.getEditableText().toString();
		if(this.commentText==null){
			return;
		}		
		// Whitespace-only input trims to length 0 and is dropped below.
		this.commentText = this.commentText.trim();
		if(this.commentText.length()<1){			
			return;
		}
		// Long input is cut to its first 800 characters, e.g. 900 characters become 800.
		if(this.commentText.length()>801){			
			this.commentText = this.commentText.substring(0, 800);
		}
		
		// The parameter is the id, then &pl_content=, then the URI-encoded text, e.g. id 42 with
		// the text a b gives 42&pl_content=a%20b. calculator.encode converts it, and a null result
		// stops with a toast.
		String parm = TextHelper.newBuilderFrom("").append(articleId).append("&pl_content=").append(Uri.encode(this.commentText)).toString();		
		String secCode = this.calculator.encode(parm);
		String secNameValue = calculator.getCommentName();
		if(secCode==null){			
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			return;
		}

		super.startDoubleAlt(commentRequestCode, secNameValue, secCode, "");
	}
	/**
	 * The author line starts with authorName and an opening parenthesis;
	 * TextHelper.appendTwoToView adds authorInfo and the remainder.
	 */
	public final void showAuthor(){
		TextHelper.appendTwoToView(new StringBuilder().append(authorName).append("("), this.authorInfo,
				"", this.authorView);	
	}	
	/**
	 * The pp view is shown only when bzStr has text. The whole bz layout is hidden for non-bz
	 * types, and nothing in this class shows it again.
	 */
	public final void showBzInfo(){
		if (bzStr!=null && bzStr.length()>0) {
			bzView.setText(bzStr);
			bzPpView.setText("");
			bzPpView.setVisibility(View.VISIBLE);
		}
		else{
			bzPpView.setVisibility(View.GONE);
		}		
		if(articleType!=StudyMain.typeBz){
			this.bzLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * A count of 0 or less leaves the view's previous text in place.
	 */
	public final void showPlCount(){
		if (plCount > 0) {
			TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), this.plCount, this.plCountView);
		}	
	}
	/**
	 * A negative count leaves the number unwritten, and the users link is visible only for a
	 * positive count.
	 */
	public final void showZanCount(){
		if (zanCount >= 0) {
			TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), this.zanCount, this.zanCountView);			
		}		
		
		if(this.zanCount<=0){
			zanUsersView.setVisibility(View.GONE);
		}
		else{
			zanUsersView.setVisibility(View.VISIBLE);
		}
	}	
	/**
	 * Overwrites the per-id cache file that onCreate reads; a failure is only logged.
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
	@Override
	public void onResume() {
		super.onResume();
		// Applies comment changes recorded in AppConfig and resets each counter to 0 so it is
		// applied once. For example, plCount 5 with plAdded 2 and plRemoved 1 ends at 6; a result
		// of 0 or less leaves the old text shown.
		if(AppConfig.plAdded>0 || AppConfig.plRemoved>0){
			int incrCount = AppConfig.plAdded;
			if(incrCount>0){
				plCount = plCount + incrCount;
				AppConfig.plAdded = 0;
				this.showPlCount();
			}
			int incrCount1 = AppConfig.plRemoved;
			if(incrCount1>0){
				plCount = plCount - incrCount1;
				AppConfig.plRemoved = 0;
				this.showPlCount();
			}				
		}		
	}	
}
