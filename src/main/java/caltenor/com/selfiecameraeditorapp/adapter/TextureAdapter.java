/*
 * Lists Texture items as square cells whose side the caller passes in, showing each texture's pre
 * image through Glide. One listener supplied by the caller handles every click and can read the
 * tapped Texture from the view's tag.
 */
package caltenor.com.selfiecameraeditorapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.model.Texture;

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.ViewHolder> {

    private Context context;
    private Texture[] files;
    private int size;
    /**
     * One listener shared by all cells; it is attached again on every bind.
     */
    private View.OnClickListener onClickListener;

    public TextureAdapter(Context context, Texture[] files, int size, View.OnClickListener onClickListener) {
        this.context = context;
        this.files = files;
        this.onClickListener = onClickListener;
        this.size = size;
    }

    @Override
    public TextureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cut_image, parent, false);
        return new TextureAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextureAdapter.ViewHolder holder, int position) {
        Texture tex = files[position];
        // Any exception from the Glide call is printed and the bind goes on, so the tag and
        // listener are still set.
        try {
            Glide.with(context).load(tex.pre).into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.cont.setTag(tex);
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
            cont.getLayoutParams().width = size;
            cont.getLayoutParams().height = size;
            // Resource 0 clears any background the layout gave the image view.
            imageView.setBackgroundResource(0);
        }
    }
}
