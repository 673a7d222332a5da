/*
 * Builds the flat row list for a pinned-section contact list from a map of contacts, then renders
 * each row by its type. refresh() rebuilds from the full map in one of two ways: grouped, with
 * xuetuan contacts sorted by name and then people split into first-letter sections, or, in recent
 * mode, as one section sorted by last chat time. filter() rebuilds from the contacts whose names
 * contain the search text. Both call buildItems(), which fills the items list that getCount,
 * getItemViewType and getView read, and then notify the list. Row types are 0 section title, 1
 * person, 2 and 3 fixed rows, 4 xuetuan.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.widget.self.PinnedSectionListView;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ContactListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * One list row: type picks the layout and binding in getView; contact is set for types 1 and
     * 4, title for type 0, and types 2 and 3 carry neither.
     */
    public static class Item {
        public final int type;
        public Contact contact;
        public String title;

        public Item(int type) {
            this.type = type;
        }

        public Item(int type, Contact user) {
            this.type = type;
            this.contact = user;
        }

        public Item(int type, String title) {
            this.type = type;
            // Titles are upper-cased, so a section built from a sortName starting with "a" shows
            // as "A"; a null title throws here.
            this.title = title.toUpperCase();
        }
    }

    /**
     * The rows currently shown; buildItems rebuilds this list in place, and getCount,
     * getItemViewType, getItem and getView read it.
     */
    private ArrayList<Item> items = new ArrayList<Item>();
    /**
     * Full contact map, held by reference; only refresh and filter read it.
     */
    private HashMap<String, Contact> contacts;
    /**
     * Reused holder for filter results, keyed by contact cid and created on the first filter call.
     */
    private HashMap<String, Contact> filteredContacts;
    /**
     * True after filter() until the next refresh(); while true, buildItems leaves out the two
     * fixed header rows.
     */
    private boolean searching;
    private boolean hideHeaders;
    /**
     * Set only by refresh(); filter() keeps whichever mode the last refresh chose.
     */
    private boolean recentMode;

    public ContactListAdapter(Context context, HashMap<String, Contact> _contacts, boolean hideHeader) {
        contacts = _contacts;
        hideHeaders = hideHeader;
    }

    public boolean isSearching(){
        return searching;
    }

    /**
     * Leaves search mode by rebuilding from the full map in name-grouped mode, not recent mode.
     */
    public void resetFilter() {
        refresh(false);
    }

    /**
     * searching is cleared before buildItems runs, which is what brings the fixed header rows
     * back.
     */
    public void refresh(boolean recent) {
        searching = false;
        recentMode = recent;
        items.clear();
        buildItems(contacts);
        notifyDataSetChanged();
    }

    /**
     * Matching is a case-sensitive substring test on name, so an empty text matches every contact.
     * Results are re-keyed by cid, so two entries that share a cid leave a single row.
     */
    public void filter(String text) {
        searching = true;
        if (filteredContacts == null) {
            filteredContacts = new HashMap<String, Contact>();
        }
        filteredContacts.clear();
        for (Map.Entry<String, Contact> entry: contacts.entrySet()) {
            String key = entry.getKey();
            if (contacts.get(key).name.contains(text)) {
                filteredContacts.put(contacts.get(key).cid, contacts.get(key));
            }
        }
        buildItems(filteredContacts);
        notifyDataSetChanged();
    }

    /**
     * In grouped mode each person's sortName must be non-empty, because its first character
     * becomes the section key. In both modes, contacts whose channel_type is neither 1 nor 3 are
     * left out.
     */
    private void buildItems(HashMap<String, Contact> contactList) {
        items.clear();
        // The type 3 row and then the type 2 row come first, outside any section, unless the list
        // is searching or headers were hidden at construction.
        if (!searching && !hideHeaders) {
            items.add(new Item(3));
            items.add(new Item(2));
        }

        // The local list named items shadows the field, so rows are added to the field through
        // this.items.
        if (recentMode) {
            // 按最近聊天时间排序
            ArrayList<Contact> items = new ArrayList<Contact>();
            for (Map.Entry<String, Contact> entry : contactList.entrySet()) {
                items.add(entry.getValue());
            }
            Collections.sort(items, new ChatTimeComparator(this));
            // An empty map adds no section title, which leaves at most the two header rows.
            if (items.size() > 0) {
                this.items.add(new Item(0, "最近联系人"));
                for (int i = 0; i < items.size(); i++) {
                    Contact contact = items.get(i);
                    // The sorted order is kept: channel_type 3 becomes a type 4 row and
                    // channel_type 1 becomes a type 1 row, all in the same single section.
                    if (contact.channel_type == 3) {
                        this.items.add(new Item(4, contact));
                    } else if (contact.channel_type == 1) {
                        this.items.add(new Item(1, contact));
                    }
                }
            }
        } else {
            ArrayList<Contact> students = new ArrayList<Contact>();
            ArrayList<Contact> xuetuans = new ArrayList<Contact>();

            for (Map.Entry<String, Contact> entry : contactList.entrySet()) {
                Contact contact = entry.getValue();
                if (contact.channel_type == 3) {
                    xuetuans.add(contact);
                } else if (contact.channel_type == 1) {
                    students.add(contact);
                }
            }
            // 按 sortName 排序
            Collections.sort(xuetuans, new XuetuanNameComparator(this));
            Collections.sort(students, new ContactNameComparator(this));

            // The xuetuan section title is added only when there is at least one xuetuan.
            if (xuetuans.size() > 0) {
                items.add(new Item(0, "学团"));
                for (int i = 0; i < xuetuans.size(); i++)
                    items.add(new Item(4, xuetuans.get(i)));
            }

            // section holds the first character of the current group. The "#" start is never
            // shown, because a non-empty student list replaces it before the loop runs.
            String section = "#";
            if (students.size() > 0) {
                section = students.get(0).sortName.substring(0, 1);
                items.add(new Item(0, section));
            }
            // Students are sorted by sortName, so names with the same first character are
            // adjacent, and each change of character starts a new title row. For example, Amy,
            // Anna, Bob give title A, Amy, Anna, title B, Bob.
            for (int i = 0; i < students.size(); i++) {
                Contact user = students.get(i);
                if (user.sortName.startsWith(section)) {
                    items.add(new Item(1, user));
                } else {
                    section = user.sortName.substring(0, 1);
                    items.add(new Item(0, section));
                    items.add(new Item(1, user));
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public int getViewTypeCount() {
        // Matches the five item types, 0 to 4, that getView handles.
        return 5;
    }
    
    @Override
    public int getItemViewType(int position) {
        // A position past the end reports type 0 instead of throwing.
        if (position>=items.size())
            return 0;
        else {
            Item li = items.get(position);
            return li.type;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Shared by title rows and contact rows. The constructor looks up name, brief and photo at
     * once; each getter looks up its view only if it is still null, so a title row's holder
     * resolves section only when asked for it.
     */
    private class ContactViewHolder {
        private View itemView;
        public ImageView photo;
        public ImageView tuanzhangPhoto;
        public TextView section;
        public TextView name;
        public TextView brief;

        public ContactViewHolder(View v) {
            itemView = v;
            name = (TextView)v.findViewById(ResourceIds.Id2.name);
            brief = (TextView)v.findViewById(ResourceIds.Id2.brif);
            photo = (ImageView)v.findViewById(ResourceIds.Id2.photo);
        }

        public ImageView getPhoto() {
            if (photo==null)
                photo = (ImageView)itemView.findViewById(ResourceIds.Id2.photo);
            return photo;
        }

        public ImageView getTuanzhangPhoto() {
            if (tuanzhangPhoto==null)
                tuanzhangPhoto = (ImageView)itemView.findViewById(ResourceIds.Id2.tuanzhang_photo);
            return tuanzhangPhoto;
        }

        public TextView getName() {
            if (name==null)
                name = (TextView)itemView.findViewById(ResourceIds.Id2.name);
            return name;
        }

        public TextView getBrief() {
            if (brief==null)
                brief = (TextView)itemView.findViewById(ResourceIds.Id2.brif);
            return brief;
        }

        public TextView getSection() {
            if (section==null)
                section = (TextView)itemView.findViewById(ResourceIds.Id2.section);
            return section;
        }
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        return position == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item li = items.get(position);
        ContactViewHolder h = null;
        
        // This first switch only obtains the row view: title rows inflate the title layout, and
        // all other types share list_teacher_item. Because getItemViewType is supplied, the list
        // hands back recycled views of the same type only, so the holder cast from the tag
        // matches.
        switch (li.type) {
        case 0:
            if (convertView == null) {
                convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.list_teacher_item_title, null);
                // Title rows are given explicit match-width, wrap-height list params, because
                // inflating with a null parent sets none.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                h = new ContactViewHolder(convertView);
                convertView.setTag(h);
            } else
                h = (ContactViewHolder) convertView.getTag();

            h.getSection().setText(li.title);
            break;
        case 1:
        case 2:
        case 3:
        case 4:
            if (convertView == null) {
                // Inflated against the parent without attaching it, so the layout's own params
                // apply.
                convertView = ResUtils.getInflater().inflate(ResourceIds.Layout.list_teacher_item, parent, false);
                h = new ContactViewHolder(convertView);
                convertView.setTag(h);
            } else
                h = (ContactViewHolder) convertView.getTag();
            break;
        }
        
        switch (li.type) {
        case 1:
            ImageLoader.getInstance().loadUrl(li.contact.photo, h.getPhoto());
            // Only xuetuan rows show the second photo; every other type sets it invisible on each
            // bind.
            h.getTuanzhangPhoto().setVisibility(View.INVISIBLE);
            h.getName().setText(li.contact.name);
            // The school line comes from the extra_object subtype chosen by userType: 1 reads it
            // as a student, 2 as a teacher. The cast throws if extra_object is another type, and
            // any other userType leaves brief untouched.
            if(li.contact.userType == 1){
            	h.getBrief().setText(((Contact.StudentContact)li.contact.extra_object).school);
            }else if(li.contact.userType == 2){
            	h.getBrief().setText(((Contact.TeacherContact)li.contact.extra_object).school);
            }
            break;
        case 2:
            // Fixed row with a bundled icon and a hard-coded name. It uses the photo field set in
            // the constructor, not the lazy getter.
            h.photo.setImageResource(ResourceIds.Drawable2.icon_msg_kefu_photo);
            h.getName().setText("学团管管");
            h.getBrief().setText(ResourceIds.StringIds.kefu_brif);
            h.getTuanzhangPhoto().setVisibility(View.INVISIBLE);
            break;
        case 3:
            // Works like type 2 with a different icon and name, and it clears the brief.
            h.photo.setImageResource(ResourceIds.Drawable2.icon_msg_xitong_photo);
            h.getName().setText("学团私信");
            h.getTuanzhangPhoto().setVisibility(View.INVISIBLE);
            h.getBrief().setText("");
            break;
        case 4:
        { // 学团
            // Xuetuan rows load the contact photo and also a tuanzhang photo taken from the
            // XuetuanContact extra; brief is always set to an empty string.
            ImageLoader.getInstance().loadUrl(li.contact.photo, h.getPhoto());
            String brief = "";
            h.getName().setText(li.contact.name);
            h.getTuanzhangPhoto().setVisibility(View.VISIBLE);
            Contact.XuetuanContact contact = (Contact.XuetuanContact) li.contact.extra_object;
            ImageLoader.getInstance().loadUrl(contact.tuanzhang_photo, h.getTuanzhangPhoto());
            h.getBrief().setText(brief);
            break;
        }
        }

        return convertView;
    }
}
