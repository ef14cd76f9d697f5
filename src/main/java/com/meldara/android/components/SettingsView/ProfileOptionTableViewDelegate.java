/*
 * Receives a settings switch change with its checked state and option type.
 */
package com.meldara.android.components.SettingsView;

import com.meldara.android.components.SettingsView.model.Options;

public interface ProfileOptionTableViewDelegate {
    void change(boolean isChecked, Options.OptionsType type);
}
