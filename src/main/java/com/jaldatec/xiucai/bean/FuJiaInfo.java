/*
 * Wraps a response whose fields are private and reached only through setters and getters.
 * FuJiaInfo holds data, message and result, DataEntity holds a taglist, and each TaglistEntity
 * holds desc, id, price and two image URLs. Setters store the given value as is, with no checks,
 * and getters return the stored reference.
 */
package com.jaldatec.xiucai.bean;
import java.util.List;

public class FuJiaInfo {

    private FuJiaInfo.DataEntity data;

    private String message;

    private String result;

    public void setData(FuJiaInfo.DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public FuJiaInfo.DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

	public class DataEntity {
	    /**
	     * getTaglist returns this same list object, so changes made through it show up in the
	     * DataEntity too; it is null until setTaglist runs.
	     */
	    private List<FuJiaInfo.DataEntity.TaglistEntity> taglist;

	    public void setTaglist(List<FuJiaInfo.DataEntity.TaglistEntity> taglist) {
	        this.taglist = taglist;
	    }

	    public List<FuJiaInfo.DataEntity.TaglistEntity> getTaglist() {
	        return this.taglist;
	    }

		public class TaglistEntity {
		    private String desc;

		    /**
		     * id and price are ints, so they read 0 until set rather than null.
		     */
		    private int id;

		    private String invalidimgurl;

		    private int price;

		    private String validimgurl;

		    public void setDesc(String desc) {
		        this.desc = desc;
		    }

		    public void setId(int id) {
		        this.id = id;
		    }

		    public void setInvalidimgurl(String invalidimgurl) {
		        this.invalidimgurl = invalidimgurl;
		    }

		    public void setPrice(int price) {
		        this.price = price;
		    }

		    public void setValidimgurl(String validimgurl) {
		        this.validimgurl = validimgurl;
		    }

		    public String getDesc() {
		        return desc;
		    }

		    public int getId() {
		        return id;
		    }

		    public String getInvalidimgurl() {
		        return invalidimgurl;
		    }

		    public int getPrice() {
		        return price;
		    }

		    public String getValidimgurl() {
		        return validimgurl;
		    }

		}
	}
}
