/*
 * Drives a membership upgrade screen: it offers three paid tiers, loads their prices from a
 * server, places an order, sends the user to payment, and then confirms the order with the server.
 * onCreate hides the layout and sends a state query. That reply either closes the screen for
 * existing members or fills the fee list and shows the prices. A pay button leads through
 * resetAndPrepare or prepareWxPay to prepareOrder. Its reply either starts a WeChat PayReq or a
 * PrepareRunnable thread for the other path. On return, onResume calls conformMember, whose reply
 * saves the new member state or falls back to retryPayCheck. Static PayConfig flags and the static
 * upgradeDone carry payment state across these steps.
 */
package com.example.mls.mdspaipan.member;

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
import app.hints.AppSettings;
import app.hints.BaseFortuneActivity;
import app.hints.LoginStore;
import app.hints.MembershipManager;
import app.ui.handlers.AdConfig;
import app.pay.LabeledValue;
import app.pay.config.PayConfig;
import app.util.TextHelper;
import app.membership.ZsgnClickListener;
import app.membership.BackClickListener;
import app.membership.FeeKeys;
import app.membership.UpgradeConfirmListener;
import app.membership.UpgradeConfirmRetryListener;
import app.membership.CancelListener;
import app.membership.OrderErrorConfirmListener;
import app.membership.NetworkCancelListener;
import app.membership.NetworkConfirmListener;
import app.membership.PrepareRunnable;
import app.membership.UpdateHandler;
import app.membership.CallClickListener;
import app.membership.FeedbackClickListener;
import app.membership.Item1ClickListener2;
import app.membership.Item2ClickListener2;
import app.membership.Item3ClickListener2;
import app.membership.ZfClickListener;
import app.membership.ZfWxClickListener;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.FkView;
import com.example.mls.mdspaipan.Us.ULogin;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateHuiyuanNote extends BaseFortuneActivity {
    public TextView item1PriceTv;//会员价格
    public TextView item2PriceTv;//会员价格
    public TextView item3PriceTv;//会员价格
    public TextView totalPriceTv;//总价
    public CheckBox item1Cb;//勾选0
    public CheckBox item2Cb;//勾选1
    public CheckBox item3Cb;//勾选2
    public String item1Price="￥9.9";
    public String item2Price="￥19.9";
    public String item3Price="￥29.9";
    public double item1Fee=0;
    public double item2Fee=0;
    public double item3Fee=0;
    public LinearLayout item1Layout;
    public LinearLayout item2Layout;
    public LinearLayout item3Layout;
    /**
     * Holds 1, 3 or 5, set by selectItem for positions 0, 1 and 2; this number is sent as the
     * member level and picks the saved state after confirmation.
     */
    public int selectedCode=0;//当前选中的会员级别
    /**
     * True for the WeChat path; it decides which order number (tradeNo or sMemberNo) the prepay
     * reply and retries use.
     */
    public boolean wxPayMode = false;
    public LinearLayout rootLayout;
    public String sMemberNo="";//订单号码
    /**
     * These request codes route each reply in onResultD and onResultC. They must
     * stay different.
     */
    public int requestCheckState =99;
    public int requestPrepay =888;
    public int requestConform =999;
    /**
     * Filled from the m_fy_list array of the state reply; findFee looks up tier prices here by
     * name.
     */
    public ArrayList<LabeledValue> feeItems = new ArrayList<>();
    /**
     * Static, so it is shared with other code; it is cleared before each order and set only after
     * a confirmed upgrade.
     */
    public static boolean upgradeDone=false;
    public String tradeNo = "";
    /**
     * Counts confirmation retries; prepareOrder and the WeChat branch of onResume reset it to 0.
     */
    public int retryCount = 0;
    @SuppressLint("HandlerLeak")
    public  Handler handler4=new UpdateHandler(UpdateHuiyuanNote.this);
    /**
     * Sent as zfd when confirming: the WeChat and retry paths send y, and the alternate-payment
     * resume sends n.
     */
    public String retryFlag ="y";
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_huiyuan_note);
        // The PayConfig flags and upgradeDone are static and outlive any one screen, so they are
        // cleared here so stale values don't start a confirmation in onResume.
        wxPayMode = false;
        PayConfig.payAltEnabled = false;
        PayConfig.payEnabled = false;
        upgradeDone = false;
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");

        TextView cnTv=(TextView)findViewById(R.id.activity_update_huiyuan_notetv);
        cnTv.setText("软件的全盘排盘功能和集成易学排盘属于收费服务(有免费试用次数)，您需要支付会员费用，才可以继续使用；"+
                "注意:\n"+"(1)会员并不能免费使用软件的分析功能、分析功能需要满足一定的注册时间才能使用，而不是会员就可用使用；\n"+
                "(2)暂不提供iOS(苹果)版软件；\n"+
                "(3)如果不认可这种收费方式，或因该费用而造成压力，请一定不要支付升级！\n"+
                "(4)如果因某种原因不方便付费，但又很喜欢该软件，希望继续使用，可在软件反馈模块中留言说明，软件会随缘为您免费开通。");

        TextView callTv=(TextView)findViewById(R.id.huiyan_zsgn_note_call_tv);//联系客服
        TextView fanKuiTv=(TextView)findViewById(R.id.huiyan_zsgn_note_fk_tv);//软件反馈
        callTv.setOnClickListener(new CallClickListener(UpdateHuiyuanNote.this));
        fanKuiTv.setOnClickListener(new FeedbackClickListener(UpdateHuiyuanNote.this));

        item1PriceTv=(TextView)findViewById(R.id.huiyuan_item1_price_tv);
        item2PriceTv=(TextView)findViewById(R.id.huiyuan_item2_price_tv);
        item3PriceTv=(TextView)findViewById(R.id.huiyuan_item3_price_tv);
        totalPriceTv=(TextView)findViewById(R.id.huiyuan_all_price_tv);
        item1Cb = (CheckBox)findViewById(R.id.huiyuan_item1_cb);
        item2Cb = (CheckBox)findViewById(R.id.huiyuan_item2_cb);
        item3Cb = (CheckBox)findViewById(R.id.huiyuan_item3_cb);
        item1Layout = (LinearLayout)findViewById(R.id.update_huiyuan_item1_ll);
        item2Layout = (LinearLayout)findViewById(R.id.update_huiyuan_item2_ll);
        item3Layout = (LinearLayout)findViewById(R.id.update_huiyuan_item3_ll);
        rootLayout=(LinearLayout)findViewById(R.id.activity_update_huiyuan_note_ll);
        item1Layout.setOnClickListener(new Item1ClickListener2(UpdateHuiyuanNote.this));
        item2Layout.setOnClickListener(new Item2ClickListener2(UpdateHuiyuanNote.this));
        item3Layout.setOnClickListener(new Item3ClickListener2(UpdateHuiyuanNote.this));
        TextView zfAltTv=(TextView)findViewById(R.id.huiyuan_zf_tv);//支付按钮
        zfAltTv.setOnClickListener(new ZfClickListener(UpdateHuiyuanNote.this));
        TextView zfWxTv = (TextView)findViewById(R.id.huiyuan_zf_wx_tv);
        zfWxTv.setOnClickListener(new ZfWxClickListener(UpdateHuiyuanNote.this));

        TextView cgnTv=(TextView)findViewById(R.id.huiyan_zsgn_note_tv);//会员功能
        cgnTv.setOnClickListener(new ZsgnClickListener(UpdateHuiyuanNote.this));

        ImageView backIv=(ImageView)findViewById(R.id.huiyuan_note_back_iv);//返回
        backIv.setOnClickListener(new BackClickListener(UpdateHuiyuanNote.this));
        // Until the state reply arrives the fees are 0, so the total shows a zero amount;
        // onResultD calls selectItem again once real fees are known.
        selectItem(0);
        item1PriceTv.setText(item1Price);
        item2PriceTv.setText(item2Price);
        item3PriceTv.setText(item3Price);
        // Runs after all views are wired, so selectItem above has working views even if the screen
        // then closes here.
        if (!LoginStore.requireLogin(this)) {
            finish();
            return;
        }
        // 获取价格
        rootLayout.setVisibility(View.INVISIBLE);
        String url=calculator.getQueryUrl();
        String jsonO=calculator.getQueryParams();
        // A null parameter string means no usable login data, so no query is sent and the login
        // screen opens instead.
        if(jsonO==null){//数据错误需要重新登录
            TextHelper.startActivityFor(UpdateHuiyuanNote.this, ULogin.class);
        }
        else {
            startDoubleAlt(requestCheckState,url,jsonO,"正在加载...");
        }
    }
    @Override
    public void onResultA(int requestCode) {

    }

    @Override
    public void onResultB(int requestCode) {

    }

    @Override
    public void onResultC(int requestCode) {
        // Handles a request that produced no usable reply: if the state query or the prepay
        // request fails, the screen closes; if a confirmation fails, it is retried.
        if(requestCode==requestCheckState){
            Toast.makeText(UpdateHuiyuanNote.this, "数据错误",Toast.LENGTH_LONG).show();
            finish();
        }
        if(requestCode==requestPrepay){
            Toast.makeText(UpdateHuiyuanNote.this, "数据错误",Toast.LENGTH_LONG).show();
            finish();
        }
        if(requestCode==requestConform){
            retryPayCheck();

        }
    }

    @Override
    public void onResultD(int requestCode) {
        String post=getResult();
        if(post!=null){
            TextHelper.logVerbose("onPostSucced:",post,"test");
        }
        // State reply: r_code 0 with bz_m_state 1 or -1 means the user is already a member, so the
        // state is stored and the screen closes before any fee is parsed.
        if(requestCode==requestCheckState){
            JSONObject infoO;
            int retCode;
            try {
                infoO=new JSONObject(getResult());
                retCode=infoO.getInt("r_code");
                if(retCode==0){
                    int state=infoO.getInt("bz_m_state");
                    if(state==1||state==-1){
                        MembershipManager.setMemberState(UpdateHuiyuanNote.this,state);
                        Toast.makeText(UpdateHuiyuanNote.this, "您已经是会员了",Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    // Cleared first so a repeated reply doesn't leave duplicate fee names; findFee
                    // returns the first match.
                    feeItems.clear();
                    JSONArray items = infoO.getJSONArray("m_fy_list");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = (JSONObject) items.get(i);
                        LabeledValue labeledValue = new LabeledValue();
                        labeledValue.text = item.getString("fy_name");
                        labeledValue.amount = item.getDouble("fy_v");
                        feeItems.add(labeledValue);
                    }
                }
                else {
                    // Code 7 gets its own message; every nonzero code closes the screen.
                    if(retCode==7) {
                        Toast.makeText(UpdateHuiyuanNote.this, "该账户已被禁用",Toast.LENGTH_SHORT).show();
                    }
                    finish();
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure returns before the layout is made visible, so the prices stay
                // hidden.
                return;
            }
            // Any tier missing from the list gets 0 from findFee, so its label shows a zero price.
            item1Fee = findFee(FeeKeys.item1Key);
            item2Fee = findFee(FeeKeys.item2Key);
            item3Fee = findFee(FeeKeys.item3Key);
            item1PriceTv.setText(TextHelper.newBuilderFrom("￥").append(item1Fee).toString());
            item2PriceTv.setText(TextHelper.newBuilderFrom("￥").append(item2Fee).toString());
            item3PriceTv.setText(TextHelper.newBuilderFrom("￥").append(item3Fee).toString());
            // Reapplied so the total shows the fetched fee of the default first tier instead of
            // the earlier zero.
            selectItem(0);
            rootLayout.setVisibility(View.VISIBLE);//显示界面
        }
        if(requestCode==requestPrepay){//组装支付
            String jsonStr=getResult();
            try {
                JSONObject jsonO=new JSONObject(jsonStr);
                int retCode=jsonO.getInt("r_code");
                if(retCode!=0){
                    Log.v("test","afterZfPrepare ret_code!=0 , "+retCode);
                    // handleLoginError gets the first chance at a nonzero code; only when it
                    // returns false does the screen show the order error and close.
                    if(!LoginStore.handleLoginError(retCode, this)){
                        showToast("订单数据错误");
                        finish();
                    }
                }
                else {
                    if (wxPayMode) {
                        // Stored so onResume and retryPayCheck can confirm this WeChat order
                        // later.
                        tradeNo = jsonO.optString("trade_no");
                        sendWxPay(
                                jsonO.optString("appid"),
                                jsonO.optString("partnerid"),
                                jsonO.optString("prepayid"),
                                jsonO.optString("noncestr"),
                                jsonO.optString("timestamp"),
                                jsonO.optString("sign")
                        );
                    } else {
                        // The order number must be saved before the thread starts, because the
                        // alternate resume path and retries confirm with sMemberNo.
                        sMemberNo = jsonO.getString("s_m_no");
                        String o_number = sMemberNo;
                        PrepareRunnable prepare = new PrepareRunnable(this, o_number);
                        // The prepare step runs on a separate thread, so this callback returns at
                        // once.
                        Thread p1 = new Thread(prepare);
                        p1.start();
                    }
                }

            }
            catch (Exception ex){
                showToast("订单数据错误");
                finish();
                ex.printStackTrace();
            }
        }
        if(requestCode==requestConform){
            String jsonStr=getResult();
            try {
                JSONObject resultO = new JSONObject(jsonStr);
                int code = resultO.getInt("r_code");
                // On success, levels 1 and 3 (first two tiers) save member state 1 and level 5
                // saves -1. Any other selectedCode leaves the state unchanged and the screen open.
                if (code == 0) {
                    AdConfig.adMode = 0;//开通会员
                    AppSettings.setBzPaiPanType(UpdateHuiyuanNote.this,0);
                    // 根据当前会员选择修改状态
                    if (selectedCode == 1 || selectedCode == 3) {
                        MembershipManager.memberState = 1;
                        MembershipManager.saveMemberState(this, MembershipManager.memberState);
                        upgradeDone = true;
                        Toast.makeText(UpdateHuiyuanNote.this, "会员升级成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    if (selectedCode == 5) {
                        MembershipManager.memberState = -1;
                        MembershipManager.saveMemberState(this, MembershipManager.memberState);
                        upgradeDone = true;
                        Toast.makeText(UpdateHuiyuanNote.this, "会员升级成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    // A readable reply with a nonzero code ends in the error dialog with no retry;
                    // only a parse failure below retries.
                    showOrderError();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                retryPayCheck();
            }
        }
    }


    //打开软件反馈界面
    public final void openFeedback(){
        if(!LoginStore.requireLogin(this)) {
            return;
        }
        TextHelper.startActivityFor(UpdateHuiyuanNote.this,FkView.class);
    }
    //根据点击选择价格
    public final void selectItem(int itemPosition) {
        if (itemPosition == 0) {
            item1Cb.setChecked(true);
            item2Cb.setChecked(false);
            item3Cb.setChecked(false);
            item1Cb.setVisibility(View.VISIBLE);
            item2Cb.setVisibility(View.INVISIBLE);
            item3Cb.setVisibility(View.INVISIBLE);
            // Each branch sets all three boxes, so exactly one tier is checked and visible; a
            // position other than 0, 1 or 2 changes nothing.
            totalPriceTv.setText(TextHelper.newBuilderFrom("￥").append(item1Fee).toString());
            selectedCode = 1;
        }
        if (itemPosition == 1) {
            item1Cb.setChecked(false);
            item2Cb.setChecked(true);
            item3Cb.setChecked(false);
            item1Cb.setVisibility(View.INVISIBLE);
            item2Cb.setVisibility(View.VISIBLE);
            item3Cb.setVisibility(View.INVISIBLE);
            totalPriceTv.setText(TextHelper.newBuilderFrom("￥").append(item2Fee).toString());
            selectedCode = 3;
        }
        if (itemPosition == 2) {
            item1Cb.setChecked(false);
            item2Cb.setChecked(false);
            item3Cb.setChecked(true);
            item1Cb.setVisibility(View.INVISIBLE);
            item2Cb.setVisibility(View.INVISIBLE);
            item3Cb.setVisibility(View.VISIBLE);
            totalPriceTv.setText(TextHelper.newBuilderFrom("￥").append(item3Fee).toString());
            selectedCode = 5;
        }
    }
    //拨打客服电话
    public final void dialPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
    //根据级别给相应会员升级
    public final void conformMember(String order_no,String zfd){
        // Order numbers shorter than two characters, including an empty one that was never filled,
        // are not sent; the network-error dialog is shown instead.
        if(order_no!=null&&order_no.length()>=2) {
            ApiConfig apiConfig = new ApiConfig(this);
            String api = new StringBuilder().append(apiConfig.baseUrl).append("/member/ConformBzMemberAdd").toString();
            String u_id = LoginStore.memberId;
            int m_level = selectedCode;
            // The level sent is selectedCode at the moment of the call, so changing the tier after
            // paying changes the level confirmed.
            String postParam = new StringBuilder().append("u_id=").append(u_id).append("&m_no=").append(order_no).append("&m_lx=").append(m_level).append("&zfd=").append(zfd).toString();
            Log.v("test", "conformMemberZifSuccess api" + api + "param" + postParam);
            startDoubleAlt(requestConform, api, postParam, "");
        }
        else {
            showNetworkError();
            return;
        }
    }
    //打开会员功能说明界面
    public final void openMemberNote(){
        TextHelper.startActivityFor(UpdateHuiyuanNote.this,MemberNote.class);
    }
    //网络错误提示
    public final void showNetworkError() {
        TextHelper.newMessageDialog(UpdateHuiyuanNote.this, "网络故障，请关闭软件重新打开查看，并通过软件反馈该问题")
                .setPositiveButton("确定",new NetworkConfirmListener(UpdateHuiyuanNote.this))
                .setNegativeButton("取消",new NetworkCancelListener(UpdateHuiyuanNote.this))
                .create().show();
    }
    // 读取设定的升级费用
    public final double findFee(String name) {
        // Matches by exact name and returns the first hit; 0 is the result for an empty list or an
        // unknown name.
        for (int i = 0; i < feeItems.size(); i++) {
            if (feeItems.get(i).text.equals(name)) {
                return feeItems.get(i).amount;
            }
        }
        return 0;
    }


    //重新检查订单状态
    public final void retryPayCheck() {
        // Allows five retries per order. For example, with retryCount at 4 one more confirmation
        // is sent; at 5 the error dialog is shown.
        if (retryCount < 5) {
            ToastUtil.show(this, "正在处理，请勿退出");
            retryCount++;
            try {
                // Pauses 300 ms before confirming again, and this blocks the calling thread for
                // that time.
                Thread.sleep(300);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The retry confirms the order of the path in use: tradeNo for WeChat, sMemberNo for
            // the other path.
            conformMember(wxPayMode ? tradeNo : sMemberNo,retryFlag);
            return;
        } else {
            showOrderError();
        }
    }
    //跳转微信支付
    public final void sendWxPay(String appId, String partnerId, String prepayId,
                           String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // Sign=WXPay is the fixed package value the WeChat SDK expects for in-app payment
        // requests.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // sendReq returning false means the request did not reach WeChat, so the screen closes.
        if (!wxApi.sendReq(req)) {
            ToastUtil.show(this , "请检查是否已安装微信客户端或联系微信客服~");
            finish();
        }
    }


    //显示支付错误提示
    public final void showOrderError() {
        TextHelper.newMessageDialog(UpdateHuiyuanNote.this, "订单处理网络故障，请关闭软件重新打开查看会员状态，如有问题请通过软件反馈")
                .setPositiveButton("确定", new OrderErrorConfirmListener(UpdateHuiyuanNote.this))
                .setNegativeButton("取消", new CancelListener(UpdateHuiyuanNote.this))
                .create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("test",new StringBuilder().append("Resume UpdateHuiyuanNote").append(PayConfig.payEnabled).toString());
        // The flag is cleared before confirming, so a later resume won't send the same
        // confirmation again; retries are reset for the new order.
        if(PayConfig.payEnabled){
            PayConfig.payEnabled =false;
            retryCount = 0;
            retryFlag="y";
            conformMember(tradeNo,retryFlag);
            ToastUtil.show(this,"正在升级，请勿退出");
        }
        else {
            Log.v("test",new StringBuilder().append("Resume UpdateHuiyuanNote ").append(PayConfig.payAltEnabled).append(",").append(PayConfig.payThirdEnabled).toString());
            // The alternate path confirms only when payAltEnabled is set and payThirdEnabled is
            // not; any other mix just returns.
            if(!PayConfig.payAltEnabled){
                return;
            }
            if(PayConfig.payThirdEnabled){
                return;
            }
            // The alternate path confirms with flag n, while retryPayCheck sends the current
            // retryFlag.
            retryFlag = "n";
            conformMember(sMemberNo,retryFlag);
            ToastUtil.show(this,"正在处理，请勿退出");
        }
    }
    public final void showUpgradeConfirm() {
        // The two confirm dialogs differ only in their positive listener: UpgradeConfirmListener
        // here and UpgradeConfirmRetryListener in showPayConfirmDialog.
        new AlertDialog.Builder(this).setMessage("确定要付费升级吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new UpgradeConfirmListener(this))
                .show();
    }
    public final void showPayConfirmDialog() {
        new AlertDialog.Builder(this)
                .setMessage("确定要付费升级吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new UpgradeConfirmRetryListener(this))
                .show();
    }
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    public final void prepareOrder(){
        // Each new order starts with a fresh retry budget for retryPayCheck.
        retryCount = 0;
        ApiConfig apiConfig = new ApiConfig(this);
        String api = new StringBuilder().append(apiConfig.baseUrl).append("/member/AddToBzMember").toString();
        String u_id;
        int mLevel;
        if (wxPayMode) {
            PayConfig.payEnabled = false;
            // In WeChat mode the level is selectedCode plus PayConfig.retryCount. For example,
            // tier two with a retryCount of 0 sends 3. The other path sends selectedCode
            // unchanged.
            u_id=apiConfig.buildParam(selectedCode + PayConfig.retryCount);
            mLevel=selectedCode + PayConfig.retryCount;
        } else {
            u_id=apiConfig.buildParam(selectedCode);
            mLevel=selectedCode;
        }
        // Both parameters are built from the same level number, so u_id and mType carry the same
        // encoded value in both modes.
        String mType=apiConfig.buildParam(mLevel);
        startTriple(requestPrepay,api,u_id,mType,"正在加载");
    }
    /**
     * These static methods take the activity as an argument and forward to its instance methods,
     * so code holding only the instance can call them.
     */
    public static void finishActivity(UpdateHuiyuanNote instance) {
        instance.finish();
    }

    public static void resetAndPrepare(UpdateHuiyuanNote instance) {
        // Selects the non-WeChat path and clears the flags that onResume checks before placing the
        // order.
        instance.wxPayMode = false;
        upgradeDone = false;
        PayConfig.payAltEnabled = false;
        instance.prepareOrder();
    }

    public static void prepareWxPay(UpdateHuiyuanNote instance) {
        // Selects the WeChat path; payEnabled is cleared here and again in prepareOrder, so
        // onResume won't confirm until the flag is set again after payment.
        instance.wxPayMode = true;
        PayConfig.payEnabled = false;
        upgradeDone = false;
        PayConfig.payAltEnabled = false;
        instance.prepareOrder();
    }

    public static void openFeedbackFrom(UpdateHuiyuanNote instance) {
        instance.openFeedback();
    }

    public static void selectItemFrom(UpdateHuiyuanNote instance, int itemPosition) {
        instance.selectItem(itemPosition);
    }

    public static void dialPhoneFrom(UpdateHuiyuanNote instance, String phoneNum) {
        instance.dialPhone(phoneNum);
    }

    public static void conformMemberFrom(UpdateHuiyuanNote instance, String order_no, String zfd) {
        instance.conformMember(order_no, zfd);
    }

    public static void showNetworkErrorFrom(UpdateHuiyuanNote instance) {
        instance.showNetworkError();
    }

    public static void showToastFrom(UpdateHuiyuanNote instance, String message) {
        instance.showToast(message);
    }

    public static void showUpgradeConfirmFrom(UpdateHuiyuanNote instance) {
        instance.showUpgradeConfirm();
    }

    public static void showPayConfirmFrom(UpdateHuiyuanNote instance) {
        instance.showPayConfirmDialog();
    }

    public static void openMemberNoteFrom(UpdateHuiyuanNote instance) {
        instance.openMemberNote();
    }

    public static Handler getHandler(UpdateHuiyuanNote instance) {
        // Returns the UpdateHandler created for this activity when it was constructed.
        return instance.handler4;
    }

}
