/*
 * Activity where the user picks one of four paid analyses, sees its fee, places an order, pays
 * through the WeChat SDK, has the server confirm the payment and then opens the matching result
 * screen. onCreate binds the views, shows default fees and sends the fee-list request. The select
 * methods keep one checkbox ticked and write the chosen key to SpaceAnalysis.csType. submitAddToCs
 * posts the order, and its reply starts payment and keeps tradeNo. onResume then calls confirmCs
 * when PayConfig.payEnabled is set. The three request codes route each reply through onPostSucceed
 * or onPostFail, and the static SpaceAnalysis fields carry birth data, type, order number and mode
 * to the screens opened later.
 */
package com.example.mls.mdspaipan.cs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.ApiConfig;
import app.hints.BaseFortuneActivity;
import app.hints.FortuneNotes;
import app.hints.LoginStore;
import app.hints.TimedName;
import app.main.shared.common.pay.BeforeCheckListener;
import app.main.shared.common.pay.BeforeOneLuckClickListener;
import app.main.shared.common.pay.BeforeSampleClickListener;
import app.main.shared.common.pay.BeforeTwoYearClickListener;
import app.main.shared.common.pay.BeforeWplgClickListener;
import app.pay.LabeledValue;
import app.pay.LuckTypeLabels;
import app.main.shared.common.pay.NetworkErrorListener;
import app.main.shared.common.pay.NoteCallClickListener;
import app.main.shared.common.pay.OneLuckCheckListener;
import app.main.shared.common.pay.PayConfirmListener;
import app.main.shared.common.pay.PayHandler;
import app.main.shared.common.pay.PrepayRunnable;
import app.main.shared.common.pay.ShowFkClickListener;
import app.pay.CeSuanItemCloseClick;
import app.pay.CeSuanItemCsListClick;
import app.pay.CeSuanItemNoteFormClick;
import app.pay.CeSuanItemPayConfirmClick;
import app.pay.SpaceAnalysis;
import app.main.shared.common.pay.SpaceCheckListener;
import app.main.shared.common.pay.TwoYearCheckListener;
import app.pay.config.PayConfig;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.FkView;
import com.example.mls.mdspaipan.pp.NoteForm;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ce Suan Item
 * 测算项目子界面
 */
public class CeSuanItem extends BaseFortuneActivity{


    /**
     * View references stay null until onCreate binds them, so showPrice and refreshPriceTexts must
     * not run before that.
     */
    public TextView beforeDesc;
    public TextView twoYearDesc;
    public TextView oneLuckDesc;
    public TextView spaceDesc;
    public TextView beforeFeeView;
    public TextView twoYearFeeView;
    public TextView oneLuckFeeView;
    public TextView spaceFeeView;
    public LinearLayout beforeLayout;
    public LinearLayout twoYearLayout;
    public LinearLayout oneLuckLayout;
    public CheckBox beforeCheckBox;
    public CheckBox twoYearCheckBox;
    public CheckBox oneLuckCheckBox;
    public CheckBox spaceCheckBox;
    public TextView totalPriceView;

    /**
     * Fallback fees: shown before the fee list arrives, and used again for any item whose fetched
     * fee comes back as 0 or is missing.
     */
    public double defaultBeforePrice = 8.8, defaultTwoYearPrice = 6.8, defaultOneLuckPrice = 12.8, defaultSpacePrice = 15.8;
    /**
     * Fees in effect; onPostSucceed overwrites them from the server list, and the select methods
     * copy one of them into selectedPrice.
     */
    public double beforePrice = defaultBeforePrice, twoYearPrice = defaultTwoYearPrice, oneLuckPrice = defaultOneLuckPrice, spacePrice = defaultSpacePrice;

    //各项目费用的显示文本
    public String beforeFeeText = "", oneLuckFeeText = "", twoYearFeeText = "", spaceFeeText = "";

    /**
     * Zero means nothing is selected; submitAddToCs refuses to send while it is not above zero.
     */
    public double selectedPrice = 0.0; //当前选中项目的价格
    /**
     * Set to true by submitAddToCs. It makes the order type carry PayConfig's suffix and sends the
     * AddToCs reply down the payment branch.
     */
    public boolean payPending = false;

    //网络请求类型：加载费用、提交测算、确认支付
    public int requestLoad = 88, requestAddCs = 8881, requestConfirm = 9991;
    /**
     * Name/amount pairs parsed from "cs_fy_list", searched by getFeeByName.
     */
    public ArrayList<LabeledValue> feeItems = new ArrayList<>();

    /**
     * Created and registered in onCreate; launchWxPay sends the payment request through it.
     */
    public IWXAPI wxApi;
    /**
     * Counts confirm retries after a failed ConfirmCs request. It is reset to 0 before each new
     * submit and each confirm started from onResume.
     */
    public int retryCount = 0;
    /**
     * Order number from the AddToCs reply, kept across the trip to the payment app so onResume can
     * confirm it.
     */
    public String tradeNo = "";
    /**
     * Holds "s_m_no" from an AddToCs reply in the non-payment branch; that value is handed to
     * PrepayRunnable.
     */
    public String smNo = "";


    /**
     *重置选中项和总价
     */
    public final void resetPrice() {
        // Clears the shared analysis selection before zeroing the total, so a later submit sees no
        // type and no price.
        SpaceAnalysis.clearAnalysis();
        showPrice(0.0);
    }


    public final void showPrice(double price) {
        // Stored before display because submitAddToCs tests this value, not the text. Example:
        // selectBefore with the default 8.8 sets it to 8.8.
        this.selectedPrice = price;
        String strPrice =  TextHelper.newBuilderFrom("￥").append(this.selectedPrice).toString();
        totalPriceView.setText(strPrice);

    }
    /**
     * 选中个性与过去运势的项目
     */
    public static void selectBefore(CeSuanItem _this) {
        // Unticks the other three boxes so only one item is ever priced. The check-change
        // listeners are attached to these boxes, so each setChecked call can notify them.
        _this.beforeCheckBox.setChecked(true);
        _this.oneLuckCheckBox.setChecked(false);
        _this.twoYearCheckBox.setChecked(false);
        _this.spaceCheckBox.setChecked(false);
        // The key written here is what submitAddToCs sends as cslx and what openAnalysisForm later
        // matches to choose the result screen.
        SpaceAnalysis.csType = LuckTypeLabels.FX_BEFORE_KEY;
        _this.showPrice(_this.beforePrice);
    }

    /*选中空间物品*/
    public static void selectSpace(CeSuanItem _this) {
        _this.beforeCheckBox.setChecked(false);
        _this.twoYearCheckBox.setChecked(false);
        _this.oneLuckCheckBox.setChecked(false);
        _this.spaceCheckBox.setChecked(true);
        SpaceAnalysis.csType = LuckTypeLabels.FX_SPACE_KEY;
        _this.showPrice(_this.spacePrice);
    }

    /*选中明年运*/
    public static void selectTwoYear(CeSuanItem _this) {
        _this.beforeCheckBox.setChecked(false);
        _this.oneLuckCheckBox.setChecked(false);
        _this.spaceCheckBox.setChecked(false);
        _this.twoYearCheckBox.setChecked(true);
        SpaceAnalysis.csType = LuckTypeLabels.FX_TWO_YEAR_KEY;
        _this.showPrice(_this.twoYearPrice);
    }

    /*选中未来十年*/
    public static void selectOneLuck(CeSuanItem _this) {
        _this.beforeCheckBox.setChecked(false);
        _this.twoYearCheckBox.setChecked(false);
        _this.spaceCheckBox.setChecked(false);
        _this.oneLuckCheckBox.setChecked(true);
        SpaceAnalysis.csType = LuckTypeLabels.FX_ONE_LUCK_KEY;
        _this.showPrice(_this.oneLuckPrice);
    }

    /**
     * 提交信息
     */
    public static void submitAddToCs(CeSuanItem _this) {
        // Both a positive price and a non-empty type are required. After resetPrice the price is
        // 0.0, so the user only gets the "choose an item" toast.
        boolean bSelected = _this.selectedPrice > 0 && SpaceAnalysis.csType.length() >= 1;
        if (!bSelected) {
            Toast.makeText(_this, "请选择测算项目", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Set before the body is built, so the ternary just below always appends PayConfig's
            // suffix to the type.
            _this.payPending = true; //鉴于此为提交状态设为true
            ApiConfig net = new ApiConfig(_this);
            _this.retryCount = 0;
            // Order endpoint under the configured base URL; the reply is routed by requestAddCs.
            String url = TextHelper.appendTwoStrings(new StringBuilder(), net.baseUrl, "/cesuan/AddToCs");
            String requestText = null;
            // Birth data, sex and zws are read from the shared SpaceAnalysis state that earlier
            // screens filled in.
            int year = SpaceAnalysis.birthYear,
                    month = SpaceAnalysis.birthMonth,
                    day = SpaceAnalysis.birthDay,
                    hour = SpaceAnalysis.birthHour,
                    minute = SpaceAnalysis.birthMinute,
                    sex = SpaceAnalysis.sex,
                    zws = SpaceAnalysis.zws;
            String mark0 = SpaceAnalysis.csType;
            mark0 = _this.payPending ? PayConfig.appendSuffix(mark0) : mark0;
            String mark1 = SpaceAnalysis.csPattern,
                    name = SpaceAnalysis.uname;
            // Without stored login info requestText stays null, and startDoubleAlt is still called
            // with that null body.
            TimedName timedName = LoginStore.restoreLoginInfo(net.context);
            if (timedName != null) {
                // Builds a form-style body in a fixed order: u_id, u_dc_l (login timestamp),
                // u_dc_s (login label), the five birth fields, sex, zws, cslx, cspattern and
                // uname.
                String str1 = TextHelper.newBuilderConcat2("",
                        "u_id=").append(LoginStore.memberId).toString();
                str1 = TextHelper.newBuilderConcat2(str1, "&u_dc_l=").append(timedName.timestamp).toString();
                str1 = TextHelper.newBuilderConcat2(str1, "&u_dc_s=").append(timedName.label).toString();
                String str2 = TextHelper.concatStringInt(
                        str1, "&yal_both_year=", year
                );
                str2 = TextHelper.concatStringInt(
                        str2, "&yal_both_month=", month
                );
                str2 = TextHelper.concatStringInt(
                        str2, "&yal_both_day=", day
                );
                str2 = TextHelper.concatStringInt(
                        str2, "&yal_both_hour=", hour
                );
                str2 = TextHelper.concatStringInt(
                        str2, "&yal_both_munite=", minute
                );
                str2 = TextHelper.concatStringInt(
                        str2, "&sex=", sex
                );
                str2 = TextHelper.concatStringInt(
                        str2, "&zws=", zws
                );
                str2 = TextHelper.concat3(
                        str2, "&cslx=", mark0
                );
                str2 = TextHelper.concat3(
                        str2, "&cspattern=", mark1
                );
                requestText = TextHelper.concat3(str2, "&uname=", name);
            }
            // Asynchronous; the outcome comes back through onResultD or onResultC with
            // requestAddCs as the code.
            _this.startDoubleAlt(_this.requestAddCs, url, requestText, "正在加载");
        }
    }


    /**
     * PayHandler gets this activity at construction, before onCreate runs; getHandler hands the
     * same instance out.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new PayHandler(this);

    /**
     * Static forwards that take the activity as their first argument. Each one just calls the
     * matching instance method. Some pairs lead to the same method: showSpaceNote and
     * openNoteForm, askPayConfirm and showPayConfirmFrom, showCsList and openCsList.
     */
    public static void closeSelf(CeSuanItem _this) {
        _this.finish();
    }

    public static void openSample(CeSuanItem _this, int sampleType) {
        _this.openSampleForm(sampleType);
    }

    public static void confirmTrade(CeSuanItem _this, String tiNo) {
        _this.confirmCs(tiNo);
    }

    public static void clearSelection(CeSuanItem _this) {
        _this.resetPrice();
    }

    public static void toast(CeSuanItem _this, String text) {
        _this.showToast(text);
    }

    public static void showFeedback(CeSuanItem _this) {
        _this.openFkView();
    }

    public static void callPhone(CeSuanItem _this, String phoneNum) {
        _this.dialPhone(phoneNum);
    }

    public static Handler getHandler(CeSuanItem _this) {
        return _this.handler;
    }

    public static void showNetworkError(CeSuanItem _this) {
        _this.showNetworkErrorDialog();
    }

    public static void askPayConfirm(CeSuanItem _this) {
        _this.showPayConfirm();
    }

    public static void showCsList(CeSuanItem _this) {
        _this.openCsList();
    }

    public static void showSpaceNote(CeSuanItem _this) {
        _this.openNoteForm();
    }

    public static void openNoteForm(CeSuanItem _this) {
        _this.openNoteForm();
    }

    public static void openCsList(CeSuanItem _this) {
        _this.openCsList();
    }

    public static void showPayConfirmFrom(CeSuanItem _this) {
        _this.showPayConfirm();
    }

    // BaseFortuneActivity's callbacks: startDoubleAlt answers in onResultD (a reply) or
    // onResultC (none).
    @Override
    public void onResultA(int requestType) {
        // The start and end hooks below are empty, so all request handling happens in onPostFail
        // and onPostSucceed.
        onPostStart(requestType);
    }

    @Override
    public void onResultB(int requestType) {
        onPostEnd(requestType);
    }

    @Override
    public void onResultC(int requestType) {
        onPostFail(requestType);
    }

    @Override
    public void onResultD(int requestType) {
        onPostSucceed(requestType);
    }

    public void onPostStart(int requestType) {

    }

    public void onPostEnd(int requestType) {

    }

    /**
     * 错误情况处理
     */

    public void onPostFail(int requestType) {
        // The failure body is logged only when one is present; the handling below depends only on
        // the request code.
        String strResult = getResult();
        if (strResult != null) {
            TextHelper.logVerbose("onPostFail:", strResult, "test");
        }
        // Without a fee list the screen cannot price items, so it shows a toast and closes.
        if (requestType == requestLoad) {
            showNetworkErrorAndExit();
        }
        // A failed order request closes the screen after a long toast; no payment has begun at
        // this point.
        if (requestType == requestAddCs) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_LONG).show();
            finish();
        }
        if (requestType == requestConfirm) {
            // Worked example: retryCount starts at 0 from onResume. Failures one to three see 0, 1
            // and 2, each pause 500 ms and resend confirmCs(tradeNo), with the count reaching 3.
            // The fourth failure takes the else branch. That makes at most four ConfirmCs requests
            // per payment.
            if (retryCount < 3) { //重试三次
                ToastUtil.show(this, "正在处理，切勿退出");
                retryCount++;
                try {
                    // Pauses the thread running this callback before resending; an interrupt is
                    // only printed and the retry still goes ahead.
                    Thread.sleep(500);
                } catch (Exception __) {
                    __.printStackTrace();
                }
                confirmCs(tradeNo);
            } else {
                // Last attempt: a longer 2000 ms pause, then the dialog pointing the user to
                // "我的测算".
                ToastUtil.show(this, "正在处理请勿退出");
                try {
                    Thread.sleep(2000);
                } catch (Exception __) {
                    __.printStackTrace();
                }
                // No result opens without the server's confirm: after three failed requests the
                // order is left for "我的测算".
                showNetworkErrorDialog();
            }
        }
    }

    public void onPostSucceed(int requestType) {
        String requestResult = getResult();
        if (requestResult != null) {
            TextHelper.logVerbose("onPostSucced:", requestResult, "test");
        }
        if (requestType == requestLoad) {
            // Cleared first so a repeated load cannot leave stale or duplicate entries for
            // getFeeByName to match.
            feeItems.clear();
            try {
                JSONObject jsonObject = new JSONObject(getResult());
                int resultCode = jsonObject.getInt("r_code");
                // A non-zero r_code is handled like a network failure: toast, then finish, with
                // the fees unchanged.
                if (resultCode != 0) {
                    showNetworkErrorAndExit();
                    return;
                } else {
                    JSONArray feeArray = null;
                    feeArray = jsonObject.getJSONArray("cs_fy_list");
                    for (int i = 0; i < feeArray.length(); i++) {
                        JSONObject feeObj = (JSONObject) feeArray.get(i);
                        LabeledValue fee = new LabeledValue();
                        fee.text = feeObj.getString("fy_name");
                        fee.amount = feeObj.getDouble("fy_v");
                        feeItems.add(fee);
                    }
                }
            } catch (Exception __) {
                // A missing field or a wrong element type also closes the screen. Returning here
                // skips the price update, because the list may be only partly filled.
                __.printStackTrace();
                showNetworkErrorAndExit();
                return; //离开了
            }
            // Each key is looked up in the list just parsed. Example: if the list has no space
            // entry, getFeeByName returns 0 and the check below restores 15.8.
            beforePrice = getFeeByName(LuckTypeLabels.FX_BEFORE_KEY);
            oneLuckPrice = getFeeByName(LuckTypeLabels.FX_ONE_LUCK_KEY);
            twoYearPrice = getFeeByName(LuckTypeLabels.FX_TWO_YEAR_KEY);
            spacePrice = getFeeByName(LuckTypeLabels.FX_SPACE_KEY);
            // An explicit server fee of 0 also falls back to the default, so no item is ever
            // offered for free here.
            if (beforePrice == 0) {
                beforePrice = defaultBeforePrice;
            }
            if (oneLuckPrice == 0) {
                oneLuckPrice = defaultOneLuckPrice;
            }
            if (twoYearPrice == 0) {
                twoYearPrice = defaultTwoYearPrice;
            }
            if (spacePrice == 0) {
                spacePrice = defaultSpacePrice;
            }
            refreshPriceTexts();
        }
        // Reply to submitAddToCs: a non-zero code is an error, and zero either starts payment or
        // hands off to PrepayRunnable.
        if (requestType == requestAddCs) {
            Log.v("test", "onPostSucced _prepare_forzf_");
            String rs = getResult();
            try {
                JSONObject jsonObject = new JSONObject(rs);
                int code = jsonObject.getInt("r_code");
                // LoginStore gets first chance at the code. Only when it returns false does the
                // code-15 check or the generic error run.
                if (code != 0) {
                    if (!LoginStore.handleLoginError(code, this)) {
                        // Code 15 keeps the screen open with an explanation; every other unhandled
                        // code closes it.
                        if (code == 15) {
                            new AlertDialog.Builder(this)
                                    .setMessage("这个出生时间没有查询到和空间相关的信息")
                                    .setPositiveButton("确定", null)
                                    .show();
                        } else {
                            showToast("订单数据错误");
                            finish();
                        }
                    }
                } else {
                    if (payPending) {
                        // optString returns an empty string for a missing key, so a partial reply
                        // still reaches sendReq rather than throwing here.
                        tradeNo = jsonObject.optString("trade_no");
                        String strAppId = jsonObject.optString("appid");
                        String strPartnerId = jsonObject.optString("partnerid");
                        String strPrePayId = jsonObject.optString("prepayid");
                        String strNonceStr = jsonObject.optString("noncestr");
                        String strTimeStamp = jsonObject.optString("timestamp");
                        String strSign = jsonObject.optString("sign");
                        launchWxPay(strAppId, strPartnerId, strPrePayId, strNonceStr, strTimeStamp, strSign);
                        Log.v("test", "afterZfPrepare " + tradeNo);
                    } else {
                        // getString throws on a missing key; the catch below then shows the order
                        // error and closes the screen.
                        smNo = jsonObject.getString("s_m_no");
                        String feeNo = smNo;
                        if (feeNo == null) {
                            showToast("数据错误");
                        } else {
                            // The prepay work runs on a new background thread, so this callback
                            // does not wait for it.
                            PrepayRunnable runnable = new PrepayRunnable(this, feeNo);
                            Thread thread = new Thread(runnable);//就此建好线程要求
                            thread.start();//就此进行线程工作
                        }
                    }
                }
            } catch (Exception e) {
                showToast("订单数据错误");
                e.printStackTrace();
                finish();
            }
        }
        // Reply to confirmCs: only r_code 0 opens the result screen; anything else leads to the
        // network-error dialog.
        if (requestType == requestConfirm) {
            Log.v("test", "onPostSucced _confirm_zf_");
            String rString = getResult();
            try {
                JSONObject jsonObject = new JSONObject(rString);
                int resultCode = jsonObject.getInt("r_code");
                if (resultCode != 0) {
                    showNetworkErrorDialog();
                } else {
                    openAnalysisForm();
                }
            } catch (Exception __) {
                __.printStackTrace();
                showNetworkErrorDialog();
            }
        }
    }

    public final void launchWxPay(
            String strAppId, String strPartnerId, String strPrePayId,
            String strNonceStr, String strTimeStamp, String strSign
    ) {
        // Fields come straight from the AddToCs reply. packageValue must be the fixed value the
        // WeChat SDK expects for app payments.
        PayReq req = new PayReq();
        req.appId = strAppId;
        req.partnerId = strPartnerId;
        req.prepayId = strPrePayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = strNonceStr;
        req.timeStamp = strTimeStamp;
        req.sign = strSign;
        // sendReq returning true only means the request was handed to the WeChat client. Payment
        // is then checked in onResume through PayConfig.payEnabled.
        boolean sWa = wxApi.sendReq(req);
        if (!sWa){
            ToastUtil.show(this, "请检查是否已安装微信客户端或联系微信客服~");
            finish();
        }
    }

    public final void showPayConfirm() {
        // The positive button is handled by PayConfirmListener; cancel just dismisses the dialog.
        AlertDialog.Builder message = TextHelper.newMessageDialog(this, "确定支付？");
        message.setPositiveButton("确定", new PayConfirmListener(this));
        message.setNegativeButton("取消", null).show();
    }

    /**
     * 确认支付订单
     */
    public final void confirmCs(String tiNo) {
        // A number shorter than two characters, including the empty tradeNo left when no order was
        // placed, skips the request and shows the error dialog.
        if (tiNo == null || tiNo.length() < 2) {
            showNetworkErrorDialog();
        } else {
            // Stored in shared state for the result screens before the confirm request is sent.
            SpaceAnalysis.csNo = tiNo;
            ApiConfig apiConfig = new ApiConfig(this);
            String apiUrl = TextHelper.appendTwoStrings(new StringBuilder(), apiConfig.baseUrl, "/cesuan/ConfirmCs");
            TimedName timedName = LoginStore.restoreLoginInfo(apiConfig.context);
            String sendText = null;
            if (timedName != null) {
                // Without stored login info sendText stays null; it is logged and sent as null.
                sendText = TextHelper.newBuilderConcat2("", "u_id=").append(LoginStore.memberId).toString();
                sendText = TextHelper.concat3(sendText, "&cs_no=", tiNo);
            }
            TextHelper.logVerbose("conformMemberZifSuccess ", sendText, "test");
            // An empty message is passed here, while the other requests pass a loading text.
            startDoubleAlt(requestConfirm, apiUrl, sendText, "");
        }
    }

    public final void dialPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 获取每项测算的费用
     *
     * @param feeName 对应项目
     * @return 对应项目的费用，未找到时为0
     */
    public final double getFeeByName(String feeName) {
        // Linear search that returns the first entry whose name matches exactly. A missing name
        // gives 0, which onPostSucceed replaces with the default fee.
        for (int i = 0; i < feeItems.size(); i++) {
            if (feeItems.get(i).text.equals(feeName)) {
                return feeItems.get(i).amount;
            }
        }
        return 0;
    }

    public final void openCsList() {
        TextHelper.startActivityFor(this, CsListShowForm.class);
    }

    /**
     * 打开选择类型
     */
    public final void openAnalysisForm() {
        // compare 比较，用来根据标签选框确定跳转到那个视图去进行下一步操作
        if (SpaceAnalysis.csType.equals(LuckTypeLabels.FX_BEFORE_KEY)) {
            // The four branches compare csType with four distinct keys. Each branch sets paid mode
            // ("gm"), opens its form with bsample false and leaves the rest to that form.
            SpaceAnalysis.analysisMode = "gm";
            Intent intent = new Intent(this, BasicAndBeforeForm.class);
            intent.putExtra("bsample", false);
            startActivity(intent);
        }
        if (SpaceAnalysis.csType.equals(LuckTypeLabels.FX_ONE_LUCK_KEY)) {
            SpaceAnalysis.analysisMode = "gm";
            Intent intent = new Intent(this, FxOneLuck.class);
            intent.putExtra("bsample", false);
            startActivity(intent);
        }
        if (SpaceAnalysis.csType.equals(LuckTypeLabels.FX_TWO_YEAR_KEY)) {
            SpaceAnalysis.analysisMode = "gm";
            Intent intent = new Intent(this, FxTwoYear.class);
            intent.putExtra("bsample", false);
            startActivity(intent);
        }
        if (SpaceAnalysis.csType.equals(LuckTypeLabels.FX_SPACE_KEY)) {
            SpaceAnalysis.analysisMode = "gm";
            Intent intent = new Intent(this, WupingLuoGong.class);
            intent.putExtra("bsample", false);
            startActivity(intent);
        }
        // Finishes even when no key matched, so an unknown type just closes this screen.
        finish();
    }

    /* 打开对应项目的示例 */
    public final void openSampleForm(int valAmount) {
        // Codes 4 to 7 open the same four forms in "sample" mode. Any other value does nothing,
        // and this screen stays open in either case.
        if (valAmount == 4) {
            SpaceAnalysis.analysisMode = "sample";
            TextHelper.startActivityFor(this, BasicAndBeforeForm.class);
        }
        if (valAmount == 5) {
            SpaceAnalysis.analysisMode = "sample";
            TextHelper.startActivityFor(this, FxOneLuck.class);
        }
        if (valAmount == 6) {
            SpaceAnalysis.analysisMode = "sample";
            TextHelper.startActivityFor(this, FxTwoYear.class);
        }
        if (valAmount == 7) {
            SpaceAnalysis.analysisMode = "sample";
            TextHelper.startActivityFor(this, WupingLuoGong.class);
        }
        return;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters below: views must be bound before refreshPriceTexts and resetPrice,
        // because both write to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_suan_item);

        payPending = false;
        // The API object is created and registered before any submit can reach launchWxPay.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

        tradeNo = "";
        retryCount = 0;

        // These texts come from the defaults, because the fee list has not been requested yet.
        beforeFeeText = TextHelper.newBuilderFrom("￥").append(beforePrice).toString();
        oneLuckFeeText = TextHelper.newBuilderFrom("￥").append(oneLuckPrice).toString();
        twoYearFeeText = TextHelper.newBuilderFrom("￥").append(twoYearPrice).toString();
        spaceFeeText = TextHelper.newBuilderFrom("￥").append(spacePrice).toString();
        // Clears the shared analysis state left from an earlier visit before this screen uses it.
        SpaceAnalysis.resetState();
        //接下来绑定好资源ID就能获得它了
        beforeDesc = findViewById(R.id.analysize_item_before_tv);
        // Bound views are stored in fields so the selection and price methods can reach them
        // later.
        twoYearDesc = findViewById(R.id.analysize_item_twoyear_tv);
        oneLuckDesc = findViewById(R.id.analysize_item_oneluck_tv);
        spaceDesc = findViewById(R.id.analysize_item_space_tv);
        beforeFeeView = findViewById(R.id.analysize_item_before_fy_tv);
        twoYearFeeView = findViewById(R.id.analysize_item_twoyear_fy_tv);
        oneLuckFeeView = findViewById(R.id.analysize_item_oneluck_fy_tv);
        spaceFeeView = findViewById(R.id.analysize_item_space_fy_tv);
        totalPriceView = findViewById(R.id.analysize_item_price_all_tv);
        beforeLayout = findViewById(R.id.analysize_item_before_ll);
        twoYearLayout = findViewById(R.id.analysize_item_twoyear_ll);
        oneLuckLayout = findViewById(R.id.analysize_item_oneluck_ll);
        LinearLayout spaceLayout = findViewById(R.id.analysize_item_space_ll);
        beforeCheckBox = findViewById(R.id.analysize_item_before_cb);
        twoYearCheckBox = findViewById(R.id.analysize_item_twoyear_cb);
        oneLuckCheckBox = findViewById(R.id.analysize_item_oneluck_cb);
        spaceCheckBox = findViewById(R.id.analysize_item_space_cb);
        TextView okButton = findViewById(R.id.analysize_item_wx_ok_btn);
        TextView showFxListTv = findViewById(R.id.analysize_item_show_fxlist_tv);
        beforeDesc.setText("个性、六亲、健康、婚姻运势概述，以及‘过去’的一个阶段(大运)，和‘过去’一年的运势情况");
        twoYearDesc.setText("分析今年、明年(以立春年计)的运势信息，包括吉凶概述、有利与不利方面的叙述，以及健康、六亲、婚恋和人事方面可能发生的情况");
        oneLuckDesc.setText("分析未来一步大运(10年)的整体运势情况，包括吉凶概述、有利与不利方面的叙述，已经未来各个大运的运势概述(85岁前)");
        spaceDesc.setText("分析出生时间与居住空间、物品的关联信息");
        beforeFeeView.setText(beforeFeeText);
        twoYearFeeView.setText(twoYearFeeText);
        oneLuckFeeView.setText(oneLuckFeeText);
        spaceFeeView.setText(spaceFeeText);
        refreshPriceTexts();

        // 接下来为各个类型选框设置监听
        beforeCheckBox.setOnCheckedChangeListener(new BeforeCheckListener(this));
        // Each checkbox gets its own listener object holding this activity.
        oneLuckCheckBox.setOnCheckedChangeListener(new OneLuckCheckListener(this));
        twoYearCheckBox.setOnCheckedChangeListener(new TwoYearCheckListener(this));
        spaceCheckBox.setOnCheckedChangeListener(new SpaceCheckListener(this));

        //标题栏返回按钮和其他按钮
        ImageView exitBtn = findViewById(R.id.analysize_item_title_back_iv);
        // Back closes the screen, the OK button asks for payment confirmation, and the list link
        // opens CsListShowForm.
        exitBtn.setOnClickListener(new CeSuanItemCloseClick(this));
        okButton.setOnClickListener(new CeSuanItemPayConfirmClick(this));
        showFxListTv.setOnClickListener(new CeSuanItemCsListClick(this));
        exitBtn.setOnClickListener(new CeSuanItemCloseClick(this));

        TextView spaceNote = findViewById(R.id.analysize_item_space_note_tv);
        spaceNote.setOnClickListener(new CeSuanItemNoteFormClick(this));
        TextView sampleTv, beforeFxTv, oneLuckTv, twoYearTv;
        sampleTv = findViewById(R.id.analysize_item_before_sample_tv);
        beforeFxTv = findViewById(R.id.analysize_item_before_oneluck_tv);
        oneLuckTv = findViewById(R.id.analysize_item_before_twoyear_tv);
        twoYearTv = findViewById(R.id.analysize_item_before_wplg_tv);
        sampleTv.setOnClickListener(new BeforeSampleClickListener(this));
        beforeFxTv.setOnClickListener(new BeforeOneLuckClickListener(this));
        oneLuckTv.setOnClickListener(new BeforeTwoYearClickListener(this));
        twoYearTv.setOnClickListener(new BeforeWplgClickListener(this));


        // Starts with no selection and a total of zero, so the user must tick an item before
        // submitting.
        resetPrice();
        // The reply to this request is handled by the requestLoad branch of onPostSucceed, which
        // replaces the defaults shown above.
        String request = calculator.getFeeListUrl();
        String argument = "";

        // 请求各项目的费用
        startDoubleAlt(requestLoad, request, argument, "正在加载...");

        // 根据状态隐藏部分项目
        if (SpaceAnalysis.spaceMode) {
            // In space mode only the space item stays visible. Otherwise hideBefore hides just the
            // first item, and the space layout is never hidden here.
            beforeLayout.setVisibility(View.GONE);
            oneLuckLayout.setVisibility(View.GONE);
            twoYearLayout.setVisibility(View.GONE);
        } else if (SpaceAnalysis.hideBefore) {
            beforeLayout.setVisibility(View.GONE);
        }

        TextView noteTv = findViewById(R.id.analysize_item_note_tv);
        TextView noteCallTv = findViewById(R.id.analysize_item_note_call_tv);
        TextView showFkTv= findViewById(R.id.analysize_item_show_fk_tv);
        // Fixed usage notes shown under the items, followed by the call and feedback links.
        String noteText = "1.适量参考，辩证对待，电脑分析，不确保结果的准确性；\n"
                + "2.如有多账号，请用同一账号登录分析；\n"
                + "3.如遇问题，敬请拨打服务电话或留言反馈。";
        noteTv.setText(noteText);
        noteCallTv.setOnClickListener(new NoteCallClickListener(this));
        showFkTv.setOnClickListener(new ShowFkClickListener(this));
    }

    public final void showToast(String text) {
        // Short toast used for order and data errors in the reply handlers.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public final void showNetworkErrorDialog() {
        // NetworkErrorListener handles the positive button; cancel leaves the screen open.
        AlertDialog.Builder messageDialog = TextHelper.newMessageDialog(this, "网络故障，可去“我的测算(分析记录)”中查看，如有问题请通过电话或微信反馈");
        messageDialog.setPositiveButton("确定", new NetworkErrorListener(this));
        messageDialog.setNegativeButton("取消", null).create().show();
    }

    public final void openFkView() {
        TextHelper.startActivityFor(this, FkView.class);
    }

    public final void showNetworkErrorAndExit() {
        // Used when fees cannot be loaded; the toast shows and then the screen closes.
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        finish();
    }

    public final void openNoteForm() {
        // Sets the shared description before NoteForm starts.
        FortuneNotes.description = "space_set";
        TextHelper.startActivityFor(this, NoteForm.class);
    }
    public final void refreshPriceTexts() {
        // Rebuilds all four labels from the current prices, then pushes them to the bound views.
        beforeFeeText = TextHelper.newBuilderFrom("￥").append(beforePrice).toString();
        oneLuckFeeText = TextHelper.newBuilderFrom("￥").append(oneLuckPrice).toString();
        twoYearFeeText = TextHelper.newBuilderFrom("￥").append(twoYearPrice).toString();
        spaceFeeText = TextHelper.newBuilderFrom("￥").append(spacePrice).toString();
        beforeFeeView.setText(beforeFeeText);
        oneLuckFeeView.setText(oneLuckFeeText);
        twoYearFeeView.setText(twoYearFeeText);
        spaceFeeView.setText(spaceFeeText);
    }

    @Override
    public void onResume() {
        super.onResume();
        //微信支付回来
        if(tradeNo != null && tradeNo.length() > 0 ){
            SpaceAnalysis.csNo = tradeNo;
            TextHelper.logAppend(TextHelper.newBuilderFrom("onResume "), SpaceAnalysis.csNo, "test");
        }
        // The flag is cleared before confirming, so a later resume does not send a second confirm
        // for the same payment.
        if(PayConfig.payEnabled){
            PayConfig.payEnabled = false;
            retryCount = 0;
            // Retries start from zero, which gives this confirm its full allowance of resends in
            // onPostFail.
            confirmCs(tradeNo);
            ToastUtil.show(this, "正在处理");
            Log.v("test", "Wx_Util._bWxPayedSucced true");
        }
        else{
            Log.v("test", "Wx_Util._bWxPayedSucced false" );
        }

    }


}
