/*
 * Task that loadCategoriesAsync runs on a new thread; it calls loadCategories with the stored
 * notify flag.
 */
package com.ixraren.xuetuan.hometab;

class GradeLoadRunnable implements Runnable{
	final HomeTabFragment owner;
	private final boolean notifyUi;
	
	GradeLoadRunnable(HomeTabFragment owner,boolean notifyUi) {
		this.owner =owner;
		this.notifyUi =notifyUi;
	}
	
	@Override
	public void run() {
		owner.loadCategories(notifyUi);
	}

}
