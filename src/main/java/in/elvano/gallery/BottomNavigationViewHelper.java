package in.elvano.gallery;

import android.annotation.SuppressLint;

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
}
