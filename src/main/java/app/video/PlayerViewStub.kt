/*
 * A player view with no player: attachedPlayer always reads null and visibility changes are
 * ignored; it is styled through the divImageStyle attribute.
 */
package app.video

import android.content.Context
import app.zeta.vpn.R

internal class PlayerViewStub internal constructor(
    private val context: Context
) : PlayerView(context, null, R.attr.divImageStyle) {
    override val attachedPlayer: AttachedPlayer?
        get() = null

    override fun setVisibleOnScreen(visible: Boolean) {

    }
}
