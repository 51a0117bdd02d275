/*
 * Builds the stream behind a permission request, in one of two modes chosen by the mode field.
 * Mode 0 takes a trigger stream and pairs it with a stream that emits only when every permission
 * is already pending. It then runs a mode-1 copy of this function on each value, batches the
 * results by permissions.length and maps each batch through ResultFunction. Any other mode checks
 * each permission and reuses or creates a Subject in the PermissionFragment held by
 * fragment.target. It asks the system once for all permissions not yet pending, and returns one
 * stream over every per-permission result.
 */
package app.adapters;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import functions.StreamFunction;

import operators.BatchOperator;
import operators.ChainedSource;
import operators.EmptyStream;
import operators.IterableSource;
import operators.NestedSource;
import operators.Operators;
import operators.StreamOperator;

import scalar.IdentityFunction;
import scalar.ScalarStream;

import stream.Stream;

import subjects.Subject;
import subjects.SubjectState;

public final class RequestPermissionsFunction implements StreamFunction {
    public final int mode;
    public final DelegatingAdapter fragment;
    public final String[] permissions;

    public RequestPermissionsFunction(DelegatingAdapter fragment, String[] permissions, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public final Object call(final Object input) {
        IdentityFunction identity = IdentityFunction.INSTANCE;
        int mode = this.mode;
        String[] permissions = this.permissions;
        DelegatingAdapter fragment = this.fragment;
        switch (mode) {
            case 0: {
                Stream trigger = (Stream) input;
                fragment.getClass();
                // This is thrown before any stream is built, so an empty request never reaches the
                // system.
                if (permissions == null || permissions.length == 0) {
                    throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
                }

                // Emits a single null only if every permission already has a pending request.
                Stream pending = null;
                for (String permission : permissions) {
                    if (!((PermissionFragment) fragment.target).pendingRequests.containsKey(permission)) {
                        pending = EmptyStream.INSTANCE;
                        break;
                    }
                }
                if (pending == null) {
                    pending = new ScalarStream(null);
                }

                StreamOperator defaultOperator = Operators.DEFAULT;
                Stream merged;
                // Without a trigger, a single null value starts the pipeline.
                if (trigger == null) {
                    merged = new ScalarStream(null);
                } else {
                    Stream[] sources = {trigger, pending};
                    Stream combined = Stream.create(new IterableSource(sources, 0));
                    // A single-value stream gets a direct chain with the identity function.
                    // Anything else is rebuilt around its source with the default operator. The
                    // same choice recurs at each stage below.
                    if (combined.getClass() == ScalarStream.class) {
                        ScalarStream scalar = (ScalarStream) combined;
                        merged = Stream.create(new ChainedSource(scalar, identity));
                    } else {
                        merged = Stream.create(new ChainedSource(combined.source, defaultOperator, 0));
                    }
                }

                // Request the permissions one by one for every trigger emission.
                RequestPermissionsFunction requestEach = new RequestPermissionsFunction(fragment, permissions, 1);
                Stream requested;
                if (merged.getClass() == ScalarStream.class) {
                    ScalarStream scalar = (ScalarStream) merged;
                    requested = Stream.create(new ChainedSource(scalar, requestEach));
                } else {
                    Stream mapped = Stream.create(new ChainedSource(merged, requestEach, 1));
                    if (mapped.getClass() == ScalarStream.class) {
                        ScalarStream scalar = (ScalarStream) mapped;
                        requested = Stream.create(new ChainedSource(scalar, identity));
                    } else {
                        requested = Stream.create(new ChainedSource(mapped.source, defaultOperator, 0));
                    }
                }

                // Collect one result per requested permission.
                int count = permissions.length;
                BatchOperator batchOperator = new BatchOperator(count, count);
                Stream batched = Stream.create(new ChainedSource(requested.source, batchOperator, 0));
                ResultFunction resultFunction = new ResultFunction(this);
                Stream result;
                if (batched.getClass() == ScalarStream.class) {
                    ScalarStream scalar = (ScalarStream) batched;
                    result = Stream.create(new ChainedSource(scalar, resultFunction));
                } else {
                    Stream mapped = Stream.create(new ChainedSource(batched, resultFunction, 1));
                    if (mapped.getClass() == ScalarStream.class) {
                        ScalarStream scalar = (ScalarStream) mapped;
                        result = Stream.create(new ChainedSource(scalar, identity));
                    } else {
                        result = Stream.create(new ChainedSource(mapped.source, defaultOperator, 0));
                    }
                }
                return result;
            }
            default: {
                fragment.getClass();
                ArrayList list = new ArrayList<>(permissions.length);
                ArrayList<String> unrequestedPermissions = new ArrayList<>();

                // One stream per permission; they are combined into a single response at the end.
                for (String permission : permissions) {
                    PermissionFragment permissionFragment = (PermissionFragment) fragment.target;
                    permissionFragment.getClass();
                    // Below API 23 the permission is reported as granted without asking, and so is
                    // one that is already granted. The rationale flag is false in both cases.
                    if (Build.VERSION.SDK_INT < 23 || permissionFragment.getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        list.add(new ScalarStream(new Permission(permission, true, false)));
                    } else if (Build.VERSION.SDK_INT >= 23 && permissionFragment.getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, permissionFragment.getActivity().getPackageName())) {
                        list.add(new ScalarStream(new Permission(permission, false, false)));
                    } else {
                        HashMap<String, Subject> pendingRequests = permissionFragment.pendingRequests;
                        // A request for this permission may already be pending.
                        Subject requestObservable = pendingRequests.get(permission);

                        // Not requested yet: create a new subject and add it to pendingRequests.
                        if (requestObservable == null) {
                            // Only names added here are sent to the system. A name that is already
                            // pending reuses the existing subject, so a second caller gets the
                            // same answer without a second request.
                            unrequestedPermissions.add(permission);
                            SubjectState subject = new SubjectState();
                            // The new subject starts in SubjectState.EMPTY before anything
                            // subscribes to it.
                            subject.lazySet(SubjectState.EMPTY);
                            requestObservable = new Subject(subject);
                            pendingRequests.put(permission, requestObservable);
                        }

                        list.add(requestObservable);
                    }
                }

                if (!unrequestedPermissions.isEmpty()) {
                    // Request all missing permissions at once.
                    String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);

                    PermissionFragment permissionFragment = (PermissionFragment) fragment.target;
                    TextUtils.join(", ", unrequestedPermissionsArray);
                    permissionFragment.getClass();
                    // Code 42 is the only code PermissionFragment answers. Its callback emits on
                    // the subjects stored above.
                    permissionFragment.requestPermissions(unrequestedPermissionsArray, 42);
                }

                // list keeps the order of permissions, holding immediate results and pending
                // subjects side by side.
                Stream combined = Stream.create(new IterableSource(list));
                Stream result;
                if (combined instanceof ScalarStream) {
                    ScalarStream scalar = (ScalarStream) combined;
                    result = Stream.create(new ChainedSource(scalar, identity));
                } else {
                    result = Stream.create(new NestedSource(combined));
                }
                return result;
            }
        }
    }
}
