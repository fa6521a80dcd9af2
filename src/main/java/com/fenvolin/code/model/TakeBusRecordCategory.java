/*
 * Groups TakeBusRecord items under one name and exposes them as a flat sequence, where position 0
 * is the name and position n is item n-1.
 */
package com.fenvolin.code.model;

import java.util.ArrayList;
import java.util.List;

public class TakeBusRecordCategory {
	private String mCategoryName;
	private List<TakeBusRecord> mCategoryItem=new ArrayList<>();
	
	public TakeBusRecordCategory(String CategoryName){
		this.mCategoryName=CategoryName;
		
	}
	
	public String getmCategoryName() {
		return mCategoryName;
	}
	
	public List<TakeBusRecord> getmCategoryItem() {
		return mCategoryItem;
	}
	
	public void addItem(TakeBusRecord takeBusRecord) {
		mCategoryItem.add(takeBusRecord);
	}
	
	public Object getItem(int location) {
		// With two items, positions 0, 1 and 2 give the name, item 0 and item 1, and position 3
		// makes the list throw.
		return location == 0 ? mCategoryName : mCategoryItem.get(location - 1);
	}
	
	public int getItemCount() {
		return mCategoryItem.size() + 1;  //includes the category
	}
	 
}
