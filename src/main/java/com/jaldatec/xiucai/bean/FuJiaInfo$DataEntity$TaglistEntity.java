package com.jaldatec.xiucai.bean;

/**
 * id and price are ints, unlike the String fields in the other beans, so they read 0 until set.
 */
public class FuJiaInfo$DataEntity$TaglistEntity {
    private String desc;

    private int id;

    private String invalidimgurl;

    /**
     * A price left unset is 0, so 0 cannot tell "free" apart from "missing".
     */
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
