package anydoor.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The enterprise account: company profile and comments, résumés (sign-ups) and their review, QR scans. */
final class EnteApi {
    private static final String[] STATUS = {"未处理", "已通过", "不通过"};

    private EnteApi() {
    }

    /** The caller's enterprise id. */
    static String ente(Req r) {
        String id = Store.s(r.user(), "ente_id");
        if (id == null) throw new Server.Fail(-1, "非企业账号");
        return id;
    }

    /** A sign-up of the caller's enterprise. */
    static JsonObject signup(Store st, Req r) {
        JsonObject g = st.find("signups", "id", r.p("id"));
        if (g == null || !ente(r).equals(Store.s(g, "ente_id"))) throw new Server.Fail(-1, "简历不存在");
        return g;
    }

    static void register(Server s) {
        Store st = s.store;
        s.on("/b_login/get_ente_detail", r -> {
            String id = r.p("ente_id", "id");
            JsonObject e = st.find("enterprises", "id", id == null ? ente(r) : id);
            if (e == null) throw new Server.Fail(-1, "企业不存在");
            JsonObject v = e.deepCopy();
            v.add("hr_contact_list", Store.arr(st.where("ente_contacts", "ente_id", Store.s(e, "id"))));
            v.add("recruitment", Store.arr(st.where("recruitments", "ente_id", Store.s(e, "id"))));
            return v;
        });
        s.on("/b_login/get_ente_comments", r -> {
            r.user();
            return st.where("ente_comments", "ente_id", r.p("ente_id"));
        });
        s.on("/BLoginEnte/resume", r -> {
            String status = r.p("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : st.where("signups", "ente_id", ente(r))) {
                if (status != null && !status.equals("3") && !status.equals(Store.s(g, "status"))) continue;
                JsonObject cv = st.find("resumes", "user_id", Store.s(g, "user_id")), row = g.deepCopy();
                row.addProperty("nick_name", Store.s(cv, "nick_name"));
                row.addProperty("gender", Store.s(cv, "gender"));
                row.addProperty("er_name", Store.s(st.find("recruitments", "id", Store.s(g, "recruitment_id")), "name"));
                row.addProperty("status", STATUS[Integer.parseInt(Store.s(g, "status"))]);
                row.addProperty("entry_accept_status", "1".equals(Store.s(g, "entry_accept_status")) ? "已入职" : "未入职");
                rows.add(row);
            }
            int len = r.i("length", 10), from = Math.min(rows.size(), (r.i("p", 1) - 1) * len);
            return Collections.singletonMap("list", rows.subList(from, Math.min(rows.size(), from + len)));
        });
        s.on("/BLoginEnte/resumeDetail", r -> {
            JsonObject g = signup(st, r), v = st.find("resumes", "user_id", Store.s(g, "user_id")).deepCopy();
            v.addProperty("status", Store.s(g, "status"));
            return v;
        });
        s.on("/BLoginEnte/auditSignup", r -> {
            JsonObject g = signup(st, r);
            String status = r.p("status");
            if (!"1".equals(status) && !"2".equals(status)) throw new Server.Fail(-1, "审核状态有误");
            if (!"0".equals(Store.s(g, "status"))) throw new Server.Fail(-1, "该简历已处理");
            g.addProperty("status", status);
            r.msg = "操作成功";
            return null;
        });
        s.on("/b_scan", r -> {
            String ente = ente(r);
            JsonObject cv = st.find("resumes", "qr_code", r.p("qr_code"));
            if (cv == null) throw new Server.Fail(-1, "无效的二维码");
            String uid = Store.s(cv, "user_id"), name = Store.s(cv, "real_name");
            if ("1".equals(r.p("type"))) {
                JsonObject g = null;
                for (JsonObject x : st.where("signups", "user_id", uid)) if (ente.equals(Store.s(x, "ente_id"))) g = x;
                if (g == null) throw new Server.Fail(-1, name + "未报名贵公司的岗位");
                g.addProperty("entry_accept_status", "1");
                r.msg = name + "入职成功";
                return null;
            }
            Date now = new Date();
            String day = new SimpleDateFormat("yyyy-MM-dd").format(now), time = new SimpleDateFormat("HH:mm").format(now);
            JsonObject log = null;
            for (JsonObject x : st.where("sign_logs", "user_id", uid)) if (ente.equals(Store.s(x, "ente_id")) && day.equals(Store.s(x, "day"))) log = x;
            if (log == null) {
                log = new JsonObject();
                log.addProperty("user_id", uid);
                log.addProperty("ente_id", ente);
                log.addProperty("day", day);
                log.addProperty("start", time);
                st.insert("sign_logs", log);
            } else {
                log.addProperty("end", time);
            }
            r.msg = name + "签到成功";
            return null;
        });
    }
}
