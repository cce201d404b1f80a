package com.jaldatec.xiucai.bean;

/**
 * One product a design can be made into (变现): name, type, minimum order and prices, as text.
 */
public class BianXian {

	private String name;
	private String type;
	private String units;
	private String costprice;
	private String backprice;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public String getCostprice() {
		return costprice;
	}

	public void setCostprice(String costprice) {
		this.costprice = costprice;
	}

	public String getBackprice() {
		return backprice;
	}

	public void setBackprice(String backprice) {
		this.backprice = backprice;
	}
}
