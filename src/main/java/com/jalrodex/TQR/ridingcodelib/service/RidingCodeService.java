/*
 * Manages a riding-code client: it creates and stores a user SM2 key pair, builds the parameter
 * JSON and hex body for each request, posts signed requests to server paths under code/, checks
 * each reply's signature, and assembles the riding code from stored state. The build*Sign methods
 * return a ResultDataInfo holding a JSON map and a hex body, and touch SharedPrefs only for key
 * material. The posting methods take a JSON parameter string and a hex signature and report only
 * through an OnRidingCodeListener, using "00000" for success and other codes, some empty, for
 * failures. State is shared through SharedPrefs string keys. updateKeyPair writes the key pair and
 * its validity window, signIssuerInfo and signIssuerWithCustom check that window and store
 * CARD_ISSUING_INFO, and generateRidingCode reads all of them.
 */
package com.jalrodex.TQR.ridingcodelib.service;

import android.content.Context;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.crypto.sm2.CryptoManager;
import com.jalrodex.TQR.ridingcodelib.qrcode.RidingCodeCrypto;
import com.jalrodex.TQR.ridingcodelib.util.CommonUtil;
import com.jalrodex.TQR.ridingcodelib.util.HexUtil;
import com.jalrodex.TQR.ridingcodelib.util.JsonUtil;
import com.jalrodex.TQR.ridingcodelib.util.LogUtil2;
import com.jalrodex.TQR.ridingcodelib.util.HttpUtil;
import com.jalrodex.TQR.ridingcodelib.util.SharedPrefs;
import com.jalrodex.TQR.ridingcodelib.model.body.ApplyCodeUserBody;
import com.jalrodex.TQR.ridingcodelib.model.body.ApplyECardBody;
import com.jalrodex.TQR.ridingcodelib.model.body.RegisterCodeUserBody;
import com.jalrodex.TQR.ridingcodelib.model.body.UpdateCardIssuerBody;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultRidingCode;
import com.jalrodex.TQR.ridingcodelib.model.vo.ApplyCodeUserVo;
import com.jalrodex.TQR.ridingcodelib.model.vo.ApplyECardVo;
import com.jalrodex.TQR.ridingcodelib.model.vo.RegisterCodeUserVo;
import com.jalrodex.TQR.ridingcodelib.model.vo.UpdateCardIssuerVo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

/**
 * The static methods take their Context or need none; every instance method that reads or writes
 * SharedPrefs goes through the Context passed to the constructor.
 */
public class RidingCodeService {

    /**
     * One RidingCodeCrypto is shared by the instance methods. decryptKeyed checks key material in
     * the two key-based builders, signCode produces the riding code, and verify checks each server
     * reply's signature against the caller's deviceId.
     */
    private RidingCodeCrypto signVerifier = new RidingCodeCrypto();

    /**
     * This is passed to every SharedPrefs read and write in the instance methods, and
     * resetKeysAndUpdate hands it to the static updateKeyPair.
     */
    private Context context;

    /**
     * This is the key validity span that resetKeysAndUpdate passes to updateKeyPair together with
     * Calendar.HOUR_OF_DAY. The default of 10 gives a stored end time 10 hours after the begin
     * time. Each new instance starts again at 10.
     */
    private int qrCount = 10;

    public RidingCodeService(Context context) {
        this.context = context;
    }

    /**
     * Generates a key pair, stores the hex private key, the upper-cased public X and Y coordinates
     * and a begin/end window, then reports success. type and value go straight to Calendar.add, so
     * (Calendar.HOUR_OF_DAY, 10) run at 08:00:00 stores an end time of 18:00:00, rolling the date
     * if needed. Any exception is only printed, and the listener then receives neither onSuccess
     * nor onFail.
     */
    public static void updateKeyPair(Context context, int type, int value, OnRidingCodeListener listener) {
        AsymmetricCipherKeyPair keyPair;
        ECPrivateKeyParameters priKey;
        ECPublicKeyParameters pubKey;
        // Starting from empty strings makes the length test fail on entry, so at least one pair is
        // generated.
        String priKeyStr = "";
        String pubXStr = "";
        String pubYStr = "";
        try {
            // BigInteger.toByteArray returns the minimal two's-complement form. A D whose top byte
            // is 0x80 or above gains a leading zero byte, and a small D loses leading bytes. Pairs
            // whose hex D is not exactly 64 characters are thrown away and regenerated. The kept
            // coordinates always come from the same pair as the accepted private key.
            while (priKeyStr.length() != 64) {
                keyPair = CryptoManager.getInstance().keyPairGenerator.generateKeyPair();
                priKey = (ECPrivateKeyParameters) keyPair.getPrivate();
                pubKey = (ECPublicKeyParameters) keyPair.getPublic();

                priKeyStr = com.jalrodex.TQR.ridingcodelib.crypto.sm2.HexUtil.toHex(priKey.getD().toByteArray());
                pubXStr = com.jalrodex.TQR.ridingcodelib.crypto.sm2.HexUtil.toHex(pubKey.getQ().getXCoord().getEncoded());
                pubYStr = com.jalrodex.TQR.ridingcodelib.crypto.sm2.HexUtil.toHex(pubKey.getQ().getYCoord().getEncoded());
            }

            //获取当前系统时间
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            String beginTime = sDateFormat.format(calendar.getTime());
            // calendar.add moves the same instant forward, so endTime is beginTime shifted by
            // value units of type. A negative value would put endTime before beginTime.
            calendar.add(type, value);
            String endTime = sDateFormat.format(calendar.getTime());

            // Only the public coordinates are upper-cased here. The private key hex is stored in
            // the case toHex produced, and generateRidingCode upper-cases it when reading it back.
            pubXStr = pubXStr.toUpperCase();
            pubYStr = pubYStr.toUpperCase();

            SharedPrefs.put("USER_PUBLIC_KEY_X", pubXStr, context);
            SharedPrefs.put("USER_PUBLIC_KEY_Y", pubYStr, context);

            SharedPrefs.put("USER_PRIVATE_KEY", priKeyStr, context);
            SharedPrefs.put("KEY_RISE_TIME", beginTime, context);
            // KEY_EFFECTIVE_TIME, in yyyy-MM-dd HH:mm:ss, is the value that signIssuerInfo and
            // signIssuerWithCustom later test with CommonUtil.isBeforeTime before they post.
            SharedPrefs.put("KEY_EFFECTIVE_TIME", endTime, context);
            // Success is reported on the calling thread, after the five preference writes.
            listener.onSuccess("00000",
                    "更新密钥成功",
                    "Update key success!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将时间转换为时间戳
     */
    public static long parseDateMillis(String dateStr, String format) {

        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which this method does not catch.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // This pre-set value is the fallback. When dateStr does not parse, the ParseException is
        // printed and the method returns the current time in milliseconds instead of failing.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }

    /**
     * Builds query request data. The JSON holds userId, appKey and a fresh tranTime, and the body
     * is the hex of the three values joined in that order. The JSON key order follows HashMap
     * iteration, so only the body fixes an order. SharedPrefs is not touched.
     */
    public ResultDataInfo buildQuerySign(String userId, String appKey) {

        // 获取交易时间
        String tranTime = CommonUtil.currentTimestamp();
        // 组装数据
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("appKey", appKey);
        param.put("tranTime", tranTime);

        // The values are joined before hex conversion with no separator, so userId "u1" and appKey
        // "k" give the same body as userId "u" and appKey "1k" with the same tranTime.
        String src = userId + appKey + tranTime;

        // 组装回调数据
        ResultDataInfo dataResult = new ResultDataInfo();
        dataResult.setResultCode("00000");
        dataResult.setResultMsg("");
        dataResult.setSignParamData(JsonUtil.toJson(param));
        dataResult.setSignBodyData(HexUtil.charsToHex(src));

        return dataResult;
    }

    /**
     * Builds key-update request data. keyMaterial goes through decryptKeyed under a fresh UUID
     * cache key. An empty result returns 00011 with empty sign data and stores nothing. Otherwise
     * the UUID is saved under USER_PRIVATE_KEY_SM4_KEY_CACHE, and the returned value becomes
     * protectKey in both the JSON and the body.
     */
    public ResultDataInfo buildKeyUpdateSign(String userId, String appKey, String keyMaterial) {
        ResultDataInfo dataInfo = new ResultDataInfo();

        String tranTime = CommonUtil.currentTimestamp();
        // A new UUID is made on every call, so each successful call overwrites the cache key left
        // by any earlier call, including one made by buildCouponSign.
        String cacheKey = CommonUtil.generateUuid();
        String protectKey = signVerifier.decryptKeyed(keyMaterial, cacheKey);
        if("".equals(protectKey)) {
            dataInfo.setResultCode("00011");
            dataInfo.setResultMsg("传入参数不合法");
            dataInfo.setSignParamData("");
            dataInfo.setSignBodyData("");

            return dataInfo;
        } else {
            SharedPrefs.put("USER_PRIVATE_KEY_SM4_KEY_CACHE", cacheKey, context);
        }

        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("appKey", appKey);
        param.put("protectKey", protectKey);
        param.put("tranTime", tranTime);

        // protectKey is appended exactly as decryptKeyed returned it, without charsToHex. It sits
        // between the hex of userId+appKey and the hex of tranTime.
        String body = HexUtil.charsToHex(userId + appKey) + protectKey
                + HexUtil.charsToHex(tranTime);

        dataInfo.setResultCode("00000");
        dataInfo.setResultMsg("更新用户密钥待签名数据成功！");
        dataInfo.setSignParamData(JsonUtil.toJson(param));
        dataInfo.setSignBodyData(body);
        return dataInfo;
    }

    /**
     * 获取优惠券使用资格待签名数据
     */
    public ResultDataInfo buildCouponSign(String userId, String appKey, String keyMaterial, String couponId) {
        ResultDataInfo dataInfo = new ResultDataInfo();

        String tranTime = CommonUtil.currentTimestamp();

        // The cache key is handled as in buildKeyUpdateSign. An empty decryptKeyed result returns
        // 00011 and leaves USER_PRIVATE_KEY_SM4_KEY_CACHE as it was; any other result overwrites
        // it with this UUID.
        String cacheKey = CommonUtil.generateUuid();
        String decryptKey = signVerifier.decryptKeyed(keyMaterial, cacheKey);

        if("".equals(decryptKey)) {
            dataInfo.setResultCode("00011");
            dataInfo.setResultMsg("传入参数不合法");
            dataInfo.setSignParamData("");
            dataInfo.setSignBodyData("");

            return dataInfo;
        } else {
            SharedPrefs.put("USER_PRIVATE_KEY_SM4_KEY_CACHE", cacheKey, context);
        }

        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("couponId", couponId);
        param.put("appKey", appKey);
        param.put("tranTime", tranTime);

        // Each field is hex-encoded on its own, and the pieces are joined in the order userId,
        // couponId, appKey, tranTime. The JSON carries the same four keys.
        String signBody = HexUtil.charsToHex(userId) + HexUtil.charsToHex(couponId)
                + HexUtil.charsToHex(appKey) + HexUtil.charsToHex(tranTime);

        dataInfo.setResultCode("00000");
        dataInfo.setResultMsg("");
        dataInfo.setSignParamData(JsonUtil.toJson(param));
        dataInfo.setSignBodyData(signBody);
        return dataInfo;
    }

    /**
     * 构建用户实名开卡签名数据
     */
    public ResultDataInfo buildRealNameSign(String userId, String appKey, String telephone, String realName, String identityNo) {
        // The body order is fixed as userId, appKey, telephone, realName, identityNo, tranTime.
        // realName alone goes through HexUtil.stringToHex while the others use charsToHex, so
        // changing the helper or the order changes the bytes to be signed. The joined body is
        // upper-cased before it is returned.
        String tranTime = CommonUtil.currentTimestamp();

        StringBuffer signDataStr = new StringBuffer();
        signDataStr.append(HexUtil.charsToHex(userId))
                .append(HexUtil.charsToHex(appKey))
                .append(HexUtil.charsToHex(telephone))
                .append(HexUtil.stringToHex(realName))
                .append(HexUtil.charsToHex(identityNo))
                .append(HexUtil.charsToHex(tranTime));

        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("appKey", appKey);
        param.put("telephone", telephone);
        param.put("realName", realName);
        param.put("identityNo", identityNo);
        param.put("tranTime", tranTime);

        ResultDataInfo dataResult = new ResultDataInfo();
        dataResult.setResultCode("00000");
        dataResult.setResultMsg("用户实名开卡签名数据成功！");
        dataResult.setSignParamData(JsonUtil.toJson(param));
        dataResult.setSignBodyData(signDataStr.toString().toUpperCase());
        return dataResult;
    }

    /**
     * 用户实名退卡待签名数据
     */
    public ResultDataInfo buildRefundSign(String userId, String appKey, String realName, String identityNo, String channelId, String buyerLogonId) {

        // The JSON gets seven keys, but only userId, appKey, realName, identityNo and tranTime
        // enter the body, in that order, with realName through stringToHex. channelId and
        // buyerLogonId travel only in the JSON.
        String tranTime = CommonUtil.currentTimestamp();

        // testSrc only feeds the debug log and plays no part in the returned data.
        String testSrc = userId + appKey + tranTime;
        LogUtil2.logDebug("ServiceImpl.class", testSrc.toString());

        StringBuffer signDataStr = new StringBuffer();
        signDataStr.append(HexUtil.charsToHex(userId))
                .append(HexUtil.charsToHex(appKey))
                .append(HexUtil.stringToHex(realName))
                .append(HexUtil.charsToHex(identityNo))
                .append(HexUtil.charsToHex(tranTime));

        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("appKey", appKey);
        param.put("realName", realName);
        param.put("identityNo", identityNo);
        param.put("tranTime", tranTime);
        param.put("channelId", channelId);
        param.put("buyerLogonId", buyerLogonId);

        ResultDataInfo dataResult = new ResultDataInfo();
        dataResult.setResultCode("00000");
        dataResult.setResultMsg("用户实名退卡签名数据成功！");
        dataResult.setSignParamData(JsonUtil.toJson(param));
        dataResult.setSignBodyData(signDataStr.toString().toUpperCase());
        return dataResult;
    }

    /**
     * 组装二维码数据
     */
    public ResultRidingCode generateRidingCode() {

        // Assembles the code from three stored parts. The public X and Y are joined by
        // CommonUtil.buildPrefixed and upper-cased, the private key goes through
        // CommonUtil.passThrough and is upper-cased, and CARD_ISSUING_INFO is read as is. Missing
        // entries are read as empty strings. After resetKeysAndUpdate, CARD_ISSUING_INFO stays
        // empty until signIssuerInfo or signIssuerWithCustom succeeds.
        ResultRidingCode resultRidingCode = new ResultRidingCode();

        String pubX = (String) SharedPrefs.get("USER_PUBLIC_KEY_X", "", context);
        String pubY = (String) SharedPrefs.get("USER_PUBLIC_KEY_Y", "", context);
        String prikey = (String) SharedPrefs.get("USER_PRIVATE_KEY", "", context);
        String pubkey = CommonUtil.buildPrefixed(pubX, pubY);
        pubkey = pubkey.toUpperCase();
        // 解密后的私钥
        String decryptPrikey = CommonUtil.passThrough(prikey).toUpperCase();
        // 发卡机构信息
        String cardIssuerInfo = (String) SharedPrefs.get("CARD_ISSUING_INFO", "", context);

        // This is the current Unix time in whole seconds. It is passed through HexUtil.formatLong
        // with the arguments 16 and 8 and given to signCode as its time argument.
        long s = System.currentTimeMillis() / 1000;
        String time = HexUtil.formatLong(s, 16, 8);
        LogUtil2.logInfo("ServiceImpl.class", "" + pubX);
        LogUtil2.logInfo("ServiceImpl.class", "" + pubY);
        LogUtil2.logInfo("ServiceImpl.class", "" + pubkey);
        LogUtil2.logInfo("ServiceImpl.class", "发卡机构信息：" + cardIssuerInfo);
        LogUtil2.logInfo("ServiceImpl.class", "" + time);

        LogUtil2.logInfo("ServiceImpl.class", "");

        // 生产二维码
        String ridingCodeResult = signVerifier.signCode("", time, cardIssuerInfo, decryptPrikey, pubkey);

        // 长度不符时重试
        int failCount = 0;
        // A result counts only if it is 728 characters long. Up to 10 retries follow the first
        // attempt, so signCode runs at most 11 times. For example, results of length 726 every
        // time take failCount from 0 to 10, and the method then returns 00007.
        int length = ridingCodeResult.length();
        while (length != 728 && failCount < 10) {
            // Retries use the current second plus one and upper-case the formatted time, which the
            // first attempt does not do. A retry's time can therefore differ from the first
            // attempt in value and in letter case.
            s = System.currentTimeMillis() / 1000 + 1;
            time = HexUtil.formatLong(s, 16, 8);
            time = time.toUpperCase();
            ridingCodeResult = signVerifier.signCode("", time, cardIssuerInfo, decryptPrikey, pubkey);
            failCount++;
            length = ridingCodeResult.length();
        }

        // Length alone decides the result. On 00007 the riding code is empty, and on 00000 it is
        // the signCode output upper-cased.
        if (length != 728) {
            resultRidingCode.setResultCode("00007");
            resultRidingCode.setResultMsg("");
            resultRidingCode.setRidingCode("");
        } else {
            resultRidingCode.setResultCode("00000");
            resultRidingCode.setResultMsg("");
            resultRidingCode.setRidingCode(ridingCodeResult.toUpperCase());
        }

        return resultRidingCode;
    }

    /**
     * The new value takes effect only at the next resetKeysAndUpdate; a stored key pair keeps its
     * end time. Passing the current value leaves the field unchanged, which is the same result as
     * assigning it.
     */
    public void setQrCount(int qrCount) {
        if (this.qrCount != qrCount) {
            this.qrCount = qrCount;
        }
    }

    /**
     * Blanks the user id, both public key halves, the private key, the validity window and
     * CARD_ISSUING_INFO, then generates a pair valid for qrCount hours. The entries are cleared
     * first, so if updateKeyPair fails internally they stay empty and the listener is not called.
     */
    public void resetKeysAndUpdate(OnRidingCodeListener listener) {
        // 1.清除用户密钥文件
        SharedPrefs.put("CODE_USER_ID", "", context);
        SharedPrefs.put("USER_PUBLIC_KEY_X", "", context);
        SharedPrefs.put("USER_PUBLIC_KEY_Y", "", context);
        SharedPrefs.put("USER_PRIVATE_KEY", "", context);
        SharedPrefs.put("KEY_EFFECTIVE_TIME", "", context);
        SharedPrefs.put("KEY_RISE_TIME", "", context);
        SharedPrefs.put("CARD_ISSUING_INFO", "", context);

        // 2.更新用户密钥
        updateKeyPair(context, Calendar.HOUR_OF_DAY, qrCount, listener);
    }
    /**
     * 查询电子卡状态是否是开通
     */

    public void queryECardStatus(String userId, String appKey, OnRidingCodeListener listener) {
        // Posts userId, appKey and tranTime, with no signature, to code/ecard/queryECard. An HTTP
        // 200 with a body, result code 00000 and a non-empty body list gives onSuccess with the
        // first entry's eCardId. A business failure forwards the server code with a fixed message,
        // and other HTTP outcomes or transport errors report 00002.
        String tranTime = CommonUtil.currentTimestamp();
        // 组装数据
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("appKey", appKey);
        param.put("tranTime", tranTime);
        LogUtil2.logInfo("", "查询电子卡是否开通请求参数：" + JsonUtil.toJson(param));

        try {
            HttpUtil.postJson("code/ecard/queryECard", JsonUtil.toJson(param), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        // OkHttp lets a response body be read only once, so the text is taken a
                        // single time and then parsed.
                        String json = response.body().string();

                        ApplyECardVo applyECardVo = JsonUtil.fromJson(json, ApplyECardVo.class);
                        // Only the first element of the body list is used; any later entries are
                        // ignored.
                        if ("00000".equals(applyECardVo.getResultCode()) &&
                                applyECardVo.getBody() != null &&
                                applyECardVo.getBody().size() > 0) {
                            ApplyECardBody applyECardBody = applyECardVo.getBody().get(0);
                            listener.onSuccess("00000", "查询电子卡是否开通成功", applyECardBody.geteCardId());
                        } else {
                            listener.onFail(applyECardVo.getResultCode(), "查询电子卡是否开通失败");
                        }
                    } else {
                        listener.onFail("00002", "查询电子卡是否开通失败");
                    }
                }
            });
        } catch (IOException e) {
            // An IOException thrown directly by HttpUtil.postJson reports 00002 with an empty
            // message. An IOException delivered to onFailure carries its own message.
            listener.onFail("00002", "");
        }
    }

    public void registerCodeUser(String jsonParam, String hexSignData, String deviceId, OnRidingCodeListener listener) {

        // jsonParam is parsed into a raw HashMap. A null result from JsonUtil.fromJson stops the
        // call with 00011 before any network call.
        HashMap paramData = JsonUtil.fromJson(jsonParam, HashMap.class);
        if (paramData == null) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        // The copy is filled with putAll before the signature is added, so a "signature" key
        // already present in jsonParam is replaced by hexSignData.
        HashMap encodeParam = new HashMap();
        encodeParam.putAll(paramData);
        encodeParam.put("signature", hexSignData);

        try {
            HttpUtil.postJson("code/cust/register", JsonUtil.toJson(encodeParam), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String json = response.body().string();
                        RegisterCodeUserVo vo = JsonUtil.fromJson(json, RegisterCodeUserVo.class);
                        if ("00000".equals(vo.getResultCode()) &&
                                vo.getBody() != null &&
                                vo.getBody().size() > 0) {
                            RegisterCodeUserBody body = vo.getBody().get(0);
                            // 组装签名数据
                            String codeUserId = body.getCodeUserId();
                            String codeUserLife = body.getServerTime();
                            StringBuffer buffer = new StringBuffer();
                            // The data given to verify is the hex of codeUserId immediately
                            // followed by serverTime, with no separator; deviceId is the third
                            // argument. Only after verify passes is the codeUserId reported.
                            buffer.append(codeUserId).append(codeUserLife);
                            String buffedData = HexUtil.charsToHex(buffer.toString());

                            if (signVerifier.verify(buffedData, body.getSignature(), deviceId)) {
                                listener.onSuccess("00000", "", body.getCodeUserId());
                            } else {
                                // A signature failure and a non-200 reply both report an empty
                                // code and message, so the code alone cannot tell them apart.
                                listener.onFail("", "");
                            }
                        } else {
                            listener.onFail(vo.getResultCode(), "");
                        }
                    } else {
                        listener.onFail("", "");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * Builds the JSON and body exactly as buildQuerySign does; only the result message differs.
     */
    public ResultDataInfo buildApplyECardSign(String userId, String appKey) {
        // 获取交易时间
        String tranTime = CommonUtil.currentTimestamp();

        // 组装数据
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("appKey", appKey);
        param.put("tranTime", tranTime);

        String src = userId + appKey + tranTime;

        // 组装回调数据
        ResultDataInfo dataResult = new ResultDataInfo();
        dataResult.setResultCode("00000");
        dataResult.setResultMsg("申请开通电子卡待签名数据成功！");
        dataResult.setSignParamData(JsonUtil.toJson(param));
        dataResult.setSignBodyData(HexUtil.charsToHex(src));

        return dataResult;
    }

    /**
     * 组装更新发卡方新信息待签名数据
     */
    public ResultDataInfo buildIssuerUpdateSign(String userId, String appKey, String customContent) {
        // Reads the stored public key halves and joins them with CommonUtil.buildPrefixed. When
        // that yields an empty string, the method returns 00003 before reading the time, with
        // empty param data and an empty body.
        String pubX = (String) SharedPrefs.get("USER_PUBLIC_KEY_X", "", context);
        String pubY = (String) SharedPrefs.get("USER_PUBLIC_KEY_Y", "", context);

        String pubKeyBackup = CommonUtil.buildPrefixed(pubX, pubY);
        String signPubKey = "";
        if (!"".equals(pubKeyBackup)) {

            // signPubKey keeps half the joined key plus one character. A joined length of 130
            // gives actualKeyLength 65 and substring(0, 66). An odd length L keeps L/2, rounded
            // down, plus one characters.
            int actualKeyLength = pubKeyBackup.length() / 2;
            signPubKey = pubKeyBackup.substring(0, actualKeyLength + 1);
        } else {
            ResultDataInfo dataResult = new ResultDataInfo();
            dataResult.setResultCode("00003");
            dataResult.setResultMsg("更新发卡方新信息待签名数据失败！");
            dataResult.setSignParamData("");
            dataResult.setSignBodyData(signPubKey);
            return dataResult;
        }
        // 获取交易时间
        String tranTime = CommonUtil.currentTimestamp();
        StringBuffer signDataStr = new StringBuffer();
        // The body order is hex(userId), signPubKey, hex(appKey), customContent, hex(tranTime).
        // signPubKey and customContent are appended unconverted. Unlike the real-name and refund
        // bodies, this body is not upper-cased, so it keeps whatever case buildPrefixed returned.
        signDataStr.append(HexUtil.charsToHex(userId))
                .append(signPubKey)
                .append(HexUtil.charsToHex(appKey))
                .append(customContent)
                .append(HexUtil.charsToHex(tranTime));

        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("publicKey", signPubKey);
        param.put("appKey", appKey);
        param.put("tranTime", tranTime);
        param.put("customContent", customContent);

        ResultDataInfo dataResult = new ResultDataInfo();
        dataResult.setResultCode("00000");
        dataResult.setResultMsg("更新发卡方新信息待签名数据成功！");
        dataResult.setSignParamData(JsonUtil.toJson(param));
        dataResult.setSignBodyData(signDataStr.toString());

        return dataResult;
    }

    public void queryECardInfo(String userId, String appKey, OnRidingCodeListener listener) {
        // Posts the same three unsigned fields to code/ecard/queryECardInfo. On a 00000 reply with
        // a non-empty body, it passes the server's own code and message with the first entry's
        // card status as the third value. Unlike queryECardStatus, a business failure forwards the
        // server message.
        String tranTime = CommonUtil.currentTimestamp();
        // 组装数据
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("appKey", appKey);
        param.put("tranTime", tranTime);

        try {
            HttpUtil.postJson("code/ecard/queryECardInfo", JsonUtil.toJson(param), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String json = response.body().string();
                        ApplyECardVo vo = JsonUtil.fromJson(json, ApplyECardVo.class);
                        if ("00000".equals(vo.getResultCode()) &&
                                vo.getBody() != null &&
                                vo.getBody().size() > 0) {
                            ApplyECardBody body = vo.getBody().get(0);
                            listener.onSuccess(vo.getResultCode(), vo.getResultMsg(), body.getCardStat());
                        } else {
                            listener.onFail(vo.getResultCode(), vo.getResultMsg());
                        }
                    } else {
                        listener.onFail("00002", "");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 申请乘车码上送参数
     */
    public void applyRidingCode(String jsonParam, String hexSignData, String deviceId,
                                OnRidingCodeListener listener) {
        // Posts the signed request to code/security/applyCode. qrCodeData is handed to onSuccess
        // only after the reply signature passes verify; a mismatch reports 00006 and a business
        // failure forwards the server code.
        HashMap paramData = JsonUtil.fromJson(jsonParam, HashMap.class);
        if (paramData == null) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        HashMap encodeParam = new HashMap();
        encodeParam.putAll(paramData);
        encodeParam.put("signature", hexSignData);
        try {
            HttpUtil.postJson("code/security/applyCode", JsonUtil.toJson(encodeParam), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String json = response.body().string();
                        ApplyCodeUserVo vo = JsonUtil.fromJson(json, ApplyCodeUserVo.class);
                        if ("00000".equals(vo.getResultCode()) &&
                                vo.getBody() != null &&
                                vo.getBody().size() > 0) {
                            ApplyCodeUserBody data = vo.getBody().get(0);
                            // 组装签名数据
                            String qrCodeData = data.getQrCodeData();
                            String codeUserId = data.getCodeUserId();
                            String codeUserLife = data.getServerTime();
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(codeUserId).append(codeUserLife);
                            // qrCodeData is prefixed as received, without hex conversion, to the
                            // hex of codeUserId followed by serverTime.
                            String buffedData = qrCodeData + HexUtil.charsToHex(buffer.toString());
                            if (signVerifier.verify(buffedData, data.getSignature(), deviceId)) {
                                listener.onSuccess("00000", "二维码获取成功", data.getQrCodeData());
                            } else {
                                listener.onFail("00006", "");
                            }

                        } else {
                            listener.onFail(vo.getResultCode(), "");
                        }

                    } else {
                        listener.onFail("00002", "");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * Uses the same public-key truncation and 00003 path as buildIssuerUpdateSign, including its
     * result messages, but takes no customContent.
     */
    public ResultDataInfo buildIssuerKeySign(String userId, String appKey) {
        String pubX = (String) SharedPrefs.get("USER_PUBLIC_KEY_X", "", context);
        String pubY = (String) SharedPrefs.get("USER_PUBLIC_KEY_Y", "", context);

        String pubKeyBackup = CommonUtil.buildPrefixed(pubX, pubY);
        String signPubKey = "";
        if (!"".equals(pubKeyBackup)) {

            int actualKeyLength = pubKeyBackup.length() / 2;
            signPubKey = pubKeyBackup.substring(0, actualKeyLength + 1);
        } else {
            ResultDataInfo dataResult = new ResultDataInfo();
            dataResult.setResultCode("00003");
            dataResult.setResultMsg("更新发卡方新信息待签名数据失败！");
            dataResult.setSignParamData("");
            dataResult.setSignBodyData(signPubKey);
            return dataResult;
        }
        // 获取交易时间
        String tranTime = CommonUtil.currentTimestamp();
        // appKey and tranTime are joined before a single charsToHex call, giving hex(userId), then
        // signPubKey, then hex(appKey + tranTime). The JSON has four keys.
        StringBuffer signDataStr = new StringBuffer();
        signDataStr.append(HexUtil.charsToHex(userId))
                .append(signPubKey)
                .append(HexUtil.charsToHex(appKey + tranTime));

        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("publicKey", signPubKey);
        param.put("appKey", appKey);
        param.put("tranTime", tranTime);

        ResultDataInfo dataResult = new ResultDataInfo();
        dataResult.setResultCode("00000");
        dataResult.setResultMsg("更新发卡方新信息待签名数据成功！");
        dataResult.setSignParamData(JsonUtil.toJson(param));
        dataResult.setSignBodyData(signDataStr.toString());

        return dataResult;
    }

    public void applyECard(String jsonParam, String hexSignData, String deviceId,
                           OnRidingCodeListener listener) {
        // Posts to code/ecard/applyECard. The reply is verified over the hex of codeUserId,
        // eCardId and serverTime joined in that order.
        HashMap paramData = JsonUtil.fromJson(jsonParam, HashMap.class);
        if (paramData == null) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        HashMap encodeParam = new HashMap();
        encodeParam.putAll(paramData);
        encodeParam.put("signature", hexSignData);
        try {
            HttpUtil.postJson("code/ecard/applyECard", JsonUtil.toJson(encodeParam), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String json = response.body().string();
                        ApplyECardVo vo = JsonUtil.fromJson(json, ApplyECardVo.class);
                        if ("00000".equals(vo.getResultCode()) &&
                                vo.getBody() != null &&
                                vo.getBody().size() > 0) {
                            ApplyECardBody data = vo.getBody().get(0);
                            // 组装签名数据
                            String codeUserId = data.getCodeUserId();
                            String cardId = data.geteCardId();
                            String codeUserLife = data.getServerTime();
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(codeUserId).append(cardId).append(codeUserLife);
                            String buffedData = HexUtil.charsToHex(buffer.toString());
                            if (signVerifier.verify(buffedData, data.getSignature(), deviceId)) {
                                // The e-card id and IS_OPEN_ECARD "1" are stored only after verify
                                // passes. A signature mismatch or a non-200 reply leaves both
                                // entries as they were.
                                SharedPrefs.put("ECARD_ID", data.geteCardId(), context);
                                SharedPrefs.put("IS_OPEN_ECARD", "1", context);
                                listener.onSuccess("00000", "开通电子卡成功", data.geteCardId());
                            } else {
                                listener.onFail("", "开通电子卡返回数据验签失败");
                            }

                        } else {
                            // A non-00000 code or an empty body list marks the card as not open
                            // with "0" but leaves ECARD_ID unchanged.
                            SharedPrefs.put("IS_OPEN_ECARD", "0", context);
                            listener.onFail(vo.getResultCode(), "开通电子卡失败");
                        }

                    } else {
                        listener.onFail("", "开通电子卡失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }


    /**
     * 更新发卡机构签名信息
     */
    public void signIssuerInfo(String jsonParam, String hexSignData, String deviceId,
                               OnRidingCodeListener listener) {
        // 用户密钥过期时间
        String userKeyExpireTime = (String) SharedPrefs.get("KEY_EFFECTIVE_TIME", "", context);
        // The stored key end time and each string argument must be non-empty; an empty one returns
        // 00002 before any parsing or network call. A key window that was never written, or was
        // cleared by resetKeysAndUpdate, also ends here.
        if ("".equals(userKeyExpireTime) || "".equals(jsonParam) || "".equals(hexSignData) || "".equals(deviceId)) {
            listener.onFail("00002", "");
            return;
        }

        // 如果密钥不在有效期范围则提示更新密钥
        if (!CommonUtil.isBeforeTime(userKeyExpireTime)){
            // This branch runs when CommonUtil.isBeforeTime returns false for the end time stored
            // by updateKeyPair. The request is not sent, and resetKeysAndUpdate is the method here
            // that writes a new window.
            listener.onFail("00003", "更新签名时，用户级密钥已失效");
            return;
        }

        HashMap paramData = JsonUtil.fromJson(jsonParam, HashMap.class);
        if (paramData == null) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        HashMap encodeParam = new HashMap();
        encodeParam.putAll(paramData);
        encodeParam.put("signature", hexSignData);
        try {
            HttpUtil.postJson("code/security/sign", JsonUtil.toJson(encodeParam), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String json = response.body().string();
                        UpdateCardIssuerVo vo = JsonUtil.fromJson(json, UpdateCardIssuerVo.class);
                        if ("00000".equals(vo.getResultCode()) &&
                                vo.getBody() != null &&
                                vo.getBody().size() > 0) {
                            UpdateCardIssuerBody data = vo.getBody().get(0);
                            // 组装签名数据
                            String cardIssuer = data.getSignData();
                            String codeUserId = data.getCodeUserId();
                            String codeUserLife = data.getServerTime();
                            String dataCount = data.getSignEffectiveCount();
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(codeUserId)
                                    .append(codeUserLife)
                                    .append(dataCount);
                            // The data for verify is signData as received, followed by the hex of
                            // codeUserId, serverTime and signEffectiveCount joined in that order.
                            String buffedData = cardIssuer + HexUtil.charsToHex(buffer.toString());
                            if (signVerifier.verify(buffedData, data.getSignature(), deviceId)) {
                                UpdateCardIssuerBody updateCardIssuerBody = vo.getBody().get(0);
                                // After verification, signData becomes CARD_ISSUING_INFO for
                                // generateRidingCode, and the effective count is stored as an int
                                // under PRODUCE_QR_COUNT. A count that is not a decimal integer
                                // makes Integer.parseInt throw NumberFormatException after the
                                // CARD_ISSUING_INFO put, and onSuccess is not reached.
                                SharedPrefs.put("CARD_ISSUING_INFO", updateCardIssuerBody.getSignData(), context);
                                SharedPrefs.put("PRODUCE_QR_COUNT",
                                        Integer.parseInt(updateCardIssuerBody.getSignEffectiveCount()), context);
                                listener.onSuccess("00000", "更新发卡机构签名信息成功", "Update sign success!");
                            } else {
                                listener.onFail("00006", "");
                            }
                        } else {
                            listener.onFail(vo.getResultCode(), "");
                        }

                    } else {
                        listener.onFail("00002", "");
                    }
                }
            });
        } catch (IOException e) {
            // An IOException thrown directly here reports 00002 with an empty message, matching
            // the pre-checks.
            listener.onFail("00002", "");
        }
    }

    public ResultDataInfo buildRefundCancelSign(String userId, String appKey) {
        // Hex-encodes userId, appKey and tranTime separately, joins them in that order and
        // upper-cases the result. testSrc only feeds the debug log.
        String tranTime = CommonUtil.currentTimestamp();

        String testSrc = userId + appKey + tranTime;
        LogUtil2.logDebug("ServiceImpl.class", testSrc.toString());

        StringBuffer signDataStr = new StringBuffer();
        signDataStr.append(HexUtil.charsToHex(userId))
                .append(HexUtil.charsToHex(appKey))
                .append(HexUtil.charsToHex(tranTime));

        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("appKey", appKey);
        param.put("tranTime", tranTime);

        ResultDataInfo dataResult = new ResultDataInfo();
        dataResult.setResultCode("00000");
        dataResult.setResultMsg("电子退卡撤销签名数据成功！");
        dataResult.setSignParamData(JsonUtil.toJson(param));
        dataResult.setSignBodyData(signDataStr.toString().toUpperCase());
        return dataResult;


    }

    /**
     * 注册用户并开通电子卡
     */
    public void registerUserAndECard(String jsonParam, String hexSignData, String deviceId,
                                     OnRidingCodeListener listener) {
        // Follows the same flow and reply verification as registerCodeUser but posts to
        // code/cust/registerUserAndEcard. On success it reports the codeUserId, and unlike
        // applyECard it writes no e-card entries to SharedPrefs.
        HashMap paramData = JsonUtil.fromJson(jsonParam, HashMap.class);
        if (paramData == null) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        HashMap encodeParam = new HashMap();
        encodeParam.putAll(paramData);
        encodeParam.put("signature", hexSignData);
        try {
            HttpUtil.postJson("code/cust/registerUserAndEcard", JsonUtil.toJson(encodeParam), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String json = response.body().string();
                        RegisterCodeUserVo vo = JsonUtil.fromJson(json, RegisterCodeUserVo.class);
                        if ("00000".equals(vo.getResultCode()) &&
                                vo.getBody() != null &&
                                vo.getBody().size() > 0) {
                            RegisterCodeUserBody body = vo.getBody().get(0);
                            // 组装签名数据
                            String codeUserId = body.getCodeUserId();
                            String codeUserLife = body.getServerTime();
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(codeUserId).append(codeUserLife);
                            String buffedData = HexUtil.charsToHex(buffer.toString());

                            if (signVerifier.verify(buffedData, body.getSignature(), deviceId)) {
                                listener.onSuccess("00000", "", body.getCodeUserId());
                            } else {
                                listener.onFail("", "");
                            }
                        } else {
                            listener.onFail(vo.getResultCode(), "");
                        }
                    } else {
                        listener.onFail("", "");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }


    public void realNameECard(String jsonParam, String hexSignData, String deviceId,
                              OnRidingCodeListener listener) {
        // Posts to code/ecard/realName and verifies the reply over codeUserId, eCardId and
        // serverTime, as applyECard does. Success stores ECARD_ID and IS_OPEN_ECARD "1" and
        // forwards the server message. A mismatch reports 00006, and a business failure stores "0"
        // and forwards the server code and message.
        HashMap paramData = JsonUtil.fromJson(jsonParam, HashMap.class);
        if (paramData == null) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        HashMap encodeParam = new HashMap();
        encodeParam.putAll(paramData);
        encodeParam.put("signature", hexSignData);

        try {
            HttpUtil.postJson("code/ecard/realName", JsonUtil.toJson(encodeParam), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String json = response.body().string();
                        ApplyECardVo vo = JsonUtil.fromJson(json, ApplyECardVo.class);
                        if ("00000".equals(vo.getResultCode()) &&
                                vo.getBody() != null &&
                                vo.getBody().size() > 0) {
                            ApplyECardBody data = vo.getBody().get(0);
                            // 组装签名数据
                            String codeUserId = data.getCodeUserId();
                            String cardId = data.geteCardId();
                            String codeUserLife = data.getServerTime();
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(codeUserId).append(cardId).append(codeUserLife);
                            String buffedData = HexUtil.charsToHex(buffer.toString());
                            if (signVerifier.verify(buffedData, data.getSignature(), deviceId)) {
                                SharedPrefs.put("ECARD_ID", data.geteCardId(), context);
                                SharedPrefs.put("IS_OPEN_ECARD", "1", context);
                                listener.onSuccess("00000", vo.getResultMsg(), data.geteCardId());
                            } else {
                                listener.onFail("00006", "");
                            }
                        } else {
                            SharedPrefs.put("IS_OPEN_ECARD", "0", context);
                            listener.onFail(vo.getResultCode(), vo.getResultMsg());
                        }

                    } else {
                        listener.onFail("00002", "");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    public void returnECard(String jsonParam, String hexSignData, String deviceId,
                            OnRidingCodeListener listener) {
        // Posts to code/ecard/returnECard. Verification covers codeUserId and serverTime only, not
        // eCardId.
        HashMap paramData = JsonUtil.fromJson(jsonParam, HashMap.class);
        if (paramData == null) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        HashMap encodeParam = new HashMap();
        encodeParam.putAll(paramData);
        encodeParam.put("signature", hexSignData);

        try {
            HttpUtil.postJson("code/ecard/returnECard", JsonUtil.toJson(encodeParam), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String json = response.body().string();
                        ApplyECardVo vo = JsonUtil.fromJson(json, ApplyECardVo.class);
                        if ("00000".equals(vo.getResultCode()) &&
                                vo.getBody() != null &&
                                vo.getBody().size() > 0) {
                            ApplyECardBody data = vo.getBody().get(0);
                            // 组装签名数据
                            String codeUserId = data.getCodeUserId();
                            String codeUserLife = data.getServerTime();
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(codeUserId).append(codeUserLife);
                            String buffedData = HexUtil.charsToHex(buffer.toString());
                            if (signVerifier.verify(buffedData, data.getSignature(), deviceId)) {
                                // A verified reply clears ECARD_ID and sets IS_OPEN_ECARD to "0".
                                // A business failure also sets "0" but keeps ECARD_ID.
                                SharedPrefs.put("ECARD_ID", "", context);
                                SharedPrefs.put("IS_OPEN_ECARD", "0", context);
                                listener.onSuccess("00000", vo.getResultMsg(), data.geteCardId());
                            } else {
                                listener.onFail("00006", "");
                            }
                        } else {
                            SharedPrefs.put("IS_OPEN_ECARD", "0", context);
                            listener.onFail(vo.getResultCode(), vo.getResultMsg());
                        }

                    } else {
                        listener.onFail("00002", "");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    public void cancelReturnECard(String jsonParam, String hexSignData, String deviceId,
                                  OnRidingCodeListener listener) {
        // Posts to code/ecard/returnECardBackOut, with the same parse, signature merge and failure
        // codes as returnECard.
        HashMap paramData = JsonUtil.fromJson(jsonParam, HashMap.class);
        if (paramData == null) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        HashMap encodeParam = new HashMap();
        encodeParam.putAll(paramData);
        encodeParam.put("signature", hexSignData);

        try {
            HttpUtil.postJson("code/ecard/returnECardBackOut", JsonUtil.toJson(encodeParam), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String json = response.body().string();
                        ApplyECardVo vo = JsonUtil.fromJson(json, ApplyECardVo.class);
                        if ("00000".equals(vo.getResultCode()) &&
                                vo.getBody() != null &&
                                vo.getBody().size() > 0) {
                            ApplyECardBody data = vo.getBody().get(0);
                            // 组装签名数据
                            String codeUserId = data.geteCardId();
                            String codeUserLife = data.getServerTime();
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(codeUserId).append(codeUserLife);
                            String buffedData = HexUtil.charsToHex(buffer.toString());
                            if (signVerifier.verify(buffedData, data.getSignature(), deviceId)) {
                                // A verified reply clears ECARD_ID and sets IS_OPEN_ECARD to "0",
                                // the same writes as returnECard.
                                SharedPrefs.put("ECARD_ID", "", context);
                                SharedPrefs.put("IS_OPEN_ECARD", "0", context);
                                listener.onSuccess("00000", vo.getResultMsg(), data.geteCardId());
                            } else {
                                listener.onFail("00006", "");
                            }
                        } else {
                            SharedPrefs.put("IS_OPEN_ECARD", "0", context);
                            listener.onFail(vo.getResultCode(), vo.getResultMsg());
                        }

                    } else {
                        listener.onFail("00002", "");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 更新发卡机构签名信息
     */
    public void signIssuerWithCustom(String jsonParam, String hexSignData, String deviceId,
                                     OnRidingCodeListener listener) {
        // 用户密钥过期时间
        String userKeyExpireTime = (String) SharedPrefs.get("KEY_EFFECTIVE_TIME", "", context);
        // Runs the same pre-checks, key window test, reply verification and stored entries as
        // signIssuerInfo, but posts to code/security/signWithCustom.
        if ("".equals(userKeyExpireTime) || "".equals(jsonParam) || "".equals(hexSignData) || "".equals(deviceId)) {
            listener.onFail("00002", "");
            return;
        }

        // 如果密钥不在有效期范围则提示更新密钥
        if (!CommonUtil.isBeforeTime(userKeyExpireTime)){
            listener.onFail("00003", "更新签名时，用户级密钥已失效");
            return;
        }

        HashMap paramData = JsonUtil.fromJson(jsonParam, HashMap.class);
        if (paramData == null) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        HashMap encodeParam = new HashMap();
        encodeParam.putAll(paramData);
        encodeParam.put("signature", hexSignData);
        try {
            HttpUtil.postJson("code/security/signWithCustom", JsonUtil.toJson(encodeParam), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        String json = response.body().string();
                        UpdateCardIssuerVo vo = JsonUtil.fromJson(json, UpdateCardIssuerVo.class);
                        if ("00000".equals(vo.getResultCode()) &&
                                vo.getBody() != null &&
                                vo.getBody().size() > 0) {
                            UpdateCardIssuerBody data = vo.getBody().get(0);
                            // 组装签名数据
                            String cardIssuer = data.getSignData();
                            String codeUserId = data.getCodeUserId();
                            String codeUserLife = data.getServerTime();
                            String dataCount = data.getSignEffectiveCount();
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(codeUserId)
                                    .append(codeUserLife)
                                    .append(dataCount);
                            String buffedData = cardIssuer + HexUtil.charsToHex(buffer.toString());
                            if (signVerifier.verify(buffedData, data.getSignature(), deviceId)) {
                                UpdateCardIssuerBody updateCardIssuerBody = vo.getBody().get(0);
                                // As in signIssuerInfo, CARD_ISSUING_INFO is put before the count
                                // is parsed, so a non-numeric count leaves the new issuer info
                                // stored without onSuccess being called.
                                SharedPrefs.put("CARD_ISSUING_INFO", updateCardIssuerBody.getSignData(), context);
                                SharedPrefs.put("PRODUCE_QR_COUNT",
                                        Integer.parseInt(updateCardIssuerBody.getSignEffectiveCount()), context);
                                listener.onSuccess("00000", "更新发卡机构签名信息成功", "Update sign success!");
                            } else {
                                listener.onFail("00006", "");
                            }
                        } else {
                            listener.onFail(vo.getResultCode(), "");
                        }

                    } else {
                        listener.onFail("00002", "");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "");
        }
    }
}
