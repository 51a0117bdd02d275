/*
 * Rebuilds parcelled objects of many unrelated types through one shared creator, with the
 * constructor argument choosing the type. createFromParcel and newArray both switch on the same
 * numbers, 0 to 28, and any other value falls through to ServerSideReward in both. Most branches
 * pass the parcel straight to the target type's own constructor. The rest read primitives
 * themselves, in a fixed order that has to match the order in which the matching writer wrote
 * them. Kind 1 also converts a framework media description into its compat form.
 */
package android.support.v4.media

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import com.explorestack.iab.vast.activity.VastView
import com.explorestack.iab.vast.processor.VastAd
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.material.badge.BadgeState
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.monetization.ads.base.AdResponse
import com.monetization.ads.base.SizeInfo
import com.monetization.ads.base.model.AdUnitIdBiddingSettings
import com.monetization.ads.base.model.BiddingSettings
import com.monetization.ads.base.model.MediationData
import com.monetization.ads.base.model.reward.ClientSideReward
import com.monetization.ads.base.model.reward.RewardData
import com.monetization.ads.base.model.reward.ServerSideReward
import java.util.Locale

/**
 * [Parcelable.Creator] shared by several parcelable types; [kind] selects the type that is created.
 */
class a_2(val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Reads from the parcel's current position. A branch that reads fields itself leaves the
     * position just past the last field it consumed. For kind 1 the result is null when the
     * framework creator returns null, because the let block is skipped.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            0 -> {
                MediaBrowserCompat.MediaItem(parcel)
            }

            1 -> {
                // The framework creator consumes the parcel. Every later step in this branch works
                // on the description object it returns, not on the parcel.
                val description = android.media.MediaDescription.CREATOR.createFromParcel(
                    parcel
                )

                description?.let {
                    val id = b_2.g(it)
                    val title = b_2.i(it)
                    val subtitle = b_2.h(it)
                    val desc = b_2.c(it)
                    val icon = b_2.e(it)
                    val iconUri = b_2.f(it)
                    var extras = b_2.d(it)
                    if (extras != null) {
                        // The key checks below run on the bundle returned by this call, not on the
                        // bundle first read from the description.
                        extras = android.support.v4.media.session.b_2.a(extras)
                    }
                    var mediaUri: Uri? = null
                    if (extras != null) {
                        // The media URI can travel inside the extras under this key, so it is
                        // looked up there first.
                        mediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    }
                    if (mediaUri != null) {
                        // If the bundle holds only the URI and the null-bundle flag (size 2),
                        // extras becomes null. Otherwise both keys are removed so that only the
                        // other entries remain. Example: {MEDIA_URI, NULL_BUNDLE_FLAG} gives null
                        // extras, while {MEDIA_URI, "x"} gives {"x"}. The !! here holds, because a
                        // non-null URI could only have come from a non-null bundle.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // The c_2.a lookup is used only when the extras gave no URI and the device
                    // runs API 23 or newer. Below API 23 the URI stays null in that case.
                    if (mediaUri == null && Build.VERSION.SDK_INT >= 23) {
                        mediaUri = c_2.a(it)
                    }
                    MediaDescriptionCompat(id, title, subtitle, desc, icon, iconUri, extras, mediaUri).also {
                        it.k = description
                    }
                }
            }

            2 -> {
                MediaMetadataCompat(parcel)
            }

            3 -> {
                // Reads the int first and then the float, so the writer must put them in that
                // order.
                RatingCompat(
                    parcel.readInt(),
                    parcel.readFloat()
                )
            }

            4 -> {
                ResultReceiver(parcel)
            }

            5 -> {
                ActivityResult(parcel)
            }

            6 -> {
                // The !! makes a null IntentSender throw NullPointerException, while the Intent
                // may be null. After the two parcelables come two ints, read in this order.
                IntentSenderRequest(
                    parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                    parcel.readParcelable<Intent>(Intent::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            7 -> {
                ParcelImpl(parcel)
            }

            8 -> {
                val viewState = VastView.b0(0)
                viewState.c = null
                viewState.d = 5.0f
                viewState.e = 0
                viewState.f = 0
                viewState.g = true
                viewState.h = false
                viewState.i = false
                viewState.j = false
                viewState.k = false
                viewState.l = false
                viewState.m = false
                viewState.n = false
                viewState.o = true
                viewState.p = false
                // These reads take one string, one float, two ints and then ten bytes, in this
                // fixed order. Each byte becomes true when it is nonzero and false when it is
                // zero.
                viewState.c = parcel.readString()
                viewState.d = parcel.readFloat()
                viewState.e = parcel.readInt()
                viewState.f = parcel.readInt()
                viewState.g = parcel.readByte().toInt() != 0
                viewState.h = parcel.readByte().toInt() != 0
                viewState.i = parcel.readByte().toInt() != 0
                viewState.j = parcel.readByte().toInt() != 0
                viewState.k = parcel.readByte().toInt() != 0
                viewState.l = parcel.readByte().toInt() != 0
                viewState.m = parcel.readByte().toInt() != 0
                viewState.n = parcel.readByte().toInt() != 0
                viewState.o = parcel.readByte().toInt() != 0
                viewState.p = parcel.readByte().toInt() != 0
                viewState
            }

            9 -> {
                // After the constructor has consumed its part of the parcel, one nested parcelable
                // is read with VastView.b0's class loader so that the nested type can be resolved.
                // The value can be null.
                val savedState = VastView.z(parcel)
                savedState.c = parcel.readParcelable<VastView.b0>(VastView.b0::class.java.classLoader)
                savedState
            }

            10 -> {
                VastAd(parcel)
            }

            11 -> {
                AccessToken(parcel)
            }

            12 -> {
                AuthenticationToken(parcel)
            }

            13 -> {
                AuthenticationTokenClaims(parcel)
            }

            14 -> {
                AuthenticationTokenHeader(parcel)
            }

            15 -> {
                // Three ints are followed by four strings. The last three constructor arguments
                // are fixed at null, null and false, so those values are never read from the
                // parcel.
                FacebookRequestError(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    null,
                    null,
                    false
                )
            }

            16 -> {
                GraphRequest.ParcelableResourceWithMimeType<Parcelable>(
                    parcel
                )
            }

            17 -> {
                Profile(parcel)
            }

            18 -> {
                WrappedParcelable(parcel)
            }

            19 -> {
                // Defaults are assigned first, and then the reads below consume the parcel in the
                // writer's order.
                val state = BadgeState.State()
                state.k = 255
                state.m = -2
                state.n = -2
                state.o = -2
                state.u = true
                state.c = parcel.readInt()
                // Each readSerializable result is cast to Int?. A null in the parcel stays null,
                // and an object of any other type throws ClassCastException.
                state.d = parcel.readSerializable() as Int?
                state.e = parcel.readSerializable() as Int?
                state.f = parcel.readSerializable() as Int?
                state.g = parcel.readSerializable() as Int?
                state.h = parcel.readSerializable() as Int?
                state.i = parcel.readSerializable() as Int?
                state.j = parcel.readSerializable() as Int?
                state.k = parcel.readInt()
                state.l = parcel.readString()
                state.m = parcel.readInt()
                state.n = parcel.readInt()
                state.o = parcel.readInt()
                state.q = parcel.readString()
                state.r = parcel.readString()
                state.s = parcel.readInt()
                // After a mix of ints and strings, the tail is ten nullable Ints, then a Boolean,
                // a Locale and a second Boolean. D is read before B and C, so the writer has to
                // keep that same order.
                state.t = parcel.readSerializable() as Int?
                state.v = parcel.readSerializable() as Int?
                state.w = parcel.readSerializable() as Int?
                state.x = parcel.readSerializable() as Int?
                state.y = parcel.readSerializable() as Int?
                state.z = parcel.readSerializable() as Int?
                state.A = parcel.readSerializable() as Int?
                state.D = parcel.readSerializable() as Int?
                state.B = parcel.readSerializable() as Int?
                state.C = parcel.readSerializable() as Int?
                state.u = parcel.readSerializable() as Boolean?
                state.p = parcel.readSerializable() as Locale?
                state.E = parcel.readSerializable() as Boolean?
                state
            }

            20 -> {
                // The count comes first, then the key array and the value array, each of that
                // length. readIntArray and readBooleanArray throw if the stored length differs
                // from the array passed in. Example: size 2, keys [3,7] and values [true,false]
                // give 3→true and 7→false. A negative count throws when the arrays are allocated.
                val size = parcel.readInt()
                val parcelable = ParcelableSparseBooleanArray(size)
                val keys = IntArray(size)
                val values = BooleanArray(size)
                parcel.readIntArray(keys)
                parcel.readBooleanArray(values)
                // Keys and values are paired by index, so both arrays must be in the same order. A
                // repeated key keeps the later value.
                repeat(size) {
                    parcelable.put(keys[it], values[it])
                }
                parcelable
            }

            21 -> {
                // Built the same way as kind 20, except that the values are read as an int array.
                val size = parcel.readInt()
                val parcelable = ParcelableSparseIntArray(size)
                val keys = IntArray(size)
                val values = IntArray(size)
                parcel.readIntArray(keys)
                parcel.readIntArray(values)
                repeat(size) {
                    parcelable.put(keys[it], values[it])
                }
                parcelable
            }

            22 -> {
                AdResponse<Any>(
                    parcel
                )
            }

            23 -> {
                SizeInfo(
                    parcel
                )
            }

            24 -> {
                AdUnitIdBiddingSettings(parcel)
            }

            25 -> {
                BiddingSettings(parcel)
            }

            26 -> {
                MediationData(parcel)
            }

            27 -> {
                ClientSideReward(parcel)
            }

            28 -> {
                RewardData(parcel)
            }

            else -> {
                // Reached for 29 and for every value outside 0..28, negative numbers included. As
                // a result, no kind number is ever rejected.
                ServerSideReward(parcel)
            }
        }
    }

    /**
     * Returns an array of nulls of the requested size, typed to match the type that
     * createFromParcel builds for the same kind. Because the else branch mirrors createFromParcel,
     * the two methods agree for every kind value.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size = size)
            1 -> arrayOfNulls<MediaDescriptionCompat>(size = size)
            2 -> arrayOfNulls<MediaMetadataCompat>(size = size)
            3 -> arrayOfNulls<RatingCompat>(size = size)
            4 -> arrayOfNulls<ResultReceiver>(size = size)
            5 -> arrayOfNulls<ActivityResult>(size = size)
            6 -> arrayOfNulls<IntentSenderRequest>(size = size)
            7 -> arrayOfNulls<ParcelImpl>(size = size)
            8 -> arrayOfNulls<VastView.b0>(size = size)
            9 -> arrayOfNulls<VastView.z>(size = size)
            10 -> arrayOfNulls<VastAd>(size = size)
            11 -> arrayOfNulls<AccessToken>(size = size)
            12 -> arrayOfNulls<AuthenticationToken>(size = size)
            13 -> arrayOfNulls<AuthenticationTokenClaims>(size = size)
            14 -> arrayOfNulls<AuthenticationTokenHeader>(size = size)
            15 -> arrayOfNulls<FacebookRequestError>(size = size)
            16 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size = size)
            17 -> arrayOfNulls<Profile>(size = size)
            18 -> arrayOfNulls<WrappedParcelable>(size = size)
            19 -> arrayOfNulls<BadgeState.State>(size = size)
            20 -> arrayOfNulls<ParcelableSparseBooleanArray>(size = size)
            21 -> arrayOfNulls<ParcelableSparseIntArray>(size = size)
            22 -> arrayOfNulls<AdResponse<*>>(size = size)
            23 -> arrayOfNulls<SizeInfo>(size = size)
            24 -> arrayOfNulls<AdUnitIdBiddingSettings>(size = size)
            25 -> arrayOfNulls<BiddingSettings>(size = size)
            26 -> arrayOfNulls<MediationData>(size = size)
            27 -> arrayOfNulls<ClientSideReward>(size = size)
            28 -> arrayOfNulls<RewardData>(size = size)
            else -> arrayOfNulls<ServerSideReward>(size = size)
        }
    }
}
