/*
 * Settings screen shown full-screen with the display kept on. It restores the CPA consent switch
 * and the caller name from saved preferences, attaches a listener object to each control and
 * stores itself in GameView.currentActivity. What each button does lives in the listener classes,
 * each built with this activity and a fixed integer. When the permission request with code 100
 * returns, a grant opens VideoView and a denial shows a toast.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.safedk.android.utils.Logger;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;

import ads.ActionClickListener;
import ads.ActivityClickListener;
import ads.SetAsClickListener;

import app.listeners.CpaSwitchListener;
import app.listeners.DialogClickListener;
import app.listeners.MenuClickListener;
import app.listeners.NameEditorActionListener;
import app.listeners.ReloadClickListener;

import settings.PrefUtils;

public class SettingView extends AppCompatActivity {
    public static final int FLAG_OFF = 0;
    public EditText nameInput;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because requesting one after
        // the content is set throws, so this order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.setting_layout);

        SwitchCompat cpaSwitch = findViewById(R.id.cpa_switch);
        // Reads AGREE_CPA from the PREF_APP file, off when the key was never written. The value is
        // set before the listener is attached, so restoring it does not fire CpaSwitchListener.
        cpaSwitch.setChecked(getSharedPreferences("PREF_APP", MODE_PRIVATE).getBoolean("AGREE_CPA", false));
        cpaSwitch.setOnCheckedChangeListener(new CpaSwitchListener(this));

        // Each listener takes this activity plus an integer whose meaning is defined inside that
        // listener class, so changing a number changes which action runs.
        findViewById(R.id.visit_privacy_policy).setOnClickListener(new MenuClickListener(this, 2));
        findViewById(R.id.visit_terms_and_conditions).setOnClickListener(new ReloadClickListener(this, 1));
        findViewById(R.id.back_home).setOnClickListener(new SetAsClickListener(this, 2));
        findViewById(R.id.btn_call_video).setOnClickListener(new ActionClickListener(this, 4));
        findViewById(R.id.btn_call_audio).setOnClickListener(new DialogClickListener(this, 3));
        // This is app.listeners.ActionClickListener, a different class from the imported
        // ads.ActionClickListener used for the video button.
        findViewById(R.id.btn_call_chat).setOnClickListener(new app.listeners.ActionClickListener(this, 2));

        nameInput = findViewById(R.id.name_calling);
        nameInput.setText(PrefUtils.getCallerName(this));
        nameInput.setOnEditorActionListener(new NameEditorActionListener(this));
        findViewById(R.id.edit_name_calling).setOnClickListener(new ActivityClickListener(this, 2));
        GameView.currentActivity = this;
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityWithLog(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 100 is handled. An interrupted request can deliver empty result
        // arrays, and the length check sends that case to the denied branch.
        if (requestCode == 100) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Start the video call screen
                startActivityWithLog(this, new Intent(this, VideoView.class));
            } else {
                // Inform the user that the camera permission is denied
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
