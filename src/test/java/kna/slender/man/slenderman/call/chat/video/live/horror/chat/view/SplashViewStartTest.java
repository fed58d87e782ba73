/*
 * Checks that SplashView can be created and set up, has a content root, and shows its privacy
 * dialog straight away when launched with the default preferences.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class SplashViewStartTest extends AppTestBase {
    @Test
    public void startsWithItsFirstScreen() {
        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        assertNotNull(splash.findViewById(android.R.id.content));
        assertTrue(splash.privacyDialog.isShowing());
    }
}
