package anydoor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The resources tab: dashboard, sub-suppliers ("suppliers", parent_id), job seekers (sup_id), customers. */
final class ResourcesApi {
    private ResourcesApi() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.on("/SLogin/resources", r -> {
            String me = r.uid();
            double money = 0;
            JsonArray unsettle = new JsonArray();
            for (JsonObject in : st.where("incomes", "sup_id", me)) {
                money += Double.parseDouble(Store.s(in, "money"));
                if ("0".equals(Store.s(in, "status"))) unsettle.add(in);
            }
            int next = 0;
            for (JsonObject sup : subs(st, me)) next += st.where("job_seekers", "sup_id", Store.s(sup, "id")).size();
            JsonObject o = new JsonObject();
            o.addProperty("money", String.format("%.2f", money));
            o.addProperty("supplier", String.valueOf(subs(st, me).size()));
            o.addProperty("next_sup_cusr", String.valueOf(next));
            o.addProperty("my_cusr", String.valueOf(st.where("job_seekers", "sup_id", me).size()));
            o.addProperty("my_customer", String.valueOf(st.where("customers", "sup_id", me).size()));
            o.add("unsettle_list", unsettle);
            return o;
        });
        // Without id: the caller's own job seekers; with id: those of one of its sub-suppliers.
        s.on("/SLogin/list_next_cusr", r -> {
            String me = r.uid(), id = r.p("id");
            if (id != null && !id.isEmpty() && !id.equals(me)) {
                JsonObject sup = st.find("suppliers", "id", id);
                if (sup == null || !me.equals(Store.s(sup, "parent_id"))) throw new Server.Fail(-1, "供应商不存在");
            } else {
                id = me;
            }
            String key = r.p("keyword");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject j : st.where("job_seekers", "sup_id", id)) {
                if (key == null || key.isEmpty() || has(j, key, "real_name", "nick_name", "mobile_phone")) all.add(j);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(all.size()));
            o.add("list", Store.arr(Store.page(all, r)));
            return o;
        });
        s.on("/SLogin/cusr_detail", r -> {
            String me = r.uid();
            JsonObject j = st.find("job_seekers", "user_id", r.p("user_id"));
            if (j == null || !(me.equals(Store.s(j, "sup_id")) || me.equals(Store.s(st.find("suppliers", "id", Store.s(j, "sup_id")), "parent_id"))))
                throw new Server.Fail(-1, "求职者不存在");
            return j;
        });
        s.on("/SLogin/my_customer", r -> {
            JsonObject o = new JsonObject();
            o.add("customer", Store.arr(st.where("customers", "sup_id", r.uid())));
            return o;
        });
        s.on("/SLogin/list_supplier", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject sup : subs(st, r.uid())) {
                JsonObject v = sup.deepCopy();
                v.addProperty("count", String.valueOf(st.where("job_seekers", "sup_id", Store.s(sup, "id")).size()));
                all.add(v);
            }
            JsonObject o = new JsonObject();
            o.add("list", Store.arr(Store.page(all, r)));
            return o;
        });
        // Code 1: the phone is known (a user or a supplier), and the app asks whether to bind it.
        s.on("/SLogin/input_mobile", r -> {
            JsonObject u = r.user();
            String mobile = r.p("mobile");
            if (mobile == null || mobile.isEmpty()) throw new Server.Fail(-1, "请输入手机号");
            if (mobile.equals(Store.s(u, "mobile_phone"))) throw new Server.Fail(-1, "不能添加自己为供应商");
            JsonObject sup = st.find("suppliers", "mobile", mobile);
            if (sup != null && Store.s(u, "user_id").equals(Store.s(sup, "parent_id"))) throw new Server.Fail(-1, "该供应商已在您的列表中");
            if (sup != null || st.userByMobile(mobile) != null) throw new Server.Fail(1, "该手机号已注册，是否绑定为您的供应商？");
            return null;
        });
        s.on("/SLogin/bindsupplier", r -> {
            JsonObject u = r.user();
            String mobile = r.p("mobile"), me = Store.s(u, "user_id");
            if (mobile == null || mobile.equals(Store.s(u, "mobile_phone"))) throw new Server.Fail(-1, "不能绑定自己");
            JsonObject sup = st.find("suppliers", "mobile", mobile);
            if (sup == null) {
                JsonObject user = st.userByMobile(mobile);
                if (user == null) throw new Server.Fail(-1, "该手机号未注册");
                sup = new JsonObject();
                sup.addProperty("id", Store.s(user, "user_id"));
                for (String k : new String[]{"real_name", "supplier_name", "id_card", "province", "city", "district", "address"}) sup.addProperty(k, Store.s(user, k));
                sup.addProperty("mobile", mobile);
                sup.addProperty("im_name", Store.s(user, "user_id"));
                st.table("suppliers").add(sup);
            } else if (me.equals(Store.s(sup, "parent_id"))) {
                throw new Server.Fail(-1, "该供应商已在您的列表中");
            }
            sup.addProperty("parent_id", me);
            r.msg = "绑定成功";
            return null;
        });
        s.on("/SLogin/add_supplier", r -> {
            JsonObject u = r.user();
            String mobile = r.p("mobile");
            if (mobile == null || mobile.isEmpty()) throw new Server.Fail(-1, "请输入手机号");
            if (st.find("suppliers", "mobile", mobile) != null || st.userByMobile(mobile) != null) throw new Server.Fail(1, "该手机号已注册");
            JsonObject sup = new JsonObject();
            for (String k : new String[]{"real_name", "supplier_name", "id_card", "province", "city", "district", "address"}) {
                String v = r.p(k);
                if (v == null || (v.isEmpty() && !k.equals("province"))) throw new Server.Fail(-1, "请完善供应商信息");
                sup.addProperty(k, v);
            }
            sup.addProperty("mobile", mobile);
            sup.addProperty("parent_id", Store.s(u, "user_id"));
            st.insert("suppliers", sup);
            sup.addProperty("im_name", Store.s(sup, "id"));
            r.msg = "添加成功";
            return null;
        });
        s.on("/Supplier/share_status", r -> {
            JsonObject o = new JsonObject();
            String share = Store.s(r.user(), "share");
            o.addProperty("share", share == null ? "0" : share);
            return o;
        });
    }

    /** The caller's sub-suppliers. */
    static List<JsonObject> subs(Store st, String me) {
        return st.where("suppliers", "parent_id", me);
    }

    static boolean has(JsonObject o, String key, String... fields) {
        for (String f : fields) {
            String v = Store.s(o, f);
            if (v != null && v.contains(key)) return true;
        }
        return false;
    }
}
