/*
 * Shows sticker thumbnails in a RecyclerView with one highlighted cell. Each thumbnail is loaded
 * by file name from the assets sticker folder through Universal Image Loader. A click goes to the
 * supplied listener with the row position, then becomes the stored selection, and every row is
 * rebound so only the matching row gets the sticker background colour. setSel moves the highlight
 * from outside code without calling the listener.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.Interface.stickersMenuItemClickListener;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.R;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {

    private List<String> stickerList;
    stickersMenuItemClickListener listener;
    Context context;
    private ImageLoader imageLoader;
    /**
     * Display options are shared from Constants, so these thumbnails load with the same settings
     * as the other adapters that read this field.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    int pos = -1;

    public StickersMenuAdapter(Context c, List<String> stickerList, stickersMenuItemClickListener listener) {
        this.stickerList = stickerList;
        this.context = c;
        this.listener = listener;
        imageLoader = ImageLoader.getInstance();
        // The process-wide ImageLoader singleton is initialised with a default configuration here,
        // before any bind asks it to display an image.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener sees the click before pos is updated and the rows are redrawn.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();

            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {

        imageLoader.displayImage("assets://sticker/" + stickerList.get(position), holder.imageView, options);

        // Both branches set a colour because recycled holders keep the background of their
        // previous row.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    public void setSel(int position) {
        pos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);
        }

    }
}
