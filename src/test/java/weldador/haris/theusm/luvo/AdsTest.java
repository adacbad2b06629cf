/*
 * Checks how both screens handle ads against the stub SDK, where a banner load always fails and an
 * interstitial never loads. The first test reads the banner's visibility and the adcheck counter
 * after setup. The others either swap in a LoadedInterstitial or keep the activity's own unloaded
 * ad, tap a button, and expect mInterstitialAd to be replaced by a new instance afterwards.
 */
package weldador.haris.theusm.luvo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** An interstitial that has loaded, and remembers being shown. */
    static class LoadedInterstitial extends InterstitialAd {

        /**
         * Set by show(), so a test can prove the tap showed this ad rather than skipping it.
         */
        boolean shown;

        LoadedInterstitial(Context context) {
            super(context);
        }

        @Override
        public boolean isLoaded() {
            // Always true so the activity takes its is-loaded branch. The stub base class answers
            // false.
            return true;
        }

        @Override
        public void show() {
            shown = true;
        }
    }

    @Test
    public void bannerIsHiddenAfterFailuresAndAskedAgainThreeTimesAtMost() {
        NewImagesActivity grid = Robolectric.buildActivity(NewImagesActivity.class).setup().get();
        // Once setup has returned, the banner must be GONE and adcheck must hold 4.
        assertEquals(View.GONE, grid.adView.getVisibility());
        assertEquals(4, grid.adcheck);

        // The same banner checks apply to the chat screen, reached through the grid.
        MessageActivity chat = MessageActivityTest.openFromGrid(R.id.cardview1image1);
        assertEquals(View.GONE, chat.adView.getVisibility());
        assertEquals(4, chat.adcheck);
    }

    @Test
    public void pictureShowMoreAndSendTapsShowLoadedInterstitialThenRequestAFreshOne() {
        NewImagesActivity grid = Robolectric.buildActivity(NewImagesActivity.class).setup().get();
        LoadedInterstitial loaded = new LoadedInterstitial(grid);
        grid.mInterstitialAd = loaded;
        grid.imageView2.performClick();
        assertTrue(loaded.shown);
        // assertNotSame rather than a null check: after showing, the activity must have built a
        // fresh InterstitialAd.
        assertNotSame(loaded, grid.mInterstitialAd);

        loaded = new LoadedInterstitial(grid);
        grid.mInterstitialAd = loaded;
        grid.showMore.performClick();
        assertTrue(loaded.shown);
        assertNotSame(loaded, grid.mInterstitialAd);

        MessageActivity chat = MessageActivityTest.openFromGrid(R.id.cardview1image1);
        loaded = new LoadedInterstitial(chat);
        chat.mInterstitialAd = loaded;
        chat.send.performClick();
        assertTrue(loaded.shown);
        assertNotSame(loaded, chat.mInterstitialAd);
    }

    @Test
    public void tapWithNoInterstitialLoadedRequestsOne() {
        NewImagesActivity grid = Robolectric.buildActivity(NewImagesActivity.class).setup().get();
        // This is the activity's own stub ad, which reports not loaded, so the tap cannot show it.
        InterstitialAd notLoaded = grid.mInterstitialAd;
        grid.showMore.performClick();
        assertNotSame(notLoaded, grid.mInterstitialAd);
    }
}
