package anydoor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Return fees: the daily policy of an order ("return_orders", "return_policies" valid from date_from to date_to),
 * the caller's prices under it ("return_prices", side supplier / member / agent), settled and pending income
 * records ("incomes") and the sign-ins of a record's worker ("sign_logs").
 */
final class FeesApi {
    private FeesApi() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.on("/SLogin/my_return_price", r -> policy(st, r, "supplier"));
        s.on("/SLogin/zj_return_price", r -> policy(st, r, "agent"));
        s.on("/SLogin/my_cusr_price", r -> policy(st, r, "member"));
        s.on("/SLogin/add_return_price", r -> add(st, r, "supplier"));
        s.on("/SLogin/add_member_price", r -> add(st, r, "member"));
        s.on("/SLogin/zj_add_member_price", r -> add(st, r, "agent"));
        s.on("/SLogin/del_zj_price", r -> {
            JsonObject u = r.user(), row = mine(u, st.find("return_prices", "id", r.p("id")));
            st.table("return_prices").remove(row);
            r.msg = "删除成功";
            return st.userView(u);
        });
        s.on("/SLogin/settle_log", r -> incomes(st, r, "settle_list", false));
        s.on("/supplier/unsettle_list", r -> incomes(st, r, "list", true));
        s.on("/SLogin/my_return_price_detail", r -> {
            JsonObject o = new JsonObject();
            o.add("info", income(st, r));
            return o;
        });
        // The sign-ins (b_scan) of the record's worker at the record's enterprise in a month (yyyy-MM): year, month and
        // day as the calendar counts them.
        s.on("/SLogin/signLog", r -> {
            JsonObject in = income(st, r);
            String month = r.p("month");
            JsonArray list = new JsonArray();
            for (JsonObject l : st.where("sign_logs", "user_id", Store.s(in, "user_id"))) {
                String day = Store.s(l, "day");
                if (!Store.s(in, "ente_id").equals(Store.s(l, "ente_id")) || month == null || !day.startsWith(month + "-")) continue;
                JsonObject v = new JsonObject();
                v.addProperty("year", day.substring(0, 4));
                v.addProperty("month", String.valueOf(Integer.parseInt(day.substring(5, 7))));
                v.addProperty("date", String.valueOf(Integer.parseInt(day.substring(8, 10))));
                v.addProperty("start", Store.s(l, "start"));
                v.addProperty("end", Store.s(l, "end"));
                list.add(v);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The day's policy of the chosen order (param id, else the first), the orders, and the caller's prices under it. */
    static JsonObject policy(Store st, Req r, String side) {
        String me = r.uid(), date = r.p("date") == null ? today() : r.p("date");
        JsonObject order = st.find("return_orders", "id", r.p("id"));
        if (order == null && st.table("return_orders").size() > 0) order = st.table("return_orders").get(0).getAsJsonObject();
        JsonObject info = new JsonObject();
        JsonArray prices = new JsonArray();
        for (JsonObject p : st.where("return_policies", "order_id", Store.s(order, "id"))) {
            if (date.compareTo(Store.s(p, "date_from")) >= 0 && date.compareTo(Store.s(p, "date_to")) <= 0) info = p;
        }
        for (JsonObject p : st.where("return_prices", "policy_id", Store.s(info, "id"))) {
            if (me.equals(Store.s(p, "user_id")) && side.equals(Store.s(p, "side"))) prices.add(p);
        }
        JsonArray orders = new JsonArray();
        st.table("return_orders").forEach(e -> {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("name", e.getAsJsonObject().get("name"));
            orders.add(o);
        });
        JsonObject o = new JsonObject();
        o.add("return_info", info);
        o.add("ente_list", orders);
        o.add("my_info", prices);
        return o;
    }

    /**
     * Adds (or, with return_id, changes) the caller's price under a running policy: amounts within the policy's,
     * the month within its months ("100" = permanent, only when the policy pays forever), a supplier price for
     * the caller's own sub-suppliers, one agent price per policy.
     */
    static Object add(Store st, Req r, String side) {
        JsonObject u = r.user(), p = st.find("return_policies", "id", r.p("id"));
        String me = Store.s(u, "user_id");
        if (p == null) throw new Server.Fail(-1, "今日暂无返费信息，不可添加返费");
        if (Store.s(p, "date_to").compareTo(today()) < 0) throw new Server.Fail(-1, "对不起，今日之前返费不能添加");
        String manPrice = orZero(r.p("man_price")), womanPrice = orZero(r.p("woman_price"));
        double man = amount(manPrice), woman = amount(womanPrice);
        if (man < 0 || man > Double.parseDouble(Store.s(p, "man_price"))) throw new Server.Fail(-1, "不能大于企业返费金额(男)");
        if (woman < 0 || woman > Double.parseDouble(Store.s(p, "woman_price"))) throw new Server.Fail(-1, "不能大于企业返费金额(女)");
        String month = r.p("month") == null ? "" : r.p("month"), forever = "0";
        if ("2".equals(Store.s(p, "return_type")) || "3".equals(Store.s(p, "return_type"))) {
            if (!month.matches("\\d+")) throw new Server.Fail(-1, "请选择支付月份");
            boolean always = "1".equals(Store.s(p, "forever"));
            if (month.equals("100") ? !always : !always && Integer.parseInt(month) > Integer.parseInt(Store.s(p, "month")))
                throw new Server.Fail(-1, "支付月份不能大于返费模式的支付月份");
            if (month.equals("100")) {
                month = "0";
                forever = "1";
            }
        }
        JsonArray suppliers = new JsonArray();
        if (side.equals("supplier")) {
            for (String id : (r.p("supplier") == null ? "" : r.p("supplier")).split(",")) {
                JsonObject sup = st.find("suppliers", "id", id);
                if (sup == null || !me.equals(Store.s(sup, "parent_id"))) throw new Server.Fail(-1, "请选择供应商");
                JsonObject v = new JsonObject();
                v.addProperty("id", id);
                v.addProperty("real_name", Store.s(sup, "real_name"));
                suppliers.add(v);
            }
        }
        String returnId = r.p("return_id");
        JsonObject row = returnId == null || returnId.isEmpty() ? null : mine(u, st.find("return_prices", "id", returnId));
        if (row == null) {
            for (JsonObject q : st.where("return_prices", "policy_id", Store.s(p, "id"))) {
                if (side.equals("agent") && me.equals(Store.s(q, "user_id")) && side.equals(Store.s(q, "side")))
                    throw new Server.Fail(-1, "中介返费已添加，不可重复添加");
            }
            row = new JsonObject();
            row.addProperty("policy_id", Store.s(p, "id"));
            row.addProperty("user_id", me);
            row.addProperty("side", side);
            st.insert("return_prices", row);
        }
        row.addProperty("man_price", manPrice);
        row.addProperty("woman_price", womanPrice);
        row.addProperty("month", month);
        row.addProperty("forever", forever);
        row.addProperty("man_days", Store.s(p, "man_days"));
        row.addProperty("woman_days", Store.s(p, "woman_days"));
        if (side.equals("supplier")) row.add("supplier", suppliers);
        r.msg = "添加成功";
        return null;
    }

    /** An amount as typed; empty is none. */
    static String orZero(String v) {
        return v == null || v.isEmpty() ? "0" : v;
    }

    static double amount(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Server.Fail(-1, "请输入正确的金额");
        }
    }

    /** The caller's income records, pending (status "0") or not, as a list under key. */
    static JsonObject incomes(Store st, Req r, String key, boolean pending) {
        JsonArray list = new JsonArray();
        for (JsonObject in : st.where("incomes", "sup_id", r.uid())) {
            if (pending == "0".equals(Store.s(in, "status"))) list.add(in);
        }
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }

    /** A price row of the caller's own. */
    static JsonObject mine(JsonObject u, JsonObject row) {
        if (row == null || !Store.s(u, "user_id").equals(Store.s(row, "user_id"))) throw new Server.Fail(-1, "返费记录不存在");
        return row;
    }

    /** The caller's income record named by param id. */
    static JsonObject income(Store st, Req r) {
        JsonObject in = st.find("incomes", "id", r.p("id"));
        if (in == null || !r.uid().equals(Store.s(in, "sup_id"))) throw new Server.Fail(-1, "记录不存在");
        return in;
    }
}
