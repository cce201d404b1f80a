package com.jaldatec.xiucai.bean;

/**
 * Unlike the public-field beans, this class keeps its fields private behind setters and getters.
 */
public class FuJiaInfo {

    private FuJiaInfo$DataEntity data;

    private String message;

    private String result;

    public void setData(FuJiaInfo$DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * This returns null until setData has been called.
     */
    public FuJiaInfo$DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

}
