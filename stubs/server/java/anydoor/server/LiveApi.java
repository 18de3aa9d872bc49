package anydoor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Live recruitment: lives and their previews, push address, status, sign-ups by position, red packets. */
final class LiveApi {
    private LiveApi() {
    }

    /** A live of the caller's enterprise. */
    static JsonObject live(Store st, Req r, String param) {
        JsonObject l = st.find("lives", "id", r.p(param));
        if (l == null || !EnteApi.ente(r).equals(Store.s(l, "ente_id"))) throw new Server.Fail(-1, "直播不存在");
        return l;
    }

    static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** A red packet as the app reads it: its figures and its grabs. */
    static JsonObject redDetail(Store st, JsonObject red) {
        List<JsonObject> grabs = st.where("red_grabs", "red_id", Store.s(red, "id"));
        BigDecimal got = BigDecimal.ZERO;
        for (JsonObject g : grabs) got = got.add(g.get("money").getAsBigDecimal());
        JsonObject top = red.deepCopy(), v = new JsonObject();
        top.addProperty("received_count", String.valueOf(grabs.size()));
        top.addProperty("unreceived_count", String.valueOf(Integer.parseInt(Store.s(red, "count")) - grabs.size()));
        top.addProperty("received_money", got.toPlainString());
        top.addProperty("unreceived_money", new BigDecimal(Store.s(red, "money")).subtract(got).stripTrailingZeros().toPlainString());
        v.add("top", top);
        v.add("list", Store.arr(grabs));
        return v;
    }

    static void register(Server s) {
        Store st = s.store;
        s.on("/b_login/get_live_list", r -> {
            String ente = EnteApi.ente(r), status = r.p("live_status");
            JsonObject company = st.find("enterprises", "id", ente);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : st.where("lives", "ente_id", ente)) {
                if (status != null && !status.equals("-1") && !status.equals(Store.s(l, "status"))) continue;
                JsonObject v = l.deepCopy(), share = new JsonObject();
                JsonArray recr = new JsonArray();
                int total = 0;
                for (JsonElement e : l.getAsJsonArray("recr_info")) {
                    JsonObject x = new JsonObject();
                    x.addProperty("id", Store.s(e.getAsJsonObject(), "recr_id"));
                    x.addProperty("name", Store.s(e.getAsJsonObject(), "recr_name"));
                    recr.add(x);
                    String need = Store.s(e.getAsJsonObject(), "need_number");
                    total += need == null ? 0 : Integer.parseInt(need);
                }
                v.add("recruitment", recr);
                v.addProperty("recruitment_need_total", total);
                v.addProperty("start_format", format(l.get("start").getAsLong()));
                v.addProperty("stop_format", format(l.get("stop").getAsLong()));
                v.add("ente_info", company);
                share.addProperty("title", Store.s(l, "title"));
                share.addProperty("description", Store.s(company, "name"));
                share.addProperty("share_img", Store.s(l, "live_head_url"));
                share.addProperty("link_url", "/live/" + Store.s(l, "id"));
                v.add("share_info", share);
                rows.add(v);
            }
            rows.sort((x, y) -> Long.compare(y.get("start").getAsLong(), x.get("start").getAsLong()));
            return Store.page(rows, r);
        });
        s.on("/choose/salary_scale", r -> st.table("salary_scales"));
        s.on("/choose/recr_need_number", r -> st.table("need_numbers"));
        s.on("/b_login/get_enterecr_list", r -> st.where("recruitments", "ente_id", EnteApi.ente(r)));
        s.on("/b_login/ask_for_live", r -> {
            String ente = EnteApi.ente(r), title = r.p("title"), from = r.p("salary_agv_start"), to = r.p("salary_agv_end");
            if (title == null || title.isEmpty() || r.p("live_head_url") == null || r.p("start") == null || r.p("stop") == null)
                throw new Server.Fail(-1, "请完善直播信息");
            if (from == null || to == null || Integer.parseInt(from) >= Integer.parseInt(to)) throw new Server.Fail(-1, "薪资设置填写有误");
            String recr = r.p("recr_info");
            JsonArray recrs = recr == null ? new JsonArray() : new JsonParser().parse(URLDecoder.decode(recr, "UTF-8")).getAsJsonArray();
            if (recrs.size() == 0) throw new Server.Fail(-1, "请选择招聘岗位");
            JsonObject l = new JsonObject();
            l.addProperty("ente_id", ente);
            l.addProperty("title", title);
            l.addProperty("intro", "");
            l.addProperty("live_head_url", r.p("live_head_url"));
            l.addProperty("start", Long.parseLong(r.p("start")));
            l.addProperty("stop", Long.parseLong(r.p("stop")));
            l.addProperty("salary_agv_start", from);
            l.addProperty("salary_agv_end", to);
            l.addProperty("status", 0);
            l.addProperty("approval_status", 0);
            l.add("recr_info", recrs);
            st.insert("lives", l);
            l.addProperty("hx_chatroom_id", "room" + Store.s(l, "id"));
            r.msg = "申请成功";
            return null;
        });
        s.on("/b_login/live_push", r -> {
            JsonObject l = live(st, r, "live_id"), v = new JsonObject();
            if (l.get("approval_status").getAsInt() != 1) throw new Server.Fail(-1, "直播尚未通过审核");
            v.addProperty("push_url", "rtmp://" + r.header("Host") + "/live/");
            v.addProperty("stream_key", "live" + Store.s(l, "id") + "?auth_key=" + Long.toHexString(Double.doubleToLongBits(Math.random())));
            l.addProperty("push_url", Store.s(v, "push_url") + Store.s(v, "stream_key"));
            return v;
        });
        s.on("/b_login/set_live_status", r -> {
            JsonObject l = live(st, r, "live_id");
            int to = r.i("new_status", -1);
            if (to != 1 && to != 2) throw new Server.Fail(-1, "直播状态有误");
            l.addProperty("status", to);
            return null;
        });
        s.on("/b_login/get_recruitment_sigup_up_list", r -> {
            JsonObject l = live(st, r, "live_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : l.getAsJsonArray("recr_info")) {
                String id = Store.s(e.getAsJsonObject(), "recr_id");
                JsonObject v = st.find("recruitments", "id", id).deepCopy();
                String need = Store.s(e.getAsJsonObject(), "need_number");
                v.addProperty("need_number", need == null ? 0 : Integer.parseInt(need));
                int n = 0;
                for (JsonObject g : st.where("signups", "live_id", Store.s(l, "id"))) if (id.equals(Store.s(g, "recruitment_id"))) n++;
                v.addProperty("signup_count", n);
                rows.add(v);
            }
            return rows;
        });
        s.on("/b_loginEnte/getRedPaperSetting", r -> {
            JsonObject set = st.find("red_settings", "user_id", r.uid());
            if (set == null) throw new Server.Fail(-1, "请先设置红包");
            return set;
        });
        s.on("/b_loginEnte/checkRed", r -> {
            List<JsonObject> reds = st.where("red_papers", "live_id", Store.s(live(st, r, "id"), "id"));
            JsonObject v = new JsonObject();
            if (!reds.isEmpty()) v.addProperty("red_id", Store.s(reds.get(reds.size() - 1), "id"));
            return v;
        });
        s.on("/b_loginEnte/giveRedPaper", r -> {
            JsonObject l = live(st, r, "live_id"), u = r.user();
            JsonObject set = st.find("red_settings", "user_id", Store.s(u, "user_id"));
            if (set == null) throw new Server.Fail(-1, "请先设置红包");
            List<JsonObject> reds = st.where("red_papers", "live_id", Store.s(l, "id"));
            if (!reds.isEmpty() && !"0".equals(Store.s(redDetail(st, reds.get(reds.size() - 1)).getAsJsonObject("top"), "unreceived_count")))
                throw new Server.Fail(-1, "尚有红包未领完，无法发放红包");
            BigDecimal amount = WalletApi.money(set), left = WalletApi.money(u).subtract(amount);
            if (left.signum() < 0) throw new Server.Fail(-1, "余额不足");
            JsonObject red = new JsonObject(), v = new JsonObject();
            red.addProperty("user_id", Store.s(u, "user_id"));
            red.addProperty("live_id", Store.s(l, "id"));
            red.addProperty("title", Store.s(l, "title"));
            red.addProperty("limit", Store.s(set, "limit"));
            red.addProperty("money", Store.s(set, "money"));
            red.addProperty("count", Store.s(set, "count"));
            red.addProperty("createtime", format(System.currentTimeMillis() / 1000));
            v.addProperty("id", Store.s(st.insert("red_papers", red), "id"));
            WalletApi.bill(st, u, "发红包", amount.negate(), "余额", left);
            return v;
        });
        s.on("/b_loginEnte/getRedPaperDetail", r -> {
            JsonObject red = st.find("red_papers", "id", r.p("id"));
            if (red == null || !r.uid().equals(Store.s(red, "user_id"))) throw new Server.Fail(-1, "红包不存在");
            return redDetail(st, red);
        });
    }
}
