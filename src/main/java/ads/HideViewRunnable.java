/*
 * UI-thread runnable. Kind 0 removes every view from a BannerAdListener's container and hides it
 * with GONE. Any other kind only checks that the target is a non-null BannerHolder and throws
 * otherwise.
 */
package ads;

import android.view.View;

import java.util.Objects;

import holders.BannerHolder;

public final class HideViewRunnable implements Runnable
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
                Objects.requireNonNull((BannerHolder) target);
                break;
        }
    }

    public HideViewRunnable(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}
