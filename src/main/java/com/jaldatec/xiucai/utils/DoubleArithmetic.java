/*
 * Does decimal arithmetic on doubles by turning each value's string form into a BigDecimal and
 * converting the result back to double. For example, 0.1 + 0.2 gives 0.3 instead of
 * 0.30000000000000004.
 */
package com.jaldatec.xiucai.utils;

import java.math.BigDecimal;

public class DoubleArithmetic {
    public static double add2(double v1,double v2){
        BigDecimal b1   =   new BigDecimal(Double.toString(v1));
        BigDecimal b2   =   new BigDecimal(Double.toString(v2));
        return   b1.add(b2).doubleValue();
    }

    public static double subtract2(double v1,double v2){
        BigDecimal b1   =   new BigDecimal(Double.toString(v1));
        BigDecimal b2   =   new BigDecimal(Double.toString(v2));
        return   b1.subtract(b2).doubleValue();
    }

    public static double multiply2(double v1,double v2){
        BigDecimal b1   =   new BigDecimal(Double.toString(v1));
        BigDecimal b2   =   new BigDecimal(Double.toString(v2));
        return   b1.multiply(b2).doubleValue();
    }

    public static double divide2(double v1,double v2){
        // Rounds to 10 decimal places, half up.
        return   divideWithScale(v1,v2,10);//这里可以变更需要精确的小数位数，现在暂定10位
    }
    public static double divideWithScale(double v1,double v2,int scale){
        if (scale<0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1   =   new BigDecimal(Double.toString(v1));
        BigDecimal b2   =   new BigDecimal(Double.toString(v2));
        // Dividing by zero throws ArithmeticException. Example: at scale 2, 1 / 3 gives 0.33 and 2
        // / 3 gives 0.67.
        return   b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
