// Stand-in for the app's backend: the NFC transit card service (app/v2/nfc/<method of NfcApi>).
// It sends the card commands to read and to load a paid top-up, reads the card's replies, keeps the
// orders, and decrypts the SM4 and AES request bodies with the app's own keys.
package backend;

import java.security.Provider;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import backend.Backend.Order;
import backend.Backend.Req;

import static backend.Backend.ORDERS;
import static backend.Backend.ROUTES;
import static backend.Backend.fail;
import static backend.Backend.m;
import static backend.Backend.ok;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Nfc {
    /** Keys of SM4PaddingUtils.GLOBAL_SM4_KEY and AesUtils. */
    static final String SM4_KEY = "11111111111111111111111111111111";
    static final String AES_KEY = "YOUR_AES_KEY_16B";
    static final String SELECT = "00A40400" + "08A000000632010105";
    static final String READ_0005 = "00B0850000";
    static final String READ_0015 = "00B0950000";
    static final String BALANCE = "805C000204";
    /** Card number -> balance in fen, as last read from the card or after a load. */
    static final Map<String, Long> CARDS = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> LOST = new CopyOnWriteArrayList<>();
    /** User id -> the family cards the user bound. */
    static final Map<String, List<Map<String, Object>>> FAMILY = new ConcurrentHashMap<>();
    private static final Provider BC = new BouncyCastleProvider();

    private Nfc() {
    }

    static void register() {
        route("getCardType", r -> ok(m("resultCode", "00000", "basicCardTypeList", Backend.data.cardTypes)));
        route("getOrderList", r -> {
            List<Map<String, Object>> all = records(r, r.p);
            return ok(m("total", all.size(), "records", Account.page(all, r.d("current"), r.d("size"))));
        });
        route("getNfcRefund", r -> refund(m("orderNo", r.p.get("bizParams"))) ? ok(true) : fail("40002", "订单不可退款"));
        route("createOrder", r -> {
            long amt = Math.round(r.d("amt"));
            if (amt <= 0 || r.s("cardNo").isEmpty()) {
                return fail("30001", "充值金额或卡号不正确");
            }
            return ok(Backend.payInfo(Backend.order(r.user(), amt, r.s("payType"), r.s("cardNo"))));
        });
        route("getUnBizOrder", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : ORDERS.values()) {
                if (r.s("cardNo").equals(o.nfcCard) && o.paid && !o.loaded && !o.refunded) {
                    out.add(m("orderNo", o.no, "amt", String.valueOf(o.amt / 100), "payType", o.payType));
                }
            }
            return ok(out);
        });
        route("prepareRead", r -> ok(m("resultCode", "9000", "step", 1, "tradeSerialNo", serial(),
                "operateTime", Backend.time(System.currentTimeMillis()), "outputAPDU", apdus(SELECT, READ_0005, READ_0015, BALANCE))));
        route("read", r -> {
            String cardNo = null;
            long balance = 0;
            long cardType = 0;
            for (Object a : (List<?>) r.map("inputAPDU").getOrDefault("apdu", List.of())) {
                String cmd = String.valueOf(((Map<?, ?>) a).get("apdudata"));
                String ret = String.valueOf(((Map<?, ?>) a).get("retdata"));
                if (cmd.startsWith(READ_0015) && ret.length() >= 40) {
                    cardNo = ret.substring(21, 40);
                } else if (cmd.startsWith(READ_0005) && ret.length() >= 4) {
                    cardType = Long.parseLong(ret.substring(2, 4), 16);
                } else if (cmd.startsWith(BALANCE) && ret.length() >= 8) {
                    balance = Long.parseLong(ret.substring(0, 8), 16);
                }
            }
            if (cardNo == null) {
                return fail("40003", "读卡失败");
            }
            CARDS.put(cardNo, balance);
            return ok(m("resultCode", "9000", "step", 1, "cardNo", cardNo, "currentBalance", balance,
                    "cardMoney", balance / 100.0, "tradeSerialNo", serial(), "cardType", cardType, "typeName", typeName(cardType)));
        });
        route("recharge", Nfc::recharge);
        route("loadSubmit", r -> {
            Map<String, Object> p = json(aes(r.s("decryptData")));
            Order o = ORDERS.get(String.valueOf(p.get("orderNo")));
            if (o == null || !o.paid || o.refunded) {
                return fail("40001", "订单未支付");
            }
            return ok(loaded(o));
        });
        route("cardLost", r -> {
            String id = r.user().id;
            String enc = r.s("decryptData");
            if (!enc.matches("\\d*")) {
                LOST.add(0, m("cardNo", json(aes(enc)).get("cardNo"), "userId", id, "status", "1",
                        "createTime", Backend.time(System.currentTimeMillis())));
            }
            List<Map<String, Object>> mine = LOST.stream().filter(l -> id.equals(l.get("userId"))).toList();
            return ok(enc.matches("\\d+") ? Account.page(mine, Double.parseDouble(enc), 10) : mine);
        });
        // Family cards: the cards of data.json's card accounts that the user binds by number, name and ID.
        route("getFamilyCardList", r -> ok(family(r.user())));
        route("getFamilyCardSearch", r -> {
            Map<String, Object> a = account(r.s("cardNo"));
            return a == null ? fail("40006", "未查询到该卡")
                    : ok(m("cardNo", a.get("cardNo"), "cardOwnerName", a.get("cardOwnerName"), "idNo", a.get("idNo")));
        });
        route("bindFamilyCard", r -> {
            List<Map<String, Object>> mine = family(r.user());
            String cardNo = r.s("cardNo");
            if (!"1".equals(r.s("bindType"))) {
                mine.removeIf(c -> cardNo.equals(c.get("cardNo")));
                return ok(m("cardNo", cardNo));
            }
            Map<String, Object> a = account(cardNo);
            if (a == null || !a.get("cardOwnerName").equals(r.s("cardName")) || !a.get("idNo").equals(r.s("idNo"))) {
                return fail("40007", "卡号和姓名不一致");
            }
            if (mine.stream().noneMatch(c -> cardNo.equals(c.get("cardNo")))) {
                mine.add(m("id", String.valueOf(Backend.SEQ.incrementAndGet()), "cardNo", cardNo,
                        "cardName", a.get("cardOwnerName"), "idNo", a.get("idNo")));
            }
            return ok(m("cardNo", cardNo));
        });
        route("getFamilyCardRecordList", r -> {
            Map<String, Object> card = family(r.user()).stream().filter(c -> c.get("id").equals(r.s("familyCardId")))
                    .findFirst().orElse(null);
            if (card == null) {
                return fail("40008", "未绑定该卡");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : (List<?>) account((String) card.get("cardNo")).get("rides")) {
                Map<?, ?> ride = (Map<?, ?>) o;
                Bus.BusData b = Bus.bus((String) ride.get("busId"));
                Bus.Line l = Bus.line(b.lineId);
                out.add(m("ridingTime", ride.get("time"), "lineNo", l.name, "busNo", b.busNo,
                        "paid", Backend.yuan(Math.round(Double.parseDouble(l.price) * 100)), "createTime", millis((String) ride.get("time"))));
            }
            return ok(out);
        });
        // SM4-encrypted bodies, answered as XmApiResponse.
        route("rechargeInfoList", r -> xm(records(r, sm4Params(r))));
        route("payAgain", r -> {
            Order o = ORDERS.get(String.valueOf(sm4Params(r).get("orderNo")));
            if (o == null || o.paid || o.closed) {
                return xmFail("订单不可支付");
            }
            Map<String, Object> pay = Backend.payInfo(o);
            return xm(List.of(m("orderNo", o.no, "tradeData", pay.get("params"))));
        });
        route("closeOrder", r -> {
            Order o = ORDERS.get(String.valueOf(sm4Params(r).get("orderNo")));
            if (o == null || o.paid || o.closed) {
                return xmFail("订单不可关闭");
            }
            o.closed = true;
            return xm(List.of(m("refundStatus", true)));
        });
        route("refund", r -> refund(sm4Params(r)) ? xm(List.of(m("refundStatus", true))) : xmFail("订单不可退款"));
        route("orderQuery", r -> {
            Order o = ORDERS.get(String.valueOf(sm4Params(r).get("orderNo")));
            if (o == null) {
                return xmFail("订单不存在");
            }
            Map<String, Object> rec = Backend.record(o);
            rec.put("tradeData", rec.get("payStatus"));
            return xm(List.of(rec));
        });
    }

    private static void route(String method, Function<Req, Object> handler) {
        ROUTES.put("app/v2/nfc/" + method, handler);
    }

    /**
     * Loads a paid order onto the card in steps: 1 sends the load-init command, 2 the load command
     * with its MAC, 3 (the card's reply to it) completes the order and answers step -1.
     */
    private static Object recharge(Req r) {
        Order o = ORDERS.get(r.s("outOrderNo"));
        if (o == null || !o.paid || o.refunded) {
            return fail("40001", "订单未支付");
        }
        if (o.loaded) {
            return ok(loaded(o));
        }
        String step = r.s("step");
        if ("1".equals(step)) {
            return ok(m("resultCode", "9000", "step", 2, "tradeSerialNo", serial(),
                    "outputAPDU", apdus("805000020B01" + String.format("%08X", o.amt) + "000000000001")));
        }
        if ("2".equals(step)) {
            // The MAC sent with the credit-for-load command is only a Java hash of the order
            // number and amount. A card that runs the PBOC e-purse load checks would reject it,
            // unlike a card service that computes this MAC with the card's load key.
            String mac = String.format("%08X", (o.no + o.amt).hashCode());
            return ok(m("resultCode", "9000", "step", 3, "tradeSerialNo", serial(),
                    "outputAPDU", apdus("805200000B" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + mac)));
        }
        // Any step other than 1 or 2 marks the order loaded without looking at the card's reply in
        // the request.
        return ok(loaded(o));
    }

    /** Marks the order loaded onto its card, once, and answers the card's new balance. */
    private static Map<String, Object> loaded(Order o) {
        if (!o.loaded) {
            o.loaded = true;
            CARDS.merge(o.nfcCard, o.amt, Long::sum);
        }
        // The balance answered is the one kept in CARDS from the last read, plus the loads since
        // then; it is not read back from the card. For a card that was never read, it is just the
        // order's amount, so loading 5000 fen gives 5000.
        long balance = CARDS.getOrDefault(o.nfcCard, o.amt);
        return m("resultCode", "9000", "step", -1, "currentBalance", balance, "cardMoney", Backend.yuan(balance),
                "operateTime", Backend.time(System.currentTimeMillis()), "outputAPDU", m("apdu", List.of()));
    }

    /** Refunds a paid order that was not loaded onto the card. */
    private static boolean refund(Map<String, Object> p) {
        Order o = ORDERS.get(String.valueOf(p.get("orderNo")));
        if (o == null || !o.paid || o.loaded || o.refunded) {
            return false;
        }
        o.refunded = true;
        return true;
    }

    /** NFC orders of the card named in the request (at top level or in its model), else of the user. */
    private static List<Map<String, Object>> records(Req r, Map<String, Object> p) {
        Object model = p.get("model");
        Object card = p.get("cardNo") != null ? p.get("cardNo") : model instanceof Map<?, ?> mm ? mm.get("cardNo") : null;
        Backend.User u = r.userOrNull();
        List<Map<String, Object>> out = new ArrayList<>();
        ORDERS.values().stream().filter(o -> o.nfcCard != null && (card == null ? o.user == u : card.equals(o.nfcCard)))
                .sorted(Comparator.comparingLong((Order o) -> -o.created)).forEach(o -> {
                    Map<String, Object> rec = Backend.record(o);
                    // The card service's codes: 0 waits for payment; the channel's trade number.
                    rec.put("payStatus", o.paid || o.closed ? rec.get("payStatus") : "0");
                    rec.put("paymentOrderNo", rec.get("outTradeNo"));
                    out.add(rec);
                });
        return out;
    }

    /** The name data.json gives the card type, as the card's file 0005 names it. */
    private static String typeName(long cardType) {
        for (Map<String, Object> t : Backend.data.cardTypes) {
            if (((Number) t.get("cardType")).longValue() == cardType) {
                return (String) t.get("typeName");
            }
        }
        return "";
    }

    private static List<Map<String, Object>> family(Backend.User u) {
        return FAMILY.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, Object> account(String cardNo) {
        return Backend.data.cardAccounts.stream().filter(a -> cardNo.equals(a.get("cardNo"))).findFirst().orElse(null);
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> apdus(String... commands) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String c : commands) {
            list.add(m("apdudata", c, "dataflag", "01", "encflag", "00", "retsw", "9000"));
        }
        return m("lastapdu", commands[commands.length - 1], "apdu", list);
    }

    private static String serial() {
        return "N" + Backend.SEQ.incrementAndGet();
    }

    private static Map<String, Object> xm(List<?> body) {
        return m("resultCode", "00000", "resultMsg", "成功", "resultCount", String.valueOf(body.size()), "body", body);
    }

    private static Map<String, Object> xmFail(String message) {
        return m("resultCode", "40002", "resultMsg", message, "resultCount", "0");
    }

    /** The body's fields, plus those of any value that is SM4 ciphertext (hex) of JSON or of its hex. */
    private static Map<String, Object> sm4Params(Req r) {
        Map<String, Object> p = new HashMap<>(r.p);
        for (Object v : r.p.values()) {
            if (v instanceof String s && s.matches("([0-9a-fA-F]{32})+")) {
                try {
                    Cipher c = Cipher.getInstance("SM4/ECB/PKCS5Padding", BC);
                    c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(SM4_KEY), "SM4"));
                    String text = new String(c.doFinal(HexFormat.of().parseHex(s)), UTF_8).trim();
                    p.putAll(json(text.matches("([0-9a-fA-F]{2})+") ? new String(HexFormat.of().parseHex(text), UTF_8) : text));
                } catch (java.security.GeneralSecurityException | RuntimeException e) {
                    // Not ciphertext of this key: the field stays as sent.
                }
            }
        }
        return p;
    }

    /** AesUtils.encryptToBase64 reversed. */
    private static String aes(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(base64.trim())), UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new Backend.Fail(fail("40005", "数据解密失败"));
        }
    }

    private static Map<String, Object> json(String text) {
        return Backend.GSON.fromJson(text, Backend.MAP);
    }
}
