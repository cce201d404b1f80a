/*
 * Declares an empty Activity subclass that adds no behavior.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;

public class TshirtBianXianChoice extends Activity {
}
