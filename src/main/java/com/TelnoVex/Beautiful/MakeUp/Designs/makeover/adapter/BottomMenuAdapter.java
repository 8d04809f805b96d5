/*
 * Binds a list of BottomMenuModel entries to a RecyclerView of icon-and-title cells and highlights
 * one selected cell. A click first reports the holder's position to the supplied listener, then
 * records it as the selection and rebinds every row. setSel lets outside code move the highlight
 * the same way, without calling the listener. The selected position lives in pos, and
 * onBindViewHolder compares each row against it to choose that row's background colour.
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
import android.widget.TextView;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.Interface.bottomMenuItemClickListener;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.R;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {

    private List<BottomMenuModel> BottomMenuList;
    bottomMenuItemClickListener listener;
    Context context;
    /**
     * Selected adapter position. The value -1 matches no row, so nothing is highlighted until a
     * click or a setSel call.
     */
    int pos = -1;

    public BottomMenuAdapter(Context c, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = c;
        this.listener = listener;


    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        // The click handler is attached once per created view, not on every bind. It reads the
        // holder's position at click time, so a recycled view reports the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before pos changes, so during onItemClick the old highlight is
                // still the stored selection.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // Rebinding every row clears the previous highlight as well as drawing the new
                // one. For example, moving from row 2 to row 5 recolours both rows.
                notifyDataSetChanged();

            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
        // Both branches set a colour because a recycled holder keeps the background of the row it
        // last showed.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Pass a position below getItemCount, or -1 to clear. Any other value matches no row, so
     * nothing is highlighted.
     */
    public void setSel(int position) {
        pos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView txtview;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            txtview = view.findViewById(R.id.iv_text);
            iv_bg = view.findViewById(R.id.iv_bg);
        }


    }
}
