/*
 * Checks the favourites screen: which items it lists, where the bottom bar leads, and that each
 * card loads its image from the source its type names, either a local asset or a URL served by a
 * local HTTP server. Its static helpers tap cards, collect the ids shown and read loaded colours,
 * and the other screen tests use them too.
 */
package in.elvano.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode makes bitmaps hold real pixels, so an encoded PNG decodes and getPixel
 * reads the colour that was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouriteActivityTest {

    /**
     * The colour of item 7's local image at its top-left pixel, which both this test and
     * ZoomedActivityTest expect.
     */
    static final int CORAL = 0xFFFF7043;

    @Before
    public void createProviders() {
        Host.createProviders();
    }

    /** Taps the card at position in the screen's list and returns the intent that it starts. */
    static Intent tapCard(Activity screen, int listId, int position) {
        ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap is read once and a
        // later call sees only a later start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The ids of the items in a gallery grid, read from the intents that its cards start. */
    static List<Integer> shownIDs(Activity screen) {
        List<Integer> ids = new ArrayList<>();
        // Every card is tapped in adapter order, which needs each card to be laid out, as holds
        // for the short favourites lists used here.
        for (int i = 0; i < ((RecyclerView) screen.findViewById(R.id.galleryList)).getAdapter().getItemCount(); i++) {
            ids.add(tapCard(screen, R.id.galleryList, i).getIntExtra("imageID", 0));
        }
        return ids;
    }

    /** The colour of the image that Picasso put into view, after waiting for it. */
    static int colourShown(ImageView image) throws InterruptedException {
        // Picasso decodes on its own threads and hands the result to the main looper, so the
        // drawable appears only after runUntil idles that looper. The assertion fails if this
        // takes longer than the wait limit.
        assertTrue(Host.runUntil(() -> image.getDrawable() != null));
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    static ImageView cardImage(Activity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.galleryList)).findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.gallery_image);
    }

    @Test
    public void listsTheFavouritesAndNavigates() {
        Activity screen = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        assertEquals("Favourites", screen.getTitle().toString());
        assertEquals(List.of(7, 4, 2), shownIDs(screen));

        BottomNavigationView navigation = screen.findViewById(R.id.bottomNavView_Bar);
        assertTrue(navigation.getMenu().getItem(2).isChecked());
        navigation.findViewById(R.id.navigation_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        navigation.findViewById(R.id.navigation_categories).performClick();
        assertEquals(CategoriesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsLoadEachTypeFromItsOwnSource() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String[] image : new String[][]{{"/remote.png", "FF0000"}, {"/firebase.png", "0000FF"}}) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            // OR-ing in the alpha byte makes the colour opaque, so FF0000 becomes 0xFFFF0000, the
            // value asserted later.
            bitmap.eraseColor(0xFF000000 | Integer.parseInt(image[1], 16));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            // Each context serves the PNG captured in its own loop pass and gives its exact length
            // as the body size.
            server.createContext(image[0], exchange -> {
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
                exchange.close();
            });
        }
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            DataBaseHandler galleryDB = new DataBaseHandler(RuntimeEnvironment.getApplication());
            galleryDB.openDataBase();
            // Both new items are favourites with ids above the bundled ones. The grid therefore
            // shows item 10 first, in blue from the firebase URL, then item 9 in red from the
            // remote URL, then the bundled item 7 in coral from its asset.
            galleryDB.insertGalleryItem(9, 1, "remote", "", url + "/remote.png", 1);
            galleryDB.insertGalleryItem(10, 1, "firebase", "", url + "/firebase.png", 1);

            Activity screen = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
            assertEquals(0xFF0000FF, colourShown(cardImage(screen, 0)));
            assertEquals(0xFFFF0000, colourShown(cardImage(screen, 1)));
            assertEquals(CORAL, colourShown(cardImage(screen, 2)));

            Intent zoomed = tapCard(screen, R.id.galleryList, 1);
            assertEquals(ZoomedActivity.class.getName(), zoomed.getComponent().getClassName());
            assertEquals("remote", zoomed.getStringExtra("imageType"));
            assertEquals(url + "/remote.png", zoomed.getStringExtra("imageURL"));
            assertEquals(9, zoomed.getIntExtra("imageID", 0));
            Activity zoomedScreen = Robolectric.buildActivity(ZoomedActivity.class, zoomed).setup().get();
            assertEquals(0xFFFF0000, colourShown(zoomedScreen.findViewById(R.id.zoomed_image)));
        } finally {
            // Stops the server with no delay, even when an assertion fails, so that its port is
            // freed.
            server.stop(0);
        }
    }
}
