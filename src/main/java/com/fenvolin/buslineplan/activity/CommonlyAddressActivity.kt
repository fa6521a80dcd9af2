/*
 * Shows the saved addresses in three groups: one home entry (type 1), one company entry (type 2)
 * and a list of other entries (type 3). The user can pick one, add or edit one, or delete them.
 * Each onResume reloads the list through the view model, and the observer sorts it into
 * mHomeAddress, mCompanyAddress and otherAddress before redrawing through updateUI. Picking posts
 * a PoiItem on the LiveDataBus "PICK_LOCATION" channel and closes the screen. currentSelectAddress
 * carries the entry from each tap to the dialog, to deleteLocation and to the deletion observer.
 */
package com.fenvolin.buslineplan.activity

import com.fenvolin.common.route.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.fenvolin.buslineplan.BR
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.adapter.OtherAddressAdapter
import com.fenvolin.buslineplan.databinding.ActivityCommonlyAdressBinding
import com.fenvolin.buslive.model.CommonlyAddress
import com.fenvolin.buslineplan.viewmodel.CommonlyAddressViewModel
import com.fenvolin.common.base.BaseDataBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.BaseDialog
import com.fenvolin.common.dialog.CustomViewDialog
import com.fenvolin.common.dialog.DialogFactory

/**
 * Registered under RouteConfig.CommonlyAddressActivity so ARouter can open it by path.
 */
@Route(path = RouteConfig.CommonlyAddressActivity)
class CommonlyAddressActivity :
    BaseDataBindingActivity<ActivityCommonlyAdressBinding, CommonlyAddressViewModel>() {

    /**
     * Bottom sheet with edit, delete and close actions for one address; built once in initDialog
     * and refilled by setDialogData before each show.
     */
    private var mDialog: CustomViewDialog? = null
    /**
     * Title-bar option whose taps toggle delete mode; its text shows which mode is on.
     */
    private var tvBatchDeletion: TextView? = null
    private var mDialogView: View? = null
    /**
     * Null means no home address is saved; updateUI then shows the add icon and the prompt text
     * instead of a name.
     */
    private var mHomeAddress: CommonlyAddress? = null
    private var mCompanyAddress: CommonlyAddress? = null
    /**
     * Type 3 entries from the last list load, handed to mAdapter; itemClick indexes into this list
     * by row position.
     */
    private var otherAddress: MutableList<CommonlyAddress>? = null
    private var mAdapter: OtherAddressAdapter? = null

    // Filled from the "select_address_position_type" intent extra
    @JvmField
    var sourceLinePlan: Boolean = false

    // Filled from the "commonly_address_pick_type" intent extra
    @JvmField
    var pickLocation: Boolean = false

    override val initVariableId: Int get() {
        return BR.vm
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_commonly_adress
    }


    override fun initViews(savedInstanceState: Bundle?) {
        // Copies the two boolean intent extras into sourceLinePlan and pickLocation, so it must
        // run before either field is read.
        ARouter.getInstance().inject(this)
        tvBatchDeletion = TextView(this).apply {
            setTextColor(resources.getColor(R.color.c_sub_title))
            textSize = 14f
            text = "删除"
        }
        // Any tap on the option calls updateUI(false), which flips preDeleteStatus; the option
        // index is ignored.
        titleBar!!.addOption(tvBatchDeletion!!).setOnOptionItemClickListener { v, index ->
            updateUI(false)
        }
        initDialog()
    }

    private fun initDialog() {
        mDialogView = View.inflate(this, R.layout.dialog_setting_address, null)
        // The sheet sits at the bottom at full width; its handlers read currentSelectAddress when
        // clicked, so setDialogData must run before show.
        mDialog = DialogFactory.createCustomViewDialog(mDialogView!!, BaseDialog.POSITION_BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            //修改
            mDialogView?.findViewById<View>(R.id.ll_address_edit)?.setOnClickListener {
                // Passing the address itself opens the picker in edit mode; startToPick uses the
                // type only when the address is null.
                startToPick(currentSelectAddress!!.locationType, currentSelectAddress)
                dismiss()
            }
            mDialogView?.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismiss() }
            // Delete does not dismiss here; the deletion observer dismisses once the view model
            // reports the result.
            mDialogView?.findViewById<View>(R.id.ll_address_delete)?.setOnClickListener {
                deleteLocation()
            }
        }
    }

    /**
     * The entry the last tap acted on; set before each dialog show, delete or pick, and cleared
     * after a type 3 deletion.
     */
    private var currentSelectAddress: CommonlyAddress? = null
    /**
     * Delete mode: while true, row taps delete instead of picking, and the setting icons and
     * tv_add are ignored.
     */
    private var preDeleteStatus: Boolean = false

    /**
     * Types 1 and 2 get a fixed icon and label and show locationName as the address line. Type 3
     * shows its name as the title and locationDetail below. Any other type gets an empty title and
     * keeps the last icon.
     */
    private fun setDialogData(useLocationItem: CommonlyAddress) {
        currentSelectAddress = useLocationItem
        val tvHome = mDialogView!!.findViewById<TextView>(R.id.tv_home)
        val tvHomeAddress = mDialogView!!.findViewById<TextView>(R.id.tv_home_address)
        tvHome.text = if (useLocationItem.locationType == 1) {
            mDialogView!!.findViewById<ImageView>(R.id.iv_home)
                .setImageResource(R.drawable.icon_traffic_plan_home)
            "家"
        } else if (useLocationItem.locationType == 2) {
            mDialogView!!.findViewById<ImageView>(R.id.iv_home)
                .setImageResource(R.drawable.icon_traffic_plan_company)
            "公司"
        } else if (useLocationItem.locationType == 3) {
            mDialogView!!.findViewById<ImageView>(R.id.iv_home)
                .setImageResource(R.drawable.icon_address)
            useLocationItem.locationName
        } else {
            ""
        }

        tvHomeAddress.text = if (useLocationItem.locationType == 3) {
            useLocationItem.locationDetail
        } else {
            useLocationItem.locationName
        }
    }

    override fun initData() {
        // Created before the observer is registered, so its clear and add calls always have a
        // list.
        otherAddress = mutableListOf()
        mBinding.rvOther.layoutManager = LinearLayoutManager(this)
        mAdapter = OtherAddressAdapter(null)
        mBinding.rvOther.adapter = mAdapter
        mAdapter?.setItemClickListener(object : OtherAddressAdapter.OnItemClickListener {
            override fun itemClick(view: View?, position: Int) {
                // The same row tap either deletes or picks, depending on the mode toggled from the
                // title bar.
                if (preDeleteStatus) {
                    currentSelectAddress = otherAddress?.get(position)
                    deleteLocation()
                } else {
                    currentSelectAddress = otherAddress?.get(position)
                    LiveDataBus.getInstance().with("PICK_LOCATION", PoiItem::class.java).value =
                        PoiItem(
                            null,
                            LatLonPoint(
                                currentSelectAddress!!.latitudeInfo!!.toDouble(),
                                currentSelectAddress!!.longitudeInfo!!.toDouble()
                            ), currentSelectAddress!!.locationName,
                            currentSelectAddress!!.locationDetail
                        )
                    finish()
                }
            }

            override fun rightIconClick(view: View?, position: Int) {
                // The settings icon does nothing in delete mode.
                if (preDeleteStatus) return
                currentSelectAddress = mAdapter?.getItem(position)
                setDialogData(currentSelectAddress!!)
                mDialog!!.show(supportFragmentManager)
            }
        })

        mViewModel?.run {
            // All three groups are reset first, so entries missing from the new list vanish. If
            // two entries share type 1 or 2, the last one wins, and unknown types are skipped.
            commonlyAddressList?.observe(this@CommonlyAddressActivity) {
                mHomeAddress = null
                otherAddress!!.clear()
                mCompanyAddress = null
                it?.forEach lit@{ address ->
                    when (address.locationType) {
                        1 -> {
                            mHomeAddress = address
                        }
                        2 -> {
                            mCompanyAddress = address
                        }
                        3 -> {
                            otherAddress!!.add(address)
                        }
                        else -> return@lit
                    }
                }
                // force=true redraws without toggling delete mode.
                updateUI(true)
                mAdapter?.setData(otherAddress)
                mAdapter?.notifyDataSetChanged()
            }
            // Fires after a deletion and uses currentSelectAddress to choose which slot to clear,
            // so that field must still hold the deleted entry.
            deleteOrSetTopEvent?.observe(this@CommonlyAddressActivity) {
                when (currentSelectAddress!!.locationType) {
                    2 -> {
                        // The old object is marked unset (id -1, prompt text as its name) before
                        // the reference is dropped.
                        mCompanyAddress!!.id = -1
                        mCompanyAddress!!.locationName =
                            getString(R.string.s_click_setting_company_address)
                        mCompanyAddress = null
                    }
                    1 -> {
                        mHomeAddress!!.id = -1
                        mHomeAddress!!.locationName =
                            getString(R.string.s_click_setting_home_address)
                        mHomeAddress = null
                    }
                    else -> {
                        // remove matches by equals; the row refresh comes from updateUI's
                        // notifyDataSetChanged.
                        otherAddress!!.remove(currentSelectAddress!!)
                        currentSelectAddress = null
                    }
                }
                updateUI(true)
                mDialog!!.dismiss()
            }
        }
    }


    /**
     * Dispatches taps by view id. Right icons open the dialog for a saved slot or the picker for
     * an empty one. Wrappers pick or delete depending on delete mode, the delete icons always
     * delete, and tv_add adds a type 3 entry.
     */
    fun viewClick(view: View) {
        when (view.id) {
            R.id.iv_home_right -> {
                if (preDeleteStatus) return
                if (mHomeAddress == null) {
                    startToPick(1, null)
                } else {
                    setDialogData(mHomeAddress!!)
                    mDialog!!.show(supportFragmentManager)
                }
            }
            R.id.iv_company_right -> {
                if (preDeleteStatus) return
                if (mCompanyAddress == null) {
                    startToPick(2, null)
                } else {
                    setDialogData(mCompanyAddress!!)
                    mDialog!!.show(supportFragmentManager)
                }
            }
            // In delete mode an empty home slot leaves currentSelectAddress null, so
            // deleteLocation returns without calling the view model.
            R.id.home_wrapper -> {
                if (preDeleteStatus) {
                    currentSelectAddress = mHomeAddress
                    deleteLocation()
                } else {
                    currentSelectAddress = mHomeAddress
                    if (currentSelectAddress != null) {
                        LiveDataBus.getInstance().with("PICK_LOCATION", PoiItem::class.java).value =
                            PoiItem(
                                null,
                                LatLonPoint(
                                    mHomeAddress!!.latitudeInfo!!.toDouble(),
                                    mHomeAddress!!.longitudeInfo!!.toDouble()
                                ),
                                mHomeAddress!!.locationName,
                                mHomeAddress!!.locationDetail
                            )
                        finish()
                    } else {
                        startToPick(1, null)
                    }
                }
            }
            R.id.company_wrapper -> {
                if (preDeleteStatus) {
                    currentSelectAddress = mCompanyAddress
                    deleteLocation()
                } else {
                    currentSelectAddress = mCompanyAddress
                    if (currentSelectAddress != null) {
                        LiveDataBus.getInstance().with("PICK_LOCATION", PoiItem::class.java).value =
                            PoiItem(
                                null,
                                LatLonPoint(
                                    mCompanyAddress!!.latitudeInfo!!.toDouble(),
                                    mCompanyAddress!!.longitudeInfo!!.toDouble()
                                ),
                                mCompanyAddress!!.locationName,
                                mCompanyAddress!!.locationDetail
                            )
                        finish()
                    } else {
                        startToPick(2, null)
                    }

                }
            }
            // Not guarded by preDeleteStatus; updateUI shows these icons only in delete mode.
            R.id.iv_home_delete -> {
                currentSelectAddress = mHomeAddress
                deleteLocation()
            }
            R.id.iv_company_delete -> {
                currentSelectAddress = mCompanyAddress
                deleteLocation()
            }
            R.id.tv_add -> {
                if (preDeleteStatus) return
                startToPick(3, null)
            }
        }
    }

    /**
     * With no address only the type is passed (1 home, 2 company, 3 other) for a new entry;
     * otherwise the whole address is passed as a Parcelable for editing.
     */
    private fun startToPick(type: Int, address: CommonlyAddress?) {
        if (address == null) {
            ARouter.getInstance()
                .build("/bus_line_plan/selectPoint")
                .withInt("address_type", type)
                .navigation()
        } else {
            ARouter.getInstance()
                .build("/bus_line_plan/selectPoint")
                .withParcelable("commonly_address", address)
                .navigation()
        }
    }

    /**
     * Only asks the view model; local state changes later, when deleteOrSetTopEvent fires.
     */
    private fun deleteLocation() {
        if (currentSelectAddress == null) return
        mViewModel?.deleteAddress(currentSelectAddress!!)
    }

    /**
     * force=false flips preDeleteStatus before redrawing, while force=true keeps the mode. For
     * example, from normal mode one option tap shows both delete icons and switches the label, and
     * a second tap hides them again.
     */
    private fun updateUI(force: Boolean) {
        if (!force) {
            //点删除
            preDeleteStatus = !preDeleteStatus
        }
        tvBatchDeletion!!.text = if (preDeleteStatus) "完成" else "删除"
        mBinding.ivHomeDelete.visibility = if (preDeleteStatus) View.VISIBLE else View.GONE
        mBinding.ivCompanyDelete.visibility = if (preDeleteStatus) View.VISIBLE else View.GONE

        if (mHomeAddress == null) {
            mBinding.ivHomeRight.setImageResource(R.drawable.icon_address_add)
            mBinding.tvHomeAddress.text = getString(R.string.s_click_setting_home_address)
        } else {
            mBinding.ivHomeRight.setImageResource(R.drawable.icon_address_setting)
            mBinding.tvHomeAddress.text = mHomeAddress!!.locationName
        }
        if (mCompanyAddress == null) {
            mBinding.ivCompanyRight.setImageResource(R.drawable.icon_address_add)
            mBinding.tvCompanyAddress.text = getString(R.string.s_click_setting_company_address)
        } else {
            mBinding.ivCompanyRight.setImageResource(R.drawable.icon_address_setting)
            mBinding.tvCompanyAddress.text = mCompanyAddress!!.locationName
        }
        // Also refreshes the list rows for the current data and mode.
        mAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so addresses added or edited on the picker screen appear on
        // return.
        mViewModel?.getCommonlyAddressList_2()
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun getDefaultTitle(): String {
        return "常用地址"
    }

}
