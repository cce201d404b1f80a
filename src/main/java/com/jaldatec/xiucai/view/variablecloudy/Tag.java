/*
 * Holds one tag's id, title, three drawable resource ids and three boolean flags, and lets a tag
 * travel between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR is what the platform calls to rebuild
 * instances.
 */
package com.jaldatec.xiucai.view.variablecloudy;

import android.os.Parcel;
import android.os.Parcelable;

public class Tag implements Parcelable {
    private int id;
    private String title;
    /**
     * Resource ids stay 0 when never set, since int fields default to 0.
     */
    private int backgroundResId;
    private int leftDrawableResId;
    private int rightDrawableResId;
    private boolean isChecked;
    private boolean isEditTag;
    private boolean isRemove;
    public boolean isEditTag() {
        return isEditTag;
    }

    public void setEditTag(boolean editTag) {
        isEditTag = editTag;
    }

    /**
     * Leaves title null, every id 0 and every flag false.
     */
    public Tag() {
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public Tag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getId() {
        return id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order is id, three resource ids, the checked byte, then title; isEditTag and
        // isRemove are not written, so a rebuilt copy has both false.
        dest.writeInt(this.id);
        dest.writeInt(this.backgroundResId);
        dest.writeInt(this.leftDrawableResId);
        dest.writeInt(this.rightDrawableResId);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
    }

    /**
     * Reads must match writeToParcel's order exactly, or every later value shifts.
     */
    protected Tag(Parcel in) {
        this.id = in.readInt();
        this.backgroundResId = in.readInt();
        this.leftDrawableResId = in.readInt();
        this.rightDrawableResId = in.readInt();
        // Any nonzero byte counts as true, matching the 1 or 0 written above.
        this.isChecked = in.readByte() != 0;
        this.title = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel Tags.
     */
    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
