/*
 * Runs DataBaseHandler against the bundled database file. The first test reads each query's
 * result, and the second writes rows and checks which ones survive a reopen and an upgrade. Each
 * test opens a new handler first, and the expected ids assume the bundled eight items with
 * favourites 7, 4 and 2.
 */
package in.elvano.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {

    private DataBaseHandler galleryDB;

    @Before
    public void openOnFreshInstall() {
        galleryDB = new DataBaseHandler(RuntimeEnvironment.getApplication());
        galleryDB.openDataBase();
    }

    /**
     * Reduces items to their ids so that both content and order can be compared in one assertion.
     */
    static List<Integer> ids(List<Gallery> items) {
        List<Integer> ids = new ArrayList<>();
        for (Gallery gallery : items) {
            ids.add(gallery.getID());
        }
        return ids;
    }

    @Test
    public void readsTheBundledDatabase() {
        List<Categories> categories = galleryDB.getCategoriesList();
        assertEquals(3, categories.size());
        assertEquals(List.of(1, 2, 3), List.of(categories.get(0).getCatID(), categories.get(1).getCatID(), categories.get(2).getCatID()));
        assertEquals("Nature", categories.get(0).getCatName());
        assertEquals("nature.png", categories.get(0).getCatImage());

        assertEquals(List.of(8, 7, 6), ids(galleryDB.getGalleryItems(3)));
        // An unknown category gives an empty list, not null.
        assertEquals(List.of(), galleryDB.getGalleryItems(99));
        assertEquals(List.of(7, 4, 2), ids(galleryDB.getFavItems()));
        assertEquals(3, galleryDB.getRandomItems(3).size());
        // Asking for more random picks than there are rows yields every row, here 8.
        assertEquals(8, galleryDB.getRandomItems(100).size());
        assertEquals(8, galleryDB.galleryCount());

        Gallery street = galleryDB.getSpecificItem(4);
        assertEquals(List.of(4, 2, "local", "street.png", 1),
                List.of(street.getID(), street.getCatID(), street.getType(), street.getImageName(), street.getFav()));
        // An unknown id gives null rather than an empty Gallery.
        assertNull(galleryDB.getSpecificItem(99));
    }

    @Test
    public void writesRowsAndKeepsThemUntilAnUpgrade() {
        Gallery forest = galleryDB.getSpecificItem(1);
        forest.setFav(1);
        // updateGallery returns the number of rows changed: 1 for an existing id, and 0 for id 99,
        // which has no row.
        assertEquals(1, galleryDB.updateGallery(forest));
        assertEquals(0, galleryDB.updateGallery(new Gallery(99, 1, "local", "none.png", "", 1)));

        assertTrue(galleryDB.insertGalleryItem(9, 2, "remote", "", "http://127.0.0.1/nine.png", 0));
        // A second insert with the same id is refused and leaves the first URL in place.
        assertFalse(galleryDB.insertGalleryItem(9, 2, "remote", "", "http://127.0.0.1/other.png", 0));
        assertEquals("http://127.0.0.1/nine.png", galleryDB.getSpecificItem(9).getImageURL());

        // A second open, as the next screen does, keeps what was written.
        new DataBaseHandler(RuntimeEnvironment.getApplication()).openDataBase();
        // Item 1 now joins the favourites, last because the list is highest id first, and item 9
        // makes nine rows.
        assertEquals(List.of(7, 4, 2, 1), ids(galleryDB.getFavItems()));
        assertEquals(9, galleryDB.galleryCount());

        // After an upgrade the next list query brings back the bundled file.
        galleryDB.onUpgrade(null, 1, 2);
        assertEquals(List.of(7, 4, 2), ids(galleryDB.getFavItems()));
        assertEquals(8, galleryDB.galleryCount());

        // Only that one query copies it: a favourite added after it stays.
        assertEquals(1, galleryDB.updateGallery(forest));
        assertEquals(List.of(7, 4, 2, 1), ids(galleryDB.getFavItems()));
    }
}
