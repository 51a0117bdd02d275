/*
 * Pins the equality rules of two value types. PlayerPlaybackConfig compares its JSONObject payload
 * by reference. Permission is equal, with equal hash codes, only when the name and both flags
 * match.
 */
package app.video

import app.adapters.Permission
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ValueEqualityTest {
    @Test
    fun playbackConfigsCompareTheirPayloadsByIdentity() {
        val payload = JSONObject()
        // The same payload instance on both sides makes the configs equal.
        assertEquals(PlayerPlaybackConfig(true, true, true, payload), PlayerPlaybackConfig(true, true, true, payload))
        assertEquals(30783, PlayerPlaybackConfig(true, true, true, null).hashCode())
        // Two empty JSONObjects are different instances, and JSONObject does not override equals,
        // so these configs differ.
        assertNotEquals(PlayerPlaybackConfig(true, false, true, JSONObject()), PlayerPlaybackConfig(true, false, true, JSONObject()))
        // These differ only in the third flag.
        assertNotEquals(PlayerPlaybackConfig(true, false, true, null), PlayerPlaybackConfig(true, false, false, null))
    }

    @Test
    fun permissionsAreEqualOnlyWhenAllThreeFieldsMatch() {
        val camera = Permission("camera", true, false)
        assertEquals(camera, Permission("camera", true, false))
        assertEquals(camera.hashCode(), Permission("camera", true, false).hashCode())
        // Each of these three changes exactly one field.
        assertNotEquals(camera, Permission("camera", false, false))
        assertNotEquals(camera, Permission("camera", true, true))
        assertNotEquals(camera, Permission("mic", true, false))
    }
}
