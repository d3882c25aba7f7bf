/*
 * Decodes a data-URI style string into a Bitmap: the text before the first comma is dropped and
 * the Base64 after it is decoded. Null input, input with no comma, and bytes that are not a valid
 * image all yield null.
 */
package com.taldedor.nofire.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64toBitmap {
    public static Bitmap stringToBitmap(String data){
        Bitmap mbitmap;
        try
        {
            String destPath=data.split(",")[1];
            byte[] bt = Base64.decode(destPath, Base64.DEFAULT);
            mbitmap= BitmapFactory.decodeByteArray(bt, 0, bt.length);
        } catch (Exception e)
        {
            e.printStackTrace();
            mbitmap = null;
        }
        return mbitmap;
    }
}
