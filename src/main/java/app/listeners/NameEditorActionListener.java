/*
 * Editor-action listener for SettingView's name field. On the Done action it saves the text
 * through PrefUtils, hides the soft keyboard and drops focus.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SettingView;
import settings.PrefUtils;

// Stores the caller name when its edit is finished, then closes the keyboard
public final class NameEditorActionListener implements TextView.OnEditorActionListener {
    public final SettingView settingView;

    public NameEditorActionListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action id, such as Next or the IME_NULL sent for a hardware Enter key, returns
        // false, so the system's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // The text is saved exactly as typed, with no trimming, so an empty field saves an empty
        // name.
        PrefUtils.saveCallerName(settingView, v.getText().toString());
        InputMethodManager imm = (InputMethodManager) settingView.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
        // Returning true marks the Done action as handled.
        return true;
    }
}
