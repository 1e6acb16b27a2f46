/*
 * Turns JSON text into banner records with Gson and lets each record act as an XBanner item whose
 * getXBannerUrl returns href. The keyed parsers open the outer object with org.json, take the
 * member under key as text, and give that text to Gson. A JSONException, including one for a
 * missing key, is printed and yields null for a single bean or an empty list for many.
 */
package com.norsarel.ncrs.commonlib.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerBean extends SimpleBannerInfo implements java.io.Serializable {

    public String id;
    public String img;
    public String href;


    public static BannerBean objectFromData(String str) {

        return new Gson().fromJson(str, BannerBean.class);
    }

    public static BannerBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // For str {"data":{"id":"7"}} and key "data", getString turns the nested object into
            // its JSON text, so Gson parses {"id":"7"} and id becomes "7".
            return new Gson().fromJson(jsonObject.getString(key), BannerBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getXBannerUrl() {
        return href;
    }

    public static List<BannerBean> arrayBannerListBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<BannerBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();


    }


}
