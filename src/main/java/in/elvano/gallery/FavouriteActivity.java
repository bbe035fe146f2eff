/*
 * Shows the rows marked as favourites in a two-column grid and sets up the bottom navigation with
 * the third item checked. onCreate opens the database handler, which copies the bundled file if
 * needed, and then fills the adapter's list from getFavItems. The list is loaded only once, so
 * favourites changed elsewhere appear only when this screen is created again.
 */
package in.elvano.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends AppCompatActivity {


    /**
     * The list is shared by reference with galleryAdapter, so items added here show once the
     * adapter is notified.
     */
    private List<Object> galleryListItems = new ArrayList<>();
    GalleryAdapter galleryAdapter;

    final Context context = this;

    String galleryType, catName;

    private int catID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favourite);

        setTitle(getString(R.string.favourite_section));

        RecyclerView galleryList = findViewById(R.id.galleryList);
        galleryList.setLayoutManager(new GridLayoutManager(context, 2));
        galleryList.setAdapter(galleryAdapter = new GalleryAdapter(context, galleryListItems));

        DataBaseHandler galleryDB = new DataBaseHandler(this);

        // This must run before getFavItems so the asset database is copied into place when the app
        // has none yet.
        galleryDB.openDataBase();

        for (Gallery gallery : galleryDB.getFavItems()) {

            galleryListItems.add(gallery);
            // Notifying inside the loop refreshes the grid once per item. With zero favourites the
            // grid stays empty and no notify happens.
            galleryAdapter.notifyDataSetChanged();
        }


        BottomNavigationView bottomNavView_Bar = findViewById(R.id.bottomNavView_Bar);
        BottomNavigationViewHelper.disableShiftMode(bottomNavView_Bar);
        Menu menu = bottomNavView_Bar.getMenu();
        // Index 2 is the third menu item, this screen's own, and checking it marks where the user
        // is.
        MenuItem menuItem = menu.getItem(2);
        menuItem.setChecked(true);

        bottomNavView_Bar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        Intent home = new Intent(FavouriteActivity.this, MainActivity.class);
                        // CLEAR_TOP finishes the activities above an existing instance of the
                        // target, and NEW_TASK starts the target in its own task.
                        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(home);
                        break;

                    case R.id.navigation_categories:
                        Intent categories = new Intent(FavouriteActivity.this, CategoriesActivity.class);
                        categories.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        categories.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(categories);
                        break;

                }
                // Returning false leaves the tapped item unselected, so favourites stays checked.
                // The favourites item itself matches no case and does nothing.
                return false;
            }
        });
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();

        FavouriteActivity.this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
}
