// Stand-in for Appodeal's ApdInitializationError.
package com.appodeal.ads.initializing

class ApdInitializationError
