/*
 * Draws a circular wheel with three parts: a thin light grey ring, a thicker blue arc whose sweep
 * in degrees equals progress, and a text centred in the middle. Stroke widths and text size are
 * scaled by screen density. Each setter changes its state and then posts an empty message 0 to
 * spinHandler.
 */
package com.telbevan.progresswheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Circular wheel drawing an arc of progress degrees from the top around a centred text. */
public class ProgressWheel extends View {
	boolean isSpinning = false;
	/**
	 * Sweep of the bar in degrees, drawn clockwise from the top: 90 fills a quarter and 360 the
	 * whole ring. Nothing here clamps it.
	 */
	int progress;
	int spinSpeed;
	int delayMillis;
	/**
	 * Built with this view; setProgress, incrementProgress and setText each send it message 0
	 * after changing state.
	 */
	SpinHandler spinHandler = new SpinHandler(this);
	private String text = "";
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sizes below are in dp: at density 2 the ring is 4 pixels wide, the bar 16 and the text
		// 64.
		float density = getResources().getDisplayMetrics().density;
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(2 * density);
		circlePaint.setColor(Color.LTGRAY);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(8 * density);
		barPaint.setColor(0xFF33B5E5);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(32 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public final void setProgress(int progress) {
		this.progress = progress;
		spinHandler.sendEmptyMessage(0);
	}

	public final int getProgress() {
		return progress;
	}

	public final void incrementProgress() {
		progress++;
		spinHandler.sendEmptyMessage(0);
	}

	public final void setText(String text) {
		this.text = text;
		spinHandler.sendEmptyMessage(0);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Subtracting the bar width keeps the arc inside the view. For a 200 by 100 view at
		// density 1, cx is 100 and cy is 50, so the radius is 50 − 8 = 42.
		float radius = Math.min(cx, cy) - barPaint.getStrokeWidth();
		bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawCircle(cx, cy, radius, circlePaint);
		// -90 degrees is the top of the circle.
		canvas.drawArc(bounds, -90, progress, false, barPaint);
		// ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
		// the text is centred vertically on cy.
		canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}
}
