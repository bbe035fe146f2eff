package in.elvano.gallery;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories in cat_id order, with the bottom navigation bar. A card opens GalleryActivity.
 */
public class CategoriesActivity extends AppCompatActivity {

    private List<Object> categoryListItems = new ArrayList<>();

    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_categories);

        setTitle(getString(R.string.categories_section));

        DataBaseHandler galleryDB = new DataBaseHandler(this);

        // Must come before getCategoriesList so that the database file exists.
        galleryDB.openDataBase();

        categoryListItems.addAll(galleryDB.getCategoriesList());

        RecyclerView categoryList = findViewById(R.id.categoryList);
        categoryList.setLayoutManager(new GridLayoutManager(context, 2));
        categoryList.setAdapter(new CategoryAdapter(context, categoryListItems));

        BottomNavigationViewHelper.showScreens(this, findViewById(R.id.bottomNavView_Bar), 1);
    }
}
