package com.tutk.vik.AVAPItest;

/**
 * A convenience class to access fields in the android.databinding package.
 */
public class BR {
    /**
     * Zero is the data-binding id meaning every bindable field.
     */
    public static final int _all = 0;
}
