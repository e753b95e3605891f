/*
 * Flips the checked flag of one MemoryItem when its row's radio button is clicked, then calls
 * notifyDataSetChanged so getView redraws every visible button from its item's flag.
 */
package com.yx.xg.clearmaster.adapter;

import android.view.View;

import com.yx.xg.clearmaster.bean.MemoryItem;

final class MemoryCheckListener implements View.OnClickListener {
    final MemoryCleanAdapter adapter;
    private final MemoryItem item;

    MemoryCheckListener(MemoryCleanAdapter memoryCleanAdapter, MemoryItem memoryItem) {
        this.adapter = memoryCleanAdapter;
        this.item = memoryItem;
    }

    @Override
    public final void onClick(View v) {
        if (this.item.checked) {
            this.item.checked = false;
        } else {
            this.item.checked = true;
        }
        this.adapter.notifyDataSetChanged();
    }
}
