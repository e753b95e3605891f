/*
 * Caches one list row's icon and three text views plus its path, tied to the owning
 * CleanTargetAdapter.
 */
package com.yx.xg.clearmaster.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表数据
 */
final class ListViewHolder {
	ImageView icon;
	TextView nameText;
	TextView sizeText;
	TextView countText;
	String path;
	final CleanTargetAdapter owner;

	ListViewHolder(CleanTargetAdapter owner) {
		this.owner = owner;
	}
}
