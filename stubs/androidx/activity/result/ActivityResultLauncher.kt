// Stand-in for AndroidX's ActivityResultLauncher (served as an AAR only): a(input) launches it.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun a(input: I)
}
