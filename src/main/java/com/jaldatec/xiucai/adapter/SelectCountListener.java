/*
 * Callback used by ImageSelectAdapter each time its picked count changes.
 */
package com.jaldatec.xiucai.adapter;

/**
 * @fileName SelectCountListener.java
 */
public interface SelectCountListener {
    /**
     * Receives the new picked count after each toggle.
     */
    public void onSelectedCountChanged(int count);
}
