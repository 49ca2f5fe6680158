/*
 * Holds the account fields a login or profile call returns, each read through a getter. visitor is
 * the only field with a setter, so it is the one value callers change on a received object, for
 * instance to mark a device login. The profile details birthday, professionalStatus, incomeStage
 * and loveStatus are kept as strings.
 */
package com.rennevio.ygproject.mode;

/**
 * The account a login or profile update returns. sex 0 means unset; visitor marks a device login.
 */
public class LoginResponseMode {
    public String token;
    public String uuid;
    public String phone;
    public String name;
    public String headUrl;
    /**
     * An int, read through getSex with no conversion.
     */
    public int sex;
    public String birthday;
    public String professionalStatus;
    public String incomeStage;
    public String loveStatus;
    public String openId;
    /**
     * Read through isNewUser and never set here.
     */
    public boolean newUser;
    public boolean visitor;

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProfessionalStatus() {
        return professionalStatus;
    }

    public String getIncomeStage() {
        return incomeStage;
    }

    public String getLoveStatus() {
        return loveStatus;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isVisitor() {
        return visitor;
    }

    /**
     * The only setter; it overwrites whatever the server sent.
     */
    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }
}
