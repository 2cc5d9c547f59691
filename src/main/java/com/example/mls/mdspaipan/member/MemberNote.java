/*
 * Shows a fixed membership note screen: onCreate inflates the layout, fills three text views with
 * set text about platform limits, the member feature list and the service term, and gives the back
 * image a MemberNoteBackListener built with this activity. finishNote is a static entry that
 * closes a given note.
 */
package com.example.mls.mdspaipan.member;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.paipan.common.core.member.MemberNoteBackListener;

import com.example.mls.mdspaipan.R;

public class MemberNote extends Activity{

	public TextView zs_tv = null;
	public TextView zs_qx_tv = null;
	public TextView first_tv = null;
	
	public static void finishNote(MemberNote note) {
		note.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_note);
			
		first_tv = (TextView)findViewById(R.id.member_note_first_gn_tv);
		zs_tv = (TextView)findViewById(R.id.member_note_zs_gn_tv);
		zs_qx_tv = (TextView)findViewById(R.id.member_note_zs_gnfwqx_tv);
		
		ImageView back_iv = (ImageView)findViewById(R.id.member_note_title_back_iv);
		back_iv.setOnClickListener(new MemberNoteBackListener(this));
		
		// Feature list built line by line, each line ending in a newline except the last.
		String string = "1.完整的使用排盘功能；\n";
		string += "2.网络收藏与备份功能；\n";
		string += "3.使用休闲练习功能；\n";
		string += "4.使用交流天地功能；\n";
		string += "5.使用称骨测算功能；\n";
		string += "6.奇门、紫微等其他排盘功能；";
		first_tv.setText("本应用目前只提安卓版软件，暂不提供iOS(苹果)系统版软件，希望同时使用安卓和苹果版软件的用户，请不要付费升级！\n" +
				"同时，会员与分析功能并不相关，会员主要针对软件的排盘功能，如果只为分析，请勿升级会员！\n");
		zs_tv.setText(string);
		zs_qx_tv.setText("会员专属功能服务设定在会员有效期限内，且不超过本应用的存在期限，如果软件因某些不可控因素下线，会员服务自动终止。");
	}
	
}
