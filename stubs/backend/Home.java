// Stand-in for the app's backend: home page blocks, news, notices, messages by code (splash ad, line
// notice, banners), uni-app config, and the web pages those items open, all from data.json.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Backend.ROUTES;
import static backend.Backend.data;
import static backend.Backend.m;
import static backend.Backend.ok;

final class Home {
    private Home() {
    }

    static void register() {
        ROUTES.put("app/home/operateSpace/list", r -> {
            Map<String, Object> out = m();
            for (Object type : (List<?>) r.p.getOrDefault("operateType", List.of())) {
                String t = String.valueOf(type);
                out.put(t, data.blocks.stream().filter(b -> t.equals(String.valueOf(b.get("operateType")))).toList());
            }
            return home(out);
        });
        ROUTES.put("app/home/content/list", r -> {
            List<Map<String, Object>> all = contents(r.s("businessType"));
            int size = r.d("pageSize") > 0 ? (int) r.d("pageSize") : 10;
            // an item opens its page (content/<id>); its list shows the day it was added
            List<Map<String, Object>> page = Account.page(all, r.d("pageNum"), size).stream().map(c -> {
                Map<String, Object> item = new java.util.LinkedHashMap<>(c);
                item.put("content", "/page/content/" + ((Number) c.get("id")).intValue());
                item.put("addTimeStr", ((String) c.get("addTime")).substring(0, 10));
                return item;
            }).toList();
            return home(m("currPage", (int) Math.max(1, r.d("pageNum")), "currSize", page.size(), "pageSize", size,
                    "totalCount", all.size(), "totalPage", (all.size() + size - 1) / size, "list", page));
        });
        ROUTES.put("app/home/content/detail", r -> {
            Map<String, Object> c = content(r.s("id"));
            return c == null ? m("code", 404, "message", "内容不存在") : home(c);
        });
        ROUTES.put("app/v2/common/home/load", r -> ok(m("bannerList", blocks(0), "popupInfoList", blocks(1),
                "nineLattices", blocks(11), "marketingPositions", blocks(12), "secondBannerList", blocks(13),
                "newsInfoList", configBlocks("11"), "messageList", configBlocks("1"),
                "currentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                "week", new SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(new Date()))));
        // the grid's items but 更多 itself, opened after a login as on the home grid
        ROUTES.put("app/v2/common/home/more", r -> ok(blocks(11).stream().filter(b -> !"/app/more".equals(b.get("detailUrl")))
                .map(b -> m("id", b.get("id"), "title", b.get("title"), "bannerImageUrl", b.get("bannerImageUrl"),
                        "detailUrl", b.get("detailUrl"), "jumpType", b.get("jumpType"), "isNeedLogin", 1)).toList()));
        ROUTES.put("app/common/v2/user/getMessageList", r -> ok(Account.page(configBlocks("1"), r.d("page"), 10)));
        ROUTES.put("app/common/v2/user/getCommonMsgList", r -> {
            List<Map<String, Object>> out = "MODE43".equals(r.s("code")) ? configBlocks("11") : data.msgs.stream()
                    .filter(msg -> r.s("code").equals(msg.get("code"))
                            && (!msg.containsKey("lineId") || msg.get("lineId").equals(r.s("lineId"))))
                    .toList();
            return ok(Account.page(out, r.d("page"), r.d("limit")));
        });
        ROUTES.put("app/v2/common/customConfig/list", r -> ok(data.uniapps));
    }

    /** An HTML page: a content item's text, or the page's own name. */
    static String page(String path) {
        Map<String, Object> c = path.startsWith("page/content/") ? content(path.substring(13)) : null;
        String title = c == null ? path.substring(5) : (String) c.get("title");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + (c == null ? "" : "<p>" + c.get("content") + "</p>") + "</body></html>";
    }

    private static Map<String, Object> home(Object data) {
        return m("code", 0, "message", "success", "data", data);
    }

    /** News ("11") or notices ("1"), newest first. */
    private static List<Map<String, Object>> contents(String businessType) {
        return data.contents.stream().filter(c -> businessType.equals(c.get("businessType")))
                .sorted(Comparator.comparing((Map<String, Object> c) -> (String) c.get("addTime")).reversed()).toList();
    }

    private static Map<String, Object> content(String id) {
        return data.contents.stream().filter(c -> String.valueOf(c.get("id")).equals(id))
                .findFirst().orElse(null);
    }

    /** Home blocks of one operate type, as the older API's config blocks. */
    private static List<Map<String, Object>> blocks(int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : data.blocks) {
            if (((Number) b.get("operateType")).intValue() == type) {
                out.add(m("id", Integer.valueOf((String) b.get("operateId")), "title", b.get("title"),
                        "bannerImageUrl", b.get("imgUrl"), "detailUrl", b.get("jumpUrl"), "jumpType", b.get("jumpType")));
            }
        }
        return out;
    }

    /** News or notices as config blocks. */
    private static List<Map<String, Object>> configBlocks(String businessType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : contents(businessType)) {
            long time;
            try {
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) c.get("addTime")).getTime();
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            out.add(m("id", ((Number) c.get("id")).intValue(), "title", c.get("title"), "description", c.get("content"),
                    "bannerImageUrl", c.get("banner"), "detailUrl", "/page/content/" + ((Number) c.get("id")).intValue(),
                    "createTime", time, "updateTime", time, "jumpType", 1));
        }
        return out;
    }
}
