/*
 * Reads the province.json asset and maps each element of its top-level JSON array to a JsonBean
 * with Gson. It then flattens the result into nested lists of province beans, city names and
 * district names for the city picker. Read and parse errors are printed and swallowed, so callers
 * get whatever was read before the failure, which may be nothing.
 */
package com.torrovan.anydoor.b.util.picker;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;

public class JsonDataParser {

    /**
     * Lines are appended without their line breaks, which JSON parsing tolerates. The reader is
     * closed even if reading fails, and after an IOException the text read so far is returned.
     */
    private String readAsset(Context context, String fileName) {
        AssetManager am;
        BufferedReader br;
        String line;
        StringBuilder sb = new StringBuilder();

        try {
            am = context.getAssets();
            br = new BufferedReader(new InputStreamReader(am.open(fileName)));
            try {
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                br.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    //解析数据 同时给 options1Items options2Items options3Items 选项数据源 赋值
    void parseOptions(Context context,
                      ArrayList<JsonBean> options1Items,
                      ArrayList<ArrayList<String>> options2Items,
                      ArrayList<ArrayList<ArrayList<String>>> options3Items) {

        // Clearing first makes a repeated call replace the caller's lists instead of appending to
        // them.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();

        String JsonData = readAsset(context, "province.json");

        options1Items.addAll(parseJson(JsonData));

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> area_List = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = options1Items.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (options1Items.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                }

                for (int d = 0; d < options1Items.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                    String areaName = options1Items.get(i).getCityList().get(c).getArea().get(d);
                    city_AreaList.add(areaName);//添加该城市所有地区数据
                }
                area_List.add(city_AreaList);//添加该省所有地区数据
            }

            //添加城市数据
            options2Items.add(cityList);

            //添加地区数据
            options3Items.add(area_List);
        }
    }

    /**
     * Any exception stops the loop, including malformed JSON or a non-object element, whose null
     * from optJSONObject fails on toString. Beans added before that point are still returned.
     */
    private ArrayList<JsonBean> parseJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();

        try {
            JSONArray data = new JSONArray(result);

            Gson gson = new Gson();
            JsonBean entity;
            for (int i = 0; i < data.length(); i++) {
                entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }
}
