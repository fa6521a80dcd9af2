/*
 * Declares a BaseQuickAdapter over LostCardRecordBean rows, with the item layout and starting list
 * supplied by the caller. It keeps a Context so that a private helper can resolve colour resources
 * when it turns an order status code into a display label and recolours the given TextView.
 */
package com.fenvolin.nfc.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.model.LostCardRecordBean;

import java.util.List;

public class NfcLostRecordAdapter extends BaseQuickAdapter<LostCardRecordBean, BaseViewHolder> {
    /**
     * Used only to look up colour resources for the status text.
     */
    private Context context;

    public NfcLostRecordAdapter(Context context, int layoutResId, @Nullable List<LostCardRecordBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LostCardRecordBean item) {

    }

    /**
     * Compares orderStat with string equals, so a null or unmatched code falls through to the
     * default label 未知 and leaves the view's current colour unchanged. Codes "0" to "7" each set a
     * label and a colour: red for failures (2, 5, 7), black for successes (1, 4, 6) and gray for 0
     * and 3. For example, "5" gives 充值失败 in red.
     */
    private String getOrderStat(TextView view, String orderStat) {
        String content = "未知";
        if ("0".equals(orderStat)) {
            content = "未支付";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_gray));
        } else if ("1".equals(orderStat)) {
            content = "支付成功";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_black));
        } else if ("2".equals(orderStat)) {
            content = "支付失败";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_red));
        } else if ("3".equals(orderStat)) {
            content = "已取消";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_gray));
        } else if ("4".equals(orderStat)) {
            content = "充值成功";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_black));
        } else if ("5".equals(orderStat)) {
            content = "充值失败";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_red));
        } else if ("6".equals(orderStat)) {
            content = "退款成功";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_black));
        } else if ("7".equals(orderStat)) {
            content = "退款失败";
            view.setTextColor(context.getResources().getColor(R.color.text_order_stat_red));
        }
        return content;
    }
}
