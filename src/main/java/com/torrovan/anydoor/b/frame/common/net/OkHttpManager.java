package com.torrovan.anydoor.b.frame.common.net;

import com.torrovan.anydoor.b.frame.common.entity.DataPart;

import net.meltefen.http.ServerSetting;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts form fields through one shared client. The raw body goes to onResponse, a network error or
 * a non-2xx status to onFailure, both on OkHttp's worker thread: the presenters reach their views
 * through their own main-thread Handlers.
 */
public class OkHttpManager {

    public enum Type {
        STRING
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void post(String url, List<DataPart> parts, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (DataPart part : parts) {
            // A null value means the field is not sent.
            if (part.getValue() != null) {
                form.add(part.getName(), part.getValue());
            }
        }
        Request request = new Request.Builder().url(ServerSetting.http(url)).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        callback.onResponse(body.string());
                    } else {
                        callback.onFailure(new IOException("HTTP " + response.code()));
                    }
                }
            }
        });
    }
}
