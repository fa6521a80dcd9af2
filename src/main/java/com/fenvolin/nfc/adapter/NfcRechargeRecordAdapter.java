/*
 * Lists order records with a creation time, an amount converted from hundredths to whole units,
 * and a status label. Each row is clickable through a caller-set listener. The status comes from
 * two codes: a business status checked first and a payment status otherwise, and the helper also
 * picks the text colour. Paid orders that are not yet recharged are relabelled as refundable and
 * get a visible refund button.
 */
package com.fenvolin.nfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.nfc.R;
import com.fenvolin.nfc.model.response.OrderRecordsResult;

import java.util.List;

public class NfcRechargeRecordAdapter extends RecyclerView.Adapter<NfcRechargeRecordAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, so clearData empties the caller's own list as well.
     */
    private List<OrderRecordsResult.RecordsBean> data;
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Empties the list in place and redraws, leaving zero rows.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying; the caller must trigger the redraw.
     */
    public void setData(List<OrderRecordsResult.RecordsBean> data) {
        this.data = data;
    }

    public NfcRechargeRecordAdapter(Context context, List<OrderRecordsResult.RecordsBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public NfcRechargeRecordAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_nfc_recharge_record, null, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull NfcRechargeRecordAdapter.MyViewHolder viewHolder, int pos) {
        OrderRecordsResult.RecordsBean item = getItem(pos);
        viewHolder.tvCreateTime.setText(item.getCreateTime());
        // Divides the amount by 100 as a double, so 1050 shows as 10.5 and 1000 as 10.0.
        viewHolder.tvOrderMoney.setText(Double.valueOf(item.getAmt()) / 100 + "");
        // Both statuses become strings here so they can be matched against the string codes used
        // below and in getOrderStat.
        String bizStat = item.getBizStatus() + "";
        String tradeStat = item.getPayStatus() + "";
        viewHolder.tvOrderStat.setText(getOrderStat(viewHolder.tvOrderStat, bizStat, tradeStat));
        viewHolder.layout.setOnClickListener((View.OnClickListener) v -> itemClickListener.itemClick(v, pos));
        // Business status 0 with payment status 1 replaces the helper's 待充值 label with 可退款. The
        // gray colour the helper set is kept.
        if (bizStat.equals("0") && tradeStat.equals("1")) {
            viewHolder.tvOrderStat.setText("可退款");
            viewHolder.btnRefund.setVisibility(View.VISIBLE);
        } else {
            // The refund button is hidden for any order that cannot be refunded.
            viewHolder.btnRefund.setVisibility(View.GONE);
        }


    }

    public OrderRecordsResult.RecordsBean getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }


    /**
     * A business status of "1" wins regardless of payment status, so any recharged order reads 已充值
     * in black. Otherwise the payment status picks the label: for example, "2" gives 支付失败 in red.
     * Unmatched codes return 未知 without touching the colour, so a recycled row keeps its previous
     * colour.
     */
    private String getOrderStat(TextView view, String bizStat, String tradeStat) {
        String content = null;
        if ("1".equals(bizStat)) {
            content = "已充值";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_black));
        } else if ("-1".equals(tradeStat)) {
            content = "已取消";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_gray));
        } else if ("0".equals(tradeStat)) {
            content = "待支付";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_gray));
        } else if ("1".equals(tradeStat)) {
            content = "待充值";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_gray));
        } else if ("2".equals(tradeStat)) {
            content = "支付失败";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_red));
        } else if ("3".equals(tradeStat)) {
            content = "退款中";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_gray));
        } else if ("4".equals(tradeStat)) {
            content = "退款成功";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_black));
        } else if ("5".equals(tradeStat)) {
            content = "退款失败";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_red));
        } else {
            content = "未知";
        }
        return content;
    }

    public interface OnItemClickListener {
        void itemClick(View v, int pos);
    }

    public interface OnRefundClickListener {
        void refundClick(View v, int pos);
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets values.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView tvCreateTime, tvOrderMoney, tvOrderStat;
        Button btnRefund;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvOrderMoney = itemView.findViewById(R.id.tv_order_money);
            tvOrderStat = itemView.findViewById(R.id.tv_order_stat);
            btnRefund = itemView.findViewById(R.id.btn_refund);
        }
    }
}
