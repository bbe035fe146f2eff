/*
 * Binds category entries to RecyclerView rows that show the category name and an image read from
 * the app's bundled assets. A tap starts GalleryActivity with the category's id and name as
 * extras. The list passed in is kept by reference, so its owner fills it and notifies the adapter.
 */
package in.elvano.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * Every element must be a Categories instance, because onBindViewHolder casts each one without
     * checking.
     */
    private final List<Object> categoryListItems;

    public CategoryAdapter(Context context, final List<Object> categoryListItems) {

        this.context = context;
        this.categoryListItems = categoryListItems;
    }

    @Override
    public int getItemCount() {
        return categoryListItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryAdapter.CategoryItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final CategoryItemViewHolder categoryItemViewHolder = (CategoryItemViewHolder) holder;

        final Categories categories = (Categories) categoryListItems.get(position);

        categoryItemViewHolder.categoryName.setText(categories.getCatName());
        
        String cateImage = "file:///android_asset/images/categories/" + categories.getCatImage();

        Picasso.get().load(cateImage).fit().centerInside().into(categoryItemViewHolder.categoryImage);

        categoryItemViewHolder.categoryCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The extra keys catID and catName are the ones the receiving screen has to read.
                // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, because
                // starting an activity from any other context requires it.
                Intent category = new Intent(context, GalleryActivity.class);
                category.putExtra("catID", categories.getCatID());
                category.putExtra("catName", categories.getCatName());
                category.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(category);

            }
        });


    }

    public class CategoryItemViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryName;
        private ImageView categoryImage;
        private CardView categoryCard;


        CategoryItemViewHolder(View itemView) {
            super(itemView);

            categoryCard = itemView.findViewById(R.id.category_card);
            categoryName = itemView.findViewById(R.id.category_name);
            categoryImage = itemView.findViewById(R.id.category_image);
        }
    }
}
