/*
 * Response bean holding one ID number string besides the BaseBean fields; Serializable with a
 * fixed version id.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 身份证号查询结果
 */
public class IDCardInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	// 身份证号
	private String idNum;

	public String getIdNum() {
		return idNum;
	}

	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}

}
