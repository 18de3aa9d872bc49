package anydoor.server;

import com.google.gson.JsonObject;

/** Chat contacts: who stands behind an IM username (accounts, job seekers, suppliers, customers, HR contacts); IM groups. */
final class ChatApi {
    private ChatApi() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.on("/im_user/get_user_info", r -> {
            r.user();
            if (r.p("im_groupid") != null) {
                JsonObject g = st.find("im_groups", "groupid", r.p("im_groupid"));
                if (g == null) throw new Server.Fail(-1, "群组不存在");
                return g;
            }
            String id = r.p("user_id");
            JsonObject u = st.find("users", "user_id", id);
            int type = 0;
            if (u != null) {
                u = st.userView(u);
                u.remove("ak");
                type = u.get("user_type").getAsInt();
            } else if ((u = st.find("job_seekers", "user_id", id)) == null && (u = st.find("suppliers", "im_name", id)) == null) {
                type = 1;
                if ((u = st.find("customers", "im_name", id)) == null && (u = st.find("ente_contacts", "user_id", id)) == null) {
                    throw new Server.Fail(-1, "用户不存在");
                }
            }
            JsonObject v = u.deepCopy();
            v.addProperty("user_id", id);
            v.addProperty("user_type", type);
            v.addProperty("login_name", Store.s(u, "mobile_phone") != null ? Store.s(u, "mobile_phone") : Store.s(u, "mobile"));
            if (!v.has("contact_name")) v.addProperty("contact_name", Store.s(u, "ente_staff") != null ? Store.s(u, "ente_staff") : Store.s(u, "real_name"));
            return v;
        });
    }
}
