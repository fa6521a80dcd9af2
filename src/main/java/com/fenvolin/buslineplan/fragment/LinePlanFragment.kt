/*
 * Hosts the route-planning screen: a header with start and end fields above one content area that
 * shows one of three child panes (home, place search, plan results). initViews wires the header's
 * callbacks to the view model, and initData observes the view model's chosen locations and plan
 * results plus two app-wide bus events. Focusing a field switches to the search pane, and each new
 * plan result switches to the results pane. Opening the screen asks for location permission, and a
 * grant starts a location lookup behind a loading dialog.
 */
package com.fenvolin.buslineplan.fragment

import android.os.Bundle
import android.view.View
import com.amap.api.services.core.PoiItem
import com.gyf.immersionbar.ImmersionBar
import com.fenvolin.buslineplan.BR
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.databinding.FragmentLinePlanBinding
import com.fenvolin.buslineplan.model.TravelHistory
import com.fenvolin.buslineplan.viewmodel.LinePlanViewModel
import com.fenvolin.buslineplan.widget.LinePlanHeaderView
import com.fenvolin.common.base.BaseDataBindingFragment
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.d
import com.fenvolin.common.extension.px
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy

class LinePlanFragment : BaseDataBindingFragment<FragmentLinePlanBinding, LinePlanViewModel>() {

    private var mLinePlanHomeFragment: LinePlanHomeFragment? = null
    private var mPoiSearchFragment: PoiSearchFragment? = null
    private var mLinePlanResultFragment: LinePlanResultFragment? = null

    /**
     * When set before initViews runs, this place is handed to the view model's quickStartPlan as
     * soon as the views are wired.
     */
    var item: PoiItem? = null
    private var mode = MODE_NO_BACK_BUTTON

    override fun getLayoutRes(): Int = R.layout.fragment_line_plan

    override fun getInitVariableId(): Int = BR.vm

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        arguments?.let {
            mode = it.getInt(MODE_ARG_PARAM)
        }


        val top = ImmersionBar.getStatusBarHeight(this)
        // Pushes the header content below the status bar, with 12 extra px of spacing.
        mBinding.headerView.setPadding(0, top + 12.px, 0, 0)

        mBinding.headerView.mIvBack.setOnClickListener {
            onBackPressed()
        }

        // Must run before any showFragment call, because showFragment dereferences all three pane
        // fields with !!.
        initFragment()
        mBinding.headerView.registerListener {
            onFocusGone { target, _ ->
                "当前失去焦点是${target.text}".d()
            }

            // targetNum records which field is being edited, so later text changes can be matched
            // against it.
            onFocus { _, targetNum ->
                mViewModel?.currentEditTarget = targetNum
                showFragment("PoiSearchFragment")
            }

            onReverseListener { hasFocus ->
                mViewModel?.reverseLine(hasFocus)
            }

            onEditorAction { content ->
                mViewModel?.poiSearch(content)
            }

            // Changes reported for a field other than the current edit target are ignored and
            // start no search.
            afterTextChangedListener { targetNum, content ->
                if (targetNum == mViewModel?.currentEditTarget) {
                    // Clearing the field also clears the matching chosen location
                    if (content.isNullOrEmpty()) {
                        if (targetNum == LinePlanHeaderView.EDIT_START) {
                            mViewModel?.startLocation?.value = null
                        } else if (targetNum == LinePlanHeaderView.EDIT_END) {
                            mViewModel?.endLocation?.value = null
                        }
                    }
                    // A null text is searched as an empty string, so clearing a field still sends
                    // a search.
                    mViewModel?.poiSearch(content ?: "")
                }
            }
        }

        item?.let {
            mViewModel?.quickStartPlan(it)
        }


        requestPermissionLocation()

    }

    private fun requestPermissionLocation() {
        PermissionStrategy.with(requireActivity()).apply {
            request(getString(com.fenvolin.common.R.string.privacy_location_line_plan),
                3, object : Consumer() {
                    override fun accept(granted: MutableList<String>?, intactGranted: Boolean) {
                        super.accept(granted, intactGranted)
                        showLoadingDialog("定位中...")
                        mViewModel?.getCurrentLocation()
                    }
                })
        }
    }

    override fun initData() {
        // Every emission, including null after a field is cleared, dismisses the loading dialog
        // and writes the title, or null, into the header.
        mViewModel?.startLocation?.observe(this, {
            dismissLoadingDialog()
            mBinding.headerView.setStartLocation(it?.title)
        })
        mViewModel?.endLocation?.observe(this, {
            dismissLoadingDialog()
            mBinding.headerView.setEndLocation(it?.title)
        })

        // Plans started from other screens arrive here: a saved trip is replanned in full, while a
        // picked place goes through quickStartPlan like the item field.
        LiveDataBus.getInstance().with("HISTORY_PLAN", TravelHistory::class.java)
            .observe(this, {
                mViewModel?.startPlan(it)
            })

        LiveDataBus.getInstance().with("PICK_LOCATION", PoiItem::class.java).observe(this, {
            mViewModel?.quickStartPlan(it)
        })

        // Any new plan result drops header focus and brings the results pane forward, whatever
        // pane was showing.
        mViewModel?.linePlanInfos?.observe(this, {
            mBinding.headerView.clearFocus()
            showFragment("LinePlanResultFragment")
        })
    }

    private fun initFragment() {
        // Each pane is reused from the field first, then from the child manager by tag, and only
        // then created, so restored panes are not added a second time under the same tag.
        mLinePlanHomeFragment = mLinePlanHomeFragment ?: (childFragmentManager.findFragmentByTag("LinePlanHomeFragment") as? LinePlanHomeFragment) ?: LinePlanHomeFragment()
        mPoiSearchFragment = mPoiSearchFragment ?: (childFragmentManager.findFragmentByTag("PoiSearchFragment") as? PoiSearchFragment) ?: PoiSearchFragment()
        mLinePlanResultFragment = mLinePlanResultFragment ?: (childFragmentManager.findFragmentByTag("LinePlanResultFragment") as? LinePlanResultFragment) ?: LinePlanResultFragment()
        val ft = childFragmentManager.beginTransaction().apply {
            if (!mLinePlanHomeFragment!!.isAdded) add(R.id.fr_content, mLinePlanHomeFragment!!, "LinePlanHomeFragment")
            if (!mPoiSearchFragment!!.isAdded) add(R.id.fr_content, mPoiSearchFragment!!, "PoiSearchFragment")
            if (!mLinePlanResultFragment!!.isAdded) add(R.id.fr_content, mLinePlanResultFragment!!, "LinePlanResultFragment")
        }
        showFragment("LinePlanHomeFragment")
        ft.commit()
    }

    /**
     * Shows the pane for the tag and hides the other two, so at most one pane is visible; an
     * unknown tag changes nothing.
     */
    fun showFragment(tag: String) {
        when (tag) {
            "LinePlanHomeFragment" -> {
                val ft = childFragmentManager.beginTransaction().apply {
                    show(mLinePlanHomeFragment!!)
                    hide(mPoiSearchFragment!!)
                    hide(mLinePlanResultFragment!!)
                }
                ft.commit()
            }
            "PoiSearchFragment" -> {
                val ft = childFragmentManager.beginTransaction().apply {
                    show(mPoiSearchFragment!!)
                    hide(mLinePlanHomeFragment!!)
                    hide(mLinePlanResultFragment!!)
                }
                ft.commit()
            }
            "LinePlanResultFragment" -> {
                val ft = childFragmentManager.beginTransaction().apply {
                    show(mLinePlanResultFragment!!)
                    hide(mLinePlanHomeFragment!!)
                    hide(mPoiSearchFragment!!)
                }
                ft.commit()
            }
        }
    }

    /**
     * Back on this screen, from the system or from the header arrow, finishes the whole activity
     * and reports the event as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    companion object {
        private const val MODE_ARG_PARAM = "mode"
        const val MODE_NO_BACK_BUTTON = 0
        const val MODE_NORMAL = 1

        /**
         * With a null mode no arguments bundle is attached, so initViews leaves mode at
         * MODE_NO_BACK_BUTTON.
         */
        fun newInstance(mode: Int? = null): LinePlanFragment {
            return LinePlanFragment().apply {
                mode?.let {
                    val args = Bundle()
                    args.putInt(MODE_ARG_PARAM, it)
                    arguments = args
                }
            }
        }
    }

}
