/*
 * Submits a real-name authentication request carrying ID-card, bank-card and contact fields plus a
 * time-based signature. The method derives a coarse timestamp and hashes it with a fixed suffix.
 * It then adds ts and si ahead of fourteen caller fields and up to two optional ones, and posts
 * everything over HTTPS to the auth endpoint. As in the other models, each call stores a new
 * OkHttpManager that getOkhttpManager returns.
 */
package com.torrovan.anydoor.b.frame.activity.model.impl;

import com.torrovan.anydoor.b.frame.activity.model.IRealNameAuthentication2Model;
import com.torrovan.anydoor.b.frame.common.entity.DataPart;
import com.torrovan.anydoor.b.frame.common.mvp.BaseModel;
import com.torrovan.anydoor.b.frame.common.net.HttpCallback;
import com.torrovan.anydoor.b.frame.common.net.OkHttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.meltefen.util.HashUtil;
import net.meltefen.util.StringUtil;

public class RealNameAuthentication2Model extends BaseModel implements IRealNameAuthentication2Model {

    private OkHttpManager okhttpManager;

    @Override
    public void postRealName(String ak, String idCard, String name, String accNo, String mobile, String address, String gender, String issuedby, String birthday, String nation, String front, String back, String date1, String date2, String validationCode, String flowId, HttpCallback httpCallback) {
        List<DataPart> params = new ArrayList<>();
        // Dividing milliseconds by 1000 twice keeps only the leading digits: 1234567890123 ms
        // becomes 1234567. The value, and with it si, therefore stays the same for each
        // 1000-second window.
        long time = System.currentTimeMillis() / 1000L / 1000L;
        String ts_time = String.valueOf(time);//当前时间戳除去后面6位
        // si hashes the time value followed by a fixed suffix, while ts carries the same time
        // value unhashed. Both must come from the single clock read above, or they could disagree
        // across a window edge.
        String si = time + "YOUR_SIGN_SALT";
        // Lower-casing with a fixed locale keeps the hash text independent of the device's default
        // locale.
        String md5 = HashUtil.hash( si ).toLowerCase(Locale.CHINA);

        params.add(new DataPart("ts", ts_time, OkHttpManager.Type.STRING));
        params.add(new DataPart("si", md5, OkHttpManager.Type.STRING));
        params.add(new DataPart("ak", ak, OkHttpManager.Type.STRING));
        // Several keys differ from the parameter names: idCard goes as idNo, accNo as cardNo,
        // birthday as birth, nation as race, date1 as issuingDate and date2 as expiryDate.
        params.add(new DataPart("idNo", idCard, OkHttpManager.Type.STRING));
        params.add(new DataPart("name", name, OkHttpManager.Type.STRING));
        params.add(new DataPart("cardNo", accNo, OkHttpManager.Type.STRING));
        params.add(new DataPart("mobile", mobile, OkHttpManager.Type.STRING));
        params.add(new DataPart("address", address, OkHttpManager.Type.STRING));
        params.add(new DataPart("gender", gender, OkHttpManager.Type.STRING));
        params.add(new DataPart("issuedby", issuedby, OkHttpManager.Type.STRING));
        params.add(new DataPart("birth", birthday, OkHttpManager.Type.STRING));
        params.add(new DataPart("race", nation, OkHttpManager.Type.STRING));
        params.add(new DataPart("front", front, OkHttpManager.Type.STRING));
        params.add(new DataPart("back", back, OkHttpManager.Type.STRING));
        params.add(new DataPart("issuingDate", date1, OkHttpManager.Type.STRING));
        params.add(new DataPart("expiryDate", date2, OkHttpManager.Type.STRING));
        // code and flowId are added only when StringUtil.isEmpty reports them non-empty, so a call
        // without them sends neither key rather than an empty one.
        if (!StringUtil.isEmpty(validationCode)) {
            params.add(new DataPart("code", validationCode, OkHttpManager.Type.STRING));
        }
        if (!StringUtil.isEmpty(flowId)) {
            params.add(new DataPart("flowId", flowId, OkHttpManager.Type.STRING));
        }
        okhttpManager = new OkHttpManager();
        okhttpManager.post("https://api.service.example/SLogin/auth", params, httpCallback);
    }

    /**
     * Returns null until postRealName has run once.
     */
    @Override
    public OkHttpManager getOkhttpManager() {
        return okhttpManager;
    }
}
