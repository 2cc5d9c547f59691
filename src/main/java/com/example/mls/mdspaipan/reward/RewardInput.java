/*
 * Collects a reward post made of the amount typed into valueEt, a bazi returned from BzTimeInput,
 * and the agreed flag. openTimeInput starts BzTimeInput with request code 99, and onActivityResult
 * shows the returned text in bzTv. submit checks the flag, the amount, the stored bazi text and
 * the shown text, in that order. It then packs the AdConfig birth data into JSON and sends it,
 * along with the encoded fields, through startDoubleAlt. onResultD closes the form once the server
 * answers with r_code 0.
 */
package com.example.mls.mdspaipan.reward;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.AdConfig;
import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.reward.ui.RewardInputCancelClickListener;
import app.reward.ui.RewardInputCheckedListener;
import app.reward.ui.RewardInputConfirmClickListener;
import app.reward.ui.RewardInputResetClickListener;
import app.reward.ui.RewardInputSubmitClickListener;
import app.util.TextHelper;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.BzTimeInput;

import org.json.JSONObject;

/**
 * Form for posting a reward: an amount, a bazi picked through BzTimeInput and agreement to the
 * terms. The request callbacks are BaseFortuneActivity's: done onResultD, failed onResultC.
 */
public class RewardInput extends BaseFortuneActivity {
    public RelativeLayout inputRl = null;
    public LinearLayout submitLl = null;
    public TextView bzTv = null;
    public EditText valueEt = null;
    public CheckBox tkCheckBox = null;
    public boolean agreed = false;
    public boolean needBz = false;
    public String bzText = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("test", "p i onActivityResult");
        // Only result code 32 counts as a completed input; any other code, including a cancel,
        // leaves bzText and bzTv unchanged.
        if (resultCode != 32) {
            return;
        }
        // Request code 99 is the one openTimeInput uses. An empty or missing bz_str still
        // overwrites bzText, but bzTv keeps its old text.
        if (requestCode == 99) {
            this.bzText = data.getStringExtra("bz_str");
            String logStr = "p i bz_time_input:\n" + this.bzText;
            Log.v("test", logStr);
            if (this.bzText != null && this.bzText.length() > 0) {
                this.bzTv.setText(this.bzText);
                if (this.needBz) {
                    this.needBz = false;
                }
            }
        } else {
            String logStr = "p i bz_time_input:" + requestCode;
            Log.v("test", logStr);
        }
    }

    @Override
    public void onResultD(int requestId) {
        // A nonzero r_code goes to LoginStore.handleLoginError and leaves the form open; only code
        // 0 shows the success message and finishes. An unparsable reply shows the failure message.
        try {
            JSONObject jsonObject = new JSONObject(this.getResult());
            int result = jsonObject.getInt("r_code");
            if (result != 0) {
                LoginStore.handleLoginError(result, this);
                return;
            }
            Toast.makeText(this, "提交成功！请耐心等待", Toast.LENGTH_SHORT).show();
            this.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "提交失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResultC(int requestId) {
        // Shows the failure message for a failed submit request and leaves the form open.
        Toast.makeText(this, "提交失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResultA(int requestId) {}

    @Override
    public void onResultB(int requestId) {}

    /** The terms of a reward (RewardTk), by the terms check box; the only caller of PracticeInputNote. */
    public final void openNote() {
        TextHelper.startActivityFor(this, RewardTk.class);
    }

    public final void openTimeInput() {
        Intent intent = new Intent(this, BzTimeInput.class);
        this.startActivityForResult(intent, 99);
    }

    public static void showNote(RewardInput context) {
        context.openNote();
    }

    public static void showTimeInput(RewardInput context) {
        context.openTimeInput();
    }

    public static void close(RewardInput context) {
        context.finish();
    }

    /**
     * Each failed check shows its own message. Because jsonString then stays null, the final
     * branch adds "数据错误" as well. The exception is unaccepted terms, which returns at once.
     */
    public static void submit(RewardInput context) {

        if (!context.agreed) {
            Toast.makeText(context, "请先阅读了解悬赏条款", Toast.LENGTH_SHORT).show();
            return;
        }

        String jsonString = null;
        String url = context.calculator.rewardSubmitUrl();

        // readValue shows its own message when the amount is invalid
        int v = context.readValue();
        // readValue returns 0 for any rejected amount, so v > 0 means an accepted amount from 10
        // to 500.
        if (v > 0) {
            String bzContent = context.bzText;
            if (bzContent == null || bzContent.length() < 1) {
                Toast.makeText(context, "请输入八字", Toast.LENGTH_SHORT).show();
            } else {
                // Both the bzText from the result and the label's trimmed text must be non-empty,
                // and the trimmed label text is what is sent as r_bz.
                String bzTimeString = context.bzTv.getText().toString();
                if (bzTimeString != null) {
                    String bzTime = bzTimeString.trim();
                    if (bzTime.length() < 1) {
                        Toast.makeText(context, "请输入八字", Toast.LENGTH_SHORT).show();
                    } else {
                        String paramJson = null;
                        try {
                            // Keys and spelling match those read back by
                            // ReplyListView.parseBzParams, including "minite" (AdConfig names as
                            // there).
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", AdConfig.name);
                            jsonObject.put("y_y", AdConfig.birthYear);
                            jsonObject.put("y_m", AdConfig.birthMonth);
                            jsonObject.put("y_d", AdConfig.birthDay);
                            jsonObject.put("hour", AdConfig.birthHour);
                            jsonObject.put("minite", AdConfig.birthMinute);
                            jsonObject.put("n_y", AdConfig.lunarYear);
                            jsonObject.put("n_m", AdConfig.lunarMonth);
                            jsonObject.put("n_d", AdConfig.lunarDay);
                            jsonObject.put("sex", AdConfig.sex);
                            jsonObject.put("yal", AdConfig.solarInput);
                            jsonObject.put("run", AdConfig.lunarLeap);
                            jsonObject.put("real", AdConfig.useRealtime);
                            jsonObject.put("zao", AdConfig.lateZiEnabled);
                            jsonObject.put("summer", AdConfig.daylightSaving);
                            jsonObject.put("city", AdConfig.locationText);
                            paramJson = jsonObject.toString();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // A JSON failure leaves paramJson null, so nothing is sent.
                        if (paramJson != null) {
                            // Uri.encode percent-encodes the free text and the JSON, so characters
                            // such as & and = inside them cannot split the form fields. The result
                            // of calculator.withAuth on this string is what gets sent.
                            String params = "r_value=" + v + "&r_bz=" + Uri.encode(bzTime) + "&r_bz_param=" + Uri.encode(paramJson);
                            jsonString = context.calculator.withAuth(params);
                        }
                    }
                }
            }
        }

        if (jsonString != null) {
            Log.v("test", url + "," + jsonString);
            context.startDoubleAlt(0, url, jsonString, "正在提交...");
        } else {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts whole numbers from 10 to 500 inclusive and otherwise returns 0 after showing a
     * message. An empty field gives the empty-amount text, and "9" and "501" give their range
     * texts. "abc" or "12.5" throw in parseInt and keep the generic text.
     */
    public int readValue() {
        String text = this.valueEt.getEditableText().toString();
        int value = 0;
        String toastText = "请输入正确的悬赏金额(>10的整数)";
        if (text.length() <= 0) {
            toastText = "请输入悬赏金额";
        } else {
            try {
                value = Integer.parseInt(text);
                if (value < 10) {
                    toastText = "悬赏金额必须大于10元)";
                } else if (value > 500) {
                    toastText = "悬赏金额必须小于500元)";
                } else {
                    return value;
                }
            } catch (Exception ex) {
                // not a number: the generic message is shown
            }
        }
        Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
        return 0;
    }

    /**
     * Only finds the views and attaches listeners, each built with this activity; no request is
     * sent until submit runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reward_input);
        this.inputRl = (RelativeLayout) this.findViewById(R.id.reward_input_bz_input_rl);
        this.submitLl = (LinearLayout) this.findViewById(R.id.reward_input_submit_ll);
        ImageView backIv = (ImageView) this.findViewById(R.id.practice_input_title_back_iv);
        TextView noteTv = (TextView) this.findViewById(R.id.reward_input_note_tv);
        this.tkCheckBox = (CheckBox) this.findViewById(R.id.reward_tk_cb);
        this.valueEt = (EditText) this.findViewById(R.id.reward_input_value_input_et);
        this.bzTv = (TextView) this.findViewById(R.id.reward_input_bz_input_tv);
        noteTv.setOnClickListener(new RewardInputSubmitClickListener(this));
        this.inputRl.setOnClickListener(new RewardInputResetClickListener(this));
        backIv.setOnClickListener(new RewardInputCancelClickListener(this));
        this.submitLl.setOnClickListener(new RewardInputConfirmClickListener(this));
        this.tkCheckBox.setOnCheckedChangeListener(new RewardInputCheckedListener(this));
    }

}
