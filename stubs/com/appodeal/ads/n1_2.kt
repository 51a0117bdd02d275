// Stand-in for an obfuscated Appodeal class (n1_2): f is the action that a click runs.
package com.appodeal.ads

class n1_2(@JvmField val f: () -> Unit)
