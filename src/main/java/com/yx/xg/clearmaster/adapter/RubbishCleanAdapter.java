/*
 * Shows RubbishItem entries as rows with icon, name and a size from Formatter.formatShortFileSize,
 * and also acts as the list's item-click listener. getView stores each item's package name in the
 * row's RubbishViewHolder tag. onItemClick reads it back from the clicked view and opens the
 * system app-details settings screen for that package, once the caller registers this adapter as
 * the ListView's OnItemClickListener.
 */
package com.yx.xg.clearmaster.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.yx.xg.clearmaster.R;
import com.yx.xg.clearmaster.model.RubbishItem;

import java.util.ArrayList;
import java.util.List;

public final class RubbishCleanAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	/**
	 * Static and shared across instances; each new adapter resets it to an empty list.
	 */
	public static List selectedItems;
	public List items;
	LayoutInflater inflater = null;
	private Context context;

	public RubbishCleanAdapter(Context context, List list) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		RubbishCleanAdapter.selectedItems = new ArrayList();
		this.items = list;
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RubbishViewHolder holder;
		if (convertView == null) {
			// Passing the parent with false gives the row the parent's layout params without
			// attaching it, since the ListView adds rows itself.
			convertView = this.inflater.inflate(R.layout.listview_rublish_clean, parent, false);
			holder = new RubbishViewHolder(this);
			holder.icon = convertView.findViewById(R.id.app_icon);
			holder.nameText = convertView.findViewById(R.id.app_name);
			holder.sizeText = convertView.findViewById(R.id.app_size);
			convertView.setTag(holder);
		} else {
			holder = (RubbishViewHolder) convertView.getTag();
		}
		RubbishItem rubbishItem = (RubbishItem) getItem(position);
		if (rubbishItem != null) {
			holder.icon.setImageDrawable(rubbishItem.getIcon());
			holder.nameText.setText(rubbishItem.getName());
			holder.sizeText.setText(Formatter.formatShortFileSize(this.context, rubbishItem.getSize()));
			holder.packageName = rubbishItem.getPackageName();
		}
		return convertView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		RubbishViewHolder holder = (RubbishViewHolder) view.getTag();
		// Nothing happens for a view without a holder tag or a row bound with no package name.
		if (holder != null && holder.packageName != null) {
			Intent targetIntent = new Intent();
			targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			targetIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// The data URI is "package:" followed by the package name, which the app-details
			// settings action uses to choose the app.
			targetIntent.setData(Uri.parse("package:" + holder.packageName));
			this.context.startActivity(targetIntent);
		}
	}
}
