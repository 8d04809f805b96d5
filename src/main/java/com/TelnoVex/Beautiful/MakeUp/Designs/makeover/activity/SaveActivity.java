/*
 * Adds no behaviour to BaseActivity, only a static field that outlives every instance.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity;

/**
 * Holds the rate state that CalledClass sets; -1 once the rate dialog was left without rating.
 */
public class SaveActivity extends BaseActivity {

    public static int rate_type;
}
