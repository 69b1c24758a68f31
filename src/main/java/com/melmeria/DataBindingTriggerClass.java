/*
 * Declares an empty public class, DataBindingTriggerClass, with no members.
 */
package com.melmeria;

public class DataBindingTriggerClass
{}
