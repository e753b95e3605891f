/*
 * Draws a three-stroke icon that morphs, as progress runs from 0 to 1, from three stacked
 * horizontal bars into a left-pointing arrow while the figure turns half a revolution. The
 * constructor reads the colour and every size from resources and sets up a round-join, square-cap
 * stroke paint. Each draw rebuilds the shared Path around the origin and maps it onto the centre
 * of the bounds. setProgress triggers a redraw, while setDirection only changes the sign of the
 * turn used by the next draw.
 */
package com.yx.xg.clearmaste.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.yx.xg.clearmaster.R;

public abstract class ArrowDrawable extends Drawable {

	private static final float ARROW_ANGLE = (float) Math.toRadians(45.0f);

	protected final Paint paint;
	protected final Path path;

	/**
	 * Sign of the progress-driven turn: 1 for clockwise, -1 otherwise; starts at 1.
	 */
	protected float direction;
	/**
	 * Morph fraction, 0 for bars and 1 for arrow; it is stored unclamped, so values outside that
	 * range extrapolate the sizes and angles.
	 */
	protected float progress;

	/**
	 * 绘制图标的尺寸
	 */
	protected int size;

	/**
	 * 中间线的长度
	 */
	protected float barLength;

	/**
	 * 上下箭头的长度
	 */
	protected float topBottomArrowSize;

	/**
	 * 线的厚度，画笔宽度
	 */
	protected float thickness;

	/**
	 * 中间箭头的长度
	 */
	protected float middleArrowSize;

	/**
	 * 中间线与上下线的间距
	 */
	protected float gapBetweenBars;

	protected Context context;

	public ArrowDrawable(Context context) {
		paint = new Paint();
		path = new Path();
		this.direction = 1.0f;
		this.context = context;
		paint.setAntiAlias(true);
		paint.setColor(context.getResources().getColor(R.color.ldrawer_color));

		this.size = context.getResources().getDimensionPixelSize(R.dimen.ldrawer_drawableSize);
		this.barLength = context.getResources().getDimensionPixelSize(R.dimen.ldrawer_barSize);
		this.topBottomArrowSize = context.getResources().getDimensionPixelSize(R.dimen.ldrawer_topBottomBarArrowSize);
		this.thickness = context.getResources().getDimensionPixelSize(R.dimen.ldrawer_thickness);
		this.gapBetweenBars = context.getResources().getDimensionPixelSize(R.dimen.ldrawer_gapBetweenBars);
		this.middleArrowSize = context.getResources().getDimensionPixelSize(R.dimen.ldrawer_middleBarArrowSize);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setStrokeWidth(this.thickness);
	}

	public final void setProgress(float progress) {
		this.progress = progress;
		invalidateSelf();
	}

	public final void setDirection(boolean clockwise) {
		this.direction = clockwise ? 1.0f : -1.0f;
	}

	@Override
	public void draw(Canvas canvas) {
		final Rect bounds = getBounds();

		// 按进度在菜单图标与箭头之间插值各线段尺寸
		final float middleBarSize = barLength + (middleArrowSize - barLength) * progress;
		final float bottomBarSize = barLength + (topBottomArrowSize - barLength) * progress;
		// At full progress the middle bar starts half a stroke width back from the tip, so its
		// square cap ends at the tip; its far end stays at +middleBarSize/2 either way.
		final float middleBarCut = thickness / 2.0f * progress;
		final float rotation = ARROW_ANGLE * progress;
		final float canvasRotate = 180.0f * progress;
		final float verticalGap = gapBetweenBars + thickness;
		// At progress 0.5 the outer bars sit half of verticalGap from the centre line and are
		// tilted 22.5°.
		final float bottomBarOffset = verticalGap + (0.0f - verticalGap) * progress;

		path.rewind();

		final float arrowEdge = -middleBarSize / 2.0f;
		path.moveTo(arrowEdge + middleBarCut, 0.0f);
		path.rLineTo(middleBarSize - middleBarCut, 0.0f);

		// Rounded to whole pixels; at progress 0 these are barLength and 0, so the outer bars lie
		// flat.
		final float arrowWidth = Math.round(bottomBarSize * Math.cos(rotation));
		final float arrowHeight = Math.round(bottomBarSize * Math.sin(rotation));

		path.moveTo(arrowEdge, bottomBarOffset);
		path.rLineTo(arrowWidth, arrowHeight);

		path.moveTo(arrowEdge, -bottomBarOffset);
		path.rLineTo(arrowWidth, -arrowHeight);

		path.moveTo(0.0f, 0.0f);
		path.close();

		// The fixed 180° turn plus up to 180° more makes the arrow point left at progress 1 in
		// either direction; both turns pivot on the bounds' centre, and the translate then puts
		// the path's origin there.
		canvas.save();
		canvas.rotate(180.0f, bounds.centerX(), bounds.centerY());
		canvas.rotate(direction * canvasRotate, bounds.centerX(), bounds.centerY());
		canvas.translate(bounds.centerX(), bounds.centerY());
		canvas.drawPath(path, paint);
		canvas.restore();
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

}
