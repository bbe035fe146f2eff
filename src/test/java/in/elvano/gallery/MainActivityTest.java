/*
 * Checks the home screen: the six random picks, the two apps from the resource arrays and the
 * bottom bar. It also checks which link an app card opens, depending on which links some installed
 * app can view.
 */
package in.elvano.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The first app's store link and its web page; handle makes one or both of them viewable.
     */
    static final String STORE_LINK = "market://details?id=in.elvano.notes";
    static final String WEB_URL = "https://play.google.com/store/apps/details?id=in.elvano.notes";

    @Before
    public void createProviders() {
        Host.createProviders();
    }

    @Test
    public void showsRandomPicksAndTheOtherApps() {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Six is RANDOM_ITEMS, and the eight bundled items are enough to fill it.
        assertEquals(6, ((RecyclerView) screen.findViewById(R.id.galleryList)).getAdapter().getItemCount());
        RecyclerView apps = screen.findViewById(R.id.appsList);
        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals("Notes", ((TextView) apps.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        assertEquals("Quotes", ((TextView) apps.getChildAt(1).findViewById(R.id.app_name)).getText().toString());

        BottomNavigationView navigation = screen.findViewById(R.id.bottomNavView_Bar);
        assertTrue(navigation.getMenu().getItem(0).isChecked());
        navigation.findViewById(R.id.navigation_favourite).performClick();
        assertEquals(FavouriteActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAppOpensItsStoreLinkElseItsWebUrl() {
        // With checkActivities on, Robolectric throws when a started intent resolves to no
        // activity, so a card's intent must carry a link that handle has registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handle(WEB_URL);
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Only the web URL can be viewed, so the card falls back to it.
        assertEquals(WEB_URL, FavouriteActivityTest.tapCard(screen, R.id.appsList, 0).getDataString());

        handle(STORE_LINK);
        // Once the store link can be viewed too, the card chooses it over the web URL.
        assertEquals(STORE_LINK, FavouriteActivityTest.tapCard(screen, R.id.appsList, 0).getDataString());
    }

    // Installs an app on the phone that views this link.
    private static void handle(String link) {
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.View";
        // Registers the viewer for an intent equal to VIEW on this exact URI, so only that link
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), viewer);
    }
}
