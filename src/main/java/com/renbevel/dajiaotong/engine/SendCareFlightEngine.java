/*
 * Declares an empty class with no fields or methods.
 */
package com.renbevel.dajiaotong.engine;

public class SendCareFlightEngine {
}
