/*
 * Reads every phone row of the contacts provider into beans, then swaps them into data under a
 * lock; getData copies data under the same lock. init fills a local list first, so readers see
 * either the old set or the complete new set, never a half-read one. The query and photo decoding
 * block, so call init off the main thread.
 */
package cn.evvibex.second.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import cn.evvibex.second.bean.AddressBookBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts (name, number, photo when there is one). init reads them on a worker
 * thread; getData hands out what has been read so far.
 */
public class AddressBook {
    private final List<AddressBookBean> data = new ArrayList<AddressBookBean>();

    public void init(Context context) {
        List<AddressBookBean> list = new ArrayList<AddressBookBean>();
        ContentResolver resolver = context.getContentResolver();
        // Phone rows, one per number, so a contact with two numbers yields two beans. The three
        // columns map to indexes 0, 1 and 2 below.
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID}, null, null, null);
        // A null cursor skips reading but still reaches the swap below, which then empties data.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    AddressBookBean bean = new AddressBookBean();
                    bean.ContactsName = cursor.getString(0);
                    bean.ContactsNumber = cursor.getString(1);
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(2));
                    // Null when the contact has no photo; ContactsPhoto then keeps its default
                    // value.
                    InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    if (photo != null) {
                        bean.ContactsPhoto = BitmapFactory.decodeStream(photo);
                    }
                    list.add(bean);
                }
            } finally {
                // Runs even if decoding a photo throws, so the cursor is always released.
                cursor.close();
            }
        }
        synchronized (data) {
            data.clear();
            data.addAll(list);
        }
    }

    public List<AddressBookBean> getData() {
        synchronized (data) {
            // Returns a copy, so callers can change the list without touching data. The beans
            // inside are shared.
            return new ArrayList<AddressBookBean>(data);
        }
    }
}
