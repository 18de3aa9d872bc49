package anydoor.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** Profile and account: edit info, login password, mobile change, About page, my QR code and orders. */
final class ProfileApi {
    private ProfileApi() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.on("/SLogin/info_save", r -> {
            JsonObject u = r.user();
            String name = r.p("real_name");
            // A verified (is_auth not "0") name stays as it is.
            if (name != null && "0".equals(Store.s(u, "is_auth"))) u.addProperty("real_name", name);
            for (String k : new String[]{"province", "city", "district", "address", "head_img", "id_card"}) {
                if (r.p(k) != null) u.addProperty(k, r.p(k));
            }
            r.msg = "保存成功";
            return null;
        });
        s.on("/SLogin/set_login_password", r -> {
            JsonObject u = r.user();
            if (!Store.s(u, "login_pwd").equals(r.p("pwd"))) throw new Server.Fail(-1, "原密码错误");
            String pwd = r.p("new_pwd");
            if (pwd == null || pwd.isEmpty()) throw new Server.Fail(-1, "请输入新密码");
            u.addProperty("login_pwd", pwd);
            r.msg = "修改成功";
            return null;
        });
        // The new mobile needs its SMS code (type 3) and the login password; the change then waits for review.
        s.on("/SLogin/change_mobile", r -> {
            JsonObject u = r.user();
            String mobile = r.p("mobile"), code = r.p("verify_code");
            if (mobile == null || mobile.isEmpty()) throw new Server.Fail(-1, "请输入手机号");
            if (!Store.s(u, "login_pwd").equals(r.p("pwd"))) throw new Server.Fail(-1, "登录密码错误");
            if (!st.code(mobile, "3", code, true)) throw new Server.Fail(-1, "验证码错误");
            if (st.userByMobile(mobile) != null) throw new Server.Fail(-1, "该手机号已注册");
            JsonObject c = new JsonObject();
            c.addProperty("user_id", Store.s(u, "user_id"));
            c.addProperty("mobile", mobile);
            c.addProperty("status", "0");
            st.insert("mobile_changes", c);
            r.msg = "申请已提交";
            return null;
        });
        s.on("/pages/aboutapp", r -> {
            Server.Raw page = new Server.Raw(200, ("<html><head><meta charset=\"utf-8\"><title>关于</title></head><body><h3>关于我们</h3>"
                    + "<p>招聘与劳务派遣服务的企业端。</p><p>版本 " + r.p("v") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            page.headers.put("Content-Type", "text/html; charset=utf-8");
            return page;
        });
        // The code's content: the user's invite code, or one of the user's orders (ord_id).
        s.on("/SLogin/my_qrcode", r -> {
            JsonObject u = r.user(), c = new JsonObject();
            String ord = r.p("ord_id"), value = "anydoor://invite?code=" + Store.s(u, "my_invite_code");
            if (ord != null) {
                JsonObject o = st.find("transfer_orders", "id", ord);
                if (o == null || !Store.s(u, "user_id").equals(Store.s(o, "user_id"))) throw new Server.Fail(-1, "调单不存在");
                value += "&ord_id=" + ord;
                c.addProperty("id", ord);
                c.addProperty("real_name", Store.s(o, "real_name"));
            }
            c.addProperty("value", value);
            return c;
        });
        s.on("/SLogin/my_order", r -> {
            JsonObject c = new JsonObject();
            c.add("list", Store.arr(st.where("transfer_orders", "user_id", r.uid())));
            return c;
        });
    }
}
