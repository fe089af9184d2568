/*
 * Plain carrier for one flight's status as shown to the user: destination city and code, terminal,
 * gate, planned, expected and actual times, delay wording, weather image and temperature. Every
 * value is a raw string with no parsing or checks. Each field is public and is also wrapped by a
 * getter and setter, so either path reads and writes the same value.
 */
package com.renbevel.dajiaotong.model;

public class AllPlaneAgeDetail {
	public String JTCity ;                 //航班到达城市
	public String JTCityCode ;             //城市代码
	public String JTTerminal ;             //航站楼号
	public String JTBoardingGate ;         //登机口
	/**
	 * Times come in D and A pairs for departure and arrival across three stages: plan, expected
	 * and actual. Nothing here orders or compares them.
	 */
	public String JTDplan ;                //计划起飞时间
	public String JTAplan ;                //计划到达时间
	public String JTDexpected ;            //预计起飞时间
	public String JTAexpected ;            //预计到达时间
	public String JTDactual ;              //实际起飞时间
	public String JTAactual ;              //实际到达时间
	public String JTDepDelay ;             //起飞视航班状态决定显示字眼
	public String JTArrDelay ;             //到达视航班状态决定显示字眼
	public String JTTrafficState ;         //起飞视航班状态决定显示字眼(是延误，还是已经起飞等。)
	/**
	 * This holds whatever image reference the source supplies; no loading happens here.
	 */
	public String JTWeatherImg ;           //图片
	public String JTTemperature ;          //温度说明
	public String getJTCity() {
		return JTCity;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare name
	 * on the left is the field. Every setter below relies on the same pattern.
	 */
	public void setJTCity(String jTCity) {
		JTCity = jTCity;
	}
	public String getJTCityCode() {
		return JTCityCode;
	}
	public void setJTCityCode(String jTCityCode) {
		JTCityCode = jTCityCode;
	}
	public String getJTTerminal() {
		return JTTerminal;
	}
	public void setJTTerminal(String jTTerminal) {
		JTTerminal = jTTerminal;
	}
	public String getJTBoardingGate() {
		return JTBoardingGate;
	}
	public void setJTBoardingGate(String jTBoardingGate) {
		JTBoardingGate = jTBoardingGate;
	}
	public String getJTDplan() {
		return JTDplan;
	}
	public void setJTDplan(String jTDplan) {
		JTDplan = jTDplan;
	}
	public String getJTAplan() {
		return JTAplan;
	}
	public void setJTAplan(String jTAplan) {
		JTAplan = jTAplan;
	}
	public String getJTDexpected() {
		return JTDexpected;
	}
	public void setJTDexpected(String jTDexpected) {
		JTDexpected = jTDexpected;
	}
	public String getJTAexpected() {
		return JTAexpected;
	}
	public void setJTAexpected(String jTAexpected) {
		JTAexpected = jTAexpected;
	}
	public String getJTDactual() {
		return JTDactual;
	}
	public void setJTDactual(String jTDactual) {
		JTDactual = jTDactual;
	}
	public String getJTAactual() {
		return JTAactual;
	}
	public void setJTAactual(String jTAactual) {
		JTAactual = jTAactual;
	}
	public String getJTDepDelay() {
		return JTDepDelay;
	}
	public void setJTDepDelay(String jTDepDelay) {
		JTDepDelay = jTDepDelay;
	}
	public String getJTArrDelay() {
		return JTArrDelay;
	}
	public void setJTArrDelay(String jTArrDelay) {
		JTArrDelay = jTArrDelay;
	}
	public String getJTTrafficState() {
		return JTTrafficState;
	}
	public void setJTTrafficState(String jTTrafficState) {
		JTTrafficState = jTTrafficState;
	}
	public String getJTWeatherImg() {
		return JTWeatherImg;
	}
	public void setJTWeatherImg(String jTWeatherImg) {
		JTWeatherImg = jTWeatherImg;
	}
	public String getJTTemperature() {
		return JTTemperature;
	}
	public void setJTTemperature(String jTTemperature) {
		JTTemperature = jTTemperature;
	}
	
}
