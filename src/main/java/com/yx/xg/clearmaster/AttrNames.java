/*
 * Declares an empty final class with no fields or methods.
 */
package com.yx.xg.clearmaster;

public final class AttrNames {

}
