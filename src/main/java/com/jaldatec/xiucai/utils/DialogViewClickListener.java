/*
 * Callback that receives the text a dialog accepted, such as InputDialog's trimmed input.
 */
package com.jaldatec.xiucai.utils;

public interface DialogViewClickListener {
    void onDialogViewClick(String text);
}
