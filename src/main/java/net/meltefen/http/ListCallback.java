/*
 * Callback that parses a response's "data" array into a List<E> and passes it to onListLoaded.
 */
package net.meltefen.http;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public abstract class ListCallback<E> extends JsonCallback {
	public ListCallback(Context context) {
		super(context);
	}
	@Override
	public void rightCallBack(JSONObject response) throws Exception {
		// Parse errors propagate, so onListLoaded is not called for a bad payload.
		onListLoaded(JsonUtils.parseList(response, this));
	}
	public abstract void onListLoaded(List<E> data);

}
