package com.yx.xg.clearmaster.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yx.xg.clearmaster.model.SoftwareItem;

/**
 * Asks the system to uninstall the bound item's package. A null item does nothing.
 */
final class UninstallClickListener implements View.OnClickListener {
	final SoftwareAdapter adapter;
	private final SoftwareItem item;

	UninstallClickListener(SoftwareAdapter softwareAdapter, SoftwareItem softwareItem) {
		this.adapter = softwareAdapter;
		this.item = softwareItem;
	}

	@Override
	public final void onClick(View v) {
		if (this.item != null) {
			this.adapter.context.startActivity(
					new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + this.item.getPackageName())));
		}
	}
}
