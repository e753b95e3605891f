/*
 * Holds one rubbish-screen row: an app's icon, label, package name and cache size in bytes, fixed
 * at construction; loadRubbishItems makes one only when the size is above zero.
 */
package com.yx.xg.clearmaster.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app with its cache size in bytes.
 */
public final class RubbishItem {
	private final Drawable icon;
	private final String name;
	private final String packageName;
	private final long size;

	public RubbishItem(Drawable icon, String name, String packageName, long size) {
		this.icon = icon;
		this.name = name;
		this.packageName = packageName;
		this.size = size;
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
