package anydoor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Wallet: balance (the user's "money") and its ledger ("bills"), Alipay accounts ("alipay_accounts"), withdrawals of
 * settled return fees ("incomes", status "1") with the payment password ("pay_passwords": the hash as the app sent
 * it; the user's "pay_password" is "1" once set), top-up orders ("recharges") and red packets (the setting in
 * "red_settings", packets "red_papers", grabs "red_grabs").
 */
final class WalletApi {
    private WalletApi() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.on("/SLogin/my_wallet_bill", r -> list(newest(st.where("bills", "user_id", r.uid()))));
        s.on("/b_loginEnte/myBalance", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("balance", money(r.user()).toString());
            return o;
        });
        s.on("/SLogin/get_account", r -> accounts(st, r));
        s.on("/SLogin/add_account", r -> {
            String account = r.p("account"), name = r.p("real_name");
            if (account == null || account.isEmpty() || name == null || name.isEmpty()) throw new Server.Fail(-1, "请填写姓名和支付宝账号");
            JsonObject a = new JsonObject();
            a.addProperty("user_id", r.uid());
            a.addProperty("account", account);
            a.addProperty("realname", name);
            st.insert("alipay_accounts", a);
            r.msg = "添加成功";
            return accounts(st, r);
        });
        s.on("/SLogin/del_account", r -> {
            st.table("alipay_accounts").remove(account(st, r, r.p("id")));
            r.msg = "删除成功";
            return null;
        });
        s.on("/SLogin/my_return_list", r -> list(withdrawable(st, r.uid())));
        s.on("/SLogin/apply_withdrawals", r -> {
            JsonObject u = r.user();
            JsonObject pwd = st.find("pay_passwords", "user_id", r.uid());
            if (pwd == null) throw new Server.Fail(-1, "请先设置支付密码");
            if (!Store.s(pwd, "pay_pwd").equals(r.p("pay_pwd"))) throw new Server.Fail(-1, "支付密码错误");
            JsonObject in = null;
            for (JsonObject i : withdrawable(st, r.uid())) if (Store.s(i, "id").equals(r.p("id"))) in = i;
            if (in == null) throw new Server.Fail(-1, "该返费不可提现");
            JsonObject a = account(st, r, r.p("account_id"));
            BigDecimal amount = new BigDecimal(Store.s(in, "paymoney")), left = money(u).subtract(amount);
            if (left.signum() < 0) throw new Server.Fail(-1, "余额不足");
            JsonObject w = new JsonObject();
            w.addProperty("user_id", r.uid());
            w.addProperty("user_name", Store.s(a, "realname"));
            w.addProperty("account", Store.s(a, "account"));
            w.addProperty("account_id", Store.s(a, "id"));
            w.addProperty("money", amount.toString());
            w.addProperty("income_id", Store.s(in, "id"));
            w.addProperty("status", "0");
            w.addProperty("create_time", now());
            w.addProperty("check_time", "");
            st.insert("withdrawals", w);
            bill(st, u, "提现到支付宝", amount.negate(), "支付宝", left);
            r.msg = "申请提交成功";
            return new JsonArray();
        });
        s.on("/SLogin/withdrawals_log", r -> list(newest(st.where("withdrawals", "user_id", r.uid()))));
        s.on("/SLogin/check_reset_pay_password", r -> {
            code(st, r, false);
            return null;
        });
        s.on("/SLogin/set_pay_password", r -> {
            JsonObject u = r.user(), pwd = st.find("pay_passwords", "user_id", r.uid());
            if (r.p("pay_pwd") == null || r.p("pay_pwd").isEmpty()) throw new Server.Fail(-1, "请输入支付密码");
            if ("1".equals(r.p("type"))) {
                if (pwd == null || !Store.s(pwd, "pay_pwd").equals(r.p("pwd"))) throw new Server.Fail(-1, "原支付密码错误");
            } else {
                code(st, r, true);
            }
            if (pwd == null) {
                pwd = new JsonObject();
                pwd.addProperty("user_id", r.uid());
                st.table("pay_passwords").add(pwd);
            }
            pwd.addProperty("pay_pwd", r.p("pay_pwd"));
            u.addProperty("pay_password", "1");
            r.msg = "设置成功";
            return null;
        });
        s.on("/b_loginEnte/create_recharge", r -> {
            String method = r.p("pay_method");
            BigDecimal amount = amount(r.p("total_amount"));
            if (amount == null || amount.signum() <= 0) throw new Server.Fail(-1, "请输入充值金额");
            if (!"wxpay".equals(method) && !"alipay".equals(method)) throw new Server.Fail(-1, "请选择支付方式");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", r.uid());
            o.addProperty("total_amount", amount.toString());
            o.addProperty("pay_method", method);
            o.addProperty("status", "0");
            o.addProperty("create_time", now());
            String id = Store.s(st.insert("recharges", o), "id"), ts = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject wx = new JsonObject(), out = new JsonObject();
            wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wx.addProperty("mch_id", "1900000109");
            // Here prepay_id and sign are built locally from the order id and the timestamp.
            // WeChat Pay works differently: it issues prepay_id from its own order call and checks
            // sign against the merchant's key, so a real WeChat payment cannot start from these
            // fields.
            wx.addProperty("prepay_id", "wx" + id);
            wx.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("ts", ts);
            wx.addProperty("sign", UUID.nameUUIDFromBytes((id + ts).getBytes()).toString().replace("-", "").toUpperCase());
            out.addProperty("order_id", id);
            // This order_str is a plain, unsigned query string with three fields. The Alipay SDK
            // expects an order string signed by the merchant, with fields such as app_id and
            // method, so it would not accept this one.
            out.addProperty("order_str", "out_trade_no=" + id + "&total_amount=" + amount + "&subject=充值");
            out.add("wx_str", wx);
            return out;
        });
        s.on("/b_loginEnte/setRedPaper", r -> {
            String limit = r.p("limit"), money = r.p("money"), count = r.p("count");
            BigDecimal m = amount(money), n = amount(count), l = amount(limit);
            if (m == null || m.signum() <= 0 || n == null || n.signum() <= 0 || l == null || l.signum() < 0)
                throw new Server.Fail(-1, "请输入正确的红包设置");
            JsonObject set = st.find("red_settings", "user_id", r.uid());
            if (set == null) {
                set = new JsonObject();
                set.addProperty("user_id", r.uid());
                st.table("red_settings").add(set);
            }
            set.addProperty("limit", limit);
            set.addProperty("money", money);
            set.addProperty("count", count);
            r.msg = "设置成功";
            return null;
        });
        s.on("/b_loginEnte/getRedPaperLog", r -> {
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            List<JsonObject> papers = newest(st.where("red_papers", "user_id", r.uid()));
            for (JsonObject p : Store.page(papers, r)) {
                JsonObject v = p.deepCopy();
                v.addProperty("total", Store.s(p, "money"));
                v.addProperty("get", String.valueOf(st.where("red_grabs", "red_id", Store.s(p, "id")).size()));
                list.add(v);
            }
            for (JsonObject p : papers) total = total.add(new BigDecimal(Store.s(p, "money")));
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(papers.size()));
            o.addProperty("total", total.toString());
            o.add("list", list);
            return o;
        });
    }

    static BigDecimal money(JsonObject u) {
        String m = Store.s(u, "money");
        return new BigDecimal(m == null || m.isEmpty() ? "0" : m).setScale(2);
    }

    /** A typed number, or null when it is none. */
    static BigDecimal amount(String v) {
        try {
            return v == null || v.trim().isEmpty() ? null : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject list(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("list", Store.arr(rows));
        return o;
    }

    /** Later records first (by id: seeded ids are older than new ones). */
    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort((a, b) -> Long.compare(Long.parseLong(Store.s(b, "id")), Long.parseLong(Store.s(a, "id"))));
        return rows;
    }

    static JsonArray accounts(Store st, Req r) {
        return Store.arr(Store.page(st.where("alipay_accounts", "user_id", r.uid()), r));
    }

    /** The caller's Alipay account by id. */
    static JsonObject account(Store st, Req r, String id) {
        JsonObject a = st.find("alipay_accounts", "id", id);
        if (a == null || !r.uid().equals(Store.s(a, "user_id"))) throw new Server.Fail(-1, "请选择提现账户");
        return a;
    }

    /** The caller's settled return fees that no pending or paid withdrawal has taken. */
    static List<JsonObject> withdrawable(Store st, String uid) {
        List<JsonObject> out = newest(st.where("incomes", "sup_id", uid));
        out.removeIf(in -> !"1".equals(Store.s(in, "status"))
                || st.where("withdrawals", "income_id", Store.s(in, "id")).stream().anyMatch(w -> !"-1".equals(Store.s(w, "status"))));
        return out;
    }

    /** The SMS code (type 4) sent to the caller's mobile must be verify_code; use: it is then used up. */
    static void code(Store st, Req r, boolean use) {
        if (!st.code(Store.s(r.user(), "mobile_phone"), "4", r.p("verify_code"), use)) throw new Server.Fail(-1, "验证码错误");
    }

    /** A ledger line and the new balance. */
    static void bill(Store st, JsonObject u, String title, BigDecimal amount, String payType, BigDecimal balance) {
        u.addProperty("money", balance.toString());
        JsonObject b = new JsonObject();
        b.addProperty("user_id", Store.s(u, "user_id"));
        b.addProperty("trans_title", title);
        b.addProperty("trans_amount", (amount.signum() > 0 ? "+" : "") + amount);
        b.addProperty("trans_time", now());
        b.addProperty("pay_type", payType);
        b.addProperty("current_balance", balance.toString());
        b.addProperty("trans_id", Store.s(st.insert("bills", b), "id"));
    }
}
