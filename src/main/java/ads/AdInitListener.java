/*
 * A single shared, stateless listener for ad SDK initialization; its callback ignores the status,
 * so callers get no signal here when setup finishes.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener
{
    public static final AdInitListener instance = new AdInitListener();

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus){}
}
