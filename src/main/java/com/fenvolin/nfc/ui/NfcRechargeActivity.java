/*
 * Runs an NFC transit-card top-up screen that pairs an NFC reader with a view model whose server
 * replies drive the card. When a card connects, the server's prepare-read commands are sent to the
 * card and the replies are posted back. The read result shows the card number and balance, then a
 * lookup for a pending order may resume a recharge. After payment, each recharge reply carries
 * more commands to run on the card before the next step, until step -1 opens the result page and
 * re-reads the card. mReaderManager, mCardInfo, mOrderNo and cardReadApduRequest are shared by all
 * these observers.
 */
package com.fenvolin.nfc.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.common.core.LiveDataBus;
import com.fenvolin.common.dialog.CommonAlertDialog;
import com.fenvolin.common.dialog.CustomViewDialog;
import com.fenvolin.common.dialog.DialogFactory;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.common.model.CardLoadConfirmRequest;
import com.fenvolin.common.route.RouteConfig;
import com.fenvolin.common.utils.CacheDataUtil;
import com.fenvolin.common.utils.NetWorkUtils;
import com.fenvolin.common.utils.SchemeUtils;
import com.fenvolin.common.utils.encrypt.Utils;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.adapter.NfcRechargeMoneyAdapter;
import com.fenvolin.nfc.corelib.CardOperatorListener;
import com.fenvolin.nfc.corelib.DefaultCardInfo;
import com.fenvolin.nfc.corelib.ExceptionConstant;
import com.fenvolin.nfc.corelib.NfcCardReaderManager;
import com.fenvolin.nfc.corelib.reader.CardClient;
import com.fenvolin.nfc.corelib.reader.JTBLoadInitReader;
import com.fenvolin.nfc.corelib.reader.JTBLoadReader;
import com.fenvolin.nfc.corelib.reader.JTBSimpleReader;
import com.fenvolin.nfc.databinding.ActivityNfcRechargeBinding;
import com.fenvolin.nfc.model.RechargeRecordBean;
import com.fenvolin.nfc.model.request.CardLoadSubmitRequest;
import com.fenvolin.nfc.model.request.CardReadApduRequest;
import com.fenvolin.nfc.model.request.CommonOrderRequest;
import com.fenvolin.nfc.model.response.CardPrepareReadInfo;
import com.fenvolin.nfc.model.response.CardReadInfo;
import com.fenvolin.nfc.model.response.CardRechargeInfo;
import com.fenvolin.nfc.model.response.CardRechargeResultInfo;
import com.fenvolin.nfc.model.response.CardRechargeSubmitResult;
import com.fenvolin.nfc.util.Util;
import com.fenvolin.nfc.viewModel.NfcRechargeViewModel;
import com.fenvolin.nfc.widget.GridSpacesItemDecoration;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * @ClassName: NfcRechargeActivity
 * @Description: 公交卡充值页面
 */
@Route(path = RouteConfig.NfcRechargeActivity)
public class NfcRechargeActivity extends BaseBindingActivity<ActivityNfcRechargeBinding, NfcRechargeViewModel>
        implements View.OnClickListener {
    /**
     * Replaced wholesale by setNfcRechargeMoneyList; the grid click handler reads from this field
     * at click time, so it must stay in step with the adapter's data.
     */
    private List<String> mMoneys = new ArrayList<>();//展示标准充值金额集合

    private NfcRechargeMoneyAdapter adapter;//获取标准充值金额适配器
    /**
     * Amount in yuan as text, sent to createOrder and parsed by gotoRechargeResult; a preset click
     * stores it as "20.00" style, while the default and the custom dialog store plain digits such
     * as "10".
     */
    private String mRechargeMoney;//充值金额
    /**
     * Read when the create-order result arrives, not when the order was requested, to choose
     * between doAlipay and doWechatPay; changePayType ignores a repeat of the current value.
     */
    private int mPayType = 1;//1=支付宝 2=微信
    private boolean isPayLayoutShow;//支付布局是否显示
    /**
     * Overwritten by the create-order result, the pay order number LiveData, the pending-order
     * lookup and requestLoadConfirm; the latest value is what noApduRecharge, recharge and
     * orderQuery send.
     */
    private String mOrderNo;//订单号
    private View mDialogView = null;//创建自定义金额弹框
    private CustomViewDialog mDialog = null;//自定义金额弹框
    private LocalBroadcastManager mBroadcastManager;//本地广播管理器
    private String mTac; //圈存用的tac
    /**
     * Rebuilt from mCardClientBuilder whenever the reader chain changes; execute runs whichever
     * chain was built last.
     */
    private CardClient mCardClient;
    private CardClient.Builder mCardClientBuilder;
    /**
     * Owns the NFC connection; every tranceive call in the observers goes through it, and the
     * activity lifecycle callbacks are forwarded to it.
     */
    private NfcCardReaderManager mReaderManager;
    /**
     * Set only by the read observer and cleared by clearLoadStatus; createOrder, the pay button
     * and the recharge calls all need it non-null.
     */
    private CardReadInfo mCardInfo;
    private CardRechargeSubmitResult mCardRechargeSubmitResultInfo;
    //标记是否有卡插入
    private boolean mCurCardConnect = false;
    //标记圈存当前状态 0=正常 1=圈存读卡 2=圈存交易 3=圈存确认
    private int mCurLoadStatus = 0;
    /**
     * Shared by every hint dialog; each show method builds a new dialog only when none is showing,
     * so at most one hint is on screen.
     */
    private CommonAlertDialog cardHintDialog;
    /**
     * Latest batch of card replies; rebuilt by the prepare-read and both recharge observers and
     * sent with the next recharge call, including the pending-order resume.
     */
    private CardReadApduRequest cardReadApduRequest;
    /**
     * Starting step passed to recharge and noApduRecharge; later steps come from each server
     * result, and both recharge observers do nothing while this field equals "-1".
     */
    private String step = "1";
    /**
     * True when the card had a pending order, which only changes the success toast in the recharge
     * observer.
     */
    private boolean isBizOrder = false;

    /**
     * First pending order for the card; its order number and pay type feed requestLoad and
     * requestLoadConfirm, and clearLoadStatus(false) drops it.
     */
    private RechargeRecordBean mUnBizOrderDetail;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_nfc_recharge;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Transparent status bar with dark icons so the layout draws behind it.
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // Every listener is this activity; onClick dispatches on the view id.
        mBinding.tvRecord.setOnClickListener(this);
        mBinding.tvCardLost.setOnClickListener(this);
        mBinding.tvHelp.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.ivMakeCard.setOnClickListener(this);
        mBinding.ivRetreatCard.setOnClickListener(this);
        mBinding.ivRechargeStation.setOnClickListener(this);
        mBinding.viewBg.setOnClickListener(this);
        mBinding.llAlipay.setOnClickListener(this);
        mBinding.llWxpay.setOnClickListener(this);
        mBinding.tvRecharge.setOnClickListener(this);
        mBinding.tvRefresh.setOnClickListener(this);
        // Chooses between the content view and the network-error panel based on connectivity at
        // this moment.
        setNetStateUI();
    }

    @Override
    public void initData() {
        // The builder is kept and reused; each rebuild calls clearReader first so readers do not
        // pile up across chains.
        mCardClientBuilder = new CardClient.Builder();
        // Must precede initCardClient, which hands mReaderManager to the builder; in the other
        // order the builder would receive null.
        initNfcCardReader();
        // Its observer below is empty, so this request has no visible effect on the screen.
        getMViewModel().getCardType();
        // Runs once per activity, so the receiver and the observers below are registered once.
        registerPayResultBroadcast();
        initCardClient();
        initRechargeMoneys();
        initDialog();
        // Prompts the user to tap the card; the prompt closes after five seconds or as soon as a
        // card connects.
        showFirstLoadingDialog();
        /*数据监听方法*/
        getMViewModel().getMCardTyeLiveData().observe(this, result -> {

        });

        /**
         * 创建订单成功后，根据支付类型拉起支付
         */
        getMViewModel().getMCreateOrderLiveData().observe(this, list -> {
            // Only the first element of the create-order result is used; an empty or null list is
            // ignored.
            if (list == null || list.size() <= 0) return;
            CardRechargeResultInfo info = list.get(0);
            if (info == null) return;
            // Stored before payment starts so the pay-success observer and orderQuery send this
            // order number.
            mOrderNo = info.getOrderNo();
            if (mPayType == 1) {
                // Alipay receives the trade data cast to String, while WeChat receives the whole
                // result object serialized as JSON.
                doAlipay(info.getTradeData());
            } else if (mPayType == 2) {
                doWechatPay(info);
            }
        });
        // The pay step may report its own order number, which then replaces the one from order
        // creation.
        getMViewModel().getMPayOrderNoData().observe(this, orderNo -> mOrderNo = orderNo);
        // Payment result: success asks the account screen to refresh through the LiveDataBus key
        // "card_account_info", then starts a recharge without card replies, whose answer arrives
        // in the getMRechargeNoLiveData observer.
        getMViewModel().getMPaySucLiveData().observe(this, paySuccess -> {
            Log.d("TAG1", "initData: " + paySuccess);
            try {
                if (paySuccess) {
                    LiveDataBus.Companion.getInstance().with("card_account_info", Boolean.class).postValue(true);
                    ToastUtils.showShort("付款成功");
                    // Without card data no recharge is started, even though payment succeeded.
                    if (mCardInfo != null) {
                        getMViewModel().noApduRecharge(mOrderNo, mCardInfo.getCardNo(), 1, step);
                    }
                } else {
                    ToastUtils.showShort("付款失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Pending-order lookup for the read card: the first order becomes current and is resumed
        // at once with the replies gathered during the read; an empty list just clears isBizOrder.
        getMViewModel().getMUnBizOrderListLiveData().observe(this, list -> {
            if (list != null && list.size() > 0) {
                mUnBizOrderDetail = list.get(0);
                mOrderNo = mUnBizOrderDetail.getOrderNo();
                isBizOrder = true;
                // Uses cardReadApduRequest set by the prepare-read observer, which runs before the
                // read result that led here.
                getMViewModel().recharge(mOrderNo, mCardInfo.getCardNo(), 1, cardReadApduRequest, step);
            } else {
                isBizOrder = false;
            }
        });
        // Each recharge answer is one step of an exchange: the server sends commands, the card
        // answers, and the answers go back with the next step. A null answer shows the
        // keep-card-close dialog; any code other than "9000" ends the exchange silently.
        getMViewModel().getMRechargeLiveData().observe(this, result -> {
            if (step.equals("-1")) {
                return;
            }
            if (result == null) {
                showRepeatNfcDialog();
            } else {
                if ("9000".equals(result.getResultCode())) {
                    try {
                        if (!TextUtils.isEmpty(result.getCardMoney())) {
                            runOnUiThread(() -> {
                                mBinding.tvBalance.setText(String.valueOf(mCardInfo.getCardMoney()));
                            });
                        }
                        try {
                            // Only commands flagged "01" are sent to the card. Example: flags
                            // "01", "00", "01" give two entries and an apdusum of "2".
                            List<CardRechargeSubmitResult.OutputAPDUBean.ApduBean> apdu = null;
                            apdu = result.getOutputAPDU().getApdu();

                            List<CardReadApduRequest.ApduDTO> apduDTOS = new ArrayList<>();
                            // Local object that shadows the field; it is copied to the field once
                            // the batch is complete.
                            CardReadApduRequest cardReadApduRequest = new CardReadApduRequest();
                            for (int i = 0; i < apdu.size(); i++) {
                                if (apdu.get(i).getDataflag().equals("01")) {
                                    CardReadApduRequest.ApduDTO apduDTO = new CardReadApduRequest.ApduDTO();
                                    apduDTO.setApdudata(apdu.get(i).getApdudata());
                                    String data = null;
                                    String sw = null;

                                    try {
                                        // The transceive reply ends in a two-byte status word,
                                        // which is 4 hex characters. Example: "1234569000" is cut
                                        // to "123456" and the status "9000" is reported as the card
                                        // returned it.
                                        data = Util.INSTANCE.byteArrayToHexString(mReaderManager.tranceive(apdu.get(i).getApdudata()));
                                        if (!TextUtils.isEmpty(data)) {
                                            sw = data.substring(data.length() - 4);
                                            data = data.substring(0, data.length() - 4);
                                        }
                                    } catch (IOException e) {
                                        ToastUtils.showShort("请保持卡片贴紧手机");
                                    }

                                    apduDTO.setRetdata(data);
                                    apduDTO.setApdusw(sw);
                                    apduDTOS.add(apduDTO);
                                }
                            }
                            cardReadApduRequest.setApdu(apduDTOS);
                            cardReadApduRequest.setApdusum(String.valueOf(apduDTOS.size()));
                            // Saved so later calls, such as requestLoadConfirm, send the latest
                            // card replies.
                            this.cardReadApduRequest = cardReadApduRequest;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Step -1 from the server ends the exchange: the result page opens and
                        // prepareRead re-reads the card to refresh number and balance; any other
                        // step is sent back with the new replies.
                        if (result.getStep() == -1) {
                            dismissLoadingDialog();
                            if (isBizOrder) {
                                ToastUtils.showLong("待圈存订单充值成功");
                            } else {
                                ToastUtils.showLong("充值成功");
                            }
                            gotoRechargeResult(1);
                            getMViewModel().prepareRead();
                        } else {
                            // The server's step number is sent back as text, so the server
                            // controls how many rounds run.
                            getMViewModel().recharge(mOrderNo, mCardInfo.getCardNo(), 1, cardReadApduRequest, String.valueOf(result.getStep()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Answer to the no-reply recharge started after payment; it runs the same command loop as
        // the recharge observer, but on step -1 it leaves the loading dialog alone and always
        // shows the plain success toast.
        getMViewModel().getMRechargeNoLiveData().observe(this, result -> {
            if (step.equals("-1")) {
                return;
            }
            if (result == null) {
                showRepeatNfcDialog();
            } else {
                if ("9000".equals(result.getResultCode())) {
                    if (!TextUtils.isEmpty(result.getCardMoney())) {
                        runOnUiThread(() -> {
                            mBinding.tvBalance.setText(String.valueOf(mCardInfo.getCardMoney()));
                        });
                    }
                    try {
                        List<CardRechargeSubmitResult.OutputAPDUBean.ApduBean> apdu = null;
                        apdu = result.getOutputAPDU().getApdu();

                        List<CardReadApduRequest.ApduDTO> apduDTOS = new ArrayList<>();
                        CardReadApduRequest cardReadApduRequest = new CardReadApduRequest();
                        for (int i = 0; i < apdu.size(); i++) {
                            // Same "01" filter as above: other commands are listed by the server
                            // but not sent to the card.
                            if (apdu.get(i).getDataflag().equals("01")) {
                                CardReadApduRequest.ApduDTO apduDTO = new CardReadApduRequest.ApduDTO();
                                apduDTO.setApdudata(apdu.get(i).getApdudata());
                                String data = null;
                                String sw = null;
                                try {
                                    data = Util.INSTANCE.byteArrayToHexString(mReaderManager.tranceive(apdu.get(i).getApdudata()));
                                    if (!TextUtils.isEmpty(data)) {
                                        // Splits the 4-hex-character status word off the end of
                                        // the reply; both are sent back.
                                        sw = data.substring(data.length() - 4);
                                        data = data.substring(0, data.length() - 4);
                                    }
                                } catch (IOException e) {
                                    ToastUtils.showShort("请保持卡片贴紧手机");
                                }

                                apduDTO.setRetdata(data);
                                apduDTO.setApdusw(sw);
                                apduDTOS.add(apduDTO);
                            }
                        }
                        cardReadApduRequest.setApdu(apduDTOS);
                        cardReadApduRequest.setApdusum(String.valueOf(apduDTOS.size()));
                        this.cardReadApduRequest = cardReadApduRequest;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Ends on step -1 like the recharge observer; otherwise continues through
                    // recharge, so later rounds arrive in the recharge observer.
                    if (result.getStep() == -1) {
                        ToastUtils.showLong("充值成功");
                        gotoRechargeResult(1);
                        getMViewModel().prepareRead();
                    } else {
                        getMViewModel().recharge(mOrderNo, mCardInfo.getCardNo(), 1, cardReadApduRequest, String.valueOf(result.getStep()));
                    }
                }
            }
        });
        // Order query result after a non-zero pay status: the first item opens the detail screen
        // and this activity finishes; a null first item only shows a toast.
        getMViewModel().getMOrderQueryLiveData().observe(this, list -> {
            if (list == null || 0 == list.size()) return;
            CardRechargeInfo info = list.get(0);
            if (info == null) {
                ToastUtils.showShort("暂无订单详情");
            } else {
                Intent intent = new Intent(NfcRechargeActivity.this, NfcRechargeDetailActivity.class);
                intent.putExtra("rechargeRecordInfo", info);
                intent.putExtra("title", "订单详情");
                startActivity(intent);
                finish();
            }
        });
        // Prepare-read answer: the server lists the read commands, flagged ones are sent to the
        // card, and the replies go to cardRead.
        getMViewModel().getMPrePareReadLiveData().observe(this, info -> {
            if (info == null) return;
            List<CardPrepareReadInfo.OutputAPDUDTO.ApduDTO> apdu = info.getOutputAPDU().getApdu();

            List<CardReadApduRequest.ApduDTO> apduDTOS = new ArrayList<>();
            CardReadApduRequest cardReadApduRequest = new CardReadApduRequest();
            for (int i = 0; i < apdu.size(); i++) {
                if (apdu.get(i).getDataflag().equals("01")) {
                    CardReadApduRequest.ApduDTO apduDTO = new CardReadApduRequest.ApduDTO();
                    apduDTO.setApdudata(apdu.get(i).getApdudata());
                    String data = null;
                    String sw = null;
                    try {
                        // A failed exchange abandons the whole read, so no partial request is sent.
                        data = Util.INSTANCE.byteArrayToHexString(mReaderManager.tranceive(apdu.get(i).getApdudata()));
                        // An empty reply leaves both data and status null in the entry.
                        if (!TextUtils.isEmpty(data)) {
                            sw = data.substring(data.length() - 4);
                            data = data.substring(0, data.length() - 4);
                        }
                    } catch (IOException e) {
                        ToastUtils.showShort("手机未贴紧充值失败，请将卡片贴紧手机重试");
                        return;
                    }

                    apduDTO.setRetdata(data);
                    apduDTO.setApdusw(sw);
                    apduDTOS.add(apduDTO);
                }
            }
            cardReadApduRequest.setApdu(apduDTOS);
            cardReadApduRequest.setApdusum(String.valueOf(apduDTOS.size()));

            // Kept so the pending-order lookup that follows the read can resume a recharge with
            // these replies.
            this.cardReadApduRequest = cardReadApduRequest;

            // The answer comes back through getMReadLiveData, observed just below.
            cardRead(cardReadApduRequest);
        });

        // The lambda parameter shadows the field, so the field is assigned through this. Number
        // and balance are shown, then pending orders are queried, which may resume a recharge at
        // once.
        getMViewModel().getMReadLiveData().observe(this, mCardInfo -> {
            if (mCardInfo == null) return;
            this.mCardInfo = mCardInfo;
            mBinding.tvCardNo.setText("No." + this.mCardInfo.getCardNo());
            mBinding.tvBalance.setText(String.valueOf(this.mCardInfo.getCardMoney()));
            requestUnBizOrder();
        });
    }

    /**
     * Each call starts a new Timer whose task dismisses the dialog after 5000 ms on the timer
     * thread, even if it was already dismissed by a card connection.
     */
    private void showFirstLoadingDialog() {
        showLoadingDialog("请帖卡");
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 5000);
    }

    private void showRechargeLoadingDialog() {
        showLoadingDialog("充值中，请保持卡片紧贴手机");
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 5000);
    }

    /**
     * Builds the reader with sound on, attaches the listener, and hands it the intent that started
     * the activity.
     */
    private void initNfcCardReader() {
        mReaderManager = new NfcCardReaderManager.Builder(this)
                .enableSound(true)
                .build();
        mReaderManager.setOnCardOperatorListener(new CardOperatorListener() {
            @Override
            public void onCardConnected(boolean connected) {
                dismissLoadingDialog();
                if (connected) {
                    mCurCardConnect = true;
                    prepareRead();
                } else {
                    mCurCardConnect = false;
                }
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                if (errorCode == ExceptionConstant.NFC_NOT_ENABLE) {
                    showOpenNfcDialog();
                }
                if (errorCode == ExceptionConstant.NFC_NOT_EXIT) {
                    showNfcNoSupportDialog();
                }
                clearLoadStatus(false);
            }
        });
        mReaderManager.onCreate(getIntent());
    }

    /**
     * Single-button hint asking the user to hold the card still and tap again; the button only
     * closes the dialog.
     */
    private void showRepeatNfcDialog() {
        if (cardHintDialog == null || !cardHintDialog.isShowing()) {
            cardHintDialog = DialogFactory.createAlertDialog("温馨提示",
                    "充值过程中保持卡片紧贴手机背面，如出现网络中断或卡片没有紧贴手机等原因导致充值失败请重新贴卡进行圈存~",
                    "我知道了", "", new CommonAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick(View view) {
                        }

                        @Override
                        public void onNegativeClick(View view) {

                        }
                    });
            cardHintDialog.show(getSupportFragmentManager());
        }
    }

    private void prepareRead() {
        getMViewModel().prepareRead();
    }

    private void cardRead(CardReadApduRequest request) {
        getMViewModel().cardRead(request);
    }

    /**
     * Runs the current reader chain; a card result is handed to doOnReadCardSuccess on the UI
     * thread, and an IOException shows a toast and resets state on the UI thread.
     */
    private void execute() {
        try {
            DefaultCardInfo defaultCardInfo = mCardClient.execute();
            if (defaultCardInfo != null) {
                runOnUiThread(() -> doOnReadCardSuccess(defaultCardInfo));
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showLong("请将卡片紧贴手机");
            runOnUiThread(() -> clearLoadStatus(false));
        }
    }

    /**
     * Steps through mCurLoadStatus: 0 checks the card lock and moves to 1; 1 moves to 2 and
     * submits the load; 2 needs a TAC, then empties the reader chain, moves to 3 and confirms. At
     * status 3 a result changes nothing.
     */
    private void doOnReadCardSuccess(DefaultCardInfo cardInfo) {
        if (cardInfo == null) {
            clearLoadStatus(false);
            return;
        }

        if (mCurLoadStatus == 0) {
            if (isLockCardNo(cardInfo)) {
                // A locked card resets to status 0 so the next tap starts over.
                ToastUtils.showShort("您有一笔订单正在进行充值，请稍后重试");
                clearLoadStatus(false);
                return;
            }

            mCurLoadStatus = 1;
        } else if (mCurLoadStatus == 1) {
            mCurLoadStatus = 2;

            requestLoad();
        } else if (mCurLoadStatus == 2) {
            // Without a TAC the empty chain from clearLoadStatus(true) is installed and the
            // pending order is kept.
            if (TextUtils.isEmpty(mTac)) {
                clearLoadStatus(true);
                ToastUtils.showShort("卡片圈存失败！");
                return;
            }

            ToastUtils.showShort("卡片圈存成功！");
            clearCardClient();
            mCurLoadStatus = 3;
            requestLoadConfirm();
        }
    }

    /**
     * A card is treated as locked when it has no number or when any cached confirm request has the
     * same number. Example: cache [A, null, B] and card B gives true on the first entry checked,
     * since the scan runs newest first and skips nulls.
     */
    private boolean isLockCardNo(DefaultCardInfo cardInfo) {
        if (cardInfo == null || TextUtils.isEmpty(cardInfo.getCardNumber())) {
            return true;
        }

        String currentCard = cardInfo.getCardNumber();
        List<CardLoadConfirmRequest> list = CacheDataUtil.INSTANCE.getCardLoadConfirm();
        if (list == null || list.size() == 0) {
            return false;
        }

        boolean ret = false;
        final int size = list.size();
        for (int i = size - 1; i >= 0; i--) {
            CardLoadConfirmRequest confirm = list.get(i);
            if (confirm == null) continue;
            if (currentCard.equals(confirm.getCardNo())) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    private boolean isCardEnable(DefaultCardInfo cardInfo) {
        if (cardInfo == null) return false;
        boolean ret = false;
        String enable = cardInfo.getCardEnable();
        if ("01".equals(enable)) {
            ret = true;
        }

        return ret;
    }

    /**
     * Four preset amounts; the default "10" is shown before any click and is not reformatted to
     * "10.00".
     */
    private void initRechargeMoneys() {
        List<String> moneyList = new ArrayList<>();
        moneyList.add("10");
        moneyList.add("20");
        moneyList.add("50");
        moneyList.add("100");
        setNfcRechargeMoneyList(moneyList);
        mRechargeMoney = "10";
        mBinding.tvRechargeMoney.setText("10元");
    }

    //显示标准充值金额
    private void setNfcRechargeMoneyList(List<String> list) {
        // The adapter and grid, two columns with 5 dp spacing, are set up only on the first call;
        // later calls swap the data and refresh the whole list.
        mMoneys = list;
        if (adapter == null) {
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            adapter = new NfcRechargeMoneyAdapter(this, mMoneys);
            adapter.setItemClickListener((view, position) -> {
                String money = mMoneys.get(position);
                try {
                    // Whole-yuan text is formatted with two decimals: "50" becomes "50.00". Text
                    // that is not an integer is kept as it was.
                    int intValue = Integer.parseInt(money);
                    DecimalFormat df = new DecimalFormat(".00");
                    money = df.format(intValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRechargeMoney = money;
                mBinding.tvRechargeMoney.setText(mRechargeMoney + "元");
            });
            mBinding.rvRechargeMoney.setLayoutManager(manager);
            mBinding.rvRechargeMoney.addItemDecoration(new GridSpacesItemDecoration(UIUtil.dip2px(this, 5)));
            mBinding.rvRechargeMoney.setAdapter(adapter);
        } else {
            adapter.setData(mMoneys);
            adapter.notifyDataSetChanged();
        }

        // The custom-amount entry opens the dialog built once in initDialog.
        mBinding.rvCustomAmount.setOnClickListener(v -> showDialog());
    }

    /**
     * 自定义金额弹框初始化
     */
    private void initDialog() {
        // Built once and reused, so typed text stays in the field between openings.
        mDialogView = View.inflate(this, com.fenvolin.common.R.layout.dialog_common_amount, null);
        mDialog = DialogFactory.createCustomViewDialog(mDialogView, 1, -2);
        EditText editText = mDialogView.findViewById(com.fenvolin.common.R.id.et_amount);
        TextView tvHint = mDialogView.findViewById(com.fenvolin.common.R.id.tv_hint);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live feedback only: values from 5 to 500 inclusive turn the hint gray, others
                // turn it red with a toast. Example: 4 and 501 are red, 5 and 500 gray.
                // Non-numeric text is ignored.
                if (s != null && !s.toString().isEmpty()) {
                    try {
                        int intValue = Integer.parseInt(s.toString());
                        if (intValue < 5) {
                            ToastUtils.showShort("金额不能小于5");
                            tvHint.setTextColor(ContextCompat.getColor(NfcRechargeActivity.this, R.color.app_red));
                        } else if (intValue > 500) {
                            ToastUtils.showShort("金额不能超过500");
                            tvHint.setTextColor(ContextCompat.getColor(NfcRechargeActivity.this, R.color.app_red));
                        } else {
                            tvHint.setTextColor(ContextCompat.getColor(NfcRechargeActivity.this, R.color.text_dark_gray));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        View mTvPositive = mDialogView.findViewById(R.id.tv_positive);
        if (mTvPositive != null) {
            // Confirm button repeats the range check and shakes the field on empty or out-of-range
            // input; a valid amount updates the label, closes the dialog, and opens the pay panel
            // only when a card is connected and has been read.
            mTvPositive.setOnClickListener(v -> {
                mRechargeMoney = editText.getText().toString();
                Animation shakeAnim = AnimationUtils.loadAnimation(NfcRechargeActivity.this, com.fenvolin.common.R.anim.shake);
                if (mRechargeMoney.isEmpty()) {
                    ToastUtils.showShort("请输入金额");
                    editText.startAnimation(shakeAnim);
                } else {
                    int intValue = Integer.parseInt(mRechargeMoney);
                    if (intValue < 5) {
                        ToastUtils.showShort("金额不能小于5");
                        editText.startAnimation(shakeAnim);
                    } else if (intValue > 500) {
                        ToastUtils.showShort("金额不能大于500");
                        editText.startAnimation(shakeAnim);
                    } else {
                        mBinding.tvRechargeMoney.setText(mRechargeMoney + "元");
                        /*充值*/
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        if (!mCurCardConnect) {
                            ToastUtils.showLong("请将卡片紧贴手机");
                            return;
                        }
                        if (mCardInfo == null) return;
                        mBinding.llPayLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Shows the single dialog built in initDialog under the tag "TAG_DIALOG".
     */
    private void showDialog() {
        if (mDialog != null) {
            mDialog.show(getSupportFragmentManager(), "TAG_DIALOG");
        }
    }

    private void initCardClient() {
        // Default chain with one JTBSimpleReader; clearLoadStatus(false) restores it after a
        // failure.
        mCardClient = mCardClientBuilder.nfcManager(mReaderManager).clearReader().addReader(new JTBSimpleReader()).build();
    }

    /**
     * 注册充值结果广播
     */
    private void registerPayResultBroadcast() {
        // Listens for local broadcasts with the action "recharge", the only registration in this
        // activity.
        mBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("recharge");
        mBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as 0 and opens the result page; any other value queries the
            // order first.
            int payStatus = intent.getIntExtra("payStatus", 0);
            if (payStatus == 0) {
                goToRechargeResult();
            } else {
                orderQuery();
            }
            // One-shot. After the first broadcast the receiver is nulled, so later pay results
            // have no listener.
            unRegisterPayResultBroadcast();
        }
    };

    /**
     * Opens the result page with no parameters, unlike gotoRechargeResult.
     */
    void goToRechargeResult() {
        SchemeUtils.startCommonJump("/nfc/result", false, null);
    }

    /**
     * Queries the order in mOrderNo; the answer reaches the order-query observer.
     */
    private void orderQuery() {
        CommonOrderRequest request = new CommonOrderRequest();
        request.setOrderNo(mOrderNo);
        getMViewModel().orderQuery(request);
    }

    /**
     * 取消注册充值结果广播
     */
    private void unRegisterPayResultBroadcast() {
        // The null checks make a second call, such as from onDestroy after a broadcast, do
        // nothing.
        if (mBroadcastManager != null && mReceiver != null) {
            mBroadcastManager.unregisterReceiver(mReceiver);
            mBroadcastManager = null;
            mReceiver = null;
        }
    }

    /**
     * Chain with no readers, used after a successful load and on TAC failure.
     */
    private void clearCardClient() {
        mCardClient = mCardClientBuilder.nfcManager(mReaderManager).clearReader().build();
    }

    /**
     * true installs the empty chain and keeps the pending order; false drops the pending order and
     * restores the default reader. Both clear card data and the submit result and return the
     * status to 0.
     */
    private void clearLoadStatus(boolean isClear) {
        if (isClear) {
            clearCardClient();
        } else {
            mUnBizOrderDetail = null;
            initCardClient();
        }

        mCardInfo = null;
        mCardRechargeSubmitResultInfo = null;
        mCurLoadStatus = 0;
    }

    /**
     * Rebuilds the default chain and runs it at once.
     */
    private void setCardClient() {
        mCardClient = mCardClientBuilder.nfcManager(mReaderManager)
                .clearReader()
                .addReader(new JTBSimpleReader())
                .build();

        execute();
    }

    /**
     * Without a network a toast is shown and nothing is queried; without a card number the call
     * returns quietly.
     */
    private void requestUnBizOrder() {
        if (!NetWorkUtils.Companion.isConnect(this)) {
            ToastUtils.showShort("网络异常，请检查网络环境后重试");
            return;
        }

        if (mCardInfo == null || TextUtils.isEmpty(mCardInfo.getCardNo())) return;

        getMViewModel().getUnBizOrder(mCardInfo.getCardNo());
    }

    /**
     * 圈存提交
     */
    private void requestLoad() {
        // Without a pending order the load cannot be submitted, so state resets and the order is
        // not dropped.
        if (mUnBizOrderDetail == null) {
            clearLoadStatus(true);
            return;
        }

        CardLoadSubmitRequest request = new CardLoadSubmitRequest();
        request.setOrderNo(mUnBizOrderDetail.getOrderNo());
        // Pay type 1 maps to "30" and anything else, including a null read as "null", to "20".
        // Example: 2 gives "20".
        String payType = mUnBizOrderDetail.getPayType() + "";
        if (!TextUtils.isEmpty(payType) && "1".equals(payType)) {
            payType = "30"; //支付宝
        } else {
            payType = "20"; //微信
        }
        request.setPaymentType(payType);
        request.setTelphone(UserInfoManager.INSTANCE.getLoginName());

        getMViewModel().loadSubmit(request);
    }

    /**
     * Builds the confirm record, caches it so isLockCardNo sees the card, makes the pending order
     * current, then continues the recharge with the latest card replies.
     */
    private void requestLoadConfirm() {
        CardLoadConfirmRequest request = new CardLoadConfirmRequest();
        request.setOrderNo(mUnBizOrderDetail.getOrderNo());
        request.setCardNo(mCardInfo.getCardNo());
        request.setCardType(String.valueOf(mCardInfo.getCardType()));
        request.setTac(mTac);
        request.setPhysicsNo(CacheDataUtil.INSTANCE.getNfcPhysicsNo());
        request.setTelphone(mCardInfo.getTel());

        addLoadConfirmData(request);
        mOrderNo = mUnBizOrderDetail.getOrderNo();
        if (cardReadApduRequest != null) {
            getMViewModel().recharge(mOrderNo, request.getCardNo(), 1, cardReadApduRequest, step);
        } else {
            ToastUtils.showLong("请重新进行读卡");
        }
    }

    /**
     * Appends to the cached list, starting a new one when the cache is empty; entries for the same
     * card are not merged.
     */
    private void addLoadConfirmData(CardLoadConfirmRequest request) {
        List<CardLoadConfirmRequest> list = CacheDataUtil.INSTANCE.getCardLoadConfirm();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(request);
        CacheDataUtil.INSTANCE.setCardLoadConfirm(list);
    }

    private void doAlipay(Object data) {
        getMViewModel().doPay("1", (String) data, this);
    }

    private void doWechatPay(Object data) {
        Gson gson = new Gson();
        // WeChat data goes to doPay as JSON produced by Gson from the order result object.
        getMViewModel().doPay("2", gson.toJson(data), this);
    }

    private void load() {
    }

    private void loadInit() {
        if (!mCurCardConnect) {
            ToastUtils.showShort("圈存失败，卡片圈存过程中请勿移走卡片");
            return;
        }

        RechargeRecordBean bean = mUnBizOrderDetail;
        if (bean == null) return;
        String loadMoney = Utils.algorismToHEXString(bean.getAmt() * 100);
        if (TextUtils.isEmpty(loadMoney) || loadMoney.length() > 8) {
            ToastUtils.showShort("圈存金额超出上限，圈存失败");
            return;
        }
        Utils.patchHexString(loadMoney, 8);
    }

    /**
     * Swaps in the load-init reader with its condition and amount, then runs it.
     */
    private void setLoadInitCardClient(String loadInitCondition, String loadMoney) {
        mCardClient = mCardClientBuilder.nfcManager(mReaderManager)
                .clearReader()
                .addReader(new JTBLoadInitReader(loadInitCondition, loadMoney))
                .build();

        execute();
    }

    /**
     * Swaps in the load reader with its condition and random data, then runs it.
     */
    private void setLoadCardClient(String loadConsumeCondition, String bindCardRandomData) {
        mCardClient = mCardClientBuilder.nfcManager(mReaderManager)
                .clearReader()
                .addReader(new JTBLoadReader(loadConsumeCondition, bindCardRandomData))
                .build();

        execute();
    }

    /**
     * Updates the radio icons and the pay button; type 1 makes the button clickable, type 2 shows
     * the cancel style and makes it unclickable.
     */
    private void changePayType(int payType) {
        if (mPayType == payType) return;
        mPayType = payType;
        if (mPayType == 1) {
            mBinding.ivAlipay.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.recharge_choose_btn, null));
            mBinding.ivWxpay.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.recharge_no_choose_btn, null));
            mBinding.tvRecharge.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.recharge_btn, null));
            mBinding.tvRecharge.setClickable(true);
        } else if (mPayType == 2) {
            mBinding.ivAlipay.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.recharge_no_choose_btn, null));
            mBinding.ivWxpay.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.recharge_choose_btn, null));
            mBinding.tvRecharge.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.recharge_cancel_btn, null));
            ToastUtils.showShort("当前暂不支持微信支付");
            mBinding.tvRecharge.setClickable(false);
        }
    }

    /**
     * Network and card number are checked first; pay type goes as text, and the result arrives in
     * the create-order observer, which starts payment.
     */
    private void createOrder() {
        if (!NetWorkUtils.Companion.isConnect(this)) {
            ToastUtils.showShort("网络异常，请检查网络环境后重试");
            return;
        }

        if (mCardInfo == null) return;
        if (mCardInfo.getCardNo() == null) return;
        getMViewModel().createOrder(mPayType + "", mRechargeMoney, mCardInfo.getCardNo(), this);
    }

    /**
     * Single-button hint for a card that is not usable; the button only closes it.
     */
    private void showCardEnableDialog() {
        if (cardHintDialog == null || !cardHintDialog.isShowing()) {
            cardHintDialog = DialogFactory.createAlertDialog("温馨提示",
                    "卡片失效，请确认卡片是否可用",
                    "确认", "", new CommonAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick(View view) {
                        }

                        @Override
                        public void onNegativeClick(View view) {

                        }
                    });
            cardHintDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Single-button hint asking the user to tap the card again for a pending top-up.
     */
    private void showGoLoadDialog() {
        if (cardHintDialog == null || !cardHintDialog.isShowing()) {
            cardHintDialog = DialogFactory.createAlertDialog("温馨提示",
                    "亲，该卡片已有待充值的记录，请再次贴卡进行卡片充值操作",
                    "确认", "", new CommonAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick(View view) {
                        }

                        @Override
                        public void onNegativeClick(View view) {

                        }
                    });
            cardHintDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Two buttons: the positive one opens the system NFC settings, the negative one only closes.
     */
    private void showOpenNfcDialog() {
        if (cardHintDialog == null || !cardHintDialog.isShowing()) {
            cardHintDialog = DialogFactory.createAlertDialog("温馨提示",
                    "请确认NFC功能是否正常开启，如果未开启可能无法正常进行充值哦~",
                    "去开启", "暂不开启", new CommonAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick(View view) {
                            Util.INSTANCE.intentToNfcSetting(NfcRechargeActivity.this);
                        }

                        @Override
                        public void onNegativeClick(View view) {
                        }
                    });
            cardHintDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Single-button hint for a device without NFC.
     */
    private void showNfcNoSupportDialog() {
        if (cardHintDialog == null || !cardHintDialog.isShowing()) {
            cardHintDialog = DialogFactory.createAlertDialog("温馨提示",
                    "您的设备暂不支持，请用带有nfc的设备进行重试",
                    "确认", "", new CommonAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick(View view) {
                        }

                        @Override
                        public void onNegativeClick(View view) {

                        }
                    });
            cardHintDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle step is passed on to the reader manager right after the framework call.
        mReaderManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mReaderManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mReaderManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receiver removal is guarded, so it does nothing if a broadcast already removed it.
        unRegisterPayResultBroadcast();
        mReaderManager.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this running activity goes to the reader manager.
        mReaderManager.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        if (isPayLayoutShow) {
            mBinding.llPayLayout.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    private void setNetStateUI() {
        if (!NetWorkUtils.Companion.isConnect(this)) {
            mBinding.svContent.setVisibility(View.GONE);
            mBinding.llNetError.setVisibility(View.VISIBLE);
        } else {
            mBinding.svContent.setVisibility(View.VISIBLE);
            mBinding.llNetError.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the result page with the result code and amount; Double.valueOf turns "10" into 10.0
     * and "20.00" into 20.0.
     */
    private void gotoRechargeResult(int rechargeResult) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", rechargeResult);
        params.put("amount", Double.valueOf(mRechargeMoney));
        SchemeUtils.startCommonJump("/nfc/result", false, params);
    }

    @Override
    public void onClick(View v) {
        // Routing by view id; tv_record, tv_card_lost and tv_help open app routes, the image
        // buttons open external pages.
        int id = v.getId();
        if (id == R.id.tv_record) {
            //查看订单
            SchemeUtils.startCommonJump("/nfc/rechargeRecord", false, null);
        } else if (id == R.id.tv_card_lost) {
            //挂失
            SchemeUtils.startCommonJump("/nfc/lost", false, null);
        } else if (id == R.id.tv_help) {
            //帮助
            SchemeUtils.startCommonJump("/nfc/help", false, null);
        } else if (id == R.id.tv_confirm) {
            //确认充值
            if (!mCurCardConnect) {
                ToastUtils.showLong("请将卡片紧贴手机");
                return;
            }
            // The pay panel opens only when a card is connected and has been read.
            if (mCardInfo == null) return;
            mBinding.llPayLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_make_card) {
            //申请制卡
            SchemeUtils.startCommonJump("https://app.bus-service.example/h5/ApplyCar.html", false, null);
        } else if (id == R.id.iv_retreat_card) {
            //申请退卡
            SchemeUtils.startCommonJump("https://app.bus-service.example/h5/cancelCar.html", false, null);
        } else if (id == R.id.iv_recharge_station) {
            //充值网点
            SchemeUtils.startCommonJump("shijiazhuang://wxminiapp?appId=YOUR_MINI_PROGRAM_ID&page=pageCustom/nfcIndex/onlineAddress", false, null);
        } else if (id == R.id.view_bg) {
            //关闭支付页面
            mBinding.llPayLayout.setVisibility(View.GONE);
        } else if (id == R.id.ll_alipay) {
            changePayType(1);
        } else if (id == R.id.ll_wxpay) {
            changePayType(2);
            ToastUtils.showShort("当前暂不支持微信充值");
        } else if (id == R.id.tv_recharge) {
            // The order is requested and the pay panel hidden right away, before the order result
            // comes back.
            createOrder();
            mBinding.llPayLayout.setVisibility(View.GONE);
        } else if (id == R.id.tv_refresh) {
            setNetStateUI();
            // Repeats the network request only. The reader, receiver and observers from initData
            // stay as they are.
            getMViewModel().getCardType();
        }
    }

    @Override
    public String getDefaultTitle() {
        return "公交卡充值";
    }

    @Override
    public int getTitleBarMode() {
        return 2;
    }
}
