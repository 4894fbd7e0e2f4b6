/*
 * Lists filter effects with a preview image and a name, highlights the selected one, and passes a
 * chosen Effect to the callback. A tap is dropped while the progress bar is visible. A tap on the
 * already selected row is also dropped unless reApplyFilter is set. setSelectedPos selects a row
 * and fires the callback in one step, while setSelected only moves the highlight.
 */
package caltenor.com.selfiecameraeditorapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.gpuImagePlusHelper.Effect;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    /**
     * Read in each holder's constructor, so it only affects rows inflated after it is set.
     */
    public boolean blackText;
    /**
     * When true, tapping the selected row again resends its effect to the callback.
     */
    public boolean reApplyFilter;
    private Effect[] filters;
    private Context context;
    /**
     * Index into filters of the highlighted row, read by getSelectedItem.
     */
    private int selected = 0;
    private ICallBack iCallBack;
    private AVLoadingIndicatorView progressBar;

    public FilterAdapter(Context context, AVLoadingIndicatorView progressBar, Effect[] filters, ICallBack iCallBack) {
        this.filters = filters;
        this.context = context;
        this.iCallBack = iCallBack;
        this.progressBar = progressBar;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        final Effect effect = filters[position];
        holder.thumbImage.setImageResource(effect.preRes);
        holder.filterName.setText(effect.name);
        if (position == selected) {
            holder.thumbSelected.setBackgroundResource(R.color.colorAccent);
        } else {
            // Resource id 0 clears the background, removing a highlight left on a reused row.
            holder.thumbSelected.setBackgroundResource(0);
        }
        holder.filterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ignore taps while a filter is still being applied
                if (progressBar.getVisibility() == View.VISIBLE) return;
                if (selected != position || reApplyFilter) {
                    // The highlight moves before the callback runs, so getSelectedItem called
                    // inside the callback already returns this effect.
                    setSelected(position);
                    iCallBack.onComplete(effect);
                }
            }
        });
    }

    public void setSelected(int pos) {
        selected = pos;
        // Rebinds every row so both the old and the new highlight are redrawn.
        notifyDataSetChanged();
    }

    public Effect getSelectedItem() {
        return filters[selected];
    }

    @Override
    public int getItemCount() {
        // A null array is treated as an empty list.
        return filters == null ? 0 : filters.length;
    }

    public void setSelectedPos(int pos) {
        setSelected(pos);
        iCallBack.onComplete(getSelectedItem());
    }

    class FilterHolder extends RecyclerView.ViewHolder {

        private ImageView thumbImage;
        private TextView filterName;
        private FrameLayout filterRoot;
        private View thumbSelected;

        public FilterHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.filter_thumb_image);
            filterName = itemView.findViewById(R.id.filter_thumb_name);
            filterRoot = itemView.findViewById(R.id.filter_root);
            thumbSelected = itemView.findViewById(R.id.filter_thumb_selected);
            if (blackText) {
                filterName.setTextColor(Color.BLACK);
            }
        }
    }
}
