package com.renbevel.dajiaotong.model;

/**
 * 基类
 * 
 */
public class BaseModel {

}
