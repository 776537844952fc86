package com.torletor.hashtags.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class TypefaceUtil {

    /**
     * Replaces the Typeface constant of that name (such as "SERIF") with the font of the asset, so
     * every view that asks for that face draws the asset's font.
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        // Any failure, such as a missing asset or a name that is no Typeface field, is only
        // logged, and the face stays as it was.
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            // The target is null because the field is static.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Can not set " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride, e);
        }
    }
}
