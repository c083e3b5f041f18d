package com.netease.lemon.meta.vo;

/**
 * 性别过滤 枚举类型 all 全部 female 只看女 male 只看男
 */
public enum SexFilterType {
	all, female, male
}
