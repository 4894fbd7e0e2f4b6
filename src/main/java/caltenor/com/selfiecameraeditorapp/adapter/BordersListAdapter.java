/*
 * Shows border textures in a list, loads each thumbnail with Glide, and outlines one row as
 * selected. A tap records the tapped position, reports it through the callback, and redraws the
 * rows so the outline moves. Each row's container keeps its texture id as the plain tag and its
 * position under a keyed tag, which the click handler reads back.
 */
package caltenor.com.selfiecameraeditorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;

public class BordersListAdapter extends RecyclerView.Adapter<BordersListAdapter.ViewHolder> {
    /**
     * Index of the outlined row. It starts at the constructor's value and only a tap changes it.
     */
    private int selectedItem;
    private int[] textures;
    private Context context;
    private ICallBack iCallBack;
    /**
     * Shared by every load, so a transparent color shows while an image is still loading.
     */
    private RequestOptions requestOptions = new RequestOptions().placeholder(R.color.transparent);


    public BordersListAdapter(Context context, int[] textures, int selectedItem, ICallBack iCallBack) {
        this.context = context;
        this.textures = textures;
        this.selectedItem = selectedItem;
        this.iCallBack = iCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_border_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int res = textures[position];
        // A zero entry has no texture, so the none image is shown instead. For example, textures
        // {0, id} shows the none thumbnail in row 0.
        if (res == 0) {
            Glide.with(context).load(R.mipmap.none).apply(requestOptions).into(holder.viewColor);
        } else {
            Glide.with(context).load(res).apply(requestOptions).into(holder.viewColor);
        }

        if (selectedItem == position) {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke);
        } else {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke_light);
        }
        holder.cont.setTag(textures[position]);
        // The plain and keyed tags are separate slots. The keyed one holds the position that the
        // click handler casts back to Integer.
        holder.cont.setTag(R.string.action_settings, position);
    }

    @Override
    public int getItemCount() {
        return textures.length;
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        View cont;
        ImageView viewColor;
        View viewColorSelector;

        public ViewHolder(View itemView) {
            super(itemView);
            cont = itemView.findViewById(R.id.cont);
            viewColor = itemView.findViewById(R.id.viewColor);
            viewColorSelector = itemView.findViewById(R.id.viewColorSelector);

            cont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectedItem is updated before the callback, so the callback gets the new
                    // position. notifyDataSetChanged then rebinds every row to move the stroke.
                    selectedItem = (Integer) view.getTag(R.string.action_settings);
                    iCallBack.onComplete(selectedItem);
                    notifyDataSetChanged();
                }
            });
        }
    }

}
