package com.nordavia.mobile;

import com.nordavia.mobile.list.RowItem;

import java.util.Comparator;

final class NameComparator implements Comparator {

	final EuropeanActivity activity;

	@Override
	public int compare(Object obj1, Object obj2) {
		RowItem rb = (RowItem) obj1;
		RowItem bb = (RowItem) obj2;
		// Compares row texts ignoring case, so "abc" and "ABC" compare as equal.
		return rb.getText().compareToIgnoreCase(bb.getText());
	}

	private NameComparator(EuropeanActivity europeanActivity) {
		this.activity = europeanActivity;
	}

	NameComparator(EuropeanActivity europeanActivity, byte ignored) {
		this(europeanActivity);
	}

}
