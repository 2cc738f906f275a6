/*
 * Loads a contact's photo from the contacts provider as a SmartImage by building the contact URI
 * from the id and decoding the photo stream. Keys are ContactImgKey_ followed by the id, so equal
 * ids share a key.
 */
package com.loopj.android.csf.image;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches the contact photo for a contact in the system database.
 * You'll need to pass in a long contactId when constructing this object.
 * 
 *
 */
public class ContactImage implements SmartImage {
	private long contactId;
	
	public ContactImage(long contactId) {
		this.contactId = contactId;
	}
	
	@Override
	public Bitmap getBitmap(Context context) {
		ContentResolver contentResolver = context.getContentResolver();
	    Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
	    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, contactUri);
	
		// A contact with no photo gives a null stream and therefore a null bitmap. A stream that
		// cannot be decoded also returns null.
		if (input == null) return null;
		try {
			return BitmapFactory.decodeStream(input);
		} finally {
			// Close errors are swallowed so they cannot replace the decoded result.
			try { input.close(); } catch (IOException e) { }
		}
	}

	@Override
	public String getImageKey() {
		return "ContactImgKey_"+contactId;
	}

	@Override
	public boolean isFromCache() {
		return false;
	}
}
