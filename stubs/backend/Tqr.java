// Stand-in for the app's backend: the riding-code platform (code/...) and the account gateway
// (gateway/..., app/v2/qrcode/web/bus/...). Answers that the app verifies carry SM2 signatures made
// with a key pair generated at start; its public key is the platform key the app is pointed at.
package backend;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;

import backend.Backend.Req;
import backend.Backend.User;

import static backend.Backend.ROUTES;
import static backend.Backend.USERS;
import static backend.Backend.m;
import static backend.Backend.ok;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Tqr {
    /** userId -> electronic card state: "1" open, "2" returned. */
    static final Map<String, String> ECARDS = new ConcurrentHashMap<>();
    private static final SecureRandom RNG = new SecureRandom();
    /** The key the gateway shares with the app (GatewayAccountApi's CIPHER_KEY) for request data. */
    private static final String GATEWAY_KEY = "CIPHER_KEY_PLACEHOLDER";
    private static final AsymmetricCipherKeyPair KEYS;

    static {
        X9ECParameters sm2 = GMNamedCurves.getByName("sm2p256v1");
        ECKeyPairGenerator gen = new ECKeyPairGenerator();
        gen.init(new ECKeyGenerationParameters(new ECDomainParameters(sm2), RNG));
        KEYS = gen.generateKeyPair();
    }

    private Tqr() {
    }

    /** The platform public key as the app's verifier reads it: hex of X || Y (64 bytes), upper case. */
    static String publicKeyHex() {
        return hex(((ECPublicKeyParameters) KEYS.getPublic()).getQ().getEncoded(false)).substring(2);
    }

    /** SM2 signature (user id "1234567812345678", r || s) of the bytes, in upper-case hex. */
    static String sign(byte[] message) {
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        signer.init(true, new ParametersWithRandom(KEYS.getPrivate(), RNG));
        signer.update(message, 0, message.length);
        try {
            return hex(signer.generateSignature());
        } catch (CryptoException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        return HexFormat.of().withUpperCase().formatHex(bytes);
    }

    static void register() {
        ROUTES.put("code/ecard/queryECard", r -> "1".equals(ECARDS.get(r.s("userId")))
                ? vo(m("eCardId", eCardId(r))) : vo("00010", "电子卡未开通"));
        ROUTES.put("code/ecard/queryECardInfo", r -> vo(m("cardStat", ECARDS.getOrDefault(r.s("userId"), "0"))));
        ROUTES.put("code/cust/register", r -> signed(r, null, codeUserId(r)));
        ROUTES.put("code/cust/registerUserAndEcard", r -> signed(r, "1", codeUserId(r)));
        ROUTES.put("code/ecard/applyECard", r -> signed(r, "1", codeUserId(r) + eCardId(r)));
        ROUTES.put("code/ecard/realName", r -> signed(r, "1", codeUserId(r) + eCardId(r)));
        ROUTES.put("code/ecard/returnECard", r -> signed(r, "2", codeUserId(r)));
        ROUTES.put("code/ecard/returnECardBackOut", r -> signed(r, "1", eCardId(r)));
        ROUTES.put("code/security/applyCode", r -> {
            String qr = hex((codeUserId(r) + System.currentTimeMillis()).getBytes(UTF_8));
            return signedWith(r, qr, "", body -> body.put("qrCodeData", qr));
        });
        Function<Req, Object> issuer = r -> {
            // Issuer info: the user's id, then at hex position 376 the expiry (seconds, 8 hex digits), 590 digits in all.
            String head = String.format("%-376s", hex(codeUserId(r).getBytes(UTF_8))).replace(' ', '0');
            String info = head + String.format("%08X", System.currentTimeMillis() / 1000 + 86400) + "0".repeat(206);
            return signedWith(r, info, "10", body -> {
                body.put("signData", info);
                body.put("signEffectiveCount", "10");
            });
        };
        ROUTES.put("code/security/sign", issuer);
        ROUTES.put("code/security/signWithCustom", issuer);

        ROUTES.put("gateway/cust/register", r -> {
            String codeUserId = "CU" + gatewayUser(r).id;
            String time = now();
            return vo(m("codeUserId", codeUserId, "serverTime", time,
                    "signature", sign((codeUserId + time).getBytes(UTF_8))));
        });
        ROUTES.put("gateway/cust/getbalance", r -> {
            User u = gatewayUser(r);
            return vo(Backend.yuan(u.balance));
        });
        ROUTES.put("gateway/channel/withdraw", r -> {
            gatewayUser(r);
            return m("resultCode", "00000", "resultMsg", "成功", "body", Backend.data.withdrawChannels);
        });
        ROUTES.put("gateway/refund/getcustrefundacct", r -> vo(m("buyerLogonId", gatewayUser(r).phone)));
        ROUTES.put("gateway/refund/refundall", r -> {
            User u = gatewayUser(r);
            Map<String, Object> p = gatewayParams(r);
            long amt = Math.round(Double.parseDouble(String.valueOf(p.getOrDefault("tranAmt", Backend.yuan(u.balance)))) * 100);
            if (amt <= 0 || amt > u.balance) {
                return vo("30002", "提现金额超过余额");
            }
            u.balance -= amt;
            u.withdrawing += amt;
            return vo(m("tranAmt", Backend.yuan(amt)));
        });
        ROUTES.put("gateway/refund/refundallbackout", r -> {
            User u = gatewayUser(r);
            if (u.withdrawing == 0) {
                return vo("30003", "没有进行中的提现");
            }
            u.balance += u.withdrawing;
            u.withdrawing = 0;
            return vo(m("tranAmt", Backend.yuan(u.balance)));
        });
        ROUTES.put("app/v2/qrcode/web/bus/orderForApi", r -> {
            User u = userById(r.s("userId"));
            List<Map<String, Object>> rides = new ArrayList<>();
            for (Map<String, Object> ride : u.rides) {
                if (((String) ride.get("ridingTime")).startsWith(r.s("queryMonth"))) {
                    rides.add(ride);
                }
            }
            return ok(Account.page(rides, r.d("pageNum"), 10));
        });
        ROUTES.put("app/v2/qrcode/web/bus/orderDetail", r -> {
            for (User u : USERS.values()) {
                for (Map<String, Object> ride : u.rides) {
                    if (ride.get("outTradeNo").equals(r.s("outTradeNo"))) {
                        return ok(ride);
                    }
                }
            }
            return Backend.fail("40004", "订单不存在");
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String codeUserId(Req r) {
        return "CU" + r.s("userId");
    }

    private static String eCardId(Req r) {
        return "EC" + r.s("userId");
    }

    /** A riding-code answer signed over the given ids and the server time, after the card state changes. */
    private static Object signed(Req r, String cardState, String ids) {
        if (r.s("userId").isEmpty()) {
            return vo("00011", "传入参数不合法");
        }
        if (cardState != null) {
            ECARDS.put(r.s("userId"), cardState);
        }
        String time = now();
        return vo(m("codeUserId", codeUserId(r), "eCardId", eCardId(r), "serverTime", time,
                "signature", sign((ids + time).getBytes(UTF_8))));
    }

    /** An answer signed over hexData, then the code user id, server time and count as text. */
    private static Object signedWith(Req r, String hexData, String count, java.util.function.Consumer<Map<String, Object>> fill) {
        if (r.s("userId").isEmpty()) {
            return vo("00011", "传入参数不合法");
        }
        String time = now();
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        msg.writeBytes(HexFormat.of().parseHex(hexData));
        msg.writeBytes((codeUserId(r) + time + count).getBytes(UTF_8));
        Map<String, Object> body = m("codeUserId", codeUserId(r), "serverTime", time, "signature", sign(msg.toByteArray()));
        fill.accept(body);
        return vo(body);
    }

    private static Map<String, Object> vo(Object item) {
        return m("resultCode", "00000", "resultMsg", "成功", "body", List.of(item));
    }

    private static Map<String, Object> vo(String code, String message) {
        return m("resultCode", code, "resultMsg", message, "body", List.of());
    }

    /**
     * The gateway's parameters. The app sends them in "data", the JSON encrypted by DataCipher: SM4
     * (ECB, PKCS#7) under the first 16 bytes of the SM3 hash of the key the app and the gateway share,
     * in hex; requests without "data" carry their parameters as they are.
     */
    private static Map<String, Object> gatewayParams(Req r) {
        String data = r.s("data").trim();
        if (data.isEmpty()) {
            return r.p;
        }
        byte[] key = new byte[32];
        byte[] secret = GATEWAY_KEY.getBytes(UTF_8);
        SM3Digest sm3 = new SM3Digest();
        sm3.update(secret, 0, secret.length);
        sm3.doFinal(key, 0);
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(false, new KeyParameter(key, 0, 16));
        byte[] in = HexFormat.of().parseHex(data);
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        try {
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            return Backend.GSON.fromJson(new String(out, 0, n, UTF_8), Backend.MAP);
        } catch (InvalidCipherTextException e) {
            throw new Backend.Fail(vo("00011", "传入参数不合法"));
        }
    }

    private static User gatewayUser(Req r) {
        Object id = gatewayParams(r).get("userId");
        User u = id != null ? userById(String.valueOf(id)) : r.userOrNull();
        if (u == null) {
            throw new Backend.Fail(vo("00012", "用户不存在"));
        }
        return u;
    }

    private static User userById(String id) {
        return USERS.values().stream().filter(u -> u.id.equals(id)).findFirst()
                .orElseThrow(() -> new Backend.Fail(vo("00012", "用户不存在")));
    }
}
