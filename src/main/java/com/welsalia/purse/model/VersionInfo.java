/*
 * Turns the JSON reply of a client version check into a VersionInfo that holds a ResultCode and
 * the offered version's details. parseJson is the only method that fills it from a reply; the
 * other members are plain getters and setters. The version fields are set only when the status is
 * success. On any other status they stay null, and only getCode() carries the server's answer.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 客户端版本检测结果(clientVersionCheck.htm)
 */
public class VersionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 应答状态 */
	private ResultCode code;
	/** 最新版本号 */
	private String versionNo;
	/** 是否强制更新("1"为强制) */
	private String isUpdate;
	/** 安装包地址 */
	private String fileUrl;
	/** 安装包校验值 */
	private String md5Va;
	/** 更新说明 */
	private String versionDesc;
	/** 英文更新说明 */
	private String versionDescEn;

	/**
	 * Returns null for empty or unparsable input. The version fields are read only when the
	 * status is success.
	 */
	public static VersionInfo parseJson(String jsonString) {
		VersionInfo info = null;
		if (!StringUtil.isEmpty(jsonString)) {
			try {
				// Cuts out the text from the first '{' to the last '}', so a reply wrapped in
				// other text still parses. For example, cb({"status":...}) becomes {"status":...}.
				// With no '{', indexOf gives -1 and substring throws, and the catch below turns
				// that into null.
				jsonString = jsonString.substring(jsonString.indexOf("{"),
						jsonString.lastIndexOf("}") + 1);
				JSONObject object = new JSONObject(jsonString);
				info = new VersionInfo();
				ResultCode code = new ResultCode();
				// status and remark are read with JSONObject.getString, which throws when the key
				// is absent, so a reply missing either one yields null. remarkEn goes through
				// JsonUtils instead.
				code.setStatus(object.getString("status"));
				code.setRemark(object.getString("remark"));
				code.setRemarkEn(JsonUtils.getString(object, "remarkEn"));
				info.setCode(code);
				if (ResultCode2.SUCCESS.getCode().equals(code.getStatus())) {
					info.setVersionNo(JsonUtils.getString(object, "versionNo"));
					info.setIsUpdate(JsonUtils.getString(object, "isUpdate"));
					info.setFileUrl(JsonUtils.getString(object, "fileUrl"));
					info.setMd5Va(JsonUtils.getString(object, "md5Va"));
					info.setVersionDesc(JsonUtils.getString(object, "versionDesc"));
					info.setVersionDescEn(JsonUtils.getString(object, "versionDescEn"));
				}
			} catch (Exception e) {
				// On any failure the half-built object is dropped, so callers get null rather than
				// a partly filled reply.
				AppUtils.buildExceptionLog("WelsaliaPurse", e);
				info = null;
			}
		}
		return info;
	}

	public ResultCode getCode() {
		return code;
	}

	public void setCode(ResultCode code) {
		this.code = code;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getMd5Va() {
		return md5Va;
	}

	public void setMd5Va(String md5Va) {
		this.md5Va = md5Va;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public String getVersionDescEn() {
		return versionDescEn;
	}

	public void setVersionDescEn(String versionDescEn) {
		this.versionDescEn = versionDescEn;
	}

}
