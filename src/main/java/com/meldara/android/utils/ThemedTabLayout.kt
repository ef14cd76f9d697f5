/*
 * Wraps a Material TabLayout in a UIView, colours it from ThemeGateway and reports each newly
 * selected tab's position to a TabLayoutDelegate. Selections reach the delegate only after
 * setupTheme has attached its listener. Tabs are added, cleared and selected straight through the
 * underlying widget.
 */
package com.meldara.android.utils

import android.text.TextUtils

import com.google.android.material.tabs.TabLayout
import com.meldara.android.gateways.ThemeGateway
import com.meldara.cocoatouch.uikit.UIColor
import com.meldara.cocoatouch.uikit.UIView

class ThemedTabLayout: UIView() {

    var delegate: TabLayoutDelegate? = null

    fun setupTheme(){
        tabLayout.setBackgroundColor(UIColor.CLEAR.argb)
        tabLayout.setSelectedTabIndicatorColor(ThemeGateway.actionOrSelectionColor.argb)
        tabLayout.setTabTextColors(ThemeGateway.textColor.argb, ThemeGateway.actionOrSelectionColor.argb)
        // Clearing first means a repeated setupTheme call leaves one listener, not several that
        // would each call didChangeTab.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    delegate?.didChangeTab(tab.position)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * The widget must be a TabLayout, or this cast throws ClassCastException.
     */
    private val tabLayout: TabLayout
        get() {
            return widget as TabLayout
        }

    fun addTab(title: String) {
        val tab = tabLayout.newTab()
        // The title becomes the tab's accessibility description only when the tab has none of its
        // own and the title is not empty.
        if (TextUtils.isEmpty(tab.contentDescription) && !TextUtils.isEmpty(title)) {
            tab.view.contentDescription = title
        }
        tab.text = title
        tabLayout.addTab(tab)
    }

    fun clearTabs(){
        tabLayout.removeAllTabs()
    }

    fun selectTab(index: Int){
        // Selecting a tab that is not already selected fires onTabSelected, which informs the
        // delegate. Reselecting the current tab goes to onTabReselected, which does nothing.
        val tab = tabLayout.getTabAt(index)
        tabLayout.selectTab(tab, true)
    }
}
