package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;

import app.listeners.LoadDataRunnable;

import t5.e;

public class HomeActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        getWindow().addFlags(128);
        super.onCreate(bundle);
        setContentView(R.layout.wallpaper_layout);

        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        e hud = new e(this);
        hud.f();
        hud.e();
        hud.d("LOAD DATA");
        hud.c();
        hud.f = 2;
        hud.b = 0.5F;
        if (!hud.b()) {
            hud.g();
        }


        executor.execute(new LoadDataRunnable(this, handler, hud));
        GameView.currentActivity = this;

    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    public int counter;
    public static final int DEFAULT_VALUE = 0;



    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                HomeActivity.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, new Intent(this, VideoView.class));
            } else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
