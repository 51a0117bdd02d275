/*
 * Parses the bundled server list. Blank lines are skipped, and each other line splits on its first
 * two commas only, so the config may itself hold commas. Every part is trimmed.
 */
package app.zeta.vpn.ng.dto

import android.content.Context
import app.zeta.vpn.R

/**
 * One server of the list that ships with the app (res/raw/servers): a line "name,vip,config".
 */
data class Server(val name: String, val vip: Boolean, val config: String) {
    companion object {
        fun read(context: Context): List<Server> =
            context.resources.openRawResource(R.raw.servers).bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() }.map { line ->
                    val (name, vip, config) = line.split(',', limit = 3)
                    // Only "true", in any letter case, reads as VIP; every other value reads as
                    // false.
                    Server(name.trim(), vip.trim().toBoolean(), config.trim())
                }.toList()
            }
    }
}
