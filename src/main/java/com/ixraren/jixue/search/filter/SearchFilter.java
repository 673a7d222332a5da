/*
 * Holds one search's settings as public mutable fields with defaults, plus the string constants
 * used as parameter keys and option values. It is Serializable, so a filled-in filter can be
 * passed as a whole.
 */
package com.ixraren.jixue.search.filter;

import java.io.Serializable;

public class  SearchFilter implements Serializable{

	/* 全部 */
	public static final String TYPE_ALL = "0";
	/* 本地 */
	public static final String TYPE_ONE = "1";
	/* 同城 */
	public static final String TYPE_TWO = "2";
	/* 异地 */
	public static final String TYPE_THREE = "3";
	/* 距离 */
	public static final String SORT_LOCATION = "location";
	/* 热门 */
	public static final String SORT_POPULAR = "popular";
	public static final String PAY_ONLINE = "pay_online";
	public static final String PAY_OFFLINE = "pay_offline";
	/* 默认 */
	public static final int VALUE_NONE = 0;
	/* 降序 */
	public static final String ORDER_DESC = "desc";
	/* 升序 */
	public static final String ORDER_ASC = "asc";
	/* 不限 */
	public static final String UNLIMITED = "不限";

	private static final long SERIAL_VERSION_UID = 1294142823788188768L;

	/**
	 * Parameter key names, each paired with a value field below; for example, PARAM_ORDER_BY goes
	 * with orderBy and PARAM_LON with lon.
	 */
	public static final String PARAM_QUERY = "q";				// 搜索关键字
	public static final String PARAM_PAGE = "page";				// 页码
	public static final String PARAM_GENDER = "gender";			// 搜索老师性别
	public static final String PARAM_SUBJECT = "subject";		// 搜索老师学科
	public static final String PARAM_CITY = "city";				// 搜索老师城市
	public static final String PARAM_COLLEGE = "college";		// 搜索老师院校
	public static final String PARAM_PAY = "pay";				// 搜索老师学费
	public static final String PARAM_ORDER_FIELD = "order_field";			// 排序规则
	public static final String PARAM_LON = "lon";				// 经度
	public static final String PARAM_LAT = "lat";				// 纬度
	public static final String PARAM_ORDER_BY = "order_by";				// desc降序 或者asc升序

	/**
	 * The defaults describe an unrestricted first search: empty keyword, city, college and
	 * coordinates, page 0, gender "2" (all), orderField VALUE_NONE and descending orderBy.
	 */
	public String keyword = "";
	/* 页码 */
	public int page = 0;
	/* 	默认（全部）2，男1，女（0）*/
	public String gender = "2";
	/*价格*/
	public String payType = "0";
	/* 城市名称 */
	public String city = "";
	/* 学校 */
	public String college = "";
	/* 排序规则*/
	public int orderField = VALUE_NONE;
	/*经度*/
	public String lon = "";
	/*纬度*/
	public String lat = "";
	/*order_by    "asc"或"desc"*/
	public String orderBy = ORDER_DESC;
}
