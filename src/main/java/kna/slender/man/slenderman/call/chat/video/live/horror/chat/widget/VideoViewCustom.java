/*
 * Overrides VideoView's measuring to take whatever size the parent offers, ignoring the video's
 * proportions.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills its whole area (full screen) instead of keeping the video's size.
 */
public class VideoViewCustom extends VideoView {
    public VideoViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 returns the spec's size for EXACTLY and AT_MOST, so a 1080-wide
        // AT_MOST spec gives 1080. An UNSPECIFIED spec gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
