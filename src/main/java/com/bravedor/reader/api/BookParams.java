/*
 * Adds nothing to CommonParams; book requests use it for the same common values.
 */
package com.bravedor.reader.api;

public class BookParams extends CommonParams {
}
