package com.ixraren.jixue.widget.self;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.view.View;

/**
 * Holds only what the pager's two helper pieces use (PageInfoComparator, SavedStateCreator): no
 * screen uses a LazyViewPager, so the pager itself is not written.
 */
public class LazyViewPager {

	/**
	 * A page of the pager, ordered by position.
	 */
	static class PageInfo {
		int position;
	}

	/**
	 * The pager's saved state: the current page and the adapter's own state.
	 */
	public static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

		int position;
		Parcelable adapterState;
		ClassLoader loader;

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			if (loader == null)
				loader = getClass().getClassLoader();
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}
	}
}
