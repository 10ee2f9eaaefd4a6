/*
 * Shows a bottom wheel picker for choosing a province, city and district by names read from the
 * asset province.json. showPickerView loads the data on a background thread through initJsonData,
 * which uses getJson and parseData to fill three static lists whose indexes line up level by
 * level. It then builds the picker on the main thread and passes the chosen names to
 * ChangeDialogListener. The lists and isLoaded are shared by every call, so later calls reuse the
 * data instead of reading the file again.
 */
package com.example.drinksshopapp.utils.dialog.bottomdialog;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.drinksshopapp.app.MyApplication;
import com.example.drinksshopapp.callback.IPickerViewData;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 描述：</br>pickerView。</br>
 */
public class BottomChangeDialog {
    //一级为所有省份，二级为各省份的城市
    private static final List<String> options1Items = new ArrayList<>();
    private static final List<List<String>> options2Items = new ArrayList<>();
    //各城市的所有区县，三级dialog调用此参数。
    private static final List<List<List<String>>> options3Items = new ArrayList<>();
    //标记json数据是是否已加载完成
    private static boolean isLoaded = false;

    /**
     * Receives the selected names as strings, already looked up from the wheel indexes.
     */
    public interface ChangeDialogListener {
        void onOptionsSelect(String options1, String options2, String options3, View v);
    }
    /**
     * Gson target for one province object: name is its label and city holds the JSON key city;
     * getPickerViewText returns the name for display.
     */
    public static class JsonBean implements IPickerViewData {
        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getCityList() {
            return city;
        }

        public void setCityList(List<CityBean> city) {
            this.city = city;
        }

        @Override
        public String getPickerViewText() {
            return this.name;
        }

        /**
         * One city with its district names; area may be missing in the JSON and then stays null.
         */
        public static class CityBean {
            private String name;
            private List<String> area;

            public String getName() {
                return name;
            }
            public void setName(String name) {
                this.name = name;
            }

            public List<String> getArea() {
                return area;
            }
            public void setArea(List<String> area) {
                this.area = area;
            }
        }
    }


    /**
     * citySize picks how many linked wheels are shown, 1 to 3; if the listener is null, a
     * selection does nothing.
     */
    public static void showPickerView(Context context, int citySize, ChangeDialogListener listener) {

        // 支持1、2、3级城市选择
        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                // Runs off the main thread; once isLoaded is true the lists already filled are
                // reused.
                if (!isLoaded) {
                    initJsonData();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // Wheel indexes go into the same nested lists, e.g. 0,2,1 gives options1Items[0],
                // options2Items[0][2] and options3Items[0][2][1].
                OptionsPickerView pvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                    if (listener!=null)
                        listener.onOptionsSelect(options1Items.get(options1),options2Items.get(options1).get(option2)
                                ,options3Items.get(options1).get(option2).get(options3),v);
                }).setTitleText("城市选择")
                        .setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();

                switch (citySize) {
                    case 1:
                        pvOptions.setPicker(options1Items);//一级选择器
                        break;
                    case 2:
                        pvOptions.setPicker(options1Items, options2Items);//二级选择器
                        break;
                    case 3:
                        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
                        break;
                }
                pvOptions.show();
            }
        }.execute();
    }

    /**
     * Appends, for each province in file order, its name to options1Items, its city names as one
     * list to options2Items and one district list per city to options3Items, so index i means the
     * same province in all three.
     */
    private static void initJsonData() {

        String json = getJson("province.json");
        ArrayList<JsonBean> provinces = parseData(json);
        for (int i = 0; i < provinces.size(); i++) {

            options1Items.add(provinces.get(i).getName());

            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<List<String>> areaList = new ArrayList<>();

            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {
                cityList.add(provinces.get(i).getCityList().get(c).getName());

                List<String> areaItems = new ArrayList<>();
                // A city with a null or empty area gets one blank entry, so the third wheel still
                // has an item at index 0.
                if (provinces.get(i).getCityList().get(c).getArea() == null
                        || provinces.get(i).getCityList().get(c).getArea().size() == 0)
                    areaItems.add("");
                else
                    for (int d = 0; d < provinces.get(i).getCityList().get(c).getArea().size(); d++) {
                        areaItems.add(provinces.get(i).getCityList().get(c).getArea().get(d));
                    }
                areaList.add(areaItems);
            }
            options2Items.add(cityList);
            options3Items.add(areaList);
        }
        // Set only after all three lists are filled, so later calls skip loading.
        isLoaded = true;
    }

    /**
     * Parses the outer array with org.json and each element with Gson; on any exception, such as
     * an empty or malformed string, it returns the provinces parsed so far, possibly none.
     */
    public static ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> provinces = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JsonBean province = gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class);
                provinces.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }

    /**
     * Reads the named asset through the application's AssetManager; on an IOException it returns
     * whatever was read before the error, or an empty string.
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = MyApplication.getInstance().getAssets();
        //通过管理器打开文件并读取
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are joined with no separator; the JSON parser does not need the lost line
            // breaks.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
