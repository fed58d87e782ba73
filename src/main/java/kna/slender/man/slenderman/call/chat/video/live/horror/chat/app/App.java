/*
 * Application class that installs multidex support when the base context is attached and, at
 * creation, writes a log line and calls the SafeDK bridge before the normal startup.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.app;

import android.content.Context;
import androidx.multidex.MultiDex;

import androidx.multidex.MultiDexApplication;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class App extends MultiDexApplication {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lkna/slender/man/slenderman/call/chat/video/live/horror/chat/app/App;->onCreate()V");
        // This call comes before super.onCreate, so the bridge sees the application ahead of the
        // base class's own startup.
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
    }
}
