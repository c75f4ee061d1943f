/*
 * Empty class with no fields or methods declared here.
 */
package com.fensabex.scanner;

public class DataBindingInfo {
}
