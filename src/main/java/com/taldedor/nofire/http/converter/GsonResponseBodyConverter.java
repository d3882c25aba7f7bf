/*
 * Retrofit response converter that reads the whole body as text and checks its JSON 'code' field
 * before Gson decodes anything. Codes 611 or 613 throw TokenInvalidException, 603 throws
 * TokenLoginElsewhere, and any other non-zero code throws an ApiException carrying 'msg'. Only a
 * zero code lets the TypeAdapter decode the body. Text that is not a JSON object, or that lacks
 * 'code' or 'msg', yields null.
 */
package com.taldedor.nofire.http.converter;

import com.taldedor.nofire.http.exception.ApiException;
import com.taldedor.nofire.http.exception.ErrorCode;
import com.taldedor.nofire.http.exception.TokenInvalidException;
import com.taldedor.nofire.http.exception.TokenLoginElsewhere;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be read only once, so it is kept as a string and parsed twice: first by
        // org.json for the code check, then by Gson for the result.
        String response = value.string();
        try {
            StringReader reader =new StringReader(response);
            JsonReader jsonReader = gson.newJsonReader(reader);
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("msg");
            if (code == ErrorCode.TOKEN_INVALID1 || code == ErrorCode.TOKEN_INVALID2){
                throw new TokenInvalidException();
            }
            else if (code == ErrorCode.TOKEN_LOGIN_ELSEWHERE){
                throw new TokenLoginElsewhere();
            }
            else if (code != 0) {
                throw new ApiException(message);
            }

            return code == 0 ? adapter.read(jsonReader) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the body on every path, including when one of the
            // exceptions above is thrown.
            value.close();
        }
        return null;
    }
}
