/*
 * Orders contacts alphabetically by display name with String.compareTo, so case counts; search
 * results are sorted with it.
 */
package app.contact;

import java.util.Comparator;

final class ContactNameComparator implements Comparator {
    @Override
    public final int compare(Object object1, Object object2) {
        Contact lhs = (Contact)object1;
        Contact rhs = (Contact)object2;
        return lhs.getDisplayName().compareTo(rhs.getDisplayName());
    }
}
