/*
 * Shows an array of sticker drawable ids as square cells one third of the screen wide, loaded by
 * Glide with fitCenter and a transparent placeholder. Each bind stores the drawable id as the
 * cell's tag. A tap reads that id back and hands it to ICallBack.onComplete.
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
import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    private RequestOptions requestOptions;
    private Context context;
    private ICallBack iCallBack;
    private int size;
    /**
     * Indexed by position on each bind; its length is the item count.
     */
    public int[] stickers;

    public StickerAdapter(Context context, int[] stickers,ICallBack iCallBack) {
        this.requestOptions = new RequestOptions()
                .fitCenter()
                .placeholder(R.color.transparent);

        this.context = context;
        this.iCallBack=iCallBack;
        this.stickers = stickers;
        DisplayMetrics displayMatrics = AppUtilityMethods.getInstance().getDisplayMatrics(context);
        // Side of each square; for example, 1080 / 3 = 360 px. Integer division drops any
        // remainder.
        size = displayMatrics.widthPixels / 3;
    }

    @Override
    public StickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image, parent, false);
        return new StickerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerAdapter.ViewHolder holder, int position) {
        int sticker = stickers[position];

        Glide.with(context)
                .load(sticker)
                .apply(requestOptions)
                .into(holder.imageView);

        // The plain tag holds the id that the click listener reads back.
        holder.frame.setTag(sticker);
        // The position goes under a keyed tag so it does not overwrite the plain one. A keyed tag
        // needs a resource id as its key, and a string resource serves here.
        holder.frame.setTag(R.string.action_settings,position);

    }



    @Override
    public int getItemCount() {
        return stickers.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        CardView frame;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            frame = itemView.findViewById(R.id.frame);
            imageView = itemView.findViewById(R.id.image_view_image_select);
            // Set once per holder, because every sticker cell has the same size.
            frame.getLayoutParams().height = size;
            frame.getLayoutParams().width = size;

            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was stored as an Integer, so this cast unboxes it back to the
                    // drawable id.
                    int res=(int)v.getTag();
                    iCallBack.onComplete(res);
                }
            });
        }
    }
}
