/*
 * RecyclerView adapter whose binding step reuses each holder's LinearLayout container, emptying it
 * before anything new goes in.
 */
package com.meldara.cocoatouch.uikit;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class UICollectionViewAdapter extends RecyclerView.Adapter {
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        UIViewHolder holder = (UIViewHolder) vh;

        LinearLayout container = holder.container;
        // Holders are recycled, so views left from an earlier position must be removed first, or
        // they would pile up.
        container.removeAllViews();
        // Asks the container to measure again now that its children have changed.
        container.requestLayout();
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }
}
