/*
 * Runs a call through the library helper, then reads the reply's "code" field so that mapped
 * server errors surface as this package's BusinessException.
 */
package com.android.business.client;

import com.android.business.exception.BusinessException;
import com.talberel.retrofitlib.api.RetrofitHelper;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class RetrofitHelperProxy {
    public static <T> T executeCall(Call<T> call)
            throws BusinessException {
        // If the library throws, the error is only printed and data stays null. Gson then writes
        // null as "null", JSONObject rejects that, and the method returns null for callers to
        // handle.
        T data = null;
        try {
            data = RetrofitHelper.executeCall(call);
        } catch (com.talberel.retrofitlib.exception.BusinessException e) {
            e.printStackTrace();
        }
        try {
            String json = new Gson().toJson(data);
            JSONObject jsonObject = new JSONObject(json);
            // optString gives an empty string when "code" is absent, and filtration maps that to
            // nothing.
            EvoErrorHandler.filtration(jsonObject.optString("code"), json);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return data;
    }
}
