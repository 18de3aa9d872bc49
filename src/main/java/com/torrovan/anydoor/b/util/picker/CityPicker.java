/*
 * Loads province, city and district lists from a bundled JSON asset on a background thread when it
 * is built. When loading finishes, a Handler sets a ready flag, and show then opens an options
 * picker that passes the chosen names to a listener. Calls to show before that point do nothing.
 */
package com.torrovan.anydoor.b.util.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import net.meltefen.pickerview.OptionsPicker;

import java.util.ArrayList;

public class CityPicker {

    //选项完成监听器
    public interface OnPickListener {
        void onPick(String province, String city, String district);
    }

    private Context context;
    private Thread loadThread;
    private boolean dataReady = false;


    /**
     * Built with the default constructor, so messages run on the looper of the thread that creates
     * the CityPicker. Message 2 marks loading as done, and message 3 shows a parse-failure toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    dataReady = true;
                    break;

                case 3:
                    Toast.makeText(context, "解析数据失败，无法选择城市", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    //选项1、选项2、选项3的数据源
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * All three lists are indexed by province. options2Items.get(p) holds that province's city
     * names, and options3Items.get(p).get(c) holds the district names of city c.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private OptionsPicker pickerView;

    public CityPicker(Context context) {
        this.context = context;

        if (loadThread == null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
            loadThread.start();
        }
    }

    private void loadData() {
        JsonDataParser parser = new JsonDataParser();
        parser.parseOptions(context, options1Items, options2Items, options3Items);
        handler.sendEmptyMessage(2);
    }


    public void show(final OnPickListener listener) {
        // A call made before loading finishes returns without showing anything and without
        // notifying the listener.
        if (!dataReady)
            return;

        OptionsPicker.Builder builder = new OptionsPicker.Builder(context, new OptionsPicker.OnSelectListener() {
            @Override
            public void onSelect(int options1, int option2, int options3, View v) {

                // Turns the selected indices back into names by walking the nested lists with the
                // same province and city indices.
                listener.onPick(
                        options1Items.get(options1).getPickerViewText(),
                        options2Items.get(options1).get(option2),
                        options3Items.get(options1).get(option2).get(options3)
                );
            }
        })

                .setTitle("城市选择")
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setTextSize(16)//字号
                .setTypeface(Typeface.DEFAULT)//字体
                .setCyclic(false);//是否循环

        pickerView = builder.build();

        if (options1Items.size() == 0 || options2Items.size() == 0) {
            Logger.d((Object) "没数据");
        }
        //二级选择器
        pickerView.setPicker(options1Items, options2Items);
        pickerView.show();
    }
}
