/*
 * Shows sticker categories as square cells half the screen wide, each displaying the category's
 * catRes image through Glide. Each bind puts the whole Category object on the cell as its tag. A
 * tap passes that object to ICallBack.onComplete.
 */
package caltenor.com.selfiecameraeditorapp.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.model.Category;
import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;

public class StickerCatAdapter extends RecyclerView.Adapter<StickerCatAdapter.ViewHolder> {

    private RequestOptions requestOptions;
    private Context context;
    private ICallBack iCallBack;
    private int size;
    /**
     * Indexed by position; its length sets the item count.
     */
    private Category[] categories;

    public StickerCatAdapter(Context context, Category[] categories, ICallBack iCallBack) {
        this.requestOptions = new RequestOptions()
                .fitCenter()
                .placeholder(R.color.transparent);

        this.context = context;
        this.iCallBack = iCallBack;
        this.categories = categories;
        DisplayMetrics displayMatrics = AppUtilityMethods.getInstance().getDisplayMatrics(context);
        // Half the screen width, so a 1080 px screen gives 540 px squares.
        size = displayMatrics.widthPixels / 2;
    }

    @Override
    public StickerCatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row_image layout as StickerAdapter; only the cell size differs.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image, parent, false);
        return new StickerCatAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerCatAdapter.ViewHolder holder, int position) {
        Category category = categories[position];

        Glide.with(context)
                .load(category.catRes)
                .apply(requestOptions)
                .into(holder.imageView);

        // The tag here is the whole Category rather than a resource id, so the receiver gets its
        // full data.
        holder.frame.setTag(category);
        // The position is stored under a resource-id key so it sits beside the Category tag
        // without replacing it.
        holder.frame.setTag(R.string.action_settings, position);

    }


    @Override
    public int getItemCount() {
        return categories.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        CardView frame;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            frame = itemView.findViewById(R.id.frame);
            imageView = itemView.findViewById(R.id.image_view_image_select);
            frame.getLayoutParams().height = size;
            frame.getLayoutParams().width = size;

            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast relies on onBindViewHolder having set a Category tag before any tap
                    // can reach this listener.
                    Category category = (Category) v.getTag();
                    iCallBack.onComplete(category);
                }
            });
        }
    }
}
