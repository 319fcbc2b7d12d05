package org.eclipse.ohf.hl7v2.core.validators;

import java.util.ArrayList;
import java.util.List;

/**
 * The findings of a validation run, in the order they were found.
 */
public class ValidationItemList {

	private List<ValidationItem> items = new ArrayList<ValidationItem>();

	public void add(ValidationItem item) {
		items.add(item);
	}

	public int size() {
		return items.size();
	}

	public ValidationItem item(int index) {
		return items.get(index);
	}
}
