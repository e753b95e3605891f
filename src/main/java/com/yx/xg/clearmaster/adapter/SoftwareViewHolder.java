/*
 * Caches one software row's icon, name, size text and RippleView uninstall button, so recycled
 * rows rebind without new view lookups.
 */
package com.yx.xg.clearmaster.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.yx.xg.clearmaster.views.RippleView;

final class SoftwareViewHolder {
	ImageView icon;
	TextView nameText;
	TextView sizeText;
	RippleView uninstallButton;
	final SoftwareAdapter owner;

	SoftwareViewHolder(SoftwareAdapter softwareAdapter) {
		this.owner = softwareAdapter;
	}
}
