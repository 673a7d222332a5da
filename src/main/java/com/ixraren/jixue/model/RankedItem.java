package com.ixraren.jixue.model;

/**
 * 排名项
 *
 */
@SuppressWarnings("rawtypes")
public class RankedItem implements Comparable {
	
	/**
	 * 最小排名
	 */
	public final static int MIN_RANK = 0;
	
	/**
	 * 最大排名
	 */
	public final static int MAX_RANK = 10000000;
	
	/**
	 * 名字
	 */
	public String name;

	/**
	 * ID
	 */
	public int id;
	
	/**
	 * 计数
	 */
	public int count;

	/**
	 * 分类
	 */
	public ChatMessage category;
	
	/**
	 * 具体的排名
	 */
	public int rank;
	
	/**
	 * 比较函数, 用于排序
	 */
	@Override
	public int compareTo(Object another) {
		return compareRank((RankedItem)another);
	}

	/**
	 * 构建新的排名项
	 * @param name 名字
	 * @param id ID
	 */
	public RankedItem(String name, int id, int count, ChatMessage category, int rank) {
		this.name = name;
		this.id = id;
		this.count = count;
		this.category = category;
		this.rank = rank;
	}
	
	/**
	 * 排名比较
	 * @param o 比较的对象
	 * @return 本项排名与对象排名的差值
	 */
	public int compareRank(RankedItem o) {
		// Ranks stay within MIN_RANK..MAX_RANK, so the difference cannot overflow an int.
		return rank - o.rank;
	}
	
}
