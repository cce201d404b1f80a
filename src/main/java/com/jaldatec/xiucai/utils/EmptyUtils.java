/*
 * Declares a utility class with no members and no behavior.
 */
package com.jaldatec.xiucai.utils;

public class EmptyUtils {
}
