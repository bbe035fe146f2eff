/*
 * Opens the zoomed screen from the first favourites card, item 7, which is a local image, and
 * checks that its asset is shown. Each tap of the button must then flip the stored favourite, the
 * button text and the favourites list.
 */
package in.elvano.gallery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoomedActivityTest {

    @Before
    public void createProviders() {
        Host.createProviders();
    }

    @Test
    public void showsALocalImageAndItsButtonFlipsTheFavourite() throws Exception {
        Activity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        Activity screen = Robolectric.buildActivity(ZoomedActivity.class,
                FavouriteActivityTest.tapCard(favourites, R.id.galleryList, 0)).setup().get();
        assertEquals(FavouriteActivityTest.CORAL, FavouriteActivityTest.colourShown(screen.findViewById(R.id.zoomed_image)));

        Button favButton = screen.findViewById(R.id.fav_button);
        // This handler reads the database file that the activity already opened, so each assertion
        // sees the row as the button wrote it.
        DataBaseHandler galleryDB = new DataBaseHandler(RuntimeEnvironment.getApplication());
        assertEquals("Remove from favourites", favButton.getText().toString());
        favButton.performClick();
        // Item 7 was a favourite, so the first tap clears it.
        assertEquals(0, galleryDB.getSpecificItem(7).getFav());
        assertEquals("Add to favourites", favButton.getText().toString());
        assertEquals(List.of(4, 2), FavouriteActivityTest.shownIDs(Robolectric.buildActivity(FavouriteActivity.class).setup().get()));

        // The second tap restores the bundled favourites, 7, 4 and 2.
        favButton.performClick();
        assertEquals(1, galleryDB.getSpecificItem(7).getFav());
        assertEquals("Remove from favourites", favButton.getText().toString());
        assertEquals(List.of(7, 4, 2), FavouriteActivityTest.shownIDs(Robolectric.buildActivity(FavouriteActivity.class).setup().get()));
    }
}
