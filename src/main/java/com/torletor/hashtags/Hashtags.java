/*
 * Application class that, at startup, applies a font override on newer platform levels, stores a
 * static reference to itself and initializes Firebase. It also holds two static helpers for
 * formatting counts and splitting hashtag text.
 */
package com.torletor.hashtags;

import android.app.Application;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.torletor.hashtags.Helper.TypefaceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Hashtags extends Application {
    private static Hashtags mInstance;


   @Override
   public void onCreate() {
       super.onCreate();
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
           TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/futuramid.ttf");
       }
       mInstance=this;
       FirebaseApp.initializeApp(this);
   }

    public static synchronized Hashtags getInstance() {
        // Returns null until onCreate has run.
        return mInstance;
    }

    /**
     * Truncates by integer division, e.g. 1500000 gives "1m", 2500 gives "2k", 999 stays "999",
     * and -2500 gives "-2k".
     */
    public static String CreateHumanDigit( int value){
        String humanDigit = value + "";

        if(Math.abs( value / 1000000) >= 1){
            humanDigit =  ( value / 1000000 ) + "m";
        }else if(Math.abs( value / 1000) >= 1 ){
            humanDigit = ( value / 1000 ) + "k";
        }

        return humanDigit;

    }

    /**
     * Returns an empty list for null; otherwise it splits on '#', so "#a#b" yields ["", "a", "b"],
     * and the result is a mutable ArrayList.
     */
    public static List<String> convertStringToList(String postHashtags){

        if (postHashtags == null) {
            return new ArrayList<>();
        }
        postHashtags.replaceAll("#", "");

        return new ArrayList<>(Arrays.asList(postHashtags.split("#")));

    }
}
