/*
 * Parcel creator callbacks for LazyViewPager.SavedState. Reading a parcel builds a SavedState with
 * the supplied class loader, and newArray allocates a typed SavedState array of the requested
 * size. The Object-typed overrides delegate to the typed helpers.
 */
package com.ixraren.jixue.widget.self;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator implements ParcelableCompatCreatorCallbacks {

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classloader) {
        return createSavedState(parcel, classloader);
    }


    @Override
    public Object[] newArray(int i) {
        return newSavedStateArray(i);
    }

    public LazyViewPager.SavedState createSavedState(Parcel parcel, ClassLoader classloader) {
        return new LazyViewPager.SavedState(parcel, classloader);
    }

    public LazyViewPager.SavedState[] newSavedStateArray(int i) {
        return new LazyViewPager.SavedState[i];
    }
}
