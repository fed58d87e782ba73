/*
 * Runs the app's normal start path once and prints what a user would see. SplashView is launched,
 * the privacy dialog's views are dumped and agreed to, the intent it starts leads into GameView,
 * and once the home buttons are wired that screen is dumped and drawn to a PNG. Nothing is
 * asserted; the output is the printed view list and the image file.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestBase;

/** The README's start command: SplashView under Robolectric on its own flow, against the stub server (screenshot drawn with -Drobolectric.graphicsMode=NATIVE). */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("== SplashView, privacy dialog:");
        print(privacy.getWindow().getDecorView(), "  ");
        splash.privacyDialog.agreeButton.performClick();
        // Waits for SplashView to hand over, either by starting an activity or by finishing.
        waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(GameView.class, next).setup().get();
        // A click listener on the audio button is taken as the sign the home screen has finished
        // wiring itself.
        waitUntil(() -> game.findViewById(kna.slender.man.slenderman.call.chat.video.live.horror.R.id.audio_btn).hasOnClickListeners());
        // Advances the main looper one second so posted work runs before the dump and the drawing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("== GameView (home):");
        print(game.getWindow().getDecorView(), "  ");
        View root = game.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly 720 by 1280, the bitmap's size, so the
        // drawing fills the image.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * Walks the tree depth first and prints only visible views that have an id name or text; a
     * hidden view is skipped together with its whole subtree, and every line uses the same indent,
     * so nesting is not shown.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        // getId() > 0 skips views with NO_ID (-1).
        String id = view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    /**
     * Returns the resource entry name for the view's id, or an empty string when the id is not a
     * resource and the lookup throws.
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
