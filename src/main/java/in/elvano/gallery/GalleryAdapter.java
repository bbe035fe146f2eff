/*
 * Binds gallery rows to a RecyclerView grid, choosing each image source from the row's type. A tap
 * opens ZoomedActivity with the row's type, URL and id as extras. Local images load from the
 * bundled assets, while remote and firebase rows load their stored URL through Picasso. The list
 * is held by reference and filled by its owner.
 */
package in.elvano.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private final List<Object> galleryListItems;

    public GalleryAdapter(Context context, final List<Object> galleryListItems) {

        this.context = context;
        this.galleryListItems = galleryListItems;
    }

    @Override
    public int getItemCount() {
        return galleryListItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        return new GalleryAdapter.GalleryItemViewHolder(view);
    }

    /**
     * Each bind sets this field for the three known types before Picasso loads it.
     */
    private String gallery_image;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final GalleryItemViewHolder galleryItemViewHolder = (GalleryItemViewHolder) holder;

        final Gallery gallery = (Gallery) galleryListItems.get(position);

        String type = gallery.getType();

        if (type.equals("local")) {
            gallery_image = "file:///android_asset/images/gallery/" + gallery.getImageName();
        } else
        if (type.equals("remote")) {
            gallery_image = gallery.getImageURL();
        } else
        if (type.equals("firebase")) {
            gallery_image = gallery.getImageURL();
        }

        Picasso.get().load(gallery_image).fit().centerInside().into(galleryItemViewHolder.galleryImage);

        galleryItemViewHolder.galleryCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent zoomed = new Intent(context,ZoomedActivity.class);
                // The extras carry imageType, imageURL and imageID. For a local row, imageURL is
                // the stored image_url, not the asset path built above.
                zoomed.putExtra("imageType",gallery.getType());
                zoomed.putExtra("imageURL",gallery.getImageURL());
                zoomed.putExtra("imageID",gallery.getID());
                // NEW_TASK lets startActivity work when context is not an Activity.
                zoomed.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(zoomed);

            }
        });

    }

    public class GalleryItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView galleryImage;
        private CardView galleryCard;


        /**
         * The ids must exist in the item_gallery layout, otherwise the fields stay null and
         * binding throws.
         */
        GalleryItemViewHolder(View itemView) {
            super(itemView);

            galleryImage = itemView.findViewById(R.id.gallery_image);

            galleryCard = itemView.findViewById(R.id.gallery_card);

        }
    }
}
