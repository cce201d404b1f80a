/*
 * Declares a chainable setup: withNumber and setDuration return the view, setOnEnd takes an end
 * callback, and start begins.
 */
package com.jaldatec.xiucai.view.sellperson;

public interface RiseNumberBase {

    public RiseNumberTextView withNumber(float number);

    public RiseNumberTextView withNumber(int number);

    public RiseNumberTextView setDuration(long duration);

    public void setOnEnd(RiseNumberTextView.EndListener callback);

    public void start();

}
