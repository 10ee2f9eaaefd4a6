package com.example.drinksshopapp.callback;

//pickerView 滚轮显示的数据，只能用getPickerViewText方法 获取
public interface IPickerViewData {
    /**
     * Implement this on each data item. The returned string is the text its picker row shows.
     */
    String getPickerViewText();
}
