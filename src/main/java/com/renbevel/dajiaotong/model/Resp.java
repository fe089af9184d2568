/*
 * Empty common base for the response root classes; it defines no fields or behaviour.
 */
package com.renbevel.dajiaotong.model;

public class Resp {
	
}
