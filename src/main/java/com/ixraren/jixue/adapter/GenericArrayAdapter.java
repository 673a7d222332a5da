package com.ixraren.jixue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * List adapter that binds each item's text into a TextView and can filter its items by a typed
 * constraint. Until the first filter pass items is the only list; after it, originalValues holds
 * the full data and items holds the last filter result.
 */
public class GenericArrayAdapter<T> extends BaseAdapter implements Filterable {
	private Context context;

	/**
	 * Contains the list of objects that represent the data of this
	 * ArrayAdapter. The content of this list is referred to as "the array" in
	 * the documentation.
	 */
	private List<T> items;

	/**
	 * Lock used to modify the content of {@link #originalValues}. Any write
	 * operation performed on the array should be synchronized on this lock.
	 * This lock is also used by the filter (see {@link #getFilter()} to make a
	 * synchronized copy of the original array of data.
	 */
	private final Object lock = new Object();

	/**
	 * The resource indicating what views to inflate to display the content of
	 * this array adapter.
	 */
	private int resource;

	/**
	 * The resource indicating what views to inflate to display the content of
	 * the dropdown list associated with this array adapter.
	 */
	private int dropDownResource;

	/**
	 * If the inflated resource is not a TextView, {@link #fieldId} is used to
	 * find a TextView inside the inflated views hierarchy. This field must
	 * contain the identifier that matches the one defined in the resource file.
	 */
	private int fieldId = 0;

	/**
	 * Indicates whether or not the modifying methods call
	 * {@link #notifyDataSetChanged()} automatically. Defaults to true.
	 */
	private boolean notifyOnChange = true;

	private LayoutInflater inflater;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The current context.
	 * @param resource
	 *            The resource ID for a layout file containing a TextView to use
	 *            when instantiating views.
	 */
	public GenericArrayAdapter(Context context, int resource) {
		// Starts with an empty mutable list, so add and insert work at once.
		init(context, resource, 0, new ArrayList<T>());
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The current context.
	 * @param resource
	 *            The resource ID for a layout file containing a TextView to use
	 *            when instantiating views.
	 * @param textViewResourceId
	 *            The id of the TextView within the layout resource to be
	 *            populated
	 */
	public GenericArrayAdapter(Context context, int resource,
			int textViewResourceId) {
		init(context, resource, textViewResourceId, new ArrayList<T>());
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The current context.
	 * @param resource
	 *            The resource ID for a layout file containing a TextView to use
	 *            when instantiating views.
	 * @param textViewResourceId
	 *            The id of the TextView within the layout resource to be
	 *            populated
	 * @param objects
	 *            The objects to represent in the ListView.
	 */
	public GenericArrayAdapter(Context context, int resource,
			int textViewResourceId, List<T> objects) {
		init(context, resource, textViewResourceId, objects);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The current context.
	 * @param resource
	 *            The resource ID for a layout file containing a TextView to use
	 *            when instantiating views.
	 * @param textViewResourceId
	 *            The id of the TextView within the layout resource to be
	 *            populated
	 * @param objects
	 *            The objects to represent in the ListView.
	 */
	public GenericArrayAdapter(Context context, int resource,
			int textViewResourceId, T[] objects) {
		// The array is copied into a growable list, so add, insert, remove and clear work at once.
		init(context, resource, textViewResourceId, new ArrayList<T>(Arrays.asList(objects)));
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The current context.
	 * @param textViewResourceId
	 *            The resource ID for a layout file containing a TextView to use
	 *            when instantiating views.
	 * @param objects
	 *            The objects to represent in the ListView.
	 */
	public GenericArrayAdapter(Context context, int textViewResourceId,
			List<T> objects) {
		init(context, textViewResourceId, 0, objects);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            The current context.
	 * @param textViewResourceId
	 *            The resource ID for a layout file containing a TextView to use
	 *            when instantiating views.
	 * @param objects
	 *            The objects to represent in the ListView.
	 */
	public GenericArrayAdapter(Context context, int textViewResourceId,
			T[] objects) {
		init(context, textViewResourceId, 0, new ArrayList<T>(Arrays.asList(objects)));
	}

	/**
	 * Adds the specified object at the end of the array.
	 * 
	 * @param object
	 *            The object to add at the end of the array.
	 */
	public void add(T object) {
		// Once filtering has run, writes go to the full data set and not to the shown subset, so
		// they appear only after the next filter pass.
		if (originalValues != null) {
			synchronized (lock) {
				originalValues.add(object);
				if (notifyOnChange)
					notifyDataSetChanged();
			}
		} else {
			items.add(object);
			if (notifyOnChange)
				notifyDataSetChanged();
		}
	}

	/**
	 * Inserts the specified object at the specified index in the array.
	 * 
	 * @param object
	 *            The object to insert into the array.
	 * @param index
	 *            The index at which the object must be inserted.
	 */
	public void insert(T object, int index) {
		if (originalValues != null) {
			synchronized (lock) {
				// index counts positions in the full data set, not in the filtered list being
				// shown.
				originalValues.add(index, object);
				if (notifyOnChange)
					notifyDataSetChanged();
			}
		} else {
			items.add(index, object);
			if (notifyOnChange)
				notifyDataSetChanged();
		}
	}

	/**
	 * Removes the specified object from the array.
	 * 
	 * @param object
	 *            The object to remove.
	 */
	public void remove(T object) {
		// Removes only the first element equal to object; nothing happens if it is absent.
		if (originalValues != null) {
			synchronized (lock) {
				originalValues.remove(object);
			}
		} else {
			items.remove(object);
		}
		if (notifyOnChange)
			notifyDataSetChanged();
	}

	/**
	 * Remove all elements from the list.
	 */
	public void clear() {
		if (originalValues != null) {
			synchronized (lock) {
				originalValues.clear();
			}
		} else {
			items.clear();
		}
		if (notifyOnChange)
			notifyDataSetChanged();
	}

	/**
	 * Sorts the content of this adapter using the specified comparator.
	 * 
	 * @param comparator
	 *            The comparator used to sort the objects contained in this
	 *            adapter.
	 */
	public void sort(Comparator<? super T> comparator) {
		// Sorts only the list being shown; after filtering, the full data set keeps its order and
		// the next filter pass drops this sort.
		Collections.sort(items, comparator);
		if (notifyOnChange)
			notifyDataSetChanged();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Turns automatic notification back on, so setNotifyOnChange(false) covers changes only up
		// to the next notifyDataSetChanged call.
		notifyOnChange = true;
	}

	/**
	 * Control whether methods that change the list ({@link #add},
	 * {@link #insert}, {@link #remove}, {@link #clear}) automatically call
	 * {@link #notifyDataSetChanged}. If set to false, caller must manually call
	 * notifyDataSetChanged() to have the changes reflected in the attached
	 * view.
	 * 
	 * The default is true, and calling notifyDataSetChanged() resets the flag
	 * to true.
	 * 
	 * @param notifyOnChange
	 *            if true, modifications to the list will automatically call
	 *            {@link #notifyDataSetChanged}
	 */
	public void setNotifyOnChange(boolean notifyOnChange) {
		this.notifyOnChange = notifyOnChange;
	}

	private void init(Context context, int resource, int textViewResourceId,
			List<T> objects) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The drop-down views use the same layout until setDropDownViewResource changes it.
		this.resource = this.dropDownResource = resource;
		// The list is kept as given, not copied, so the caller's list and this adapter change
		// together.
		items = objects;
		fieldId = textViewResourceId;
	}

	/**
	 * Returns the context associated with this array adapter. The context is
	 * used to create views from the resource passed to the constructor.
	 * 
	 * @return The Context associated with this adapter.
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	/**
	 * Returns the position of the specified item in the array.
	 * 
	 * @param item
	 *            The item to retrieve the position of.
	 * 
	 * @return The position of the specified item.
	 */
	public int getPosition(T item) {
		return items.indexOf(item);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items move or are filtered.
		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, resource);
	}

	private View createViewFromResource(int position, View convertView,
			ViewGroup parent, int resource) {
		View view;
		TextView text;

		// Recycled views are reused as they are; the layout must match the resource passed in.
		if (convertView == null) {
			view = inflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		try {
			// A fieldId of 0 means the whole inflated layout must be a TextView. Otherwise a
			// missing id leaves text null and setText throws.
			if (fieldId == 0) {
				// If no custom field is assigned, assume the whole resource is
				// a TextView
				text = (TextView) view;
			} else {
				// Otherwise, find the TextView field within the layout
				text = (TextView) view.findViewById(fieldId);
			}
		} catch (ClassCastException e) {
			Log.e("ArrayAdapter",
					"You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView", e);
		}

		T item = getItem(position);
		if (item instanceof CharSequence) {
			text.setText((CharSequence) item);
		} else {
			// Items that are not CharSequence are shown by toString(); a null item throws here.
			text.setText(item.toString());
		}

		return view;
	}

	/**
	 * <p>
	 * Sets the layout resource to create the drop down views.
	 * </p>
	 * 
	 * @param resource
	 *            the layout resource defining the drop down views
	 * @see #getDropDownView(int, android.view.View, android.view.ViewGroup)
	 */
	public void setDropDownViewResource(int resource) {
		this.dropDownResource = resource;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent,
				dropDownResource);
	}

	/**
	 * Creates a new ArrayAdapter from external resources. The content of the
	 * array is obtained through
	 * {@link android.content.res.Resources#getTextArray(int)}.
	 * 
	 * @param context
	 *            The application's environment.
	 * @param textArrayResId
	 *            The identifier of the array to use as the data source.
	 * @param textViewResId
	 *            The identifier of the layout used to create views.
	 * 
	 * @return An ArrayAdapter<CharSequence>.
	 */
	public static GenericArrayAdapter<CharSequence> createFromResource(
			Context context, int textArrayResId, int textViewResId) {
		CharSequence[] strings = context.getResources().getTextArray(
				textArrayResId);
		return new GenericArrayAdapter<CharSequence>(context, textViewResId,
				strings);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Filter getFilter() {
		// One filter per adapter, made on first use.
		if (filter == null) {
			filter = new ArrayFilter();
		}
		return filter;
	}

	/**
	 * Array filter constrains the content of the array adapter. Items whose
	 * text contains the constraint come first; items whose text contains the
	 * constraint's characters in order follow. Matching ignores case.
	 */
	private class ArrayFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// On the first pass the current list becomes the full data set; from then on items is
			// only a filtered view of it.
			if (originalValues == null) {
				synchronized (lock) {
					originalValues = new ArrayList<T>(items);
				}
			}

			if (constraint == null || constraint.length() == 0) {
				ArrayList<T> list;
				synchronized (lock) {
					list = new ArrayList<T>(originalValues);
				}
				results.values = list;
				results.count = list.size();
			} else {
				String prefixString = constraint.toString().toLowerCase().trim();

				// Copied under the lock, so a concurrent add or remove cannot change the list during
				// this loop.
				ArrayList<T> values;
				synchronized (lock) {
					values = new ArrayList<T>(originalValues);
				}

				final int count = values.size();
				final ArrayList<T> newValues = new ArrayList<T>(count);

				for (int i = 0; i < count; i++) {
					final T value = values.get(i);
					final String valueText = value.toString().toLowerCase()
							.trim();

					// First match against the whole, non-splitted value
					boolean bHit = valueText.contains(prefixString);
					// Substring hits are put at the front, so among them the later items come
					// first. For example, with constraint "ab", the items "cab" and "abc" come out
					// as "abc", "cab".
					if (bHit) {
						newValues.add(0, value);
						continue;
					}

					// Subsequence match: the constraint's characters must appear in order, not
					// side by side. For example, "ac" matches "abc" at positions 0 and 2. These
					// items keep their original order behind the substring hits.
					int namePos = 0;
					int prefixPos = 0;
					while (namePos < valueText.length()) {
						if (valueText.charAt(namePos) == prefixString
								.charAt(prefixPos)) {
							prefixPos++;
							if (prefixPos >= prefixString.length()) {
								newValues.add(value);
								break;
							}
						}
						namePos++;
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// noinspection unchecked
			items = (List<T>) results.values;
			// An empty result invalidates the data set and does not just notify a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}

	/**
	 * <p>
	 * The filter that constrains the content of this adapter, created on
	 * first use.
	 * </p>
	 */
	private GenericArrayAdapter<T>.ArrayFilter filter;
	/**
	 * <p>
	 * The original data set used to back this adapter.
	 * </p>
	 */
	private ArrayList<T> originalValues;
}
