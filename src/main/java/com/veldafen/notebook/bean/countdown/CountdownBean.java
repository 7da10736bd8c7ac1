/*
 * Countdown record stored through the database ORM and keyed by a string id. The no-argument
 * constructor assigns a random UUID, so a new object already holds its key. The full constructor
 * is the one CountdownBeanDao.readEntity uses to rebuild a row, passing in the stored id. Several
 * fields are public but are also reachable through the getters and setters that the DAO calls.
 */
package com.veldafen.notebook.bean.countdown;

import java.io.Serializable;
import java.util.UUID;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 倒计时；type 为所属分类名，stick 为"1"时置顶
 */
@Entity
public class CountdownBean implements Serializable {
    /**
     * String key: CountdownBeanDao binds it as the first statement value and never asks the
     * database for a key.
     */
    @Id
    private String countdownId;
    public String headline;
    public String date;
    public String remark;
    private String type;
    /**
     * Kept as text rather than a boolean, so checks must compare strings.
     */
    public String stick;
    private long stickTime;
    private long createTime;
    /**
     * The DAO stores this as 1 or 0 in the IS_DEL column.
     */
    public boolean isDel;

    /**
     * Parameter order must match the column order used by CountdownBeanDao.readEntity, which
     * passes columns 0 to 8 in sequence; the three String fields in the middle would swap silently
     * if reordered.
     */
    public CountdownBean(String countdownId, String headline, String date, String remark, String type,
            String stick, long stickTime, long createTime, boolean isDel) {
        this.countdownId = countdownId;
        this.headline = headline;
        this.date = date;
        this.remark = remark;
        this.type = type;
        this.stick = stick;
        this.stickTime = stickTime;
        this.createTime = createTime;
        this.isDel = isDel;
    }

    /**
     * 新倒计时，生成唯一的countdownId
     */
    public CountdownBean() {
        // A random UUID gives each new countdown a distinct key without any database round trip;
        // setCountdownId can still replace it.
        this.countdownId = UUID.randomUUID().toString();
    }

    public String getCountdownId() {
        return this.countdownId;
    }

    public void setCountdownId(String countdownId) {
        this.countdownId = countdownId;
    }

    public String getHeadline() {
        return this.headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStick() {
        return this.stick;
    }

    public void setStick(String stick) {
        this.stick = stick;
    }

    public long getStickTime() {
        return this.stickTime;
    }

    public void setStickTime(long stickTime) {
        this.stickTime = stickTime;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Named getIsDel rather than isDel; the DAO calls this exact name.
     */
    public boolean getIsDel() {
        return this.isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }
}
