// Stand-in for Baidu LocationClientOption: the scan span (ms between fixes) and address type ("all" adds province and city) LocationClient honours.
package com.baidu.location;

public class LocationClientOption {

	int scanSpan;
	String addrType;

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
