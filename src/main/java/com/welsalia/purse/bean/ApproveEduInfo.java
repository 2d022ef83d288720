/*
 * Holds education approval details for one person: academic id, approval time, school, graduation
 * time, id number and real name. Each is an unchecked string with plain accessors, and status and
 * remark come from BaseBean.
 */
package com.welsalia.purse.bean;

public class ApproveEduInfo extends BaseBean{

	
	
	private String academicId;
	/**
	 * Times are stored as raw strings, and nothing here parses them or enforces a date format, so
	 * ordering them needs parsing first.
	 */
	private String approveTime;
	private String graduatedSchool;
	private String graduatedTime;
	private String idNum;
	private String realName;
	public String getAcademicId() {
		return academicId;
	}
	public String getApproveTime() {
		return approveTime;
	}
	public String getGraduatedSchool() {
		return graduatedSchool;
	}
	public String getGraduatedTime() {
		return graduatedTime;
	}
	public String getIdNum() {
		return idNum;
	}
	public String getRealName() {
		return realName;
	}
	public void setAcademicId(String academicId) {
		this.academicId = academicId;
	}
	public void setApproveTime(String approveTime) {
		this.approveTime = approveTime;
	}
	public void setGraduatedSchool(String graduatedSchool) {
		this.graduatedSchool = graduatedSchool;
	}
	public void setGraduatedTime(String graduatedTime) {
		this.graduatedTime = graduatedTime;
	}
	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	
	
	
	
}
