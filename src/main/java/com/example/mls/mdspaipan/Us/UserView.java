package com.example.mls.mdspaipan.Us;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.BaseFortuneActivity;
import app.ui.handlers.BackClickListener;

import com.example.mls.mdspaipan.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/** What others see of a user (extra u_id): name, city, since when, articles written. */
public class UserView extends BaseFortuneActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_view);
        ((ImageView) findViewById(R.id.user_view_back_iv)).setOnClickListener(new BackClickListener(this));
        startDoubleAlt(0, calculator.getUserViewUrl(), "u_id=" + getIntent().getStringExtra("u_id"), "正在加载...");
    }

    @Override
    public void onResultA(int requestCode) {
    }

    @Override
    public void onResultB(int requestCode) {
    }

    @Override
    public void onResultC(int requestCode) {
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResultD(int requestCode) {
        try {
            JSONObject json = new JSONObject(getResult());
            if (json.getInt("r_code") != 0) {
                Toast.makeText(this, "用户不存在", Toast.LENGTH_SHORT).show();
                return;
            }
            ((TextView) findViewById(R.id.user_view_name_tv)).setText(json.getString("u_name"));
            ((TextView) findViewById(R.id.user_view_city_tv)).setText(json.getString("u_city"));
            ((TextView) findViewById(R.id.user_view_reg_time_tv)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(json.getLong("u_reg_time"))));
            ((TextView) findViewById(R.id.user_view_artic_count_tv)).setText(String.valueOf(json.getInt("a_count")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
