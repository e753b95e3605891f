/*
 * Caches one rubbish row's views plus the package name bound to it, which the adapter's click
 * handler reads.
 */
package com.yx.xg.clearmaster.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RubbishViewHolder {
    ImageView icon;
    TextView nameText;
    String packageName;
    TextView sizeText;
    final RubbishCleanAdapter owner;

    RubbishViewHolder(RubbishCleanAdapter rubbishCleanAdapter) {
        this.owner = rubbishCleanAdapter;
    }
}
