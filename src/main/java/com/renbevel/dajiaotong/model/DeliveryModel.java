package com.renbevel.dajiaotong.model;

/**
 * 机票订单的配送信息(行程单寄送)，订票请求里随乘客一起携带
 */
public class DeliveryModel {

}
