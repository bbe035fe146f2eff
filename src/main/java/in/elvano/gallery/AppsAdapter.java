/*
 * Binds a list of app entries to RecyclerView rows. Each row shows the entry's name and an icon
 * that Picasso loads, and tapping the card opens the entry's store link, or its web URL when no
 * installed app handles the store link. The adapter holds the list by reference, so the owner adds
 * items and calls the notify methods itself.
 */
package in.elvano.gallery;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * The list is typed as Object, but every element must be an Apps instance, because
     * onBindViewHolder casts each one without a check and would throw ClassCastException on
     * anything else.
     */
    private final List<Object> otherApps;

    public AppsAdapter(final Context context, final List<Object> otherApps) {

        this.context = context;
        this.otherApps = otherApps;
    }

    @Override
    public int getItemCount() {
        return otherApps.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it yet, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        return new AppsAdapter.AppItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final AppItemViewHolder appItemViewHolder = (AppItemViewHolder) holder;

        final Apps apps = (Apps) otherApps.get(position);

        appItemViewHolder.appName.setText(apps.getAppName());

        // fit() sizes the image to the ImageView's measured bounds, and centerInside() scales it
        // down so the whole image fits, keeping its aspect ratio.
        Picasso.get().load(apps.getAppIcon()).fit().centerInside().into(appItemViewHolder.appIcon);

        appItemViewHolder.appCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                final String appURL = apps.getAppURL();
                final String marketLink = apps.getMarketLink();

                // Open the store link, fall back to the web URL when no store app handles it
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appURL)));
                }
            }
        });

    }

    public class AppItemViewHolder extends RecyclerView.ViewHolder {

        private Button installButton;
        private TextView appName;
        private ImageView appIcon;
        private CardView appCard;


        /**
         * The ids must exist in the item_app layout, otherwise findViewById returns null and
         * binding a row throws.
         */
        AppItemViewHolder(View itemView) {
            super(itemView);

            appCard = itemView.findViewById(R.id.app_card);
            appName = itemView.findViewById(R.id.app_name);
            appIcon = itemView.findViewById(R.id.app_icon);
        }
    }
}
