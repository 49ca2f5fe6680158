/*
 * Carries the user profile fields sent when saving settings and can travel between Android
 * components as a Parcelable. The fields are name, sex, birthday, avatar URL, income, relationship
 * and job status, interests, and one project category. writeToParcel and the private Parcel
 * constructor write and read the nine fields in one fixed order, so a field added to one must go
 * in at the same position in the other. Because that constructor is private, outside code rebuilds
 * an instance from a Parcel only through CREATOR.
 */
package com.rennevio.ygproject.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 用户资料设置请求
 */

public class UseSettingRequestMode implements Parcelable {
    /**
     * Kept as a String, so its format is whatever the setter is given.
     */
    public String birthday;
    public String headUrl;// 用户头像url
    public String incomeStage;//月收入
    /**
     * Null until set. writeStringList writes a null list as such, and createStringArrayList reads
     * it back as null.
     */
    public ArrayList<String> interests; //兴趣
    public String loveStatus; //恋爱状态
    public String name; //姓名
    public String professionalStatus; //职业
    public int sex; //性别
    public int projectCateId;//感兴趣的方向（项目）


    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIncomeStage() {
        return incomeStage;
    }

    public void setIncomeStage(String incomeStage) {
        this.incomeStage = incomeStage;
    }

    public ArrayList<String> getInterests() {
        return interests;
    }

    public void setInterests(ArrayList<String> interests) {
        this.interests = interests;
    }

    public String getLoveStatus() {
        return loveStatus;
    }

    public void setLoveStatus(String loveStatus) {
        this.loveStatus = loveStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfessionalStatus() {
        return professionalStatus;
    }

    public void setProfessionalStatus(String professionalStatus) {
        this.professionalStatus = professionalStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Public no-argument constructor for building a request field by field. Declaring the Parcel
     * constructor removes the implicit default constructor, so this one is needed.
     */
    public UseSettingRequestMode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.birthday);
        dest.writeString(this.headUrl);
        dest.writeString(this.incomeStage);
        // Paired with createStringArrayList in the Parcel constructor, which reads the list back
        // at this same position.
        dest.writeStringList(this.interests);
        dest.writeString(this.loveStatus);
        dest.writeString(this.name);
        dest.writeString(this.professionalStatus);
        dest.writeInt(this.sex);
        dest.writeInt(this.projectCateId);
    }

    /**
     * Reads in writeToParcel's order. Reading interests out of place would misread every field
     * after it.
     */
    private UseSettingRequestMode(Parcel in) {
        this.birthday = in.readString();
        this.headUrl = in.readString();
        this.incomeStage = in.readString();
        this.interests = in.createStringArrayList();
        this.loveStatus = in.readString();
        this.name = in.readString();
        this.professionalStatus = in.readString();
        this.sex = in.readInt();
        this.projectCateId = in.readInt();
    }

    /**
     * The framework uses this to unparcel instances and to allocate typed arrays of null elements.
     */
    public static final Creator<UseSettingRequestMode> CREATOR = new Creator<UseSettingRequestMode>() {
        @Override
        public UseSettingRequestMode createFromParcel(Parcel source) {
            return new UseSettingRequestMode(source);
        }

        @Override
        public UseSettingRequestMode[] newArray(int size) {
            return new UseSettingRequestMode[size];
        }
    };

    /**
     * Parcelled last, after sex, in both writeToParcel and the Parcel constructor.
     */
    public int getProjectCateId() {
        return projectCateId;
    }

    public void setProjectCateId(int projectCateId) {
        this.projectCateId = projectCateId;
    }
}
