package com.yx.xg.clearmaster.model;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * A user app. Its size, the length of its APK file, is read by load.
 */
public final class SoftwareItem {
	private final Drawable icon;
	private final String name;
	private final String packageName;
	private final String sourceDir;
	private long size;

	public SoftwareItem(Drawable icon, String name, String packageName, String sourceDir) {
		this.icon = icon;
		this.name = name;
		this.packageName = packageName;
		this.sourceDir = sourceDir;
	}

	/**
	 * Until this runs, size is 0. A null sourceDir makes new File throw NullPointerException; a
	 * missing file gives length 0.
	 */
	public void load() {
		this.size = new File(sourceDir).length();
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public long getSize() {
		return size;
	}
}
