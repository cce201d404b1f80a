// Stand-in for Baidu BDLocation: one fix, from the standin.location property (no district, street or city code).
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String province;
	private final String city;

	BDLocation(double latitude, double longitude, String province, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return province == null ? null : province + city;
	}

	/**
	 * Gives an empty string whenever an address was requested, unlike Baidu's SDK, which gives the
	 * district name.
	 */
	public String getDistrict() {
		return province == null ? null : "";
	}

	public String getStreet() {
		return province == null ? null : "";
	}

	public String getCityCode() {
		return null;
	}
}
