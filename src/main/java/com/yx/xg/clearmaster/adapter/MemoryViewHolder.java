/*
 * Caches the icon, name, memory text and radio button of one memory row, so getView skips repeated
 * findViewById lookups.
 */
package com.yx.xg.clearmaster.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class MemoryViewHolder {
    ImageView icon;
    TextView memoryText;
    TextView nameText;
    RadioButton checkBox;
    final MemoryCleanAdapter owner;

    MemoryViewHolder(MemoryCleanAdapter memoryCleanAdapter) {
        this.owner = memoryCleanAdapter;
    }
}
