/*
 * Backs a contact search result list: setContacts replaces the rows and appendContacts adds a
 * further page after them. Both copy the given contacts into the adapter's own list and redraw.
 * Each row shows the contact's photo and name, plus teacher details read from the contact's extra
 * object.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.LessonDetail;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;

public class ContactSearchAdapter extends BaseAdapter {

    private ArrayList<Contact>      contacts        = new ArrayList<Contact>();
    private ArrayList<LessonDetail.Member> members;

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    /**
     * A null argument keeps the current rows and skips the redraw, while an empty list clears
     * every row.
     */
    public void setContacts(ArrayList<Contact> cs) {
        if (cs != null) {
            contacts.clear();
            contacts.addAll(cs);
            notifyDataSetChanged();
        }
    }

    /**
     * Existing rows are kept and the new ones are added after them, so 20 shown plus 10 appended
     * gives 30 rows.
     */
    public void appendContacts(ArrayList<Contact> cs) {
        if (cs != null) {
            contacts.addAll(cs);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    public Contact getContact(int pos) {
        return contacts.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ContactViewHolder holder = null;

        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(MainApplication.instance);
            convertView = inflater.inflate(ResourceIds.Layout.list_search_item, null);
            holder = new ContactViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ContactViewHolder) convertView.getTag();
        }

        final Contact c = contacts.get(position);
        ImageLoader.getInstance().loadUrl(c.photo, holder.photo);
        holder.name.setText(c.name);
        // Every contact must carry a Contact.TeacherContact in extra_object. Any other type throws
        // ClassCastException here, and a null one throws on the next line.
        Contact.TeacherContact tc = (Contact.TeacherContact) c.extra_object;
        holder.praise.setText(String.valueOf(tc.good_review));
        // The three parts are joined with slashes, so school X, education Y and profession Z give
        // "X/Y/Z"; a null part prints as "null".
        holder.brief.setText(tc.school + "/" + tc.education + "/" + tc.profession);
        holder.subject.setText(tc.best_subjects);
        return convertView;
    }

    private class ContactViewHolder {

        public ImageView photo;
        public TextView  name;
        public TextView  praise, subject;
        public TextView  brief;

        public ContactViewHolder(View v) {
            photo = (ImageView) v.findViewById(ResourceIds.Id2.photo);
            name = (TextView) v.findViewById(ResourceIds.Id2.name);
            praise = (TextView) v.findViewById(ResourceIds.Id2.zan);
            subject = (TextView) v.findViewById(ResourceIds.Id2.kemu);
            brief = (TextView) v.findViewById(ResourceIds.Id2.brif);
        }
    }

}
