/*
 * Empty Serializable XML root; strict=false makes the parser skip every incoming element.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 * 返回实体类
 */
@Root(strict=false)
public class Beaty implements Serializable {
	
	private static final long serialVersionUID = -6596108740287069593L;

}
