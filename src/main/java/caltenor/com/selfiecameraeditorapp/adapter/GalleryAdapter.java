/*
 * Feeds a RecyclerView with Gallery items. Each cell has a fixed width and a height taken from the
 * image's aspect ratio, and Glide loads the image from a file path or, when there is none, from a
 * resource. Each cell carries its Gallery as the view tag, which the click listeners read back. In
 * grid mode a long press toggles an item's selection and records it in selectedPaths. While that
 * list holds anything, plain clicks are not passed to the callback.
 */
package caltenor.com.selfiecameraeditorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.model.Gallery;
import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ICallBackClick;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private ICallBackClick itemClick;
    /**
     * True gives cells one third of the screen width and turns on long-press selection. False
     * gives full-width cells, and long presses are not consumed.
     */
    private boolean isGalleryFrag;
    private Context context;
    /**
     * Cell width in pixels. It is fixed at construction and applied to every cell by the
     * ViewHolder.
     */
    private int size;
    public ArrayList<Gallery> galleryList;
    /**
     * Items picked by long press, in the order they were picked. It stays null until the first
     * long press, so readers must allow for null.
     */
    public ArrayList<Gallery> selectedPaths;
    private RequestOptions requestOptions;
    private AppUtilityMethods appUtilityMethods;

    public GalleryAdapter(Context ctx, ArrayList<Gallery> galleryList, ICallBackClick itemClick, boolean isGalleryFrag) {
        this.context = ctx;
        this.galleryList = galleryList;
        this.itemClick = itemClick;
        this.isGalleryFrag = isGalleryFrag;
        DisplayMetrics displayMatrics = AppUtilityMethods.getInstance().getDisplayMatrics(ctx);
        // On a 1080 px wide screen, grid cells are 1080 / 3 = 360 px wide and other cells are 1080
        // px.
        if (isGalleryFrag) {
            size = displayMatrics.widthPixels / 3;
        } else {
            size = displayMatrics.widthPixels;
        }

        requestOptions = new RequestOptions()
                .placeholder(R.color.transparent);

        appUtilityMethods = AppUtilityMethods.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Gallery gallery = galleryList.get(position);
        int width = gallery.width;
        int height = gallery.height;
        // When isExif reports true for the path, width and height are swapped before the ratio is
        // taken, so a 4000x3000 entry is laid out as 3000x4000.
        if (appUtilityMethods.isExif(gallery.getImgPath())) {
            width = gallery.height;
            height = gallery.width;
        }
        // Height follows the image's aspect ratio at the fixed cell width. A 4000x3000 image at
        // size 360 gives 360 / 1.333 = 270 px. When width is 0 the height goes back to the
        // layout's wrap_content, as on a new cell.
        if (width != 0) {
            holder.cont.getLayoutParams().height = (int) (size / ((float) width / height));
            holder.cont.setLayoutParams(holder.cont.getLayoutParams());
        } else {
            holder.cont.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.cont.setLayoutParams(holder.cont.getLayoutParams());
        }

        // Items with no path fall back to the imgRes resource.
        if (gallery.getImgPath() != null)
            Glide.with(context)
                    .load(gallery.getImgPath())
                    .apply(requestOptions)
                    .into(holder.imageView);
        else
            Glide.with(context)
                    .load(gallery.imgRes)
                    .apply(requestOptions)
                    .into(holder.imageView);

        // The click listeners get the bound item from this tag, not from the adapter position.
        holder.cont.setTag(gallery);
        // Every bind must reset the overlay, because a recycled cell may still show the previous
        // item's selection.
        setVisibility(gallery, holder.viewAlpha);

    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        View cont;
        ImageView imageView;
        View viewAlpha;

        public ViewHolder(View itemView) {
            super(itemView);
            cont = itemView.findViewById(R.id.cont);
            imageView = itemView.findViewById(R.id.imageView);
            viewAlpha = itemView.findViewById(R.id.view_alpha);
            // Only the width is fixed per holder; the height is set again on every bind.
            cont.getLayoutParams().width = size;

            cont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plain clicks reach the callback only when nothing is selected. Once a
                    // selection exists, taps do nothing here.
                    if (selectedPaths == null || selectedPaths.size() <= 0) {
                        itemClick.onClick(view.getTag());
                    }
                }
            });

            cont.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false leaves the press unconsumed, so selection never starts
                    // outside grid mode.
                    if(!isGalleryFrag){
                        return false;
                    }
                    // The flag is toggled on the Gallery object itself, so the state outlives cell
                    // recycling and onBindViewHolder shows it again.
                    Gallery gallery = (Gallery) view.getTag();
                    if (gallery.isSelected)
                        gallery.isSelected = false;
                    else
                        gallery.isSelected = true;

                    setVisibility(gallery, viewAlpha);

                    // The list is created on the first selection and never set back to null here.
                    // Deselecting down to an empty list re-enables plain clicks.
                    if (selectedPaths == null)
                        selectedPaths = new ArrayList<>();

                    if (gallery.isSelected)
                        selectedPaths.add(gallery);
                    else
                        selectedPaths.remove(gallery);

                    // The callback runs after selectedPaths is updated, so it sees the new
                    // selection.
                    itemClick.onLongClick(view.getTag());

                    return true;
                }
            });

        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps the overlay's space in the layout.
     */
    private void setVisibility(Gallery gallery, View viewAlpha) {
        if (gallery.isSelected) {
            viewAlpha.setVisibility(View.VISIBLE);
        } else {
            viewAlpha.setVisibility(View.INVISIBLE);
        }
    }

}
