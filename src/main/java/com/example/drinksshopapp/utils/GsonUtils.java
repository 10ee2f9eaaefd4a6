/*
 * Wraps a shared, lazily built Gson that turns a JSON null into "" when reading Strings and writes
 * a null String as "". fromJson and toJson build that instance on first use. fromJsonArray instead
 * uses a fresh default Gson with a hand-built List<T> type.
 */
package com.example.drinksshopapp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class GsonUtils {

    /**
     * Registered for String.class, so a String field receives "" instead of null, and a null
     * String field is written as an empty string value.
     */
    private static final TypeAdapter<String> STRING = new TypeAdapter<String>()
    {
        public void write(JsonWriter writer, String value) throws IOException
        {
            if (value == null)
            {
                writer.value("");
                return;
            }
            writer.value(value);
        }

        public String read(JsonReader reader) throws IOException
        {
            if (reader.peek() == JsonToken.NULL)
            {
                // nextNull consumes the null token so the reader moves on to the next value.
                reader.nextNull();
                return "";
            }
            // nextString also accepts JSON numbers and returns their text, but it throws on
            // booleans, objects or arrays.
            return reader.nextString();
        }
    };

    private static Gson gson;
    private static GsonBuilder gsonBuilder = new GsonBuilder();

    /**
     * Registers the adapter on the shared builder each time it runs. fromJson and toJson call it
     * only while gson is null.
     */
    public static void init() {
        //解决空字符串转换异常
        gsonBuilder.registerTypeAdapter(String.class, STRING);
        gson = gsonBuilder.create();
    }

    public static <T> T fromJson(String json,Class<T> clazz){
        if (gson == null) {
            init();
        }
        return gson.fromJson(json,clazz);
    }

    public static String toJson(Object o) {
        if (gson == null) {
            init();
        }
        return gson.toJson(o);
    }

    public static <T>List<T> fromJsonArray(String json, Class<T> clazz){
        // Describes List<clazz> so Gson knows the element class. This path uses a plain Gson, so
        // the null-to-empty String rule does not apply to the elements.
        Type type=new ParameterizedTypeImpl(clazz);
        Gson gson=new Gson();
        return gson.fromJson(json,type);
    }

    /**
     * A minimal ParameterizedType for List<clazz> with no owner type.
     */
    private static class ParameterizedTypeImpl<T> implements ParameterizedType {

        Class clazz;
        public ParameterizedTypeImpl(Class<T> clz) {
            clazz=clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
