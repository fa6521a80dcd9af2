// Stand-in for the app's backend: sign-in by SMS code, profile, ride-code card, balance, recharge
// orders, ride records, saved addresses, push binding, uploads and the version check.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.Backend.Order;
import backend.Backend.Req;
import backend.Backend.User;

import static backend.Backend.ORDERS;
import static backend.Backend.ROUTES;
import static backend.Backend.SMS;
import static backend.Backend.TOKENS;
import static backend.Backend.USERS;
import static backend.Backend.data;
import static backend.Backend.fail;
import static backend.Backend.m;
import static backend.Backend.ok;

final class Account {
    private Account() {
    }

    static void register() {
        ROUTES.put("sendCode", r -> {
            String phone = phone(r);
            if (!phone.matches("1\\d{10}")) {
                return fail("10001", "手机号格式不正确");
            }
            SMS.put(phone, String.format("%06d", Backend.RANDOM.nextInt(1_000_000)));
            return ok("验证码已发送");
        });
        ROUTES.put("user/login", r -> {
            String phone = r.s("loginName");
            checkCode(phone, r.s("verifyCode"));
            boolean isNew = !USERS.containsKey(phone);
            User u = USERS.computeIfAbsent(phone, p -> {
                User n = new User();
                n.phone = p;
                n.nickName = "用户" + p.substring(p.length() - 4);
                return n;
            });
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, u);
            return ok(m("status", 1, "loginToken", token, "newUserFlag", isNew ? 1 : 0, "thridUserList", List.of(),
                    "loginAccount", m("loginAccountId", u.id, "loginName", u.phone, "nickName", u.nickName,
                            "avatar", u.avatar, "gender", u.gender, "signature", u.signature, "status", 1,
                            "deviceType", 1, "appkey", r.s("appKey"))));
        });
        ROUTES.put("app/common/v2/ext/oneClick/login", r -> fail("50001", "一键登录暂不可用"));
        ROUTES.put("app/common/v2/user/check", r -> ok(USERS.containsKey(phone(r))));
        ROUTES.put("app/common/v2/ext/user/logout", r -> {
            User u = r.user();
            USERS.remove(u.phone);
            TOKENS.values().removeIf(t -> t == u);
            return ok(true);
        });
        ROUTES.put("app/common/v2/user/modifyUserInfo", r -> {
            User u = r.user();
            u.avatar = r.p.containsKey("avatar") ? r.s("avatar") : u.avatar;
            u.nickName = r.p.containsKey("nickName") ? r.s("nickName") : u.nickName;
            u.signature = r.p.containsKey("signature") ? r.s("signature") : u.signature;
            u.gender = r.p.containsKey("gender") ? r.s("gender") : u.gender;
            return ok(true);
        });
        ROUTES.put("app/common/v2/image/upload", Account::upload);
        ROUTES.put("app/v2/common/img/upload", Account::upload);
        ROUTES.put("app/taiyuan/checkRebind", r -> {
            User u = r.user();
            checkCode(r.s("mobile"), r.s("verifyCode"));
            return ok(m("canRebind", r.s("mobile").equals(u.phone), "oldMobile", u.phone));
        });
        ROUTES.put("app/taiyuan/rebindMobile", r -> {
            User u = r.user();
            String to = r.s("newMobile");
            checkCode(to, r.s("verifyCode"));
            if (USERS.containsKey(to)) {
                return fail("10003", "该手机号已注册");
            }
            String old = u.phone;
            USERS.remove(old);
            u.phone = to;
            USERS.put(to, u);
            return ok(m("bindRes", true, "oldMobile", old));
        });
        ROUTES.put("app/v2/push/bindUserToken", r -> {
            r.user().pushToken = r.s("pushToken");
            return ok(true);
        });
        ROUTES.put("app/v2/push/unbindUserToken", r -> {
            r.user().pushToken = null;
            return ok(true);
        });
        ROUTES.put("app/common/v2/user/updateVersion", r -> ok(data.version));
        ROUTES.put("app/v2/user/getNewUser", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            USERS.values().stream().sorted(Comparator.comparingLong(u -> -u.created)).forEach(u -> out.add(
                    m("createTime", Backend.time(u.created), "nickName", u.nickName,
                            "loginName", u.phone.substring(0, 3) + "****" + u.phone.substring(7))));
            return ok(out);
        });
        ROUTES.put("qrcode/openCard", r -> {
            User u = openCard(r.user());
            return ok(m("resultCode", "00000", "cardNo", u.cardNo, "cardState", u.cardStatus,
                    "cardBalance", Backend.yuan(u.balance), "cardLimitMoney", "500.00",
                    "respTime", Backend.time(System.currentTimeMillis())));
        });
        ROUTES.put("app/v2/qrcode/user/selfOpenCard", r -> {
            User u = openCard(r.user());
            return ok(m("cardNo", u.cardNo, "cardStatus", u.cardStatus, "cardType", "1", "codeStatus", "1",
                    "userId", u.id, "jalrodexAppId", r.s("jalrodexAppId")));
        });
        ROUTES.put("qrcode/cardDetail", r -> {
            User u = card(r);
            return ok(m("cardNo", u.cardNo, "cardStatus", u.cardStatus, "cardBalance", Backend.yuan(u.balance)));
        });
        ROUTES.put("qrcode/onlineQRCode", r -> {
            User u = card(r);
            if ("7".equals(u.cardStatus)) {
                return fail("20008", "账户注销审核中");
            }
            String payload = u.cardNo + String.format("%08X", System.currentTimeMillis() / 1000) + r.s("qrcodeType");
            String qr = Tqr.hex(payload.getBytes(StandardCharsets.UTF_8)) + Tqr.sign(payload.getBytes(StandardCharsets.UTF_8));
            return ok(m("onlineQR", qr, "cardNo", u.cardNo));
        });
        ROUTES.put("recharge/createOrder", r -> {
            User u = card(r);
            long amt = Math.round(r.d("amt"));
            if (amt <= 0 || "7".equals(u.cardStatus)) {
                return fail("30001", "充值金额不正确");
            }
            return ok(Backend.payInfo(Backend.order(u, amt, r.s("payType"), null)));
        });
        ROUTES.put("recharge/orderList", r -> {
            User u = r.user();
            List<Map<String, Object>> all = new ArrayList<>();
            ORDERS.values().stream().filter(o -> o.user == u && o.nfcCard == null)
                    .sorted(Comparator.comparingLong((Order o) -> -o.created)).forEach(o -> all.add(Backend.record(o)));
            return ok(m("resultCode", "00000", "records", page(all, r.d("current"), r.d("size"))));
        });
        ROUTES.put("qrcode/tradePage", r -> {
            List<Map<String, Object>> in = new ArrayList<>();
            for (Map<String, Object> ride : card(r).rides) {
                String t = (String) ride.get("ridingTime");
                if ((r.s("beginTime").isEmpty() || t.compareTo(r.s("beginTime")) >= 0)
                        && (r.s("endTime").isEmpty() || t.compareTo(r.s("endTime")) <= 0)) {
                    in.add(ride);
                }
            }
            return ok(m("resultCode", "00000", "total", in.size(), "records", page(in, r.d("current"), r.d("size"))));
        });
        ROUTES.put("refund", r -> {
            card(r).cardStatus = "7";
            return ok(true);
        });
        ROUTES.put("account/refundAll", r -> {
            User u = card(r);
            long amt = Math.round(r.d("amt"));
            if (amt <= 0 || amt > u.balance) {
                return fail("30002", "退款金额超过余额");
            }
            u.balance -= amt;
            return ok(true);
        });
        ROUTES.put("app/v2/bus/activity/recharge", r -> ok(data.activities.stream()
                .filter(a -> "1".equals(a.get("isEnable"))
                        && String.valueOf(a.get("activityEndTime")).compareTo(Backend.time(System.currentTimeMillis())) > 0)
                .toList()));
        ROUTES.put("app/v2/bus/oftenUseLocation/list", r -> ok(r.user().addresses));
        ROUTES.put("bus/oftenUseLocation/list", ROUTES.get("app/v2/bus/oftenUseLocation/list"));
        ROUTES.put("app/v2/bus/oftenUseLocation/save", r -> {
            Map<String, Object> a = address(r);
            a.put("id", Backend.SEQ.incrementAndGet());
            r.user().addresses.add(a);
            return ok(true);
        });
        ROUTES.put("app/v2/bus/oftenUseLocation/update", r -> {
            List<Map<String, Object>> list = r.user().addresses;
            int i = indexOf(list, r);
            Map<String, Object> a = address(r);
            a.put("id", list.get(i).get("id"));
            list.set(i, a);
            return ok(true);
        });
        ROUTES.put("app/v2/bus/oftenUseLocation/delete", r -> {
            List<Map<String, Object>> list = r.user().addresses;
            list.remove(indexOf(list, r));
            return ok(true);
        });
        ROUTES.put("app/v2/bus/oftenUseLocation/setTop", r -> {
            List<Map<String, Object>> list = r.user().addresses;
            list.add(0, list.remove(indexOf(list, r)));
            return ok(true);
        });
    }

    /**
     * The phone a request is about: "mobile" when given, else "loginName" (which also goes with every
     * request of a logged-in user, as that user's own).
     */
    private static String phone(Req r) {
        return r.s("mobile").isEmpty() ? r.s("loginName") : r.s("mobile");
    }

    /** Accepts the code last texted to the phone, once. */
    private static void checkCode(String phone, String code) {
        if (code.isEmpty() || !SMS.remove(phone, code)) {
            throw new Backend.Fail(fail("10002", "验证码错误"));
        }
    }

    /** The logged-in user, who must have opened a ride-code card (code 20000 makes the app open one). */
    private static User card(Req r) {
        User u = r.user();
        if (u.cardNo == null) {
            throw new Backend.Fail(fail("20000", "未开通乘车码账户"));
        }
        return u;
    }

    private static User openCard(User u) {
        if (u.cardNo == null) {
            u.cardNo = "3101" + String.format("%012d", Long.parseLong(u.id));
            u.cardStatus = "1";
        }
        return u;
    }

    /** Stores the uploaded file (the multipart part that has a file name) and answers its address. */
    private static Object upload(Req r) {
        r.user();
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int name = body.indexOf("filename=");
        if (name < 0) {
            return fail("10004", "未收到文件");
        }
        int start = body.indexOf("\r\n\r\n", name) + 4;
        int end = body.indexOf("\r\n--", start);
        String path = "img/u" + Backend.SEQ.incrementAndGet() + ".png";
        Backend.UPLOADS.put(path, body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        return ok("/" + path);
    }

    private static Map<String, Object> address(Req r) {
        Map<String, Object> a = m();
        for (String k : new String[] {"locationType", "locationName", "longitudeInfo", "latitudeInfo", "cityName",
                "cityCode", "locationDetail"}) {
            a.put(k, r.s(k));
        }
        return a;
    }

    private static int indexOf(List<Map<String, Object>> list, Req r) {
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).get("id")).equals(r.s("id"))) {
                return i;
            }
        }
        throw new Backend.Fail(fail("40004", "地址不存在"));
    }

    /** One page of a list; pages count from 1, and a missing size means 10. */
    static <T> List<T> page(List<T> all, double current, double size) {
        int n = size > 0 ? (int) size : 10;
        int from = Math.max(0, ((int) Math.max(current, 1) - 1) * n);
        return all.subList(Math.min(from, all.size()), Math.min(from + n, all.size()));
    }
}
