/*
 * Holds eight named colours as strings, for borders, inputs, actions, lines, titles, text and
 * backgrounds.
 */
package com.meldara.android.models

data class ThemeModel(
    val borderColor: String,
    val inputColor: String,
    val actionColor: String,
    val lineColor: String,
    val titleColor: String,
    val viewBgColor: String,
    val textColor: String,
    val menuBgColor: String,
)
