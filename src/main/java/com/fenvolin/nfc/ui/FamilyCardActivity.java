/*
 * Shows the cards bound to the user as a pull-to-refresh list with a header, plus a footer that
 * opens FamilyCardAddActivity. Each load goes through FamilyCardViewModel.getFamilyCardList and
 * comes back on the card-list LiveData, whose observer fills the adapter. A row's delete button
 * opens a confirmation dialog that calls bindFamilyCard with "0"; its result arrives on the bind
 * LiveData, whose observer reloads the list. The list is also reloaded on every onResume, so cards
 * added on other screens show up on return.
 */
package com.fenvolin.nfc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.common.dialog.CommonAlertDialog;
import com.fenvolin.common.dialog.DialogFactory;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.databinding.ActivityFamilyCardBinding;
import com.fenvolin.nfc.model.response.BindCardInfo;
import com.fenvolin.nfc.model.response.FamilyCardInfo;
import com.fenvolin.nfc.viewModel.FamilyCardViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.List;

public class FamilyCardActivity extends BaseBindingActivity<ActivityFamilyCardBinding, FamilyCardViewModel> {

    private FamilyCardAdapter adapter;
    private CommonAlertDialog cardHintDialog;


    private boolean isRefresh;
    /**
     * Kept so the header can be put back after an empty list removed it.
     */
    private View headView;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_family_card;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only pull-to-refresh is on; each pull reloads the whole list, and load-more never fires.
        mBinding.refreshLayout.setEnableRefresh(true)
                .setEnableLoadMore(false)
                .setRefreshHeader(new MaterialHeader(this))
                .setRefreshFooter(new ClassicsFooter(this))
                .setOnRefreshListener(refreshLayout -> refresh( true));
        // The adapter and headView are created before the observers are registered, since both
        // callbacks use them.
        initAdapter();
        initObserve();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh(true);
    }

    private void refresh() {
        getMViewModel().getFamilyCardList();
    }

    private void initObserve() {
        getMViewModel().getMFamilyCardListData().observe(this, new Observer<List<FamilyCardInfo>>() {
            @Override
            public void onChanged(List<FamilyCardInfo> familyCardInfos) {
                // Stops the refresh spinner for every result, null included; a null result leaves
                // the current rows unchanged.
                mBinding.refreshLayout.finishRefresh();
                if (familyCardInfos != null) {
                    adapter.setList(familyCardInfos);
                    // An empty list drops the header so only the footer remains, and a non-empty
                    // one puts the header back. For 3 cards the list shows the header, 3 rows and
                    // the footer.
                    if (familyCardInfos.size() == 0) {
                        adapter.removeAllHeaderView();
                    } else {
                        adapter.setHeaderView(headView);
                    }
                }
            }
        });
        getMViewModel().getMBindCardInfoData().observe(this, new Observer<BindCardInfo>() {
            @Override
            public void onChanged(BindCardInfo bindCardInfo) {
                // Any bind result, null included, triggers a reload so an unbound card leaves the
                // list.
                refresh(true);
            }
        });
    }

    private void initAdapter() {
        adapter = new FamilyCardAdapter(R.layout.item_familycard_list);
        // Inflated against the RecyclerView to get its layout params but not attached; the adapter
        // adds it.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_familycard_foot, mBinding.rvFamilyCard, false);
        adapter.setFooterView(footView);
        headView = LayoutInflater.from(this).inflate(R.layout.layout_familycard_head, mBinding.rvFamilyCard, false);
        adapter.setHeaderView(headView);
        mBinding.rvFamilyCard.setAdapter(adapter);
        footView.setOnClickListener(v -> startActivity(new Intent(this, FamilyCardAddActivity.class)));
    }

    private void refresh(boolean not) {
        getMViewModel().getFamilyCardList();
    }

    class FamilyCardAdapter extends BaseQuickAdapter<FamilyCardInfo, BaseViewHolder> {

        public FamilyCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, FamilyCardInfo item) {
            holder.setText(R.id.card_name, item.getCardName());
            holder.setText(R.id.card_no, item.getCardNo());
            // Listeners are set again on each bind because holders are reused; each lambda
            // captures the row's current item.
            holder.getView(R.id.card_delete).setOnClickListener(v -> showUnBindDialog(item));
            holder.getView(R.id.card_record).setOnClickListener(v->{
                Intent intent = new Intent(FamilyCardActivity.this,FamilyCardRecordActivity.class);
                // The card id goes under "id", which FamilyCardRecordActivity reads.
                intent.putExtra("id",item.getId());
                startActivity(intent);
            });
        }
    }

    private void showUnBindDialog(FamilyCardInfo familyCardInfo) {
        // A new dialog is built only when none is showing, so fast taps cannot stack dialogs, and
        // each callback captures the card that was tapped.
        if (cardHintDialog == null || !cardHintDialog.isShowing()) {
            cardHintDialog = DialogFactory.createAlertDialog("温馨提示", "确定解绑吗？", "确定", "取消", new CommonAlertDialog.OnButtonClickListener() {
                @Override
                public void onPositiveClick(View v) {
                    getMViewModel().bindFamilyCard(familyCardInfo.getCardNo(), familyCardInfo.getIdNo(),familyCardInfo.getCardName(),"0");
                }
                @Override
                public void onNegativeClick(View v) {
                    cardHintDialog.dismiss();
                }
            });
            cardHintDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public String getDefaultTitle() {
        return "我的卡包";
    }

    @Override
    public int getTitleBarMode() {
        return 2;
    }

}
