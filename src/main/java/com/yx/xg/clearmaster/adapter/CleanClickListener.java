/*
 * Handles a clean button click: it runs "echo root" through ShellExecutor and, when the result is
 * 0, cleans a system target with the adapter's cleanAsRoot and any other target with cleanFiles;
 * otherwise a toast asks the user to grant root permission.
 */
package com.yx.xg.clearmaster.adapter;

import android.view.View;

import com.yx.xg.clearmaster.model.CleanTarget;
import com.yx.xg.clearmaster.utils.ShellExecutor;
import com.yx.xg.clearmaster.utils.ToastUtils;

final class CleanClickListener implements View.OnClickListener {
	final CleanTargetAdapter owner;
	private final CleanTarget target;

	CleanClickListener(CleanTargetAdapter owner, CleanTarget target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		if (ShellExecutor.execCommand(new String[] { "echo root" }, false).result == 0) {
			if (target.isSystem)
				this.owner.cleanAsRoot(target);
			else {
				this.owner.cleanFiles(target);
			}
		} else
			ToastUtils.show(this.owner.context, "该功能需要获取系统root权限，点击允许获取root权限");
	}
}
