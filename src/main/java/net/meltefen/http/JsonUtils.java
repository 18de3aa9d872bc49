/*
 * Gson helpers for responses whose payload sits under "data". The object and list parsers take the
 * target type from the type argument of the callback's own subclass, so the callback must be a
 * direct subclass with a concrete type, e.g. new ObjectCallback<User>(ctx) {...}.
 */
package net.meltefen.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.Gson;

public class JsonUtils {

	static <E> E parseObject(JSONObject response, ObjectCallback<E> objectCallback) throws Exception {
        // If the callback's superclass has no type argument, getGenericSuperclass returns a plain
        // Class and this cast throws ClassCastException.
        ParameterizedType superClass = (ParameterizedType) objectCallback.getClass().getGenericSuperclass();
        Type entityType = superClass.getActualTypeArguments()[0];
        // getString throws JSONException if "data" is missing. That exception, like any Gson
        // failure, passes to the caller.
        return new Gson().fromJson(response.getString("data"), entityType);
    }

    public static<E> E fromJson(String json, Class<E> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }
    @SuppressWarnings("unchecked")
	static<E> List<E> parseList(JSONObject response, ListCallback<E> listCallBack) throws Exception {
        ParameterizedType superClass = (ParameterizedType) listCallBack.getClass().getGenericSuperclass();
        Type entityType = superClass.getActualTypeArguments()[0];
        // Builds List<entityType> so that Gson creates elements of the callback's type.
        Type typeToken = new ListParameterizedType(entityType);
        return (List) new Gson().fromJson(response.getString("data"), typeToken);
    }

    // Describes List<entityType> so Gson can deserialize a list of the callback's type
    private static class ListParameterizedType<E> implements ParameterizedType {

        Type[] typeArguments;

        ListParameterizedType(Type... typeArguments) {
            this.typeArguments = typeArguments;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return typeArguments;
        }

        @Override
        public Type getOwnerType() {

            // List is a top-level type, so there is no owner type.
            return null;
        }

        @Override
        public Type getRawType() {
            return List.class;
        }
    }

}
