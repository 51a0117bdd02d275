/*
 * Forwards a result to callback: onSuccess always passes it straight on, while call does so only
 * for kind 0 and otherwise hands both to V2RayServiceManager.deliverResult.
 */
package p2

import app.zeta.vpn.ng.service.V2RayServiceManager
import com.google.android.gms.tasks.OnSuccessListener
import oj.b_2

class SuccessCallback(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : b_2, OnSuccessListener<Any> {
    override fun call(result: Any?) {
        if (kind == 0) {
            callback(result)
        } else {
            V2RayServiceManager.deliverResult(result, callback)
        }
    }

    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
