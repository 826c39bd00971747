/*
 * Reader status line that paints a battery icon with the charge percentage centred on it and the
 * current 24-hour time to its right, in the theme's text color. Time and battery receivers are
 * created on attach and unregistered on detach. They push new values through onTimeTick() and
 * updateBattery(), which each invalidate the view. The icon and its size are static and loaded
 * once for all instances.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.other.BatteryReceiver;
import com.bravedor.reader.app.other.TimeReceiver;

public class StatusView extends TextView {

	private BatteryReceiver batteryReceiver;
	private TimeReceiver timeReceiver;

	/**
	 * Last reported percentage, shared by all instances, so a newly built view starts with it
	 * instead of blank.
	 */
	private static volatile String batteryLevelText = "";

	private static final float density = App.density;
	private static Bitmap batteryBitmap;
	private static int batteryWidth;
	private static int batteryHeight;
	// 距离左侧位置
	private float timeX;
	private float levelX;
	// 底线位置
	private float timeY;
	private float levelY;

	private String timeText;
	private String levelText;

	private TextPaint timePaint;
	private TextPaint levelPaint;

	public StatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public StatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StatusView(Context context) {
		super(context);
		init();
	}

	private void init() {
		if (batteryBitmap == null) {
			batteryBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_battery_light);
			batteryWidth = batteryBitmap.getWidth();
			batteryHeight = batteryBitmap.getHeight();
		}
		// Level text is 70% of the icon height, and its baseline sits at the icon's vertical
		// middle less 1dp. For example, height 40 gives size 28 and a baseline of 34 minus
		// density.
		int levelTextSize = (int) (batteryHeight * 0.7f);
		levelPaint = new TextPaint();
		levelPaint.setTextSize(levelTextSize);
		timePaint = new TextPaint();
		timePaint.setTextSize(batteryHeight);

		levelY = levelTextSize + ((batteryHeight - levelTextSize) / 2f)
				- (1f * density);
		// Time starts 10dp right of the icon, with its baseline 2dp above the icon's bottom.
		timeX = batteryWidth + (10f * density);

		timeY = batteryHeight - (2f * density);

		updateTime();

		levelText = batteryLevelText;
	}

	final void updateBattery(Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Percentage by integer math, e.g. level 45 of scale 50 gives 90; a missing extra defaults
		// to 100.
		levelText = new StringBuilder().append(level * 100 / scale).toString();
		batteryLevelText = levelText;
		invalidate();
	}

	private void updateTime() {
		timeText = DateFormat.format("kk:mm", System.currentTimeMillis())
				.toString();
	}

	final void onTimeTick() {
		updateTime();
		invalidate();
	}

	private void registerReceivers() {
		Context context = getContext();
		timeReceiver = new StatusTimeReceiver(this, context);
		batteryReceiver = new StatusBatteryReceiver(this, context);
	}

	private void unregisterReceivers() {
		Context context = getContext();
		if (timeReceiver != null) {
			context.unregisterReceiver(timeReceiver);
		}
		if (batteryReceiver != null) {
			context.unregisterReceiver(batteryReceiver);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerReceivers();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterReceivers();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(batteryBitmap, 0, 0, null);

		levelPaint.setColor(App.uiManager.theme.textColor);
		timePaint.setColor(App.uiManager.theme.textColor);

		float levelTextWidth = levelPaint.measureText(levelText);
		// Centres the level text horizontally over the icon; it is measured on each draw because
		// the text changes.
		levelX = (batteryWidth - levelTextWidth) / 2f;
		canvas.drawText(levelText, levelX, levelY, levelPaint);
		canvas.drawText(timeText, timeX, timeY, timePaint);
	}

}
