package in.elvano.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewHelper {

    /**
     * The first child of the view must be a BottomNavigationMenuView, otherwise the cast throws
     * ClassCastException.
     */
    public static void disableShiftMode(BottomNavigationView navigationView) {

        // Only looks up the menu view; the shift mode itself is left unchanged
        @SuppressLint("RestrictedApi")
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
    }

    /**
     * Checks the item at checkedItem, this screen's, and opens the screen of any other item
     * tapped, as FavouriteActivity's listener does.
     */
    public static void showScreens(final Activity activity, BottomNavigationView navigationView, int checkedItem) {

        disableShiftMode(navigationView);
        navigationView.getMenu().getItem(checkedItem).setChecked(true);

        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Class<?> screen = item.getItemId() == R.id.navigation_home ? MainActivity.class
                        : item.getItemId() == R.id.navigation_categories ? CategoriesActivity.class
                        : FavouriteActivity.class;
                if (screen != activity.getClass()) {
                    Intent intent = new Intent(activity, screen);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                // Leaves the tapped item unselected, so this screen's item stays checked.
                return false;
            }
        });
    }
}
