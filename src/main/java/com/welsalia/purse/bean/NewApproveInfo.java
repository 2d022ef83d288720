/*
 * Describes a user's real-name approval state: an overall certification flag, name and id card,
 * flags and counts for id card and bank card approval, a total approval count, user type, upgrade
 * account type, and how many cards from other banks were added. Every value is a string. The total
 * count is stored, not summed from the per-kind counts, so the two can differ. It extends BaseBean
 * for status and remark.
 */
package com.welsalia.purse.bean;

public class NewApproveInfo extends BaseBean {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String isRealNameCertification;//是否已完成实名认证
    private String realName;
    private String idCard;
    private String approveCount;//已认证项目总数
    private String isIdCardApprove;//是否完成真实姓名和身份证号认证
    private String isBankCardApprove;//是否完成银行卡认证
    /**
     * The per-kind counts sit beside the is-prefixed flags, and no code here keeps a flag and its
     * count consistent; a count of 0 can coexist with a flag marked done.
     */
    private String idCardApproveCount;
    private String bankCardApproveCount;
    private String userType;//用户类型
    private String upGradeAccountType;//升级账户类型
    private String addDiffBindBankCardCount;//添加成功的异行绑卡数量


    /**
     * Returned as text, so it must be parsed before being compared with any number.
     */
    public String getAddDiffBindBankCardCount() {
        return addDiffBindBankCardCount;
    }

    public String getApproveCount() {
        return approveCount;
    }

    public String getBankCardApproveCount() {
        return bankCardApproveCount;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardApproveCount() {
        return idCardApproveCount;
    }

    public String getIsBankCardApprove() {
        return isBankCardApprove;
    }

    public String getIsIdCardApprove() {
        return isIdCardApprove;
    }

    public String getIsRealNameCertification() {
        return isRealNameCertification;
    }

    public String getRealName() {
        return realName;
    }

    public String getUpGradeAccountType() {
        return upGradeAccountType;
    }

    public String getUserType() {
        return userType;
    }

    public void setAddDiffBindBankCardCount(String addDiffBindBankCardCount) {
        this.addDiffBindBankCardCount = addDiffBindBankCardCount;
    }

    public void setApproveCount(String approveCount) {
        this.approveCount = approveCount;
    }

    public void setBankCardApproveCount(String bankCardApproveCount) {
        this.bankCardApproveCount = bankCardApproveCount;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardApproveCount(String idCardApproveCount) {
        this.idCardApproveCount = idCardApproveCount;
    }

    public void setIsBankCardApprove(String isBankCardApprove) {
        this.isBankCardApprove = isBankCardApprove;
    }

    public void setIsIdCardApprove(String isIdCardApprove) {
        this.isIdCardApprove = isIdCardApprove;
    }

    public void setIsRealNameCertification(String isRealNameCertification) {
        this.isRealNameCertification = isRealNameCertification;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUpGradeAccountType(String upGradeAccountType) {
        this.upGradeAccountType = upGradeAccountType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
