/*
 * Reads a transit card over NFC for an annual-inspection check and hands the card data to the
 * server through the view model. When the reader manager reports a connected card, the activity
 * asks the view model for prepare-read commands. It sends the flagged ones to the card and posts
 * the replies back as a read request. The read result then drives an order request by card number.
 * A one-shot local "recharge" broadcast carrying a pay status either opens the result page or
 * queries the order kept from the view model. The NFC reader manager is shared by every step and
 * follows the activity lifecycle.
 */
package com.fenvolin.nfc.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.common.base.BaseBindingActivity;
import com.fenvolin.common.dialog.CommonAlertDialog;
import com.fenvolin.common.dialog.DialogFactory;
import com.fenvolin.common.route.RouteConfig;
import com.fenvolin.common.utils.NetWorkUtils;
import com.fenvolin.common.utils.SchemeUtils;
import com.fenvolin.nfc.R;
import com.fenvolin.nfc.corelib.CardOperatorListener;
import com.fenvolin.nfc.corelib.DefaultCardInfo;
import com.fenvolin.nfc.corelib.ExceptionConstant;
import com.fenvolin.nfc.corelib.NfcCardReaderManager;
import com.fenvolin.nfc.corelib.reader.CardClient;
import com.fenvolin.nfc.corelib.reader.JTBSimpleReader;
import com.fenvolin.nfc.databinding.ActivityNfcYearInspectionBinding;
import com.fenvolin.nfc.model.request.CardReadApduRequest;
import com.fenvolin.nfc.model.request.CommonOrderRequest;
import com.fenvolin.nfc.model.response.CardPrepareReadInfo;
import com.fenvolin.nfc.model.response.CardReadInfo;
import com.fenvolin.nfc.model.response.CardRechargeSubmitResult;
import com.fenvolin.nfc.util.Util;
import com.fenvolin.nfc.viewModel.NfcYearInspectionViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The route path lets the router open this screen. The layout binding and view model type come
 * from the generic base class.
 */
@Route(path = RouteConfig.NfcYearInspectionActivity)
public class NfcYearInspectionActivity  extends BaseBindingActivity<ActivityNfcYearInspectionBinding, NfcYearInspectionViewModel> implements View.OnClickListener {

    /**
     * Set true or false only by the connect callback; nothing else in the shown code reads it.
     */
    private boolean mCurCardConnect = false;

    /**
     * Rebuilt by clearLoadStatus, either with the JTB reader or with no readers, always from the
     * same builder and reader manager.
     */
    private CardClient mCardClient;
    private NfcCardReaderManager mReaderManager;

    /**
     * Filled from the view model's pay-order LiveData and sent by orderQuery; it stays null until
     * that LiveData delivers a value.
     */
    private String mOrderNo;
    private String mTac;

    private CardClient.Builder mCardClientBuilder;
    private CommonAlertDialog cardHintDialog;

    private LocalBroadcastManager mBroadcastManager;
    private BroadcastReceiver mReceiver;
    /**
     * Only ever reset to 0, by clearLoadStatus.
     */
    private int mCurLoadStatus = 0;
    private String step = "1";
    private boolean isBizOrder = false;
    private CardReadInfo mCardInfo;
    private CardRechargeSubmitResult mCardRechargeSubmitResultInfo;
    /**
     * Holds the last request built from the card's replies, set just before it is sent.
     */
    private CardReadApduRequest cardReadApduRequest;
    private boolean isPayLayoutShow;

    /**
     * The receiver is built in the constructor so it already exists when initData registers it.
     */
    public NfcYearInspectionActivity() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // A missing extra also reads as 0, so it too leads to the result page; any other
                // value triggers an order query.
                if (intent.getIntExtra("payStatus", 0) == 0) {

                    goToRechargeResult();

                } else {
                    orderQuery();
                }
                // Unregistering here makes the receiver one-shot. Later broadcasts are ignored,
                // and the unregister in onDestroy then does nothing.
                unRegisterPayResultBroadcast();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_nfc_year_inspection;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        setNetStateUI();

    }

    @Override
    public void initData() {

        // The builder has to exist before initCardClient uses it. The reader manager must be
        // created before the client, because the client is built with it.
        mCardClientBuilder = new CardClient.Builder();
        initNfcCardReader();
        getMViewModel().getCardType();
        registerPayResultBroadcast();
        initCardClient();

        showFirstLoadingDialog();


        // Sends each prepared command whose flag is "01" to the card and records its reply. For
        // example, a reply in hex "A1B29000" gives data "A1B2" and status word "9000". If the hex
        // is null or empty, the data is kept as returned and the status word stays null.
        getMViewModel().getMPrePareReadLiveData().observe(this,cardPrepareReadInfo -> {
            if (cardPrepareReadInfo==null){
                return;
            }
            List<CardPrepareReadInfo.OutputAPDUDTO.ApduDTO>  apduDTOList = cardPrepareReadInfo.getOutputAPDU().getApdu();
            List<CardReadApduRequest.ApduDTO> apduDTOList1 = new ArrayList<>();
            CardReadApduRequest cardReadApduRequest = new CardReadApduRequest();

            for (int i = 0; i < apduDTOList.size(); i++) {
                // Entries with any other flag are not sent, not added and not counted.
                if (apduDTOList.get(i).getDataflag().equals("01")) {
                    CardReadApduRequest.ApduDTO apduDTO = new CardReadApduRequest.ApduDTO();
                    apduDTO.setApdudata(apduDTOList.get(i).getApdudata());

                    String apdu = null;
                    String sw = null;
                    try {
                        byte[] retData = mReaderManager.tranceive(apduDTOList.get(i).getApdudata());
                        apdu = Util.INSTANCE.byteArrayToHexString(retData);
                        // strip the trailing status word
                        if (!TextUtils.isEmpty(apdu)){
                            sw = apdu.substring(apdu.length()-4);
                            apdu= apdu.substring(0,apdu.length()-4);
                        }

                    } catch (IOException e) {
                        // A failed exchange abandons the whole read, so no partial request is
                        // sent.
                        ToastUtils.showShort("手机未贴紧，请将卡片贴紧手机重试");
                        return;
                    }
                    apduDTO.setRetdata(apdu);
                    // The status word reported is the one the card actually returned.
                    apduDTO.setApdusw(sw);
                    apduDTOList1.add(apduDTO);
                }
            }
            cardReadApduRequest.setApdu(apduDTOList1);
            // The count covers only the sent entries. For example, 5 prepared commands with 3
            // flagged "01" give an apdusum of "3".
            cardReadApduRequest.setApdusum(String.valueOf(apduDTOList1.size()));
            this.cardReadApduRequest = cardReadApduRequest;
            cardRead(cardReadApduRequest);

        });

        // A non-null read result is stored and immediately leads to the order request by card
        // number.
        getMViewModel().getMReadLiveData().observe(this,cardReadInfo -> {
            if (cardReadInfo == null){
                return;
            }
            mCardInfo = cardReadInfo;
            requestUnBizOrder();

        });
        getMViewModel().getMPayOrderNoData().observe(this, orderNo -> mOrderNo = orderNo);
    }

    /**
     * The "请帖卡" prompt is dismissed by the timer after 5000 ms, or earlier by the connect
     * callback.
     */
    private void showFirstLoadingDialog(){
        showLoadingDialog("请帖卡");
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 5000);
    }

    private void initNfcCardReader() {

        // Sound is enabled on the reader manager. The listener below is attached before onCreate
        // hands it the launch intent.
        mReaderManager = new NfcCardReaderManager.Builder(this)
                .enableSound(true)
                .build();
        mReaderManager.setOnCardOperatorListener(new CardOperatorListener() {

            @Override
            public void onCardConnected(boolean connected) {
                dismissLoadingDialog();

                // A connected card starts the chain: prepareRead, then the prepare-read LiveData
                // observer, then cardRead, then the read LiveData observer.
                if (connected) {
                    mCurCardConnect = true;
                    prepareRead();

                } else {
                    mCurCardConnect = false;
                }

            }

            @Override
            public void onException(int code, String message) {
                // The codes are the reader manager's ExceptionConstant values. Either way the load
                // status is then reset and the JTB reader is set up again.
                if (code == ExceptionConstant.NFC_NOT_ENABLE) {
                    showOpenNfcDialog();
                }
                if (code == ExceptionConstant.NFC_NOT_EXIT) {
                    showNfcNoSupportDialog();
                }
                clearLoadStatus(false);
            }
        });
        mReaderManager.onCreate(getIntent());
    }


    private void prepareRead() {
        NfcYearInspectionViewModel viewModel =  getMViewModel();
        viewModel.prepareRead();
    }

    private void cardRead(CardReadApduRequest cardReadApduRequest) {
        NfcYearInspectionViewModel viewModel =  getMViewModel();
        viewModel.cardRead(cardReadApduRequest);
    }

    /**
     * Runs the card client's readers. A non-null result is handled on the UI thread. An
     * IOException shows a toast and rebuilds the client with the JTB reader on the UI thread.
     */
    private void execute() {
        try {
            DefaultCardInfo defaultCardInfo = mCardClient.execute();
            if (defaultCardInfo != null) {
                runOnUiThread(() -> {
                    doOnReadCardSuccess(defaultCardInfo);
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showLong("请将卡片紧贴手机");
            runOnUiThread(() -> {
                clearLoadStatus(false);
            });
        }
    }

    /**
     * Only a null result has an effect, which is resetting the load state.
     */
    private void doOnReadCardSuccess(DefaultCardInfo cardInfo) {
        if (cardInfo == null) {
            clearLoadStatus(false);
        }
    }


    private void initCardClient() {
        // The reader list is cleared before the JTB reader is added, so each rebuild starts from
        // that one reader.
        mCardClient = mCardClientBuilder.nfcManager(mReaderManager).clearReader()
                .addReader(new JTBSimpleReader())
                .build();
    }


    private void registerPayResultBroadcast() {
        mBroadcastManager = LocalBroadcastManager.getInstance(this);
        // LocalBroadcastManager delivers only broadcasts sent within this app's process, and only
        // those with the action "recharge".
        IntentFilter intentFilter = new IntentFilter("recharge");
        mBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    void goToRechargeResult() {

        SchemeUtils.startCommonJump("/nfc/result", false, null);

    }

    private void orderQuery() {

        CommonOrderRequest commonOrderRequest = new CommonOrderRequest();
        // Sends whatever order number the pay-order LiveData last delivered, which may be null.
        commonOrderRequest.setOrderNo(mOrderNo);
        getMViewModel().orderQuery(commonOrderRequest);
    }

    private void unRegisterPayResultBroadcast() {
        // The null check makes a second call harmless, because the first call nulls both fields.
        if (mBroadcastManager != null && mReceiver != null) {
            // 注销receiver
            mBroadcastManager.unregisterReceiver(mReceiver);
            mBroadcastManager = null;
            mReceiver = null;
        }
    }


    private void clearCardClient() {
        // Builds a client with its reader list cleared and no reader added.
        mCardClient = mCardClientBuilder.nfcManager(mReaderManager).clearReader().build();
    }


    /**
     * When isClear is true the client has no readers; when false it gets the JTB reader again.
     * Every call in this class passes false. The stored card info, submit result and load status
     * are reset in both cases.
     */
    private void clearLoadStatus(boolean isClear) {
        if (isClear) {
            clearCardClient();
        } else {
            initCardClient();
        }

        mCardInfo = null;
        mCardRechargeSubmitResultInfo = null;
        mCurLoadStatus = 0;
    }



    /**
     * request UnBizOrder
     */
    private void requestUnBizOrder() {

        // 判断网络
        if (!NetWorkUtils.Companion.isConnect(this)) {
            // Without a connection the request is dropped and only a toast is shown.
            ToastUtils.showShort("网络异常，请检查网络环境后重试");

            return;
        }
        // A card number must be present; otherwise no order request is made.
        if (mCardInfo != null && !TextUtils.isEmpty(mCardInfo.getCardNo())) {
            NfcYearInspectionViewModel viewModel =  getMViewModel();
            viewModel.getUnBizOrder(mCardInfo.getCardNo());
        }
    }

    private void showOpenNfcDialog() {
        // Both hint dialogs share this field, so a new one is created only when no hint is
        // showing.
        if (cardHintDialog == null || cardHintDialog.isShowing() == false) {
            cardHintDialog = DialogFactory.createAlertDialog("温馨提示", "请确认NFC功能是否正常开启，如果未开启可能无法正常进行充值哦~", "去开启", "暂不开启", new CommonAlertDialog.OnButtonClickListener() {
                @Override
                public void onNegativeClick(View v) {
                }

                @Override
                public void onPositiveClick(View v) {
                    // The positive button sends the user to the system NFC settings.
                    Util.INSTANCE.intentToNfcSetting(NfcYearInspectionActivity.this);
                }
            });
            cardHintDialog.show(getSupportFragmentManager());
        }
    }

    private void showNfcNoSupportDialog() {
        if (cardHintDialog == null || cardHintDialog.isShowing() == false) {
            // The negative label is empty and both buttons do nothing beyond closing the dialog.
            cardHintDialog = DialogFactory.createAlertDialog("温馨提示", "您的设备暂不支持，请用带有nfc的设备进行重试", "确认", "", new CommonAlertDialog.OnButtonClickListener() {
                @Override
                public void onNegativeClick(View v) {
                }

                @Override
                public void onPositiveClick(View v) {
                }
            });
            cardHintDialog.show(getSupportFragmentManager());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback is forwarded to the reader manager so it follows the activity's
        // state.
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
        // The pay receiver is removed before the reader manager is destroyed; if the broadcast
        // already arrived, this call does nothing.
        unRegisterPayResultBroadcast();
        mReaderManager.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running activity reach the reader manager too, not just the
        // launch intent passed in onCreate.
        mReaderManager.onNewIntent(intent);
    }

    /**
     * ================================================================================
     * 基本操作，点击事件
     * ================================================================================
     */

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    private void setNetStateUI() {
        // Network state is checked once, while the views are set up; the content stays hidden
        // until the screen is recreated.
        if (!NetWorkUtils.Companion.isConnect(this)) {
            mBinding.svContent.setVisibility(View.GONE);
        } else {
            mBinding.svContent.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {

        view.getId();

    }


    @Override
    public String getDefaultTitle() {
        return "卡片年检";
    }

    @Override
    public int getTitleBarMode() {
        return 2;
    }
}
