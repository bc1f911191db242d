/*
 * Immutable description of one pager page: title, class, tag and argument Bundle, all final and
 * set in the constructor.
 */
package com.lanrinex.competition.entity;

import android.os.Bundle;

public class ViewPagerItem
{
	public final String mTitle;
	public final Class<?> mCls;
	public final String mTag;
	public final Bundle mBundle;

	public ViewPagerItem(String title, Class<?> cls, String tag, Bundle bundle)
	{
		mTitle = title;
		mCls = cls;
		mTag = tag;
		mBundle = bundle;
	}
}
