/*
 * Wraps the account gateway's HTTP endpoints for an Android client: each public method except
 * createSignedParamData sends one request and reports the outcome to an OnAccountCodeListener
 * through onSuccess or onFail. Most methods put their arguments in a map, sign its JSON with
 * SignHelper, encrypt that signature with DataCipher under CIPHER_KEY, and post only the
 * ciphertext as a single "data" field through HttpHelper.post. registerCodeUser posts its fields
 * without that envelope, and the two bus-order queries build their own OkHttp request against a
 * base URL taken from the app.gateway.url system property. Replies are read once, mapped to a Vo
 * type or a JSONObject, and count as success only when resultCode is "00000" (for the bus queries,
 * when a data value is present). Transport and HTTP errors are reported as "00002" or "99999",
 * server rejections pass the server's own code through, and the stored Context serves preference
 * writes and Alipay launches.
 */
package com.jalrodex.TQR.accountcodelib.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.crypto.cipher.DataCipher;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.jalrodex.TQR.accountcodelib.model.body.GetChannelIdInformationBody;
import com.jalrodex.TQR.accountcodelib.model.body.GetCustAlipayAcct;
import com.jalrodex.TQR.accountcodelib.model.body.RegisterCodeUserBody;
import com.jalrodex.TQR.accountcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.accountcodelib.model.vo.AccountInfoVo;
import com.jalrodex.TQR.accountcodelib.model.vo.BalanceDetailVo;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;
import com.jalrodex.TQR.accountcodelib.model.vo.CommonVo;
import com.jalrodex.TQR.accountcodelib.model.vo.PayWayVo;
import com.jalrodex.TQR.accountcodelib.model.vo.PaymentOrderVo;
import com.jalrodex.TQR.accountcodelib.model.vo.RechargeAndWithdrawListVo;
import com.jalrodex.TQR.accountcodelib.model.vo.RegisterCodeUserVo;
import com.jalrodex.TQR.accountcodelib.model.vo.UniversalVo;
import com.jalrodex.TQR.accountcodelib.model.vo.WeiXinRechargeVo;
import com.jalrodex.TQR.accountcodelib.model.vo.WithdrawListVo;
import com.jalrodex.TQR.accountcodelib.security.SignatureVerifier;
import com.jalrodex.TQR.accountcodelib.util.AppUtils;
import com.jalrodex.TQR.accountcodelib.util.HttpHelper;
import com.jalrodex.TQR.accountcodelib.util.JsonUtils;
import com.jalrodex.TQR.accountcodelib.util.SharedPrefsHelper;
import com.jalrodex.TQR.accountcodelib.util.SignHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each call builds, uses and clears its own local parameter map, so one request's fields never
 * reach another request; the only instance state is the Context and the signature verifier, both
 * set when the object is created.
 */
public class GatewayAccountApi {
    // 网关请求数据加密密钥
    private static final String CIPHER_KEY = "CIPHER_KEY_PLACEHOLDER";

    /**
     * Read by setPayConfig to reset and write SharedPreferences, and by signAlipayPage to check
     * Alipay support and start the view activity; it is kept for the whole life of this object.
     */
    private Context context;
    /**
     * Checks the signature carried in the register reply; registerCodeUser is the only method in
     * this class that uses it.
     */
    private SignatureVerifier signatureVerifier = new SignatureVerifier();

    public GatewayAccountApi(Context context) {
        // The Context stored here is the one later used for preference writes and activity
        // launches from inside response callbacks.
        this.context = context;
    }

    /**
     * 生成用户注册待签名数据
     *
     * @param userId 用户id
     * @param appKey appKey
     * @return 待签名参数数据及签名数据
     */
    public ResultDataInfo createSignedParamData(String userId, String appKey) {
        // The same tranTime value goes into both the JSON parameters and the signed string, so the
        // two outputs returned together always agree on it.
        String tranTime = AppUtils.getTranTime();

        // Nothing is sent in this method: the map only becomes the signParamData JSON handed back
        // to the caller, and it is never encrypted.
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("appKey", appKey);
        param.put("tranTime", tranTime);

        // Signs the plain concatenation of the three values in this fixed order with no
        // separators; for userId "u1", appKey "k2" and tranTime "t3" the signed input is "u1k2t3".
        String signBody = SignHelper.sign(userId + appKey + tranTime);

        ResultDataInfo resultDataInfo = new ResultDataInfo();
        // The result is always built as a success with code "00000"; no branch in this method
        // produces a failure result.
        resultDataInfo.setResultCode("00000");
        resultDataInfo.setResultMsg("申请注册待签名数据成功！");
        resultDataInfo.setSignParamData(JsonUtils.toJson(param));
        resultDataInfo.setSignBodyData(signBody);
        resultDataInfo.setSignBodyData(signBody);

        return resultDataInfo;
    }


    /**
     * 获取新订单号
     *
     * @param tranSno tranSno
     */
    public void getNewOrderNo(String tranSno, final OnAccountCodeListener listener) {
        // The map is used twice: first holding the plain field to be signed, then cleared to carry
        // only the encrypted envelope.
        final Map<String, String> params = new HashMap<>();
        params.put("tranSno", tranSno);

        // The signature covers the JSON text of the map; with one key its form is fixed, but for
        // larger maps the key order is HashMap iteration order, not the order of the put calls.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        // What gets encrypted and sent is the output of SignHelper.sign, not the raw JSON; all the
        // encrypted calls in this class share the same CIPHER_KEY.
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        // Clearing drops tranSno from the outgoing body, so the server receives an object whose
        // only field is "data" holding the ciphertext.
        params.clear();
        params.put("data", encryptData);

        try {
            // An IOException thrown by HttpHelper.post itself lands in the outer catch; failures
            // that OkHttp reports for the call arrive through onFailure instead, so the listener
            // hears exactly one of these paths per failure.
            HttpHelper.post("gateway/tran/getNewOrderNo", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Transport failures use code "00002" together with the exception's message,
                    // which Java allows to be null.
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only an exact 200 counts; any other status, including other 2xx codes, and a
                    // missing body both fall to the generic "00002" failure.
                    if (response.code() == 200 && response.body() != null) {
                        try {
                            // The body is read exactly once into the JSONObject, since an OkHttp
                            // ResponseBody can be consumed only once.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // optJSONArray gives null when body is missing or is not an array,
                            // which routes to onFail; an empty array still passes, so a reply with
                            // "body": [] succeeds with the payload text "[]".
                            JSONArray body = jsonObject.optJSONArray("body");
                            String resultCode = jsonObject.optString("resultCode");
                            // optString returns an empty string instead of null for a missing key,
                            // so the TextUtils.isEmpty checks below cover both an absent and a
                            // blank resultMsg.
                            String resultMsg = jsonObject.optString("resultMsg");
                            if ("00000".equals(jsonObject.optString("resultCode")) && body != null) {
                                // On success the whole body array goes to the listener as JSON
                                // text, not as typed objects; the caller parses it.
                                listener.onSuccess("00000", TextUtils.isEmpty(resultMsg) ? "请求成功" : resultMsg, body.toString());
                            } else {
                                // The server's resultCode is forwarded unchanged; if the key is
                                // missing, optString turns it into an empty string.
                                listener.onFail(resultCode, TextUtils.isEmpty(resultMsg) ? "请求失败" : resultMsg);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is reported with code "00002", the same code used for
                            // transport failures.
                            e.printStackTrace();
                            listener.onFail("00002", "请求失败");
                        }
                    } else {
                        listener.onFail("00002", "请求失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "请求失败");
        }
    }

    /**
     * 根据userId和appKey获取客户账户信息
     *
     * @param userId 用户ID
     * @param appKey appKey
     */
    public void getAccountInfo(String userId, String appKey, final OnAccountCodeListener listener) {
        // Only userId and appKey identify the account; they are signed and encrypted into the
        // "data" envelope below.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        // The signed text is the JSON of a two-key map, so its key order depends on HashMap
        // iteration as in the other gateway calls.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            // Posts to the account-info path; the Callback below is the only place a server reply
            // reaches the listener.
            HttpHelper.post("gateway/cust/getaccountinfo", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // JsonUtils maps the reply onto AccountInfoVo; a null mapping result is
                        // checked before use and reported as "00002".
                        AccountInfoVo accountInfoVo = JsonUtils.fromJson(response.body().string(), AccountInfoVo.class);
                        if (accountInfoVo != null) {
                            // Success needs code "00000" and a non-empty body list; a body of []
                            // fails here even with "00000", and only the first AccountInfoBody is
                            // delivered.
                            if ("00000".equals(accountInfoVo.getResultCode()) && accountInfoVo.getBody() != null && accountInfoVo.getBody().size() > 0) {
                                AccountInfoBody accountInfoBody = accountInfoVo.getBody().get(0);
                                listener.onSuccess("00000", "获取账户信息成功", accountInfoBody);
                            } else {
                                // The server's code is forwarded but its message is replaced by a
                                // fixed failure text.
                                listener.onFail(accountInfoVo.getResultCode(), "获取账户信息失败");
                            }
                        } else {
                            listener.onFail("00002", "获取账户信息失败");
                        }
                    } else {
                        listener.onFail("00002", "获取账户信息失败");
                    }
                }
            });
        } catch (IOException e) {
            // A synchronous post failure reports the exception message rather than the fixed text
            // used in the callback paths.
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 注册用户，并校验返回数据的签名
     *
     * @param secret        注册的用户信息(JSON)
     * @param signature     签名
     * @param platformAppId 用于校验返回数据签名的应用ID
     */
    public void registerCodeUser(String secret, String signature, final String platformAppId, final OnAccountCodeListener listener) {
        // secret is a JSON object string whose fields become top-level request fields; unlike most
        // calls here, this request is sent without the DataCipher envelope.
        HashMap hashMap = JsonUtils.fromJson(secret, HashMap.class);

        final Map<String, String> params = new HashMap<>();
        // putAll runs before the signature is added, so a "signature" key inside secret is
        // overwritten by the signature argument.
        params.putAll(hashMap);
        params.put("signature", signature);

        try {
            // The register path receives the plain fields directly; the caller supplies both the
            // data and its signature, typically from createSignedParamData.
            HttpHelper.post("gateway/cust/register", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to RegisterCodeUserVo; a result code of "00000" with a
                        // non-empty body moves on to signature verification instead of succeeding
                        // at once.
                        RegisterCodeUserVo vo = JsonUtils.fromJson(response.body().string(), RegisterCodeUserVo.class);
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            RegisterCodeUserBody registerCodeUserBody = vo.getBody().get(0);
                            // The expected value is rebuilt locally by signing codeUserId
                            // concatenated with serverTime; codeUserId "c9" and serverTime "s1"
                            // give the signed input "c9s1", which is then compared with the
                            // server's signature.
                            String newSignature = SignHelper.sign(registerCodeUserBody.getCodeUserId() + registerCodeUserBody.getServerTime());
                            // SignatureVerifier checks the rebuilt value against the returned
                            // signature using platformAppId; the outcome decides between success
                            // and the "00006" failure.
                            if (signatureVerifier.verify(newSignature, registerCodeUserBody.getSignature(), platformAppId)) {
                                // Only after verification passes is the new codeUserId handed to
                                // the listener as the payload.
                                listener.onSuccess("00000", "注册成功", registerCodeUserBody.getCodeUserId());
                            } else {
                                // A reply that parses and reports success but fails verification
                                // gets its own code "00006", distinct from transport and server
                                // failures.
                                listener.onFail("00006", "注册返回数据验签失败");
                            }
                        } else {
                            // Server rejections forward the server's result code with a fixed
                            // message.
                            listener.onFail(vo.getResultCode(), "注册失败");
                        }
                    } else {
                        listener.onFail("00002", "注册失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 获取账户消费记录
     *
     * @param appId      应用ID
     * @param userId     用户id
     * @param queryMonth 查询月份
     * @param pageNum    返回页数
     */
    public void getBusOrderList(String appId, String userId, String queryMonth, String pageNum, final OnAccountCodeListener listener) {
        // This query bypasses the signed and encrypted envelope: the fields, including the
        // application id under its own key, are posted as plain JSON.
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("queryMonth", queryMonth);
        param.put("pageNum", pageNum);
        param.put("jalrodexAppId", appId);

        // The body is built with HttpHelper.MEDIA_TYPE_JSON and sent to a full URL built below,
        // not to a gateway path handed to HttpHelper.post.
        RequestBody requestBody = RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, JsonUtils.toJson(param));
        // The base address is read from the app.gateway.url system property on each call, falling
        // back to a built-in default when the property is unset, then joined to the bus-order
        // path.
        Request request = new Request.Builder()
                .url(System.getProperty("app.gateway.url", "http://203.0.113.10:8081") + "/app/v2/qrcode/web/bus/orderForApi")
                .post(requestBody)
                .build();
        // Unlike HttpHelper.post, this call sits outside any try block; all outcomes arrive
        // through the Callback.
        HttpHelper.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every failure path in this method uses code "99999"; this one drops the
                // exception detail in favour of a fixed message.
                listener.onFail("99999", "获取乘车记录失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful accepts any 2xx status, wider than the exact 200 check used by the
                // gateway calls.
                if (response.isSuccessful()) {
                    JSONObject object;
                    try {
                        // The body text is read once and kept so it can be parsed; a second read
                        // of the OkHttp body would not return it again.
                        String responseBody = response.body().string();
                        object = new JSONObject(responseBody);
                        // isNull is true both for a missing data key and for an explicit JSON
                        // null; any other value is turned into text by optString, so an object or
                        // array arrives as its JSON string.
                        String data = object.isNull("data") ? null : object.optString("data");
                        if (data != null) {
                            // The data text is passed on unparsed; its structure is left to the
                            // caller.
                            listener.onSuccess("00000", "获取乘车记录成功", data);
                        } else {
                            // With no data, an error text is looked for under msg.message; if msg
                            // is absent or is not an object, the fixed failure text is used.
                            JSONObject msg = object.optJSONObject("msg");
                            if (msg == null) {
                                listener.onFail("99999", "获取乘车记录失败");
                            } else {
                                String message = msg.optString("message");
                                // A msg object without a message key yields an empty string from
                                // optString, which is passed on as the failure message.
                                listener.onFail("99999", message);
                            }
                        }
                    } catch (Exception e) {
                        // The broad catch also covers a null body or non-JSON text, reporting the
                        // exception message with "99999".
                        e.printStackTrace();
                        listener.onFail("99999", e.getMessage());
                    }

                } else {
                    // For non-2xx replies the raw body text itself becomes the failure message.
                    listener.onFail("99999", response.body().string());
                }
            }
        });
    }

    /**
     * 开通代扣
     *
     * @param userId      用户ID
     * @param appKey      appKey
     * @param returnUrl   返回处理地址
     * @param channelId   消费渠道号
     * @param accountName subject参数
     */
    public void openAgentDeduction(String userId, String appKey, String returnUrl, String channelId, String accountName, final OnAccountCodeListener listener) {
        // terminalType is always sent as "1", and accountName goes out under the subject key; both
        // sit inside the signed and encrypted payload.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("returnUrl", returnUrl);
        params.put("channelId", channelId);
        params.put("terminalType", "1");
        params.put("subject", accountName);

        // Signing happens before the map is cleared, so all six fields are covered by the
        // signature even though only the ciphertext is sent.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/agentsign/paybacksign", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to UniversalVo; the fields read below are its result
                        // code, message and body list.
                        UniversalVo universalVo = JsonUtils.fromJson(response.body().string(), UniversalVo.class);
                        if ("00000".equals(universalVo.getResultCode()) && universalVo.getBody() != null && universalVo.getBody().size() > 0) {
                            // The server's resultMsg is preferred over the fixed text whenever it
                            // is non-empty, on both the success and failure branches, and only the
                            // first body element is delivered.
                            listener.onSuccess("00000", TextUtils.isEmpty(universalVo.getResultMsg()) ? "开通代扣成功" : universalVo.getResultMsg(), universalVo.getBody().get(0));
                        } else {
                            listener.onFail(universalVo.getResultCode(), !TextUtils.isEmpty(universalVo.getResultMsg()) ? universalVo.getResultMsg() : "开通代扣失败");
                        }
                    } else {
                        listener.onFail("00002", "开通代扣失败");
                    }
                }
            });
        } catch (IOException e) {
            // A post that throws is reported with the fixed text, not the exception message.
            listener.onFail("00002", "开通代扣失败");
        }
    }

    /**
     * 订单再次支付
     *
     * @param userId    用户ID
     * @param appKey    appKey
     * @param tranSno   订单编号
     * @param channelId 消费渠道号
     * @param returnUrl 返回处理地址
     * @param custAcct  subject参数
     */
    public void payAgain(String userId, String appKey, String tranSno, String channelId, String returnUrl, String custAcct, final OnAccountCodeListener listener) {
        // tranSno names the order to be paid again and custAcct travels as subject; apart from
        // tranSno replacing terminalType, the fields match openAgentDeduction.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("tranSno", tranSno);
        params.put("channelId", channelId);
        params.put("returnUrl", returnUrl);
        params.put("subject", custAcct);

        // As elsewhere, the signature covers the JSON of all six fields before they are replaced
        // by the encrypted envelope.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/tran/payagain", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // Same handling as openAgentDeduction: "00000" plus a non-empty body is
                        // required, and the first body element is the payload.
                        UniversalVo universalVo = JsonUtils.fromJson(response.body().string(), UniversalVo.class);
                        if ("00000".equals(universalVo.getResultCode()) && universalVo.getBody() != null && universalVo.getBody().size() > 0) {
                            // The server's message wins over the fixed success text when present.
                            listener.onSuccess("00000", TextUtils.isEmpty(universalVo.getResultMsg()) ? "订单再次支付成功" : universalVo.getResultMsg(), universalVo.getBody().get(0));
                        } else {
                            listener.onFail(universalVo.getResultCode(), !TextUtils.isEmpty(universalVo.getResultMsg()) ? universalVo.getResultMsg() : "订单再次支付失败");
                        }
                    } else {
                        listener.onFail("00002", "订单再次支付失败");
                    }
                }
            });
        } catch (IOException e) {
            // Synchronous post failures get the fixed failure text.
            listener.onFail("00002", "订单再次支付失败");
        }
    }

    /**
     * 支付订单列表查询
     *
     * @param userId    用户ID
     * @param appKey    appKey
     * @param pageNo    页码
     * @param pageSize  每页显示记录数
     * @param tranState 交易状态
     * @param strDate   开始时间
     * @param endDate   结束时间
     */
    public void getPaymentOrders(String userId, String appKey, String pageNo, String pageSize, String tranState, String strDate, String endDate, final OnAccountCodeListener listener) {
        // Paging and filter values are sent as strings; tranState goes out as tranStat and strDate
        // as startDate, which are the names inside the signed JSON.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("tranStat", tranState);
        params.put("startDate", strDate);
        params.put("endDate", endDate);

        // Seven fields are signed together, so the exact key names above are part of what the
        // signature covers.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/tran/gettraninfos", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // Only the first element of the body list is delivered, so whatever that
                        // one PaymentOrderVo entry holds is what the caller receives.
                        PaymentOrderVo paymentOrderVo = JsonUtils.fromJson(response.body().string(), PaymentOrderVo.class);
                        if ("00000".equals(paymentOrderVo.getResultCode()) && paymentOrderVo.getBody() != null && paymentOrderVo.getBody().size() > 0) {
                            listener.onSuccess("00000", "获取支付订单列表成功", paymentOrderVo.getBody().get(0));
                        } else {
                            // Server failures keep the server's code but use a fixed message.
                            listener.onFail(paymentOrderVo.getResultCode(), "获取支付订单列表失败");
                        }
                    } else {
                        listener.onFail("00002", "获取支付订单列表失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 签约银行卡
     *
     * @param userId       用户ID
     * @param appKey       appKey
     * @param returnUrl    前台处理地址
     * @param cardAttr     卡属性
     * @param accNo        卡号
     * @param mobile       预留手机号
     * @param certifTp     证件类型
     * @param customerNm   姓名
     * @param certifId     证件号码
     */
    public void signBankCard(String userId, String appKey, String returnUrl, String cardAttr, String accNo, String mobile, String certifTp, String customerNm, String certifId, final OnAccountCodeListener listener) {
        // Several arguments go out under different keys: returnUrl as frontUrl and mobile as
        // phone.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("frontUrl", returnUrl);
        params.put("cardAttr", cardAttr);
        params.put("accNo", accNo);
        params.put("phone", mobile);
        params.put("certifTp", certifTp);
        // Only the customer name passes through SignHelper.encode before signing, so the signed
        // JSON holds the encoded form, not the raw name.
        params.put("customerNm", SignHelper.encode(customerNm));
        params.put("certifId", certifId);

        // The card number, phone and identity number are included in the signed JSON and then
        // carried only inside the encrypted "data" value.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/unionAgentCharge/opening", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        try {
                            // As in getNewOrderNo, the reply is read as raw JSON and the body
                            // array is passed on as text.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray body = jsonObject.optJSONArray("body");
                            String resultCode = jsonObject.optString("resultCode");
                            String resultMsg = jsonObject.optString("resultMsg");
                            // An empty body array still counts as success here; only a missing or
                            // non-array body fails.
                            if ("00000".equals(jsonObject.optString("resultCode")) && body != null) {
                                listener.onSuccess("00000", TextUtils.isEmpty(resultMsg) ? "签约成功" : resultMsg, body.toString());
                            } else {
                                // The server's code is forwarded and its message is used when
                                // non-empty.
                                listener.onFail(resultCode, TextUtils.isEmpty(resultMsg) ? "签约失败" : resultMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail("00002", "签约失败");
                        }
                    } else {
                        listener.onFail("00002", "签约失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "签约失败");
        }
    }

    /**
     * 获取代扣协议渠道代扣开通标志
     *
     * @param userId 用户ID
     * @param appKey appKey
     */
    public void getChannelAndAgentFlag(String userId, String appKey, final OnAccountCodeListener listener) {
        // Only the account identifiers are sent; the channel list and agent flags come back in the
        // reply.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/channel/getchannelandagentflg", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // ChannelInfoVo must have a non-empty body, but the whole Vo, not its
                        // first element, is what the listener receives.
                        ChannelInfoVo channelInfoVo = JsonUtils.fromJson(response.body().string(), ChannelInfoVo.class);
                        if ("00000".equals(channelInfoVo.getResultCode()) && channelInfoVo.getBody() != null && channelInfoVo.getBody().size() > 0) {
                            listener.onSuccess("00000", "获取渠道信息成功", channelInfoVo);
                        } else {
                            // Failure forwards the server's code with a fixed message.
                            listener.onFail(channelInfoVo.getResultCode(), "获取渠道信息失败");
                        }
                    } else {
                        listener.onFail("00002", "获取渠道信息失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 设置支付方式
     *
     * @param userId  用户ID
     * @param appKey  appKey
     * @param payConf 支付配置
     */
    public void setPayConfig(final String userId, String appKey, String payConf, final OnAccountCodeListener listener) {
        // userId is final so the anonymous Callback can read it when storing it in preferences
        // after success.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        // payConf is sent as the caller formats it; this class does not parse or validate it.
        params.put("payConf", payConf);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/payconf/setpayconf", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to CommonVo; here only its result code decides success.
                        CommonVo commonVo = JsonUtils.fromJson(response.body().string(), CommonVo.class);
                        if ("00000".equals(commonVo.getResultCode())) {
                            // When the first body entry is "0", stored preferences are wiped and
                            // then APP_USER_ID is written; the order matters, because clearing
                            // after the write would erase the user id again.
                            if ("0".equals(commonVo.getBody().get(0))) {
                                SharedPrefsHelper.clear(context);
                                SharedPrefsHelper.putString("APP_USER_ID", userId, context);
                            }
                            // Success is reported the same way whatever the body held, with an
                            // empty string as payload.
                            listener.onSuccess("00000", "设置支付模式成功", "");
                        } else {
                            // Server failures forward the server's code with a fixed message.
                            listener.onFail(commonVo.getResultCode(), "设置支付模式失败");
                        }
                    } else {
                        listener.onFail("00002", "设置支付模式失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 收取押金
     *
     * @param userId     用户ID
     * @param appKey     appKey
     * @param payAmt     收取金额
     * @param channelId  充值渠道号
     * @param returnUrl  返回处理地址
     */
    public void collectDeposit(String userId, String appKey, String payAmt, String channelId, String returnUrl, final OnAccountCodeListener listener) {
        // payAmt goes out as tranAmt; the amount is sent as the given string with no formatting or
        // range check in this class.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("tranAmt", payAmt);
        params.put("channelId", channelId);
        params.put("returnUrl", returnUrl);

        // The five deposit fields are signed together and then replaced by the encrypted envelope.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/ecard/collectDeposits", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        try {
                            // The deposit reply is parsed as raw JSON instead of a Vo type.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray body = jsonObject.optJSONArray("body");
                            // An empty body array still counts as success and is delivered as
                            // "[]"; the server's message replaces the fixed text when present.
                            if ("00000".equals(jsonObject.optString("resultCode")) && body != null) {
                                listener.onSuccess("00000", TextUtils.isEmpty(jsonObject.optString("resultMsg")) ? "卡押金收取成功" : jsonObject.optString("resultMsg"), body.toString());
                            } else {
                                listener.onFail("00000", !TextUtils.isEmpty(jsonObject.optString("resultMsg")) ? jsonObject.optString("resultMsg") : "卡押金收取失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail("00002", "卡押金收取失败");
                        }
                    } else {
                        listener.onFail("00002", "卡押金收取失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "卡押金收取失败");
        }
    }

    /**
     * 充值
     *
     * @param userId    用户ID
     * @param appKey    appKey
     * @param payAmt    充值金额
     * @param channelId 充值渠道号
     * @param returnUrl 返回处理地址
     * @param custAcct  subject参数
     */
    public void recharge(String userId, String appKey, String payAmt, String channelId, String returnUrl, String custAcct, final OnAccountCodeListener listener) {
        // Same fields as collectDeposit plus subject carrying custAcct.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("tranAmt", payAmt);
        params.put("channelId", channelId);
        params.put("returnUrl", returnUrl);
        params.put("subject", custAcct);

        // All six fields are covered by the signature before the map is reused for the envelope.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/recharge/recharge", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to UniversalVo; success needs "00000" and a non-empty
                        // body.
                        UniversalVo vo = JsonUtils.fromJson(response.body().string(), UniversalVo.class);
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            // The first body element is the payload, and the server's message is
                            // preferred when non-empty.
                            listener.onSuccess("00000", TextUtils.isEmpty(vo.getResultMsg()) ? "充值成功" : vo.getResultMsg(), vo.getBody().get(0));
                        } else {
                            listener.onFail(vo.getResultCode(), !TextUtils.isEmpty(vo.getResultMsg()) ? vo.getResultMsg() : "充值失败");
                        }
                    } else {
                        listener.onFail("00002", "充值失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "充值失败");
        }
    }

    /**
     * 获取充值明细
     *
     * @param userId    用户ID
     * @param appKey    appKey
     * @param pageNo    页码
     * @param pageSize  每页显示记录数
     * @param tranStat  交易状态
     * @param strDate   开始时间
     * @param endDate   结束时间
     */
    public void getRechargeDetails(String userId, String appKey, String pageNo, String pageSize, String tranStat, String strDate, String endDate, final OnAccountCodeListener listener) {
        // Same paging and filter fields as getPaymentOrders, already named tranStat here; only the
        // endpoint and the reply type differ.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("tranStat", tranStat);
        params.put("startDate", strDate);
        params.put("endDate", endDate);

        // The seven filter fields are signed as one JSON text.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/recharge/getrechargeinfos", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to BalanceDetailVo and, as in the other list queries,
                        // only the first body entry reaches the listener.
                        BalanceDetailVo balanceDetailVo = JsonUtils.fromJson(response.body().string(), BalanceDetailVo.class);
                        if ("00000".equals(balanceDetailVo.getResultCode()) && balanceDetailVo.getBody() != null && balanceDetailVo.getBody().size() > 0) {
                            listener.onSuccess("00000", "获取余额明细列表成功", balanceDetailVo.getBody().get(0));
                        } else {
                            listener.onFail(balanceDetailVo.getResultCode(), "获取余额明细列表失败");
                        }
                    } else {
                        listener.onFail("00002", "获取余额明细列表失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 支付宝代扣关闭
     *
     * @param userId 用户ID
     * @param appKey appKey
     */
    public void unsignAlipayAgreement(final String userId, String appKey, final OnAccountCodeListener listener) {
        // Only the account identifiers are needed to close the agreement.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/agentsign/alipayagreeunsign", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to CommonVo, but no body field is read below.
                        CommonVo commonVo = JsonUtils.fromJson(response.body().string(), CommonVo.class);
                        // Success depends on the result code alone and carries an empty string as
                        // payload.
                        if ("00000".equals(commonVo.getResultCode())) {
                            listener.onSuccess("00000", "关闭代扣成功", "");
                        } else {
                            listener.onFail(commonVo.getResultCode(), "关闭代扣失败");
                        }
                    } else {
                        listener.onFail("00002", "关闭代扣失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 设置扣款顺序
     *
     * @param userId        用户ID
     * @param appKey        appKey
     * @param channelOrder  扣款顺序
     */
    public void setDeductionOrder(final String userId, String appKey, String channelOrder, final OnAccountCodeListener listener) {
        // channelOrder is sent as the caller formats it; this class does not parse or validate the
        // order string.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("channelOrder", channelOrder);

        // The three fields are signed together, so a changed order string yields a different
        // signature.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/agentsign/agentorder", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        CommonVo commonVo = JsonUtils.fromJson(response.body().string(), CommonVo.class);
                        // Code-only success with an empty-string payload, as in
                        // unsignAlipayAgreement.
                        if ("00000".equals(commonVo.getResultCode())) {
                            listener.onSuccess("00000", "设置扣款顺序成功", "");
                        } else {
                            listener.onFail(commonVo.getResultCode(), "设置扣款顺序失败");
                        }
                    } else {
                        listener.onFail("00002", "设置扣款顺序失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 获取提现明细
     *
     * @param userId    用户ID
     * @param appKey    appKey
     * @param pageNo    页码
     * @param pageSize  每页显示记录数
     * @param tranStat  交易状态
     * @param strDate   开始时间
     * @param endDate   结束时间
     */
    public void getWithdrawDetails(String userId, String appKey, String pageNo, String pageSize, String tranStat, String strDate, String endDate, final OnAccountCodeListener listener) {
        // Same paging and filter fields as getRechargeDetails, sent to the refund-info path.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("tranStat", tranStat);
        params.put("startDate", strDate);
        params.put("endDate", endDate);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/recharge/getrefundinfos", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to WithdrawListVo; like the recharge list queries,
                        // success needs a non-empty body, and only its first entry is delivered.
                        WithdrawListVo withdrawListVo = JsonUtils.fromJson(response.body().string(), WithdrawListVo.class);
                        if ("00000".equals(withdrawListVo.getResultCode()) && withdrawListVo.getBody() != null && withdrawListVo.getBody().size() > 0) {
                            listener.onSuccess("00000", "获取明细列表成功", withdrawListVo.getBody().get(0));
                        } else {
                            listener.onFail(withdrawListVo.getResultCode(), "获取明细列表失败");
                        }
                    } else {
                        listener.onFail("00002", "获取余额明细列表失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 查询余额
     *
     * @param userId 用户ID
     * @param appKey appKey
     */
    public void getBalance(String userId, String appKey, final OnAccountCodeListener listener) {
        // Only the account identifiers are sent; the balance comes back in the body.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/cust/getbalance", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        CommonVo commonVo = JsonUtils.fromJson(response.body().string(), CommonVo.class);
                        // Success needs "00000" and at least one body entry.
                        if ("00000".equals(commonVo.getResultCode()) && commonVo.getBody() != null && commonVo.getBody().size() > 0) {
                            // The balance arrives as the first entry of the CommonVo body and is
                            // passed on as that value, with no conversion to a number.
                            listener.onSuccess("00000", "查询余额成功", commonVo.getBody().get(0));
                        } else {
                            listener.onFail(commonVo.getResultCode(), "查询余额失败");
                        }
                    } else {
                        listener.onFail("00002", "查询余额失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 支付宝协议代扣
     *
     * @param userId        用户ID
     * @param appKey        appKey
     * @param returnUrl     返回处理地址
     */
    public void signAlipayPage(String userId, String appKey, String returnUrl, final OnAccountCodeListener listener) {
        // returnUrl is the only field beyond the account identifiers, and it is inside the
        // encrypted payload.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("returnUrl", returnUrl);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/agentsign/alipaypagesign", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        CommonVo commonVo = JsonUtils.fromJson(response.body().string(), CommonVo.class);
                        // The server step must succeed with a non-empty body before the app check
                        // is made.
                        if ("00000".equals(commonVo.getResultCode()) && commonVo.getBody() != null && commonVo.getBody().size() > 0) {
                            // The signing page is only opened when AppUtils reports Alipay
                            // support; otherwise the call fails with its own code "00008" even
                            // though the server succeeded.
                            boolean isSupportAlipay = AppUtils.isAlipaySupported(context);
                            if (isSupportAlipay) {
                                // The first body entry is parsed as a URI and opened with
                                // ACTION_VIEW through the stored Context.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(commonVo.getBody().get(0)));
                                context.startActivity(intent);
                                // Success here means the view was launched; the outcome of the
                                // signing itself is not observed by this method.
                                listener.onSuccess("00000", "开通代扣成功", "");
                            } else {
                                listener.onFail("00008", "开通代扣失败");
                            }
                        } else {
                            // Server failures forward the server's code with a fixed message.
                            listener.onFail(commonVo.getResultCode(), "开通代扣失败");
                        }
                    } else {
                        listener.onFail("00002", "开通代扣失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 获取充值退款列表
     *
     * @param userId        用户ID
     * @param appKey        appKey
     * @param pageNo        页码
     * @param pageSize      每页显示记录数
     * @param tranStat      交易状态
     * @param strDate       开始时间
     * @param endDate       结束时间
     */
    public void getRechargeRefundDetails(String userId, String appKey, String pageNo, String pageSize, String tranStat, String strDate, String endDate, final OnAccountCodeListener listener) {
        // Same paging and filter fields as the other detail queries, sent to the recharge-refund
        // path.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("tranStat", tranStat);
        params.put("startDate", strDate);
        params.put("endDate", endDate);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/recharge/getrechargerefundinfos", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to RechargeAndWithdrawListVo; success needs "00000" and a
                        // non-empty body.
                        RechargeAndWithdrawListVo vo = JsonUtils.fromJson(response.body().string(), RechargeAndWithdrawListVo.class);
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            // Only the first body entry is delivered.
                            listener.onSuccess("00000", "获取余额明细列表成功", vo.getBody().get(0));
                        } else {
                            listener.onFail(vo.getResultCode(), "获取余额明细列表失败");
                        }
                    } else {
                        listener.onFail("00002", "获取余额明细列表失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 查询支付方式列表
     *
     * @param userId 用户ID
     * @param appKey appKey
     */
    public void getPayWays(String userId, String appKey, final OnAccountCodeListener listener) {
        // Only the account identifiers are sent; the available channels come back in the reply.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/channel/getchannels", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        PayWayVo payWayVo = JsonUtils.fromJson(response.body().string(), PayWayVo.class);
                        if ("00000".equals(payWayVo.getResultCode()) && payWayVo.getBody() != null && payWayVo.getBody().size() > 0) {
                            // As in getChannelAndAgentFlag, the whole PayWayVo is delivered once
                            // its body is known to be non-empty.
                            listener.onSuccess("00000", "查询支付方式成功", payWayVo);
                        } else {
                            // Failure keeps the server's code but uses a fixed message.
                            listener.onFail(payWayVo.getResultCode(), "查询支付方式失败");
                        }
                    } else {
                        listener.onFail("00002", "查询支付方式失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 支付宝充值
     *
     * @param userId 用户ID
     * @param appKey appKey
     * @param payAmt 充值金额
     */
    public void rechargeByAlipay(String userId, String appKey, String payAmt, final OnAccountCodeListener listener) {
        // Unlike recharge, no channelId or subject is sent, and returnUrl always carries a fixed
        // value instead of a caller argument.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("tranAmt", payAmt);
        params.put("returnUrl", "");

        // The four fields are signed together before the map is reused for the envelope.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/recharge/alipaypagerecharge", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        CommonVo commonVo = JsonUtils.fromJson(response.body().string(), CommonVo.class);
                        if ("00000".equals(commonVo.getResultCode()) && commonVo.getBody() != null && commonVo.getBody().size() > 0) {
                            // The first body entry is passed to the caller unchanged; this method
                            // does not open it, unlike signAlipayPage.
                            listener.onSuccess("00000", "充值余额成功", commonVo.getBody().get(0));
                        } else {
                            listener.onFail(commonVo.getResultCode(), "充值余额失败");
                        }
                    } else {
                        listener.onFail("00002", "充值余额失败");
                    }

                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 发起提现
     *
     * @param userId    用户ID
     * @param appKey    appKey
     * @param channelId 渠道编号
     * @param acctId    收款账号
     * @param tranAmt   金额
     * @param subject   交易标题
     * @param acctName  收款账号名称
     */
    public void requestWithdraw(String userId, String appKey, String channelId, String acctId, String tranAmt, String subject, String acctName, final OnAccountCodeListener listener) {
        // acctId is sent as buyerLogonId, acctName as payeeAccountName and the amount as tranAmt.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("buyerLogonId", acctId);
        params.put("channelId", channelId);
        params.put("tranAmt", tranAmt);
        params.put("subject", subject);
        params.put("payeeAccountName", acctName);

        // All seven fields are covered by the signature before being replaced by the ciphertext.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/refund/refundall", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        UniversalVo vo = JsonUtils.fromJson(response.body().string(), UniversalVo.class);
                        // Success rests on the result code only, and the listener receives null as
                        // its payload.
                        if ("00000".equals(vo.getResultCode())) {
                            listener.onSuccess("00000", "发起提现成功", null);
                        } else {
                            listener.onFail(vo.getResultCode(), "发起提现失败");
                        }
                    } else {
                        listener.onFail("00002", "发起提现失败");
                    }

                }
            });
        } catch (IOException e) {
            // Synchronous post failures get the fixed failure text rather than the exception
            // message.
            listener.onFail("00002", "发起提现失败");
        }
    }

    /**
     * 查询提现渠道号
     *
     * @param userId      用户ID
     * @param appKey      appKey
     */
    public void getWithdrawChannelId(String userId, String appKey, final OnAccountCodeListener listener) {
        // Only the account identifiers are sent; the path is shared with getWithdrawChannelInfo.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/channel/withdraw", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The TypeToken keeps the generic argument at runtime so Gson builds
                        // GetChannelIdInformationBody items; a plain UniversalVo.class would leave
                        // the body entries as generic maps.
                        UniversalVo<GetChannelIdInformationBody> vo = JsonUtils.fromJson(response.body().string(), new TypeToken<UniversalVo<GetChannelIdInformationBody>>() {
                        }.getType());
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            // Only the first channel entry is returned; getWithdrawChannelInfo
                            // posts to the same path and returns the whole list.
                            listener.onSuccess("00000", "获取提现渠道号成功", vo.getBody().get(0));
                        } else {
                            listener.onFail(vo.getResultCode(), "获取提现渠道号失败");
                        }
                    } else {
                        listener.onFail("00002", "获取提现渠道号失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "获取提现渠道号失败");
        }
    }

    /**
     * 微信充值
     *
     * @param userId    用户ID
     * @param appKey    appKey
     * @param payAmt    充值金额
     */
    public void rechargeByWechat(String userId, String appKey, String payAmt, final OnAccountCodeListener listener) {
        // Same fields as the Alipay recharge except that no returnUrl is sent.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("tranAmt", payAmt);

        // The three fields are signed as JSON and then carried only inside the encrypted envelope.
        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/recharge/wechatpagerecharge", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to WeiXinRechargeVo; success needs "00000" and a
                        // non-empty body.
                        WeiXinRechargeVo vo = JsonUtils.fromJson(response.body().string(), WeiXinRechargeVo.class);
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            // The first WeiXinRechargeVo body entry is delivered unchanged for the
                            // caller to use.
                            listener.onSuccess("00000", "充值余额成功", vo.getBody().get(0));
                        } else {
                            listener.onFail(vo.getResultCode(), "充值余额失败");
                        }
                    } else {
                        listener.onFail("00002", "充值余额失败");
                    }

                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 撤销提现
     *
     * @param userId    用户ID
     * @param appKey    appKey
     */
    public void cancelWithdraw(String userId, String appKey, final OnAccountCodeListener listener) {
        // Only the account identifiers are sent; no withdrawal number is part of the request.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/refund/refundallbackout", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        UniversalVo vo = JsonUtils.fromJson(response.body().string(), UniversalVo.class);
                        // Same handling as requestWithdraw: code-only success with a null payload.
                        if ("00000".equals(vo.getResultCode())) {
                            listener.onSuccess("00000", "撤销提现成功", null);
                        } else {
                            listener.onFail(vo.getResultCode(), "撤销提现失败");
                        }
                    } else {
                        listener.onFail("00002", "撤销提现失败");
                    }

                }
            });
        } catch (IOException e) {
            // A post that throws is reported with the fixed failure text.
            listener.onFail("00002", "撤销提现失败");
        }
    }

    /**
     * 余额提现
     *
     * @param userId    用户ID
     * @param appKey    appKey
     * @param tranAmt   金额
     */
    public void withdrawBalance(String userId, String appKey, String tranAmt, final OnAccountCodeListener listener) {
        // tranAmt is the only field beyond the account identifiers and is sent as the given
        // string.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("tranAmt", tranAmt);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/refund/alipayrefund", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to CommonVo, but only the result code is read.
                        CommonVo commonVo = JsonUtils.fromJson(response.body().string(), CommonVo.class);
                        // Code-only success, with an empty-string payload rather than the null
                        // used by requestWithdraw.
                        if ("00000".equals(commonVo.getResultCode())) {
                            listener.onSuccess("00000", "余额提现成功", "");
                        } else {
                            listener.onFail(commonVo.getResultCode(), "余额提现失败");
                        }
                    } else {
                        listener.onFail("00002", "余额提现失败");
                    }

                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 根据交易流水号获取乘车详情
     *
     * @param appId      应用ID
     * @param outTradeNo 交易流水号
     */
    public void getBusOrderDetail(String appId, String outTradeNo, final OnAccountCodeListener listener) {
        // Same unencrypted plain-JSON route as getBusOrderList, keyed by outTradeNo instead of the
        // paging fields.
        Map<String, String> param = new HashMap<>();
        param.put("outTradeNo", outTradeNo);
        param.put("jalrodexAppId", appId);

        RequestBody requestBody = RequestBody.create(HttpHelper.MEDIA_TYPE_JSON, JsonUtils.toJson(param));
        // The base address again comes from the app.gateway.url system property, joined here to
        // the order-detail path.
        Request request = new Request.Builder()
                .url(System.getProperty("app.gateway.url", "http://203.0.113.10:8081") + "/app/v2/qrcode/web/bus/orderDetail")
                .post(requestBody)
                .build();
        HttpHelper.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures use "99999" with a fixed message, dropping the exception
                // detail.
                listener.onFail("99999", "获取乘车记录失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any 2xx status is accepted, as in getBusOrderList.
                if (response.isSuccessful()) {
                    JSONObject object;
                    try {
                        String responseBody = response.body().string();
                        object = new JSONObject(responseBody);
                        // A present, non-null data value is delivered as text; otherwise
                        // msg.message or a fixed text is reported with "99999".
                        String data = object.isNull("data") ? null : object.optString("data");
                        if (data != null) {
                            listener.onSuccess("00000", "获取乘车记录成功", data);
                        } else {
                            JSONObject msg = object.optJSONObject("msg");
                            if (msg == null) {
                                listener.onFail("99999", "获取乘车记录失败");
                            } else {
                                String message = msg.optString("message");
                                listener.onFail("99999", message);
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors and a null body are caught here and reported with the
                        // exception message.
                        e.printStackTrace();
                        listener.onFail("99999", e.getMessage());
                    }

                } else {
                    // On a non-2xx reply the raw body text becomes the failure message.
                    listener.onFail("99999", response.body().string());
                }
            }
        });
    }

    /**
     * 支付宝重新支付
     *
     * @param userId  用户ID
     * @param appKey  appKey
     * @param tranSno 支付流水号
     */
    public void repayByAlipay(String userId, String appKey, String tranSno, final OnAccountCodeListener listener) {
        // tranSno identifies the payment to retry; the fields match repayByWechat, only the path
        // differs.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("tranSno", tranSno);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/tran/alipaypagepay", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        CommonVo vo = JsonUtils.fromJson(response.body().string(), CommonVo.class);
                        // Success needs "00000" and a non-empty body.
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            // The first body entry is delivered unchanged; nothing is launched
                            // from here.
                            listener.onSuccess("00000", "重新支付成功", vo.getBody().get(0));
                        } else {
                            listener.onFail(vo.getResultCode(), "重新支付失败");
                        }
                    } else {
                        listener.onFail("00002", "重新支付失败");
                    }

                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 获取当前设置的支付模式
     *
     * @param userId  用户ID
     * @param appKey  appKey
     */
    public void getPayConfig(String userId, String appKey, final OnAccountCodeListener listener) {
        // Only the account identifiers are sent; the current setting comes back in the body.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/payconf/getpayconf", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        CommonVo vo = JsonUtils.fromJson(response.body().string(), CommonVo.class);
                        // Success needs "00000" and a non-empty body, and the first entry is the
                        // current setting.
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            // The server's message is preferred whenever it is non-empty, on both
                            // outcomes.
                            listener.onSuccess("00000", TextUtils.isEmpty(vo.getResultMsg()) ? "获取当前设置的支付模式成功" : vo.getResultMsg(), vo.getBody().get(0));
                        } else {
                            listener.onFail(vo.getResultCode(), !TextUtils.isEmpty(vo.getResultMsg()) ? vo.getResultMsg() : "获取当前设置的支付模式失败");
                        }
                    } else {
                        listener.onFail("00002", "获取当前设置的支付模式失败");
                    }

                }
            });
        } catch (IOException e) {
            // Synchronous post failures get the fixed failure text.
            listener.onFail("00002", "获取当前设置的支付模式失败");
        }
    }

    /**
     * 微信重新支付
     *
     * @param userId  用户ID
     * @param appKey  appKey
     * @param tranSno 支付流水号
     */
    public void repayByWechat(String userId, String appKey, String tranSno, final OnAccountCodeListener listener) {
        // Same fields as repayByAlipay, sent to the WeChat pay path.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("tranSno", tranSno);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/tran/wechatpagepay", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The reply maps to WeiXinRechargeVo, the same type used by
                        // rechargeByWechat.
                        WeiXinRechargeVo vo = JsonUtils.fromJson(response.body().string(), WeiXinRechargeVo.class);
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            // Only the first body entry is delivered.
                            listener.onSuccess("00000", "重新支付成功", vo.getBody().get(0));
                        } else {
                            listener.onFail(vo.getResultCode(), "重新支付失败");
                        }
                    } else {
                        listener.onFail("00002", "重新支付失败");
                    }

                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 获取可以设置的支付模式
     *
     * @param userId  用户ID
     * @param appKey  appKey
     */
    public void getConfigurablePayWays(String userId, String appKey,  final OnAccountCodeListener listener) {
        // Only the account identifiers are sent; the configurable modes come back as a raw JSON
        // array.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/payconf/getChannelConfList", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray body = jsonObject.optJSONArray("body");
                            // An empty body array still counts as success and is delivered as
                            // "[]".
                            if ("00000".equals(jsonObject.optString("resultCode")) && body != null) {
                                listener.onSuccess("00000", "获取可以设置的支付模式成功", body.toString());
                            } else {
                                // The server's code is forwarded, with its message used when
                                // non-empty.
                                listener.onFail(jsonObject.optString("resultCode"), TextUtils.isEmpty(jsonObject.optString("resultMsg")) ? "获取可以设置的支付模式失败" : jsonObject.optString("resultMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail("00002", "获取可以设置的支付模式失败");
                        }
                    } else {
                        listener.onFail("00002", "获取可以设置的支付模式失败");
                    }

                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "获取可以设置的支付模式失败");
        }
    }

    /**
     * 查询提现账号
     *
     * @param userId  用户ID
     * @param appKey  appKey
     * @param channelId  渠道ID
     */
    public void getWithdrawAccount(String userId, String appKey, String channelId, final OnAccountCodeListener listener) {
        // channelId picks which channel's withdrawal account is looked up; the path is shared with
        // getWithdrawAccountInfo.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("channelId", channelId);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/refund/getcustrefundacct", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The TypeToken lets Gson build GetCustAlipayAcct entries instead of
                        // generic maps inside the body list.
                        UniversalVo<GetCustAlipayAcct> vo = JsonUtils.fromJson(response.body().string(), new TypeToken<UniversalVo<GetCustAlipayAcct>>(){}.getType());
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            // Only the first account entry is delivered; getWithdrawAccountInfo
                            // returns the whole list from the same path.
                            listener.onSuccess("00000", "获取提现账号成功", vo.getBody().get(0));
                        } else {
                            listener.onFail(vo.getResultCode(), "获取提现账号失败");
                        }
                    } else {
                        listener.onFail("00002", "获取提现账号失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "获取提现账号失败");
        }
    }

    /**
     * 获取提现渠道号(查询多个渠道号)
     *
     * @param userId  用户ID
     * @param appKey  appKey
     */
    public void getWithdrawChannelInfo(String userId, String appKey, final OnAccountCodeListener listener) {
        // Same request as getWithdrawChannelId, to the same path; only the payload given to the
        // listener differs.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/channel/withdraw", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        // The generic type is kept through the TypeToken so the body entries are
                        // GetChannelIdInformationBody objects.
                        UniversalVo<GetChannelIdInformationBody> vo = JsonUtils.fromJson(response.body().string(), new TypeToken<UniversalVo<GetChannelIdInformationBody>>() {
                        }.getType());
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            // The whole body list is delivered, so the caller receives every
                            // channel entry, not only the first.
                            listener.onSuccess("00000", "获取提现渠道号成功", vo.getBody());
                        } else {
                            listener.onFail(vo.getResultCode(), "获取提现渠道号失败");
                        }
                    } else {
                        listener.onFail("00002", "获取提现渠道号失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "获取提现渠道号失败");
        }
    }

    /**
     * 查询提现账号信息(查询多个提现账号信息)
     *
     * @param userId  用户ID
     * @param appKey  appKey
     * @param channelId  渠道ID
     */
    public void getWithdrawAccountInfo(String userId, String appKey, String channelId, final OnAccountCodeListener listener) {
        // Same request as getWithdrawAccount, to the same path.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        params.put("channelId", channelId);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/refund/getcustrefundacct", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        UniversalVo<GetCustAlipayAcct> vo = JsonUtils.fromJson(response.body().string(), new TypeToken<UniversalVo<GetCustAlipayAcct>>(){}.getType());
                        if ("00000".equals(vo.getResultCode()) && vo.getBody() != null && vo.getBody().size() > 0) {
                            // The whole list of GetCustAlipayAcct entries is delivered after
                            // checking that it is non-empty.
                            listener.onSuccess("00000", "获取提现账号成功", vo.getBody());
                        } else {
                            listener.onFail(vo.getResultCode(), "获取提现账号失败");
                        }
                    } else {
                        listener.onFail("00002", "获取提现账号失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "获取提现账号失败");
        }
    }

    /**
     * 获取银行卡列表信息
     *
     * @param userId  用户ID
     * @param appKey  appKey
     */
    public void getBankCardList(String userId, String appKey, final OnAccountCodeListener listener) {
        // Only the account identifiers are sent; the card list comes back as a raw JSON array.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/unionAgentCharge/cardList", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray body = jsonObject.optJSONArray("body");
                            String resultCode = jsonObject.optString("resultCode");
                            String resultMsg = jsonObject.optString("resultMsg");
                            // An empty body array still counts as success, so a user with no cards
                            // receives "[]".
                            if ("00000".equals(jsonObject.optString("resultCode")) && body != null) {
                                listener.onSuccess("00000", TextUtils.isEmpty(resultMsg) ? "获取银行卡列表成功" : resultMsg, body.toString());
                            } else {
                                // The server's code is forwarded, with its message used when
                                // non-empty.
                                listener.onFail(resultCode, TextUtils.isEmpty(resultMsg) ? "获取银行卡列表失败" : resultMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail("00002", "获取银行卡列表失败");
                        }
                    } else {
                        listener.onFail("00002", "获取银行卡列表失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "获取银行卡列表失败");
        }
    }

    /**
     * 代扣解约
     *
     * @param userId     用户ID
     * @param appKey     appKey
     * @param channelId     渠道ID
     */
    public void unsignDeduction(String userId, String appKey, String channelId, final OnAccountCodeListener listener) {
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        // channelId selects which agreement is cancelled.
        params.put("channelId", channelId);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/agentsign/agreeunsign", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        UniversalVo vo = JsonUtils.fromJson(response.body().string(), UniversalVo.class);
                        // Success depends on the result code alone, and the payload is null.
                        if ("00000".equals(vo.getResultCode())) {
                            // The server's message is preferred over the fixed text whenever it is
                            // non-empty.
                            listener.onSuccess("00000", TextUtils.isEmpty(vo.getResultMsg()) ? "代扣解约成功" : vo.getResultMsg(), null);
                        } else {
                            listener.onFail(vo.getResultCode(), !TextUtils.isEmpty(vo.getResultMsg()) ? vo.getResultMsg() : "代扣解约失败");
                        }
                    } else {
                        listener.onFail("00002", "代扣解约失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "代扣解约失败");
        }
    }

    /**
     * 获取渠道见证标志
     *
     * @param userId     用户ID
     * @param appKey     appKey
     */
    public void getWitnessFlag(String userId, String appKey, final OnAccountCodeListener listener) {
        // Only the account identifiers are sent; the witness flags come back as a raw JSON array.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/channel/getChannelWitnessFlag", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray body = jsonObject.optJSONArray("body");
                            String resultCode = jsonObject.optString("resultCode");
                            String resultMsg = jsonObject.optString("resultMsg");
                            // Success needs "00000" and a body array, which may be empty.
                            if ("00000".equals(jsonObject.optString("resultCode")) && body != null) {
                                listener.onSuccess("00000", TextUtils.isEmpty(resultMsg) ? "请求成功" : resultMsg, body.toString());
                            } else {
                                // The server's code is forwarded, and the generic failure text is
                                // used only when resultMsg is empty.
                                listener.onFail(resultCode, TextUtils.isEmpty(resultMsg) ? "请求失败" : resultMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail("00002", "请求失败");
                        }
                    } else {
                        listener.onFail("00002", "请求失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "请求失败");
        }
    }

    /**
     * 银行卡解绑
     *
     * @param userId     用户ID
     * @param appKey     appKey
     * @param accNo      卡号
     */
    public void unbindBankCard(String userId, String appKey, String accNo, final OnAccountCodeListener listener) {
        final Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appKey", appKey);
        // accNo selects which card is unbound and is carried only inside the encrypted payload.
        params.put("accNo", accNo);

        String signature = SignHelper.sign(JsonUtils.toJson(params));
        String encryptData = DataCipher.encrypt(CIPHER_KEY, signature);

        params.clear();
        params.put("data", encryptData);

        try {
            HttpHelper.post("gateway/unionAgentCharge/relieveCard", JsonUtils.toJson(params), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onFail("00002", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200 && response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            JSONArray body = jsonObject.optJSONArray("body");
                            String resultCode = jsonObject.optString("resultCode");
                            String resultMsg = jsonObject.optString("resultMsg");
                            // Success needs "00000" and a body array, and the array text, possibly
                            // "[]", is the payload.
                            if ("00000".equals(jsonObject.optString("resultCode")) && body != null) {
                                listener.onSuccess("00000", TextUtils.isEmpty(resultMsg) ? "银行卡解绑成功" : resultMsg, body.toString());
                            } else {
                                // The server's code is forwarded, with its message used when
                                // non-empty.
                                listener.onFail(resultCode, TextUtils.isEmpty(resultMsg) ? "银行卡解绑失败" : resultMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFail("00002", "银行卡解绑失败");
                        }
                    } else {
                        listener.onFail("00002", "银行卡解绑失败");
                    }
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", "银行卡解绑失败");
        }
    }
}
