package in.elvano.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Shows one image large, as GalleryAdapter chose it, with a button that adds the item to the
 * favourites or removes it. Reads the "imageType", "imageURL" and "imageID" extras.
 */
public class ZoomedActivity extends AppCompatActivity {

    private Button favButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zoomed);

        String imageType = getIntent().getStringExtra("imageType");
        String imageURL = getIntent().getStringExtra("imageURL");
        int imageID = getIntent().getIntExtra("imageID", 0);

        final DataBaseHandler galleryDB = new DataBaseHandler(this);

        galleryDB.openDataBase();

        final Gallery gallery = galleryDB.getSpecificItem(imageID);

        // Local items carry no URL: their image is the asset named by the stored item.
        if (imageType.equals("local")) {
            imageURL = "file:///android_asset/images/gallery/" + gallery.getImageName();
        }

        Picasso.get().load(imageURL).fit().centerInside().into((ImageView) findViewById(R.id.zoomed_image));

        favButton = findViewById(R.id.fav_button);
        showFav(gallery);

        favButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                gallery.setFav(gallery.getFav() == 1 ? 0 : 1);
                galleryDB.updateGallery(gallery);
                showFav(gallery);
            }
        });
    }

    // The button says what a tap will do.
    private void showFav(Gallery gallery) {
        favButton.setText(gallery.getFav() == 1 ? R.string.remove_favourite : R.string.add_favourite);
    }
}
