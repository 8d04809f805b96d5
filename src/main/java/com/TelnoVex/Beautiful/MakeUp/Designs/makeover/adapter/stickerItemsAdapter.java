package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.R;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    Context context;
    /**
     * Asset folder name placed in front of every file name in getView. It must be set before any
     * row is drawn.
     */
    String path;
    int pos;
    DisplayImageOptions options = Constants.optionsadapter;
    private LayoutInflater inflater;
    private List<String> items;
    private ImageLoader imageLoader;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;

        // Only a fresh view is inflated and given a holder. A recycled convertView already carries
        // its holder in its tag, which is read back below for both cases.
        if (convertView == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.sticker_item, null);
            holder.image = view.findViewById(R.id.ivSticker);

            view.setTag(holder);
        }

        Log.e("Shape Path", "assets://" + path + "/" + items.get(position));
        holder = (ViewHolder) view.getTag();

        imageLoader.displayImage("assets://" + path + "/" + items.get(position),
                holder.image,
                options, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
        // Stores the file name on the ImageView itself, so code holding the view can read back
        // which sticker it shows.
        holder.image.setTag(items.get(position));
        return view;
    }

    public void clear() {
        // Empties the list in place, so a list reference returned earlier by getList sees the same
        // empty list.
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    public List<String> getList() {
        return items;
    }

    public void addList(List<String> filesList) {
        // A non-empty list is emptied and reused, while a null or empty one is replaced with a new
        // ArrayList. Either way, items ends up holding exactly filesList's entries in their
        // original order.
        if (items != null && items.size() > 0) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
        items.addAll(filesList);
        // Asks the attached view to redraw every row from the new entries.
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public void setSel(int position) {
        pos = position;
    }

    static class ViewHolder {
        public ImageView image;
    }
}
