/*
 * Runs a donation screen where the user picks one of three preset amounts or types a whole amount,
 * then pays. Click, check and text listeners are separate classes built with this activity, and
 * static helpers that take a Donator forward to its members. selectItem, onOtherChecked and
 * checkAmount keep all_price and the total label in step. startPayment checks that the amount is
 * from 1 up to under 100, then has the base activity send an order request tagged _CODECA.
 * onResultD reads the order number from the reply and starts PayThread, onResultC reports a
 * network fault and closes, and onPaySuccess thanks the user and finishes.
 */
package com.example.mls.mdspaipan.member;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.ApiConfig;
import app.hints.BaseFortuneActivity;
import app.paipan.common.core.member.AmountTextWatcher;
import app.paipan.common.core.member.BackClickListener2;
import app.paipan.common.core.member.DonatorHandler;
import app.paipan.common.core.member.Item1ClickListener;
import app.paipan.common.core.member.Item2ClickListener;
import app.paipan.common.core.member.Item3ClickListener;
import app.paipan.common.core.member.OtherCheckedListener;
import app.paipan.common.core.member.PayClickListener;
import app.paipan.common.core.member.PayThread;

import com.example.mls.mdspaipan.R;

import org.json.JSONObject;

public class Donator extends BaseFortuneActivity{

	public TextView ZF_text = null;
	public CheckBox item1_cb = null;
	public CheckBox item2_cb = null;
	public CheckBox item3_cb = null;
	public EditText other_et = null;
	public LinearLayout item1_ll = null;
	public LinearLayout item2_ll = null;
	public LinearLayout item3_ll = null;
	/**
	 * Preset amounts; selectItem copies the chosen one into all_price.
	 */
	public double price1 = 8.8;
	public double price2 = 18.8;
	public double price3 = 28.8;
	/**
	 * Amount that startPayment sends; 0 while "other" is checked and no entry has passed
	 * checkAmount.
	 */
	public double all_price = 0;
	public TextWatcher _textWatcher = new AmountTextWatcher(this);
	/**
	 * Left unchanged when "other" is checked, so unchecking it restores the earlier preset.
	 */
	public int true_item = 0;// 记录当前选择item
	public String m_no = "";// 订单编号
	/**
	 * Request code compared in onResultC and onResultD to pick out this screen's order request.
	 */
	public int _CODECA = 888;
	@SuppressLint("HandlerLeak")
	public Handler handler3 = new DonatorHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donator);

		ZF_text = (TextView) findViewById(R.id.donator_all_price_tv);
		item1_cb = (CheckBox) findViewById(R.id.donator_item1_cb);
		item2_cb = (CheckBox) findViewById(R.id.donator_item2_cb);
		item3_cb = (CheckBox) findViewById(R.id.donator_item3_cb);

		item1_ll = (LinearLayout) findViewById(R.id.donator_item1_ll);
		item2_ll = (LinearLayout) findViewById(R.id.donator_item2_ll);
		item3_ll = (LinearLayout) findViewById(R.id.donator_item3_ll);
		LinearLayout donator_all_ll = (LinearLayout) findViewById(R.id.activity_donator);

		item1_ll.setOnClickListener(new Item1ClickListener(this));
		item2_ll.setOnClickListener(new Item2ClickListener(this));
		item3_ll.setOnClickListener(new Item3ClickListener(this));

		other_et = (EditText) findViewById(R.id.donator_other_et);
		other_et.addTextChangedListener(_textWatcher);
		// Custom input stays disabled until the "other" checkbox enables it.
		other_et.setEnabled(false);

		TextView zf_tv = (TextView) findViewById(R.id.donator_zf_tv);
		zf_tv.setOnClickListener(new PayClickListener(this));

		ImageView back_iv = (ImageView) findViewById(R.id.donator_title_back_iv);
		back_iv.setOnClickListener(new BackClickListener2(this));

		CheckBox cb = (CheckBox) findViewById(R.id.donator_other_cb);
		cb.setOnCheckedChangeListener(new OtherCheckedListener(this));
		// 默认选择第一点
		selectItem(0);
	}

	public final void onPaySuccess() {
		Toast.makeText(this,
				"打赏成功，感谢您对排盘宝的支持", Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * Checks and shows only the chosen item's box and sets all_price and the label to its price; a
	 * num outside 0-2 only records true_item.
	 */
	public final void selectItem(int num) {
		// 清除其它选择
		true_item = num;
		if (num == 0) {
			item1_cb.setChecked(true);
			item2_cb.setChecked(false);
			item3_cb.setChecked(false);

			item1_cb.setVisibility(View.VISIBLE);
			item2_cb.setVisibility(View.INVISIBLE);
			item3_cb.setVisibility(View.INVISIBLE);
			all_price = price1;
			ZF_text.setText("￥" + price1);
		}
		if (num == 1) {
			item1_cb.setChecked(false);
			item2_cb.setChecked(true);
			item3_cb.setChecked(false);

			item1_cb.setVisibility(View.INVISIBLE);
			item2_cb.setVisibility(View.VISIBLE);
			item3_cb.setVisibility(View.INVISIBLE);
			ZF_text.setText("￥" + price2);
			all_price = price2;
		}
		if (num == 2) {
			item1_cb.setChecked(false);
			item2_cb.setChecked(false);
			item3_cb.setChecked(true);

			item1_cb.setVisibility(View.INVISIBLE);
			item2_cb.setVisibility(View.INVISIBLE);
			item3_cb.setVisibility(View.VISIBLE);
			all_price = price3;
			ZF_text.setText("￥" + price3);
		}
	}

	public static void onItemSelected(Donator donator, int num) {
		donator.selectItem(num);
	}

	public static void onOtherChecked(Donator donator, boolean isChecked) {
		if (isChecked) {
			donator.other_et.setEnabled(true);
			// 选择其它，清除其他选择
			donator.item1_cb.setChecked(false);
			donator.item2_cb.setChecked(false);
			donator.item3_cb.setChecked(false);
			donator.item1_cb.setVisibility(View.INVISIBLE);
			donator.item2_cb.setVisibility(View.INVISIBLE);
			donator.item3_cb.setVisibility(View.INVISIBLE);
			// Clears the amount so nothing is sent until a typed value passes checkAmount.
			donator.all_price = 0;
			donator.ZF_text.setText("￥" + donator.all_price);
		} else {
			donator.other_et.setEnabled(false);
			donator.selectItem(donator.true_item);
		}
	}

	public static boolean validateAmount(Donator donator, String s) {
		return donator.checkAmount(s);
	}

	public static void toastMessage(Donator donator, String xx) {
		donator.showMessage(xx);
	}

	public static Handler getHandler(Donator donator) {
		return donator.handler3;
	}

	public static void notifyPaySuccess(Donator donator) {
		donator.onPaySuccess();
	}

	public static void startPayment(Donator donator) {
		double price = donator.all_price;
		boolean check_zz;
		// Passes when 1 <= price < 100; a preset like 28.8 passes, while 0 from an empty "other"
		// choice fails with a toast.
		if (!(price >= 100) && !(price < 1)) {
			check_zz = true;
		} else {
			check_zz = false;
			Toast.makeText(donator, "请输入小于100的整数打赏金额",
					Toast.LENGTH_SHORT).show();
		}
		if (check_zz) {
			ApiConfig apiConfig = new ApiConfig(donator);
			String url = apiConfig.baseUrl + "/member/Donator";
			// Form-encoded body with a_lx=bz and the amount, e.g. d_v=18.8.
			String p = "a_lx=" + "bz" + "&d_v=" + donator.all_price;
			// The reply arrives through onResultC or onResultD with _CODECA as the code.
			donator.startDoubleAlt(donator._CODECA, url, p, "正在加载");
		}
	}

	public final void showMessage(String xx) {
		Toast.makeText(this, xx, Toast.LENGTH_SHORT).show();
	}

	public static void finishDonator(Donator donator) {
		donator.finish();
	}

	public final boolean checkAmount(String s) {
		boolean flag = true;
		if (s != null) {
			s = s.trim();
			if (s.length() < 1) {
				// Blank input becomes 0, which then fails the below-1 check with the
				// enter-an-amount toast.
				s = "0";
			}
			for (int i = 0; i < s.length(); i++) {
				// Only ASCII digits pass, so "12.5" or "-3" are rejected as invalid.
				if (!('0' <= s.charAt(i) && s.charAt(i) <= '9')) {
					flag = false;
					break;
				}
			}
		} else {
			Toast.makeText(Donator.this, "请输入打赏金额",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!flag) {
			Toast.makeText(Donator.this, "请输入有效的打赏金额",
					Toast.LENGTH_SHORT).show();
			return flag;
		} else {
			double amount = Double.parseDouble(s);
			if (amount >= 100) {
				Toast.makeText(Donator.this, "请输入小于100的打赏金额",
						Toast.LENGTH_SHORT).show();
				return false;
			}
			if (amount < 1) {
				Toast.makeText(Donator.this, "请输入打赏金额",
						Toast.LENGTH_SHORT).show();
				return false;
			}
			// Only an accepted amount overwrites all_price; "25" sets it to 25.0 and the label to
			// ￥25.0.
			all_price = amount;
			ZF_text.setText("￥" + all_price);
			return flag;
		}
	}

	@Override
	public void onResultC(int a2CodeInt) {
		if (a2CodeInt == this._CODECA) {
			Toast.makeText(this, "网络故障", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	public void onResultD(int a2CodeInt) {

		if (a2CodeInt == this._CODECA) {
			String string = this.getResult();
			try {
				JSONObject jsonObject2 = new JSONObject(string);
				int i_rcode;
				// A nonzero r_code stops here without starting payment.
				i_rcode = jsonObject2.getInt("r_code"); // 表明请求出错
				if (i_rcode != 0) {
					showMessage("订单数据错误");
					return;
				}
				// Order number that PayThread receives.
				m_no = jsonObject2.getString("s_m_no");
			} catch (Exception e) {
				showMessage("订单数据错误");
				e.printStackTrace();
			}
			if (m_no == null) {
				showMessage("网络故障");
				finish();
			} else {
				// 启动支付线程
				PayThread payRunnable = new PayThread(Donator.this, m_no);
				// PayThread runs on a new thread, off the UI thread.
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}
		}
	}

	/**
	 * The other result callbacks do nothing on this screen.
	 */
	@Override
	public void onResultA(int a2CodeInt) {}

	@Override
	public void onResultB(int a2CodeInt) {}

	
}
