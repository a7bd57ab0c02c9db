/*
 * Serializable wrapper around a list of PhotoGalleryItem.
 */
package garribex.pendikbelediyesi.objeler;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoGallery implements Serializable {
	private ArrayList<PhotoGalleryItem> itemList;
	
	/**
	 * Leaves itemList null until setItemList is called.
	 */
	public PhotoGallery () {}

	/**
	 * Stores the given list reference itself; it does not copy the list.
	 */
	public PhotoGallery(ArrayList<PhotoGalleryItem> itemList) {
		this.itemList = itemList;
	}

	public ArrayList<PhotoGalleryItem> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<PhotoGalleryItem> itemList) {
		this.itemList = itemList;
	}
	
	
}
