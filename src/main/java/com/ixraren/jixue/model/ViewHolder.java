/*
 * Caches child views of one root view, looking each up by id on first request and returning the
 * stored reference afterward, so repeated binding avoids repeated findViewById calls.
 */
package com.ixraren.jixue.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.xuetuan.ResourceIds;

public class ViewHolder {

	/**
	 * All lookups search under this root; every other field starts null and is filled lazily by
	 * its getter.
	 */
	private View root;
	private View backView;
	private ImageView photo;
	private ImageView tuanzhangPhoto;
	private ImageView centerIcon;
	private TextView top;
	private TextView topRight;
	private TextView topLeft;
	private TextView topLeft2;
	private TextView center;
	private TextView bottom;
	private TextView right;
	private TextView catalog;
	private TextView txtCustomStatus;
	
	/**
	 * No views are looked up here; each is found on its first getter call.
	 */
	public ViewHolder(View root) {
		this.root = root;
	}
	
	public View getBackView() {
		// If the id is not under root, findViewById returns null, so the field stays null and the
		// search repeats on the next call.
		if (backView == null) {
			backView = root.findViewById(ResourceIds.Id2.back_view);
		}
		return backView;
	}
	
	public ImageView getPhoto() {
		if (photo == null) {
			// The cast means a view with this id that is not an ImageView throws
			// ClassCastException on first access.
			photo = (ImageView) root.findViewById(ResourceIds.Id2.photo);
		}
		return photo;
	}
	
	public ImageView getTuanzhangPhoto() {
		if (tuanzhangPhoto == null) {
			tuanzhangPhoto = (ImageView) root.findViewById(ResourceIds.Id2.tuanzhang_photo);
		}
		return tuanzhangPhoto;
	}
	
	public ImageView getCenterIcon() {
		if (centerIcon == null) {
			centerIcon = (ImageView) root.findViewById(ResourceIds.Id2.center_icon);
		}
		return centerIcon;
	}
	
	public TextView getTop() {
		// Same lazy pattern as the other getters, cast to TextView.
		if (top == null) {
			top = (TextView) root.findViewById(ResourceIds.Id2.top);
		}
		return top;
	}
	
	public TextView getTopLeft() {
		if (topLeft == null) {
			topLeft = (TextView) root.findViewById(ResourceIds.Id2.top_left);
		}
		return topLeft;
	}
	
	public TextView getTopLeft2() {
		if (topLeft2 == null) {
			topLeft2 = (TextView) root.findViewById(ResourceIds.Id2.top_left2);
		}
		return topLeft2;
	}
	
	public TextView getTopRight() {
		if (topRight == null) {
			topRight = (TextView) root.findViewById(ResourceIds.Id2.top_right);
		}
		return topRight;
	}
	
	public TextView getCenter() {
		if (center == null) {
			center = (TextView) root.findViewById(ResourceIds.Id2.center);
		}
		return center;
	}
	
	public TextView getBottom() {
		if (bottom == null) {
			bottom = (TextView) root.findViewById(ResourceIds.Id2.bottom);
		}
		return bottom;
	}
	
	public TextView getRight() {
		if (right == null) {
			right = (TextView) root.findViewById(ResourceIds.Id2.right);
		}
		return right;
	}
	
	public TextView getCatalog() {
		if (catalog == null) {
			catalog = (TextView) root.findViewById(ResourceIds.Id2.catalog);
		}
		return catalog;
	}

	public TextView getTxtCustomStatus() {
		if (txtCustomStatus == null) {
			txtCustomStatus = (TextView) root.findViewById(ResourceIds.Id2.txt_custom_status);
		}
		return txtCustomStatus;
	}
}
