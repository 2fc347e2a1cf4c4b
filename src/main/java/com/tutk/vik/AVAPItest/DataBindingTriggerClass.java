/*
 * Declares an empty public class with no fields or methods.
 */
package com.tutk.vik.AVAPItest;

public class DataBindingTriggerClass {
}
