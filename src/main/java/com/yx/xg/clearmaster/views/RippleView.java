/*
 * Frames its children and takes the theme's selectableItemBackground as background, giving the
 * platform's touch feedback.
 */
package com.yx.xg.clearmaster.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A clickable frame that shows the platform's ripple when touched.
 */
public class RippleView extends FrameLayout {
	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedValue value = new TypedValue();
		// Resolving through references yields a resource id that setBackgroundResource can take.
		context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
		setBackgroundResource(value.resourceId);
	}
}
