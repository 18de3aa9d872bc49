package anydoor.server;

import com.google.gson.JsonObject;

/** Version check, login, session, SMS codes, password reset. */
final class LoginApi {
    private LoginApi() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.on("/ClientVersion/get_latest_apk", r -> st.db.get("client_version"));
        s.on("/SLogin", r -> {
            JsonObject u = st.userByMobile(r.p("mobile_phone"));
            if (u == null || !Store.s(u, "login_pwd").equals(r.p("verify_psw"))) throw new Server.Fail(-1, "账号或密码错误");
            st.login(u);
            r.msg = "登录成功";
            return st.userView(u);
        });
        s.on("/SLogin/info", r -> st.userView(r.user()));
        s.on("/SLogin/logout", r -> {
            r.user().remove("ak");
            return null;
        });
        s.on("/common/get_verify_code", r -> {
            st.issueCode(r.p("mobile_phone"), r.p("type"));
            r.msg = "验证码已发送";
            return null;
        });
        s.on("/SLogin/forget_password", r -> {
            String mobile = r.p("mobile", "mobile_phone"), pwd = r.p("pwd", "verify_psw"), code = r.p("verify_code");
            JsonObject u = st.userByMobile(mobile);
            if (u == null) throw new Server.Fail(-1, "该手机号未注册");
            if (pwd == null || pwd.isEmpty()) throw new Server.Fail(-1, "请输入新密码");
            if (!st.code(mobile, "4", code, true)) throw new Server.Fail(-1, "验证码错误");
            u.addProperty("login_pwd", pwd);
            r.msg = "修改密码成功";
            return null;
        });
    }
}
