/*
 * Selects a tab bar item by menu item id on the backing BottomNavigationView.
 */
package com.meldara.android.utils

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meldara.cocoatouch.uikit.UITabBar

fun UITabBar.selectItem(itemId: Int){
    (widget as BottomNavigationView).selectedItemId = itemId
}
