/*
 * Handles each location fix from the Baidu location client. When a session exists and the
 * coordinates are usable, it strips a trailing 市 or 省 from the province and city, stores the
 * address and coordinates on the RrpApplication, starts UpLoadLocationService with those values,
 * and stops the shared location client.
 */
package com.jaldatec.xiucai.application;

import android.content.Intent;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jaldatec.xiucai.service.UpLoadLocationService;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * 定位监听器,获取位置信息后上传位置信息，并存储相关信息
 */
class LocationReceiver implements BDLocationListener {
    /**
     * Application object that holds the session, the address fields and the locationClient that
     * this listener stops.
     */
    final RrpApplication app;

    LocationReceiver(RrpApplication app) {
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Log.e("测试经纬度。。。。", location + ",,,,");
        if (location != null) {
            // 未登录时不处理定位结果
            if (!CommonUtils.isNotEmpty(app.getSessionId())) {
                return;
            }
            Log.e(" 经纬度   ", location.getAddrStr() + "," + ","
                    + location.getProvince() + ",,"
                    + location.getDistrict() + ",,,"
                    + location.getCityCode());
            String addr = location.getStreet();
            String province = location.getProvince();
            // Drops one trailing 市 or 省, so 广东省 becomes 广东 and 北京市 becomes 北京; a null or empty
            // value is left as it is.
            if (CommonUtils.isNotEmpty(province) && (province.endsWith("市") || province.endsWith("省"))) {
                province = province.substring(0, province.length() - 1);
            }
            String city = location.getCity();
            if (CommonUtils.isNotEmpty(city) && (city.endsWith("市") || city.endsWith("省"))) {
                city = city.substring(0, city.length() - 1);
            }
            String lon = String.valueOf(location.getLongitude());
            String lat = String.valueOf(location.getLatitude());
            // Both strings come from String.valueOf, so the fix is skipped when either one equals
            // 4.9E-324, the text that Double.MIN_VALUE prints as.
            if (!lon.equals("4.9E-324") && !lat.equals("4.9E-324")) {
                // Compares against the raw city, suffix included. A first fix in 深圳市 stores 广东, 深圳
                // and 深圳市; a later fix in 深圳市 leaves those three alone, while the district,
                // coordinates and upload still go ahead.
                if (!CommonUtils.isEmpty(app.getPersonAddressBefore()) && app.getPersonAddressBefore().equals(location.getCity())) {
                    // 当前地址等于上次定位地址
                } else {
                    app.setPersonAddress(province);
                    app.setPersonAddressDetail(city);
                    app.setPersonAddressBefore(location.getCity());
                }
                app.setPersonAddressInfo(location.getDistrict() + addr);
                app.setLon(lon);
                app.setLat(lat);
                Intent intent = new Intent();
                intent.setClass(app.getApplicationContext(), UpLoadLocationService.class);
                intent.putExtra("lon", lon);
                intent.putExtra("lat", lat);
                // 上传当前的位置到服务器
                intent.putExtra("city", city);
                intent.putExtra("province", province);
                app.startService(intent);
                // The client is stopped only after a usable fix; skipped fixes leave it running so
                // that another fix can arrive.
                app.locationClient.stop();
            }
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {

    }
}
