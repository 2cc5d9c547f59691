/*
 * Shows a compass dial that follows the device heading and hands the chosen direction back to the
 * screen that opened it. onCreate loads the layout, registers this activity for magnetic,
 * accelerometer and orientation sensor events, and attaches click handlers. onSensorChanged
 * smooths the raw magnetic and acceleration readings. On each orientation event it turns the dial
 * and refreshes the direction label, keeping that label in directionName for setResultAndFinish to
 * return. Listening stops in onPause and is registered again in onResume, so updates arrive only
 * while the screen is in the foreground.
 */
package com.example.mls.mdspaipan.luopan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.compass.ui.CompassSectorTable;
import app.compass.ui.CompassSimpleClickA;
import app.compass.ui.CompassSimpleClickB;
import app.compass.ui.CompassSimpleClickC;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.Util.ImageNoteForm;

public class CompassFormJgSimple extends Activity implements SensorEventListener {
	//指针方向text
	public TextView directionText=null;
	public SensorManager sensorManager;
	/**
	 * Holds the label last produced for the heading; it stays at its initial value until the first
	 * orientation event, and that value is what setResultAndFinish returns if the user confirms
	 * earlier.
	 */
	public String directionName="";
	//罗盘
	public YxCompassView luopanView;
	public Sensor accelerometer = null;
	public Sensor magnetometer = null;
	/**
	 * Angle in degrees the dial was last animated to; the next animation starts from it, so each
	 * turn continues from where the previous one ended.
	 */
	public float   currentAngle;
	
	//低通滤波后的加速度、地磁场数据
	public float[] accelerometerValues = new float[3];
	public float[] magnetometerValues = new float[3];
	
	/**
	 * Static entry point that finishes the given instance, so handler objects holding only a
	 * reference to this activity can close it.
	 */
	public static void closeActivity(CompassFormJgSimple t){
		t.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass_form_jg_simple);
		luopanView=(YxCompassView)findViewById(R.id.compass_simpleform_luopan);
		directionText=(TextView)findViewById(R.id.compass_simpleform_zhixiang_tv);
		TextView ok_btn=(TextView)findViewById(R.id.compass_simpleform_ok_tv);
		final TextView jzNoteTv=(TextView)findViewById(R.id.compass_form_jiaozhen_note_tv);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);//获取传感器管理器
		// The sensor handles are kept in fields because onResume needs them to register again
		// after onPause has removed this listener.
		Sensor magneticSensor = magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);// 磁场       
		Sensor accelSensor = accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 加速传感
		sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_FASTEST);//启动传感器
		
		//返回键 事件
		ImageView back_iv=(ImageView)findViewById(R.id.compass_simpleform_title_back_iv);		
		back_iv.setOnClickListener(new CompassSimpleClickA(this));

		
		//ok_chaxiang键 事件，点击返回到上一个form
		ok_btn.setOnClickListener(new CompassSimpleClickB(this));

		
		//浏览 图片事件，弹出写note的点击事件
		jzNoteTv.setOnClickListener(new CompassSimpleClickC(this));
	}

	//传感器改变事件
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Exponential low-pass weight: each new reading contributes 3% and the stored value keeps
		// 97%. From a stored 0 and a reading of 9.8, the first step gives 0.97*0 + 0.03*9.8 =
		// 0.294, so the smoothed value only nears the real one after many events.
		final float alpha = 0.97f;
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) //加速度传感器
		{

			accelerometerValues[0] = alpha * accelerometerValues[0] + (1 - alpha)
					* event.values[0];
			accelerometerValues[1] = alpha * accelerometerValues[1] + (1 - alpha)
					* event.values[1];
			accelerometerValues[2] = alpha * accelerometerValues[2] + (1 - alpha)
					* event.values[2];
		}

		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) //地磁场传感器
		{
			magnetometerValues[0] = alpha * magnetometerValues[0] + (1 - alpha)
					* event.values[0];
			magnetometerValues[1] = alpha * magnetometerValues[1] + (1 - alpha)
					* event.values[1];
			magnetometerValues[2] = alpha * magnetometerValues[2] + (1 - alpha)
					* event.values[2];
		}

		//计算手机的旋转角度
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION  ) {
			// values[0] of an orientation event is the azimuth in degrees from magnetic north, in
			// the range 0 up to 360.
			float degree = event.values[0];
			rotateCompass(degree);
			// The same angle is mapped by CompassSectorTable to the sector label that is shown on
			// screen and later returned as the result.
			directionName=CompassSectorTable.elementOfAngle(degree);
			directionText.setText(directionName);
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (sensorManager!=null){
			sensorManager.unregisterListener(this);
			sensorManager=null;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registers the same three sensor streams as onCreate, restoring the updates that onPause
		// removed.
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_FASTEST);
	}
	
	//确定坐山向键 事件
	public static void confirmResult(CompassFormJgSimple t){
		t.setResultAndFinish();
	}
	/**
	 * Returns the current heading label under the extra key "zhixiang" with result code 2 and then
	 * closes, so the caller reads it in its activity-result callback.
	 */
	public final void setResultAndFinish() {
		Intent intent = new Intent();//新建Intent对象
		intent.putExtra("zhixiang", directionName);
		setResult(2, intent);
		finish();
	}
	
	public void rotateCompass(float degree) {
		// The dial turns opposite to the heading so its marks stay fixed relative to the ground: a
		// heading of 90 animates the view to -90 degrees.
		degree=-degree;
		RotateAnimation animation = new RotateAnimation(
				currentAngle, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// The pivot at half width and half height rotates the view about its centre; setFillAfter
		// keeps the end rotation after the 200 ms animation instead of snapping back to the start.
		animation.setFillAfter(true);
		animation.setDuration(200);
		luopanView.startAnimation(animation);
		currentAngle=degree;
	}
	
	/**
	 * Opens ImageNoteForm with the extra "showp" set to "lpjz"; no result is awaited.
	 */
	public final void openImageNoteForm() {
		Intent intent=new Intent(this,ImageNoteForm.class);
		intent.putExtra("showp", "lpjz");
		startActivity(intent);
	}
	
	//打开写note的界面
	public static void openNoteFromHolder(CompassFormJgSimple t){
		t.openImageNoteForm();
	}

}
