/*
 * Runs the real launch path once under Robolectric and reports what it shows. The launcher
 * activity named in the manifest is built with its launch intent, and each image inside its lists
 * is waited on. For each list it then prints the item count, the number of images loaded and the
 * texts, and finally it draws the whole window into a PNG.
 */
package in.elvano.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone's launcher does: asks the package manager for the launch intent, opens
 * that activity, lets its images load, prints what the screen shows and saves it as
 * target/screen.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.createProviders();
        Context phone = RuntimeEnvironment.getApplication();
        // The package's launcher entry decides which activity starts, and its class is loaded from
        // the intent's component name.
        Intent launch = phone.getPackageManager().getLaunchIntentForPackage("in.elvano.gallery");
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View decor = screen.getWindow().getDecorView();
        List<RecyclerView> lists = find(decor, RecyclerView.class, new ArrayList<>());
        List<ImageView> images = new ArrayList<>();
        // Only images inside the lists are waited for, so other images on the screen cannot hold
        // up the run.
        lists.forEach(list -> find(list, ImageView.class, images));
        // The result is ignored: if the wait runs out, the report simply counts fewer images as
        // shown.
        Host.runUntil(() -> images.stream().allMatch(image -> image.getDrawable() != null));

        System.out.println("Screen: " + screen.getTitle());
        for (RecyclerView list : lists) {
            List<CharSequence> texts = new ArrayList<>();
            for (TextView text : find(list, TextView.class, new ArrayList<>())) {
                texts.add(text.getText());
            }
            long shown = find(list, ImageView.class, new ArrayList<>()).stream().filter(image -> image.getDrawable() != null).count();
            // Each list is labelled by the entry name of its resource id, such as galleryList.
            System.out.println(screen.getResources().getResourceEntryName(list.getId()) + ": "
                    + list.getAdapter().getItemCount() + " items, " + shown + " images shown" + (texts.isEmpty() ? "" : ", " + texts));
        }

        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // FileOutputStream throws if the target directory does not exist, which ends the run
        // without a picture.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /**
     * Collects views of the given type depth-first into found and returns it. A matching view's
     * children are not searched, so a list nested inside a matched list is not reported on its
     * own.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }
}
