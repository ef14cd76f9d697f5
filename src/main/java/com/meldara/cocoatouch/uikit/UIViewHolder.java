/*
 * Holds one RecyclerView row. The constructor looks up the row's container LinearLayout once,
 * while the cell field starts null until the code that binds the row assigns it.
 */
package com.meldara.cocoatouch.uikit;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meldara.android.R;

/**
 * RecyclerView view holder for a UITableViewCell and its container layout
 */
public final class UIViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;

    public UITableViewCell cell;

    public UIViewHolder(final View itemView) {
        super(itemView);
        // If the row layout lacks this id, container is null. A view of another type makes the
        // cast throw ClassCastException.
        View view = itemView.findViewById(R.id.ui_view_holder_container);
        this.container = (LinearLayout) view;
    }

    static {
        new Companion(0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }
}
