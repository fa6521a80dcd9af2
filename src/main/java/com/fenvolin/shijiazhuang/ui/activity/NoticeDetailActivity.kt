/*
 * Shows one notice. The title bar takes the title extra, initViews asks HomeViewModel for the
 * notice with the id extra, and the noticeDetailData observer fills the title, time and content.
 * Every emission closes the loading dialog opened with the request, a null one included.
 */
package com.fenvolin.shijiazhuang.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.shijiazhuang.R
import com.fenvolin.shijiazhuang.databinding.ActivityNoticeDetailBinding
import com.fenvolin.shijiazhuang.viewmodel.HomeViewModel

/**
 * 消息详情页面: a news item with jumpType 1 opens it with its id and title (SchemeUtils.startPage).
 */
@Route(path = RouteConfig.NoticeDetailActivity)
class NoticeDetailActivity : BaseBindingActivity<ActivityNoticeDetailBinding, HomeViewModel>() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_notice_detail
    }

    override fun getDefaultTitle(): String {
        // A missing extra leaves the title bar empty.
        return getStringExtra(RouteConfig.Params.EXTRA_NEWS_TITLE, "")
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        showLoadingDialog()
        // A missing id sends 0. A null mViewModel sends nothing and leaves the dialog showing.
        mViewModel?.getNoticeDetail(getIntExtra(RouteConfig.Params.EXTRA_NEWS_ID, 0))
    }

    override fun initData() {
        mViewModel?.noticeDetailData?.observe(this,//消息详情
            { detail ->
                dismissLoadingDialog()
                // A failed request or an unknown id leaves the page without content.
                if (detail == null) {
                    return@observe
                }
                // Each emission overwrites all three texts, so a later detail replaces the earlier
                // one.
                mBinding.tvTitle.text = detail.title
                mBinding.tvTime.text = detail.addTime
                mBinding.tvContent.text = detail.content
            })
    }
}
