/*
 * Shows a compass dial that turns with the device's orientation sensor and turns each heading into
 * sitting/facing text, nine-palace direction text or a default sector label. The text comes from
 * CompassSectorTable. onCreate wires every view to a listener object that holds this form, and
 * those listeners call back through the public static entry points near the end. The entry points
 * change shared fields such as locked, sittingFirst, zuoxiangEnabled, showDirection and the
 * selected mountain, and onSensorChanged reads these fields on every reading. Other buttons open
 * follow-up screens and pass them the current selections as intent extras, or collect a birth year
 * or birth time for a space analysis.
 */
package com.example.mls.mdspaipan.luopan;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.hints.FortuneNotes;
import app.hints.NineStarTable;
import app.compass.ui.CompassClickA;
import app.compass.ui.CompassClickB;
import app.compass.ui.CompassClickC;
import app.compass.ui.CompassClickD;
import app.compass.ui.CompassClickE;
import app.compass.ui.CompassClickF;
import app.compass.ui.CompassClickG;
import app.compass.ui.CompassClickH;
import app.compass.ui.CompassClickI;
import app.compass.ui.CompassClickListener;
import app.compass.ui.CompassDirectionToggle;
import app.compass.ui.CompassFlagToggle;
import app.compass.ui.CompassIndexSelectedListener;
import app.compass.ui.CompassItemSelectA;
import app.compass.ui.CompassItemSelectB;
import app.compass.ui.CompassItemSelectC;
import app.compass.ui.CompassItemSelectD;
import app.compass.ui.CompassLayerToggle;
import app.compass.ui.CompassModeOneCheck;
import app.compass.ui.CompassModeZeroCheck;
import app.compass.ui.CompassPanelToggle;
import app.compass.ui.CompassResetClickListener;
import app.compass.ui.CompassSecondToggle;
import app.compass.ui.CompassSectorResolver;
import app.compass.ui.CompassSectorTable;
import app.compass.ui.CompassTypeSelectedListener;
import app.compass.ui.PaiPanTerms;
import app.ui.handlers.AdConfig;
import app.pay.SpaceAnalysis;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Us.BzTimeInput;
import com.example.mls.mdspaipan.Util.ImageNoteForm;
import com.example.mls.mdspaipan.cs.CeSuanItem;
import com.example.mls.mdspaipan.pp.NoteForm;

/**
 * 罗盘主窗口
 */

public class CompassForm extends Activity implements SensorEventListener {

	/**
	 * Target angle of the last dial animation, used as the start angle of the next one so each
	 * rotation continues from where the previous one ended.
	 */
	public float currentAngle;
	public YxCompassView compassView = null;
	public String compassText = "";
	public String displayText = "";
	public String directionText = "";
	/**
	 * The two flags below decide which text onSensorChanged builds: sitting/facing text,
	 * nine-palace direction text, both, or the default sector label when both are false.
	 */
	public boolean zuoxiangEnabled = true;
	public boolean showDirection = false;
	public TextView zuoxiangText = null;
	public TextView zhixiangText = null;
	public TextView jiugongText = null;
	public TextView zuoxiangArrowText = null;
	/**
	 * When true the heading is read as the facing side and the derived group as the sitting
	 * mountain; setZuoDirection flips it.
	 */
	public boolean sittingFirst = true;
	public boolean ziSetVisible = false;
	public TextView ziSetXiangText = null;
	/**
	 * While true, rotateCompass and all text updates in onSensorChanged are skipped, so the dial
	 * and labels keep their last reading.
	 */
	public boolean locked = false;
	public TextView lockNoteText = null;
	public LinearLayout ziSetLayout = null;
	public LinearLayout paiqixingLayout = null;
	public RelativeLayout zuoxiangSetLayout = null;
	public CheckBox toolCheckBox = null;

	public LinearLayout toolLayout = null;
	public Spinner gua1Spinner = null;   //卦宫选选项
	public Spinner gua2Spinner = null;
	public TextView qxRestText = null;
	public EditText bothYearEdit = null;
	public TextView queryMingguaText = null;
	public TextView mingguaText = null;

	public TextView timeText = null;
	public TextView zkText = null;
	public TextView goText = null;
	public TextView spacefxNoteText = null;
	public LinearLayout spacefxLayout = null;
	public boolean spacefxExpanded = false;

	/**
	 * Request code for the birth-time screen; onActivityResult ignores results that carry any
	 * other code.
	 */
	public int requestTag = 557;

	/**
	 * Gate for startAnalysis; it is set only by a resultCode of 32 in onActivityResult and cleared
	 * by openTimeInput and resetTimeInput.
	 */
	public boolean timeInputted = false;
	public String leftSelection = "";
	public String rightSelection = "";
	public int sexIndex = 1;
	public String selectedMountain="";  //坐山选中值
	public String selectedMountainDesc="";
	/**
	 * Written on each unlocked reading while sitting/facing text is enabled; openFeiXingForm sends
	 * it when the manual mountain panel is hidden.
	 */
	public String selectedMountainAlt = "";  //坐山方位替代值

	public String selectedFangwei="";

	public String sittingDirectionNames[] = { "坐", "向" };
	public String fangweiNames[] = { PaiPanTerms.keyR, PaiPanTerms.keyT, PaiPanTerms.keyP, PaiPanTerms.keyQ, PaiPanTerms.keyO, PaiPanTerms.keyU, PaiPanTerms.keyN, PaiPanTerms.keyS };
	public String numberNames[] = { "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	/**
	 * The 24 mountain labels fill the mountain spinner, and setMountain uses the spinner position
	 * to index this array, which is why it rejects indexes of 24 and above.
	 */
	public String mountainNames[] = { PaiPanTerms.tagI, PaiPanTerms.keyT, PaiPanTerms.tagJ, PaiPanTerms.keyY, PaiPanTerms.tagK, PaiPanTerms.keyZ, PaiPanTerms.tagL, PaiPanTerms.keyO, PaiPanTerms.tagM, PaiPanTerms.tagA, PaiPanTerms.tagN, PaiPanTerms.tagB, PaiPanTerms.tagO, PaiPanTerms.keyN, PaiPanTerms.tagP, PaiPanTerms.tagC, PaiPanTerms.tagE, PaiPanTerms.tagD, PaiPanTerms.tagF, PaiPanTerms.keyU, PaiPanTerms.tagG, PaiPanTerms.keyW, PaiPanTerms.tagH, PaiPanTerms.keyX };
	public SensorManager sensorManager;
	public Sensor accelerometerSensor = null;
	public Sensor magneticSensor = null;
	/**
	 * The accelerometer and magnetic arrays hold low-pass filtered readings that onSensorChanged
	 * updates in place.
	 */
	public float[] accelerometerValues = new float[3];  //加速度传感器
	public float[] magneticFieldValues = new float[3];

	/**
	 * Period number counted from 1; setDiyunIndex stores the spinner position plus one.
	 */
	public int diyunIndex = 8; //缺省八运

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass_form);
		compassView = (YxCompassView) findViewById(R.id.compass_form_luopan);
		ImageView backIv = (ImageView) findViewById(R.id.compass_form_title_back_iv);
		backIv.setOnClickListener(new CompassClickE(this));

		// Three sensors are registered here and again in onResume; only orientation readings turn
		// the dial.
		sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		magneticSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);  // 获取磁场方向传感器
		accelerometerSensor = sensorManager   // 获取加速度传感器
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(this, magneticSensor,
				SensorManager.SENSOR_DELAY_GAME);
		sensorManager
				.registerListener(this, accelerometerSensor,
						SensorManager.SENSOR_DELAY_GAME);  // 给加速度传感器注册监听事件
		// Orientation readings come at the fastest rate because each one starts a new dial
		// animation and updates the text.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_FASTEST);

		zhixiangText = (TextView) findViewById(R.id.compass_form_zhixiang_tv);
		zuoxiangArrowText = (TextView) findViewById(R.id.compass_form_zuoxiang_arrow_tv);
		zuoxiangText = (TextView) findViewById(R.id.compass_form_zuoxiang_tv);
		ziSetLayout = (LinearLayout) findViewById(R.id.compass_form_ziset_ll);
		// The optional panels start hidden, and the check-box listeners wired below show them.
		ziSetLayout.setVisibility(View.INVISIBLE);
		final LinearLayout ziSetPaifeixLayout = (LinearLayout) findViewById(R.id.compass_form_ziset_paifeix_ll);
		zuoxiangSetLayout = (RelativeLayout) findViewById(R.id.compass_form_zuoxiang_set_rl);
		zuoxiangSetLayout.setVisibility(View.INVISIBLE);
		jiugongText = (TextView) findViewById(R.id.compass_form_jiugongxiang_tv);
		paiqixingLayout = (LinearLayout) findViewById(R.id.compass_form_paiqixing_ll);
		paiqixingLayout.setVisibility(View.INVISIBLE);
		lockNoteText = (TextView) findViewById(R.id.compass_form_lock_note_tv);
		lockNoteText.setOnClickListener(new CompassResetClickListener(this));

		final TextView paiJiugongText = (TextView) findViewById(R.id.compass_form_pai_jiugong_tv);
		TextView liangJiugongNote = (TextView) findViewById(R.id.compass_form_liangjiugong_note_tv);
		TextView jiazhenNote = (TextView) findViewById(R.id.compass_form_jiaozhen_note_tv);
		CheckBox zuoxiangCb = (CheckBox) findViewById(R.id.compass_form_zuoxiang_cb);
		CheckBox liangjiugongCb = (CheckBox) findViewById(R.id.compass_form_liangjiugong_cb);
		CheckBox paizuoCb = (CheckBox) findViewById(R.id.compass_form_zuoxiang_ziset_cb);
		CheckBox paiJiugongCb = (CheckBox) findViewById(R.id.compass_form_pai_jiugong_cb);
		final Spinner ziSetYunSp = (Spinner) findViewById(R.id.compass_form_ziset_yun_sp);
		final Spinner zuoxiangSetSp = (Spinner) findViewById(R.id.compass_form_zuoxiang_set_sp);
		final Spinner ziSetShanSp = (Spinner) findViewById(R.id.compass_form_ziset_shan_sp);
		ziSetXiangText = (TextView) findViewById(R.id.compass_form_ziset_xiang_tv);
		final Spinner bzmenSp = (Spinner) findViewById(R.id.compass_form_bzmen_sp);
		TextView paiqixingNote = (TextView) findViewById(R.id.compass_form_paiqixing_tv);

		timeText = (TextView) findViewById(R.id.compass_form_spacefx_time_tv);
		zkText = (TextView) findViewById(R.id.compass_form_spacefx_zk_tv);
		goText = (TextView) findViewById(R.id.compass_form_spacefx_go_tv);
		spacefxNoteText = (TextView) findViewById(R.id.compass_form_spacefx_note_tv);
		spacefxLayout = (LinearLayout) findViewById(R.id.compass_form_spacefx_ll);
		// The space-analysis panel starts collapsed, and togglePanel keeps spacefxExpanded in step
		// with its visibility.
		spacefxLayout.setVisibility(View.GONE);
		spacefxExpanded = false;
		zkText.setOnClickListener(new CompassClickG(this));
		timeText.setOnClickListener(new CompassClickH(this));
		goText.setOnClickListener(new CompassClickI(this));
		spacefxNoteText.setOnClickListener(new CompassClickListener(this));

		// Each adapter uses the same item layout and the standard dropdown layout, showing one of
		// the name arrays as spinner entries.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.compass_spinner_text_item, numberNames);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter<String> dirAdapter = new ArrayAdapter<String>(this, R.layout.compass_spinner_text_item, sittingDirectionNames);
		dirAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(this, R.layout.compass_spinner_text_item, mountainNames);
		arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter<String> dirAdapter2 = new ArrayAdapter<String>(this, R.layout.compass_spinner_text_item, fangweiNames);
		dirAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ziSetYunSp.setAdapter(arrayAdapter);
		zuoxiangSetSp.setAdapter(dirAdapter);
		ziSetShanSp.setAdapter(arrayAdapter3);
		bzmenSp.setAdapter(dirAdapter2);
		// Position 7 is the eighth period, which matches the default diyunIndex of 8 (7 + 1).
		ziSetYunSp.setSelection(7);
		zuoxiangSetSp.setSelection(0);
		ziSetShanSp.setSelection(3);
		bzmenSp.setSelection(0);
		ziSetYunSp.setOnItemSelectedListener(new CompassTypeSelectedListener(this));
		zuoxiangSetSp.setOnItemSelectedListener(new CompassIndexSelectedListener(this));
		ziSetShanSp.setOnItemSelectedListener(new CompassItemSelectC(this));
		bzmenSp.setOnItemSelectedListener(new CompassItemSelectD(this));
		zuoxiangCb.setOnCheckedChangeListener(new CompassDirectionToggle(this));
		liangjiugongCb.setOnCheckedChangeListener(new CompassSecondToggle(this));
		paizuoCb.setOnCheckedChangeListener(new CompassFlagToggle(this));
		paiJiugongCb.setOnCheckedChangeListener(new CompassPanelToggle(this));
		paiJiugongText.setOnClickListener(new CompassClickA(this));
		paiqixingNote.setOnClickListener(new CompassClickB(this));
		liangJiugongNote.setOnClickListener(new CompassClickC(this));
		jiazhenNote.setOnClickListener(new CompassClickD(this));

		toolCheckBox = (CheckBox) findViewById(R.id.compass_form_tool_cb);
		toolLayout = (LinearLayout) findViewById(R.id.compass_form_tool_ll);
		toolLayout.setVisibility(View.GONE);
		// 卦宫选择
		gua1Spinner = (Spinner) findViewById(R.id.compass_form_tool_gua1_sp);
		gua2Spinner = (Spinner) findViewById(R.id.compass_form_tool_gua2_sp);
		qxRestText = (TextView) findViewById(R.id.compass_form_tool_qxrest_tv);
		bothYearEdit = (EditText) findViewById(R.id.compass_form_tool_bothyear_et);
		queryMingguaText = (TextView) findViewById(R.id.compass_form_tool_query_minggua_tv);
		mingguaText = (TextView) findViewById(R.id.compass_form_tool_minggua_tv);
		RadioButton sexMaleRb = (RadioButton) findViewById(R.id.compass_form_tool_sex_nan_rb);
		RadioButton sexFemRb = (RadioButton) findViewById(R.id.compass_form_tool_sex_nv_rb);
		// One adapter serves both trigram spinners, so they offer the same eight entries.
		ArrayAdapter<String> fwAdapter = new ArrayAdapter<String>(this, R.layout.compass_spinner_text_item, fangweiNames);
		fwAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		gua1Spinner.setAdapter(fwAdapter);
		gua2Spinner.setAdapter(fwAdapter);
		gua1Spinner.setSelection(0);
		gua1Spinner.setSelection(0);
		gua1Spinner.setOnItemSelectedListener(new CompassItemSelectA(this));
		gua2Spinner.setOnItemSelectedListener(new CompassItemSelectB(this));
		toolCheckBox.setOnCheckedChangeListener(new CompassLayerToggle(this));
		queryMingguaText.setOnClickListener(new CompassClickF(this));
		sexMaleRb.setOnCheckedChangeListener(new CompassModeOneCheck(this));
		sexFemRb.setOnCheckedChangeListener(new CompassModeZeroCheck(this));
		// The male option is checked at creation, so one sex value is selected before any
		// birth-year query.
		sexMaleRb.setChecked(true);

		// The birth time starts empty and the prompt text is shown until a time comes back.
		timeInputted = false;
		timeText.setText("[点击输入出生时间]");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from other screens are ignored here.
		if (requestCode != requestTag) {
			return;
		}
		// Only resultCode 32 counts as an entered time; any other result leaves timeInputted
		// false, as openTimeInput set it.
		if (resultCode == 32) {
			String timeBase;
			// The birth fields are read from static state in AdConfig; with a known hour the label
			// looks like 阳历: 1990年5月3日14时30分, and the hour and minute are dropped when the hour is
			// unknown.
			if (!AdConfig.hourUnknown) {
				timeBase = "阳历: " + AdConfig.birthYear + "年" + AdConfig.birthMonth + "月" + AdConfig.birthDay + "日"
						+ AdConfig.birthHour + "时" + AdConfig.birthMinute + "分";
				if (AdConfig.daylightSaving) {
					timeBase = timeBase + "(夏令时校正)";
				}
			} else {
				timeBase = "阳历: " + AdConfig.birthYear + "年"
						+ AdConfig.birthMonth + "月" + AdConfig.birthDay + "日，时辰不详";
			}

			timeInputted = true;
			timeText.setText(timeBase);
		}
	}

	/**
	 * 使罗盘转动，角度为负数
	 *
	 * @param degrees 指南针方向
	 */
	public void rotateCompass(float degrees) {
		if (locked) {
			return;
		}
		// The dial turns against the heading so north on the dial stays pointing north; a heading
		// of 90 rotates the view to -90.
		degrees = -degrees;

		// The pivot is the view's own center (0.5, 0.5), and the animation starts from the
		// previous target angle.
		RotateAnimation ra = new RotateAnimation(currentAngle, degrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		// Keeps the rotated pose after the 200 ms animation, since RotateAnimation does not change
		// the view's real rotation.
		ra.setFillAfter(true);
		ra.setDuration(200);
		compassView.startAnimation(ra);
		currentAngle = degrees;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Low-pass filter: each new value moves the stored value only 3% of the way; a stored 0
		// and a reading of 10 give 0.97*0 + 0.03*10 = 0.3.
		final float alpha = 0.97f;

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			accelerometerValues[0] = alpha * accelerometerValues[0] + (1 - alpha)
					* event.values[0];
			accelerometerValues[1] = alpha * accelerometerValues[1] + (1 - alpha)
					* event.values[1];
			accelerometerValues[2] = alpha * accelerometerValues[2] + (1 - alpha)
					* event.values[2];

		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			magneticFieldValues[0] = alpha * magneticFieldValues[0]
					+ (1 - alpha) * event.values[0];
			magneticFieldValues[1] = alpha * magneticFieldValues[1]
					+ (1 - alpha) * event.values[1];
			magneticFieldValues[2] = alpha * magneticFieldValues[2]
					+ (1 - alpha) * event.values[2];
		} else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			// values[0] is the azimuth in degrees from the orientation sensor; the dial and every
			// label are derived from it.
			float values = event.values[0];
			rotateCompass(values);
			// While locked, the labels and selectedMountainAlt keep their last values.
			if (!locked) {
				String text = "";
				String sectorText = CompassSectorTable.sectorOfAngle(values);
				String groupText = CompassSectorTable.toSectorGroup(sectorText);
				// With sittingFirst true the heading's sector is the facing direction and its
				// group the sitting mountain, so the text is group + 山 + sector + 向; otherwise the
				// two swap.
				if (zuoxiangEnabled) {
					if (sittingFirst) {
						text = groupText + "山" + sectorText + "向";
						selectedMountainAlt = groupText;
					}	else {
						text = sectorText + "山" + groupText + "向";
						selectedMountainAlt = sectorText;
					}
					compassText = text;
					displayText = text;
					// zuoxiangText is only overwritten with non-empty text, so an empty sector
					// lookup leaves the previous label.
					if (displayText.length() > 0) {
						zuoxiangText.setText(displayText);
					}
				} else {
					displayText = "";
				}

				// 九宫方向
				if (showDirection) {
					// Direction text is appended after a comma when both parts exist; otherwise it
					// replaces displayText, which can leave it empty.
					directionText = CompassSectorTable.elementOfAngle(values);
					if (displayText.length() > 0 && directionText.length() > 0) {
						displayText += "," + directionText;
					} else {
						displayText = directionText;
					}

					if (directionText.length() > 0) {
						jiugongText.setText("方向: " + directionText);
					}
				}

				// With both options off, the label is the sector plus its element group, or only
				// the sector if the group lookup is empty.
				if (!zuoxiangEnabled && !showDirection) {
					// 缺省24山罗盘
					String groupText2 = CompassSectorTable.toElementGroup(sectorText);
					if (groupText2.length() > 0) {
						displayText = sectorText + "," + CompassSectorTable.toElementGroup(sectorText);
					} else {
						displayText = sectorText;
					}
				}

				// An empty result leaves the last shown text in zhixiangText rather than blanking
				// it.
				if (displayText.length() > 0) {
					zhixiangText.setText(displayText);
				}
			}
		}
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The null guard and reset make repeated destroy calls harmless.
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops sensor delivery while the screen is not in front; onResume registers the same
		// three sensors again.
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		sensorManager.registerListener(this, accelerometerSensor,
				SensorManager.SENSOR_DELAY_GAME);  // 给加速度传感器注册监听事件
		sensorManager.registerListener(this, magneticSensor,
				SensorManager.SENSOR_DELAY_GAME);  // 给磁场方向传感器注册监听事件
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_FASTEST);
	}

	/**
	 * Used when the analysis panel is expanded, so an earlier birth time has to be entered again.
	 */
	public final void resetTimeInput() {
		timeInputted = false;
		timeText.setText("[点击输入出生时间]");
	}

	// Static entry points used by the listener classes.

	public static void setZiSetVisible(CompassForm form, boolean visible) {
		// Showing the manual panel applies the mountain spinner's current position at once, so
		// selectedMountain is valid even if the user never touches the spinner; hiding it clears
		// the manual choice.
		form.ziSetVisible = visible;
		if (form.ziSetVisible) {
			Spinner shanSp = (Spinner) form.findViewById(R.id.compass_form_ziset_shan_sp);
			form.setMountain(shanSp.getSelectedItemPosition());
			form.ziSetLayout.setVisibility(View.VISIBLE);
		} else {
			form.selectedMountain = "";
			form.selectedMountainDesc = "";
			form.ziSetLayout.setVisibility(View.INVISIBLE);
		}
	}

	public static void setLeftSelection(CompassForm form, int index) {
		// A result is computed only once both sides are chosen, and an empty result keeps the
		// previous text.
		form.leftSelection = form.fangweiNames[index];
		if (form.rightSelection.length() > 0) {
			String result = CompassSectorResolver.resolve(form.leftSelection, form.rightSelection);
			if (result.length() > 0) {
				form.qxRestText.setText(result);
			}
		}
	}

	public static void setRightSelection(CompassForm form, int index) {
		form.rightSelection = form.fangweiNames[index];
		if (form.leftSelection.length() > 0) {
			// The newly changed selection is passed first here, while setLeftSelection passes the
			// left one first, so argument order follows whichever spinner just changed.
			String result = CompassSectorResolver.resolve(form.rightSelection, form.leftSelection);
			if (result.length() > 0) {
				form.qxRestText.setText(result);
			}
		}
	}

	public static void setDiyunIndex(CompassForm form, int value) {
		// Spinner position 0 maps to period 1, and position 8 to period 9.
		form.diyunIndex = value + 1;
	}

	public static void setFangwei(CompassForm form, int index) {
		// Stored for openBzPaiPanForm, which sends it as the fw extra.
		form.selectedFangwei = form.fangweiNames[index];
	}

	public static void finishForm(CompassForm form) {
		form.finish();
	}

	public static void accessOpenFeiXingForm(CompassForm form) {
		form.openFeiXingForm();
	}

	public static void accessOpenBzPaiPanForm(CompassForm form) {
		form.openBzPaiPanForm();
	}

	public static void accessOpenJgdxForm(CompassForm form) {
		form.openJgdxForm();
	}

	public static void accessSetMountain(CompassForm form, int index) {
		form.setMountain(index);
	}

	public static void accessOpenLpjzForm(CompassForm form) {
		form.openLpjzForm();
	}

	public static void accessSetZuoDirection(CompassForm form, int index) {
		form.setZuoDirection(index);
	}

	public static void accessOpenSpaceNote(CompassForm form) {
		form.openSpaceNote();
	}

	public final void setMountain(int index) {
		// Indexes of 24 and above are ignored; otherwise the mountain, its group description and
		// the facing label are updated together.
		if (index >= 24) {
			return;
		}
		selectedMountain = mountainNames[index];
		selectedMountainDesc = CompassSectorTable.toSectorGroup(selectedMountain);
		ziSetXiangText.setText(selectedMountainDesc);
	}

	public final void openBzPaiPanForm() {
		// The zdy extra is always sent as false from this screen.
		Intent intent = new Intent(CompassForm.this, BzPaiPanForm.class);
		intent.putExtra("fw", selectedFangwei); //方位
		intent.putExtra("zdy", false);
		startActivity(intent);
	}

	public final void setZuoDirection(int index) {
		// Only positions 0 and 1 exist in the sitting/facing spinner, and changes are ignored
		// while sitting/facing text is disabled.
		if (index >= 2) {
			return;
		}

		if (!zuoxiangEnabled) {
			return;
		}
		// The arrow label shows the opposite word of the side the heading reads as: 坐 when the
		// heading is the sitting side, 向 when it is the facing side.
		if (index == 1) {
			sittingFirst = false;
			zuoxiangArrowText.setText("坐");
		} else {
			sittingFirst = true;
			zuoxiangArrowText.setText("向");
		}
	}

	public final void openFeiXingForm() {
		Intent intent = new Intent(CompassForm.this, FeiXingForm.class);
		intent.putExtra("diyun", diyunIndex);
		// A manually chosen mountain wins while its panel is visible; otherwise the last
		// sensor-derived mountain is sent, which is empty if no unlocked reading has arrived yet.
		String savedMountain = ziSetVisible == true ? selectedMountain : selectedMountainAlt;
		intent.putExtra("_zuoshan", savedMountain);
		startActivity(intent);
	}

	public final void openJgdxForm() {
		// Both image screens use ImageNoteForm, and the showp value picks which content it shows.
		Intent intent = new Intent(CompassForm.this, ImageNoteForm.class);
		intent.putExtra("showp", "jgdx");
		startActivity(intent);
	}
	public final void openLpjzForm() {
		Intent intent = new Intent(CompassForm.this, ImageNoteForm.class);
		intent.putExtra("showp", "lpjz");
		startActivity(intent);
	}

	public final void openSpaceNote() {
		// The note key is passed through a static field rather than an intent extra, so it has to
		// be set before the activity starts.
		FortuneNotes.description = "space_set";
		startActivity(new Intent(this, NoteForm.class));
	}

	public static void queryBirthYear(CompassForm form) { //出生年份
		// The year is read from the edit box and trimmed before validation.
		String birthYearText = form.bothYearEdit.getEditableText().toString();
		if (birthYearText == null) {
			return;
		}
		birthYearText = birthYearText.trim();
		String resultText = "";
		// The do-while(true) acts as a breakable block: each failed check sets an error message
		// and breaks out to the toast, and success returns early without one.
		do {
			if (birthYearText.length() != 4) {
				resultText = "请输入4位出生年份";
				break;
			}

			boolean isValid = true;
			// Every character must be an ASCII digit, so "19a5" fails here while "0985" passes
			// both checks.
			for (int i=0; i<birthYearText.length(); i++) {
				char chr = birthYearText.charAt(i);
				if (chr < '0' || chr > '9') {
					isValid = false;
				}
			}
			if (isValid == false) {
				resultText = "请输入正确的出生年份";
				break;
			}
			// With exactly four digits, parseInt cannot overflow; for "1985" the palace name is
			// looked up with year 1985 and the current sexIndex.
			int year = Integer.parseInt(birthYearText);
			String mingguaName = NineStarTable.getNineStarName(year, form.sexIndex);
			// Result looks like name(direction) and is shown in mingguaText, not as a toast.
			resultText = mingguaName + "(" + NineStarTable.getDirection(mingguaName) + ")";
			form.mingguaText.setText(resultText);
			return;
		} while (true);

		if (resultText.length() > 0) {
			ToastUtil.showToast(form, resultText);
		}
	}

	public static void lockCompass(CompassForm form) {
		// The label shows the action a tap will take next: [解开] while locked, [锁定] while unlocked.
		if (form.locked) {
			form.lockNoteText.setText("[锁定]");
			form.locked = false;
		} else {
			form.lockNoteText.setText("[解开]");
			form.locked = true;
		}
	}

	public static void togglePanel(CompassForm form) {
		// Expanding the panel also clears any earlier birth time through resetTimeInput.
		if (form.spacefxExpanded) {
			form.spacefxExpanded = false;
			form.spacefxLayout.setVisibility(View.GONE);
		} else {
			form.spacefxExpanded = true;
			form.spacefxLayout.setVisibility(View.VISIBLE);
			form.resetTimeInput();
		}
	}

	public static void openTimeInput(CompassForm form) {
		// The flag is cleared before the input screen opens, so cancelling leaves analysis blocked
		// until a resultCode of 32 arrives.
		form.timeInputted = false;
		Intent intent = new Intent(form, BzTimeInput.class);
		intent.putExtra("simple", true);  //简洁显示
		form.startActivityForResult(intent, form.requestTag);
	}

	public static void startAnalysis(CompassForm form) {
		// Analysis needs an entered birth time; otherwise a toast asks for one and nothing starts.
		if (!form.timeInputted) {
			ToastUtil.showToast(form, "请输入分析时间");
			return;
		}
		// Shared SpaceAnalysis state is cleared, then space mode is set, before the calculation
		// screen starts.
		SpaceAnalysis.reset();
		SpaceAnalysis.clearChart();
		SpaceAnalysis.clearResults();
		SpaceAnalysis.spaceMode = true;
		form.startActivity(new Intent(form, CeSuanItem.class));
	}
}
