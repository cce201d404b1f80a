package com.jaldatec.xiucai.bean;

import java.util.List;

public class FuJiaInfo$DataEntity {
    private List<FuJiaInfo$DataEntity$TaglistEntity> taglist;

    public void setTaglist(List<FuJiaInfo$DataEntity$TaglistEntity> taglist) {
        this.taglist = taglist;
    }

    /**
     * This returns null, not an empty list, until setTaglist has been called.
     */
    public List<FuJiaInfo$DataEntity$TaglistEntity> getTaglist() {
        return this.taglist;
    }

}
