package com.yx.xg.clearmaster.model;

import android.graphics.drawable.Drawable;

/**
 * An app's cache folder on the deep clean screen: size is the bytes of the files in path, count
 * how many files there are.
 */
public final class CleanTarget {
	public Drawable icon;
	public String name;
	public String path;
	/**
	 * size and count start at 0; MainActivity.measure only adds to them.
	 */
	public long size;
	public int count;
	public boolean isSystem;
}
