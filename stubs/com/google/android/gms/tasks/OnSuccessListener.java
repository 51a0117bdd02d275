// Stand-in for Google Play services' OnSuccessListener (served as an AAR only, outside the registries here).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
