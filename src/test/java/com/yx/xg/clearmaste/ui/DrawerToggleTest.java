/*
 * Checks under Robolectric that the home item opens and then closes the main activity's drawer. It
 * also checks that the navigation icon's arrow progress and content description follow each
 * change. The arrow is read from the platform's action bar toolbar, found by its android id, so
 * the activity is made visible first. After each press, slide runs the drawer animation on.
 */
package com.yx.xg.clearmaste.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

import com.yx.xg.clearmaster.MainActivity;
import com.yx.xg.clearmaster.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DrawerToggleTest {

	@Test
	public void homeButtonOpensAndClosesTheDrawerAndMovesTheArrow() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		View decor = activity.getWindow().getDecorView();
		Toolbar bar = decor.findViewById(activity.getResources().getIdentifier("action_bar", "id", "android"));
		ArrowDrawable arrow = (ArrowDrawable) bar.getNavigationIcon();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		assertEquals(0.0f, arrow.progress, 0.0f);

		// True shows that the toggle consumed the home item.
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		slide(decor);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		// An open drawer puts progress at 1 and a closed one at 0.
		assertEquals(1.0f, arrow.progress, 0.0f);
		assertEquals(activity.getString(R.string.drawer_open), bar.getNavigationContentDescription());

		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		slide(decor);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		assertEquals(0.0f, arrow.progress, 0.0f);
		assertEquals(activity.getString(R.string.drawer_close), bar.getNavigationContentDescription());
	}

	/** The drawer slides only while its window is drawn. */
	private static void slide(View decor) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		// Fifty steps of 20 ms move the looper clock one second, drawing the window after each
		// step.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			decor.draw(canvas);
		}
	}
}
