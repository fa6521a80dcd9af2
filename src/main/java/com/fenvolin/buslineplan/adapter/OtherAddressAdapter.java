/*
 * Feeds a RecyclerView with rows built from a list of CommonlyAddress. Each entry gets one
 * inflated row that shows its location name and detail, plus a delete icon whose visibility
 * follows one shared flag. Taps on a row and taps on its right-hand icon go, with the row
 * position, to a single OnItemClickListener that the caller sets. The list reference is shared
 * with the caller: setData and clear both act on it, and getItemCount treats a null list as empty.
 */
package com.fenvolin.buslineplan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.buslineplan.R;
import com.fenvolin.buslive.model.CommonlyAddress;

import java.util.List;

public class OtherAddressAdapter extends RecyclerView.Adapter<OtherAddressAdapter.MyViewHolder> {

    private List<CommonlyAddress> data;
    private boolean showDeleteIcon;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener itemClickListener;

    public OtherAddressAdapter(List<CommonlyAddress> data) {
        this.data = data;
    }

    /**
     * Swaps the list reference without notifying the adapter, so rows already on screen keep their
     * old content until the adapter is notified.
     */
    public void setData(List<CommonlyAddress> data) {
        this.data = data;
    }

    /**
     * Read only while a row is bound, so the new visibility appears only on rows bound after this
     * call.
     */
    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_other_address_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // getItem reads straight from the list, so the position must be within 0 to getItemCount()
        // - 1.
        CommonlyAddress item = getItem(position);
        holder.itemAddress.setText(item.getLocationName());
        holder.itemAddressName.setText(item.getLocationDetail());
        holder.itemDelete.setVisibility(showDeleteIcon ? View.VISIBLE : View.GONE);
        // Both listeners capture the position that was passed to this bind call.
        holder.itemView.setOnClickListener(view -> itemClickListener.itemClick(view, position));
        holder.itemRight.setOnClickListener(view -> itemClickListener.rightIconClick(view, position));
    }

    public CommonlyAddress getItem(int position) {
        return data.get(position);
    }

    /**
     * Empties the caller's own list object in place, then redraws every row.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView itemAddress;
        TextView itemAddressName;
        ImageView itemDelete;
        ImageView itemRight;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemAddress = itemView.findViewById(R.id.tv_item_address);
            itemAddressName = itemView.findViewById(R.id.tv_item_address_name);
            itemDelete = itemView.findViewById(R.id.iv_item_delete);
            itemRight = itemView.findViewById(R.id.iv_item_right);
        }
    }

    public interface OnItemClickListener {
        void itemClick(View view, int position);

        void rightIconClick(View view, int position);
    }
}
