/*
 * Checks the picture grid, using a freshly set-up activity for each test. Of eleven cards, three
 * show at first and each Show more tap reveals three more, up to eleven. A picture tap opens a
 * dialog with that picture and name, and the cross closes it. Chat now starts MessageActivity with
 * the picture's view ID and name.
 */
package weldador.haris.theusm.luvo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewImagesActivityTest {

    /**
     * In card order. Index i is card i + 1 in failure messages.
     */
    private static final int[] IMAGES = {R.id.cardview1image1, R.id.cardview2image1, R.id.cardview3image1,
            R.id.cardview4image1, R.id.cardview5image1, R.id.cardview6image1, R.id.cardview7image1,
            R.id.cardview8image1, R.id.cardview9image1, R.id.cardview10image1, R.id.cardview11image1};

    private NewImagesActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(NewImagesActivity.class).setup().get();
    }

    private void assertCardsShown(int count) {
        for (int i = 0; i < IMAGES.length; i++) {
            // Takes the card as the image's direct parent, so each image must sit directly inside
            // its card in the layout.
            View card = (View) activity.findViewById(IMAGES[i]).getParent();
            // The first count cards must be VISIBLE and the rest GONE. For example, count 6 means
            // cards 1 to 6 are shown and 7 to 11 are hidden.
            assertEquals("card " + (i + 1), i < count ? View.VISIBLE : View.GONE, card.getVisibility());
        }
    }

    private Dialog tapPicture(int imageId) {
        activity.findViewById(imageId).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void assertDialogShows(Dialog dialog, String name, int drawableId) {
        assertTrue(dialog.isShowing());
        assertEquals(name, ((TextView) dialog.findViewById(R.id.girlName)).getText().toString());
        // getCreatedFromResId tells which drawable resource the dialog's image was built from.
        assertEquals(drawableId, shadowOf(((ImageView) dialog.findViewById(R.id.girlPicture)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void opensWithActionBarHiddenAndThreeCards() {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertCardsShown(3);
    }

    @Test
    public void showMoreRevealsThreeCardsATapUpToEleven() {
        // Starting from 3, the taps give 6, 9 and then 11, so the third tap adds only two. A
        // fourth tap leaves 11.
        for (int count : new int[] {6, 9, 11, 11}) {
            activity.findViewById(R.id.showMore).performClick();
            assertCardsShown(count);
        }
    }

    @Test
    public void pictureOpensDialogWithItsPictureAndNameAndCrossClosesIt() {
        Dialog dialog = tapPicture(R.id.cardview1image1);
        assertDialogShows(dialog, " Salma ", R.drawable.image1);
        dialog.findViewById(R.id.cross).performClick();
        assertFalse(dialog.isShowing());

        // Card 4 is revealed first, as a user would need to do, before its picture is tapped.
        activity.findViewById(R.id.showMore).performClick();
        assertDialogShows(tapPicture(R.id.cardview4image1), " Maryam  ", R.drawable.image4);
    }

    @Test
    public void chatNowStartsMessageActivityWithPictureIdAndName() {
        tapPicture(R.id.cardview2image1).findViewById(R.id.chatnow).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        // The ID extra is the tapped image's view ID. A missing extra would read as 0 here.
        assertEquals(R.id.cardview2image1, started.getIntExtra("ID", 0));
        assertEquals(" Imane  ", started.getStringExtra("name"));
    }
}
