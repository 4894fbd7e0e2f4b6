/*
 * Shows the colors from the rainbow array resource as swatches and outlines one as selected. A tap
 * sends the swatch's color value to the callback, then records the tapped position and rebinds all
 * rows to move the outline. Each container keeps the color as its plain tag and the position under
 * a keyed tag.
 */
package caltenor.com.selfiecameraeditorapp.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;

public class ColorsListAdapter extends RecyclerView.Adapter<ColorsListAdapter.ViewHolder> {
    private int[] colors;
    private Context context;
    private ICallBack iCallBack;
    /**
     * Position of the outlined swatch. It starts at the first color.
     */
    private int selectedItem = 0;

    public ColorsListAdapter(Context context, ICallBack iCallBack) {
        this.context = context;
        colors = context.getResources().getIntArray(R.array.rainbow);
        this.iCallBack = iCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // SRC mode makes the background drawable's drawn pixels take the swatch color in place of
        // their own.
        holder.viewColor.getBackground().setColorFilter(colors[position], PorterDuff.Mode.SRC);
        if (selectedItem == position) {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke);
        } else {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_cicle_stroke_light);
        }
        holder.cont.setTag(colors[position]);
        holder.cont.setTag(R.string.action_settings, position);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }


    /**
     * Marks the last color as selected without notifying the list, so the outline moves on the
     * next rebind. With an empty array this gives -1, which matches no row.
     */
    public void setSelectedLast() {
        selectedItem = colors.length - 1;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        View cont;
        View viewColor;
        View viewColorSelector;

        public ViewHolder(View itemView) {
            super(itemView);
            cont = itemView.findViewById(R.id.cont);
            viewColor = itemView.findViewById(R.id.viewColor);
            viewColorSelector = itemView.findViewById(R.id.viewColorSelector);

            cont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs before selectedItem changes, so during it the adapter
                    // still holds the old position.
                    iCallBack.onComplete(view.getTag());
                    selectedItem = (Integer) view.getTag(R.string.action_settings);
                    notifyDataSetChanged();

                }
            });
        }
    }

}
