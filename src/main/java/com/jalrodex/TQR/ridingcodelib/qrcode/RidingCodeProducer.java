/*
 * Decides whether one more riding code may be produced for a user, from state cached in
 * SharedPrefs, and returns a five-digit status. The checks run in a fixed order: same user as last
 * time, all key and card fields present, key effective time not passed, card issuing timestamp not
 * passed, then a remaining produce count. A failure at any of the first three clears the whole
 * cache; the last two clear only the card info and the count. Every failing path writes the user
 * id back, so the next call passes the user check.
 */
package com.jalrodex.TQR.ridingcodelib.qrcode;

import android.content.Context;
import android.text.TextUtils;

import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.service.RidingCodeService;
import com.jalrodex.TQR.ridingcodelib.util.CommonUtil;
import com.jalrodex.TQR.ridingcodelib.util.SharedPrefs;

public class RidingCodeProducer {

    /**
     * Passed to every SharedPrefs call and to RidingCodeService.
     */
    private Context context;

    public RidingCodeProducer(Context context) {
        this.context = context;
    }

    // Returns "00000" when a code may be produced, otherwise an error code.
    public String generateCode(String userId) {
        // All reads use defaults, so a cleared cache yields empty strings and a count of 0.
        String riseTime = (String) SharedPrefs.get("KEY_RISE_TIME", "", context);
        String effectiveTime = (String) SharedPrefs.get("KEY_EFFECTIVE_TIME", "", context);
        String publicKeyX = (String) SharedPrefs.get("USER_PUBLIC_KEY_X", "", context);
        String publicKeyY = (String) SharedPrefs.get("USER_PUBLIC_KEY_Y", "", context);
        String privateKey = (String) SharedPrefs.get("USER_PRIVATE_KEY", "", context);
        String issuingInfo = (String) SharedPrefs.get("CARD_ISSUING_INFO", "", context);
        String lastUserId = (String) SharedPrefs.get("APP_USER_ID", "", context);
        int produceCount = (int) SharedPrefs.get("PRODUCE_QR_COUNT", 0, context);

        // userId must not be null. The first call after a cleared cache or a user switch lands
        // here: with lastUserId "" and userId "u1", the cache is wiped, "u1" is stored and "00004"
        // is returned, and the next call passes this check.
        if (!userId.equals(lastUserId)) {
            SharedPrefs.clear(context);
            SharedPrefs.put("APP_USER_ID", userId, context);
            return "00004";
        }

        if (TextUtils.isEmpty(riseTime) || TextUtils.isEmpty(effectiveTime)
                || TextUtils.isEmpty(publicKeyX) || TextUtils.isEmpty(publicKeyY)
                || TextUtils.isEmpty(privateKey) || TextUtils.isEmpty(issuingInfo)) {
            SharedPrefs.clear(context);
            SharedPrefs.put("APP_USER_ID", userId, context);
            return "00005";
        }

        // For expired keys the cache is cleared and a key reset is started; "00012" is returned at
        // once, without waiting for the reset result.
        if (!CommonUtil.isBeforeTime(effectiveTime)) {
            SharedPrefs.clear(context);
            SharedPrefs.put("APP_USER_ID", userId, context);
            new RidingCodeService(context).resetKeysAndUpdate(new OnRidingCodeListener() {
                @Override
                public void onSuccess(String authCode, String tqrId, String tqrInfo) {
                }

                @Override
                public void onFail(String errorCode, String errorMessage) {
                    // A failed reset clears the cache once more, keeping only the user id.
                    SharedPrefs.clear(context);
                    SharedPrefs.put("APP_USER_ID", userId, context);
                }
            });
            return "00012";
        }

        // issuingInfo must be at least 384 characters long, because CommonUtil reads its timestamp
        // from that range. When that timestamp has passed, only the card info and the count are
        // reset and the keys stay.
        if (!CommonUtil.isFutureTimestamp(issuingInfo)) {
            SharedPrefs.put("CARD_ISSUING_INFO", "", context);
            SharedPrefs.put("PRODUCE_QR_COUNT", 0, context);
            SharedPrefs.put("APP_USER_ID", userId, context);
            return "00013";
        }

        // Each successful call spends one count: a stored 3 becomes 2 and "00000" is returned. At
        // 0 the card info is dropped and "00010" is returned.
        if (produceCount > 0) {
            SharedPrefs.put("PRODUCE_QR_COUNT", produceCount - 1, context);
            return "00000";
        }

        SharedPrefs.put("CARD_ISSUING_INFO", "", context);
        SharedPrefs.put("PRODUCE_QR_COUNT", 0, context);
        SharedPrefs.put("APP_USER_ID", userId, context);
        return "00010";
    }
}
