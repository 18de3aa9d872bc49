package anydoor.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Real-name authentication (OCR of uploaded images, bank check with an SMS code) and sole traders
 * ("SupplierIndividual": open an account, fees and payment order, list, detail, quota, cancellation).
 */
final class RealnameApi {
    private RealnameApi() {
    }

    static void register(Server s) {
        Store st = s.store;
        // No OCR here: the image must be an uploaded file; its folder (id_card/<user_id>/) names the uploader,
        // whose ocr_fixtures record holds what the card says. Answers in the OCR service's own envelope.
        s.on("/open/i/ocr/id-ocr-cl", r -> ocr(st, r, "0".equals(r.p("ocrType")) ? "front" : "1".equals(r.p("ocrType")) ? "back" : null));
        s.on("/open/i/ocr/bankcard", r -> ocr(st, r, "bankcard"));
        s.on("/SLogin/auth", r -> {
            JsonObject u = r.user();
            String idNo = r.p("idNo"), name = r.p("name"), cardNo = r.p("cardNo"), mobile = r.p("mobile");
            if (empty(idNo) || empty(name) || empty(cardNo) || empty(mobile)) throw new Server.Fail(-1, "认证信息不完整");
            for (JsonObject o : st.where("users", "id_card", idNo)) {
                if (o != u && "2".equals(Store.s(o, "is_auth"))) throw new Server.Fail(-3, "身份证已经被使用");
            }
            String uid = Store.s(u, "user_id");
            if (empty(r.p("flowId"))) {
                JsonObject f = new JsonObject();
                for (String k : new String[]{"idNo", "name", "cardNo", "mobile", "front", "back"}) f.addProperty(k, r.p(k));
                f.addProperty("user_id", uid);
                f.addProperty("flowId", UUID.randomUUID().toString().replace("-", ""));
                st.insert("auth_flows", f);
                st.issueCode(mobile, "auth");
                JsonObject d = new JsonObject();
                d.addProperty("flowId", Store.s(f, "flowId"));
                return d;
            }
            JsonObject f = st.find("auth_flows", "flowId", r.p("flowId"));
            if (f == null || !uid.equals(Store.s(f, "user_id"))) throw new Server.Fail(-2, "认证流程不存在");
            for (String k : new String[]{"idNo", "name", "cardNo", "mobile"}) {
                if (!r.p(k).equals(Store.s(f, k))) throw new Server.Fail(-2, "银行卡信息不一致");
            }
            if (!st.code(mobile, "auth", r.p("code"), true)) throw new Server.Fail(-2, "验证码错误");
            st.table("auth_flows").remove(f);
            u.addProperty("is_auth", "2");
            u.addProperty("real_name", name);
            u.addProperty("id_card", idNo);
            u.addProperty("id_card_front", r.p("front"));
            u.addProperty("id_card_back", r.p("back"));
            r.msg = "认证成功";
            return null;
        });

        s.on("/SupplierIndividual/my_ser_list", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("page", 1);
            d.add("list", Store.arr(st.where("supplier_services", "user_id", r.uid())));
            return d;
        });
        s.on("/SupplierIndividual/set_up_shop", r -> {
            JsonObject u = r.user();
            String front = r.p("front"), back = r.p("back");
            JsonObject ente = null;
            for (JsonObject o : st.where("supplier_services", "user_id", Store.s(u, "user_id"))) {
                if (Store.s(o, "ente_id").equals(r.p("ente_id"))) ente = o;
            }
            if (ente == null) throw new Server.Fail(-1, "请选择劳务公司");
            if (empty(front) || empty(back) || st.file(front) == null || st.file(back) == null) throw new Server.Fail(-1, "请上传身份证照片");
            if (front.equals(back)) throw new Server.Fail(-1, "请上传身份证正反面");
            JsonObject fees = st.db.getAsJsonObject("individual_fees");
            JsonObject t = new JsonObject();
            t.addProperty("user_id", Store.s(u, "user_id"));
            t.addProperty("name", empty(Store.s(u, "real_name")) ? Store.s(u, "nick_name") : Store.s(u, "real_name"));
            t.addProperty("ente_id", Store.s(ente, "ente_id"));
            t.addProperty("ente_name", Store.s(ente, "ente_name"));
            t.addProperty("shop_name", "");
            t.addProperty("front", front);
            t.addProperty("back", back);
            t.addProperty("license_image", "");
            t.addProperty("status", "0");
            t.addProperty("create_time_format", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            t.addProperty("account_opening_service_fee", Store.s(fees, "account_opening_service_fee"));
            t.addProperty("account_usage_fees", Store.s(fees, "account_usage_fees"));
            st.insert("sole_traders", t);
            JsonObject id = new JsonObject();
            id.addProperty("id", Store.s(t, "id"));
            r.msg = "申请已提交";
            return id.toString();
        });
        s.on("/SupplierIndividual/index", r -> {
            List<JsonObject> mine = st.where("sole_traders", "user_id", r.uid());
            List<JsonObject> rows = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) rows.add(mine.get(i));
            JsonObject d = new JsonObject();
            d.addProperty("page", r.i("page", 1));
            d.add("list", Store.arr(Store.page(rows, r)));
            return d;
        });
        s.on("/SupplierIndividual/detail", r -> {
            JsonObject t = trader(st, r);
            JsonObject d = t.deepCopy();
            String key = Store.s(t, "license_image");
            if (!empty(key)) {
                if (st.file(key) == null) st.files.put(key, licence());
                d.addProperty("license_image", "http://" + r.header("Host") + "/" + key);
            }
            return d;
        });
        s.on("/SupplierIndividual/quota", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("page", r.i("page", 1));
            d.add("list", Store.arr(Store.page(st.where("sole_quota", "sole_id", Store.s(trader(st, r), "id")), r)));
            return d;
        });
        s.on("/SupplierIndividual/cancellation", r -> {
            JsonObject t = trader(st, r);
            if (!"2".equals(Store.s(t, "status"))) throw new Server.Fail(-1, "当前状态不能注销");
            t.addProperty("status", "3");
            r.msg = "注销申请已提交";
            return null;
        });
        s.on("/SupplierIndividual/indiv_pay_show", r -> {
            JsonObject t = trader(st, r), d = new JsonObject();
            d.addProperty("account_opening_service_fee", Store.s(t, "account_opening_service_fee"));
            d.addProperty("account_usage_fees", Store.s(t, "account_usage_fees"));
            d.addProperty("tax_control_panel", Store.s(st.db.getAsJsonObject("individual_fees"), "tax_control_panel"));
            return d;
        });
        // Creates an unpaid order; only a payment confirmation (none can come here) would mark it paid.
        s.on("/SupplierIndividual/indiv_pay", r -> {
            JsonObject t = trader(st, r);
            String type = r.p("type");
            if (!"alipay".equals(type) && !"wxpay".equals(type)) throw new Server.Fail(-1, "请选择支付方式");
            if (!"0".equals(Store.s(t, "status"))) throw new Server.Fail(-1, "该个体户已支付");
            BigDecimal total = new BigDecimal(Store.s(st.db.getAsJsonObject("individual_fees"), "tax_control_panel"));
            if ("1".equals(r.p("account_opening_service_fee"))) total = total.add(new BigDecimal(Store.s(t, "account_opening_service_fee")));
            if ("1".equals(r.p("account_usage_fees"))) total = total.add(new BigDecimal(Store.s(t, "account_usage_fees")));
            total = total.add(total.multiply(new BigDecimal("0.006")).setScale(2, RoundingMode.HALF_UP));
            JsonObject o = new JsonObject();
            o.addProperty("sole_id", Store.s(t, "id"));
            o.addProperty("user_id", Store.s(t, "user_id"));
            o.addProperty("type", type);
            o.addProperty("account_opening_service_fee", r.p("account_opening_service_fee"));
            o.addProperty("account_usage_fees", r.p("account_usage_fees"));
            o.addProperty("total_amount", total.toPlainString());
            o.addProperty("status", "0");
            st.insert("individual_orders", o);
            String no = Store.s(o, "id");
            JsonObject d = new JsonObject();
            if ("alipay".equals(type)) {
                d.addProperty("alipay", "out_trade_no=" + no + "&subject=个体工商户开户&total_amount=" + total.toPlainString());
            } else {
                JsonObject w = new JsonObject();
                w.addProperty("prepay_id", "wx" + no);
                w.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
                w.addProperty("mch_id", "1230000109");
                w.addProperty("ts", String.valueOf(System.currentTimeMillis() / 1000));
                w.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                d.addProperty("alipay", "");
                d.add("wxpay", w);
            }
            return d;
        });
    }

    private static Object ocr(Store st, Req r, String kind) {
        String image = String.valueOf(r.p("image"));
        String key = image.replaceFirst("^[a-z]+://[^/]*/", "");
        String[] path = key.split("/");
        JsonObject fixture = path.length > 2 && st.file(key) != null ? st.find("ocr_fixtures", "user_id", path[1]) : null;
        JsonObject out = new JsonObject();
        if (kind == null || fixture == null) {
            out.addProperty("code", "500000");
            out.addProperty("message", "识别失败");
        } else {
            out.addProperty("code", "200000");
            out.addProperty("message", "成功");
            out.add("data", fixture.get(kind));
        }
        Server.Raw raw = new Server.Raw(200, out.toString().getBytes(StandardCharsets.UTF_8));
        raw.headers.put("Content-Type", "application/json; charset=utf-8");
        return raw;
    }

    /** The caller's sole trader named by the param id. */
    private static JsonObject trader(Store st, Req r) {
        JsonObject t = st.find("sole_traders", "id", r.p("id"));
        if (t == null || !Store.s(t, "user_id").equals(r.uid())) throw new Server.Fail(-1, "个体户不存在");
        return t;
    }

    /** A plain licence picture (PNG) for a registered sole trader whose image was never uploaded here. */
    private static byte[] licence() throws Exception {
        BufferedImage img = new BufferedImage(420, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(250, 246, 232));
        g.fillRect(0, 0, 420, 300);
        g.setColor(Color.RED);
        g.drawRect(10, 10, 400, 280);
        g.fillRect(30, 30, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
