/*
 * Shows a pager of operate blocks in a dialog, with a row of indicator bars below it where the
 * selected bar is drawn wider. The nested Builder collects the blocks, the dismiss flag and the
 * click listener, and create copies them onto a new dialog through its setters. The blocks must be
 * set before bindView runs, because bindView builds the adapter and the indicators from
 * mConfigBlocks at that moment. Indicator views taken out of the row are kept in a queue and
 * reused the next time the row is rebuilt.
 */
package com.fenvolin.common.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvolin.common.R;
import com.fenvolin.common.adapter.NewActivitiesPageAdapter;
import com.fenvolin.common.databinding.DialogNewActivitiesAlertBinding;
import com.fenvolin.common.model.OperateBlock;
import com.fenvolin.common.utils.DimenUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class NewActivitiesAlertDialog extends BaseDialog<DialogNewActivitiesAlertBinding> {

    private ImageView      ivClose;
    private ViewPager      vpImages;
    private LinearLayout   llIndicator;
    /**
     * Holds indicator views removed from llIndicator so initIndicator can reuse them instead of
     * creating new ones; it is emptied whenever the dialog dismisses itself.
     */
    private Queue<View>    mIndicatorViewCache = new LinkedList<>();

    private OnButtonClickListener mButtonClick;
    private boolean               mClickButtonDismiss = true;
    private List<OperateBlock>    mConfigBlocks       = new ArrayList<>();

    /**
     * Index of the indicator currently drawn as selected; initIndicator reads it to choose the
     * wide bar, and onPageSelected moves it.
     */
    private int     mVpCurrentIndex  = 0;

    @Override
    protected int getLayout() {
        return R.layout.dialog_new_activities_alert;
    }

    @Override

    protected void bindView(View v) {
        super.bindView(v);
        ivClose = v.findViewById(R.id.new_activities_close);
        vpImages = v.findViewById(R.id.vp_images);
        llIndicator = v.findViewById(R.id.ll_indicator);


        NewActivitiesPageAdapter adapter = new NewActivitiesPageAdapter(mConfigBlocks);
        vpImages.setAdapter(adapter);
        vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With zero or one block the row is empty, so any page index is at least the child
                // count and the method returns before getChildAt could give null.
                int indexCount = llIndicator.getChildCount();
                if (i >= indexCount) {
                    return;
                }
                if (mVpCurrentIndex >= indexCount) {
                    return;
                }
                // Restores the previously selected bar to the unselected drawable and narrows it
                // to 4dp.
                View indicator = llIndicator.getChildAt(mVpCurrentIndex);
                indicator.setBackgroundResource(R.drawable.bg_indicator_unselect);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                params.width = DimenUtil.dip2px(4);
                indicator.setLayoutParams(params);

                // Marks the newly selected page's bar and widens it to 10dp.
                View newIndicator = llIndicator.getChildAt(i);
                newIndicator.setBackgroundResource(R.drawable.bg_indicator_selected);
                LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) newIndicator.getLayoutParams();
                newParams.width = DimenUtil.dip2px(10);
                newIndicator.setLayoutParams(newParams);

                mVpCurrentIndex = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A null block list yields zero indicators instead of failing.
        int indicatorCount = mConfigBlocks != null ? mConfigBlocks.size() : 0;
        initIndicator(indicatorCount, llIndicator);

        // With exactly one block, a button click dismisses the dialog when dismissing is allowed;
        // with several blocks the dialog stays open. In both cases the listener, if set, then gets
        // the position.
        adapter.setOnButtonClick(position -> {
            if (mConfigBlocks != null && mConfigBlocks.size() == 1) {
                if (mClickButtonDismiss) {
                    mIndicatorViewCache.clear();
                    dismiss();
                }
            }
            if (mButtonClick!=null) {
                mButtonClick.onItemClick(position);
            }
        });
        // When mClickButtonDismiss is false the close icon does nothing.
        ivClose.setOnClickListener(view -> {
            if (mClickButtonDismiss) {
                mIndicatorViewCache.clear();
                dismiss();
            }
        });
    }

    /**
     * Moves any existing bars into the cache and empties the row, so 0 or 1 blocks leave it empty.
     * For 3 blocks with mVpCurrentIndex 0, bar 0 is 10dp wide and selected, bars 1 and 2 are 3dp
     * wide and unselected, and all are 3dp high.
     */
    private void initIndicator(int count,LinearLayout llIndicator) {
        for (int i=0;i<llIndicator.getChildCount();++i){
            mIndicatorViewCache.offer(llIndicator.getChildAt(i));
        }
        llIndicator.removeAllViews();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View indicator = getIndicatorView();
            int width = i == mVpCurrentIndex ? DimenUtil.dip2px(10) : DimenUtil.dip2px(3);
            int height = DimenUtil.dip2px(3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width,
                    height
                );
            indicator.setBackgroundResource(i == mVpCurrentIndex ?
                    R.drawable.bg_indicator_selected :
                    R.drawable.bg_indicator_unselect
            );
            // Every bar after the first gets a 3-pixel gap on its left.
            if (i != 0) {
                params.leftMargin = 3;
            }
            indicator.setLayoutParams(params);
            llIndicator.addView(indicator,params);
        }
    }

    /**
     * Reuses a cached view when one is queued; otherwise creates a new View with the pager's
     * context, so vpImages must already be bound.
     */
    private View getIndicatorView() {
        View indicator = mIndicatorViewCache.poll();
        if (indicator == null) {
            indicator = new View(vpImages.getContext());
        }
        return indicator;
    }

    public void setOnButtonClick(OnButtonClickListener buttonClick) {
        mButtonClick = buttonClick;
    }

    public NewActivitiesAlertDialog setConfigBlocks(List<OperateBlock> configBlocks) {
        mConfigBlocks = configBlocks;
        return this;
    }

    public NewActivitiesAlertDialog setClickButtonDismiss(boolean clickButtonDismiss) {
        mClickButtonDismiss = clickButtonDismiss;
        return this;
    }

    @Override
    public String getFragmentTag() {
        return "CommonAlertDialog";
    }
    public static class Builder extends BaseDialog.BaseBuilder<NewActivitiesAlertDialog, Builder> {

        private OnButtonClickListener mButtonClick;
        private boolean               mClickButtonDismiss = true;
        private List<OperateBlock>    mConfigBlocks       = new ArrayList<>();

        public Builder() {

        }

        @Override
        protected void setDefaultAttrs() {
            // Defaults are no dimming, full width, content height and a horizontal margin of 50.
            setDimAmout(0)
                .setPosition(1)
                .setWidth(FrameLayout.LayoutParams.MATCH_PARENT)
                .setHeight(FrameLayout.LayoutParams.WRAP_CONTENT)
                .setHorizontalMargin(50);

        }

        public Builder setConfigBlocks(List<OperateBlock> configBlocks) {
            mConfigBlocks = configBlocks;
            return this;
        }

        public Builder setClickButtonDismiss(boolean clickButtonDismiss) {
            mClickButtonDismiss = clickButtonDismiss;
            return this;
        }

        public Builder setOnButtonClick(OnButtonClickListener buttonClick) {
            mButtonClick = buttonClick;
            return this;
        }

        @Override
        protected NewActivitiesAlertDialog create() {
            // Copies the three builder values onto the dialog; setOnButtonClick returns void, so
            // it must stay last in the chain.
            NewActivitiesAlertDialog dialog = new NewActivitiesAlertDialog();
            dialog.setClickButtonDismiss(mClickButtonDismiss)
                .setConfigBlocks(mConfigBlocks)
                .setOnButtonClick(mButtonClick);
            return dialog;
        }
    }

    /**
     * Receives the pager position of the block whose button was clicked.
     */
    public interface OnButtonClickListener {
        void onItemClick(int position);
    }
}
