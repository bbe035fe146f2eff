package in.elvano.gallery;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One category's items, highest id first, in a two-column grid. Reads the "catID" and "catName"
 * extras that CategoryAdapter puts, and is titled with the name.
 */
public class GalleryActivity extends AppCompatActivity {

    private List<Object> galleryListItems = new ArrayList<>();

    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);

        int catID = getIntent().getIntExtra("catID", 0);

        setTitle(getIntent().getStringExtra("catName"));

        DataBaseHandler galleryDB = new DataBaseHandler(this);

        // Must come before getGalleryItems so that the database file exists.
        galleryDB.openDataBase();

        galleryListItems.addAll(galleryDB.getGalleryItems(catID));

        RecyclerView galleryList = findViewById(R.id.galleryList);
        galleryList.setLayoutManager(new GridLayoutManager(context, 2));
        galleryList.setAdapter(new GalleryAdapter(context, galleryListItems));
    }
}
