/*
 * Shows a list of recharge amounts as selectable tiles, with exactly one position highlighted at a
 * time. The adapter holds the selected index itself. Binding paints each row as selected or normal
 * by comparing its position with that index. A tap moves the index, redraws every row and then
 * reports the tap to a caller-set listener.
 */
package com.fenvolin.nfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.nfc.R;

import java.util.List;

public class NfcRechargeMoneyAdapter extends RecyclerView.Adapter<NfcRechargeMoneyAdapter.MyViewHolder> {
    private Context context;
    /**
     * May be null. getItemCount then reports zero rows, so getItem is never reached.
     */
    private List<String> data = null;
    /**
     * Index of the highlighted tile. It is not range-checked, so a value outside the list
     * highlights nothing until the user taps a tile.
     */
    private int currentPos = 0;
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only swaps the reference. The caller must call a notify method for the list to redraw.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    public NfcRechargeMoneyAdapter(Context context, List<String> data) {
        this(context, data, 0);
    }

    /**
     * defaultPos picks the tile highlighted before any tap. The two-argument constructor passes 0,
     * the first tile.
     */
    public NfcRechargeMoneyAdapter(Context context, List<String> data, int defaultPos) {
        this.context = context;
        this.data = data;
        this.currentPos = defaultPos;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_nfc_recharge_money, viewGroup, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int pos) {
        String item = getItem(pos);
        // Every bind sets both colour and background in each branch, because recycled holders
        // still carry the look of whichever row they showed before.
        if (currentPos == pos) {
            viewHolder.money.setTextColor(context.getResources().getColor(com.fenvolin.common.R.color.white));
            viewHolder.layout.setBackground(context.getDrawable(R.drawable.bg_recharge_money_select));
        } else {
            viewHolder.money.setTextColor(context.getResources().getColor(R.color.money_text_normal));
            viewHolder.layout.setBackground(context.getDrawable(R.drawable.bg_recharge_money_normal));
        }
        // Appends the currency unit to the raw string, so "50" displays as 50元.
        viewHolder.money.setText(item + "元");
        viewHolder.layout.setOnClickListener(v -> {
            // Redraws only when the selection actually changes. notifyDataSetChanged rebinds all
            // rows, which is how the previously selected tile loses its highlight.
            if (currentPos != pos) {
                currentPos = pos;
                notifyDataSetChanged();
            }
            // Fires on every tap, including a repeat tap on the tile that is already selected.
            itemClickListener.itemClick(v, pos);
        });
    }

    public String getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }


    public interface OnItemClickListener {
        void itemClick(View v, int pos);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView money;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            money = itemView.findViewById(R.id.money);
        }
    }
}
