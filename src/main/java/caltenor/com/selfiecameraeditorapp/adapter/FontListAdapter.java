/*
 * Lists the font asset paths held by FontsHelper, drawing sample text in each font and coloring
 * the selected row with the accent color. A tap sends the font path, stored as the container's
 * plain tag, to the callback. The row's position is kept under a keyed tag.
 */
package caltenor.com.selfiecameraeditorapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.component.FontsHelper;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.ViewHolder> {
    private ArrayList<String> fonts;
    private Context context;
    private ICallBack iCallBack;
    private int selectedItem = 0;
    /**
     * The TextView last bound or tapped as the selected row, kept so a later tap can turn it back
     * to black.
     */
    private TextView selectedTextView;

    public FontListAdapter(Context context, ICallBack iCallBack) {
        this.context = context;
        // Takes the list held in FontsHelper's static field by reference, so the row count follows
        // that list's size.
        fonts = FontsHelper.fonts;
        this.iCallBack = iCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_text, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.txt.setText("Abc");
        // A Typeface is created from the asset path on every bind.
        holder.txt.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts.get(position)));
        if (selectedItem == position) {
            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            // Records the view that now shows the highlight so the click handler can clear it.
            selectedTextView = holder.txt;
        } else {
            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        holder.cont.setTag(fonts.get(position));
        holder.cont.setTag(R.string.action_settings, position);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        View cont;
        TextView txt;

        public ViewHolder(View itemView) {
            super(itemView);
            cont = itemView.findViewById(R.id.cont);
            txt = itemView.findViewById(R.id.txt);

            cont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moves the highlight by recoloring only the old and new TextViews. No rows
                    // are rebound here. The tapped font goes to the callback.
                    if (selectedTextView != null) {
                        selectedTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
                    }
                    // Stores the tapped position so rows bound later keep the highlight on it.
                    selectedItem = (Integer) view.getTag(R.string.action_settings);
                    txt.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    selectedTextView = txt;
                    // The plain tag is the font asset path.
                    iCallBack.onComplete(view.getTag());
                }
            });
        }
    }

}
