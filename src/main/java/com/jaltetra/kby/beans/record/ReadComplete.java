/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.jaltetra.kby.beans.record;

public class ReadComplete {
}
