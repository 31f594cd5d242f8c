/*
 * Mutable holder for one int image value, with a getter and setter.
 */
package com.selvelix.bridal.saree.suit.model;

public class ViewImage {

	int viewimages;

	public int getViewimages() {
		return viewimages;
	}

	public void setViewimages(int viewimages) {
		this.viewimages = viewimages;
	}

}
