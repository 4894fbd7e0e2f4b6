/*
 * Shows image files as square thumbnails of a fixed pixel size and leaves tap handling to a
 * listener supplied by the caller. Each row's container carries its File as the tag, so that
 * listener can tell which image was tapped.
 */
package caltenor.com.selfiecameraeditorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import caltenor.com.selfiecameraeditorapp.R;

public class CutImageAdapter extends RecyclerView.Adapter<CutImageAdapter.ViewHolder> {
    private File[] files;
    private Context context;
    private View.OnClickListener onClickListener;
    private int size;


    public CutImageAdapter(Context context, File[] files, int size, View.OnClickListener onClickListener) {
        this.context = context;
        this.files = files;
        this.onClickListener = onClickListener;
        this.size = size;
    }

    @Override
    public CutImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cut_image, parent, false);
        return new CutImageAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CutImageAdapter.ViewHolder holder, int position) {
        final File f = files[position];
        // A load failure is only printed, so one bad file does not stop the bind and the tag and
        // listener are still set.
        try {
            Glide.with(context).load(f.getPath()).into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.cont.setTag(f);
        holder.cont.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return files.length;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        View cont;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            cont = itemView.findViewById(R.id.cont);
            imageView = itemView.findViewById(R.id.ivCut);
            // Set once when a row is inflated, giving every cell the same width and height of size
            // pixels.
            cont.getLayoutParams().width = size;
            cont.getLayoutParams().height = size;
        }
    }

}
