/*
 * Declares an empty public class that has no fields or methods.
 */
package com.rennedor;

public class DataBindingTriggerClass {}
