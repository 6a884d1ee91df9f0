/*
 * Global debug switch, off unless some code sets it.
 */
package com.app;

public class G {
    public static boolean DEBUG = false;
}
