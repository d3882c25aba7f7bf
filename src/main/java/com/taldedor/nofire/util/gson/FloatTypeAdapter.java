/*
 * Gson adapter that reads loose JSON into a Float and never fails: null, booleans, unparsable
 * strings and any other error all read as 0.0f. Floats are written out as JSON strings.
 */
package com.taldedor.nofire.util.gson;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter<Float> {
    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        try {
            // A null Float is written as "0.0", so the output never holds JSON null.
            if (value == null)
                value =  0f;
            out.value(value.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Float read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                /* 到这里，就已经获取到后台返回的 null 字段 */
                Log.e("TypeAdapter", "null is not a number");
                return 0.0f;
            }
            if (in.peek() == JsonToken.BOOLEAN) {
                Log.e("TypeAdapter", in.nextBoolean() + " is not a number");
                return 0.0f;
            }
            // Quoted numbers are parsed, e.g. "3.5" gives 3.5f while "abc" is logged and gives
            // 0.0f.
            if (in.peek() == JsonToken.STRING) {
                String value = in.nextString();
                try{
                    return Float.parseFloat(value);
                } catch (Exception e){
                    Log.e("TypeAdapter", value + " is not a number");
                    return 0.0f;
                }
            }
            // Reached for NUMBER tokens, whose text nextString returns; objects or arrays throw
            // here and end in the catch below.
            return Float.valueOf(in.nextString());
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return 0.0f;
        }
    }
}
