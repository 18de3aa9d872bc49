/*
 * Sends a POST form through the shared Volley queue and turns the answer into a callback. A JSON
 * body with code 0 reaches rightCallBack and any other code reaches errCallBack. A failed request
 * or an unreadable body reaches errCallBack with CODE_NETWORK and a fixed message. Each request is
 * registered with RequestHelper under its tag before it is queued, and unregistered when an answer
 * arrives, so cancelling the tag can close the loading dialog. One instance holds at most one
 * dialog at a time.
 */
package net.meltefen.http;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.Charset;
import java.util.Map;

import net.meltefen.util.TipDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a form to the server and reads its answer {code, msg, data}: code 0 goes to rightCallBack
 * with the whole answer, any other code to errCallBack. Both run on the main thread.
 */
public abstract class JsonCallback {
    // Client-side code for a failed connection or an unreadable answer: 2 is the network-error page of the screens' state views.
    private static final int CODE_NETWORK = 2;

    private final Context context;
    /**
     * The loading dialog of the latest call that asked for one; null when none is held.
     */
    private Dialog dialog;

    protected JsonCallback(Context context) {
        this.context = context;
    }

    public abstract void rightCallBack(JSONObject response) throws Exception;

    public abstract void errCallBack(int code, String msg) throws Exception;

    /**
     * For a non-zero code this passes on the answer's msg field, which optString turns into an
     * empty string when the field is absent.
     */
    public void errCallBack(int code, JSONObject response) throws Exception {
        errCallBack(code, response.optString("msg"));
    }

    public void excute(String url, Map<String, String> params, RequestHelper.Detachable tag) {
        excute(url, params, tag, false, true);
    }

    public void excuteLoading(String url, Map<String, String> params, RequestHelper.Detachable tag) {
        excute(url, params, tag, true, true);
    }

    /**
     * With autoDismiss false the loading dialog stays after the answer until closeDialog.
     */
    public void excute(String url, final Map<String, String> params, RequestHelper.Detachable tag,
                       boolean showLoading, final boolean autoDismiss) {
        if (showLoading) {
            // Any earlier dialog of this callback is closed first, so a reused callback never
            // leaves one behind.
            closeDialog();
            dialog = TipDialog.showTip(context, null);
        }
        Request<String> request = new Request<String>(Request.Method.POST, ServerSetting.http(url), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                answered(autoDismiss);
                Log.w("JsonCallback", "request failed", error);
                dispatch(CODE_NETWORK, null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The body is always decoded as UTF-8, whatever charset the response declares.
                return Response.success(new String(response.data, Charset.forName("UTF-8")), null);
            }

            @Override
            protected void deliverResponse(String body) {
                // The dialog is unregistered and closed before dispatch, so it is already gone
                // when the callback runs.
                answered(autoDismiss);
                JSONObject json;
                int code;
                try {
                    json = new JSONObject(body);
                    // A body that is not JSON, or that lacks an integer code, is handled exactly
                    // like a connection failure.
                    code = json.getInt("code");
                } catch (JSONException e) {
                    Log.w("JsonCallback", "unreadable answer: " + body, e);
                    dispatch(CODE_NETWORK, null);
                    return;
                }
                dispatch(code, json);
            }
        };
        // The tag lets RequestHelper.cancel remove this request from the queue through cancelAll.
        request.setTag(tag);
        request.setShouldCache(false);
        // A form post is not sent twice on a timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        // Registration comes before queuing, so a cancel right after this call still finds the
        // callback and closes its dialog.
        RequestHelper.register(this, tag);
        VolleyManager.getQueue(context).add(request);
    }

    /**
     * Runs on both the error path and the success path, before any callback is called.
     */
    private void answered(boolean autoDismiss) {
        RequestHelper.unregister(this);
        if (autoDismiss) {
            closeDialog();
        }
    }

    /**
     * A null json means no readable answer, so the fixed failure message goes out with the given
     * code. Any exception thrown by the callbacks is logged here and goes no further.
     */
    private void dispatch(int code, JSONObject json) {
        try {
            if (json == null) {
                errCallBack(code, "网络连接失败，请稍后重试");
            } else if (code == 0) {
                rightCallBack(json);
            } else {
                errCallBack(code, json);
            }
        } catch (Exception e) {
            Log.e("JsonCallback", "callback failed", e);
        }
    }

    /**
     * Does nothing when no dialog is held. It clears the field afterwards, so repeated calls are
     * harmless; RequestHelper.cancel calls it for each cancelled request.
     */
    public void closeDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
