/*
 * Fetches temporary OSS credentials from the app server for the signed-in user and turns the JSON
 * reply into a FederationToken. Both methods send the user key from MyApplication, one as a GET
 * query and one as a form-encoded POST body. Each passes the URL through ServerSetting.http, reads
 * the body as UTF-8 and takes AccessKeyId, AccessKeySecret, SecurityToken and Expiration from the
 * data object. Any network or JSON error is printed and becomes a null return, so callers must
 * treat null as no token.
 */
package com.torrovan.anydoor.b.oss;

import com.alibaba.sdk.android.common.auth.FederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.logging.util.LogUtil;
import com.torrovan.anydoor.app.base.MyApplication;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import net.meltefen.http.ServerSetting;
import net.meltefen.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FederationTokenGetter {

    /**
     * Blocking HTTP call, which Android forbids on the main thread; OssUtil's credential provider
     * calls it whenever the SDK asks for a token.
     */
    static FederationToken getToken() {
        String reqURL = "https://api.app-server.example/oss/sts_token?ak="+ MyApplication.getInstance().getUserKey()+"&type="+"1";
        String json = null;
        try {
            URL url = new URL(ServerSetting.http(reqURL));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            InputStream input = connection.getInputStream();
            json = IOUtils.readStreamAsString(input, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // json stays null when connecting or reading fails, for example on an HTTP error status,
        // which makes getInputStream throw, and the method then returns null.
        if (json == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("data");
            String ak = jsonObject.getString("AccessKeyId");
            String sk = jsonObject.getString("AccessKeySecret");
            String token = jsonObject.getString("SecurityToken");
            String expiration = jsonObject.getString("Expiration");
            // Expiration must match the pattern yyyy-MM-dd'T'HH:mm:ss'Z'; the parsed millisecond
            // value is only logged, and the token keeps the raw string.
            LogUtil.d("expireTime = "+ DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss'Z'",expiration).getTime());
            return new FederationToken(ak, sk, token, expiration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same reply format as getToken, but the request is a POST form, so the user key is
     * URL-encoded in the body instead of sitting in the query.
     */
    static FederationToken getTokenPost() {
        String reqURL = "https://api.app-server.example/b_login_oss/sts_token/";
        String json = null;
        try {
            URL url = new URL(ServerSetting.http(reqURL));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);//设置本次连接是否自动处理重定向
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.connect();

            // The form body ak=<key> is written, flushed and closed before getInputStream, so the
            // whole request is sent before the reply is read.
            DataOutputStream dos = new DataOutputStream(
                    connection.getOutputStream());
            dos.writeBytes("ak=" + URLEncoder.encode(MyApplication.getInstance().getUserKey(), "utf-8"));
            dos.flush();
            dos.close();

            InputStream input = connection.getInputStream();
            json = IOUtils.readStreamAsString(input, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (json == null) {
            return null;
        }

        try {
            // Parsing mirrors getToken: a missing data object or key throws JSONException, which
            // yields null.
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("data");
            String ak = jsonObject.getString("AccessKeyId");
            String sk = jsonObject.getString("AccessKeySecret");
            String token = jsonObject.getString("SecurityToken");
            String expiration = jsonObject.getString("Expiration");
            LogUtil.d("expireTime = "+ DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss'Z'",expiration).getTime());
            return new FederationToken(ak, sk, token, expiration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
