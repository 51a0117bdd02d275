/*
 * Writes a session's uuid, id, uptime and start time into a JSON object builder under fixed keys,
 * with the _m keys holding the monotonic-clock values.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.ext.JsonObjectBuilder

class SessionJsonBuilder(private val session: Session) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        with(builder) {
            hasValue("session_uuid", session.uuid)
            hasValue("session_id", session.id)
            hasValue("session_uptime", session.uptime)
            hasValue("session_uptime_m", session.uptimeMonotonic)
            hasValue("session_start_ts", session.startTime)
            hasValue("session_start_ts_m", session.startTimeMonotonic)
        }
    }
}
