/*
 * Shared singleton callback for ads SDK initialization that sets the global adsInitialized flag
 * when initialization completes, ignoring the reported status.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ads.GlobalFlags;

public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        GlobalFlags.adsInitialized = true;
    }
}
