/*
 * Reads a Chinese region database file of provinces, cities and areas from the app's files
 * directory. It returns the data either as a nested province-to-city-to-area tree or as one flat
 * AddressModel looked up by ids or names. Every method opens the file read-only, runs one join of
 * areas to cities to provinces and walks the cursor. Each then closes the cursor and the database
 * itself, so no connection is held between calls. The file must already exist at the path below;
 * nothing here creates or copies it.
 */
package com.vallerix.school.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vallerix.school.app.App;

import java.util.ArrayList;
import java.util.List;

public class LocationDao {

    /**
     * These names must match the aliases in the join queries below, since every column is looked
     * up by name through getColumnIndex.
     */
    private static final String COLUMN_PRVINCE_ID = "provinceid";//省份id
    private static final String COLUMN_PROVINCE_NAME = "province";//省份name
    private static final String COLUMN_CITY_NAME = "city";//市name
    private static final String COLUMN_CITY_ID = "cityid";//市id

    private static final String COLUMN_AREA_NAME = "area";//县 名
    private static final String COLUMN_ARREA_ID = "areaid";//县 id

    /**
     * Resolved once when the class loads, using App.getContext(), so the application context must
     * exist before any LocationDao method is first used.
     */
    private static final String path = App.getContext().getFilesDir().getAbsolutePath() + "/china_city2.db";


    /**
     * Builds the tree by comparing each row with the last province and the last city added, so it
     * only groups consecutive rows: a province or city that reappears after another becomes a
     * separate entry. For example, rows (P1,C1,A1), (P1,C1,A2), (P1,C2,A3) and (P2,C3,A4) give P1
     * with C1[A1,A2] and C2[A3], then P2 with C3[A4].
     */
    public static ArrayList<AddressPickerBean> getAddressList() {

        // OPEN_READONLY has no create flag, so a missing file makes openDatabase throw rather than
        // create an empty database.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);//只读
        ArrayList<AddressPickerBean> provinces = new ArrayList<>();
        // The left joins keep every area row even when its city or province is missing; such rows
        // come back with a null province and are dropped by the emptiness check below.
        Cursor cursor = db.rawQuery("  select  c.city as city ,  c.areaid as areaid,c.area as area ,c.cityid as cityid , c.provinceid  as provinceid ,d.province as province from " +
                "(select a.areaid ,a.area,a.cityid,b.city,b.provinceid from areas a left join cities b on  a.cityid=b.cityid)  c left join provinces d on c.provinceid=d.provinceid", null);
        while (cursor.moveToNext()) {

            String id = cursor.getString(cursor.getColumnIndex(COLUMN_PRVINCE_ID));// 省id
            String province_name = cursor.getString(cursor.getColumnIndex(COLUMN_PROVINCE_NAME));//省name
            String city_name = cursor.getString(cursor.getColumnIndex(COLUMN_CITY_NAME));//市 名
            String area_name = cursor.getString(cursor.getColumnIndex(COLUMN_AREA_NAME));//县 名
            if (!TextUtils.isEmpty(province_name)) {
                if (provinces.size() > 0) {
                    // Same province as the last entry: the row either extends that province's last
                    // city or starts a new city in it.
                    if (provinces.get(provinces.size() - 1).getName().equals(province_name)) {//与最后一个省相同，则是同一省
                        AddressPickerBean province = provinces.get(provinces.size() - 1);
                        // Only the last city is compared, so this relies on the province having at
                        // least one city; that holds because every province is created with one.
                        if (province.getCityList().get(province.getCityList().size() - 1).getName().equals(city_name)) {//判断市是否重复，如果重复值，则添加区县
                            List<String> mTmpAreas = province.getCityList().get(province.getCityList().size() - 1).getArea();//取最后一个市的区县列表
                            mTmpAreas.add(area_name);//添加区县
                            province.getCityList().get(province.getCityList().size() - 1).setArea(mTmpAreas);
                        } else {//最后一个市和该值不符合，则是下一市
                            AddressPickerBean.CityBean mCityBean = new AddressPickerBean.CityBean();
                            mCityBean.setName(city_name);
                            List<String> mTmpAreas = mCityBean.getArea();
                            mTmpAreas.add(area_name);//添加区县
                            mCityBean.setArea(mTmpAreas);
                            province.addCity(mCityBean);//添加下一市
                        }
                    } else {//最后一个省和该值不符合，则是下一省
                        AddressPickerBean province = new AddressPickerBean();
                        province.setName(province_name);
                        AddressPickerBean.CityBean mCityBean = new AddressPickerBean.CityBean();//添加第1市
                        mCityBean.setName(city_name);
                        mCityBean.addArea(area_name);//添加市下面的区县
                        province.addCity(mCityBean);//添加一个市
                        // The province id comes from the first row of each province; later rows of
                        // the same province do not change it.
                        province.setProvinceId(id);
                        provinces.add(province);

                    }
                } else {
                    // First row with a province: it starts the list the same way as the
                    // new-province branch above.
                    AddressPickerBean province = new AddressPickerBean();
                    province.setName(province_name);
                    province.setProvinceId(id);
                    AddressPickerBean.CityBean mCityBean = new AddressPickerBean.CityBean();
                    mCityBean.setName(city_name);
                    mCityBean.addArea(area_name);
                    province.addCity(mCityBean);//添加一个市
                    provinces.add(province);

                }

            }
        }
        cursor.close();
        db.close();
        return provinces;
    }

    /**
     * 通过省份id、市名、区县名获取数据AddressModel
     */
    public static AddressModel getAddressModleByProvinceIdAndCityNameAndAreaName(String provinceId, String cityName, String areaName) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        AddressModel addressModel = new AddressModel();
        Cursor cursor = db.rawQuery("select * from (select  c.city as city ,  c.areaid as areaid,c.area as area ,c.cityid as cityid , c.provinceid  as provinceid" +
                " ,d.province as province from (select a.areaid ,a.area,a.cityid,b.city,b.provinceid from areas a left join cities b on  a.cityid=b.cityid) " +
                " c left join provinces d on c.provinceid=d.provinceid)   f  where f.provinceid =?  and f.city=?   and f.area =?",
                new String[]{String.valueOf(provinceId), String.valueOf(cityName), String.valueOf(areaName)});
        while (cursor.moveToNext()) {
            String province_id = cursor.getString(cursor.getColumnIndex(COLUMN_PRVINCE_ID));// 省id
            String province_name = cursor.getString(cursor.getColumnIndex(COLUMN_PROVINCE_NAME));//省name
            String city_name = cursor.getString(cursor.getColumnIndex(COLUMN_CITY_NAME));//市 名
            String city_id = cursor.getString(cursor.getColumnIndex(COLUMN_CITY_ID));//市 id
            String area_name = cursor.getString(cursor.getColumnIndex(COLUMN_AREA_NAME));//县 名
            String area_id = cursor.getString(cursor.getColumnIndex(COLUMN_ARREA_ID));//县的id
            addressModel.setProvince(province_name);
            addressModel.setProvinceId(province_id);
            addressModel.setCityName(city_name);
            addressModel.setCityId(city_id);
            addressModel.setAreaName(area_name);
            addressModel.setAreaId(area_id);
        }
        cursor.close();
        db.close();
        return addressModel;
    }

    /**
     * 通过省份id、市的id、区县的id获取数据AddressModel
     */
    public static AddressModel getAddressModleByProvinceIdAndCityIdAndAreaId(String provinceId, String cityId, String areaId) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        AddressModel addressModel = new AddressModel();
        Cursor cursor = db.rawQuery("select * from (select  c.city as city ,  c.areaid as areaid,c.area as area ,c.cityid as cityid , c.provinceid  as provinceid" +
                " ,d.province as province from (select a.areaid ,a.area,a.cityid,b.city,b.provinceid from areas a left join cities b on  a.cityid=b.cityid) " +
                " c left join provinces d on c.provinceid=d.provinceid)   f  where f.provinceid =" + provinceId + "   and   f.cityid =" + cityId + " and f.areaid =" + areaId, null);
        while (cursor.moveToNext()) {
            String province_id = cursor.getString(cursor.getColumnIndex(COLUMN_PRVINCE_ID));// 省id
            String province_name = cursor.getString(cursor.getColumnIndex(COLUMN_PROVINCE_NAME));//省name
            String city_name = cursor.getString(cursor.getColumnIndex(COLUMN_CITY_NAME));//市 名
            String city_id = cursor.getString(cursor.getColumnIndex(COLUMN_CITY_ID));//市 id
            String area_name = cursor.getString(cursor.getColumnIndex(COLUMN_AREA_NAME));//县 名
            String area_id = cursor.getString(cursor.getColumnIndex(COLUMN_ARREA_ID));//县的id
            addressModel.setProvince(province_name);
            addressModel.setProvinceId(province_id);
            addressModel.setCityName(city_name);
            addressModel.setCityId(city_id);
            addressModel.setAreaName(area_name);
            addressModel.setAreaId(area_id);
        }
        cursor.close();
        db.close();
        return addressModel;
    }

    /**
     * 通过省份id、市的id获取数据AddressModel
     */
    public static AddressModel getAddressModleByProvinceIdAndCityId(String provinceId, String cityId) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        AddressModel addressModel = new AddressModel();
        Cursor cursor = db.rawQuery("select * from(select  c.city as city ,  c.areaid as areaid,c.area as area ,c.cityid as cityid , c.provinceid  as provinceid" +
                " ,d.province as province from(select a.areaid ,a.area,a.cityid,b.city,b.provinceid from areas a left join cities b on  a.cityid=b.cityid) " +
                " c left join provinces d on c.provinceid=d.provinceid)   f  where f.provinceid =" + provinceId + "   and   f.cityid =" + cityId, null);
        while (cursor.moveToNext()) {
            String province_id = cursor.getString(cursor.getColumnIndex(COLUMN_PRVINCE_ID));// 省id
            String province_name = cursor.getString(cursor.getColumnIndex(COLUMN_PROVINCE_NAME));//省name
            String city_name = cursor.getString(cursor.getColumnIndex(COLUMN_CITY_NAME));//市 名
            String city_id = cursor.getString(cursor.getColumnIndex(COLUMN_CITY_ID));//市 id

            addressModel.setProvince(province_name);
            addressModel.setProvinceId(province_id);
            addressModel.setCityName(city_name);
            addressModel.setCityId(city_id);
        }
        cursor.close();
        db.close();
        return addressModel;
    }
}
