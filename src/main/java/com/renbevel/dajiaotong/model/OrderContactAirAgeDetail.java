/*
 * Plain bean of fifteen private string fields. Each field is read and replaced through its own
 * getter and setter, with no checks, defaults or conversion. Every value is stored as a raw
 * string, including the fields whose names point to times, delays, weather or temperature, so any
 * parsing or formatting is left to the caller. A new instance holds null in every field until a
 * setter is called.
 */
package com.renbevel.dajiaotong.model;

public class OrderContactAirAgeDetail {
	private String JTCity;
	private String JTCityCode;
	private String JTTerminal;
	private String JTBoardingGate;
	/**
	 * JTDplan, JTAplan, JTDexpected, JTAexpected, JTDactual and JTAactual form D and A pairs by
	 * name only. Nothing in this class links them or checks their order.
	 */
	private String JTDplan;
	private String JTAplan;
	private String JTDexpected;
	private String JTAexpected;
	private String JTDactual;
	private String JTAactual;
	/**
	 * The delay fields are strings, not numbers, so a caller that compares or adds them has to
	 * parse them first.
	 */
	private String JTDepDelay;
	private String JTArrDelay;
	private String JTTrafficState;
	private String JTWeatherImg;
	private String JTTemperature;

	public String getJTCity() {
		return JTCity;
	}

	/**
	 * The parameter starts with a lowercase j and the field with an uppercase J. They are
	 * different names, so the assignment reaches the field without this.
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
