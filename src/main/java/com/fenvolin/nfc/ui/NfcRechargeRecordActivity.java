/*
 * Lists NFC recharge orders for the current user page by page and opens a detail page when a row
 * is tapped. requestRechargeRecord builds the order query and sends it to the view model. The
 * order-list observer then adds the returned page to mRechargeRecordInfos and pushes it into the
 * adapter, or shows an empty view. A refund confirmed in the dialog is sent to the view model as
 * well; when it succeeds, the refund observer clears the adapter and asks for the current page
 * again. curPageNo and isMore are shared between the request builder and both observers.
 */
package com.fenvolin.nfc.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.common.dialog.CommonAlertDialog;
import com.fenvolin.common.dialog.DialogFactory;
import com.fenvolin.common.route.RouteConfig;
import com.fenvolin.common.utils.DateUtil;
import com.fenvolin.common.utils.SchemeUtils;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.adapter.NfcRechargeRecordAdapter;
import com.fenvolin.nfc.databinding.ActivityNfcRechargeRecordBinding;
import com.fenvolin.nfc.model.request.CardRefundRequest;
import com.fenvolin.nfc.model.request.OrderRecordRequest;
import com.fenvolin.nfc.model.response.OrderRecordsResult;
import com.fenvolin.nfc.viewModel.NfcRechargeViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * NFC充值记录
 */
@Route(path = RouteConfig.NfcRechargeRecordActivity)
public class NfcRechargeRecordActivity extends BaseBindingActivity<ActivityNfcRechargeRecordBinding, NfcRechargeViewModel> {

    /**
     * Accumulated rows for every page loaded so far; the adapter and its click listener work on
     * this same list instance.
     */
    private List<OrderRecordsResult.RecordsBean> mRechargeRecordInfos = new ArrayList<>();
    private NfcRechargeRecordAdapter adapter;
    private CommonAlertDialog cardHintDialog;

    private LinearLayoutManager mLayoutManager;
    /**
     * Page number sent to the server, starting at 1.
     */
    private int curPageNo = 1;
    private static final int PAGE_SIZE = 30;//默认每页条数
    /**
     * When true, a request asks for the next page, and an empty answer steps curPageNo back by
     * one.
     */
    private boolean isMore = false;
    private String date;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_nfc_recharge_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // Joins the current year and month text with "1日" and lets DateUtil format it, giving the
        // first day of this month.
        date = DateUtil.getStringDateFormat(DateUtil.getCurrentYearAndMonth() + "1日");
    }

    @Override
    public void initData() {
        // Creates the adapter with the still-empty list so the RecyclerView has an adapter before
        // any result arrives.
        setNfcRechargeRecordList(mRechargeRecordInfos);

        isMore = false;
        requestRechargeRecord();
        // After a successful refund this clears the shown rows and reloads the current page. The
        // query matches the one built in requestRechargeRecord: bizType 1, newest create_time
        // first, 30 rows.
        getMViewModel().getMRefundListLiveData().observe(this, aBoolean -> {
                    if (aBoolean) {
                        adapter.clearData();
                        OrderRecordRequest.ModelBean modelBean = new OrderRecordRequest.ModelBean();
                        modelBean.setBizType(1);
                        List<OrderRecordRequest.OrdersBean> orders = new ArrayList<>();
                        OrderRecordRequest.OrdersBean ordersBean = new OrderRecordRequest.OrdersBean();
                        ordersBean.setAsc(false);
                        ordersBean.setColumn("create_time");
                        orders.add(ordersBean);
                        OrderRecordRequest request = new OrderRecordRequest();
                        request.setCurrent(curPageNo);
                        request.setModel(modelBean);
                        request.setSize(PAGE_SIZE);
                        request.setOrders(orders);

                        getMViewModel().getOrderList(request);
                    } else {
                        ToastUtils.showShort("退款失败，请稍后重试");
                    }
                }
        );

        // A non-empty page is appended and shown. Otherwise a load-more undoes its page step, and
        // a first load switches to the empty view.
        getMViewModel().getMOrderListLiveData().observe(this, orderRecordsResult -> {
            // A result with a null or empty record list is handled by the else branch below.
            if (orderRecordsResult != null && orderRecordsResult.getRecords() != null
                    && orderRecordsResult.getRecords().size() != 0) {
                // The server's total is checked as well, so a non-empty page with a total of zero
                // or less still shows the empty view.
                if (orderRecordsResult.getTotal() <= 0) {
                    mBinding.rvRecords.setVisibility(View.GONE);
                    mBinding.llHint.setVisibility(View.GONE);
                    mBinding.llEmptyView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mBinding.rvRecords.setVisibility(View.VISIBLE);
                    mBinding.llHint.setVisibility(View.VISIBLE);
                    mBinding.llEmptyView.setVisibility(View.GONE);
                }

                List<OrderRecordsResult.RecordsBean> records = orderRecordsResult.getRecords();
                if (records == null || records.size() == 0) {
                    if (isMore) {
                        curPageNo--;
                    }
                    ToastUtils.showShort("暂无更多充值记录");
                    return;
                }

                // New rows go at the end of the list, and the whole list is handed to the adapter
                // again.
                mRechargeRecordInfos.addAll(records);
                setNfcRechargeRecordList(mRechargeRecordInfos);
            } else {
                if (isMore) {
                    curPageNo--;
                } else {
                    mBinding.rvRecords.setVisibility(View.GONE);
                    mBinding.llHint.setVisibility(View.GONE);
                    mBinding.llEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The button on the error or empty view just leaves this screen.
        mBinding.tvErrorBtn.setOnClickListener(v -> onBackPressed());
    }

    /**
     * A first load (isMore false) clears the accumulated rows and keeps curPageNo, while a
     * load-more moves it up. Example: with curPageNo 1 and isMore true, page 2 is requested with
     * size 30, sorted by create_time descending, for bizType 1.
     */
    private void requestRechargeRecord() {
        if (isMore) {
            curPageNo++;
        } else {
            if (mRechargeRecordInfos != null) {
                mRechargeRecordInfos.clear();
            }
        }
        OrderRecordRequest.ModelBean modelBean = new OrderRecordRequest.ModelBean();
        modelBean.setBizType(1);
        List<OrderRecordRequest.OrdersBean> orders = new ArrayList<>();
        OrderRecordRequest.OrdersBean ordersBean = new OrderRecordRequest.OrdersBean();
        ordersBean.setAsc(false);
        ordersBean.setColumn("create_time");
        orders.add(ordersBean);
        OrderRecordRequest request = new OrderRecordRequest();
        request.setCurrent(curPageNo);
        request.setModel(modelBean);
        request.setSize(PAGE_SIZE);
        request.setOrders(orders);

        getMViewModel().getOrderList(request);
    }

    /**
     * Builds the layout manager, adapter and click listener once; every later call only swaps in
     * the data and refreshes the whole list.
     */
    private void setNfcRechargeRecordList(List<OrderRecordsResult.RecordsBean> records) {
        if (adapter == null) {
            mLayoutManager = new LinearLayoutManager(this);
            adapter = new NfcRechargeRecordAdapter(NfcRechargeRecordActivity.this, records);
            adapter.setItemClickListener((view, position) -> {
                // records is the list from the first call, which is mRechargeRecordInfos, so the
                // position indexes the accumulated rows. The tapped record goes to the
                // "/nfc/detail" route under the key "record".
                OrderRecordsResult.RecordsBean record = records.get(position);
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put("record", record);
                SchemeUtils.startCommonJump("/nfc/detail", true, dataMap);
            });
            mBinding.rvRecords.setLayoutManager(mLayoutManager);
            mBinding.rvRecords.setAdapter(adapter);
        } else {
            adapter.setData(records);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 申请退款
     */
    private void showRefundNfcDialog(OrderRecordsResult.RecordsBean recordsBean) {
        // A new dialog is built only when none is on screen, so repeated taps do not stack
        // dialogs.
        if (cardHintDialog == null || !cardHintDialog.isShowing()) {
            cardHintDialog = DialogFactory.createAlertDialog("温馨提示", "确定要进行退款吗？", "确定", "取消", new CommonAlertDialog.OnButtonClickListener() {
                @Override
                public void onPositiveClick(View view) {
                    // The refund request is made from the record's order number, pay type and biz
                    // type. Its outcome comes back through the refund-list live data observed in
                    // initData.
                    CardRefundRequest request = new CardRefundRequest();
                    request.setBizParams(recordsBean.getOrderNo());
                    request.setPayType(recordsBean.getPayType());
                    request.setBizType(recordsBean.getBizType());
                    getMViewModel().getRefundList(request);
                }

                @Override
                public void onNegativeClick(View view) {

                }
            });
            cardHintDialog.show(getSupportFragmentManager());
        }

    }

    private void showChooseDateDialog() {
    }

    @Override
    public String getDefaultTitle() {
        return "充值记录";
    }

    @Override
    public int getTitleBarMode() {
        return 2;
    }
}
