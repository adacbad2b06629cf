/*
 * Drives MessageActivity under Robolectric, opened either through the grid or directly from an
 * intent carrying the ID and name extras. Through the grid means a picture tap, then Chat now,
 * then replaying the intent the grid started. The tests check the header picture and name, the
 * status bar colour, sending into the message list, the empty-message toast and the back arrow.
 * List rows are counted only after the main looper is idled.
 */
package weldador.haris.theusm.luvo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /** Opens the chat screen the way the grid does: picture tapped, then Chat now. */
    static MessageActivity openFromGrid(int imageId) {
        NewImagesActivity grid = Robolectric.buildActivity(NewImagesActivity.class).setup().get();
        grid.findViewById(imageId).performClick();
        // getLatestDialog is the dialog the picture tap just opened, and its chatnow button starts
        // the chat intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.chatnow).performClick();
        // Takes the intent the grid started, so the chat gets exactly the ID and name extras the
        // grid chose.
        Intent intent = shadowOf(grid).getNextStartedActivity();
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    private static MessageActivity open(int id, String name) {
        // Skipping the grid lets a test pass any ID, such as 0, which matches no picture, and any
        // name.
        Intent intent = new Intent().putExtra("ID", id).putExtra("name", name);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    /**
     * The shown bitmap must be a different object of the same width and height as the source
     * drawable's bitmap. That is how the test tells the picture was redrawn rather than reused.
     */
    private static void assertRoundedFrom(MessageActivity activity, int drawableId) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.minipic)).getDrawable()).getBitmap();
        Bitmap source = ((BitmapDrawable) activity.getResources().getDrawable(drawableId)).getBitmap();
        assertNotSame(source, shown);
        assertEquals(source.getWidth(), shown.getWidth());
        assertEquals(source.getHeight(), shown.getHeight());
    }

    private static String text(MessageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsChosenPictureRoundedNameAndStatusBarColour() {
        MessageActivity activity = openFromGrid(R.id.cardview3image1);
        // The exact string includes the spaces the grid passes as the name extra.
        assertEquals(" Oumaima  ", text(activity, R.id.girlName));
        assertRoundedFrom(activity, R.drawable.image3);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void unknownIdKeepsLayoutPictureRoundedAndEmptyNameShowsFallback() {
        // ID 0 and an empty name: the picture from the layout, image1, stays, and the fallback
        // text replaces the name.
        MessageActivity activity = open(0, "");
        assertEquals("Not Available!", text(activity, R.id.girlName));
        assertRoundedFrom(activity, R.drawable.image1);
    }

    @Test
    public void sendAddsMessagesInOrderAndClearsTheBox() {
        MessageActivity activity = open(R.id.cardview1image1, " Salma ");
        EditText box = activity.findViewById(R.id.editText);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (String message : new String[] {"hi", "there"}) {
            box.setText(message);
            activity.findViewById(R.id.send).performClick();
            // The box must be empty after every send, not only the last.
            assertEquals("", box.getText().toString());
        }
        // Runs pending main-looper work so the RecyclerView lays out the new rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        // Each child is cast straight to TextView, so the row's root must be the text view itself.
        // Rows follow send order.
        assertEquals("hi", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("there", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void emptySendShowsToastAndAddsNothing() {
        MessageActivity activity = open(R.id.cardview1image1, " Salma ");
        // The box was never filled, so the send tap holds an empty message.
        activity.findViewById(R.id.send).performClick();
        assertEquals("Message can't be empty!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // No row may be added for the rejected message.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void backArrowFinishes() {
        MessageActivity activity = open(R.id.cardview1image1, " Salma ");
        activity.findViewById(R.id.goBack).performClick();
        // isFinishing becomes true once finish() has been called.
        assertTrue(activity.isFinishing());
    }
}
