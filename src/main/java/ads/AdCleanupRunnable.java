/*
 * Runnable posted to the UI thread to tear down a banner. Kind 0 empties and hides a
 * BannerAdListener's container. Any other kind releases a BannerHolder's resource when there is
 * one, then destroys the holder.
 */
package ads;

import android.view.View;

import holders.BannerHolder;

public final class AdCleanupRunnable implements Runnable
{
    public final Object target;
    public final int kind;

    @Override
    public void run()
    {
        switch(this.kind)
        {
            case 0:
                BannerAdListener listener = (BannerAdListener) target;
                listener.container.removeAllViews();
                listener.container.setVisibility(View.GONE);
                break;
            default:
                BannerHolder holder = (BannerHolder) target;
                // The resource may be null, so destroy can still run for a holder that never got
                // one.
                if (holder.resource != null) {
                    holder.resource.release();
                }
                holder.destroy();
                break;
        }
    }

    public AdCleanupRunnable(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}
