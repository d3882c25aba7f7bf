/*
 * Converts a response whose body is Base64 text of gzip data: convert reads the whole body as a
 * string, decompressForGzip decodes and inflates it, and the Gson type adapter parses the
 * resulting JSON into T.
 */
package com.talberel.retrofitlib.api;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * The type My response body converter.
 *
 * @param <T> the type parameter
 */
final class MyResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        String response = value.string();

        T temp = adapter.fromJson(decompressForGzip(response));

        return temp;
    }



    /**
     * 判断内容是否为空
     */

    public static boolean textEmpty(CharSequence text) {

        return text == null || text.length() == 0;

    }

    public static String decompressForGzip(String gzipString) throws IOException {

        // Null or empty input returns null without being decoded.
        if (textEmpty(gzipString)) {

            return null;

        }
        //使用Base64解码
        byte[] bytes = Base64.decode(gzipString, Base64.DEFAULT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        ByteArrayInputStream in = new ByteArrayInputStream(bytes);

        GZIPInputStream ungzip = new GZIPInputStream(in);

        byte[] buffer = new byte[1024];

        int offset;

        // read returns -1 at end of stream, which ends the loop; each pass copies up to 1024
        // inflated bytes.
        while ((offset = ungzip.read(buffer, 0, buffer.length)) > 0) {

            out.write(buffer, 0, offset);

        }

        ungzip.close();

        in.close();

        out.close();

        // The bytes become text with the platform default charset.
        return out.toString();

    }

}
