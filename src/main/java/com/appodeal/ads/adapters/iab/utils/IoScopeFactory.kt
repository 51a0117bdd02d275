/*
 * A singleton no-argument function whose every call evaluates d1_2.c with l0_2.b and returns the
 * result as Any.
 */
package com.appodeal.ads.adapters.iab.utils

import h7.d1_2

import oi.l0_2

object IoScopeFactory : () -> Any {
    override fun invoke(): Any = d1_2.c(l0_2.b)
}
