package anydoor.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

/** Interviews sent to enterprise customers and their results; the shared talent pool and its city list. */
final class InterviewApi {
    private static final long LOCK = 30L * 24 * 3600;

    private InterviewApi() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.on("/supplier/my_enterprise_customer", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : st.where("customers", "sup_id", r.uid())) {
                if (Store.s(c, "ente_id") == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("ente_id", Store.s(c, "ente_id"));
                o.addProperty("name", Store.s(c, "name"));
                o.addProperty("ente_staff", Store.s(c, "ente_staff"));
                o.addProperty("ente_staff_mobile", Store.s(c, "mobile"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        // Not yet sent: the caller's and its sub-suppliers' people for that enterprise.
        s.on("/supplier/my_interview_list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject i : mine(st, r)) if (Store.s(i, "send_date").isEmpty()) all.add(i);
            return page(all, r);
        });
        s.on("/supplier/send", r -> {
            List<String> ids = r.params.get("ids[]");
            if (r.p("ente_id") == null || r.p("ente_id").isEmpty()) throw new Server.Fail(-1, "请选择企业客户");
            if (ids == null || ids.isEmpty()) throw new Server.Fail(-1, "请勾选面试人员");
            List<JsonObject> sel = new ArrayList<>();
            for (JsonObject i : mine(st, r)) if (ids.contains(Store.s(i, "id")) && Store.s(i, "send_date").isEmpty()) sel.add(i);
            if (sel.size() != ids.size()) throw new Server.Fail(-1, "面试人员不存在或已发送");
            for (JsonObject c : sel) {
                JsonObject i = st.find("interviews", "id", Store.s(c, "id"));
                i.addProperty("send_date", LocalDate.now().toString());
                i.addProperty("address", r.p("address"));
            }
            r.msg = "发送成功";
            return "";
        });
        s.on("/supplier/date", r -> {
            TreeMap<String, TreeSet<String>> years = new TreeMap<>();
            for (JsonObject i : mine(st, r)) {
                String d = Store.s(i, "send_date");
                if (!d.isEmpty()) years.computeIfAbsent(d.substring(0, 4), k -> new TreeSet<>()).add(d);
            }
            List<JsonObject> all = new ArrayList<>();
            for (String y : years.descendingKeySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("year", y);
                JsonArray v = new JsonArray();
                for (String d : years.get(y).descendingSet()) v.add(d);
                o.add("value", v);
                all.add(o);
            }
            return page(all, r);
        });
        s.on("/supplier/my_interview_result", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject i : mine(st, r)) if (Store.s(i, "send_date").equals(r.p("date"))) all.add(i);
            return page(all, r);
        });
        // The shared pool: job seekers of other suppliers that share, by city and keyword; page_no is the page size here.
        s.on("/SLogin/user_management", r -> {
            String me = r.uid(), key = r.p("keyword"), local = r.p("local_city"), want = r.p("job_seeking_city");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : st.table("job_seekers")) {
                JsonObject j = e.getAsJsonObject();
                JsonObject owner = st.find("users", "user_id", Store.s(j, "sup_id"));
                if (owner == null || me.equals(Store.s(owner, "user_id")) || !"1".equals(Store.s(owner, "share"))) continue;
                if (local != null && !local.isEmpty() && !local.equals(Store.s(j, "reg_location_city"))) continue;
                if (want != null && !want.isEmpty() && !want.equals(Store.s(j, "job_seeking_city"))) continue;
                if (key != null && !key.isEmpty() && !ResourcesApi.has(j, key, "real_name", "nick_name", "mobile_phone")) continue;
                all.add(j);
            }
            int size = r.i("page_no", 10), from = Math.min(all.size(), (r.i("page", 1) - 1) * size);
            JsonObject o = page(all.subList(from, Math.min(all.size(), from + size)), r);
            o.addProperty("count", all.size());
            return o;
        });
        s.on("/common/getCityList", r -> st.table("cities"));
        // Turning the share off is refused for 30 days after it was turned on; the refusal carries update_time.
        s.on("/Supplier/share", r -> {
            JsonObject u = r.user();
            String share = r.p("share");
            long now = System.currentTimeMillis() / 1000, since = u.has("share_update_time") ? u.get("share_update_time").getAsLong() : 0;
            if (!"1".equals(share) && !"0".equals(share)) throw new Server.Fail(-1, "参数错误");
            if ("0".equals(share) && "1".equals(Store.s(u, "share")) && now - since < LOCK) {
                JsonObject e = new JsonObject(), d = new JsonObject();
                d.addProperty("update_time", since);
                e.addProperty("code", -1);
                e.addProperty("msg", "共享30天后才能取消");
                e.add("data", d);
                Server.Raw raw = new Server.Raw(200, new Gson().toJson(e).getBytes(StandardCharsets.UTF_8));
                raw.headers.put("Content-Type", "application/json; charset=utf-8");
                return raw;
            }
            if (!share.equals(Store.s(u, "share"))) u.addProperty("share_update_time", now);
            u.addProperty("share", share);
            return share;
        });
    }

    /** The caller's and its sub-suppliers' interviews for the enterprise in ente_id. */
    private static List<JsonObject> mine(Store st, Req r) {
        String me = r.uid();
        List<String> sups = new ArrayList<>();
        sups.add(me);
        for (JsonObject sup : ResourcesApi.subs(st, me)) sups.add(Store.s(sup, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : st.where("interviews", "ente_id", r.p("ente_id"))) {
            if (!sups.contains(Store.s(i, "sup_id"))) continue;
            JsonObject v = i.deepCopy();
            v.addProperty("owner", me.equals(Store.s(i, "sup_id")) ? 1 : 0);
            out.add(v);
        }
        return out;
    }

    /** PageData: {page, list}, 1-based page, page_size long. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("page", r.i("page", 1));
        o.add("list", Store.arr(r.p("page_size") == null ? all : Store.page(all, r)));
        return o;
    }
}
