/*
 * Holds the filters of an event search as plain getter and setter pairs with no checks: sort type,
 * location ID, university ID, event types and creator gender.
 */
package com.netease.lemon.meta.vo.search;

import com.netease.lemon.meta.SearchParam;

/**
 * Every field is a boxed type or an array, so each one starts null until its setter runs.
 */
public class EventSearchParam implements SearchParam {

    private static final long serialVersionUID = 8116546596620840237L;

    // 搜索排序标志
    private Integer sortType;

    // 地理位置ID
    private Long geoId;

    // 学校ID
    private Long universityId;

    // 事件类型
    private Integer[] eventType;

    // 创建人性别
    private Integer creatorGender;

    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public Long getGeoId() {
        return geoId;
    }

    public void setGeoId(Long geoId) {
        this.geoId = geoId;
    }

    public Long getUniversityId() {
        return universityId;
    }

    public void setUniversityId(Long universityId) {
        this.universityId = universityId;
    }

    public Integer[] getEventType() {
        return eventType;
    }

    /**
     * The array reference is stored as given, not copied, so later changes the caller makes to it
     * show up in this parameter.
     */
    public void setEventType(Integer[] eventType) {
        this.eventType = eventType;
    }

    public Integer getCreatorGender() {
        return creatorGender;
    }

    public void setCreatorGender(Integer creatorGender) {
        this.creatorGender = creatorGender;
    }
}
