/*
 * Shows and removes empty-state content for a UITableView, either as an overlay view placed beside
 * its RecyclerView or as the table footer. setEmptyView keeps its overlay in emptyView, so later
 * calls reuse it and restore can hide it and later detach it. showEmptyFooterView replaces
 * tableFooterView and reloads. Views are inflated from layouts, and their parts are found by id
 * tags and coloured from ThemeGateway.
 */
package com.meldara.android.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.meldara.android.R
import com.meldara.android.gateways.ThemeGateway
import com.meldara.cocoatouch.foundation.NSIndexPath
import com.meldara.cocoatouch.uikit.UIImage
import com.meldara.cocoatouch.uikit.UITableView
import com.meldara.cocoatouch.uikit.UIView

import java.util.concurrent.TimeUnit

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * emptyView is detached but not cleared, so a later setEmptyView reuses the same view. The delayed
 * block runs on the main thread.
 */
fun UITableView.restore() {
    // Hide the empty view before resetting.
    emptyView?.setHidden(true)

    // After the delay, remove the empty view and reload the table.
    Handler(Looper.getMainLooper()).postDelayed({
        emptyView?.widget?.removeFromParent()
        reloadData()
    }, TimeUnit.MILLISECONDS.toMillis(300))
}

fun UITableView.scrollToTableViewFooter() {
    // Scrolls only when the resolved position is above zero; otherwise the list stays where it is.
    val footerIndex = positionForIndexPath(NSIndexPath(0, -6))
    if (footerIndex > 0) {
        recyclerView().scrollToPosition(footerIndex)
    }
}

fun UITableView.setEmptyView(title: String = "", message: String, image: UIImage? = null, topMargin: Dp = 0) {
    var host = recyclerView().parent as ViewGroup
    // When the recycler sits inside a SwipeRefreshLayout, the empty view is added to that wrapper's parent
    // instead.
    if (host is SwipeRefreshLayout)
        host = host.parent as ViewGroup
    // An empty view from an earlier call is reused; otherwise a new one is inflated.
    val emptyV = emptyView?: UIView(R.layout.empty_view)
    val titleLabel = emptyV.viewWithTag(R.id.empty_title) as AppCompatTextView
    titleLabel.text = title
    titleLabel.setTextColor(ThemeGateway.titleColor.argb)
    // An empty title is hidden rather than left as a blank line.
    titleLabel.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
    val messageLabel = emptyV.viewWithTag(R.id.empty_subtitle) as AppCompatTextView
    messageLabel.text = message
    messageLabel.setTextColor(ThemeGateway.textColor.argb)
    val imageView = emptyV.viewWithTag(R.id.empty_image) as ImageView
    // With no image the image view is hidden, also on a view reused from an earlier call.
    imageView.visibility = View.GONE
    image?.let {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(image.resourceId)
        imageView.setColorFilter(ThemeGateway.textColor.argb)
    }
    val container = emptyV.viewWithTag(R.id.empty_container) as LinearLayout
    // This cast holds only if the container's parent in the inflated layout is a ConstraintLayout.
    val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
    // topMargin is in dp, like the footer margin.
    layoutParams.topMargin = topMargin.dpToPx
    container.layoutParams = layoutParams
    // Only a ConstraintLayout host gets the view stretched to all four parent edges. Other hosts
    // keep whatever layout params the view already has.
    if (host is ConstraintLayout) {
        val fillConstraintLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        fillConstraintLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        fillConstraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        fillConstraintLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        fillConstraintLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        emptyV.widget.layoutParams = fillConstraintLayoutParams
    }
    emptyV.widget.visibility = View.VISIBLE
    // A reused view may still be attached, and adding a view that has a parent throws
    // IllegalStateException, so it is detached first.
    emptyV.widget.removeFromParent()
    host.addView(emptyV.widget)
    emptyView = emptyV
}

/**
 * Each call inflates a new footer. Unlike setEmptyView, the image view keeps its inflated
 * visibility when image is null. The dp margin goes on both top and bottom.
 */
fun UITableView.showEmptyFooterView(title: String = "", message: String, image: UIImage? = null, margin: Int = 0) {
    val viewFooter = UIView(R.layout.empty_footer_view)
    val titleLabel = viewFooter.viewWithTag(R.id.empty_footer_title) as AppCompatTextView
    titleLabel.text = title
    titleLabel.setTextColor(ThemeGateway.titleColor.argb)
    titleLabel.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
    val messageLabel = viewFooter.viewWithTag(R.id.empty_footer_subtitle) as AppCompatTextView
    messageLabel.text = message
    messageLabel.setTextColor(ThemeGateway.textColor.argb)
    val imageView = viewFooter.viewWithTag(R.id.empty_footer_image) as ImageView
    image?.let {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(image.resourceId)
        imageView.setColorFilter(ThemeGateway.textColor.argb)
    }
    val container = viewFooter.viewWithTag(R.id.empty_footer_container) as LinearLayout
    val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.topMargin = margin.dpToPx
    layoutParams.bottomMargin = margin.dpToPx
    container.layoutParams = layoutParams
    tableFooterView = viewFooter
    // The table is reloaded so the new footer view is shown.
    reloadData()
}
