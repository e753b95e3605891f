package com.yx.xg.clearmaster.bean;

import android.graphics.drawable.Drawable;

/**
 * One running process on the memory screen. memory is in bytes; checked is flipped by the row's
 * radio button.
 */
public final class MemoryItem {
	public Drawable icon;
	public String name;
	public String packageName;
	public long memory;
	/**
	 * Starts false, so no process is killed until its row is checked.
	 */
	public boolean checked;
}
