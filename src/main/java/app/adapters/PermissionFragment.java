/*
 * Holds one Subject per permission name that awaits a system answer, and turns the platform
 * permission callback into emissions on those subjects. RequestPermissionsFunction fills
 * pendingRequests and issues requests with code 42. onRequestPermissionsResult answers only that
 * code: it reads the rationale flag for each permission, then emits one Permission per entry and
 * completes and forgets its subject.
 */
package app.adapters;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

import subjects.Subject;

public final class PermissionFragment extends Fragment {

    public final HashMap<String, Subject> pendingRequests = new HashMap<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes also keeps pendingRequests, so answers
        // that arrive after a rotation still find their subjects.
        setRetainInstance(true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != 42) {
            return;
        }

        // Rationale flags are read at callback time, in the same order as permissions.
        boolean[] shouldShowRequestPermissionRationales = new boolean[permissions.length];

        for (int i = 0; i < permissions.length; i++) {
            shouldShowRequestPermissionRationales[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }

        onRequestPermissionsResult(permissions, grantResults, shouldShowRequestPermissionRationales);
    }

    private void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationales) {
        for (int i = 0, size = permissions.length; i < size; i++) {
            Subject subject = pendingRequests.get(permissions[i]);
            // Processing stops at the first name with no pending subject, and later entries in
            // this callback get no emission.
            if (subject == null) {
                Log.e("RxPermissions", "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                return;
            }
            // Removing the entry before emitting means a later request for the same name creates a
            // fresh subject instead of reusing a completed one.
            pendingRequests.remove(permissions[i]);
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.emit(new Permission(permissions[i], granted, shouldShowRequestPermissionRationales[i]));
            subject.onCompleted();
        }
    }
}
