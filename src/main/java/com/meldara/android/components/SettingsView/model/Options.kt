/*
 * Holds one settings entry's title, optional subtitle defaulting to empty, icon and the kind of
 * action it stands for.
 */
package com.meldara.android.components.SettingsView.model

data class Options(
        val title: String,
        val subtitle: String = "",
        val icon: Int,
        val type: OptionsType
)
{
    enum class OptionsType {
        Help,
        FaceId
    }
}
