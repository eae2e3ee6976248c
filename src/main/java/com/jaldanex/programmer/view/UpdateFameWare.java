/*
 * Declares an empty public class with no fields or methods.
 */
package com.jaldanex.programmer.view;

public class UpdateFameWare {
}
