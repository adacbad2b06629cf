/*
 * Shows a chat screen for the profile picked on the picture grid. The intent's "ID" extra chooses
 * which drawable fills the small header image, which is then redrawn with rounded corners, and the
 * "name" extra fills the title. Typed messages are appended to an in-memory list shared with the
 * MessagesAdapter, and the RecyclerView scrolls to the newest one. A banner ad loads at start with
 * a few retries. Every tap on send first shows an interstitial if one has finished loading, then
 * starts loading a new one.
 */
package weldador.haris.theusm.luvo;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AppCompatActivity {

    ImageView goBack, imageView, send;
    TextView name;
    EditText mBox;
    RecyclerView recyclerView;
    InterstitialAd mInterstitialAd;
    MessagesAdapter messagesAdapter;
    /**
     * Holds the text of the most recent send; it is overwritten on each successful send.
     */
    String message = "";
    /**
     * The adapter is given this list in onCreate, and the send handler adds to it and then
     * notifies the adapter, so both must keep using this same instance.
     */
    List<String> messagesList = new ArrayList<>();
    /**
     * Counts banner load failures; retries stop once it reaches 3.
     */
    int adcheck=0;
    AdRequest adRequest;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        imageView = findViewById(R.id.minipic);
        // Needs imageView bound first. When the "ID" extra is missing, 0 is passed; 0 matches no
        // resource id, so the layout's own drawable is kept and only gets rounded.
        choosePicture(getIntent().getIntExtra("ID", 0));

        goBack = findViewById(R.id.goBack);
        name = findViewById(R.id.girlName);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Interstitial ad
        requestInterstitial();

        //////////////// Banner Ad
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is hidden when closed or when a load fails, and is shown only after a
        // successful load.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adView.setVisibility(View.GONE);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
                // Retry loading the banner a limited number of times
                if (adcheck<3) {
                    // adcheck is 0, 1 and 2 on the first three failures, so there are at most
                    // three retries (four loads in all); after the fourth failure the banner stays
                    // hidden.
                    adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
                // Incremented even when no retry happens, so the count keeps rising past 3 with no
                // further effect.
                adcheck++;
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        // The name is shown exactly as passed, including any surrounding spaces; an empty string
        // shows the fallback text instead.
        String nameString = getIntent().getStringExtra("name");
        if (nameString.isEmpty()) {
            name.setText("Not Available!");
        } else {
            name.setText(nameString);
        }

        messagesAdapter =new MessagesAdapter(messagesList);
        recyclerView = findViewById(R.id.recyclerView);
        mBox = findViewById(R.id.editText);
        send = findViewById(R.id.send);

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Code for replacing Status bar color
        Window window = getWindow();
        // Clearing the translucent flag and enabling system bar backgrounds lets setStatusBarColor
        // take effect; the colour is set only on API 23 (M) and above.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            window.setStatusBarColor(ContextCompat.getColor(MessageActivity.this, R.color.colorPrimaryDark));
        }

        // Declares that adapter changes do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(messagesAdapter);


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This runs before the empty-text check, so an ad can show even when the message
                // is rejected. Both branches replace mInterstitialAd through requestInterstitial,
                // so an ad still loading is dropped for a fresh request on each tap.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }

                // Only a zero-length string is rejected; text made only of spaces is accepted as a
                // message.
                if (mBox.getText().toString().isEmpty()) {
                    Toast.makeText(MessageActivity.this, "Message can't be empty!", Toast.LENGTH_SHORT).show();
                }
                else {
                    message = mBox.getText().toString();
                    messagesList.add(message);
                    messagesAdapter.notifyDataSetChanged();
                    // Scrolls to the last index: after the third message the size is 3, so
                    // position 2 is shown. The box is then cleared for the next message.
                    recyclerView.scrollToPosition(messagesList.size()-1);
                    mBox.setText("");
                }
            }
        });

    }

    // Method for showing a particular girls picture
    public void choosePicture(int id) {
        // Maps the ids of the picture-grid image views, as sent by the grid screen, to image1
        // through image11; an id that matches none leaves the current drawable in place.
        if (id == R.id.cardview1image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image1));

        } else if (id == R.id.cardview2image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image2));

        } else if (id == R.id.cardview3image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image3));

        } else if (id == R.id.cardview4image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image4));

        } else if (id == R.id.cardview5image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image5));

        } else if (id == R.id.cardview6image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image6));

        } else if (id == R.id.cardview7image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image7));

        } else if (id == R.id.cardview8image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image8));

        } else if (id == R.id.cardview9image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image9));

        } else if (id == R.id.cardview10image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image10));

        } else if (id == R.id.cardview11image1) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.image11));

        }
        // Runs for every id, replacing the drawable with a rounded-corner copy of whatever
        // drawable the view now holds.
        imageView.setImageBitmap(generateBorders(imageView));
    }

    // Method for requesting interstitial ad
    public void requestInterstitial() {
        // A new InterstitialAd is built on each call and replaces the field, so isLoaded in the
        // send handler always refers to the latest request.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    //    Method to round a imageview corners
    public static Bitmap generateBorders(ImageView imageView) {
        // Requires the view's drawable to be a BitmapDrawable; any other drawable type fails this
        // cast.
        Bitmap sourceBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // The output has the same width, height and config as the source, so the shader maps
        // pixels one to one.
        Bitmap output = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap
                .getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Corner radii are in bitmap pixels, not dp, so the rounding looks different for different
        // image sizes: on a 400 px wide image each corner spans a quarter of the width. Pixels
        // outside the rounded rectangle are not drawn.
        canvas.drawRoundRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), 100.0f, 100.0f, paint);

        return output;
    }

}
