/*
 * Holds a single compile-time debug flag, here false.
 */
package com.Priverel.PartyHistoryMuseum.utils;

public class BuglyConfig {
    public static final boolean isDebug = false;
}
