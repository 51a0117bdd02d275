/*
 * Immutable record of one permission's outcome: its name, whether it was granted, and whether a
 * rationale should be shown. Equality and hashing use all three fields, so results compare by
 * value.
 */
package app.adapters;

public final class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String permissionName, boolean isGranted, boolean isShouldShowRequestPermissionRationale) {
        this.name = permissionName;
        this.granted = isGranted;
        this.shouldShowRequestPermissionRationale = isShouldShowRequestPermissionRationale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required. name must be non-null, because equals and hashCode
        // dereference it.
        if (o == null || Permission.class != o.getClass()) {
            return false;
        }

        Permission that = (Permission) o;

        if (granted != that.granted) {
            return false;
        }
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) {
            return false;
        }
        return name.equals(that.name);

    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        // Standard 31-multiplier combination. For a name hash h, granted true and rationale false,
        // the result is (31h + 1) * 31 + 0 = 961h + 31.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
