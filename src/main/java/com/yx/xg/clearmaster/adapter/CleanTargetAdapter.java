/*
 * Shows app cache folders as rows with icon, name, total size, file count and a clean button, from
 * a list the caller passes in and this adapter shrinks. Each row's button gets a
 * CleanClickListener for the current target on every bind, so a recycled row acts on the item it
 * now shows. Both cleaning paths empty the folder's contents, keep the folder itself, and end by
 * removing the target and redrawing.
 */
package com.yx.xg.clearmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yx.xg.clearmaster.R;
import com.yx.xg.clearmaster.model.CleanTarget;
import com.yx.xg.clearmaster.utils.ShellExecutor;
import com.yx.xg.clearmaster.utils.SizeFormatter;

import java.io.File;
import java.util.List;

/**
 * Lists app cache folders, each with a clean button that empties its folder.
 */
public final class CleanTargetAdapter extends BaseAdapter {
	public List items;
	LayoutInflater inflater = null;
	Context context;

	public CleanTargetAdapter(Context context, List list) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = list;
	}

	/**
	 * A system app's folder is emptied by a root shell.
	 */
	void cleanAsRoot(CleanTarget target) {
		// The path is single-quoted and the glob left outside the quotes, so the shell expands the
		// folder's entries instead of treating * as a name.
		ShellExecutor.execCommand(new String[] { "rm -rf '" + target.path + "'/*" }, true);
		remove(target);
	}

	/**
	 * Any other folder is emptied with File.
	 */
	void cleanFiles(CleanTarget target) {
		deleteContents(new File(target.path));
		remove(target);
	}

	/**
	 * Deletes children before their parent, so each folder is empty when its own delete runs; on a
	 * plain file listFiles gives null and the recursion stops. dir itself is kept.
	 */
	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				deleteContents(file);
				file.delete();
			}
		}
	}

	private void remove(CleanTarget target) {
		this.items.remove(target);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they shift when a row is removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.listview_deep_clean, null);
			holder = new ListViewHolder(this);
			holder.icon = convertView.findViewById(R.id.app_icon);
			holder.nameText = convertView.findViewById(R.id.app_name);
			holder.sizeText = convertView.findViewById(R.id.app_size);
			holder.countText = convertView.findViewById(R.id.file_count);
			convertView.setTag(holder);
		} else {
			holder = (ListViewHolder) convertView.getTag();
		}
		CleanTarget target = (CleanTarget) getItem(position);
		holder.icon.setImageDrawable(target.icon);
		holder.nameText.setText(target.name);
		holder.sizeText.setText(SizeFormatter.format(target.size));
		holder.countText.setText(target.count + " 个文件");
		holder.path = target.path;
		convertView.findViewById(R.id.clean_button).setOnClickListener(new CleanClickListener(this, target));
		return convertView;
	}
}
