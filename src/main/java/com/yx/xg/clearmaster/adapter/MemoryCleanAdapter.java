/*
 * Binds MemoryItem objects to listview_memory_clean rows that show icon, name, a memory size
 * formatted by SizeFormatter and a radio button mirroring the item's checked flag. Rows are
 * recycled through a MemoryViewHolder kept as the view tag. Every bind attaches a fresh
 * MemoryCheckListener whose click toggles that item.
 */
package com.yx.xg.clearmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yx.xg.clearmaster.R;
import com.yx.xg.clearmaster.bean.MemoryItem;
import com.yx.xg.clearmaster.utils.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class MemoryCleanAdapter extends BaseAdapter {
	/**
	 * Static, so all instances share it; each constructor replaces it with a new empty list.
	 */
	public static List selectedItems;
	/**
	 * Held by reference, not copied; caller changes appear after notifyDataSetChanged.
	 */
	public List items;
	LayoutInflater inflater = null;
	private Context context;

	public MemoryCleanAdapter(Context context, List list) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		MemoryCleanAdapter.selectedItems = new ArrayList();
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
		MemoryViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.listview_memory_clean,
					null);
			holder = new MemoryViewHolder(this);
			holder.icon = convertView.findViewById(R.id.image);
			holder.nameText = convertView.findViewById(R.id.name);
			holder.memoryText = convertView.findViewById(R.id.memory);
			holder.checkBox = convertView.findViewById(R.id.choice_radio);
			convertView.setTag(holder);
		} else {
			holder = (MemoryViewHolder) convertView.getTag();
		}
		MemoryItem memoryItem = (MemoryItem) getItem(position);
		holder.icon.setImageDrawable(memoryItem.icon);
		holder.nameText.setText(memoryItem.name);
		holder.memoryText.setText(SizeFormatter.format(memoryItem.memory));
		// Both states are set explicitly because a recycled row may still show the previous item's
		// selection.
		if (memoryItem.checked) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		holder.checkBox.setOnClickListener(new MemoryCheckListener(this, memoryItem));
		return convertView;
	}
}
