/*
 * Orders RowItem objects by their text, ignoring case. The stored EuropeanActivity plays no part
 * in the comparison.
 */
package com.nordavia.mobile;

import com.nordavia.mobile.list.RowItem;

import java.util.Comparator;

final class NameComparator implements Comparator {

	final EuropeanActivity activity;

	@Override
	public int compare(Object obj1, Object obj2) {
		RowItem item1 = (RowItem) obj1;
		RowItem item2 = (RowItem) obj2;
		return item1.getText().compareToIgnoreCase(item2.getText());
	}

	NameComparator(EuropeanActivity europeanActivity) {
		this.activity = europeanActivity;
	}

}
