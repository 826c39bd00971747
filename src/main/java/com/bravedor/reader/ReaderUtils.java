/*
 * Declares a final class with no members and no behavior.
 */
package com.bravedor.reader;

public final class ReaderUtils {
}
