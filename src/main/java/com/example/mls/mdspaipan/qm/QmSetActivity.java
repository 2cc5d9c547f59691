/*
 * Shows the qimen charting options as radio buttons and one check box, preset from stored
 * PaipanSettings. onCreate first loads the settings, then looks up each control and gives it a
 * listener built with this activity. It then checks the controls that match the stored values.
 * Only clicks and the check box's change reach the listeners, and what they store is decided
 * outside this activity. The title back icon gets its own listener, and close finishes a given
 * instance.
 */
package com.example.mls.mdspaipan.qm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import app.ui.settings.JianyueOneClickListener;
import app.ui.settings.JianyueTwoClickListener;
import app.ui.settings.PaipanSettings;
import app.ui.settings.PaipanTypeOneClickListener;
import app.ui.settings.PaipanTypeZeroClickListener;
import app.ui.settings.QmSetDefaultClickListener;
import app.ui.settings.YinganFyJgCheckedChangeListener;
import app.ui.settings.YinganFyTypeOneClickListener;
import app.ui.settings.YinganFyTypeThreeClickListener;
import app.ui.settings.YinganFyTypeTwoClickListener;
import app.ui.settings.YinganTypeOneClickListener;
import app.ui.settings.YinganTypeThreeClickListener;
import app.ui.settings.YinganTypeTwoClickListener;

import com.example.mls.mdspaipan.R;

public class QmSetActivity extends Activity {
	public RadioButton ppYinRb;
	public RadioButton ppYangRb;
	public RadioButton ygCilShunRb;
	public RadioButton ygFxShunniRb;
	public RadioButton ygCilShunniRb;
	
	public RadioButton fyYgSgzsRb;
	public RadioButton fyYgXsfxShunniRb;
	public RadioButton fyYgSgfxShunniRb;
	public CheckBox jgCheckBox;
	
	public RadioButton jyJieqiRb;
	public RadioButton jyZhongqiRb;
	
	/**
	 * Created and loaded in onCreate and null before then, so nothing may read it until onCreate
	 * has run.
	 */
	public PaipanSettings settings = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qm_set);
		// loadSettings must run before the checks below, which read paipanType, yinganType,
		// yinganTypeFy, yinganTypeFyjg and jianyueType from this object.
		settings = new PaipanSettings(this);
		settings.loadSettings();

		ppYinRb = (RadioButton)this.findViewById(R.id.qm_pp_type_yin_rb);
		ppYangRb = (RadioButton)this.findViewById(R.id.qm_pp_type_yang_rb);
		
		ygCilShunRb = (RadioButton)this.findViewById(R.id.qm_yg_set_cil_shun_rb);
		ygFxShunniRb = (RadioButton)this.findViewById(R.id.qm_yg_set_fx_shunni_rb);
		ygCilShunniRb = (RadioButton)this.findViewById(R.id.qm_yg_set_cil_shunni_rb);

		fyYgSgzsRb = (RadioButton)this.findViewById(R.id.qm_fy_yg_set_sgzs_rb);
		fyYgXsfxShunniRb = (RadioButton)this.findViewById(R.id.qm_fy_yg_set_xsfx_shunni_rb);
		fyYgSgfxShunniRb = (RadioButton)this.findViewById(R.id.qm_fy_yg_set_sgfx_shunni_rb);
		
		jgCheckBox = (CheckBox)this.findViewById(R.id.qm_fy_yg_set_jgcb);
		
		jyJieqiRb = (RadioButton)this.findViewById(R.id.qm_jy_set_jieqi_rb);
		jyZhongqiRb = (RadioButton)this.findViewById(R.id.qm_jy_set_zhongqi_rb);
		

		// Listeners are attached before the stored state is applied. The radio buttons listen for
		// clicks, which setChecked does not raise. The check box listens for checked changes, so
		// the setChecked call further down runs its listener whenever it changes the box's state.
		ppYinRb.setOnClickListener(new PaipanTypeZeroClickListener(this));
		ppYangRb.setOnClickListener(new PaipanTypeOneClickListener(this));
		
		ygCilShunRb.setOnClickListener(new YinganTypeOneClickListener(this));
		ygFxShunniRb.setOnClickListener(new YinganTypeTwoClickListener(this));
		ygCilShunniRb.setOnClickListener(new YinganTypeThreeClickListener(this));
		
		fyYgSgzsRb.setOnClickListener(new YinganFyTypeOneClickListener(this));
		fyYgXsfxShunniRb.setOnClickListener(new YinganFyTypeTwoClickListener(this));
		fyYgSgfxShunniRb.setOnClickListener(new YinganFyTypeThreeClickListener(this));
		jgCheckBox.setOnCheckedChangeListener(new YinganFyJgCheckedChangeListener(this));
		
		jyJieqiRb.setOnClickListener(new JianyueOneClickListener(this));
		jyZhongqiRb.setOnClickListener(new JianyueTwoClickListener(this));

		
		
		// Each group is matched value by value: paipanType 0 or 1, yinganType and yinganTypeFy 1
		// to 3, jianyueType 1 or 2. A value outside its range checks no button in that group; for
		// example, yinganType 0 leaves all three unchecked.
		if (settings.paipanType == 0) {
			ppYinRb.setChecked(true);
		}
		if (settings.paipanType == 1) {
			ppYangRb.setChecked(true);
		}
		
		
		if (settings.yinganType == 1) {
			ygCilShunRb.setChecked(true);
		}
		if (settings.yinganType == 2) {
			ygFxShunniRb.setChecked(true);
		}
		if (settings.yinganType == 3) {
			ygCilShunniRb.setChecked(true);
		}
		
		if (settings.yinganTypeFy == 1) {
			fyYgSgzsRb.setChecked(true);
		}
		if (settings.yinganTypeFy == 2) {
			fyYgXsfxShunniRb.setChecked(true);
		}
		
		if (settings.yinganTypeFy == 3) {
			fyYgSgfxShunniRb.setChecked(true);
		}
		
		// Only 1 checks the box; any other value, such as 0 or 2, clears it.
		if (settings.yinganTypeFyjg == 1) {
			jgCheckBox.setChecked(true);
		} else {
			jgCheckBox.setChecked(false);
		}
		
		if (settings.jianyueType == 1) {
			jyJieqiRb.setChecked(true);
		}
		if (settings.jianyueType == 2) {
			jyZhongqiRb.setChecked(true);
		}

		ImageView titleIv = (ImageView)this.findViewById(R.id.activity_qmset_title_back_iv);
		titleIv.setOnClickListener(new QmSetDefaultClickListener(this));
	}

	/**
	 * Finishes the given instance; being static, a caller needs only the activity reference.
	 */
	static public void close(QmSetActivity context) {
		context.finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
