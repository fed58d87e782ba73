// Stand-in for the outside progress-HUD library: a small dialog with a spinner and a label, built in code.
package loading;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressHud {
    public final Holder holder;
    public int animationSpeed = 1;
    public float dimAmount;

    public ProgressHud(Context context) {
        holder = new Holder(context);
    }

    public void applyStyle() {
        holder.animatedView.addView(holder.spinner, 0);
    }

    public void applyLayout() {
        holder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        holder.setContentView(holder.animatedView);
        holder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setLabel(String label) {
        holder.label.setText(label);
        holder.label.setVisibility(label == null ? View.GONE : View.VISIBLE);
    }

    public void applyCancelable() {
        holder.setCancelable(true);
    }

    public boolean isShowing() {
        return holder.isShowing();
    }

    public void show() {
        holder.getWindow().setDimAmount(dimAmount);
        holder.show();
    }

    public void dismiss() {
        holder.dismiss();
    }

    public final class Holder extends Dialog {
        public final LinearLayout animatedView;
        public final ProgressBar spinner;
        public final TextView label;
        private final ObjectAnimator spin;

        Holder(Context context) {
            super(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            animatedView = new LinearLayout(context);
            animatedView.setOrientation(LinearLayout.VERTICAL);
            animatedView.setGravity(Gravity.CENTER);
            animatedView.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xB1000000);
            background.setCornerRadius(pad / 1.6f);
            animatedView.setBackground(background);
            spinner = new ProgressBar(context);
            label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setPadding(0, pad / 2, 0, 0);
            label.setVisibility(View.GONE);
            animatedView.addView(label);
            spin = ObjectAnimator.ofFloat(spinner, "rotation", 0f, 360f);
            spin.setRepeatCount(ValueAnimator.INFINITE);
        }

        @Override
        protected void onStart() {
            spin.setDuration(2000L / Math.max(1, animationSpeed));
            spin.start();
        }

        @Override
        protected void onStop() {
            spin.cancel();
        }
    }
}
