/*
 * Draws the ring on every invalidate: setProgress and setText only store their value and request a
 * redraw. onDraw rebuilds bounds from the current size and padding each time.
 */
package com.bravedor.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress ring: a grey rim, an arc of progress degrees (0 to 360) starting at the top,
 * and a text in the centre.
 */
public class ProgressWheel extends View {
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private float barWidth;
	private int progress = 0;
	private String text = "";

	public ProgressWheel(Context context) {
		super(context);
		init();
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		// 3 dp of stroke: on an hdpi screen, density 1.5, that is 4.5 px.
		barWidth = 3 * density;

		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(Color.parseColor("#dddddd"));

		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		barPaint.setColor(Color.parseColor("#2196f3"));

		textPaint.setTextSize(12 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.parseColor("#333333"));
	}

	/**
	 * @param progress degrees of the arc, e.g. 180 for half done
	 */
	public void setProgress(int progress) {
		// The value is not clamped, so keeping it within 0 to 360 is up to the caller.
		this.progress = progress;
		invalidate();
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is centred on the arc's path, so the bounds are pulled in by half its width
		// to keep it inside the padding.
		float inset = barWidth / 2;
		// On a view that is not square the ring becomes an ellipse.
		bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
				getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		canvas.drawArc(bounds, -90, progress, false, barPaint);
		// ascent is negative, so this lowers the baseline by half the text's height: with ascent
		// -14 and descent 4 it sits 5 px below the centre.
		float textY = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, bounds.centerX(), textY, textPaint);
	}
}
