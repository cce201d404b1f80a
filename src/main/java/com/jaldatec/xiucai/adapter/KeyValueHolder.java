/*
 * Pairs a string key with an untyped value in two public mutable fields.
 */
package com.jaldatec.xiucai.adapter;

public class KeyValueHolder {
    public String key;
    public Object value;
}
