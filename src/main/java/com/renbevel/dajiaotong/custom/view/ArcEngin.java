/*
 * Renders a square bitmap of a percentage ring, sized by screen density: a full grey track, an
 * orange arc over it and the number text in the centre, all drawn on one Canvas.
 */
package com.renbevel.dajiaotong.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 画百分比圆环：灰色底环上从顶部顺时针画出count%的橙色弧，中间写百分数
 * 
 */
public class ArcEngin {

	static final int SIZE_DP = 60; // 图片边长
	static final int STROKE_DP = 5; // 圆环宽度

	/**
	 * @param count
	 *            百分数 0~100
	 * @return 圆环图片
	 */
	public static Bitmap drawIconCountInfo(Context context, int count) {
		float density = context.getResources().getDisplayMetrics().density;
		// At density 2.0 the bitmap is 120 px square and the stroke is 10 px.
		int size = (int) (SIZE_DP * density);
		float stroke = STROKE_DP * density;
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		// Inset by half the stroke, because the stroke is centred on the oval's edge and would
		// otherwise be cut off by the bitmap border.
		RectF oval = new RectF(stroke / 2, stroke / 2, size - stroke / 2, size
				- stroke / 2);
		paint.setColor(Color.rgb(220, 220, 220));
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(255, 136, 0));
		// The sweep is clamped to 0..100 percent: 45 gives 162 degrees, starting from -90 (the
		// top), and 150 draws the full circle.
		canvas.drawArc(oval, -90, 360f * Math.max(0, Math.min(count, 100)) / 100, false, paint);

		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.rgb(85, 85, 85));
		textPaint.setTextSize(14 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// The baseline is shifted by half of ascent plus descent, so the middle of the text sits
		// on the bitmap centre.
		canvas.drawText(count + "%", size / 2f, size / 2f
				- (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
		return bitmap;
	}
}
