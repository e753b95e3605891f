/*
 * Extends the support ActionBarDrawerToggle so that a supplied ArrowDrawable replaces the stock
 * drawer icon and follows the drawer's slide; with a null drawable, each override defers to the
 * superclass. Drawer callbacks set the drawable's progress (0 closed, 1 open, slideOffset in
 * between) only while animate is true, then refresh the home button's content description.
 * syncState and setDrawerIndicatorEnabled install the indicator, first by calling
 * ActionBar.setHomeAsUpIndicator through reflection and, if that throws, by setting the image of
 * the view beside android.R.id.home.
 */
package com.yx.xg.clearmaste.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yx.xg.clearmaster.R;

import java.lang.reflect.Method;

public class CompatDrawerToggle extends ActionBarDrawerToggle {

	private static final String TAG = CompatDrawerToggle.class.getName();

	protected Activity activity;
	protected DrawerLayout drawerLayout;

	protected ArrowDrawable arrowDrawable;

	protected int openResId;
	protected int closeResId;

	/**
	 * Set to true in the constructor; when false, the callbacks leave the drawable's progress
	 * alone but still update the content description.
	 */
	protected boolean animate;

	public CompatDrawerToggle(Activity activity, DrawerLayout drawerLayout, ArrowDrawable arrowDrawable) {
		super(activity, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		this.activity = activity;
		this.drawerLayout = drawerLayout;

		openResId = R.string.drawer_open;
		closeResId = R.string.drawer_close;
		this.arrowDrawable = arrowDrawable;
		animate = true;
	}

	/**
	 * 将箭头图标设置为ActionBar的Home图标
	 */
	private void updateHomeIndicator() {
		if (activity == null) {
			return;
		}

		try {
			// If the method is missing or getActionBar() returns null, the reflective call throws
			// and the catch falls back to editing the view tree.
			Method method = ActionBar.class.getDeclaredMethod("setHomeAsUpIndicator", Drawable.class);
			method.invoke(activity.getActionBar(), arrowDrawable);
		} catch (Exception e) {
			final View home = activity.findViewById(android.R.id.home);
			if (home == null) {
				return;
			}

			final ViewGroup parent = (ViewGroup) home.getParent();
			final int childCount = parent.getChildCount();
			// The fallback handles only a parent with exactly two children, home and the up
			// indicator; the child that is not home gets the drawable if it is an ImageView.
			if (childCount != 2) {
				return;
			}

			final View first = parent.getChildAt(0);
			final View second = parent.getChildAt(1);
			final View up = first.getId() == android.R.id.home ? second : first;

			if (up instanceof ImageView) {
				((ImageView) up).setImageDrawable(arrowDrawable);
			}
		}
	}

	private void updateContentDescription() {
		if (activity == null || activity.getActionBar() == null) {
			return;
		}

		try {
			Method method = ActionBar.class.getDeclaredMethod("setHomeActionContentDescription", Integer.TYPE);
			// Uses openResId while the START drawer is open and closeResId otherwise; any
			// reflective failure is only logged.
			method.invoke(activity.getActionBar(), drawerLayout.isDrawerOpen(GravityCompat.START) ? openResId
					: closeResId);

			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
				activity.getActionBar().setSubtitle(activity.getActionBar().getSubtitle());
			}
		} catch (Exception e) {
			Log.e(TAG, "setActionBarUpIndicator", e);
		}
	}

	@Override
	public boolean isDrawerIndicatorEnabled() {
		// A custom drawable makes this report true.
		return arrowDrawable == null ? super.isDrawerIndicatorEnabled() : true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (arrowDrawable == null) {
			super.onConfigurationChanged(newConfig);
		} else {
			syncState();
		}
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		if (arrowDrawable == null) {
			super.onDrawerClosed(drawerView);
		} else {
			if (animate) {
				arrowDrawable.setProgress(0.0f);
			}
			updateContentDescription();
		}
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		if (arrowDrawable == null) {
			super.onDrawerOpened(drawerView);
		} else {
			if (animate) {
				arrowDrawable.setProgress(1.0f);
			}
			updateContentDescription();
		}
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		if (arrowDrawable == null) {
			super.onDrawerSlide(drawerView, slideOffset);
		} else {
			if (!animate) {
				return;
			}

			// Turns clockwise while the drawer is opening (not yet open) and the other way while
			// it is closing.
			arrowDrawable.setDirection(!drawerLayout.isDrawerOpen(GravityCompat.START));
			arrowDrawable.setProgress(slideOffset);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 设置是否显示默认的ActionBar图标
	 */
	@Override
	public void setDrawerIndicatorEnabled(boolean enable) {
		if (arrowDrawable == null) {
			super.setDrawerIndicatorEnabled(enable);
		} else {
			// The enable argument is ignored here; the indicator and the description are simply
			// applied again.
			updateHomeIndicator();
			updateContentDescription();
		}
	}

	@Override
	public void syncState() {
		if (arrowDrawable == null) {
			super.syncState();
		} else {
			if (animate) {
				if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
					arrowDrawable.setProgress(1.0f);
				} else {
					arrowDrawable.setProgress(0.0f);
				}
			}

			updateHomeIndicator();
			updateContentDescription();
		}
	}
}
