/*
 * Supplies labels for a consecutive integer range as an ItemSource, optionally formatted with
 * String.format.
 */
package com.jaldatec.xiucai.adapter;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements ItemSource {

    // 表示范围的最小值
    private int minValue;
    // 表示范围的最大值
    private int maxValue;
    // 格式定义
    private String format;

    /**
     * 默认构造函数, 包含范围内的数字 0-9.
     */
    public NumericWheelAdapter() {
        this(0, 9);
    }

    /**
     *
     * @param minValue 最小值
     * @param maxValue 最大值
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getLabel(int index) {
        // Indexes outside 0 to getCount()-1 give null; for the range 5..8 with format "%02d",
        // index 2 gives 5+2=7 and the label "07".
        if (index >= 0 && index < getCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value)
                    : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getCount() {
        // Both ends count, so 0..9 has 10 items; if max is below min, the count is zero or
        // negative.
        return maxValue - minValue + 1;
    }

    @Override
    public int getTotal() {
        // Character width of the widest unformatted label: the range -12..5 takes max(5,12)=12,
        // which is two digits, plus one for the minus sign, giving 3.
        int numMax = Math.max(Math.abs(maxValue), Math.abs(minValue));
        String str = Integer.toString(numMax);
        int length = str.length();
        if (minValue < 0) {
            length += 1;
        }
        return length;
    }
}
