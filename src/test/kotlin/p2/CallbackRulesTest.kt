/*
 * Checks three rules of p2's callbacks. Every MmkvProvider selector tried other than 1 gives the
 * same store as selector 0, and that store is separate from mainStore. SuccessCallback of kind 0
 * delivers within call, while other kinds deliver through the main looper. FunctionObserver
 * equality follows the function it wraps.
 */
package p2

import android.os.Looper
import app.zeta.vpn.act.AM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallbackRulesTest {
    @Test
    fun onlySelectorOneOpensTheMainStore() {
        val storage = MmkvProvider(0).invoke()
        // Negative, neighbouring and distant selectors must all give the very same instance as
        // selector 0.
        for (selector in listOf(-1, 2, 3, 7)) assertSame(storage, MmkvProvider(selector).invoke())
        assertNotSame(storage, MmkvProvider.mainStore.invoke())
        // Writing to the main store and then reading null from the other store shows they keep
        // separate data, not only that they are separate objects.
        MmkvProvider.mainStore.invoke().encode("SELECTED_SERVER", "x")
        assertEquals(null, storage.decodeString("SELECTED_SERVER"))
    }

    @Test
    fun kindZeroDeliversAtOnceOtherKindsOnTheMainThreadLater() {
        val got = ArrayList<Any?>()
        SuccessCallback(0) { got += it }.call("now")
        SuccessCallback(1) { got += it }.call("later")
        // onSuccess delivers at once even for kind 1, so "direct" lands before "later", which is
        // still waiting on the looper.
        SuccessCallback(1) { got += it }.onSuccess("direct")
        assertEquals(listOf("now", "direct"), got)
        // Running the main looper delivers the value that call posted for kind 1.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("now", "direct", "later"), got)
    }

    @Test
    fun observersWrappingTheSameFunctionAreEqual() {
        val function = ServerSelectionFunction(Robolectric.buildActivity(AM::class.java).get(), 0)
        // Equal wrappers with equal hash codes let a set, such as LiveData's observer set, treat a
        // second wrapper of the same function as an observer it already has.
        assertEquals(FunctionObserver(function), FunctionObserver(function))
        assertEquals(FunctionObserver(function).hashCode(), FunctionObserver(function).hashCode())
        assertNotEquals(FunctionObserver(function), FunctionObserver(ServerSelectionFunction(function.activity, 1)))
    }
}
