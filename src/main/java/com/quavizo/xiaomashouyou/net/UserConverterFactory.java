/*
 * Gives Retrofit a UserResponseConverter for every response type, ignoring annotations, so each
 * reply passes through its state check before Gson parsing.
 */
package com.quavizo.xiaomashouyou.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class UserConverterFactory extends Converter.Factory {


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new UserResponseConverter<>(type);
    }

}
