/*
 * Shows a paged list of lost-card records with pull-to-refresh and load-more. Both gestures go
 * through refresh(), which records the mode in isRefresh, sets the page number and asks the view
 * model for one page. The observer set up in initData reads that same isRefresh to decide whether
 * the page replaces the list or is appended to it. A refresh must therefore set isRefresh before
 * its result arrives. The loading dialog opened for the first request is dismissed by every
 * result.
 */
package com.fenvolin.nfc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.common.route.RouteConfig;
import com.fenvolin.common.utils.ToastUtil;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.adapter.NfcLostRecordAdapter;
import com.fenvolin.nfc.databinding.ActivityNfcLostCardRecordBinding;
import com.fenvolin.nfc.model.LostCardRecordBean;
import com.fenvolin.nfc.viewModel.NfcRechargeViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 挂失记录
 **/
@Route(path = RouteConfig.NfcLostCardRecordActivity)
public class NfcCardLostRecordActivity extends BaseBindingActivity<ActivityNfcLostCardRecordBinding, NfcRechargeViewModel> {

    private RecyclerView rvRecord;

    private NfcLostRecordAdapter adapter;

    private List<LostCardRecordBean> records;

    private TextView tvNoMoreData;

    private SmartRefreshLayout refreshLayout;
    /**
     * Mode of the request in flight; the live-data observer reads it to choose between replacing
     * and appending.
     */
    private Boolean isRefresh = true;
    /**
     * One-based page index; reset to 1 on refresh and advanced by one on each load-more.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;

    @Override
    public int getLayoutRes() {
        return  R.layout.activity_nfc_lost_card_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rvRecord = findViewById(R.id.rv_lost_record);

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down starts over from page 1, and pull-up asks for the next page; the lambda
        // parameter shadows the field but points to the same layout.
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refresh(false));

        // records is still null here, so the adapter starts empty and gets data only through
        // setList in the observer.
        adapter = new NfcLostRecordAdapter(this, R.layout.item_nfc_lost_record, records);
        rvRecord.setAdapter(adapter);
        // The loading dialog is shown here and the first page is requested.
        showLoadingDialog();
        refresh(true);

    }

    @Override
    public void initData() {
        // Each emission answers the latest refresh() call, and the isRefresh flag tells which kind
        // of request that was.
        getMViewModel().getMLostCardLiveData().observe(this, lostCardRecordBeans -> {
                    dismissLoadingDialog();
                    if (isRefresh) {
                        refreshLayout.finishRefresh();

                        // An empty first page clears any old rows and shows the "no records" view
                        // built by initEmptyView.
                        if (lostCardRecordBeans == null || lostCardRecordBeans.isEmpty()) {
                            if (records != null) {
                                records.clear();
                            }
                            adapter.setEmptyView(initEmptyView());
                        }
                        // On an empty or null refresh this stores the empty or null list; a
                        // later load-more that returns rows starts a new list when it is null.
                        records = lostCardRecordBeans;
                        adapter.setList(records);
                    } else {
                        // The footer animation is stopped whether or not rows came back; an empty
                        // page only shows a "no more data" toast.
                        refreshLayout.finishLoadMore();
                        if (lostCardRecordBeans == null || lostCardRecordBeans.isEmpty()) {
                            ToastUtil.INSTANCE.showShort("没有更多数据了");
                        } else {
                            if (records == null) {
                                records = new ArrayList<>();
                            }
                            // Appends to the accumulated list and passes the whole list again, so
                            // earlier pages stay on screen.
                            records.addAll(lostCardRecordBeans);
                            adapter.setList(records);
                        }
                    }
                });

    }

    /**
     * Example: after a refresh mPageNum is 1, the first load-more requests page 2 and the next
     * requests page 3, each with 20 rows.
     */
    private void refresh(Boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            mPageNum = 1;
        } else {
            mPageNum++;
        }
        getMViewModel().lostCardRecord(mPageNum, mPageSize);
    }

    /**
     * Inflates the shared empty layout and reuses its retry text view to show a "no records"
     * label.
     */
    private View initEmptyView() {
        View view = View.inflate(this, R.layout.common_empty_view, null);
        ImageView imageView = view.findViewById(R.id.iv_image);
        imageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.pic_empty_record));
        TextView textView = view.findViewById(R.id.tv_retry);
        textView.setText("暂无记录");
        return view;
    }

    @Override
    public void getDataFromIntent(Intent intent) {

    }

    @Override
    public String getDefaultTitle() {
        return "挂失记录";
    }
}
