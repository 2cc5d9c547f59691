/*
 * Shows another user's public profile. onCreate takes the extra u_id, shows it in idTv at once,
 * and sends a single request (id 0) to calculator.userViewUrl() with that id as q_id. onResultD
 * reads the response text from getResult() and fills the name, sex, city and reward-count views.
 * onResultC shows the load-failed toast, and onResultD also falls back to it whenever parsing
 * throws.
 */
package com.example.mls.mdspaipan.Us;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.ui.handlers.BackClickListener;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

/**
 * Another user's public page, from a reply's author (ReplyListView, extra u_id): name, sex, city
 * and the reward questions posted. Needs no login.
 */
public class UserView extends BaseFortuneActivity {
    public String userId = "";
    public TextView idTv;
    public TextView nameTv;
    public TextView sexTv;
    public TextView cityTv;
    public TextView countTv;

    @Override
    public void onResultD(int requestId) {
        try {
            JSONObject jsonObject = new JSONObject(getResult());
            // A non-zero r_code is taken as an unknown user, so the other views stay as the layout
            // left them.
            if (jsonObject.getInt("r_code") != 0) {
                Toast.makeText(this, "没有这个用户", Toast.LENGTH_SHORT).show();
                return;
            }
            nameTv.setText(jsonObject.getString("u_name"));
            // Only 0 gives 女; any other u_sex value, including an unexpected one, shows 男.
            sexTv.setText(jsonObject.getInt("u_sex") == 0 ? "女" : "男");
            cityTv.setText(jsonObject.getString("u_city"));
            countTv.setText("悬赏 " + jsonObject.getInt("r_count"));
        } catch (Exception ex) {
            ex.printStackTrace();
            // A parse error part-way leaves the views set so far filled and the rest empty.
            onResultC(requestId);
        }
    }

    @Override
    public void onResultC(int requestId) {
        Toast.makeText(this, "加载失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResultA(int requestId) {
    }

    @Override
    public void onResultB(int requestId) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_view);
        ImageView backIv = (ImageView) this.findViewById(R.id.user_view_back_iv);
        idTv = (TextView) this.findViewById(R.id.user_view_id_tv);
        nameTv = (TextView) this.findViewById(R.id.user_view_name_tv);
        sexTv = (TextView) this.findViewById(R.id.user_view_sex_tv);
        cityTv = (TextView) this.findViewById(R.id.user_view_city_tv);
        countTv = (TextView) this.findViewById(R.id.user_view_count_tv);
        backIv.setOnClickListener(new BackClickListener(this));
        String uid = getIntent().getStringExtra("u_id");
        // A missing or empty id stops before any request, so the page stays open with only the
        // layout's empty views.
        if (uid == null || uid.length() < 1) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        userId = uid;
        idTv.setText(uid);
        // The id arrives as the extra u_id but is sent under the key q_id.
        startDoubleAlt(0, calculator.userViewUrl(), "q_id=" + uid, "正在加载...");
    }
}
