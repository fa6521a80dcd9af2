/*
 * Acts as the single entry point of the riding-code library. Callers get one shared instance and
 * call two kinds of methods. The synchronous *SignBodyData builders return a ResultDataInfo with
 * signed request data from RidingCodeService. The asynchronous operations first check connectivity
 * and then hand their arguments and an OnRidingCodeListener to that service. Most builders and the
 * status queries compare the userId with the one kept under APP_USER_ID in SharedPrefs; on a
 * mismatch they clear the stored preferences, including the cached IS_OPEN_ECARD and ECARD_ID, and
 * then save the new id. Riding-code generation runs only after RidingCodeProducer accepts the
 * caller's sign data.
 */
package com.jalrodex.TQR.ridingcodelib;

import android.content.Context;

import com.jalrodex.TQR.ridingcodelib.qrcode.RidingCodeCrypto;
import com.jalrodex.TQR.ridingcodelib.qrcode.RidingCodeProducer;
import com.jalrodex.TQR.ridingcodelib.service.RidingCodeService;
import com.jalrodex.TQR.ridingcodelib.util.CommonUtil;
import com.jalrodex.TQR.ridingcodelib.util.HttpUtil;
import com.jalrodex.TQR.ridingcodelib.util.LogUtil2;
import com.jalrodex.TQR.ridingcodelib.util.SharedPrefs;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultRidingCode;

/**
 * Holds one Context for its whole life. getInstance builds the object on the first call and
 * returns that same object afterwards, so a Context passed on any later call is ignored.
 */
public class RidingCode {

    private static RidingCode instance;

    private RidingCodeService api;

    /*
     * 参数传入无效时返回结果构建
     * */
    private ResultDataInfo buildInvalidParamResult() {
        // Builds a new object on each call, so results returned earlier are not altered when the
        // shared field is overwritten. Code 00011 with empty sign fields marks rejected input for
        // every builder.
        resultInfo = new ResultDataInfo();
        resultInfo.setResultCode("00011");
        resultInfo.setResultMsg("传入参数不合法");
        resultInfo.setSignParamData("");
        resultInfo.setSignBodyData("");
        return resultInfo;
    }

    /**
     * Holds the last invalid-parameter result; only buildInvalidParamResult writes it.
     */
    private ResultDataInfo resultInfo;

    private Context context;
    /**
     * App key read once from CommonUtil at construction and passed to every service builder and
     * status query that takes a device id.
     */
    private String deviceId;

    /**
     * Checks the sign string given to riseRidingCode before any code is generated.
     */
    private RidingCodeProducer validator;

    private RidingCode(Context context) {
        this.context = context;
        deviceId = CommonUtil.getAppKey(context);
        api = new RidingCodeService(this.context);
        validator = new RidingCodeProducer(this.context);
    }

    /*-----------------------------------单例构建------------------------------------*/
    public static synchronized RidingCode getInstance(Context context) {

        // The synchronized method guards this check, so concurrent first callers still create only
        // one instance.
        if (instance == null) {
            instance = new RidingCode(context);
        }
        return instance;
    }



     /**
     * 申请生码签名数据
     * @param userId 用户Id
     * @param couponId  优惠券Id
     * @param couponTitle 优惠券标题
     * @return Error Code  EncryptData Message
     */
    public ResultDataInfo applyCodeBodyData(String userId,String couponId,String couponTitle){

        // Only userId and couponId are required; couponTitle is not checked and may reach the
        // service as null.
        if (userId != null && couponId != null) {
            /*本地userId与传入的不一致时清空本地数据并保存新的userId*/
            String tempId = (String) SharedPrefs.get("APP_USER_ID", "", context);
            // A different stored id means another user, so every preference is cleared before the
            // new id is written. Example: stored "u1", call with "u2" → preferences emptied,
            // APP_USER_ID becomes "u2". With nothing stored, tempId is "", so any non-empty id
            // also triggers the clear.
            if (!tempId.equals(userId)) {
                SharedPrefs.clear(context);
                SharedPrefs.put("APP_USER_ID",userId,context);
            }
            // The service's result is returned as is, with its own code and signed data.
            return api.buildCouponSign(userId,deviceId,couponId,couponTitle);
        }else{
            return buildInvalidParamResult();
        }
    }


    /**
     * 传入用户Id,申请电子卡信息
     *
     * @param userId           传入用户Id
     * @param phoneNum         手机号
     * @param signaturePayload 签名密文
     */
    public void applyECardData(String userId, String phoneNum, String signaturePayload, OnRidingCodeListener onRidingCodeListener){

        // An offline call fails at once with 00001 and never reaches the service. The listener is
        // called directly on that path, so it must not be null.
        if (HttpUtil.isNetworkAvailable(context)) {
            api.applyECard(userId,phoneNum,signaturePayload,onRidingCodeListener);
        } else {
            onRidingCodeListener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 电子卡申请参数加密
     * @param userId 用户唯一标符
     * @return Error Code  EncryptData Message
     */
    public ResultDataInfo applyECardSignBodyData(String userId){
        if (userId != null) {
            String tempId = (String) SharedPrefs.get("APP_USER_ID", "", context);
            if (!tempId.equals(userId)) {
                SharedPrefs.clear(context);
                SharedPrefs.put("APP_USER_ID",userId,context);
            }
            return api.buildApplyECardSign(userId,deviceId);
        }else{
            return buildInvalidParamResult();
        }
    }

    /**
     * 传入用户Id,手机号和签名字段,申请网络码
     *
     * @param userId        传入用户Id
     * @param phoneNum      手机号
     * @param signInfo      签名字段
     * @param listener
     */
    public void applyNetCode(String userId, String phoneNum,
                             String signInfo, OnRidingCodeListener listener) {

        // No argument is checked here, unlike the builders; userId, phoneNum and signInfo are
        // passed through unchanged.
        if (HttpUtil.isNetworkAvailable(context)) {
            api.applyRidingCode(userId, phoneNum,signInfo,listener);
        } else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 传入用户Id,手机号注销用户电子卡
     *
     * @param userId
     * @param phoneNum
     * @param signaturePayload
     * @param listener
     */
    public void electronicCardRevocation(String userId, String phoneNum, String signaturePayload,
                                         OnRidingCodeListener listener) {

        if (HttpUtil.isNetworkAvailable(context)) {
            api.cancelReturnECard(userId, phoneNum, signaturePayload,listener);
        } else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 注销用户电子卡参数实体
     * @param userId 用户唯一标符
     * @return Error Code  EncryptData Message
     */
    public ResultDataInfo electronicCardRevocationSignBodyData(String userId){
        if (userId != null) {
            String tempId = (String) SharedPrefs.get("APP_USER_ID", "", context);
            if (!tempId.equals(userId)) {
                SharedPrefs.clear(context);
                SharedPrefs.put("APP_USER_ID",userId,context);
            }
            return api.buildRefundCancelSign(userId,deviceId);
        }else{
            return buildInvalidParamResult();
        }
    }


    /**
     * 传入用户Id,获取电子卡状态
     * @param userId        传入用户Id
     * @param listener
     */
    public void electronicCardStatusQquery(String userId, OnRidingCodeListener listener) {
        // Both failure paths below report code 00001; only the message tells a missing id from a
        // missing network.
        String code="00001";
        String message="无可用网络";

        if (userId != null) {

            String tempId = (String) SharedPrefs.get("APP_USER_ID", "", context);

            /*本地userId与传入的不一致时清空本地数据并保存新的userId*/
            if (!tempId.equals(userId)) {
                SharedPrefs.clear(context);
                SharedPrefs.put("APP_USER_ID",userId,context);
            }
            // The user-switch clear above has already run even when the network is unavailable.
            if (HttpUtil.isNetworkAvailable(context)) {
                api.queryECardInfo(userId,deviceId,listener);
            } else {
                // Without a network, this method logs and reports the failure to the listener.
                LogUtil2.logInfo(code, message);
                listener.onFail(code, message);
            }
        }else{
            message="用户Id不存在";
            // A null userId is also logged and reported to the listener.
            LogUtil2.logInfo(code, message);
            listener.onFail(code, message);
        }

    }


    /**
     * 判断当前用户是否开通电子卡
     * @param userId        传入用户Id
     * @param listener
     */
    public void judgeOpenECard(String userId, OnRidingCodeListener listener) {

        // A null userId is reported to the listener.
        if (userId != null) {
            /*本地userId与传入的不一致时清空本地数据并保存新的userId*/

            String tempId = (String) SharedPrefs.get("APP_USER_ID", "", context);
            if (!tempId.equals(userId)) {
                SharedPrefs.clear(context);
                SharedPrefs.put("APP_USER_ID",userId,context);
            }

            // The cached flag decides the path. "" (unknown, e.g. right after a user switch)
            // queries the server. "0" reports 00009 without a network call. "1" returns the stored
            // ECARD_ID with 00000.
            String tempFlag = (String) SharedPrefs.get("IS_OPEN_ECARD", "", context);
            if ("".equals(tempFlag)){
                if (HttpUtil.isNetworkAvailable(context)){
                    api.queryECardStatus(userId,deviceId,listener);
                }else{
                    listener.onFail("00001", "无可用网络");
                }
            }else if("0".equals(tempFlag)){
                listener.onFail("00009", "未开通电子卡");
            }else if("1".equals(tempFlag)){
                listener.onSuccess("00000", "已开通电子卡", (String) SharedPrefs.get("ECARD_ID", "", context));
            }

        } else {
            listener.onFail("00001", "用户Id不存在");
        }

    }

    /**
     *
     * @param userId           ：用户的唯一标识
     * @param signaturePayload ：签名密文
     * @param phoneNumber      用户手机号
     * @param listener
     */
    public void registerUserAndEcard(String userId, String signaturePayload, String phoneNumber, OnRidingCodeListener listener) {
        if (HttpUtil.isNetworkAvailable(context)) {
            api.registerUserAndECard(userId,signaturePayload,phoneNumber,listener);
        } else {
            listener.onFail("00001", "无可用网络");
        }
    }



    /**
     * 修改发行方数据接口
     * @param phoneNum      手机号
     * @param signInfo      签名字段
     * @param confVersion    发行方配置版本号:
     * @param listener
     */
    public void updateCardIssuerDataWithCustomContent(String phoneNum,String signInfo,String confVersion,OnRidingCodeListener listener){

        if (HttpUtil.isNetworkAvailable(context)) {
            api.signIssuerWithCustom(phoneNum,signInfo,confVersion,listener);
        } else {
            listener.onFail("00001", "无可用网络");
        }
    }


    /**
     * 更新发行方数据接口必传参数加密
     * @param userId        用户ID
     * @param confVersion   发行方配置版本号
     * @return
     */
    public ResultDataInfo updateCardIssuerSignBodyDataWithCustomContent(String userId, String confVersion){
        // confVersion is not checked and goes to the service as given.
        if (userId != null) {
            String tempId = (String) SharedPrefs.get("APP_USER_ID", "", context);
            if (!tempId.equals(userId)) {
                SharedPrefs.clear(context);
                SharedPrefs.put("APP_USER_ID",userId,context);
            }
            return api.buildIssuerUpdateSign(userId,deviceId,confVersion);
        }else{
            return buildInvalidParamResult();
        }
    }

    /**用户注册接口
     *
     * @param userId ：用户的唯一标识
     * @param signaturePayload 签名密文
     * @param phoneNum  用户手机号
     * @param listener
     */
    public void registerJalroDex(String userId, String signaturePayload, String phoneNum, OnRidingCodeListener listener) {
        if (HttpUtil.isNetworkAvailable(context)) {
            api.registerCodeUser(userId,signaturePayload,phoneNum,listener);
        } else {
            listener.onFail("00001", "无可用网络");
        }
    }


    /**用户注册接口、参数序列化接口注册加密接口
     * @param userId 用户唯一标符
     * @return Error Code  EncryptData Message
     */
    public ResultDataInfo registerJalroDexSignBodyData(String userId){
        // Unlike the other builders, this one does not compare or store APP_USER_ID and leaves
        // preferences untouched.
        if (userId != null) {
            return api.buildQuerySign(userId,deviceId);
        }else{
            return buildInvalidParamResult();
        }
    }


    /**
     * 传入应用内生码所需的验证数据，进行签名验证，签名验证成功后返回对应的乘车码
     *
     * @param sign 应用内生码验证数据
     * @return ResultRidingCode 生码结果
     */
    public ResultRidingCode riseRidingCode(String sign) {
        // Used only on the failure paths; success returns the service's own ResultRidingCode.
        ResultRidingCode ridingCode = new ResultRidingCode();
        String code;
        String msg;
        if (sign != null) {
            // The validator answers with a status code, and only "00000" counts as valid.
            String result = validator.generateCode(sign);
            if ("00000".equals(result)) {
                return api.generateRidingCode();
            }
            // Any other validator code is passed back unchanged, so callers can tell failure
            // causes apart; the riding code is then "".
            code=result;
            msg="验证生码数据无效，生码失败！";
        } else {
            code = "00011";
            msg = "传入参数不合法";
        }

        ridingCode.setResultCode(code);
        ridingCode.setResultMsg(msg);
        ridingCode.setRidingCode("");

        return ridingCode;
    }

    /*
        动态码更新周期
     */
    public void setKeyTime(int qr_count){
        // The count is only forwarded; the service keeps it and applies it when it generates
        // codes.
        api.setQrCount(qr_count);
    }


    /**
     * The result comes from RidingCodeCrypto.decrypt on signaturePayload with URLkey. A null for
     * either argument yields "" without calling it.
     */
    public String sign(String URLkey, String signaturePayload) {
        if (URLkey == null || signaturePayload == null) {
            return "";
        }
        // A new crypto object is built per call, so nothing is kept between calls.
        RidingCodeCrypto rsaCrypto = new RidingCodeCrypto();
        String result = rsaCrypto.decrypt(URLkey, signaturePayload);
        return result;
    }

    /**
     * 传入用户Id,手机号和签名字段,更新发行方数据
     * @param userId        传入用户Id
     * @param phoneNum      手机号
     * @param signInfo      签名字段
     * @param listener
     */
    public void updateCardIssuerData(String userId, String phoneNum,
                                     String signInfo, OnRidingCodeListener listener) {

        if (HttpUtil.isNetworkAvailable(context)) {
            api.signIssuerInfo(userId, phoneNum,signInfo,listener);
        } else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 更新发行方数据接口必传参数加密
     * @param userId        用户ID
     * @return
     */
    public ResultDataInfo updateCardIssuerSignBodyData(String userId){
        if (userId != null) {
            String tempId = (String) SharedPrefs.get("APP_USER_ID", "", context);
            if (!tempId.equals(userId)) {
                SharedPrefs.clear(context);
                SharedPrefs.put("APP_USER_ID",userId,context);
            }
            // Requires only userId; the user-switch clear runs before the service builds the
            // issuer key sign.
            return api.buildIssuerKeySign(userId,deviceId);
        }else{
            return buildInvalidParamResult();
        }
    }

    public void updateKeyData(OnRidingCodeListener listener) {
        // Takes no user id, so there is no user-switch check; only connectivity is tested before
        // the service resets and updates keys.
        if (HttpUtil.isNetworkAvailable(context)) {
            api.resetKeysAndUpdate(listener);
        } else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 更新生码秘钥接口签名参数
     * @param userId
     * @param signaturePayload
     * @return
     */
    @Deprecated
    public ResultDataInfo updateKeySignBodyData(String userId, String signaturePayload){
        // Both userId and signaturePayload are required here, while the other builders require
        // only the id.
        if (userId != null&&signaturePayload!=null) {
            String tempId = (String) SharedPrefs.get("APP_USER_ID", "", context);
            if (!tempId.equals(userId)) {
                SharedPrefs.clear(context);
                SharedPrefs.put("APP_USER_ID",userId,context);
            }
            return api.buildKeyUpdateSign(userId,deviceId,signaturePayload);
        }else{
            return buildInvalidParamResult();
        }
    }

    /**
     * 传入用户Id/手机号/签名字段
     * @param userId        用户Id
     * @param phoneNum      手机号
     * @param signInfo      签名字段
     * @param listener
     */
    public void userBackCard(String userId, String phoneNum,String signInfo,OnRidingCodeListener listener) {

        if (HttpUtil.isNetworkAvailable(context)) {
            api.returnECard(userId, phoneNum, signInfo,listener);
        } else {
            listener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 依次为用户id/手机号/驿历号/用户姓名/用户身份证号
     * @param userID
     * @param phone
     * @param yiID
     * @param name
     * @param identityId
     * @return
     */
    public ResultDataInfo userRBackCardSignBodyData(String userID,String phone,String yiID,String name,String identityId){
        // Only userID is checked; phone, yiID, name and identityId reach the service as given,
        // nulls included.
        if (userID != null) {
            String tempId = (String) SharedPrefs.get("APP_USER_ID", "", context);
            if (!tempId.equals(userID)) {
                SharedPrefs.clear(context);
                SharedPrefs.put("APP_USER_ID",userID,context);
            }
            return api.buildRefundSign(userID,deviceId,phone,yiID,name,identityId);
        }else{
            return buildInvalidParamResult();
        }
    }
    /**
     * 传入用户Id/手机号/签名字段
     * @param userID        用户Id
     * @param phone      手机号
     * @param signInfo     签名字段
     * @param mListener
     */
    public void  userRealName(String userID, String phone, String signInfo, OnRidingCodeListener mListener) {

        if (HttpUtil.isNetworkAvailable(context)) {
            api.realNameECard(userID, phone, signInfo,mListener);
        } else {
            mListener.onFail("00001", "无可用网络");
        }
    }

    /**
     * 依次为用户id/手机号/用户姓名/用户身份证号
     * @param userID
     * @param phone
     * @param name
     * @param identityId
     * @return
     */
    public ResultDataInfo userRealNameSignBodyData(String userID,String phone,String name,String identityId){
        // Only userID is checked; phone, name and identityId are passed on unchecked.
        if (userID != null) {
            String tempId = (String) SharedPrefs.get("APP_USER_ID", "", context);
            if (!tempId.equals(userID)) {
                SharedPrefs.clear(context);
                SharedPrefs.put("APP_USER_ID",userID,context);
            }
            return api.buildRealNameSign(userID,deviceId,phone,name,identityId);
        }else{
            return buildInvalidParamResult();
        }
    }


}
