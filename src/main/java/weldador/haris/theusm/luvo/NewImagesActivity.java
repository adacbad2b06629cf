/*
 * Shows a grid of eleven picture cards, of which cards 1 to 3 are visible at first; the show-more
 * button reveals the rest in steps. Tapping a picture opens a dialog with the matching drawable
 * and name. The dialog's chat button starts MessageActivity with the tapped view's id and the
 * shown name as extras, and MessageActivity maps that id back to the same drawable. Every picture
 * tap and show-more tap first shows an interstitial if one is loaded and then requests a new one.
 * A banner loads in onCreate with up to three retries.
 */
package weldador.haris.theusm.luvo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Objects;

public class NewImagesActivity extends AppCompatActivity {

    /**
     * Holds the most recently created dialog; showDialog reassigns it on each call, and the close
     * handler reads this field.
     */
    Dialog dialog;
    ImageView imageView1,imageView2,imageView3,imageView4,imageView5, imageView6,imageView7,imageView8,imageView9, imageView10,imageView11;
    CardView cardView4,cardView5,cardView6,cardView7,cardView8, cardView9,cardView10,cardView11;
    Button showMore;
    InterstitialAd mInterstitialAd;
    /**
     * check is the number of cards currently revealed and moves 3, 6, 9, 11. adcheck counts banner
     * load failures.
     */
    int check=3, adcheck=0;
    public RewardedVideoAd mRewardedVideoAd;
    AdRequest adRequest;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_images);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // requestInterstitial must run before any click can happen, because every handler calls
        // isLoaded on mInterstitialAd and would fail on a null field.
        loadBanner();
        requestInterstitial();

        //// Initialization of views
        bindViews();
        // Must follow bindViews, because the listeners are attached to the view fields that
        // bindViews fills.
        setListeners();
    }

    /**
     * Loads the banner and shows it only after a successful load. On failure it hides the banner
     * and retries while adcheck is below 3: failures at counts 0, 1 and 2 retry, so at most four
     * loads happen.
     */
    public void loadBanner() {
        adView = findViewById(R.id.adView);

        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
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
                    adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
                // Incremented on every failure, so after the third retry the count passes 3 and
                // later failures only hide the banner.
                adcheck++;
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

    }

    /////// When More button is pushed
    public void loadMore() {

        // Each press reveals the next group of cards: 3 becomes 6 (cards 4 to 6), 6 becomes 9
        // (cards 7 to 9), and 9 becomes 11 (cards 10 and 11).
        if (check==3) {
            check=6;
            cardView4.setVisibility(View.VISIBLE);
            cardView5.setVisibility(View.VISIBLE);
            cardView6.setVisibility(View.VISIBLE);
        }

        else if (check==6) {
            check=9;
            cardView7.setVisibility(View.VISIBLE);
            cardView8.setVisibility(View.VISIBLE);
            cardView9.setVisibility(View.VISIBLE);
        }
        else if (check==9) {
            // The last step: once check is 11, no branch matches and later presses change nothing
            // here, though the button still runs the interstitial logic in its handler.
            check=11;
            cardView10.setVisibility(View.VISIBLE);
            cardView11.setVisibility(View.VISIBLE);
        }
    }

    //// Method binding views
    public void bindViews() {
        //////  for views
        imageView1 = findViewById(R.id.cardview1image1);
        imageView2 = findViewById(R.id.cardview2image1);
        imageView3 = findViewById(R.id.cardview3image1);

        imageView4 = findViewById(R.id.cardview4image1);
        imageView5 = findViewById(R.id.cardview5image1);
        imageView6 = findViewById(R.id.cardview6image1);

        imageView7 = findViewById(R.id.cardview7image1);
        imageView8 = findViewById(R.id.cardview8image1);
        imageView9 = findViewById(R.id.cardview9image1);

        imageView10 = findViewById(R.id.cardview10image1);
        imageView11 = findViewById(R.id.cardview11image1);

        // Cards 1 to 3 have no card fields, so their visibility is left to the layout; only cards
        // 4 to 11 are tracked so loadMore can reveal them.
        showMore = findViewById(R.id.showMore);

        /////////  for visibility

        cardView4 = findViewById(R.id.cardview4);
        cardView5 = findViewById(R.id.cardview5);
        cardView6 = findViewById(R.id.cardview6);

        cardView7 = findViewById(R.id.cardview7);
        cardView8 = findViewById(R.id.cardview8);
        cardView9 = findViewById(R.id.cardview9);

        cardView10 = findViewById(R.id.cardview10);
        cardView11 = findViewById(R.id.cardview11);

        //// making invisible these views
        cardView4.setVisibility(View.GONE);
        // Hidden in code whatever the layout says, so the screen starts in the state that check
        // equal to 3 assumes.
        cardView5.setVisibility(View.GONE);
        cardView6.setVisibility(View.GONE);

        cardView7.setVisibility(View.GONE);
        cardView8.setVisibility(View.GONE);
        cardView9.setVisibility(View.GONE);

        cardView10.setVisibility(View.GONE);
        cardView11.setVisibility(View.GONE);
    }

    // Method for setting listeners
    public void setListeners() {
        // All eleven picture handlers are the same: they run the interstitial logic and then pass
        // the tapped view itself to showDialog, which picks the content by that view's id.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both branches end in requestInterstitial, so each tap replaces the current ad
                // object with a new request, whether or not one was shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });

        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });

        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });

        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });

        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });

        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });

        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });

        imageView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });

        imageView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });

        imageView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                showDialog(view);
            }
        });


        // Runs the same interstitial logic as the pictures, then reveals the next group of cards.
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestInterstitial();
                }
                else {
                    requestInterstitial();
                }
                loadMore();

            }
        });

    }

    ////////// Method for show pictures model
    public void showDialog(View view) {
        // A new dialog is built on every call; an earlier dialog is not dismissed here, and the
        // field now points only to the new one.
        dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogshowpicture);
        // requireNonNull throws if the dialog has no window. The transparent background leaves
        // only the layout's own drawn content visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        TextView name=dialog.findViewById(R.id.girlName);
        ImageView girlPicture=dialog.findViewById(R.id.girlPicture);
        TextView cross=dialog.findViewById(R.id.cross);
        Button chatNow=dialog.findViewById(R.id.chatnow);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against dismissing a dialog that is already closed; since the field is
                // reassigned on each showDialog, this always acts on the latest dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        chatNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                Intent messageActivityInt = new Intent(NewImagesActivity.this, MessageActivity.class);
                // view is the tapped picture from showDialog's parameter, not this button (view1);
                // its id becomes the "ID" extra that MessageActivity.choosePicture compares
                // against the same resource ids.
                messageActivityInt.putExtra("ID", view.getId());
                // The text is read at click time, after the chain below has set it, so the extra
                // carries the displayed name with its spaces.
                messageActivityInt.putExtra("name", name.getText().toString());
                startActivity(messageActivityInt);
            }
        });

        // Picks the drawable and display name by the tapped view's id; for an id outside these
        // eleven, both views keep their layout defaults.
        if (view.getId() == R.id.cardview1image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image1));
            name.setText(" Salma ");

        } else if (view.getId() == R.id.cardview2image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image2));
            name.setText(" Imane  ");

        } else if (view.getId() == R.id.cardview3image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image3));
            name.setText(" Oumaima  ");

        } else if (view.getId() == R.id.cardview4image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image4));
            name.setText(" Maryam  ");

        } else if (view.getId() == R.id.cardview5image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image5));
            name.setText(" Nour  ");

        } else if (view.getId() == R.id.cardview6image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image6));
            name.setText(" Marwa  ");

        }  else if (view.getId() == R.id.cardview7image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image7));
            name.setText(" Abir ");

        } else if (view.getId() == R.id.cardview8image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image8));
            name.setText(" Warda  ");

        } else if (view.getId() == R.id.cardview9image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image9));
            name.setText(" Malak  ");

        } else if (view.getId() == R.id.cardview10image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image10));
            name.setText(" Asmahan  ");

        } else if (view.getId() == R.id.cardview11image1) {
            girlPicture.setImageDrawable(getResources().getDrawable(R.drawable.image11));
            name.setText(" Maysoun  ");

        }

        // Shown only after the picture, name and both listeners are set, so the dialog first
        // appears with its final content.
        dialog.show();
    }

    // Method for requesting interstitial ad
    public void requestInterstitial() {
        // Called at startup and after every ad-gated tap; each call builds a new ad object and
        // replaces the field, so isLoaded checks only the newest request.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
