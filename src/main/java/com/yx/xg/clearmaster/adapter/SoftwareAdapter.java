/*
 * Lists SoftwareItem entries in listview_software rows with icon, name, a size formatted by
 * SizeFormatter and a RippleView uninstall button. Rows are recycled through a SoftwareViewHolder
 * kept as the view tag. Each bind attaches a new UninstallClickListener for that row's item.
 */
package com.yx.xg.clearmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yx.xg.clearmaster.R;
import com.yx.xg.clearmaster.model.SoftwareItem;
import com.yx.xg.clearmaster.utils.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class SoftwareAdapter extends BaseAdapter {
	/**
	 * Static and shared; every constructor resets it to an empty list.
	 */
	public static List selectedItems;
	public List items;
	LayoutInflater inflater = null;
	Context context;

	public SoftwareAdapter(Context context, List list) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		SoftwareAdapter.selectedItems = new ArrayList();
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
		SoftwareViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.listview_software, null);
			holder = new SoftwareViewHolder(this);
			holder.icon = convertView.findViewById(R.id.app_icon);
			holder.nameText = convertView.findViewById(R.id.app_name);
			holder.sizeText = convertView.findViewById(R.id.app_size);
			holder.uninstallButton = convertView.findViewById(R.id.riple_uninstall);
			convertView.setTag(holder);
		} else {
			holder = (SoftwareViewHolder) convertView.getTag();
		}
		SoftwareItem softwareItem = (SoftwareItem) getItem(position);
		if (softwareItem != null) {
			holder.icon.setImageDrawable(softwareItem.getIcon());
			holder.nameText.setText(softwareItem.getName());
			// load() runs before getSize on every bind, including each time a recycled row scrolls
			// back into view.
			softwareItem.load();
			holder.sizeText.setText(SizeFormatter.format(softwareItem.getSize()));
		}
		// The listener is attached even when the item is null, and it then receives null.
		holder.uninstallButton.setOnClickListener(new UninstallClickListener(this, softwareItem));
		return convertView;
	}
}
