/*
 * Bean for the signed-in user: its ids, customer number and name, work range type and a position.
 * Passport and password have setters but no getters, so this class can write them but never read
 * them back.
 */
package com.peldavan.app;

/**
 * 登录用户，登录成功后由 FinalDb 保存（表 AppUser，每个字段一列）。
 */
public class AppUser {
	private String userId;
	private String userName;
	private String orgId;
	private String passport;
	private String password;
	private String custNumber;
	private String custName;
	private String workRangeType;
	/**
	 * Boxed Double rather than double, so latitude and longitude stay null until set; unboxing
	 * either one before it is set throws NullPointerException.
	 */
	private Double latitude;
	private Double longitude;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCustNumber() {
		return custNumber;
	}

	public void setCustNumber(String custNumber) {
		this.custNumber = custNumber;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getWorkRangeType() {
		return workRangeType;
	}

	public void setWorkRangeType(String workRangeType) {
		this.workRangeType = workRangeType;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
