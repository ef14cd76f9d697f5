/*
 * Single-method callback receiving a tab position as an int.
 */
package com.meldara.android.utils;

public interface TabLayoutDelegate {
	void didChangeTab(int position);
}
