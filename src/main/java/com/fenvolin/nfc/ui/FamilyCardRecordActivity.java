/*
 * Shows the ride records of one card, whose id FamilyCardActivity passes as the "id" extra. Every
 * onResume and every pull calls getFamilyCardRecordList with that id. The record-list LiveData
 * observer then either fills the adapter or swaps the list for an empty layout.
 */
package com.fenvolin.nfc.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.databinding.ActivityFamilyCardRecordBinding;
import com.fenvolin.nfc.model.response.FamilyCardRecord;
import com.fenvolin.nfc.viewModel.FamilyCardViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.List;

public class FamilyCardRecordActivity extends BaseBindingActivity<ActivityFamilyCardRecordBinding, FamilyCardViewModel> {



    private FamilyCardRecordAdapter adapter;
    /**
     * Set once from the intent; null if the extra is missing, and passed on unchanged.
     */
    private String recordId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_family_card_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBinding.refreshLayout.setEnableRefresh(true)
                .setEnableLoadMore(false)
                .setRefreshHeader(new MaterialHeader(this))
                .setRefreshFooter(new ClassicsFooter(this))
                .setOnRefreshListener(refreshLayout -> refresh());
        recordId = getIntent().getStringExtra("id");
        initAdapter();
        initObserve();
    }


    private void initObserve() {
        getMViewModel().getMFamilyRecordListData().observe(this, new Observer<List<FamilyCardRecord>>() {
            @Override
            public void onChanged(List<FamilyCardRecord> familyCardInfos) {
                // Runs first for every result so the spinner stops even when nothing came back.
                mBinding.refreshLayout.finishRefresh();
                // Null or empty hides the whole refresh layout and shows linEmpty, so until the
                // next onResume there is no pull gesture to retry with.
                if (familyCardInfos != null && familyCardInfos.size() > 0) {
                    mBinding.linEmpty.setVisibility(View.GONE);
                    mBinding.refreshLayout.setVisibility(View.VISIBLE);
                    adapter.setList(familyCardInfos);
                } else {
                    mBinding.linEmpty.setVisibility(View.VISIBLE);
                    mBinding.refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        getMViewModel().getFamilyCardRecordList(recordId);
    }

    private void initAdapter() {
        adapter = new FamilyCardRecordAdapter(R.layout.item_family_recharge_record);
        adapter.setEmptyView(R.layout.record_empty);
        mBinding.rvFamilyRecord.setAdapter(adapter);
    }

    /**
     * Static, since row binding needs nothing from the activity.
     */
    static class FamilyCardRecordAdapter extends BaseQuickAdapter<FamilyCardRecord, BaseViewHolder> {

        public FamilyCardRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, FamilyCardRecord item) {
            holder.setText(R.id.record_line,"线路"+item.getLineNo() + "-" + "车辆号"+item.getBusNo());
            // The paid text gets a unit suffix with no formatting, so "2.5" stays "2.5" followed
            // by the suffix.
            holder.setText(R.id.tv_order_money,item.getPaid()+"元");
            holder.setText(R.id.tv_create_time,item.getRidingTime());
        }
    }


    @Override
    public String getDefaultTitle() {
        return "刷卡记录";
    }

    @Override
    public int getTitleBarMode() {
        return 2;
    }

}
