/*
 * Member list adapter with letter sections. Each row shows one contact's photo, role badge, sex
 * icon, grade or description, nickname, level, signature, mute label and status, plus a letter
 * header on the first row of each section. A section is the char code of a contact's first sort
 * letter, and a row counts as first when getPositionForSection of its own section returns its own
 * position. The item listeners forward clicks to MemberActionListener. A second, role-grouped row
 * model, TuanRow, is laid out by buildRows and drawn by getRowView from a row list the caller
 * passes in.
 */
package com.ixraren.jixue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.ContactItem;
import com.ixraren.jixue.model.ViewHolder;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class TuanMemberAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Package-visible so the item listeners can read it when an event fires; setItems replaces it
	 * as a whole.
	 */
	List<ContactItem> items;

	/**
	 * Both item listeners call this without a null check, so it must be set whenever rows can be
	 * clicked.
	 */
	TuanMemberAdapter.MemberActionListener listener;
	public interface MemberActionListener{
		void onMemberClick(ContactItem contact);
		void onMemberLongClick(View view, ContactItem contact, boolean isFirst);
	}

	private boolean showStatus;
	public TuanMemberAdapter(List<ContactItem> items, 
			TuanMemberAdapter.MemberActionListener listener, boolean showStatus) {
		this.items = items;
		this.listener = listener;
		this.showStatus = showStatus;
	}

	/**
	 * Stores the given list reference rather than a copy, then refreshes, so later changes to that
	 * list show on the next refresh.
	 */
	public void setItems(List<ContactItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(MainApplication.instance).inflate(
					ResourceIds.Layout.list_xuetuan_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ContactItem contact = items.get(position);

		ImageLoader.getInstance().loadUrl(contact.photoUrl, holder.getPhoto());
		// Roles 4, 6, 7 and 8 show the top-left badge: role 4 uses a fixed string and the others
		// use roleName. Any other role hides the badge, so a recycled row does not keep an old
		// one.
		switch (contact.role) {
		case 4:
			holder.getTopLeft().setVisibility(View.VISIBLE);
			holder.getTopLeft().setText(
					ResUtils.getString2(ResourceIds.StringIds.tuanzhang));
			break;
		case 6:
			holder.getTopLeft().setVisibility(View.VISIBLE);
			holder.getTopLeft().setText(contact.roleName);
			break;
		case 7:
		case 8:
			holder.getTopLeft().setVisibility(View.VISIBLE);
			holder.getTopLeft().setText(contact.roleName);
			break;
		default:
			holder.getTopLeft().setVisibility(View.GONE);
			break;
		}
		if (contact.sex == 0) {
			holder.getCenterIcon().setImageResource(
					ResourceIds.Drawable2.xuetuan_icon_man);
		} else if (contact.sex == 1) {
			holder.getCenterIcon().setImageResource(
					ResourceIds.Drawable2.xuetuan_icon_female);
		}
		// userType 1 shows the grade name looked up in GradeConfig; any other type shows the
		// description instead.
		if (contact.userType == 1){
			String gradeCode = GradeConfig.getInstance().getGradeName(contact.grade);
			holder.getCenter().setText(gradeCode);
		}
		else{
			holder.getCenter().setText(contact.description);
		}
		holder.getTop().setText(contact.nickName);
		holder.getTopRight().setVisibility(View.VISIBLE);
		holder.getTopRight().setText("Lv." + String.valueOf(contact.level));
		holder.getBottom().setText(contact.signText);
		// Example with sort letters A, A, B: position 2 has section 66 ('B'), and the first B is
		// at 2, so that row shows the header. Position 1 has section 65, whose first item is 0, so
		// it does not.
		boolean isFirst = (position == getPositionForSection(getSectionForPosition(position)));
		if(isFirst) {
			holder.getCatalog().setVisibility(View.VISIBLE);
			holder.getCatalog().setText(contact.getSectionName());
		}else {
			holder.getCatalog().setVisibility(View.GONE);
		}
		if(contact.muted) {
			holder.getRight().setVisibility(View.VISIBLE);
			holder.getRight().setText("禁言中");
		}else {
			holder.getRight().setVisibility(View.GONE);
		}
		setStatusLabel(contact.customStatus, holder);
		// New listeners are set on every bind so that a recycled view reports its current
		// position, not the one it was first built for.
		convertView.setOnClickListener(new ItemClickListener(this, position));
		convertView.setOnLongClickListener(new ItemLongClickListener(this, position, isFirst));
		return convertView;
	}

	/**
	 * Visibility depends only on showStatus. States 1 to 3 each set one fixed label; any other
	 * state leaves the text as it was.
	 */
	private void setStatusLabel(int state, ViewHolder holder) {
		holder.getTxtCustomStatus().setVisibility(showStatus ? View.VISIBLE: View.GONE);
		switch(state) {
		case 1:
			holder.getTxtCustomStatus().setText("付费");
			break;
		case 2:
			holder.getTxtCustomStatus().setText("试听");
			break;
		case 3:
			holder.getTxtCustomStatus().setText("过期");
			break;
		}
	}

	public Object[] getSections() {
		return null;
	}

	/**
	 * Linear scan that returns the first index whose upper-cased first sort letter equals the
	 * section's char code, or -1 if none matches. getView calls it once per row.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			ContactItem item = items.get(i);
			String firstLetter = item.getSortLetters().toUpperCase();
			char firstChar = firstLetter.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the char code of the first sort letter without changing its case; the sort letters
	 * must be non-empty, or charAt throws.
	 */
	public int getSectionForPosition(int position) {
		ContactItem contact = items.get(position);
		return contact.getSortLetters().charAt(0);
	}

	// 按角色分组的列表行：标题行或成员行
	public static class TuanRow {
		/**
		 * A title row holds its header string in data and an item row holds a ContactItem;
		 * getRowView casts data according to this type.
		 */
		public static final int TYPE_TITLE = 0;
		public static final int TYPE_ITEM = 1;

		public int type;
		public Object data;

		public TuanRow(int type, Object data) {
			this.type = type;
			this.data = data;
		}
	}

	/**
	 * Sorts items into buckets by role: 4 into leaderContacts, 7 into deputyContacts, 8 into
	 * managerContacts, 6 into tutorContacts and 5 into contactContacts. Each non-empty bucket then
	 * adds, in that order, a title with its count in parentheses and then its members. Other roles
	 * are left out. For example, one role-4 and two role-7 contacts give a title, one item, a
	 * title and two items.
	 */
	private void buildRows() {
		List<TuanRow> rows = new ArrayList<TuanRow>();
		List<ContactItem> leaderContacts = new ArrayList<ContactItem>();
		List<ContactItem> deputyContacts = new ArrayList<ContactItem>();
		List<ContactItem> managerContacts = new ArrayList<ContactItem>();
		List<ContactItem> tutorContacts = new ArrayList<ContactItem>();
		List<ContactItem> contactContacts = new ArrayList<ContactItem>();

		for (ContactItem contact : items) {
			switch (contact.role) {
			case 4:
				leaderContacts.add(contact);
				break;
			case 5:
				contactContacts.add(contact);
				break;
			case 6:
				tutorContacts.add(contact);
				break;
			case 7:
				deputyContacts.add(contact);
				break;
			case 8:
				managerContacts.add(contact);
				break;
			}
		}

		
		if (leaderContacts.size() > 0) {
			rows.add(new TuanRow(TuanRow.TYPE_TITLE, "团长（" + leaderContacts.size()
					+ "）"));
			for (ContactItem contact : leaderContacts) {
				rows.add(new TuanRow(TuanRow.TYPE_ITEM, contact));
			}
		}

		if (deputyContacts.size() > 0) {
			rows.add(new TuanRow(TuanRow.TYPE_TITLE, "团副（"
					+ deputyContacts.size() + "）"));
			for (ContactItem contact : deputyContacts) {
				rows.add(new TuanRow(TuanRow.TYPE_ITEM, contact));
			}
		}

		if (managerContacts.size() > 0) {
			rows.add(new TuanRow(TuanRow.TYPE_TITLE, "管管（"
					+ managerContacts.size() + "）"));
			for (ContactItem contact : managerContacts) {
				rows.add(new TuanRow(TuanRow.TYPE_ITEM, contact));
			}
		}

		if (tutorContacts.size() > 0) {
			rows.add(new TuanRow(TuanRow.TYPE_TITLE, "学霸（" + tutorContacts.size()
					+ "）"));
			for (ContactItem contact : tutorContacts) {
				rows.add(new TuanRow(TuanRow.TYPE_ITEM, contact));
			}
		}

		if (contactContacts.size() > 0) {
			rows.add(new TuanRow(TuanRow.TYPE_TITLE, "团员（"
					+ contactContacts.size() + "）"));
			for (ContactItem contact : contactContacts) {
				rows.add(new TuanRow(TuanRow.TYPE_ITEM, contact));
			}
		}
	}

	/**
	 * Inflates the title or member layout by row type only when no view is recycled, and reuses a
	 * recycled view's holder as it is. The caller must therefore pass only a recycled view of the
	 * same row type.
	 */
	public View getRowView(int position, View convertView, ViewGroup parent,
			List<TuanRow> rows) {
		TuanRow row = rows.get(position);
		ViewHolder holder = null;
		switch (row.type) {
		case TuanRow.TYPE_TITLE:
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(
						ResourceIds.Layout.list_xuetuan_title_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			break;
		case TuanRow.TYPE_ITEM:
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(
						ResourceIds.Layout.list_xuetuan_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			break;
		}

		switch (row.type) {
		case TuanRow.TYPE_TITLE:
			holder.getTop().setText((String) row.data);
			break;
		case TuanRow.TYPE_ITEM:
			// Member rows are bound as in getView, but without the letter header, mute label,
			// status label or click listeners.
			ContactItem contact = (ContactItem) row.data;
			ImageLoader.getInstance().loadUrl(contact.photoUrl, holder.getPhoto());
			switch (contact.role) {
			case 4:
				holder.getTopLeft().setVisibility(View.VISIBLE);
				holder.getTopLeft().setText(
						ResUtils.getString2(ResourceIds.StringIds.tuanzhang));
				break;
			case 6:
				holder.getTopLeft().setVisibility(View.VISIBLE);
				holder.getTopLeft().setText(contact.roleName);
				break;
			case 7:
			case 8:
				holder.getTopLeft().setVisibility(View.VISIBLE);
				holder.getTopLeft().setText(contact.roleName);
				break;
			default:
				holder.getTopLeft().setVisibility(View.GONE);
				break;
			}
			if (contact.sex == 0) {
				holder.getCenterIcon().setImageResource(
						ResourceIds.Drawable2.xuetuan_icon_man);
			} else if (contact.sex == 1) {
				holder.getCenterIcon().setImageResource(
						ResourceIds.Drawable2.xuetuan_icon_female);
			}
			if (contact.userType == 1){
				String gradeCode = GradeConfig.getInstance().getGradeName(contact.grade);
				holder.getCenter().setText(gradeCode);
			}
			else{
				holder.getCenter().setText(contact.description);
			}

			holder.getTop().setText(contact.nickName);
			holder.getTopRight()
					.setVisibility(View.VISIBLE);
			holder.getTopRight().setText("Lv." + String.valueOf(contact.level));
			holder.getBottom().setText(contact.signText);
			break;
		}
		return convertView;
	}

}
