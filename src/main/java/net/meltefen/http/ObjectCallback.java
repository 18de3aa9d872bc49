package net.meltefen.http;

import android.content.Context;

import org.json.JSONObject;

public abstract class ObjectCallback<E> extends JsonCallback {

	protected ObjectCallback(Context context) {
		super(context);
	}

	@Override
	public void rightCallBack(JSONObject response) throws Exception {
		// Both overloads run: first the parsed entity, then the whole response as JSON text. If
		// the parse or onSuccess(E) throws, the String overload is skipped. With E = String the two
		// are one method, which gets the data only.
		E entity = JsonUtils.parseObject(response, this);
		onSuccess(entity);
		if (!(entity instanceof String))
			onSuccess(response.toString());
	}
	public void onSuccess(String entity) throws Exception {

	}
	public abstract void onSuccess(E entity) throws Exception;

}
