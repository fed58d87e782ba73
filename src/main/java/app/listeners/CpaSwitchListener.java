/*
 * Writes the switch's checked state to the PREF_APP preferences under AGREE_CPA on every change.
 */
package app.listeners;

import android.content.Context;
import android.widget.CompoundButton;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SettingView;

// Stores the ads consent switch as AGREE_CPA; ad requests then ask for non-personalized ads
public final class CpaSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingView settingView;

    public CpaSwitchListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting a write failure.
        settingView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit()
                .putBoolean("AGREE_CPA", isChecked).apply();
    }
}
