/*
 * Receives callbacks from the WeChat SDK. onCreate builds an IWXAPI client and passes it the
 * launching intent, and onNewIntent passes each later intent the same way; handleIntent then calls
 * onReq or onResp on this activity. onReq only logs the request. onResp records the payment
 * outcome in PayConfig's static flags, shows a toast on cancel or failure, and closes the screen
 * for codes 0, -1 and -2 of a pay response.
 */
package com.example.mls.mdspaipan.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.pay.config.PayConfig;
import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	public IWXAPI wxApi;

	//屏蔽返回键
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpayentry);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent first means any later getIntent call sees the newest one rather
		// than the one that launched the activity.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
        String req_content = TextHelper.newBuilderFrom("onReq: ").append(req.getType()).append("|")
                .append(req.openId).append("|")
                .append(req.transaction).append("|")
                .append(req.checkArgs()).toString();
        Log.v("test",req_content);
	}

	@Override
	public void onResp(BaseResp resp) {
        int errCode = resp.errCode;
        // This runs for every response type and every code, before the pay-type check below.
        PayConfig.payAltEnabled = true;
        Log.v("test",TextHelper.newBuilderFrom("onPayFinish, errCode = ").append(resp.errCode).toString());
		// Responses of other types are only logged and leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (errCode){
                case 0:    //支付成功
                    TextHelper.logAppendInt(TextHelper.newBuilderFrom("hhhh,onPayFinish, errCode = "), resp.errCode, "test");
                    // On success payEnabled is raised and payThirdEnabled cleared. Cancel and
                    // failure do the opposite with payThirdEnabled and leave payEnabled as it was.
                    PayConfig.payEnabled = true;
                    PayConfig.payThirdEnabled = false;
                    break;
                case -2:  //支付取消
                    PayConfig.payThirdEnabled = true;
                    ToastUtil.showToast((Context) this, "支付取消");
                    TextHelper.logAppendInt(new StringBuilder().append("onPayFinish, errCode = "), resp.errCode, "test");
                    break;
                case -1: //支付失败
                    PayConfig.payThirdEnabled = true;
                    Log.v("test",TextHelper.newBuilderFrom("onPayFinish, errCode = ").append(resp.errCode).toString());
                    ToastUtil.showToast((Context) this, "支付请求失败");
                    break;
                // For any other code this returns before finish(), so the activity stays open. The
                // back key is also ignored, because onBackPressed is empty.
                default:
                    return;
            }

            finish();
		}
	}

}
