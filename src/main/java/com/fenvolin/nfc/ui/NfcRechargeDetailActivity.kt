/*
 * Shows one recharge order record and, for an order that is paid but not yet recharged, runs an
 * NFC card flow that ends in a refund request. A tap on the action button shows a loading prompt
 * and the refund dialog. When a card connects, the view model is asked to prepare a read, and each
 * flagged command it returns is sent to the card. The replies go back through cardRead, and a
 * non-null read result opens the refund confirmation. The three prompts share cardHintDialog, so
 * these methods show at most one of them at a time.
 */
package com.fenvolin.nfc.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.nfc.R
import com.fenvolin.nfc.corelib.CardOperatorListener
import com.fenvolin.nfc.corelib.ExceptionConstant
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import com.fenvolin.nfc.corelib.reader.CardClient
import com.fenvolin.nfc.corelib.reader.JTBSimpleReader
import com.fenvolin.nfc.databinding.ActivityNfcRechargeDetailBinding
import com.fenvolin.nfc.model.request.CardReadApduRequest
import com.fenvolin.nfc.model.request.CardRefundRequest
import com.fenvolin.nfc.model.response.OrderRecordsResult
import com.fenvolin.nfc.util.TimeUtils
import com.fenvolin.nfc.util.Util
import com.fenvolin.nfc.viewModel.NfcFunctionViewModel
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

@Route(path = RouteConfig.NfcRecordDetailActivity)
class NfcRechargeDetailActivity : BaseBindingActivity<ActivityNfcRechargeDetailBinding, NfcFunctionViewModel> () {

    /**
     * Set once in getDataFromIntent; initViews and initData dereference it with !!, so the screen
     * needs a record passed in.
     */
    var record: OrderRecordsResult.RecordsBean? = null

    var cardHintDialog: CommonAlertDialog? = null

    var mReaderManager: NfcCardReaderManager? = null

    /**
     * Holds the last connection state reported by the reader listener.
     */
    var mCurCardConnect = false

    var mCardClient: CardClient?=null

    /**
     * Created in initData only for an eligible order, and consumed by initCardClient, which must
     * run after it.
     */
    var mCardClientBuilder: CardClient.Builder?=null

    override fun getDataFromIntent(intent: Intent?) {
        // The record list opens this screen through its route, so the record is a route parameter.
        record = getSerializableExtra("record") as OrderRecordsResult.RecordsBean?
    }
    override fun getLayoutRes(): Int {
        return R.layout.activity_nfc_recharge_detail
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.tvCardNo.text = record!!.bizParams
        // amt is in hundredths, divided as a Double, so an amt of 1250 shows as 12.5; the next
        // line appends the currency unit to the same value.
        mBinding.tvMoney.text = (record!!.amt / 100.toDouble()).toString()
        mBinding.tvPayAmtYuan.text = "${(record!!.amt / 100.toDouble()).toString()}元"
        mBinding.tvCreateTime.text = TimeUtils.formatTime(record!!.createTime!!.toLong())
        mBinding.tvOrderNo.text = record!!.orderNo
        mBinding.tvOutTradeNo.text = record!!.paymentOrderNo
        // payType 1 selects the first channel label; any other value shows the second.
        mBinding.tvPayChannel.text = if(record!!.payType == 1) "支付宝" else "微信"
        // Only bizStatus 0 counts as pending; every other value shows as recharged.
        mBinding.tvStatus.text = if(record!!.bizStatus == 0) "待充值" else "已充值"

    }

    fun showRefundNfcDialog() {
        // Returns early while any dialog held in cardHintDialog is visible, so the NFC prompts
        // also block this one.
        if (cardHintDialog != null && cardHintDialog!!.isShowing) {
            return
        }
        cardHintDialog = DialogFactory.createAlertDialog("温馨提示","确定要进行退款吗？",
            "确定","取消", object : CommonAlertDialog.OnButtonClickListener{
                override fun onPositiveClick(v: View?) {
                    // The same request as the record list's refund: the order number as bizParams.
                    val request = CardRefundRequest()
                    request.bizParams = record!!.orderNo
                    request.payType = record!!.payType
                    request.bizType = record!!.bizType
                    // The outcome arrives through mRefundListLiveData, observed in initData.
                    mViewModel!!.getRefundList(request)
                }

                override fun onNegativeClick(v: View?) {

                }
            },false,false)
        cardHintDialog!!.show(supportFragmentManager)
    }


    override fun initData() {
        super.initData()
        // Both statuses are compared as strings, so only bizStatus 0 with payStatus 1 builds the
        // reader and shows the action button; otherwise the button is hidden and no reader exists.
        if (record!!.bizStatus.toString() == "0" && record!!.payStatus.toString() == "1") {
            mCardClientBuilder = CardClient.Builder()
            //初始化Nfc
            initNfcCardReader()
            // Must follow initNfcCardReader because it reads mReaderManager; with a null manager
            // the card client stays null.
            initCardClient()
            mBinding.tvDealLeft.visibility = View.VISIBLE
            mBinding.tvDealLeft.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The loading prompt is dismissed either when a card connects or when the
                    // five-second timer fires.
                    showFirstLoadingDialog()
                    showRefundNfcDialog()
                }
            })
        }else {
            mBinding.tvDealLeft.visibility = View.GONE
        }

        // All three observers are registered whatever the order status, and each ignores a null
        // value.
        mViewModel!!.mPrePareReadLiveData.observe(this, Observer {
            if (it==null){
                return@Observer
            }
            val outputAPDU = it.outputAPDU
            val apdu = outputAPDU.apdu
            val apduDTOS: MutableList<CardReadApduRequest.ApduDTO> = java.util.ArrayList()
            val cardReadNFCData = CardReadApduRequest()
            for (i in apdu.indices) {
                // Only entries whose dataflag is "01" are sent to the card and reported; other
                // entries are skipped and not counted.
                if (apdu[i].dataflag == "01") {
                    val apduDTO = CardReadApduRequest.ApduDTO()
                    apduDTO.apdudata = apdu[i].apdudata
                    var retdata: String?=null
                    var retsw: String?=null
                    try {
                        // The command bytes go to the card and the reply is hex-encoded before it
                        // is split.
                        retdata  = Util.byteArrayToHexString(mReaderManager!!.tranceive(apdu[i].apdudata))
                        if(!TextUtils.isEmpty(retdata)){
                            // split off the trailing status word
                            retsw = retdata.substring(retdata.toString().length - 4)
                            // For a reply "ABCD1234" the previous line took "1234" and this keeps
                            // "ABCD"; an empty reply is not split and leaves retsw null.
                            retdata = retdata.substring(0, retdata.toString().length - 4)
                        }
                    } catch (e: IOException) {
                        ToastUtils.showShort("手机未贴紧充值失败，请将卡片贴紧手机重试")
                        // An IOException abandons the whole batch, so no partial list reaches
                        // cardRead.
                        return@Observer
                    }
                    apduDTO.retdata = retdata
                    // The status word is reported as the card returned it, split from retdata above.
                    apduDTO.apdusw = retsw
                    apduDTOS.add(apduDTO)
                }
            }
            cardReadNFCData.apdu = apduDTOS
            // apdusum is the number of collected entries as a string, so three flagged commands
            // give "3".
            cardReadNFCData.apdusum = apduDTOS.size.toString()
            cardRead(cardReadNFCData)
        })
        mViewModel!!.mReadLiveData.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            // Any non-null read result opens the refund confirmation; its content is not inspected
            // here.
            showRefundNfcDialog()
        })

        mViewModel!!.mRefundListLiveData.observe(this, Observer {
            // Only true counts as success; false and null both show the failure toast.
            if (it == true) {
                ToastUtils.showShort("退款成功")
            } else {
                ToastUtils.showShort("退款失败")
            }
        })

    }

    fun initNfcCardReader(){
        // Sound is disabled; the listener set below drives the rest of the flow.
        mReaderManager = NfcCardReaderManager.Builder(this@NfcRechargeDetailActivity)
            .enableSound(false)
            .build()
        mReaderManager?.run {
            setOnCardOperatorListener(object : CardOperatorListener {
                override fun onCardConnected(isConnected: Boolean) {
                    dismissLoadingDialog()
                    if (isConnected) {
                        mCurCardConnect = true
                        // A successful connection starts read preparation, whose result arrives in
                        // mPrePareReadLiveData.
                        prepareRead()

                    } else {
                        mCurCardConnect = false;
                    }

                }
                override fun onException(code: Int, message: String) {
                    // The two codes are checked separately, each opening its own prompt; other
                    // codes are ignored.
                    if (code == ExceptionConstant.NFC_NOT_ENABLE) {
                        showOpenNfcDialog()
                    }
                    if (code == ExceptionConstant.NFC_NOT_EXIT) {
                        showNfcNoSupportDialog()
                    }
                }
            })
        }
        // The launching intent is handed to the manager after its listener is set.
        mReaderManager!!.onCreate(intent)
    }

    /**
     * 充值准备操作
     */
    fun prepareRead() {
        mViewModel!!.prepareRead()
    }

    fun cardRead(apdu: CardReadApduRequest) {
        mViewModel!!.cardRead(apdu)
    }

    /**
     * 显示Nfc打开提示对话框
     */
    fun showOpenNfcDialog() {
        if (cardHintDialog?.isShowing == true) {
            return
        }
        cardHintDialog = DialogFactory.createAlertDialog("温馨提示",
            "请确认NFC功能是否正常开启，如果未开启可能无法正常进行充值哦~",
            "去开启",
            "暂不开启", object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(v: View?) {
                    // Opens the system NFC settings; declining does nothing.
                    Util.intentToNfcSetting(this@NfcRechargeDetailActivity)
                }

                override fun onNegativeClick(v: View?) {

                }
            }, false, false)
        cardHintDialog!!.show(supportFragmentManager)
    }

    /**
     * 显示不支持Nfc提示对话框
     */
    fun showNfcNoSupportDialog() {
        if (cardHintDialog?.isShowing == true) {
            return
        }
        // Passes an empty negative label and empty handlers, so this prompt only informs the user.
        cardHintDialog = DialogFactory.createAlertDialog("温馨提示", "您的设备暂不支持，请用带有nfc的设备进行重试",
            "确认", "",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(v: View?) {

                }

                override fun onNegativeClick(v: View?) {

                }
            }, false, false)

        cardHintDialog!!.show(supportFragmentManager)
    }

    fun showFirstLoadingDialog() {
        showLoadingDialog("请帖卡")
        // Each call creates a new Timer, which dismisses the loading prompt five seconds later
        // whether or not a card connected.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                dismissLoadingDialog()

            }
        }, 5000)
    }

    fun initCardClient() {
        // Clears any readers already on the builder and registers only JTBSimpleReader; let skips
        // the whole chain when mReaderManager is null.
        mCardClient = mReaderManager?.let {
            mCardClientBuilder?.nfcManager(it)
                ?.clearReader()
                ?.addReader(JTBSimpleReader())
                ?.build()
        }
    }
    override fun getDefaultTitle(): String {
        return "订单详情"
    }
}
