/*
 * Checks the categories screen against the bundled database and follows a card into its gallery.
 * The intent that a tap starts is fed straight into a new GalleryActivity, so the extras that
 * CategoryAdapter puts are the ones that GalleryActivity reads.
 */
package in.elvano.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    @Before
    public void createProviders() {
        Host.createProviders();
    }

    @Test
    public void listsTheCategoriesAndACardOpensItsGallery() {
        // setup() runs the activity until it is visible, so the grid has laid out its cards and
        // findViewHolderForAdapterPosition finds them.
        Activity screen = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView categories = screen.findViewById(R.id.categoryList);
        assertEquals(3, categories.getAdapter().getItemCount());
        String[] names = {"Nature", "City", "Sea"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) categories.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.category_name)).getText().toString());
        }

        // Position 2 is the third card, Sea, whose cat_id is 3, since the list is in cat_id order.
        Intent gallery = FavouriteActivityTest.tapCard(screen, R.id.categoryList, 2);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(3, gallery.getIntExtra("catID", 0));
        assertEquals("Sea", gallery.getStringExtra("catName"));

        Activity galleryScreen = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        assertEquals("Sea", galleryScreen.getTitle().toString());
        // Sea holds items 6, 7 and 8, and the grid shows them highest id first.
        assertEquals(List.of(8, 7, 6), FavouriteActivityTest.shownIDs(galleryScreen));

        BottomNavigationView navigation = screen.findViewById(R.id.bottomNavView_Bar);
        // Index 1 of the bar's menu is the categories entry, the index that this screen passes to
        // showScreens.
        assertTrue(navigation.getMenu().getItem(1).isChecked());
        navigation.findViewById(R.id.navigation_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
