package com.syvavex.app.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds each page's root view first, then binds data of type T by position.
 */
public interface MZViewHolder<T> {

	/**
	 * Create View
	 * @return return root view
	 */
	public View createView(Context context);

	/**
	 * Bind Data
	 */
	public void onBind(Context context, int position, T data);

}
