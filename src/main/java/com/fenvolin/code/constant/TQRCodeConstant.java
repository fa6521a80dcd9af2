/*
 * Collects the fixed string and int codes used by the TQR payment flow: key names, flag values,
 * pay-way codes, payment states, protocol page addresses and the result codes of balance and
 * recharge requests. Every field is implicitly public static final because it is declared in an
 * interface. So the values are compile-time constants that callers reach as TQRCodeConstant.NAME
 * or by implementing the interface.
 */
package com.fenvolin.code.constant;

public interface TQRCodeConstant {
    String TQR_ACCOUNT_INFO_KEY = "tqr_account_info";
    String TQR_CHANNEL_ID = "tqr_channel_id";
    /**
     * Held as the string "-1", not an int, so it only matches channel values that are compared as
     * strings with equals.
     */
    String NO_CHANNEL = "-1";
    String TQR_CUST_ERR_SPECIAL_CARD_UNABLE = "tqr_cust_err_special_card_unable";
    String TQR_PAYMENT = "tqr_payment";
    /**
     * Flag values repeat: "1" is shared by IS_SELECTED, IS_OPEN, TQR_PAY_WAY_ALI and
     * STORAGE_PAYMENT_MODE, so the text alone never tells which meaning a value has; the field it
     * is compared with decides.
     */
    String IS_SELECTED = "1";
    String IS_OPEN = "1";
    String UN_SELECTED = "0";
    String UN_OPEN = "0";
    /**
     * Pay-way codes are the strings "0" to "5". Because "2" also equals TQR_PAYMENTSTAT_WITHDRAW
     * and BACK_PAYMENT_MODE, check a value only against the constants for its own field.
     */
    String TQR_PAY_WAY_BALANCE ="0";
    String TQR_PAY_WAY_ALI = "1";
    String TQR_PAY_WAY_WE_CHAT = "2";
    String TQR_PAY_WAY_UNIONPAY = "3";
    String TQR_PAY_WAY_CMB ="4";
    String TQR_PAY_WAY_CCB ="5";
    /**
     * An int, unlike the string codes around it, so it is compared with == and never matches a
     * string code.
     */
    int CHANNEL_TQR = 31;
    /**
     * 充值渠道成功标识
     */
    int RECHARGE_SUCCESS = 10066177;

    /**
     * Payment states are the strings "1" and "2"; any other value matches neither.
     */
    String TQR_PAYMENTSTAT_SUC ="1";
     String TQR_PAYMENTSTAT_WITHDRAW ="2";
    String REAL_NAME_PROTOCOL_URL="https://h.buscard.example/allapp/protocolOwnerDev.html";       //虚拟卡实名制协议
    /**
     * Has one %s placeholder, so String.format with a single argument must fill it before use;
     * REAL_NAME_PROTOCOL_URL has none.
     */
    String RECEIVE_CARD_PROTOCOL_URL="https://h.buscard.example/allapp/protocolDev.html?name=%s";    //虚拟卡见面领取电子公交卡

    /**
     * 公交地铁一体化交易
     */
    int TQR_CARD_TYPE=1;
    /**
     * 充值码查询余额处理正常（状态码）
     */
    String RESULT_CODE_SUC="00000";
    /**
     * 充值码查询余额处理异常 网络无法访问（状态码）
     */
    String RESULT_CODE_NO_INTERNET="00001";
    /**
     * TQR卡网络异常（状态码）
     */
    String RESULT_CODE_NETWORK_EXCEPTION="00002";
    /**
     * 充值码余额充值返回非法数据，请重新充值！（状态码）
     */
    String RETURN_CODE_DATA_INVALID="00003";

    /**
     * 充值返回业务信息已发生变化（状态码）
     */
    String RESULT_CODE_DATA_CHANGEED = "00004";

    /**
     * 充值返回业务信息不足（状态码）
     */
    String RESULT_CODE_DATA_INSUFFICIENT = "00005";

    /**
     * 充值返回失败1（状态码）
     */
    String RESULT_CODE_CARD_ISSUER_INVALID_1 = "00006";
    /**
     * 充值返回失败2（状态码）
     */
    String RESULT_CODE_CARD_ISSUER_INVALID_2 = "00013";

    /**
     * 充值返回订单被重复提交（状态码）
     */
    String RESULT_CODE_COUNT_LIMIT = "00010";

    /**
     * 获取密钥失败
     */
    String RESULT_GEN_CODE_FREQUENTLY="00014";
    /**
     * TQR参数无效
     */
    String RESULT_CODE_USER_KEY_INVALID="00012";
    /**
     * 备案时不允许虚拟卡
     */
    String RESULT_CODE_NOT_REAL_NAME = "00020";
    /**
     * 查询余额接口获取用户卡号失败。
     */
    String RESULT_CODE_USER_CARD_NOT_EXIST="20000";
    /**
     * 查询余额接口请联系技术处理
     */
    String RESULT_CODE_BLACK_LIST="20001";
    /**
     * 充值余额小于1元及大于1000元
     */
    String RESULT_CODE_AMOUNT_BELOW_LIMIT="20005";
    /**
     * 充值过于频繁，请稍等片刻再试。
     */
    String RESULT_CODE_TO_FAST="20006";
    /**
     * 正在进行退卡，请退卡完成后再进行充值
     */
    String RESULT_RETURNING_CARD="20007";
    /**
     * 卡锁定未等同步，充值失败
     */
    String RESULT_CODE_UNREGISTERED_PROCESS="20008";

    /**
     * 卡信息还没采集上传，请在启用后的48小时内查询！
     */
    String RESULT_CODE_UNREGISTERED="20009";
    /**
     * 此卡已注销
     */
    String RESULT_CODE_ACCOUNT_NOT_EXIST="30202";
    /**
     * 无数据,未登陆
     */
    String RESULT_CODE_NO_LOGIN="401";
    /**
     * 查询余额 卡片余额小于亏损设置的金额。
     */
    String RESULT_CODE_AMOUNT_BELOW_ZERO="30052";
    /**
     * 入账时，没相关银行账号
     */
    String RESULT_CODE_NO_CHANNEL="30055";
    /**
     * 充值时-账户未分配押金
     */
    String RESULT_CODE_NO_DEPOSIT="30072";
    /**
     * 账号被冻结！
     */
    String RESULT_CODE_FREEZE_UP="30253";
    /**
     *查询余额步骤4，调用用户接口获取用户信息，返回无此用户
     */
    String RESULT_CODE_USER_NOT_EXIST="30012";
    /**
     * 城市变更
     */
    String RESULT_CODE_CITY_CHANGE="888888";
    /**
     *余额小于等于设定委托余额，不允许退款
     */
    String RESULT_CODE_RETURN_BALANCE="30002";
    /**
     * 当你要请求退卡时
     */
    String RESULT_CODE_RETURN_CARD="888889";
    /**
     * 查询余额接口获取用户绑定银行账号信息。
     */
    String RESULT_CODE_UNION_POST_PAY_NO_CARD="30622";
    /**
     * 扫码查询二维码信息中返回补回或退回时告诉用户如下文字提示
     */
    String BACK_PAYMENT_MODE = "2";
    /**
     *扫码查询二维码信息中返回arflag=1时就直接走退卡流程
     */
    String STORAGE_PAYMENT_MODE = "1";
};
