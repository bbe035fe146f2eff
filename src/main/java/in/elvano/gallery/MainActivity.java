package in.elvano.gallery;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen and launcher: random picks from the gallery in a two-column grid, the other apps
 * listed in res/values/arrays.xml, and the bottom navigation bar.
 */
public class MainActivity extends AppCompatActivity {

    // How many random picks the home screen shows
    private static final int RANDOM_ITEMS = 6;

    private List<Object> galleryListItems = new ArrayList<>();
    private List<Object> otherApps = new ArrayList<>();

    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        DataBaseHandler galleryDB = new DataBaseHandler(this);

        // Must come before getRandomItems so that the database file exists.
        galleryDB.openDataBase();

        galleryListItems.addAll(galleryDB.getRandomItems(RANDOM_ITEMS));

        RecyclerView galleryList = findViewById(R.id.galleryList);
        galleryList.setLayoutManager(new GridLayoutManager(context, 2));
        galleryList.setAdapter(new GalleryAdapter(context, galleryListItems));

        // The four arrays hold one entry per app, at the same index.
        String[] appNames = getResources().getStringArray(R.array.app_names);
        String[] appIcons = getResources().getStringArray(R.array.app_icons);
        String[] appURLs = getResources().getStringArray(R.array.app_urls);
        String[] marketLinks = getResources().getStringArray(R.array.app_market_links);

        for (int i = 0; i < appNames.length; i++) {

            otherApps.add(new Apps(appNames[i], appIcons[i], appURLs[i], marketLinks[i]));
        }

        RecyclerView appsList = findViewById(R.id.appsList);
        appsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        appsList.setAdapter(new AppsAdapter(context, otherApps));

        BottomNavigationViewHelper.showScreens(this, findViewById(R.id.bottomNavView_Bar), 0);
    }
}
