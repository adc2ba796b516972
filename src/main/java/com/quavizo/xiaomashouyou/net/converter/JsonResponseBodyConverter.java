/*
 * Reads the whole response body as text and parses it into a JSONObject; malformed JSON is
 * rethrown as IOException so callers see it like any other read failure.
 */
package com.quavizo.xiaomashouyou.net.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody value) throws IOException {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(value.string());
            // The cast is unchecked, so T must be JSONObject or one of its supertypes; otherwise
            // the ClassCastException appears at the caller.
            return (T) jsonObject;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
